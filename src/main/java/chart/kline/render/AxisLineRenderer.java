/*
 * Keeps four anti-aliased paints styled from a KlineStyle and passes binding and extent sizing on
 * to two optional markers. bind casts its renderer argument to ChartView2 and hands off to
 * bindConfig, which must run before any paint or config is used. bindConfig performs the base
 * binding, reads the style, sets the paints and then binds each non-null marker with the same
 * context and model. computeExtent folds each marker's four extent values into the inherited
 * extentBuffer, keeping the larger value per slot. drawMarkers acts only while the view reports an
 * active touch.
 */
package chart.kline.render;

import app.chartutil.ChartUtils;

import marker.AxisLabelMarker;
import module.ChartEntry;
import renderer.BaseRenderer;
import style.KlineStyle;

import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.wk.chart.drawing.child.AxisTextMarker;

/**
 * Renderer for axis line paints and the optional text and label markers, whose extents it
 * merges into its own.
 */
public class AxisLineRenderer extends BaseRenderer {
    /**
     * The two band paints take a color blended from the upper or lower color with fillStart and
     * the band width; the two line paints take the plain colors and the line width. All four are
     * set in bindConfig.
     */
    private final Paint upperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint upperLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final float[] pointBuffer = new float[2];

    /**
     * Either marker may be null; each use below checks before calling it.
     */
    private final AxisTextMarker textMarker;
    private final AxisLabelMarker lineMarker;

    private KlineStyle config;

    public AxisLineRenderer(AxisTextMarker textMarker, AxisLabelMarker lineMarker) {
        super(4);
        this.textMarker = textMarker;
        this.lineMarker = lineMarker;
    }

    /**
     * Runs only while the user is touching the view.
     */
    @Override
    public void drawMarkers(Canvas canvas) {
        // The inherited renderer is cast to ChartView2, so it must be one; with no touch in
        // progress the method returns without drawing.
        if (((ChartView2) renderer).isTouching()) {
            float touchX = ((ChartView2) renderer).getTouchPoint()[0];
            ((ChartView2) renderer).getModel();
            ((ChartView2) renderer).getModel();
            // Always ends in a NullPointerException.
            throw null;
        }
    }

    @Override
    public void bind(AbstractChartRenderer style, ChartEntry model) {
        bindConfig((ChartView2) style, model);
    }

    /**
     * Per-slot maximum over both markers: with extentBuffer at {0, 0, 0, 0}, a text marker extent
     * {5, 0, 12, 0} and a line marker extent {3, 8, 0, 0} give {5, 8, 12, 0}. Nothing in this
     * method lowers a slot.
     */
    @Override
    public float[] computeExtent(float width, float height) {
        if (textMarker != null) {
            float[] baseline = textMarker.computeExtent(width, height);
            extentBuffer[0] = Math.max(extentBuffer[0], baseline[0]);
            extentBuffer[1] = Math.max(extentBuffer[1], baseline[1]);
            extentBuffer[2] = Math.max(extentBuffer[2], baseline[2]);
            extentBuffer[3] = Math.max(extentBuffer[3], baseline[3]);
        }
        if (lineMarker != null) {
            float[] baseline = lineMarker.computeExtent(width, height);
            extentBuffer[0] = Math.max(extentBuffer[0], baseline[0]);
            extentBuffer[1] = Math.max(extentBuffer[1], baseline[1]);
            extentBuffer[2] = Math.max(extentBuffer[2], baseline[2]);
            extentBuffer[3] = Math.max(extentBuffer[3], baseline[3]);
        }
        return extentBuffer;
    }

    public void bindConfig(ChartView2 context, ChartEntry model) {
        super.bind(context, model);
        config = (KlineStyle) context.getConfig();
        upperPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        upperPaint.setColor(ChartUtils.blend(config.upperColor, config.fillStart));
        upperPaint.setStrokeWidth(config.bandWidth);
        lowerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowerPaint.setColor(ChartUtils.blend(config.lowerColor, config.fillStart));
        lowerPaint.setStrokeWidth(config.bandWidth);
        upperLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        upperLinePaint.setColor(config.upperColor);
        upperLinePaint.setStrokeWidth(config.lineWidth);
        lowerLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowerLinePaint.setColor(config.lowerColor);
        lowerLinePaint.setStrokeWidth(config.lineWidth);
        // Only dashMode 2 adds a dash effect, 10 units on and 5 off from phase 0, and only to the
        // two band paints, which share the one effect object; the line paints stay solid.
        if (config.dashMode == 2) {
            DashPathEffect effect = new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F);
            upperPaint.setPathEffect(effect);
            lowerPaint.setPathEffect(effect);
        }

        if (textMarker != null) {
            textMarker.bind(context, model);
        }

        if (lineMarker != null) {
            lineMarker.bind(context, model);
        }
    }

}
