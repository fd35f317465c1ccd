// A stand-in for the chart engine's ScatterData, not the engine itself.
package com.ixvario.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {
}
