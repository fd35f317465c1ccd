/*
 * Bar data set that colours each bar from its own ColorBarEntry colour and falls back to the set's
 * colour for plain BarEntry values. Value text uses the same per-bar colour. Every entry must be a
 * BarEntry for the cast to succeed.
 */
package com.ixvario.charting;

import com.ixvario.charting.data.BarDataSet;

import com.ixvario.charting.data.BarEntry;

import java.util.List;

public class ColorBarDataSet extends BarDataSet {
    public ColorBarDataSet(List   entries, String label) {
        super(entries, label);
    }

    @Override
    public int getColor(int index) {
        BarEntry e = (BarEntry) getEntryForIndex(index);
        if(e instanceof ColorBarEntry){
            return ((ColorBarEntry) e).getColor();
        }else{
            return super.getColor(index);
        }
    }


    @Override
    public int getValueTextColor(int index) {
        return getColor(index);
    }
}
