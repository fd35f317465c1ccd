/*
 * Builds and drives a candlestick chart view inflated from a layout. The constructor sets up the
 * chart, its renderers, axes, marker and gesture handling, then hands those parts to a
 * KlineUpdater that draws the data. Data arrives through a TradingViewLiveData observed for the
 * activity, and each SUCCESS result goes through updateChartData. That method waits to draw until
 * the chart size is known and no gesture is running, and keeps the newest data in mLastKlineData.
 * The setters store their value and replay mLastKlineData so the chart redraws, and scrolling or
 * zooming near the oldest candle asks the live data for older history.
 */
package com.ixvario.market.view;

import app.binding.ChartBindingBase;
import app.binding.ConstraintTextPairBinding;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ixvario.R;
import com.ixvario.charting.listener.ChartGestureListener;
import com.ixvario.charting.ChartGestureAdapter;
import com.ixvario.charting.ChartMarkerView;
import com.ixvario.charting.ChartState;
import com.ixvario.charting.MarkerView;
import com.ixvario.charting.IndicatorLegend;
import com.ixvario.charting.CombinedChartRenderer;
import com.ixvario.charting.MarkerItem;
import com.ixvario.charting.CombinedChartRenderer2;
import com.ixvario.charting.TickerYAxisRenderer;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.AxisBase;
import com.ixvario.charting.components.LimitLine;
import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.listener.ChartTouchListener;
import com.ixvario.charting.listener.BarLineChartTouchListener;
import com.ixvario.market.livedata.TradingViewLiveData;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.IndicatorSetting;
import com.ixvario.market.model.MarkerBoardConfig;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.model.TradingViewChartProps;
import com.ixvario.market.model.TradingViewData;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.market.model.TradingViewWatermarkConfig;
import com.ixvario.util.AmountFormatter;
import com.ixvario.util.DateFormatter;
import com.ixvario.util.DisplayUtils;
import com.ixvario.util.NumberFormats;
import com.ixvario.util.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TradingViewWrapper {
    private FragmentActivity mContext;
    private TradingViewParam mParam;
    private TradingViewChartProps mChartProps;
    /**
     * Style 1 allows dragging and X scaling; any other value, including the default 0, turns both
     * off.
     */
    private int mChartStyle;
    /**
     * Newest data received, whether drawn or still waiting; the setters and the first layout
     * replay it, and its pre_has_more flag gates loading older candles.
     */
    private TradingViewData mLastKlineData;
    private TradingViewLiveData mTradingViewLiveData = new TradingViewLiveData();
    private ChartGestureAdapter mChartGestureListener;
    private CombinedChartRenderer mIndicatorRenderer;
    private ChartGestureListener mChartGestureListenerForScroll;
    private CombinedChartRenderer2 mTickerChartRenderer;
    private IndicatorSetting mIndicatorSetting;
    private LimitLine mCurrentPriceLine;
    private IndicatorLegend mIndicatorMarker;
    private ChartBindingBase mDataBinding;
    /**
     * Null until the chart's first layout; updateChartData draws nothing while it is null.
     */
    private KlineUpdater.ChartSize mChartSize = null;
    private IndicatorWrapper mIndicatorWrapper;
    private XAxisValueFormatter mXAxisValueFormatter = new XAxisValueFormatter();
    private TickerYAxisRenderer mTickerYAxisRenderer;

    private ChartMarkerView mMarkerView;

    private StateViewWrapper mStateViewWrapper;

    /**
     * Live price of the current pair; values at or below zero mean unknown and turn off both
     * candle snapping and the percent label.
     */
    private double mCurrentPrice = -1;

    private KlineUpdater mKlineUpdater;

    /**
     * The Y-axis formatter reads this field on every call, so replacing it in setPrecision changes
     * the labels without setting a new formatter.
     */
    private PrecisionInfo mPrecision = new PrecisionInfo();


    public TradingViewWrapper(FragmentActivity context) {
        // Inflated without a parent; getView returns the root for the caller to attach.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_trading_view, null, false);
        // Lets code that holds only the root view get back to this wrapper.
        mDataBinding.rootLayout.setTag(this);


        mContext = context;

        // Posted so it runs after layout, when the height is real; the pivot then sits at the
        // bottom-left corner for any scaling or rotation of the watermark.
        mDataBinding.watermark.post(new Runnable() {
            @Override
            public void run() {
                View watermark = mDataBinding.watermark;
                watermark.setPivotX(0);
                watermark.setPivotY(watermark.getHeight());
            }
        });


        mStateViewWrapper = new StateViewWrapper(mDataBinding.stateView,
                R.string.loading_candle_data_failed,
                R.string.kline_not_support);

        mIndicatorWrapper = new IndicatorWrapper();

        // initView must run first because it creates the renderer, legend, marker and current
        // price line passed to KlineUpdater, which would otherwise receive nulls.
        initView();
        mKlineUpdater = new KlineUpdater(mDataBinding.chart,
                mIndicatorRenderer,
                mIndicatorWrapper,
                mIndicatorMarker,
                mMarkerView,
                mStateViewWrapper,
                mCurrentPriceLine,
                mDataBinding);

        // Observing starts after the updater exists, because a SUCCESS result calls
        // updateChartData, which uses it.
        initViewModel(context);

        // Registers the one-shot layout listener that supplies the chart size.
        onParentSizeMeasured();

        mStateViewWrapper.setState(ChartState.LOADING);
    }

    public void setChartBoardConfig(MarkerBoardConfig config) {
        mMarkerView.applyConfig(config);
    }

    public void setWatermarkProps(TradingViewWatermarkConfig config) {
        config.applySetting(mDataBinding.watermark);
    }

    private void initView() {
        final CombinedChart chart = mDataBinding.chart;

        chart.setDescription(null);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(true);
        // Zero offsets let the plot fill the whole view.
        chart.setViewPortOffsets(0, 0, 0, 0);

        // The combined renderer draws the main chart and owns an accessory renderer for the lower
        // indicator band, kept in mIndicatorRenderer.
        mTickerChartRenderer = new CombinedChartRenderer2(chart, chart.getAnimator(), chart.getViewPortHandler());
        mIndicatorRenderer = mTickerChartRenderer.getAccessoryRenderer();
        chart.setRenderer(mTickerChartRenderer);

        mTickerYAxisRenderer = new TickerYAxisRenderer(chart, chart.getViewPortHandler(), chart.getAxisRight(), chart.getTransformer(YAxis.AxisDependency.RIGHT));
        chart.setRendererRightYAxis(mTickerYAxisRenderer);

        // The legend reads prices from the right axis and indicator values from the accessory
        // renderer's left axis; the main renderer draws it as an overlay.
        mIndicatorMarker = new IndicatorLegend(mDataBinding.chart);
        mIndicatorMarker.setLeftAxis(chart.getAxisRight());
        mIndicatorMarker.setRightAxis(mIndicatorRenderer.getLeftAxis());

        mTickerChartRenderer.setOverlay(mIndicatorMarker);


        // gestureStarted, translated and highlighted are flags of ChartGestureAdapter, set by its
        // super calls and by the overrides below; each override also forwards to the optional
        // scroll listener.
        mChartGestureListener = new ChartGestureAdapter() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureStart(me, lastPerformedGesture);

                if (mChartGestureListenerForScroll != null) {
                    mChartGestureListenerForScroll.onChartGestureStart(me, lastPerformedGesture);
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Restores drag after a long press turned it off, but only for style 1.
                if (mChartStyle == 1) {
                    chart.setDragEnabled(true);
                } else {
                    chart.setDragEnabled(false);
                }

                if (mChartGestureListenerForScroll != null) {
                    mChartGestureListenerForScroll.onChartGestureEnd(me, lastPerformedGesture);
                }

                super.onChartGestureEnd(me, lastPerformedGesture);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if (gestureStarted && mChartGestureListenerForScroll != null) {
                    mChartGestureListenerForScroll.onChartLongPressed(me);
                }

                // highlight only if this gesture has not dragged or highlighted yet
                if (!translated && !highlighted && gestureStarted) {
                    com.ixvario.charting.highlight.Highlight h = chart.getHighlightByTouchPoint(me.getX(), me.getY());
                    chart.highlightValue(h);
                    // Drag is turned off so moving the finger does not scroll while the highlight
                    // is shown; onChartGestureEnd turns it back on for style 1.
                    chart.setDragEnabled(false);
                }
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                super.onChartScale(me, scaleX, scaleY);

                // X values are candle indexes, so this fires when fewer than 20 candles lie left
                // of the view (for example lowest visible x of 12) and the server reported older
                // data. The next SUCCESS result hides the progress bar again.
                if (chart.getLowestVisibleX() < 20 &&
                        mLastKlineData != null && mLastKlineData.pre_has_more) {
                    mDataBinding.progressBar.setVisibility(View.VISIBLE);

                    mTradingViewLiveData.loadMoreOldData();
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Only the first translate of a gesture reaches the scroll listener.
                if (!translated) {
                    if (mChartGestureListenerForScroll != null) {
                        mChartGestureListenerForScroll.onChartTranslate(me, dX, dY);
                    }
                }

                translated = true;

                // Any drag clears the highlight.
                chart.highlightValue(null);

                // The threshold is tighter than for zoom: within 5 candles of the start, fling
                // deceleration stops so the chart does not run past the data while older candles
                // load.
                if (chart.getLowestVisibleX() < 5 &&
                        mLastKlineData != null && mLastKlineData.pre_has_more) {
                    if (mDataBinding.chart.getChartTouchListener() instanceof BarLineChartTouchListener) {
                        ((BarLineChartTouchListener) mDataBinding.chart.getChartTouchListener()).stopDeceleration();
                    }

                    mDataBinding.progressBar.setVisibility(View.VISIBLE);

                    mTradingViewLiveData.loadMoreOldData();
                }
            }

            @Override
            public void onChartHighlightDrag(MotionEvent e, com.ixvario.charting.highlight.Highlight h) {
                // Only the first highlight drag of a gesture reaches the scroll listener.
                if (!highlighted) {
                    if (mChartGestureListenerForScroll != null) {
                        mChartGestureListenerForScroll.onChartHighlightDrag(e, h);
                    }
                }

                highlighted = true;
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                super.onChartSingleTapped(me);

                // Taps outside a started gesture are ignored.
                if (!gestureStarted) {
                    return;
                }

                // A tap toggles the highlight: it shows the candle under the finger when none is
                // shown, and otherwise clears it.
                if (chart.getHighlighted() == null) {
                    com.ixvario.charting.highlight.Highlight h = chart.getHighlightByTouchPoint(me.getX(), me.getY());
                    chart.highlightValue(h);
                } else {
                    chart.highlightValue(null);
                }
            }
        };

        chart.setOnChartGestureListener(mChartGestureListener);


        final int xLabelColor = androidx.core.content.ContextCompat.getColor(mContext, R.color.chart_label);
        final int gridColor = androidx.core.content.ContextCompat.getColor(mContext, R.color.chart_gird);

        // Highlighting comes only from the tap and long-press handlers above, not from the chart's
        // own tap handling.
        chart.setHighlightPerTapEnabled(false);

        chart.setNoDataText(null);
        // The Y range follows the candles in view.
        chart.setAutoScaleMinMaxEnabled(true);

        // enable touch gestures
        if (mChartStyle == 1) {
            chart.setDragEnabled(true);
            chart.setScaleXEnabled(true);
        } else {
            chart.setDragEnabled(false);
            chart.setScaleXEnabled(false);
        }

        chart.setDoubleTapToZoomEnabled(false);

        chart.setDragDecelerationEnabled(true);
        chart.setHighlightPerDragEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Ten units of space on each side of the X range, and a minimum visible range of ten
        // units, keep zoom from showing fewer than ten candles.
        xAxis.setSpaceMin(10);
        xAxis.setSpaceMax(10);
        chart.setVisibleXRangeMinimum(10);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(gridColor);
        xAxis.setTextColor(xLabelColor);
        xAxis.setTextSize(9f);
        xAxis.setLabelCount(4);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(gridColor);
        xAxis.setGridLineWidth(1f);

        xAxis.setValueFormatter(mXAxisValueFormatter);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextSize(8f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGridColor(gridColor);
        rightAxis.setTextColor(xLabelColor);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setXOffset(-6);
        rightAxis.setGridLineWidth(1);
        // Price labels use the current pair's decimal precision.
        rightAxis.setValueFormatter((value, axis) -> NumberFormats.formatDecimal(value, mPrecision.precision));

        rightAxis.setDrawLimitLinesBehindData(true);
        // Dashed line at the current price; setPlacedOrderLines adds it back first, so it is kept.
        mCurrentPriceLine = new LimitLine();
        mCurrentPriceLine.setLineColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.chart_limit_line));
        mCurrentPriceLine.enableDashedLine(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(2), 0f);
        rightAxis.addLimitLine(mCurrentPriceLine);

        mTickerYAxisRenderer.setCurrentPriceLine(mCurrentPriceLine);

        // The left axis is hidden; volume values in the highlight labels are read through its
        // transformer, with no bottom space below zero.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setSpaceBottom(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setXOffset(0);

        // The marker shows the highlight labels, with the texts filled in by
        // HighlightLabelFormatter.
        mMarkerView = new ChartMarkerView(mDataBinding.klineMarker, chart);
        mMarkerView.setOffset(0f, DisplayUtils.dpToPx(14));
        mMarkerView.setCallback(new HighlightLabelFormatter());

        chart.setMarker(mMarkerView);

        mTickerChartRenderer.setLineColor(xLabelColor);
        mTickerChartRenderer.setPriceTextColor(xLabelColor);
    }

    /**
     * Fills the marker labels for a highlight: nothing on the left, the value at the touch height
     * on the right, and the candle time on the X axis. Each method returns true only when it
     * filled its text pair.
     */
    class HighlightLabelFormatter implements MarkerView.HighlightLabelCallback {

        public boolean setHighlightLabelLeft(final Entry e,
                                             final com.ixvario.charting.highlight.Highlight highlight,
                                             ConstraintTextPairBinding textPair) {
            return false;
        }

        @Override
        public boolean setHighlightLabelRight(final Entry e,
                                              final com.ixvario.charting.highlight.Highlight highlight,
                                              ConstraintTextPairBinding textPair) {

            // Band heights from ChartSize, from top to bottom: price band, X label strip, volume
            // band and indicator band.
            float priceChartHeight = mChartSize.klineTopSpace +
                    mChartSize.klineHeight +
                    mChartSize.klineBottomSpace;

            float bottomOffset = mChartSize.xLabelHeight;
            float volumeChartHeight = mChartSize.volHeight + mChartSize.volTextHeight;
            float moneyChartHeight = mChartSize.moneyBottomSpace + mChartSize.moneyHeight + mChartSize.moneyTopSpace;
            // startPos grows by the height of each disabled sub band, moving every band below it
            // upward in the checks.
            float startPos = 0;

            // disabled sub charts give their space to the price area
            if (!mIndicatorMarker.isSub1Enabled()) {
                startPos += volumeChartHeight;
            }

            if (!mIndicatorMarker.isSub2Enabled()) {
                startPos += moneyChartHeight;
            }

            // Example: with a price band of 300 and a disabled volume band of 80, touches above
            // 380 px read a price from the right axis.
            if (highlight.getYPx() < priceChartHeight + startPos) {
                double price = mDataBinding.chart
                        .getTransformer(YAxis.AxisDependency.RIGHT)
                        .getValuesByTouchPoint(0, highlight.getYPx()).y;

                textPair.tvText.setText(NumberFormats.formatDecimal(price, mPrecision.precision));

                if (mCurrentPrice > 0) {
                    // Distance from the live price in percent; a price of 110 against 100 gives
                    // 10, shown with a plus sign, while zero or negative values get no added sign.
                    double percent = (price - mCurrentPrice) * 100 / mCurrentPrice;
                    String format;

                    if (Double.compare(percent, 0) > 0) {
                        format = "+%s%%";
                    } else {
                        format = "%s%%";
                    }

                    String text = String.format(Locale.ENGLISH, format, NumberFormats.formatWithDefault(percent));

                    textPair.tvPercent.setText(text);
                    textPair.tvPercent.setVisibility(View.VISIBLE);
                } else {
                    textPair.tvPercent.setVisibility(View.GONE);
                }
                return true;
            } else {
                textPair.tvPercent.setVisibility(View.GONE);
            }

            // Touches in the X label strip get no label.
            if (highlight.getYPx() < priceChartHeight + startPos + bottomOffset) {
                return false;
            }

            // Sub-chart bands start below the space given to the price band above.

            if (mIndicatorMarker.isSub1Enabled() &&
                    highlight.getYPx() < priceChartHeight + bottomOffset + volumeChartHeight + startPos) {
                // volume
                double price = mDataBinding.chart
                        .getTransformer(YAxis.AxisDependency.LEFT)
                        .getValuesByTouchPoint(0, highlight.getYPx()).y;

                textPair.tvText.setText(AmountFormatter.formatCompact(price));
                return true;
            }

            // The indicator band is measured up from the chart bottom, so its top is chartHeight
            // minus its bottom space and height; touches between the volume band and that top get
            // no label.
            if (mIndicatorMarker.isSub2Enabled()) {
                float moneyChartTopPos = mChartSize.chartHeight -
                        mChartSize.moneyBottomSpace - mChartSize.moneyHeight;
                if (highlight.getYPx() < moneyChartTopPos) {
                    return false;
                }

                if (highlight.getYPx() < mChartSize.chartHeight) {
                    // Indicator values come from the accessory renderer's own transformer, not
                    // from the chart's axes.
                    double price = mIndicatorRenderer
                            .getLeftTransformer()
                            .getValuesByTouchPoint(0, highlight.getYPx()).y;

                    textPair.tvText.setText(NumberFormats.formatDecimal(price, mPrecision.precision));
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean setHighlightLabelX(final Entry e,
                                          final com.ixvario.charting.highlight.Highlight highlight,
                                          ConstraintTextPairBinding textPair) {
            // Entries without candle data get no time label.
            if (e == null || e.getData() == null) {
                return false;
            }

            HistoryPrice price = (HistoryPrice) e.getData();

            // Intervals ending in "d" show only a date, others show date and time; times are in
            // seconds, multiplied by 1000L into milliseconds as a long.
            if (mParam != null && mParam.getServerIntervalType().endsWith("d")) {
                textPair.tvText.setText(DateFormatter.formatDate(price.date * 1000L));
            } else {
                textPair.tvText.setText(DateFormatter.formatShortDateTime(price.date * 1000L));
            }

            return true;
        }
    }

    /**
     * Turns X values into candle times; X values are indexes into the list that updateChartData
     * sets.
     */
    class XAxisValueFormatter implements app.pelterio.ValueFormatter {
        private List<HistoryPrice> mHistoryPriceList;

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates, so 3.7 reads candle 3; indexes outside the list, or a missing
            // list, give an empty label.
            int index = (int) value;
            if (mHistoryPriceList == null || index < 0 || index >= mHistoryPriceList.size()) {
                return "";
            }

            try {
                if (mParam != null && mParam.interval.endsWith("d")) {
                    return DateFormatter.formatDate(mHistoryPriceList.get(index).date * 1000L);
                } else {
                    return DateFormatter.formatShortDateTime(mHistoryPriceList.get(index).date * 1000L);
                }
            } catch (Exception e) {
                return "";
            }
        }

        public void setHistoryPriceList(List<HistoryPrice> historyPriceList) {
            this.mHistoryPriceList = historyPriceList;
        }
    }

    private void initViewModel(FragmentActivity context) {
        mTradingViewLiveData.observe(context,
                (Resource<TradingViewData> rv) -> {
                    // Only LOADING and SUCCESS change the view; other states leave it as it is.
                    switch (rv.state) {
                        case LOADING:
                            mStateViewWrapper.setState(ChartState.LOADING);
                            break;
                        case SUCCESS:
                            // SUCCESS is shown only when updateChartData drew; data held back
                            // keeps the current state until a later update draws it.
                            if (updateChartData(rv.data)) {
                                mStateViewWrapper.setState(ChartState.SUCCESS);
                            }

                            // Hidden on every SUCCESS, which ends the load-more spinner even when
                            // drawing was held back.
                            if (mDataBinding.progressBar.getVisibility() != View.GONE) {
                                mDataBinding.progressBar.setVisibility(View.GONE);
                            }

                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Adds a listener that runs once, at the chart's next layout; each call adds another one.
     */
    public void onParentSizeMeasured() {
        mDataBinding.chart.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so later layout changes do not rebuild the sizes.
                v.removeOnLayoutChangeListener(this);

                mChartSize = new KlineUpdater.ChartSize(v.getHeight());

                mKlineUpdater.setChartSize(mChartSize);

                // Indicator band height is its top space, height and bottom space.
                float indicatorHeight = mChartSize.moneyBottomSpace +
                        mChartSize.moneyHeight +
                        mChartSize.moneyTopSpace;

                mIndicatorRenderer.setBarWidth(indicatorHeight);
                // Passes the indicator band's top edge and the space beneath it to the accessory
                // renderer.
                mIndicatorRenderer.setVerticalBounds(
                        mChartSize.chartHeight -
                                (mChartSize.moneyBottomSpace +
                                        mChartSize.moneyHeight),
                        mChartSize.moneyBottomSpace);

                // The main legend sits in the top space, and the indicator legend spans the bottom
                // band.
                mIndicatorMarker.setMainBounds(0, 0,
                        v.getWidth(), mChartSize.klineTopSpace);

                mIndicatorMarker.setSub2Bounds(
                        0, mChartSize.chartHeight - indicatorHeight,
                        v.getWidth(), mChartSize.chartHeight);

                // Draws data that arrived before the size was known.
                if (mLastKlineData != null) {
                    if (updateChartData(mLastKlineData)) {
                        mStateViewWrapper.setState(ChartState.SUCCESS);
                    }
                }
            }
        });
    }

    public ConstraintLayout getView() {
        return mDataBinding.rootLayout;
    }

    /**
     * Props must be non-null; they are shared with the indicator wrapper, updater and marker
     * before the redraw.
     */
    public void setChartProps(TradingViewChartProps props) {
        mChartProps = props;
        mIndicatorWrapper.setChartProps(props);
        mKlineUpdater.setChartProps(props);
        mMarkerView.setColors(mChartProps.colorIncrease, mChartProps.colorDecrease);

        mTickerChartRenderer.setLineColor(mChartProps.infoTextColor);
        mTickerChartRenderer.setPriceTextColor(mChartProps.infoTextColor);

        if (mLastKlineData != null) {
            updateChartData(mLastKlineData);
        }
    }

    public TradingViewParam getParam() {
        return mParam;
    }

    public void setParam(TradingViewParam param) {
        // A change of base or quote clears the live price, so the old pair's price neither snaps
        // candles nor feeds the percent label; mParam is null before the first call.
        if (mParam != null) {
            if (!mParam.base.equals(param.base) ||
                    !mParam.quote.equals(param.quote)) {
                mCurrentPrice = -1;
            }
        }

        mTradingViewLiveData.setParam(param);
        mParam = param;
    }

    /**
     * The gesture end handler reads mChartStyle to set drag, and the updater gets the style for
     * the redraw.
     */
    public void setChartStyle(int chartStyle) {
        mChartStyle = chartStyle;
        mKlineUpdater.setChartStyle(chartStyle);

        if (mLastKlineData != null) {
            updateChartData(mLastKlineData);
        }
    }

    /**
     * Each price update redraws the last data, so the newest candle snaps to the price.
     */
    public void setPrice(double price) {
        mCurrentPrice = price;

        if (mLastKlineData != null) {
            updateChartData(mLastKlineData);
        }
    }

    // 设置标签线
    public void setTickerLabels(List<MarkerItem> markers) {
        mTickerChartRenderer.setMarkers(markers);
    }

    // 设置指标参数
    public void setIndicatorSetting(IndicatorSetting setting) {
        // The first call always applies. Later calls apply only if main, sub1 or sub2 differ, or a
        // params field refers to another object.
        boolean changed = false;

        if (mIndicatorSetting != null) {
            if ((mIndicatorSetting.main != setting.main) ||
                    (mIndicatorSetting.sub1 != setting.sub1) ||
                    (mIndicatorSetting.sub2 != setting.sub2) ||
                    (mIndicatorSetting.maParams != setting.maParams) ||
                    (mIndicatorSetting.emaParams != setting.emaParams) ||
                    (mIndicatorSetting.bollParams != setting.bollParams)) {
                changed = true;
            }
        } else {
            changed = true;
        }

        if (!changed) {
            return;
        }

        mIndicatorSetting = setting;
        mIndicatorWrapper.setIndicatorSetting(setting);
        mIndicatorMarker.setSettings(setting);
        // The live data also gets the setting.
        mTradingViewLiveData.setIndicatorSetting(setting);
        if (mLastKlineData != null) {
            updateChartData(mLastKlineData);
        }
    }


    // K线数据
    public void updateKline(ArrayList<HistoryPrice> dataList) {
        // Live candles go to the live data, which delivers results through the observer.
        mTradingViewLiveData.updateWsLineData(dataList);
    }

    public void setPlacedOrderLines(List<LimitLine> lines) {
        final CombinedChart chart = mDataBinding.chart;
        YAxis rightAxis = chart.getAxisRight();
        // Clearing also removes the current price line, so it is added back first.
        rightAxis.removeAllLimitLines();
        rightAxis.addLimitLine(mCurrentPriceLine);
        // Sorts the caller's list in place by ascending price, so 12, 10, 11 are added as 10, 11,
        // 12; the list must be modifiable.
        Collections.sort(lines, (o1, o2) -> {
            if(o1.getLimit() == o2.getLimit()) {
                return 0;
            } else {
                return o1.getLimit() > o2.getLimit() ? 1 : -1;
            }
        });

        for (LimitLine line : lines) {
            rightAxis.addLimitLine(line);
        }

        chart.invalidate();
    }

    public void destroy() {
        // Stops observer callbacks for the activity.
        mTradingViewLiveData.removeObservers(mContext);
    }

    // 更新图表
    private boolean updateChartData(TradingViewData data) {
        boolean updated = true;

        // While a gesture runs or before the first layout, the data is only stored, to be drawn by
        // a later update.
        if (mChartGestureListener.isGestureStarted() ||
                mChartSize == null) {
            updated = false;
            mLastKlineData = data;
            return updated;
        }

        // snap the last candle to the live price when it is within 10%
        if (mCurrentPrice > 0) {
            if (data.history_price.size() > 0) {
                HistoryPrice price = data.history_price
                        .get(data.history_price.size() - 1);

                // Edits the newest candle in place. With a close of 100 and a live price of 105,
                // the gap of 5 is under 10, so the close becomes 105 and the high rises to 105 if
                // it was lower. A live price of 115 leaves the candle unchanged.
                if (Math.abs(price.close - mCurrentPrice) < price.close * 0.1) {
                    price.close = mCurrentPrice;

                    if (price.high < mCurrentPrice) {
                        price.high = mCurrentPrice;
                    }

                    if (price.low > mCurrentPrice) {
                        price.low = mCurrentPrice;
                    }
                }
            }
        }

        mMarkerView.setTradingParam(mParam);
        // Axis labels index into this list.
        mXAxisValueFormatter.setHistoryPriceList(data.history_price);

        if (!data.history_price.isEmpty()) {
            // The legend shows the newest candle, or nothing for an empty history.
            mIndicatorMarker.setPrice(data.history_price.get(data.history_price.size() - 1));
        } else {
            mIndicatorMarker.setPrice(null);
        }

        // The updater compares against the previous data, so mLastKlineData is replaced only
        // afterward.
        updated = mKlineUpdater.updateChart(data, mLastKlineData);
        mLastKlineData = data;

        return updated;
    }

    /**
     * The precision is shared with the legend, marker, axis renderer and chart renderer before the
     * redraw.
     */
    public void setPrecision(PrecisionInfo precisionInfo) {
        mPrecision = precisionInfo;

        mIndicatorMarker.setPrecisionInfo(mPrecision);

        mMarkerView.setPrecisionInfo(mPrecision);

        mTickerYAxisRenderer.setPrecisionInfo(mPrecision);

        mTickerChartRenderer.setPrecisionInfo(mPrecision);

        if (mLastKlineData != null) {
            updateChartData(mLastKlineData);
        }
    }
}
