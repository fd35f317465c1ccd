/*
 * Computes a fill level for a line data set from its chart.
 */
package app.pelterio;

import com.ixvario.charting.data.LineDataSet;
import com.ixvario.charting.charts.BarLineChartBase;

public interface MinimumCalculator {
   float calcMinimum(LineDataSet dataSet, BarLineChartBase chart);
}
