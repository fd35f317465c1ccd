/*
 * Bar entry carrying a fixed colour int, which ColorBarDataSet reads to colour that bar.
 */
package com.ixvario.charting;

import com.ixvario.charting.data.BarEntry;

public class ColorBarEntry extends BarEntry {
    private int color;
    public ColorBarEntry(float x, float y, int color){
        super(x, y);
        this.color = color;
    }

    public int getColor(){
        return color;
    }
}
