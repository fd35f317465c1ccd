package app.pelterio;

import A4.AxisBase;

public interface ValueFormatter {
   /**
    * Formats an axis value for display; implementations may ignore the axis.
    */
   String getFormattedValue(float value, AxisBase axis);
}
