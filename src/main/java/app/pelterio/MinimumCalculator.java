package app.pelterio;

import app.chartdataset.DataSetProvider;
import app.chartprovider.ChartDataProvider;

public interface MinimumCalculator {
   /**
    * Gives the y value up or down to which a data set's area is filled.
    */
   float calcMinimum(DataSetProvider dataSet, ChartDataProvider chart);
}
