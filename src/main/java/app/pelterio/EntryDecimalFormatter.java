/*
 * Formats chart entry values with grouping and a fixed count of decimals. The entry, data set
 * index and view port are ignored.
 */
package app.pelterio;

import com.ixvario.charting.utils.ViewPortHandler;

import com.ixvario.charting.data.Entry;

import java.text.DecimalFormat;

public class EntryDecimalFormatter implements EntryValueFormatter {
   protected DecimalFormat formatter;
   protected int decimals;

   public EntryDecimalFormatter(int decimals) {
      this.setDecimals(decimals);
   }

   public String formatEntry(float value, Entry entry, int dataSetIndex, ViewPortHandler info) {
      return this.formatter.format(value);
   }

   /**
    * Rebuilds the formatter, so a change applies from the next formatEntry. 3 decimals gives the
    * pattern '###,###,###,##0.000'.
    */
   public void setDecimals(int decimals) {
      this.decimals = decimals;
      StringBuffer buf = new StringBuffer();
      int i = 0;

      for(; i < decimals; ++i) {
         if (i == 0) {
            buf.append(".");
         }

         buf.append("0");
      }

      this.formatter = new DecimalFormat("###,###,###,##0" + buf.toString());
   }
}
