/*
 * Turns an axis value into its label text.
 */
package app.pelterio;

import com.ixvario.charting.components.AxisBase;

public interface ValueFormatter {
   String getFormattedValue(float value, AxisBase axis);
}
