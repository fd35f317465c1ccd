// A stand-in for the chart engine's LineData, not the engine itself.
package com.ixvario.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
