/*
 * Formats axis values with grouping and a fixed count of decimals.
 */
package app.pelterio;

import com.ixvario.charting.components.AxisBase;

import java.text.DecimalFormat;

public class DecimalAxisFormatter implements ValueFormatter {
   protected DecimalFormat formatter;
   protected int decimals;

   public DecimalAxisFormatter(int decimals) {
      this.decimals = decimals;
      StringBuffer buf = new StringBuffer();
      int i = 0;

      for(; i < decimals; ++i) {
         if (i == 0) {
            buf.append(".");
         }

         buf.append("0");
      }

      // decimals 2 gives '###,###,###,##0.00'; 0 or less gives no fraction. Symbols follow the
      // default locale.
      this.formatter = new DecimalFormat("###,###,###,##0" + buf.toString());
   }

   public int getDecimals() {
      return this.decimals;
   }

   public String getFormattedValue(float value, AxisBase axis) {
      return this.formatter.format(value);
   }
}
