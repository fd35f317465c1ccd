/*
 * Draws one polyline per item of this type's series. setupPaints must run first, because it
 * creates the per-line paints, paths and hidden flags, and computePoints returns early while
 * linePaths is null. computePoints appends one mapped point per line for each x index. drawContent
 * refreshes the colors, draws a middle guide line for some types, and then draws and rewinds every
 * path. At the selected index, a line whose value there is zero or null is marked hidden, and
 * drawContent skips it.
 */
package app.chart.overlay;

import A5.BarChartData;
import style.ChartStyle;
import provider.ChartDataProvider;
import renderer.BaseRenderer;
import model.Baseline;
import model.Candle;
import model.ChartSeries;
import module.ChartEntry;
import app.chart.ChartUtils;
import chart.marker.ScaleUtils;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class LineRenderer extends BaseRenderer<ChartView2> {

    private final Paint paint = new Paint();
    private final float[] point = new float[2];
    private final float[] tmpPoint = new float[2];
    /**
     * linePaints, linePaths and segmentHidden are parallel arrays that setupPaints allocates
     * together with one slot per series item.
     */
    private Paint[] linePaints;

    private ChartStyle config;
    /**
     * Holds one flag per line; the flags are recomputed only when computePoints visits the
     * selected index.
     */
    private boolean[] segmentHidden;
    private Path[] linePaths;
    public LineRenderer(int type) {
        super(type);
    }

    // chart types whose y values are stretched by the context scale
    private boolean isScaledMode() {
        return type == 8 || type == 9 || type == 11;
    }

    @Override
    public void initialize(ChartView2 renderer, ChartEntry dataProvider) {
        super.initialize(renderer, dataProvider);
        config = (ChartStyle) renderer.getConfig();
        paint.setColor(config.axisColor);
        paint.setStrokeWidth(ChartUtils.scaleByDensity(1f));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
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
        Candle entry = (Candle) d.getCandle(xIndex);
        Baseline[] dots = entry.getLines(type);
        if (dots == null || linePaths == null) {
            return;
        }
        // Dots beyond the number of paths are ignored, and paths beyond the number of dots get no
        // point for this index.
        int n = Math.min(dots.length, linePaths.length);
        // At the selected index, every line is first marked hidden and the loop below shows the
        // ones with a nonzero value. When the dot count differs from the flag count, this reset is
        // skipped and the flags keep their earlier values.
        if( segmentHidden!=null&& segmentHidden.length==n) {
            for (int i = 0; i < n; i++) {
                if( xIndex==selected){
                    segmentHidden[i]=true;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            Baseline dot = dots[i];
            // A null dot skips this index, so that line connects its neighbors directly.
            if (dot == null) {
                continue;
            }
            point[0] = xIndex + .5f;
            point[1] = dot.value;
            if(segmentHidden!=null&& xIndex==selected){
                if(dot.value!= 0) {
                    segmentHidden[i]=false;
                }
            }
            renderer.mapPoints(this.entry.getMatrix(), point);
            // Only types 8, 9 and 11 have their y values stretched around the vertical center of
            // the bounds.
            if (isScaledMode() && renderer.getContext() != null) {
                float scale = ScaleUtils.INSTANCE.getScale(renderer.getContext());
                if (scale != 1f) {
                    float baseline = bounds.centerY();
                    point[1] = ScaleUtils.INSTANCE.scaleValue(point[1], baseline, scale);
                }
            }

            Path path = linePaths[i];
            if (path.isEmpty()) {
                path.moveTo(this.point[0], this.point[1]);
            } else {
                path.lineTo(this.point[0], this.point[1]);
            }
        }

    }

    @Override
    public void drawContent(Canvas c, int start, int end, float[] unitSpace) {

        if (linePaints == null) {
            return;
        }
        ChartDataProvider data = (ChartDataProvider) ((BarChartData) renderer.getModel()).getDataSource();
        ChartSeries category = data.getSeries(type);
        if (category == null) {
            return;
        }
        // Colors are copied from the series on every draw, so color changes take effect without
        // recreating the paints.
        for (int j = 0; j < linePaints.length; j++) {
            linePaints[j].setColor(category.items[j].color);
        }
        c.save();
        c.clipRect(bounds);
        // For types 6, 7 and 13, a guide line is drawn at the midpoint of the unitSpace y range;
        // for example, 0 and 100 give 50 in data units. The x value is irrelevant because the line
        // spans the bounds.
        if (type == 6 || type == 7 || type == 13) {

            tmpPoint[0] = 0;
            tmpPoint[1] =(unitSpace[1]+unitSpace[3])/2;
            renderer.mapPoints(entry.getMatrix(), tmpPoint);
            c.drawLine(bounds.left, tmpPoint[1], bounds.right, tmpPoint[1], paint);
        }
        for (int i = 0; i < linePaints.length; i++) {
            // A hidden line's path is still rewound, so its points do not carry over into the next
            // frame.
            if(segmentHidden!=null&&segmentHidden[i]){
                linePaths[i].rewind();
                continue;
            }
            c.drawPath(linePaths[i], linePaints[i]);
            linePaths[i].rewind();
        }

        c.restore();

    }

    @Override
    public void setupPaints() {
        BarChartData d = (BarChartData) renderer.getModel();
        final ChartDataProvider data = (ChartDataProvider) d.getDataSource();
        ChartSeries category = data.getSeries(type);
        if (category == null) {
            return;
        }
        // New arrays are allocated only when the item count changes; otherwise the existing paints
        // and paths are kept.
        if (linePaints != null && linePaints.length == category.items.length) {
            return;
        }
        linePaints = new Paint[category.items.length];
        linePaths = new Path[linePaints.length];
        segmentHidden = new boolean[category.items.length];
        for (int i = 0; i < category.items.length; i++) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ChartUtils.scaleByDensity(1f));
            paint.setColor(category.items[i].color);
            linePaints[i] = paint;
            linePaths[i] = new Path();
        }
    }
}
