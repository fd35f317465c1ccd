/*
 * Shows a card with open, high, low, close, change, change rate and, in one trading mode, volume
 * for the highlighted candle. It also paints two small labels directly onto the chart canvas.
 * refreshContent fills the card from the entry's HistoryPrice data, then asks the callback whether
 * to fill each label and measures the visible ones. draw then paints one label at the highlight's
 * x position and the other beside its y position, and lifts the card into view. The chart's draw
 * listener hides the card once no highlight remains, and tapping the card clears the highlight.
 */
package com.ixvario.charting;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixvario.R;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.data.Entry;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.MarkerBoardConfig;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.market.model.TradingViewParam;
import com.ixvario.util.AmountFormatter;
import com.ixvario.util.CommonUtils;
import com.ixvario.util.DateFormatter;
import com.ixvario.util.DisplayUtils;
import com.ixvario.util.NumberFormats;
import app.binding.ConstraintTextPairBinding;
import app.binding.MarkerCardBinding;

public class ChartMarkerView extends MarkerView {

    private CombinedChart chart;
    private ConstraintTextPairBinding leftMarker;
    private ConstraintTextPairBinding rightMarker;
    /**
     * Up and down colours stay 0, which is transparent in Android, until setColors is called.
     */
    private int upColor = 0;
    private int downColor = 0;
    /**
     * Vertical pixel position of the label drawn at the highlight's x. Set through setLabelY.
     */
    private float labelY = 0;
    /**
     * Highlight passed to the last refreshContent call. The label drawing methods do nothing while
     * it is null.
     */
    private com.ixvario.charting.highlight.Highlight highlight;
    /**
     * Read on each refresh. combineType 1 switches on the volume row and the unit suffixes.
     */
    private TradingViewParam tradingParam = new TradingViewParam();
    /**
     * Gap in pixels that is added to the label width when deciding whether the right-hand label
     * fits right of the highlight.
     */
    private final float markerOffset = DisplayUtils.dpToPx(10);
    /**
     * precision gives the decimal places for every price shown on the card.
     */
    private PrecisionInfo precisionInfo = new PrecisionInfo();


    public ChartMarkerView(MarkerCardBinding binding, CombinedChart chart) {
        super(binding, chart);
        this.chart = chart;
        // Both labels are inflated without attaching them to the chart. The chart never lays them
        // out, so layoutMarker has to measure them and drawMarkerAt has to paint them by hand.
        leftMarker = DataBindingUtil.inflate(LayoutInflater.from(chart.getContext()), R.layout.chart_marker_text, chart, false);
        rightMarker = DataBindingUtil.inflate(LayoutInflater.from(chart.getContext()), R.layout.chart_marker_text, chart, false);
        // The right-hand label starts with the right-rounded background. drawRightMarker switches
        // it on every draw, depending on where the label fits.
        rightMarker.container.setBackgroundResource(R.drawable.bg_marker_right);

        this.chart.setOnDrawListener(new com.ixvario.charting.listener.OnDrawListener() {
            @Override
            public void onDrawFinished(DataSet set) {
                // CombinedChartRenderer2 calls this with null after each data draw. A missing or
                // empty highlight array therefore hides the card on the next frame.
                if (ChartMarkerView.this.chart.getHighlighted() == null || ChartMarkerView.this.chart.getHighlighted().length == 0) {
                    hide();
                }
            }
        });



        // A tap on the card removes the highlight. The listener above then hides the card on the
        // next data draw.
        this.root.setOnClickListener(this::onMarkerClick);

        // 全语言兼容
        Resources resource = CommonUtils.wrapContextWithLocale(chart.getContext()).getResources();
        // Titles are set once here from the locale-wrapped resources. The values beside them are
        // rewritten on every refresh.
        binding.markerSix.title.setText(resource.getText(R.string.market_open));
        binding.markerFour.title.setText(resource.getText(R.string.market_high));
        binding.markerFive.title.setText(resource.getText(R.string.market_low));
        binding.markerThree.title.setText(resource.getText(R.string.market_close));
        binding.markerSeven.title.setText(resource.getText(R.string.market_vol));
        binding.markerOne.title.setText(resource.getText(R.string.market_change_value));
        binding.markerTwo.title.setText(resource.getText(R.string.market_change_rate));
    }

    private void setMarkerVisible(boolean visible) {
        MarkerCardBinding markerCardBinding = ((MarkerCardBinding)this.binding);

        // When the binding has no card view, visibility is left as it is.
        if (markerCardBinding.cardView == null) {
            return;
        }

        markerCardBinding.cardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onMarkerClick(View v) {
        chart.highlightValue(null);
    }

    /**
     * Visibility comes from the callback's return value. A visible label gets its natural size and
     * is laid out at the origin; without this, getWidth and getHeight would stay 0 and the
     * clamping in the draw methods would be wrong.
     */
    private void layoutMarker(ConstraintTextPairBinding marker, boolean visible) {
        if (visible) {
            marker.getRoot().setVisibility(View.VISIBLE);
            // A size of 0 with UNSPECIFIED lets the view take the size its content wants. The same
            // spec is used for both width and height.
            int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            marker.getRoot().measure(measureWidth, measureWidth);
            int width = marker.getRoot().getMeasuredWidth();
            marker.getRoot().layout(0, 0, width, marker.getRoot().getMeasuredHeight());
        } else {
            marker.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshContent(Entry e, com.ixvario.charting.highlight.Highlight highlight) {
        this.highlight = highlight;
        Object data = e.getData();
        // Entries without HistoryPrice data return early. The card and labels then keep whatever
        // the previous refresh put in them.
        if (data == null || !(data instanceof HistoryPrice)) {
            return;
        }
        HistoryPrice item = (HistoryPrice) data;
        ((MarkerCardBinding)this.binding).tvTime.setText(DateFormatter.formatDateTimeWithWeekday(item.date * 1000L));
        // Example: open 100, close 103 gives diff 3. That selects upColor and a "+" prefix, and a
        // rate of 100 * 3 / 100 = 3 shown with a trailing "%". A diff of exactly 0 also counts as
        // up.
        double diff = item.close - item.open;
        int color = Double.compare(diff, 0) >= 0 ? upColor : downColor;
        String symbol = Double.compare(diff, 0) >= 0 ? "+" : "";
        ((MarkerCardBinding)this.binding).markerTwo.value.setTextColor(color);
        ((MarkerCardBinding)this.binding).markerTwo.value.setText(String.format("%s%s%%", symbol, NumberFormats.formatWithDefault(100d * diff / item.open)));
        ((MarkerCardBinding)this.binding).markerOne.value.setTextColor(color);

        // Mode 1 shows the volume row and appends the quote unit to every price. Any other value
        // hides volume and shows bare numbers.
        if (tradingParam.combineType == 1) {
            ((MarkerCardBinding)this.binding).markerSeven.getRoot().setVisibility(View.VISIBLE);
            // Zero or negative volume shows "-". Otherwise the unit is baseDisplay, falling back
            // to base when baseDisplay is empty or null.
            if (item.volume > 0) {
                String base = tradingParam.baseDisplay;
                if (TextUtils.isEmpty(base)) {
                    base = tradingParam.base;
                }
                ((MarkerCardBinding)this.binding).markerSeven.value.setText(String.format("%s %s", AmountFormatter.formatCompact(item.volume), base));
            } else {
                ((MarkerCardBinding)this.binding).markerSeven.value.setText("-");
            }
            ((MarkerCardBinding)this.binding).markerFour.value.setText(String.format("%s %s", NumberFormats.formatDecimal(item.high, precisionInfo.precision), tradingParam.quoteDisplay));
            ((MarkerCardBinding)this.binding).markerFive.value.setText(String.format("%s %s", NumberFormats.formatDecimal(item.low, precisionInfo.precision), tradingParam.quoteDisplay));
            ((MarkerCardBinding)this.binding).markerSix.value.setText(String.format("%s %s", NumberFormats.formatDecimal(item.open, precisionInfo.precision), tradingParam.quoteDisplay));
            ((MarkerCardBinding)this.binding).markerThree.value.setText(String.format("%s %s", NumberFormats.formatDecimal(item.close, precisionInfo.precision), tradingParam.quoteDisplay));
            ((MarkerCardBinding)this.binding).markerOne.value.setText(String.format("%s%s %s", symbol, NumberFormats.formatDecimal(diff, precisionInfo.precision), tradingParam.quoteDisplay));
        } else {
            ((MarkerCardBinding)this.binding).markerSeven.getRoot().setVisibility(View.GONE);
            ((MarkerCardBinding)this.binding).markerFour.value.setText(String.format("%s", NumberFormats.formatDecimal(item.high, precisionInfo.precision)));
            ((MarkerCardBinding)this.binding).markerFive.value.setText(String.format("%s", NumberFormats.formatDecimal(item.low, precisionInfo.precision)));
            ((MarkerCardBinding)this.binding).markerSix.value.setText(String.format("%s", NumberFormats.formatDecimal(item.open, precisionInfo.precision)));
            ((MarkerCardBinding)this.binding).markerThree.value.setText(String.format("%s", NumberFormats.formatDecimal(item.close, precisionInfo.precision)));
            ((MarkerCardBinding)this.binding).markerOne.value.setText(String.format("%s%s", symbol, NumberFormats.formatDecimal(diff, precisionInfo.precision)));
        }
        // Without a callback both labels are hidden and nothing is measured. draw then skips them
        // because they are not VISIBLE.
        if (callback == null) {
            leftMarker.getRoot().setVisibility(View.GONE);
            rightMarker.getRoot().setVisibility(View.GONE);
            return;
        }
        // The callback fills the label bindings and returns whether each label should be shown.
        layoutMarker(leftMarker, callback.setHighlightLabelX(e, highlight, leftMarker));
        layoutMarker(rightMarker, callback.setHighlightLabelRight(e, highlight, rightMarker));
    }


    /**
     * Both labels are painted onto the chart canvas first. The card is then moved 80dp up and
     * shown; hide later restores the translation to 0.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // 画X轴位置的标签
        drawLeftMarker(canvas);

        // 画右侧标签
        drawRightMarker(canvas);

        root.setTranslationY(DisplayUtils.dpToPx(-80));
        root.setVisibility(View.VISIBLE);
    }

    /**
     * 在指定位置绘制标签
     * @param drawTarget 绘制目标
     * @param view 将要绘制的视图
     * @param x x相对坐标
     * @param y y相对坐标
     */
    public void drawMarkerAt(Canvas drawTarget, ConstraintTextPairBinding view, float x, float y) {
        // Saving and restoring around the translate lets the view draw in its own coordinates at
        // (x, y) without moving later drawing on the same canvas.
        int saveId = drawTarget.save();
        drawTarget.translate(x, y);
        view.getRoot().draw(drawTarget);
        drawTarget.restoreToCount(saveId);
    }


    public void drawLeftMarker(Canvas canvas) {
        if (highlight != null && leftMarker.getRoot().getVisibility() == View.VISIBLE ) {
            // The pixel x comes from the right-axis transformer for the highlight's value
            // coordinates. Only pos.x is used, and the vertical position is labelY.
            com.ixvario.charting.utils.MPPointD pos = chart.getTransformer(YAxis.AxisDependency.RIGHT).getPixelForValues(highlight.getX(), highlight.getY());
            float leftMarkerWidth = leftMarker.getRoot().getWidth();
            final float offset = leftMarkerWidth / 2f;
            // The label is centred on pos.x, then clamped to the chart width. Example: width 80 at
            // pos.x 20 gives -20, which is clamped to 0.
            float drawX = (float)pos.x - offset;

            if (drawX < 0) {
                drawX = 0;
            } else if (drawX + leftMarkerWidth > chart.getWidth()) {
                drawX = chart.getWidth() - leftMarkerWidth;
            }
            drawMarkerAt(canvas, leftMarker, drawX, labelY);
        }
    }

    public void drawRightMarker(Canvas canvas) {
        if (highlight != null && rightMarker.getRoot().getVisibility() == View.VISIBLE ) {
            int markerWidth = rightMarker.getRoot().getWidth();
            // When highlight.getXPx() plus the label width plus markerOffset reaches the chart width,
            // the label goes to x 0. Otherwise it sits flush against the right edge.
            float drawX;

            // 右侧放不下时画在左边，圆角改为左侧
            if (highlight.getXPx() + markerWidth + markerOffset >= chart.getWidth()) {
                // The same binding is reused each frame, so the background must be set in both
                // branches.
                rightMarker.container.setBackgroundResource(R.drawable.bg_marker_left);
                drawX = 0;
            } else {
                drawX = chart.getWidth() - markerWidth;
                rightMarker.container.setBackgroundResource(R.drawable.bg_marker_right);
            }

            // 垂直方向以高亮线为中心，并限制在图表范围内
            float drawY = highlight.getYPx() - rightMarker.getRoot().getHeight() / 2;

            // Example: chart height 400, YPx 390, label height 30 gives 375. Its bottom at 405
            // exceeds 400, so it is moved to 370.
            if (drawY >= 0) {
                drawY = highlight.getYPx() - rightMarker.getRoot().getHeight() / 2;

                if (drawY + rightMarker.getRoot().getHeight() > chart.getHeight()) {
                    drawY = chart.getHeight() - rightMarker.getRoot().getHeight();
                }
            } else {
                drawY = 0;
            }

            drawMarkerAt(canvas, rightMarker, drawX, drawY);
        }
    }


    /**
     * Acts only when the card is not already gone. It also resets the translation that draw sets.
     */
    public void hide() {
        if (root.getVisibility() != View.GONE) {
            root.setVisibility(View.GONE);
            root.setTranslationY(DisplayUtils.dpToPx(0));
        }
    }

    public void applyConfig(MarkerBoardConfig config) {
        // Only the type "none" hides the card. Any other value, including null, shows it.
        setMarkerVisible(!"none".equals(config.type));
    }

    /**
     * Takes effect on the next refreshContent, which decides row visibility and unit text from it.
     */
    public void setTradingParam(TradingViewParam tradingParam) {
        this.tradingParam = tradingParam;
    }

    public void setPrecisionInfo(PrecisionInfo precisionInfo) {
        this.precisionInfo = precisionInfo;
    }

    /**
     * Used on the next refresh to colour the change and change-rate values.
     */
    public void setColors(int upColor, int downColor) {
        this.upColor = upColor;
        this.downColor = downColor;
    }

    /**
     * Pixel y at which the label at the highlight's x position is drawn.
     */
    public void setLabelY(float labelY) {
        this.labelY = labelY;
    }
}
