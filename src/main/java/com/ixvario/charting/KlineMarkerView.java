/*
 * Shows a candle's detail panel (time, open, high, low, close, volume, change and change rate) for
 * the highlighted chart entry. It also paints two small value labels onto the chart canvas: one at
 * the highlight's x position and one at the chart's left or right edge. refreshContent fills the
 * panel, sizes the labels and stores the highlight; draw then paints the labels from that
 * highlight and makes the panel visible. A draw listener set in the constructor hides the panel
 * after any draw in which nothing is highlighted, and tapping the panel clears the highlight.
 * Pair, precision and colours come from setters and are read at refresh time.
 */
package com.ixvario.charting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.ixvario.R;
import com.ixvario.charting.charts.Chart;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.listener.OnDrawListener;
import com.ixvario.charting.utils.MPPointD;
import com.ixvario.charting.utils.MPPointF;
import com.ixvario.databinding.ChartMarkerTextBinding;
import com.ixvario.databinding.LayoutKlineMarkerBinding;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.util.Commons;
import com.ixvario.util.DateFormatter;
import com.ixvario.util.NumericUtil;
import com.ixvario.util.PrecisionUtils;
import com.ixvario.util.ScreenUtil;

public class KlineMarkerView extends BaseMarker<LayoutKlineMarkerBinding> {
    /**
     * Colours for the change and change-rate text. Both stay 0 until setTickerColor is called, and
     * a non-negative change uses colorIncreasing.
     */
    private int colorIncreasing = 0;
    private int colorDecreasing = 0;

    /**
     * Highlight from the last refreshContent call; drawXLabel and drawYLabel do nothing while it
     * is null.
     */
    private Highlight mHighlight;
    /**
     * Top edge, in chart pixels, at which drawXLabel paints the x label; it is set from outside
     * through setXLabelY.
     */
    private float mXLabelY = 0;

    /**
     * Starts as an empty pair so refreshContent can read its fields before setExchangePair is
     * called.
     */
    private TradingViewParam mPair = new TradingViewParam();
    private CombinedChart mChart;

    /**
     * Gap kept between the highlight point and the y label when deciding whether that label fits
     * on the right edge.
     */
    private final float minDistance = ScreenUtil.dp2px(10);


    /**
     * k线使用的精度
     */
    private PrecisionInfo mPrecision = new PrecisionInfo();

    public KlineMarkerView(LayoutKlineMarkerBinding dataBinding, final CombinedChart chart) {
        super(dataBinding, chart);
        mChart = chart;

        // The label bindings are inflated with the chart for layout params but are not attached,
        // so the view tree never lays them out. refreshTextContent must therefore measure and lay
        // them out before they can be drawn.
        mXAxisBinding = DataBindingUtil.inflate(LayoutInflater.from(chart.getContext()), R.layout.chart_marker_text, mChart, false);
        mYAxisBinding = DataBindingUtil.inflate(LayoutInflater.from(chart.getContext()), R.layout.chart_marker_text, mChart, false);
        mYAxisBinding.rootLayout.setBackgroundResource(R.drawable.bg_marker_right);

        // The renderer calls onDrawFinished after each data draw. When the chart has no highlight
        // left, the panel is hidden so it does not outlive the selection.
        mChart.setOnDrawListener(new OnDrawListener() {
            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                if (mChart.getHighlighted() == null || mChart.getHighlighted().length == 0) {
                    hide();
                }
            }

            @Override
            public void onEntryAdded(Entry e) {

            }

            @Override
            public void onEntryMoved(Entry e) {

            }
        });

        // Clearing the chart's highlight makes the next draw report no highlight, which hides the
        // panel through the listener above.
        mRootView.setOnClickListener(v -> mChart.highlightValue(null));

        //国际化需要用的context
        Context marketContext = Commons.wrapContext(chart.getContext());
        Resources resources = marketContext.getResources();
        // Titles are written once here; refreshContent only writes the value fields.
        mDataBinding.open.tvTitle.setText(resources.getText(R.string.market_open));
        mDataBinding.high.tvTitle.setText(resources.getText(R.string.market_high));
        mDataBinding.low.tvTitle.setText(resources.getText(R.string.market_low));
        mDataBinding.close.tvTitle.setText(resources.getText(R.string.market_close));
        mDataBinding.vol.tvTitle.setText(resources.getText(R.string.market_vol));
        mDataBinding.change.tvTitle.setText(resources.getText(R.string.market_change_value));
        mDataBinding.changePercent.tvTitle.setText(resources.getText(R.string.market_change_rate));
    }

    public void setTickerColor(int colorIncreasing, int colorDecreasing) {
        this.colorIncreasing = colorIncreasing;
        this.colorDecreasing = colorDecreasing;
    }

    public void setPrecision(PrecisionInfo precision) {
        this.mPrecision = precision;
    }


    /**
     * Places the panel in the half opposite the highlight. A point left of centre puts the panel
     * against the right edge, 40 dp in; otherwise it sits 6 dp from the left edge. Subtracting
     * posX turns that absolute x into an offset from the point, so the panel stays put within a
     * half. E.g. with chart width 1000, panel width 300, 40 dp as 120 px and posX 200, x = 580 +
     * mOffset.x - 200, and the panel is drawn at 580 + mOffset.x. With no chart the offset is
     * zero.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = new MPPointF();
        Chart chart = getChart();
        if (null == chart) {
            return offset;
        }
        offset.x = posX < chart.getWidth() / 2 ? chart.getWidth() - mRootView.getWidth() - ScreenUtil.dp2px(40) : ScreenUtil.dp2px(6);
        offset.x += mOffset.x - posX;
        offset.y = mOffset.y - posY;
        return offset;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The highlight is stored before the entry is checked, so the axis labels follow the new
        // highlight even when the entry has no HistoryPrice and all text, labels included, keeps
        // its previous content.
        mHighlight = highlight;
        Object tag = entry.getData();
        if (tag == null || !(tag instanceof HistoryPrice)) {
            return;
        }
        HistoryPrice data = (HistoryPrice) tag;
        // The date is scaled by 1000 to milliseconds for the formatter.
        mDataBinding.tvTime.setText(DateFormatter.to_year_minute_week(data.date * 1000L));  // 时间
        // A zero or negative volume shows "-". Otherwise the number is followed by the base
        // currency's display name, falling back to base when the display name is empty.
        if (data.volume > 0) {
            String currencyName = mPair.baseDisplay;
            if (TextUtils.isEmpty(currencyName)) {
                currencyName = mPair.base;
            }
            mDataBinding.vol.tvValue.setText(String.format("%s %s", NumericUtil.toStringValue(data.volume), currencyName));   // vol
        } else {
            mDataBinding.vol.tvValue.setText("-");
        }
        // Prices are rounded to mPrecision.precision and followed by the quote currency.
        mDataBinding.high.tvValue.setText(String.format("%s %s", PrecisionUtils.precise(data.high, mPrecision.precision), mPair.quote));  //high
        mDataBinding.low.tvValue.setText(String.format("%s %s", PrecisionUtils.precise(data.low, mPrecision.precision), mPair.quote));   //low
        mDataBinding.open.tvValue.setText(String.format("%s %s", PrecisionUtils.precise(data.open, mPrecision.precision), mPair.quote));
        mDataBinding.close.tvValue.setText(String.format("%s %s", PrecisionUtils.precise(data.close, mPrecision.precision), mPair.quote));


        //———————————————————change rate————————————————————
        double difference = data.close - data.open;
        String pre100 = "";
        int color = colorDecreasing;
        // A zero change counts as rising: it gets colorIncreasing and a "+" prefix. Only a
        // negative change gets colorDecreasing and no prefix. E.g. open 100 and close 95 give a
        // difference of -5 and a rate of -5 before percentage formatting.
        if (Double.compare(difference, .0) >= 0) {   // 上涨
            color = colorIncreasing;
            pre100 = "+";
        }
        mDataBinding.changePercent.tvValue.setTextColor(color);
        // The rate is relative to open, (close - open) * 100 / open, with a literal percent sign
        // appended.
        mDataBinding.changePercent.tvValue.setText(String.format("%s%s%%", pre100, PrecisionUtils.precisePercentage(difference * 100 / data.open)));

        //———————————————————change value————————————————————
        mDataBinding.change.tvValue.setTextColor(color);
        mDataBinding.change.tvValue.setText(String.format("%s%s %s", pre100, PrecisionUtils.precise(difference, mPrecision.precision), mPair.quote));

        // Without a label provider both axis labels are hidden; otherwise each label's visibility
        // follows whether the provider filled it for this entry.
        if (mHighlightLabel == null) {
            mXAxisBinding.getRoot().setVisibility(View.GONE);
            mYAxisBinding.getRoot().setVisibility(View.GONE);
        } else {
            refreshTextContent(mXAxisBinding, mHighlightLabel.setHighlightLabelX(entry, highlight, mXAxisBinding));
            refreshTextContent(mYAxisBinding, mHighlightLabel.setHighlightLabelRight(entry, highlight, mYAxisBinding));
        }
    }


    /**
     * 刷新内容
     */
    private void refreshTextContent(@NonNull ChartMarkerTextBinding binding, boolean result) {
        // Measuring with UNSPECIFIED gives the label its natural size, and layout at 0,0 fixes the
        // width and height that drawXLabel and drawYLabel read for centring and clamping. A label
        // left hidden is skipped by both.
        if (!result) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            binding.getRoot().measure(measureSpec, measureSpec);
            int wid = binding.getRoot().getMeasuredWidth();
            int hei = binding.getRoot().getMeasuredHeight();
            binding.getRoot().layout(0, 0, wid, hei);
        }
    }


    public void setExchangePair(TradingViewParam pair) {
        mPair = pair;
    }

    public void setXLabelY(float y) {
        this.mXLabelY = y;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Only the two axis labels are painted onto the chart canvas; the panel itself is shown by
        // making the root view visible.
        drawXLabel(canvas);
        drawYLabel(canvas);
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏mark
     */
    public void hide() {
        // The check leaves an already hidden panel untouched on the many draws that call this.
        if (mRootView.getVisibility() != View.GONE) {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * 绘制横坐标位置数据
     */
    private ChartMarkerTextBinding mXAxisBinding;

    public void drawXLabel(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        if (mXAxisBinding.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }
        // The highlight's values are mapped through the right-axis transformer to get the pixel x
        // on which the label is centred.
        MPPointD pt = mChart.getTransformer(YAxis.AxisDependency.RIGHT).getPixelForValues(mHighlight.getX(), mHighlight.getY());
        float width = mXAxisBinding.getRoot().getWidth();
        float left = (float) pt.x - width / 2;
        // Keeps the label inside the chart. E.g. width 80 and pt.x 20 give left -20, moved to 0;
        // on a 1000 px chart, pt.x 990 gives 950 + 80 > 1000, so left becomes 920.
        if (left < 0) {
            left = 0;
        } else if (left + width > mChart.getWidth()) {
            left = mChart.getWidth() - width;
        }
        draw(canvas, mXAxisBinding, left, mXLabelY);
    }

    /**
     * 绘制竖坐标
     */
    private ChartMarkerTextBinding mYAxisBinding;

    public void drawYLabel(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        if (mYAxisBinding.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }
        // 左侧是否绘制yLabel
        int wid = mYAxisBinding.getRoot().getWidth();
        float left;
        // The y label normally sits on the right edge. If the highlight x plus the label width
        // plus minDistance reaches the chart width, the label moves to the left edge with the
        // left-facing background. E.g. chart 1000, label 100, minDistance 30 px: xPx 880 gives
        // 1010, so left edge; xPx 800 gives 930, so it is drawn at 900.
        float xPx = mHighlight.getXPx() + wid + minDistance;
        float chartWid = mChart.getWidth();
        if (xPx >= chartWid) {
            mYAxisBinding.rootLayout.setBackgroundResource(R.drawable.bg_marker_left);
            left = 0;
        } else {
            mYAxisBinding.rootLayout.setBackgroundResource(R.drawable.bg_marker_right);
            left = mChart.getWidth() - wid;
        }
        // Centres the label vertically on the highlight y and clamps it to the chart height, as
        // drawXLabel does horizontally.
        float top = mHighlight.getYPx() - mYAxisBinding.getRoot().getHeight() / 2;
        if (top < 0) {
            top = 0;
        } else if (top + mYAxisBinding.getRoot().getHeight() > mChart.getHeight()) {
            top = mChart.getHeight() - mYAxisBinding.getRoot().getHeight();
        }
        draw(canvas, mYAxisBinding, left, top);
    }

    public void draw(Canvas canvas, ChartMarkerTextBinding binding, float left, float top) {
        // Translation is scoped with save and restoreToCount so the label offset does not shift
        // whatever the chart draws next.
        int checkpointSave = canvas.save();
        canvas.translate(left, top);
        binding.getRoot().draw(canvas);
        canvas.restoreToCount(checkpointSave);
    }
}
