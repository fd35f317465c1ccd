/*
 * Prepares paints, text sizes and localized labels for a pair of bid and ask markers. bind casts
 * its arguments to ChartView2 and DepthModuleGroup and passes them to bindConfig. bindConfig sets
 * every paint from the KlineStyle, derives the half sizes and offsets, and measures both label
 * texts. updateLayout then takes the horizontal center of the inherited bounds, and drawContent
 * goes on only when both the bid and the ask baseline items are non-null.
 */
package chart.kline.render;

import app.chartutil.ChartUtils;
import app.chartutil.TypefaceHolder;

import model.Baseline;
import module.ChartEntry;
import module.DepthModuleGroup;
import renderer.BaseRenderer;
import style.KlineStyle;

import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import com.ixvario.kline.R;

/**
 * Renderer for bid and ask markers; the bid and ask label texts are measured when it is bound.
 */
public class BidAskMarkerRenderer extends BaseRenderer {
    /**
     * Bid text uses the upper color and ask text the lower color; the title paint and the stroked
     * line paint share the label color.
     */
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint bidPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint askPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Path linePath = new Path();
    private final Rect bidBounds = new Rect();
    private final Rect askBounds = new Rect();

    private float valueTextSize;
    private float halfValueTextSize;
    private float labelTextSize;
    private float gap;
    private float halfLabelTextSize;
    private float topOffset;
    private float halfLineWidth;
    private float centerX;

    private int spacing;
    private Baseline bidItem;
    private Baseline askItem;

    private String bidLabel;

    private String askLabel;

    private KlineStyle config;

    public BidAskMarkerRenderer() {
        super(4);
    }

    @Override
    public void prepare(int limit, int extent, int range, float[] area) {
        ((ChartView2) renderer).getModel();
        // Always ends in a NullPointerException.
        throw null;
    }

    @Override
    public void drawContent(Canvas canvas, int limit, int extent, float[] area) {
        // Both baseline items must be set; if either is null nothing is drawn.
        if (askItem != null && bidItem != null) {
            // The color is a boxed Integer that may be null, so it is unboxed only after the
            // check.
            Integer bidColor = bidItem.color;
            if (bidColor != null) {
                bidColor.intValue();
            }

            ((ChartView2) renderer).getModel();
            long askTimestamp = askItem.unscaled;
            long bidTimestamp = bidItem.unscaled;
            // Always ends in a NullPointerException.
            throw null;
        }
    }

    @Override
    public void bind(AbstractChartRenderer style, ChartEntry model) {
        bindConfig((ChartView2) style, (DepthModuleGroup) model);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // Midpoint of the bounds, read after the base layout step: left 20 and right 220 give 20 +
        // 100 = 120.
        centerX = bounds.left + (bounds.right - bounds.left) / 2.0F;
    }

    /**
     * Copies text labels and colors from the configuration.
     */
    public void bindConfig(ChartView2 context, DepthModuleGroup model) {
        super.bind(context, model);
        config = (KlineStyle) context.getConfig();
        titlePaint.setTypeface(TypefaceHolder.primaryTypeface);
        titlePaint.setTextSize(config.labelTextSize);
        titlePaint.setColor(config.labelColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(config.borderWidth);
        linePaint.setColor(config.labelColor);
        bidPaint.setColor(config.upperColor);
        bidPaint.setStyle(Paint.Style.FILL);
        bidPaint.setTextSize(config.labelTextSize);
        askPaint.setColor(config.lowerColor);
        askPaint.setStyle(Paint.Style.FILL);
        askPaint.setTextSize(config.labelTextSize);
        // Label texts come from string resources, so they follow the resource configuration in
        // effect.
        bidLabel = config.resources.getString(R.string.wk_bid);
        askLabel = config.resources.getString(R.string.wk_ask);
        // gap and spacing are fixed at 10 and do not depend on the config.
        gap = 10.0F;
        spacing = 10;
        labelTextSize = config.labelTextSize;
        halfLabelTextSize = labelTextSize / 2.0F;
        valueTextSize = config.labelTextSize;
        halfValueTextSize = valueTextSize / 2.0F;
        // Label text size plus 30: a size of 24 gives a top offset of 54 and half sizes of 12.
        topOffset = labelTextSize + 30.0F;
        halfLineWidth = config.borderWidth / 2.0F;
        // Measured last, after the bid and ask paints have their text size, so the bounds match
        // the size used for drawing.
        ChartUtils.measureBounds(bidPaint, bidBounds, bidLabel);
        ChartUtils.measureBounds(askPaint, askBounds, askLabel);
    }
}
