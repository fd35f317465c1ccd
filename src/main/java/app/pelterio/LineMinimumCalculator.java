/*
 * Picks the Y level that a line data set's fill reaches to.
 */
package app.pelterio;

import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.LineDataSet;
import com.ixvario.charting.charts.BarLineChartBase;

public class LineMinimumCalculator
   implements MinimumCalculator {
   public float calcMinimum(LineDataSet dataSet, BarLineChartBase chart) {
      float chartMaxY = chart.getYChartMax();
      float chartMinY = chart.getYChartMin();
      LineData data = chart.getLineData();
      float fillMax = 0.0F;
      // a data set crossing zero is filled to the zero line
      if (dataSet.getYMax() > 0.0F && dataSet.getYMin() < 0.0F) {
         return fillMax;
      }
      
      // Otherwise, a set at or above zero fills to the chart bottom, or to 0 when any data is
      // negative. A set at or below zero fills to 0, or to the chart top when no data is positive.
      if (!(data.getYMax() > 0.0F)) {
         fillMax = chartMaxY;
      }

      if (!(data.getYMin() < 0.0F)) {
         return dataSet.getYMin() >= 0.0F ? chartMinY : fillMax;
      } else {
         chartMinY = 0.0F;
         return dataSet.getYMin() >= 0.0F ? chartMinY : fillMax;
      }
   }
}
