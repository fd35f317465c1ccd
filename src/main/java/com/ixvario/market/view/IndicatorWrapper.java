/*
 * Turns a list of HistoryPrice bars into chart data sets for technical indicators and appends them
 * to a CombinedData. A public entry point picks an indicator id from the current IndicatorSetting
 * (main, sub1 or sub2) and an axis side. It wraps the target data, the prices and the axis in an
 * IndicatorParam, and a private dispatcher calls the add method for that id. Each add method names
 * which precomputed HistoryPrice fields to plot and in which palette color, and IndicatorParam's
 * helpers build line, scatter or colored bar sets from them, skipping sentinel values. Rising and
 * falling colors come from setChartProps and stay 0 until it is called.
 */
package com.ixvario.market.view;

import com.ixvario.charting.data.BarData;
import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.ScatterData;
import com.ixvario.charting.data.ScatterDataSet;

import androidx.core.content.ContextCompat;

import com.ixvario.MainApplication;
import com.ixvario.R;
import com.ixvario.charting.ColorBarEntry;
import com.ixvario.charting.ColorBarDataSet;
import com.ixvario.charting.charts.ScatterChart;
import com.ixvario.charting.components.Legend;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineDataSet;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.TradingViewChartProps;
import com.ixvario.util.ObjectTransform;

import java.util.ArrayList;
import java.util.List;

public class IndicatorWrapper {

    /**
     * Indicator ids as stored in IndicatorSetting; they run consecutively from 1 (MA) to 23 (EMV),
     * and 0 means no indicator, which the dispatcher rejects.
     */
    public static final int INDICATOR_NONE = 0;
    public static final int INDICATOR_MA = 1;
    public static final int INDICATOR_EMA = INDICATOR_MA + 1;
    public static final int INDICATOR_BOLL = INDICATOR_EMA + 1;
    public static final int INDICATOR_SAR = INDICATOR_EMA + 2;
    public static final int INDICATOR_VOL = INDICATOR_EMA + 3;
    public static final int INDICATOR_MACD = INDICATOR_EMA + 4;
    public static final int INDICATOR_KDJ = INDICATOR_EMA + 5;
    public static final int INDICATOR_RSI = INDICATOR_EMA + 6;
    public static final int INDICATOR_StochRsi = INDICATOR_EMA + 7;
    public static final int INDICATOR_TRIX = INDICATOR_EMA + 8;
    public static final int INDICATOR_OBV = INDICATOR_EMA + 9;
    public static final int INDICATOR_WR = INDICATOR_EMA + 10;
    public static final int INDICATOR_CCI = INDICATOR_EMA + 11;
    public static final int INDICATOR_ROC = INDICATOR_EMA + 12;
    public static final int INDICATOR_ATR = INDICATOR_EMA + 13;
    public static final int INDICATOR_DMI = INDICATOR_EMA + 14;
    public static final int INDICATOR_VR = INDICATOR_EMA + 15;
    public static final int INDICATOR_PSY = INDICATOR_EMA + 16;
    public static final int INDICATOR_BIAS = INDICATOR_EMA + 17;
    public static final int INDICATOR_ARBR = INDICATOR_EMA + 18;
    public static final int INDICATOR_CR = INDICATOR_EMA + 19;
    public static final int INDICATOR_DMA = INDICATOR_EMA + 20;

    /**
     * Base for ids after DMA; with EMA at 2 it equals 23, so EMV follows DMA (22) directly.
     */
    private static int INDICATOR_BASE = INDICATOR_EMA + 21;

    public static final int INDICATOR_EMV = INDICATOR_BASE;

    public static final int INDICATOR_STYLE_KANDLE = 1;
    public static final int INDICATOR_STYLE_LINE = 2;

    /**
     * Holds which indicator id goes to the main chart and to each of the two sub charts; it is
     * read at each add call, so a replaced setting applies to the next add.
     */
    private IndicatorSetting mIndicatorSetting;

    /**
     * Bar colors for falling and rising bars in VOL and MACD; both stay 0 until setChartProps
     * copies them from the chart props.
     */
    private int colorIncreasing = 0;
    private int colorDecreasing = 0;

    /**
     * Palette indexed by series order within an indicator: the first three come from the MA color
     * resources, and the fourth is used only by DMI's fourth line.
     */
    private int[] mColors;

    /**
     * Resolves the four palette colors once through the application context; a fresh
     * IndicatorSetting is used until setIndicatorSetting replaces it.
     */
    public IndicatorWrapper() {
        mIndicatorSetting = new IndicatorSetting();
        mColors = new int[4];
        mColors[0] = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ma5);
        mColors[1] = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ma10);
        mColors[2] = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ma20);
        mColors[3] = ContextCompat.getColor(MainApplication.getInstance(), R.color.avg_line_color_fiat);
    }

    /**
     * Plots the first sub-chart indicator on the left axis; returns false when the id is none or
     * unknown, or when VOL is chosen but no bar has positive volume.
     */
    public boolean addIndicator(CombinedData combinedData, List<HistoryPrice> historyPrices) {
        IndicatorParam indicatorParam = new IndicatorParam(combinedData, historyPrices, YAxis.AxisDependency.LEFT);
        return addIndicator(indicatorParam, mIndicatorSetting.sub1);
    }

    /**
     * Same as addIndicator but for the second sub-chart id.
     */
    public boolean addIndicator2(CombinedData combinedData, List<HistoryPrice> historyPrices) {
        IndicatorParam indicatorParam = new IndicatorParam(combinedData, historyPrices, YAxis.AxisDependency.LEFT);
        return addIndicator(indicatorParam, mIndicatorSetting.sub2);
    }

    /**
     * Plots the main-chart indicator on the right axis; the result is dropped, so an unknown id
     * simply adds nothing.
     */
    public void addMainIndicator(CombinedData combinedData, List<HistoryPrice> historyPrices) {
        IndicatorParam indicatorParam = new IndicatorParam(combinedData, historyPrices, YAxis.AxisDependency.RIGHT);
        addIndicator(indicatorParam, mIndicatorSetting.main);
    }

    /**
     * Only the rising and falling colors are taken; this must be called before adding VOL or MACD,
     * since colors are read while entries are built.
     */
    public void setChartProps(TradingViewChartProps props) {
        this.colorIncreasing = props.colorIncrease;
        this.colorDecreasing = props.colorDecrease;
    }

    public void setIndicatorSetting(IndicatorSetting indicatorSetting) {
        mIndicatorSetting = indicatorSetting;
    }


    /**
     * Maps an id to its add method. True means the id was recognized, not that a data set was
     * added: a series holding only sentinel values adds nothing yet still yields true. Of the
     * known ids, only VOL can report false.
     */
    private boolean addIndicator(IndicatorParam indicatorParam, int indicator) {
        if (indicator == INDICATOR_MA) {
            addMA(indicatorParam);
        } else if (indicator == INDICATOR_EMA) {
            addEMA(indicatorParam);
        } else if (indicator == INDICATOR_BOLL) {
            addBoll(indicatorParam);
        } else if (indicator == INDICATOR_SAR) {
            addSAR(indicatorParam);
        } else if (indicator == INDICATOR_VOL) {
            return addVOL(indicatorParam);
        } else if (indicator == INDICATOR_MACD) {
            addMACD(indicatorParam);
        } else if (indicator == INDICATOR_KDJ) {
            addKDJ(indicatorParam);
        } else if (indicator == INDICATOR_RSI) {
            addRSI(indicatorParam);
        } else if (indicator == INDICATOR_StochRsi) {
            addStochRsi(indicatorParam);
        } else if (indicator == INDICATOR_TRIX) {
            addTRIX(indicatorParam);
        } else if (indicator == INDICATOR_OBV) {
            addOBV(indicatorParam);
        } else if (indicator == INDICATOR_WR) {
            addWR(indicatorParam);
        } else if (indicator == INDICATOR_CCI) {
            addCCI(indicatorParam);
        } else if (indicator == INDICATOR_ROC) {
            addROC(indicatorParam);
        } else if (indicator == INDICATOR_ATR) {
            addATR(indicatorParam);
        } else if (indicator == INDICATOR_DMI) {
            addDMI(indicatorParam);
        } else if (indicator == INDICATOR_VR) {
            addVR(indicatorParam);
        } else if (indicator == INDICATOR_PSY) {
            addPSY(indicatorParam);
        } else if (indicator == INDICATOR_BIAS) {
            addBIAS(indicatorParam);
        } else if (indicator == INDICATOR_ARBR) {
            addARBR(indicatorParam);
        } else if (indicator == INDICATOR_CR) {
            addCR(indicatorParam);
        } else if (indicator == INDICATOR_DMA) {
            addDMA(indicatorParam);
        } else if (indicator == INDICATOR_EMV) {
            addEMV(indicatorParam);
        } else {
            return false;
        }
        return true;
    }

    private void addMA(IndicatorParam params) {
        // Each call appends one line set, so the three averages are stacked in this order with
        // palette colors 0, 1 and 2.
        params.addLineDataSet(mColors[0], p -> p.ma1);
        params.addLineDataSet(mColors[1], p -> p.ma2);
        params.addLineDataSet(mColors[2], p -> p.ma3);
    }

    private void addEMA(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.ema1);
        params.addLineDataSet(mColors[1], p -> p.ema2);
        params.addLineDataSet(mColors[2], p -> p.ema3);

    }

    private void addBoll(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.bollMid);
        params.addLineDataSet(mColors[1], p -> p.bollUp);
        params.addLineDataSet(mColors[2], p -> p.bollLow);
    }

    private void addSAR(IndicatorParam params) {
        // SAR is drawn as dots rather than a line, one per bar that has a value.
        params.addScatterDataSet(mColors[0], p -> p.sar);
    }

    private void addMACD(IndicatorParam params) {
        // Histogram bars go into the bar data before the two lines are added. Each bar's color
        // follows its sign: -0.5 gives the falling color, while 0 and 0.3 give the rising color.
        params.addBarDataSet(p -> p.macdHistogram, p -> {
            int color;
            if (Double.compare(p.macdHistogram, 0) < 0) {
                color = colorDecreasing;
            } else {
                color = colorIncreasing;
            }
            return color;
        });
        params.addLineDataSet(mColors[0], p -> p.macd);
        params.addLineDataSet(mColors[1], p -> p.macdSignal);
    }

    private void addKDJ(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.kdjK);
        params.addLineDataSet(mColors[1], p -> p.kdjD);
        params.addLineDataSet(mColors[2], p -> p.kdjJ);
    }

    private void addRSI(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.rsi7);
        params.addLineDataSet(mColors[1], p -> p.rsi14);
        params.addLineDataSet(mColors[2], p -> p.rsi30);
    }

    private void addStochRsi(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.stochRsi);
        params.addLineDataSet(mColors[1], p -> p.stochRsiMa);
    }

    private void addTRIX(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.trix);
        params.addLineDataSet(mColors[1], p -> p.trixMa);
    }

    private void addOBV(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.obv);
        params.addLineDataSet(mColors[1], p -> p.obvMa);
    }

    private void addWR(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.wr6);
        params.addLineDataSet(mColors[1], p -> p.wr10);
    }

    private void addCCI(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.cci);
    }

    private void addROC(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.roc);
        params.addLineDataSet(mColors[1], p -> p.rocMa);
    }

    private void addATR(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.atr);
    }

    private void addDMI(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.pdi);
        params.addLineDataSet(mColors[1], p -> p.mdi);
        params.addLineDataSet(mColors[2], p -> p.adx);
        // The only indicator with four series, hence the fourth palette entry.
        params.addLineDataSet(mColors[3], p -> p.adxr);
    }

    private void addVR(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.vr);
        params.addLineDataSet(mColors[1], p -> p.vrMa);
    }

    private void addPSY(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.psy);
        params.addLineDataSet(mColors[1], p -> p.psyMa);
    }

    private void addBIAS(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.bias6);
        params.addLineDataSet(mColors[1], p -> p.bias12);
        params.addLineDataSet(mColors[2], p -> p.bias24);
    }

    private void addARBR(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.ar);
        params.addLineDataSet(mColors[1], p -> p.br);
    }

    private void addCR(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.cr);
        params.addLineDataSet(mColors[1], p -> p.crMa);
    }

    private void addDMA(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.ddd);
        params.addLineDataSet(mColors[1], p -> p.dddMa);
    }

    /**
     * Builds the volume bars itself rather than through addBarDataSet, because no sentinel applies
     * and each bar's color follows its open versus close.
     */
    private boolean addVOL(IndicatorParam params) {
        List<ColorBarEntry> entries = new ArrayList<>();
        int x = 0;
        boolean hasVolume = false;
        for (HistoryPrice item : params.historyPrices) {
            // Incremented before use so the first bar sits at x = 1, matching the i + 1 positions
            // used by the line helpers.
            x++;
            double volume = item.volume;
            // Zero or negative volume is plotted as a zero-height bar so that x positions stay
            // aligned; only a positive volume counts toward hasVolume.
            if ( Double.compare(volume, 0) > 0) {
                hasVolume = true;
            } else {
                volume = 0;
            }

            int color = 0;
            // Open above close marks a falling bar: open 10 and close 9 give colorDecreasing,
            // while equal prices count as rising.
            if (Double.compare(item.open, item.close) > 0) {
                color = colorDecreasing;
            } else {
                color = colorIncreasing;
            }
            entries.add(new ColorBarEntry(x, (float) volume, color));
        }
        // With no positive volume anywhere, neither the bars nor the volume averages are added,
        // and the caller gets false.
        if (!hasVolume) {
            return false;
        }
        ColorBarDataSet dataSet = new ColorBarDataSet(entries, "");
        dataSet.setAxisDependency(IndicatorParam.getDependency(params));
        dataSet.setDrawValues(false);
        dataSet.setForm(Legend.LegendForm.EMPTY);
        dataSet.setHighlightEnabled(false);

        // Appends to the BarData already held by the combined data and sets it back, so bar sets
        // added earlier are kept.
        BarData data = params.combinedData.getBarData();
        data.addDataSet(dataSet);
        params.combinedData.setBarData(data);

        // MA
        params.addLineDataSet(mColors[0], p -> p.volMa5);
        params.addLineDataSet(mColors[1], p -> p.volMa10);
        return true;
    }

    private void addEMV(IndicatorParam params) {
        params.addLineDataSet(mColors[0], p -> p.emv);
        params.addLineDataSet(mColors[1], p -> p.emva);
    }


    /**
     * Bundles the target CombinedData, the source prices and the axis side for one add call, so
     * every helper plots against the same data and axis.
     */
    private static class IndicatorParam {

        CombinedData combinedData;
        List<HistoryPrice> historyPrices;
        private YAxis.AxisDependency dependency;

        IndicatorParam(CombinedData combinedData, List<HistoryPrice> historyPrices, YAxis.AxisDependency dependency) {
            this.combinedData = combinedData;
            this.historyPrices = historyPrices;
            this.dependency = dependency;
        }

        /**
         * Static accessor for the private axis field, used by addVOL, which builds its data set
         * outside the helpers.
         */
        static YAxis.AxisDependency getDependency(IndicatorParam param) {
            return param.dependency;
        }

        /**
         * Takes one function for each bar's height and one for its color; the color function is
         * evaluated only for bars that are kept.
         */
        void addBarDataSet(ObjectTransform<HistoryPrice, Double> transform, ObjectTransform<HistoryPrice, Integer> colorTransform) {
            List<ColorBarEntry> entries = new ArrayList<>();
            int x = 0;
            for (HistoryPrice item : historyPrices) {
                x++;
                double value = transform.call(item);
                // points equal to Integer.MIN_VALUE have no value and are skipped
                if (value != -2.147483648E09) {
                    entries.add(new ColorBarEntry(x, (float) value, colorTransform.call(item)));
                }
            }
            // A series made only of sentinel values adds no empty data set.
            if (entries.isEmpty()) {
                return;
            }
            ColorBarDataSet dataSet = new ColorBarDataSet(entries, "");
            dataSet.setAxisDependency(dependency);
            dataSet.setDrawValues(false);
            dataSet.setForm(Legend.LegendForm.EMPTY);
            dataSet.setHighlightEnabled(false);

            BarData data = combinedData.getBarData();
            data.addDataSet(dataSet);
            combinedData.setBarData(data);

        }

        /**
         * Positions are the list index plus one, so skipped values leave gaps instead of shifting
         * later points: if indices 0 to 3 hold the sentinel, the line starts at x = 5.
         */
        void addLineDataSet(int color, ObjectTransform<HistoryPrice, Double> transform) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < historyPrices.size(); i++) {
                HistoryPrice item = historyPrices.get(i);
                double value = transform.call(item);
                // Same sentinel check as in addBarDataSet.
                if (value != -2.147483648E09) {
                    entries.add(new Entry(i + 1, (float) value));
                }
            }
            if (entries.isEmpty()) {
                return;
            }
            // Like the other sets, this one gets an empty label, no legend form and highlighting
            // turned off.
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setDrawValues(false);
            dataSet.setColor(color);
            dataSet.setDrawCircles(false);
            dataSet.setForm(Legend.LegendForm.EMPTY);
            dataSet.setHighlightEnabled(false);
            dataSet.setAxisDependency(dependency);

            // Appends to the existing LineData, so several calls stack their lines in call order.
            LineData data = combinedData.getLineData();
            data.addDataSet(dataSet);
            combinedData.setLineData(data);

        }
        /**
         * Same sentinel filtering and x positions as addLineDataSet, but the points are drawn as
         * circles instead of a connected line.
         */
        void addScatterDataSet(int color, ObjectTransform<HistoryPrice, Double> transform) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < historyPrices.size(); i++) {
                HistoryPrice item = historyPrices.get(i);
                double value = transform.call(item);
                if (value != -2.147483648E09) {
                    entries.add(new Entry(i + 1, (float) value));
                }
            }
            if (entries.isEmpty()) {
                return;
            }
            ScatterDataSet dataSet = new ScatterDataSet(entries, "");
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            dataSet.setForm(Legend.LegendForm.EMPTY);
            dataSet.setAxisDependency(dependency);

            dataSet.setColor(color);
            dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            // Circle size 6 with a hole radius of 3.
            dataSet.setScatterShapeSize(6f);
            dataSet.setScatterShapeHoleRadius(3f);

            ScatterData data = combinedData.getScatterData();
            data.addDataSet(dataSet);
            combinedData.setScatterData(data);

        }
    }

}
