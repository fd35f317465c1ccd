/*
 * Draws an upper and a lower band path, each filled with a vertical gradient and then outlined.
 * bindConfig sets the stroke paints from the KlineStyle. updateLayout reads that config to rebuild
 * both gradient shaders and the widened horizontal limits for the current bounds. drawContent
 * draws whatever the two paths hold and then rewinds them, so they start empty for the next frame.
 */
package chart.kline.render;

import app.chartutil.ChartUtils;

import module.ChartEntry;
import module.DepthModuleGroup;
import renderer.BaseRenderer;
import style.KlineStyle;

import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Renderer that draws two band outlines and fills them with vertical gradient shaders.
 */
public class GradientBandRenderer extends BaseRenderer {
    private final Paint upperStrokePaint = new Paint();
    private final Paint lowerStrokePaint = new Paint();
    private final Paint upperFillPaint = new Paint();
    private final Paint lowerFillPaint = new Paint();

    private final Path upperPath = new Path();
    private final Path lowerPath = new Path();

    private final float[] pointBuffer = new float[2];

    private float offset;
    private float leftBound;
    private float rightBound;

    private KlineStyle config;
    private int selectedIndex = -1;

    public GradientBandRenderer() {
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
        // Clipping to bounds keeps fills and outlines inside the chart area; restore removes the
        // clip for later drawing.
        canvas.save();
        canvas.clipRect(bounds);
        // Fills go first so the outlines are drawn on top of them.
        canvas.drawPath(upperPath, upperFillPaint);
        canvas.drawPath(lowerPath, lowerFillPaint);
        canvas.drawPath(upperPath, upperStrokePaint);
        canvas.drawPath(lowerPath, lowerStrokePaint);

        upperPath.rewind();
        lowerPath.rewind();
        canvas.restore();
    }

    @Override
    public void bind(AbstractChartRenderer style, ChartEntry model) {
        bindConfig((ChartView2) style, (DepthModuleGroup) model);
    }

    /**
     * Rebuilds the gradient shaders based on the current bounds and configuration.
     */
    @Override
    public void updateLayout() {
        super.updateLayout();
        // The entry is cast to DepthModuleGroup, so the bound model must be one.
        offset = ((DepthModuleGroup) entry).getWidth();

        // Bounds widened by the band width on each side: left 0, right 300 and band width 2 give
        // -2 and 302.
        leftBound = bounds.left - config.bandWidth;
        rightBound = bounds.right + config.bandWidth;
        // The gradient runs from top to bottom at x 0, so it varies only vertically, from the
        // color blended with fillStart to the one blended with fillEnd. It is rebuilt here so it
        // follows the new height, and the fill paints keep the default FILL style.
        upperFillPaint.setShader(new LinearGradient(0.0F, bounds.top, 0.0F, bounds.bottom,
                new int[]{ChartUtils.blend(config.upperColor, config.fillStart), ChartUtils.blend(config.upperColor, config.fillEnd)},
                null, Shader.TileMode.REPEAT));
        lowerFillPaint.setShader(new LinearGradient(0.0F, bounds.top, 0.0F, bounds.bottom,
                new int[]{ChartUtils.blend(config.lowerColor, config.fillStart), ChartUtils.blend(config.lowerColor, config.fillEnd)},
                null, Shader.TileMode.REPEAT));
    }

    /**
     * Captures configuration values that control stroke widths and colors.
     */
    public void bindConfig(ChartView2 context, DepthModuleGroup model) {
        super.bind(context, model);
        config = (KlineStyle) context.getConfig();
        upperStrokePaint.setStrokeWidth(config.bandWidth);
        upperStrokePaint.setColor(config.upperColor);
        upperStrokePaint.setStyle(Paint.Style.STROKE);
        lowerStrokePaint.setStrokeWidth(config.bandWidth);
        lowerStrokePaint.setColor(config.lowerColor);
        lowerStrokePaint.setStyle(Paint.Style.STROKE);
    }
}
