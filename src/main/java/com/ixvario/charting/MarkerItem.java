package com.ixvario.charting;

/**
 * Event label on a candle, shown only when date equals the candle's date.
 */
public class MarkerItem {
    public long date;
    public String text;
    // "top" places the label above the candle
    public String position;
    public String textColor;
    public String backgroundColor;
}
