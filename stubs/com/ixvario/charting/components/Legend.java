// A stand-in for the chart engine's Legend, not the engine itself: only the form kinds a data
// set names.
package com.ixvario.charting.components;

public class Legend {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
