// Stand-in for the K-line engine's base layer of a module, not the engine's own class: the
// candles of the main pane and the volume bars of the volume pane, in the rise/fall colours.
package app.chart.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import A5.BarChartData;
import chartrender.AbstractChartRenderer;
import model.Candle;
import renderer.BaseChartRenderer;
import style.ChartStyle;

public class BaseModule extends BaseChartRenderer<AbstractChartRenderer> {
    private final Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path upPath = new Path();
    private final Path downPath = new Path();
    private final Path upWicks = new Path();
    private final Path downWicks = new Path();
    private final float[] points = new float[4];

    @Override
    public void setupPaints() {
        ChartStyle style = renderer.getConfig();
        upPaint.setColor(style.upColor);
        downPaint.setColor(style.downColor);
        upPaint.setStrokeWidth(Math.max(1f, style.strokeWidth));
        downPaint.setStrokeWidth(Math.max(1f, style.strokeWidth));
    }

    @Override
    public void computePoints(int selected, int start, int index, float[] extremes) {
        Candle candle = ((BarChartData) renderer.getModel()).getCandle(index);
        if (candle == null) {
            return;
        }
        boolean up = candle.close.value >= candle.open.value;
        float inset = renderer.unitScale;
        if (entry.getType() == 1) {
            points[0] = index + inset;
            points[1] = Math.max(candle.open.value, candle.close.value);
            points[2] = index + 1 - inset;
            points[3] = Math.min(candle.open.value, candle.close.value);
            renderer.mapPoints(entry.getMatrix(), points);
            (up ? upPath : downPath).addRect(points[0], points[1], points[2], Math.max(points[3], points[1] + 1), Path.Direction.CW);
            points[0] = points[2] = index + 0.5f;
            points[1] = candle.high.value;
            points[3] = candle.low.value;
            renderer.mapPoints(entry.getMatrix(), points);
            Path wicks = up ? upWicks : downWicks;
            wicks.moveTo(points[0], points[1]);
            wicks.lineTo(points[2], points[3]);
        } else if (entry.getType() == 10) {
            points[0] = index + inset;
            points[1] = candle.volume.value;
            points[2] = index + 1 - inset;
            points[3] = 0;
            renderer.mapPoints(entry.getMatrix(), points);
            (up ? upPath : downPath).addRect(points[0], points[1], points[2], points[3], Path.Direction.CW);
        }
    }

    @Override
    public void drawContent(Canvas canvas, int start, int end, float[] extremes) {
        canvas.save();
        canvas.clipRect(bounds);
        upPaint.setStyle(Paint.Style.STROKE);
        downPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(upWicks, upPaint);
        canvas.drawPath(downWicks, downPaint);
        upPaint.setStyle(Paint.Style.FILL);
        downPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(upPath, upPaint);
        canvas.drawPath(downPath, downPaint);
        canvas.restore();
        upPath.rewind();
        downPath.rewind();
        upWicks.rewind();
        downWicks.rewind();
    }
}
