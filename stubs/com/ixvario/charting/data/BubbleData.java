// A stand-in for the chart engine's BubbleData, not the engine itself: the app draws no bubbles.
package com.ixvario.charting.data;

public class BubbleData extends ChartData<DataSet> {
}
