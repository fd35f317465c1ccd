/*
 * Adds one circle per x index at the column center, using the first Baseline of this renderer's
 * type, then strokes and empties the circles in drawContent. The shape string selects one of three
 * paths: "1", "2", or anything else, including null. Each path is stroked with its own paint. The
 * circle's y can be stretched around the vertical center of the bounds by the scale that
 * ScaleUtils reports for the context. The paths keep their circles across computePoints calls
 * until drawContent rewinds them.
 */
package app.chart.overlay;

import A5.BarChartData;
import style.ChartStyle;
import renderer.BaseRenderer;
import model.Baseline;
import model.Candle;
import module.ChartEntry;
import chart.marker.ScaleUtils;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class DotRenderer extends BaseRenderer<ChartView2> {
    private final Paint paintA = new Paint();
    private final Paint paintB = new Paint();
    private final Paint gridPaint = new Paint();
    private final Path typeOnePath = new Path();
    private final Path defaultPath = new Path();
    private final Path typeTwoPath = new Path();
    /**
     * Holds the same point twice, so applyPhaseScale can scale indices 1 and 3 in the same way it
     * does for other renderers.
     */
    private final float[] pointBuffer = new float[4];

    private ChartStyle config;
    private float radius;
    private float halfStroke;

    public DotRenderer() {
        super(14);
    }

    @Override
    public void initialize(ChartView2 renderer, ChartEntry dataProvider) {
        super.initialize(renderer, dataProvider);
        config = (ChartStyle) renderer.getConfig();
        paintA.setStyle(Paint.Style.STROKE);
        paintA.setStrokeWidth(config.strokeWidth);
        paintA.setColor(config.upColor);
        paintB.setStyle(Paint.Style.STROKE);
        paintB.setStrokeWidth(config.strokeWidth);
        paintB.setColor(config.downColor);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(config.strokeWidth);
        gridPaint.setColor(Color.GRAY);
        // Subtracting half the stroke from the radius puts the stroke's outer edge at pointSize/2;
        // with pointSize 8 and stroke 2, the circle radius is 3 and its outer edge is at 4.
        halfStroke = config.strokeWidth / 2;
        radius = config.pointSize / 2;

    }

    @Override
    public void draw(Canvas c, int offset, int count, float[] unitSpace) {
        drawContent(c, offset, count, unitSpace);
    }

    @Override
    public boolean clipsToBounds() {
        return true;
    }

    @Override
    public void computePoints(int selected, int unitSpaceOffset, int xIndex, float[] unitSpace) {
        BarChartData d = (BarChartData) renderer.getModel();
        Candle c = (Candle) d.getCandle(xIndex);
        Baseline[] item = c.getLines(type);
        if (item == null || item.length == 0) {
            return;
        }
        Baseline dotItem = item[0];
        // Calling equals on the literal sends a null shape to the default path.
        Path dotPath = "2".equals(dotItem.shape) ? typeTwoPath : ("1".equals(dotItem.shape) ? typeOnePath : defaultPath);
        pointBuffer[0] = xIndex + .5f;
        pointBuffer[1] = dotItem.value;
        pointBuffer[2] = pointBuffer[0];
        pointBuffer[3] = pointBuffer[1];
        renderer.mapPoints(entry.getMatrix(), pointBuffer);

applyPhaseScale(pointBuffer);
        float cx = pointBuffer[0];
        float cy = pointBuffer[1];
        float drawRadius = radius - halfStroke;
        // A stroke wider than the point would give a negative radius, so it is clamped to zero.
        if (drawRadius < 0f) {
            drawRadius = 0f;
        }

        dotPath.addCircle(cx, cy, drawRadius, Path.Direction.CW);
    }

    /**
     * Does nothing without a renderer or context, or when the scale is exactly 1; otherwise both y
     * values are scaled around the vertical center of the bounds.
     */
    private void applyPhaseScale(float[] points) {
        if( renderer==null||renderer.getContext()==null){
            return;
        }
        float scale = ScaleUtils.INSTANCE.getScale(renderer.getContext());
        if ( scale == 1f) {
            return;
        }
        float baseline = bounds.centerY();
        points[1]= ScaleUtils.INSTANCE.scaleValue(points[1], baseline, scale);
        points[3]= ScaleUtils.INSTANCE.scaleValue(points[3], baseline, scale);
    }

    @Override
    public void drawContent(Canvas c, int start, int end, float[] points) {
        c.save();
        c.clipRect(bounds);
        defaultPath.close();
        typeOnePath.close();
        typeTwoPath.close();
        // Default dots use the down color, shape "1" uses the up color and shape "2" uses gray.
        c.drawPath(defaultPath,paintB);
        c.drawPath(typeOnePath,paintA);
        c.drawPath(typeTwoPath,gridPaint);
        defaultPath.rewind();
        typeOnePath.rewind();
        typeTwoPath.rewind();
        c.restore();
    }
}
