/*
 * Turns one chart entry's value into label text.
 */
package app.pelterio;

import com.ixvario.charting.utils.ViewPortHandler;

import com.ixvario.charting.data.Entry;

public interface EntryValueFormatter {
   String formatEntry(float value, Entry entry, int dataSetIndex, ViewPortHandler info);
}
