// A stand-in for the chart engine's CandleData, not the engine itself.
package com.ixvario.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
}
