/*
 * Fills a combined chart from price history and lays out its panes. updateChart builds the main
 * data as candles or a close-price line, asks IndicatorWrapper for main and sub indicators, hands
 * the second pane's data to a separate renderer, then setChartPosition turns ChartSize heights
 * into axis spacing and the viewport is either reset or kept. setChartSize must be called before
 * updating, or updateChart returns false; colours from setChartProps reach data sets only on the
 * next update. The state wrapper's state decides whether an update counts as a fresh load.
 */
package com.ixvario.market.view;

import com.ixvario.charting.components.ComponentBase;

import com.ixvario.charting.data.BarData;
import com.ixvario.charting.data.CandleData;
import com.ixvario.charting.data.CandleDataSet;
import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.ScatterData;

import androidx.core.content.ContextCompat;

import app.binding.ChartBindingBase;

import android.graphics.Paint;

import com.ixvario.R;
import com.ixvario.charting.ChartMarkerView;
import com.ixvario.charting.ChartState;
import com.ixvario.charting.CombinedChartRenderer;
import com.ixvario.charting.IndicatorLegend;
import com.ixvario.charting.TickerYAxisRenderer;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.Legend;
import com.ixvario.charting.components.LimitLine;
import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.CandleEntry;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineDataSet;
import com.ixvario.charting.listener.BarLineChartTouchListener;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.TradingViewChartProps;
import com.ixvario.market.model.TradingViewData;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class KlineUpdater {
    /**
     * Visible width used on a fresh load: screen width in dp divided by 4.5, truncated, e.g. a 360
     * dp screen gives 80 x units.
     */
    public static final int BEST_VISIBLE_X_RANGE = (int) (DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) / 4.5);
    /**
     * Floor for the visible range maximum set at the end of every update.
     */
    public static final int MIN_VISIBLE_X_RANGE = 10;

    private CombinedChart mChart;
    /**
     * Filled by setChartProps; data sets built before that call get colour 0.
     */
    private int colorIncreasing = 0;
    private int colorDecreasing = 0;
    private int gridColor = 0;
    private int infoTextColor = 0;
    private int colorHighlight = 0;
    private int colorMA5 = 0;
    private int colorKLine = 0;
    private IndicatorWrapper mIndicatorWrapper;
    private CombinedChartRenderer mIndicatorRenderer;
    private IndicatorLegend mIndicatorMarker;
    private LimitLine mCurrentPriceLine;
    private StateViewWrapper mStateViewWrapper;
    private ChartMarkerView mMarkerView;
    private ChartBindingBase mDataBinding;

    /**
     * Null until setChartSize; updateChart refuses to draw without it because setChartPosition
     * divides by its heights.
     */
    private ChartSize mChartSize;
    /**
     * Compared with TradingViewParam.CHART_STYLE_LINE; any other value draws candles unless the
     * interval is time.
     */
    private int chartStyle;

    private String TAG = KlineUpdater.class.getSimpleName();

    /**
     * Last watermark offset applied, so setIvWatermarkBottomMargin can skip repeated identical
     * values.
     */
    private float lastBottomMargin = 0;


    /**
     * Stores the chart and its helpers without copying or null checks; the highlight, MA5 and line
     * colours are read from the chart's context here.
     */
    public KlineUpdater(CombinedChart chart, CombinedChartRenderer indicatorRenderer, IndicatorWrapper indicatorWrapper,
                        IndicatorLegend indicatorMarker, ChartMarkerView markerView, StateViewWrapper stateViewWrapper,
                        LimitLine limitLine, ChartBindingBase dataBinding) {
        mChart = chart;
        mIndicatorRenderer = indicatorRenderer;
        mIndicatorWrapper = indicatorWrapper;
        mIndicatorMarker = indicatorMarker;
        mMarkerView = markerView;
        mStateViewWrapper = stateViewWrapper;
        // Moved to the latest close on each update.
        mCurrentPriceLine = limitLine;
        mDataBinding = dataBinding;

        colorHighlight = ContextCompat.getColor(chart.getContext(), R.color.chart_highlight);
        colorMA5 = ContextCompat.getColor(chart.getContext(), R.color.color_ma5);
        colorKLine = ContextCompat.getColor(chart.getContext(), R.color.k_line_color);
    }

    /**
     * Axis colours change at once, while the candle and line colours, including the line colour
     * set in the constructor, are only used when updateChart next builds data sets.
     */
    public void setChartProps(TradingViewChartProps props) {
        colorIncreasing = props.colorIncrease;
        colorDecreasing = props.colorDecrease;
        gridColor = props.gridColor;
        infoTextColor = props.infoTextColor;
        colorKLine = props.lineColor;

        if (mChart != null) {
            XAxis xAxis = mChart.getXAxis();
            xAxis.setTextColor(infoTextColor);
            xAxis.setGridColor(gridColor);
            xAxis.setAxisLineColor(gridColor);

            YAxis rightYAxis = mChart.getAxisRight();
            rightYAxis.setTextColor(infoTextColor);
            rightYAxis.setGridColor(gridColor);
        }
    }

    public void setChartSize(ChartSize chartSize) {
        mChartSize = chartSize;
    }

    public void setChartStyle(int chartStyle) {
        this.chartStyle = chartStyle;
    }

    /**
     * Returns false and draws nothing when no size is set or the data is null or empty; otherwise
     * rebuilds all chart data from data and uses lastData only to decide how to keep the viewport.
     * data.history_price, data.param and its interval must be non-null.
     */
    public boolean updateChart(TradingViewData data, TradingViewData lastData) {
        if (mChartSize == null || data == null || data.history_price.isEmpty()) {
            return false;
        }

        CombinedChart chart = mChart;
        // Read before the data is replaced so the old view can be restored afterwards.
        float lastVisibleXRange = chart.getVisibleXRange();
        float lastLowestVisibleX = chart.getLowestVisibleX();

        // Any state other than SUCCESS counts as a fresh load: old data is cleared and the view
        // reset rather than preserved.
        boolean showLoading = mStateViewWrapper.getState() != ChartState.SUCCESS;
        boolean scrollToLeft = false;
        boolean scrollToRight = false;
        // Example: the last history started at date 100 and the new one at 40, so older entries
        // were put in front and scrollToLeft is true; scrollToRight needs the view within 1 unit
        // of the right edge and a newer last date, meaning the user was watching the newest entry.
        if (!showLoading && lastData != null && !lastData.history_price.isEmpty()) {
            scrollToLeft = lastData.history_price.get(0).date > data.history_price.get(0).date;
            scrollToRight = chart.getXChartMax() - chart.getHighestVisibleX() < 1f &&
                    lastData.history_price.get(lastData.history_price.size() - 1).date <
                            data.history_price.get(data.history_price.size() - 1).date;
        }

        // Stops any fling so leftover motion does not shift the view after it is repositioned
        // below.
        if (showLoading || scrollToLeft) {
            ((BarLineChartTouchListener) chart.getChartTouchListener()).stopDeceleration();
        }

        if (showLoading) {
            // 加载或重新加载，清除之前设置的数据
            chart.clear();
        }

        CombinedData combinedData = newCombinedData();
        CombinedData subCharts = newCombinedData();
        boolean hasMainCharts;
        boolean hasSubCharts;
        // A time interval or line style draws a close-price line with dragging and x scaling off;
        // candles turn both back on.
        if (data.param.interval.equals("time") || chartStyle == TradingViewParam.CHART_STYLE_LINE) {
            addLineData(combinedData, data.history_price);
            chart.setDragEnabled(false);
            chart.setScaleXEnabled(false);
        } else {
            // Candle
            addCandleData(combinedData, data.history_price);
            chart.setDragEnabled(true);
            chart.setScaleXEnabled(true);
        }
        // The main indicator is appended to the main data; addIndicator and addIndicator2 report
        // whether the first (vol-sized) and second (money-sized) panes have content, and those
        // flags pick the layout.
        mIndicatorWrapper.addMainIndicator(combinedData, data.history_price);
        hasMainCharts = mIndicatorWrapper.addIndicator(combinedData, data.history_price);
        hasSubCharts = mIndicatorWrapper.addIndicator2(subCharts, data.history_price);

        chart.setData(combinedData);
        // Second-pane data goes to the separate renderer, not the chart, and is drawn only when
        // addIndicator2 produced something.
        mIndicatorRenderer.setCombinedData(subCharts);
        mIndicatorRenderer.setDrawEnabled(hasSubCharts);

        setChartPosition(hasMainCharts, hasSubCharts);

        // Fresh load: reset zoom, cap the range at BEST_VISIBLE_X_RANGE and show the newest
        // entries, e.g. x max 200 with a range of 80 starts the view at 120, and a shorter history
        // starts at 0; the 200 ms fade from transparent hides the jump.
        if (showLoading) {
            chart.setScaleXEnabled(!(data.param.interval.equals("time") || chartStyle == TradingViewParam.CHART_STYLE_LINE));
            chart.resetZoom();
            chart.setVisibleXRangeMaximum(BEST_VISIBLE_X_RANGE);
            float leftX = chart.getXChartMax() - BEST_VISIBLE_X_RANGE;
            chart.moveViewToX(leftX < 0 ? 0 : leftX);

            chart.clearAnimation();
            chart.setAlpha(0f);
            chart.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        } else {
            // Update: keep the previous zoom width so new data does not rescale the view.
            chart.setVisibleXRangeMaximum(lastVisibleXRange);
            if (scrollToLeft) {
                // older candles were prepended; keep the same candles in view
                chart.moveViewToX(lastLowestVisibleX + (data.history_price.size() - lastData.history_price.size()));
            } else if (scrollToRight) {
                // stay at the newest candle
                chart.moveViewToX(chart.getXChartMax() - lastVisibleXRange);
            }
        }
        // Replaces the cap set above once positioning is done, using the entry count plus 4 and
        // never less than MIN_VISIBLE_X_RANGE, e.g. 6 entries give 10 and 200 give 204.
        setChartVisibleXRangeMaximum(data.history_price.size() + 4); // 最新一根蜡烛右边要有空白可以划动
        chart.invalidate();

        return true;
    }

    /**
     * Entries use x = index + 1, so the first candle sits at 1 and the last at the list size, and
     * each carries its HistoryPrice as entry data.
     */
    private void addCandleData(CombinedData combinedData, List<HistoryPrice> dataList) {
        List<CandleEntry> chartDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HistoryPrice data = dataList.get(i);
            chartDataList.add(new CandleEntry(i + 1, (float) data.high, (float) data.low, (float) data.open, (float) data.close, data));
        }

        // Shows the price line and sets it to the last close; an empty list would leave the old
        // level.
        if (!mCurrentPriceLine.isEnabled()) mCurrentPriceLine.setEnabled(true);
        if (chartDataList.size() > 0) {
            mCurrentPriceLine.setLimit(chartDataList.get(chartDataList.size() - 1).getClose());
        }

        CandleDataSet candleDataSet = new CandleDataSet(chartDataList, "");
        candleDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        candleDataSet.setBarSpace(0.7f);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingColor(colorDecreasing);
        candleDataSet.setIncreasingColor(colorIncreasing);
        // Wicks use the increasing colour on every candle, whatever its direction.
        candleDataSet.setShadowColor(colorIncreasing);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);

        candleDataSet.setShadowEnabled(true);
        candleDataSet.setLineWidth(0.5f);
        candleDataSet.setFormSize(20f);
        candleDataSet.setDrawValues(false);
        candleDataSet.setForm(Legend.LegendForm.EMPTY);
        candleDataSet.setHighlightColor(colorHighlight);

        candleDataSet.setHighlightWidth(0.05f);
        candleDataSet.setValueOffsets(-2f, 2f, 0f, 0f);

        // Appends to the empty CandleData made by newCombinedData instead of replacing it.
        CandleData candleData = combinedData.getCandleData();
        candleData.addDataSet(candleDataSet);
        combinedData.setCandleData(candleData);
    }

    /**
     * Uses the same x scheme as candles but plots closes only; the list must not be empty because
     * the price line reads the last entry, which updateChart guarantees.
     */
    private void addLineData(CombinedData combinedData, List<HistoryPrice> dataList) {
        LineData lineData = combinedData.getLineData();

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HistoryPrice data = dataList.get(i);

            entries.add(new Entry(i + 1, (float) data.close, data));
        }

        mCurrentPriceLine.setLimit(entries.get(entries.size() - 1).getY());

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(colorKLine);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setForm(Legend.LegendForm.EMPTY);
        lineDataSet.setHighlightColor(colorHighlight);
        lineDataSet.setValueOffsets(-2f, 2f, 0f, 0f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineData.addDataSet(lineDataSet);
        combinedData.setLineData(lineData);

    }

    /**
     * Gives every slot an empty data object so the add helpers here can fetch and append to the
     * existing objects.
     */
    private CombinedData newCombinedData() {
        CombinedData combinedData = new CombinedData();

        CandleData candleData = new CandleData();
        combinedData.setCandleData(candleData);

        BarData barData = new BarData();
        // A width of 0.9 leaves a 0.1 gap between bars placed one x unit apart.
        barData.setBarWidth(0.9f);
        combinedData.setBarData(barData);

        LineData lineData = new LineData();
        combinedData.setLineData(lineData);

        ScatterData scatterData = new ScatterData();
        combinedData.setScatterData(scatterData);

        return combinedData;
    }

    /**
     * Splits the chart height in pixels into the kline area and up to two lower panes, then turns
     * the sizes into axis space percentages, offsets, the legend's sub bounds, the marker label
     * height and the watermark offset. Of four cases (both panes, first only, second only, none),
     * each missing pane's height is handed to the kline area.
     */
    private void setChartPosition(boolean hasMainCharts, boolean hasSubCharts) {
        CombinedChart chart = mChart;
        ComponentBase xAxis = chart.getXAxis();
        YAxis axisRight = chart.getAxisRight();
        YAxis axisLeft = chart.getAxisLeft();
        TickerYAxisRenderer rightYAxisRenderer = (TickerYAxisRenderer) chart.getRendererRightYAxis();
        mIndicatorMarker.setSubEnabled(hasMainCharts, hasSubCharts);

        // Vertical extents: the kline area with its gaps, the vol pane with its label, and the
        // money pane with its gaps.
        float klineViewHeight = mChartSize.klineTopSpace + mChartSize.klineHeight + mChartSize.klineBottomSpace;
        float xAxisHidden = mChartSize.xLabelHeight;
        float volViewHeight = mChartSize.volHeight + mChartSize.volTextHeight;
        float moneyViewHeight = mChartSize.moneyTopSpace + mChartSize.moneyHeight + mChartSize.moneyBottomSpace;

        // Both panes: the x labels sit above both lower panes, and right-axis percentages are
        // relative to klineHeight, e.g. a top space of 78 px over 600 px gives 13%.
        if (hasMainCharts && hasSubCharts) {
            float xAxisTop = moneyViewHeight + volViewHeight;

            float klineLabelY = xAxisTop;
            xAxis.setYOffset(klineLabelY + DisplayUtils.dpToPx(7));
            chart.getRendererXAxis().setLabelOffset(-klineLabelY);

            axisRight.setLabelCount(5, true);
            axisRight.setSpaceTop(100f * mChartSize.klineTopSpace / mChartSize.klineHeight);
            axisRight.setSpaceBottom(100f * (xAxisTop + xAxisHidden + mChartSize.klineBottomSpace) / mChartSize.klineHeight);
            axisRight.setOffsetRatio((klineLabelY + xAxisHidden) / mChartSize.chartHeight);

            // Left-axis spacing pushes the vol data into its pane: the top space covers everything
            // above it (label row, kline area, vol label), the bottom space covers the money pane,
            // both as percent of volHeight.
            float volYMin = mChartSize.xLabelHeight + klineViewHeight;
            float volYMax = mChartSize.xLabelHeight + klineViewHeight + volViewHeight;
            axisLeft.setSpaceTop(100f * (mChartSize.volTextHeight + volYMin) / mChartSize.volHeight);
            axisLeft.setSpaceBottom(100f * moneyViewHeight / mChartSize.volHeight);
            mIndicatorMarker.setSub1Bounds(0, volYMin, DisplayUtils.getScreenWidth(), volYMax);

            mMarkerView.setLabelY(klineViewHeight);
            rightYAxisRenderer.setBottomOffset(klineViewHeight);

            setIvWatermarkBottomMargin(volViewHeight + moneyViewHeight);
        } else if (hasMainCharts) {
            float xAxisTop = volViewHeight;
            float klineLabelY = xAxisTop;
            xAxis.setYOffset(klineLabelY + DisplayUtils.dpToPx(7));
            chart.getRendererXAxis().setLabelOffset(-klineLabelY);

            axisRight.setLabelCount(5, true);
            axisRight.setSpaceTop(100f * mChartSize.klineTopSpace / (mChartSize.klineHeight + moneyViewHeight));
            axisRight.setSpaceBottom(100f * (xAxisTop + xAxisHidden + mChartSize.klineBottomSpace) / (mChartSize.klineHeight + moneyViewHeight));
            axisRight.setOffsetRatio((klineLabelY + xAxisHidden) / mChartSize.chartHeight);

            float volYMin = mChartSize.xLabelHeight + klineViewHeight + moneyViewHeight;
            axisLeft.setSpaceTop(100f * (mChartSize.volTextHeight + volYMin) / mChartSize.volHeight);
            axisLeft.setSpaceBottom(0);
            mIndicatorMarker.setSub1Bounds(0, volYMin, DisplayUtils.getScreenWidth(), mChartSize.chartHeight);

            mMarkerView.setLabelY(klineViewHeight + moneyViewHeight);
            rightYAxisRenderer.setBottomOffset(klineViewHeight + moneyViewHeight);

            setIvWatermarkBottomMargin(volViewHeight);
        } else if (hasSubCharts) {
            float xAxisTop = moneyViewHeight;
            float klineLabelY = xAxisTop;
            xAxis.setYOffset(klineLabelY + DisplayUtils.dpToPx(7));
            chart.getRendererXAxis().setLabelOffset(-klineLabelY);

            axisRight.setLabelCount(5, true);
            axisRight.setSpaceTop(100f * mChartSize.klineTopSpace / (mChartSize.klineHeight + volViewHeight));
            axisRight.setSpaceBottom(100f * (xAxisTop + xAxisHidden + mChartSize.klineBottomSpace) / (mChartSize.klineHeight + volViewHeight));
            axisRight.setOffsetRatio((klineLabelY + xAxisHidden) / mChartSize.chartHeight);

            mMarkerView.setLabelY(klineViewHeight + volViewHeight);
            rightYAxisRenderer.setBottomOffset(klineViewHeight + volViewHeight);

            setIvWatermarkBottomMargin(moneyViewHeight);
        } else {
            float klineLabelY = 0;
            xAxis.setYOffsetDp(2.5f);
            chart.getRendererXAxis().setLabelOffset(klineLabelY);

            axisRight.setLabelCount(6, true);
            axisRight.setSpaceTop(100f * mChartSize.klineTopSpace / (mChartSize.klineHeight + volViewHeight + moneyViewHeight));
            axisRight.setSpaceBottom(100f * (klineLabelY + xAxisHidden + mChartSize.klineBottomSpace) / (mChartSize.klineHeight + volViewHeight + moneyViewHeight));
            axisRight.setOffsetRatio(xAxisHidden / mChartSize.chartHeight);

            mMarkerView.setLabelY(klineViewHeight + volViewHeight + moneyViewHeight);
            rightYAxisRenderer.setBottomOffset(klineViewHeight + volViewHeight + moneyViewHeight);
            setIvWatermarkBottomMargin(0);
        }
    }

    /**
     * Takes dataCount, but never less than MIN_VISIBLE_X_RANGE.
     */
    private void setChartVisibleXRangeMaximum(int dataCount) {
        mChart.setVisibleXRangeMaximum(dataCount > MIN_VISIBLE_X_RANGE ? dataCount : MIN_VISIBLE_X_RANGE);
    }

    /**
     * Lifts the watermark by the height of the visible lower panes through translation, skipping
     * values equal to the last one.
     */
    private void setIvWatermarkBottomMargin(float bottomMargin) {
        if (bottomMargin == lastBottomMargin) {
            return;
        }
        lastBottomMargin = bottomMargin;
        mDataBinding.watermark.setTranslationY(-bottomMargin);

    }


    /**
     * Pixel heights of the chart's vertical regions, all computed once from the total height.
     */
    public static class ChartSize {
        public float chartHeight;
        public float klineHeight;
        public float klineTopSpace;    // 顶部间隔
        public float klineBottomSpace;
        public float xLabelHeight;
        public float volHeight;
        public float volTextHeight;    // 成交量
        public float volBottomHeight;
        public float moneyHeight;
        public float moneyTopSpace;
        public float moneyBottomSpace;

        /**
         * Fixed gaps are dp values truncated to whole pixels; each lower pane gets 18/95 of what
         * remains, truncated, and the kline area the rest. Example at density 1 and total 600: the
         * gaps sum to 101, leaving 499, each pane gets 94 and klineHeight is 311. A total below
         * the gap sum gives negative heights.
         */
        public ChartSize(int totalHeight) {
            chartHeight = totalHeight;
            klineTopSpace = (int) DisplayUtils.dpToPx(26);
            klineBottomSpace = (int) DisplayUtils.dpToPx(12);
            xLabelHeight = (int) DisplayUtils.dpToPx(20);
            volTextHeight = (int) DisplayUtils.dpToPx(15);
            volBottomHeight = 0;
            moneyTopSpace = (int) DisplayUtils.dpToPx(16);
            moneyBottomSpace = (int) DisplayUtils.dpToPx(12);

            float minKlineHeight = totalHeight - klineTopSpace - klineBottomSpace - xLabelHeight - volTextHeight -
                    moneyTopSpace - moneyBottomSpace;
            float volweightHeight = (int) (minKlineHeight * 18 / 95);
            volHeight = volweightHeight;
            moneyHeight = volweightHeight;
            klineHeight = minKlineHeight - volHeight - moneyHeight;
        }

    }

}
