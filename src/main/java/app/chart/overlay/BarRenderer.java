/*
 * Builds, for each x index, two polylines and one up/down bar into reusable Paths, then draws and
 * empties them in one pass. computePoints reads the index's Baseline array, which needs at least
 * four entries: entry 0 feeds the right line, entry 1 the left line, entry 2 the bar, and entry 3
 * marks the bar as highlighted when its value is positive. Data coordinates become pixels through
 * renderer.mapPoints with the entry's matrix. The paths keep their contents across computePoints
 * calls until drawContent draws and rewinds them. setupPaints colors the two lines from the series
 * of this renderer's type.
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
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class BarRenderer extends BaseRenderer<ChartView2> {

    /**
     * Draws the horizontal zero line across the full width of the bounds.
     */
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lineBPaint = new Paint();
    private final Paint lineAPaint = new Paint();
    /**
     * Bars are grouped by sign and highlight state so each group needs only one draw call; plain
     * bars are filled and highlighted bars are outlined.
     */
    private final Path positivePath = new Path();
    private final Path negativePath = new Path();
    private final Path highlightedPositivePath = new Path();
    private final Path highlightedNegativePath = new Path();

    private final Paint fillUpPaint = new Paint();
    private final Paint strokeUpPaint = new Paint();
    private final Paint fillDownPaint = new Paint();
    private final Paint strokeDownPaint = new Paint();
    /**
     * The left path is built from entry 1 and drawn with lineBPaint; the right path is built from
     * entry 0 and drawn with lineAPaint.
     */
    private final Path leftLinePath = new Path();
    private final Path rightLinePath = new Path();

    /**
     * Holds two x,y pairs: indices 0 and 1 are the left-line point and indices 2 and 3 are the
     * right-line point.
     */
    private final float[] lineCoords = new float[4];
    private final float[] axisCoords = new float[2];
    /**
     * Holds the bar as left, top, right and bottom; it is mapped to pixels in place.
     */
    private final float[] barCoords = new float[4];

    private ChartStyle config;
    private float halfWidth;

    public BarRenderer() {
        super(5);
    }

    @Override
    public void initialize(ChartView2 renderer, ChartEntry dataProvider) {
        super.initialize(renderer, dataProvider);
        config = (ChartStyle) renderer.getConfig();

        axisPaint.setColor(config.axisColor);
        axisPaint.setStrokeWidth(app.chart.ChartUtils.scaleByDensity(1f));
        axisPaint.setStyle(Paint.Style.FILL);

        lineAPaint.setStyle(Paint.Style.STROKE);
        lineAPaint.setStrokeWidth(app.chart.ChartUtils.scaleByDensity(1f));
        lineBPaint.setStyle(Paint.Style.STROKE);
        lineBPaint.setStrokeWidth(app.chart.ChartUtils.scaleByDensity(1f));
        fillUpPaint.setStyle(Paint.Style.FILL);
        // Fill and stroke for the same direction share one alpha-adjusted color, so a highlighted
        // bar differs only in being outlined instead of filled.
        fillUpPaint.setColor(ChartUtils.withAlpha(config.upColor,  config.fillAlpha));
        strokeUpPaint.setStyle(Paint.Style.STROKE);
        strokeUpPaint.setStrokeWidth(config.strokeWidth);
        strokeUpPaint.setColor(ChartUtils.withAlpha(config.upColor,  config.fillAlpha));
        fillDownPaint.setStyle(Paint.Style.FILL);
        fillDownPaint.setColor(ChartUtils.withAlpha(config.downColor, config.fillAlpha));
        strokeDownPaint.setStyle(Paint.Style.STROKE);
        strokeDownPaint.setStrokeWidth(config.strokeWidth);
        strokeDownPaint.setColor(ChartUtils.withAlpha(config.downColor, config.fillAlpha));
        // A stroke is centered on the path edge, so insetting a highlighted rectangle by half the
        // stroke width keeps its outline inside the bar's area.
        halfWidth = config.strokeWidth / 2;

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
        if (item == null || item.length < 4) {
            return;
        }
        // Missing or non-positive entry 3 means the bar is not highlighted.
        boolean _highlighted = item[3]!=null&&item[3].value>0;
        boolean lt = item[0] != null;
        boolean lb = item[1] != null;
        // Both line points sit at the column center, for example x 3.5 for index 3.
        lineCoords[0] = lineCoords[2] = xIndex + .5f;
        if (lt) {
            lineCoords[3] = item[0].value;
        }

        if (lb) {
            lineCoords[1] = item[1].value;
        }
        // Both pairs are mapped in place; when a line value is missing, its pair keeps stale
        // numbers but is never read.
        renderer.mapPoints(entry.getMatrix(), lineCoords);
        if (lt) {
            // The first point starts the path and later points extend it, so an index with a null
            // value is skipped and the line joins its neighbors directly.
            if (rightLinePath.isEmpty()) {
                rightLinePath.moveTo(lineCoords[2], lineCoords[3]);
            } else {
                rightLinePath.lineTo(lineCoords[2], lineCoords[3]);
            }
        }
        if (lb) {
            if (leftLinePath.isEmpty()) {
                leftLinePath.moveTo(lineCoords[0], lineCoords[1]);
            } else {
                leftLinePath.lineTo(lineCoords[0], lineCoords[1]);
            }
        }
        Baseline barItem = item[2];
        if (barItem == null) {
            return;
        }
        Path barPath;
        // A positive bar spans from its value down to zero and a negative bar from zero down to
        // its value; for example, value 2 gives data top 2 and bottom 0.
        if (barItem.value >= 0) {
            barPath = _highlighted ? highlightedPositivePath : positivePath;
            barCoords[1] = barItem.value;
            barCoords[3] = 0;
        } else {
            barPath = _highlighted ? highlightedNegativePath : negativePath;
            barCoords[1] = 0;
            barCoords[3] = barItem.value;
        }
        // unitScale insets both sides of the column; with unitScale 0.1, index 3 spans x 3.1 to
        // 3.9.
        barCoords[0] = xIndex + renderer.unitScale;
        barCoords[2] = xIndex + 1 - renderer.unitScale;
        renderer.mapPoints(entry.getMatrix(), barCoords);
        // keep very short bars at least one stroke width tall
        if( barCoords[3]-barCoords[1]<config.strokeWidth ){
            // The bar grows away from the zero line: a positive bar keeps its bottom and moves its
            // top up, so with stroke width 2 and a pixel bottom at 101, the top becomes 99; a
            // negative bar keeps its top and moves its bottom down.
            if(barItem.value>=0){
                barCoords[1]=barCoords[3];barCoords[1]-=config.strokeWidth;
            }else{
                barCoords[3]=barCoords[1];barCoords[3]+=config.strokeWidth;
            }
        }
        if(_highlighted){
            barCoords[0]+=halfWidth; barCoords[2]-=halfWidth; barCoords[1] += halfWidth; barCoords[3] -= halfWidth;
        }
        // Each bar is added to its group path, which collects every bar of the frame until
        // drawContent runs.
        barPath.addRect(barCoords[0], barCoords[1], barCoords[2], barCoords[3], Path.Direction.CW);


    }

    @Override
    public void drawContent(Canvas c, int start, int end, float[] unitSpace) {
        c.save();
        c.clipRect(bounds);
        // Maps data point (0, 0) to find the pixel y of the zero line.
        axisCoords[0]=axisCoords[1]=0;
        renderer.mapPoints(entry.getMatrix(),axisCoords);
        c.drawLine(bounds.left,axisCoords[1],bounds.right,axisCoords[1],axisPaint);
        positivePath.close();
        negativePath.close();
        highlightedPositivePath.close();
        highlightedNegativePath.close();
        // Negative bars are drawn before positive ones, and both lines are drawn last so they sit
        // on top of the bars.
        c.drawPath(negativePath,fillDownPaint);
        c.drawPath(highlightedNegativePath,strokeDownPaint);
        c.drawPath(positivePath,fillUpPaint);
        c.drawPath(highlightedPositivePath,strokeUpPaint);
        // Rewinding empties each path for the next frame while keeping its allocated storage.
        positivePath.rewind();
        highlightedPositivePath.rewind();
        negativePath.rewind();
        highlightedNegativePath.rewind();
        c.drawPath(leftLinePath, lineBPaint);
        c.drawPath(rightLinePath, lineAPaint);
        leftLinePath.rewind();
        rightLinePath.rewind();
        c.restore();

    }

    @Override
    public float[] getPadding(float w, float h) {
        return new float[]{0, 8, 8, 0};
    }

    @Override
    public void setupPaints() {
        BarChartData d = (BarChartData) renderer.getModel();
        ChartDataProvider data = (ChartDataProvider) d.getDataSource();
        ChartSeries category = data.getSeries(type);
        if (category == null) {
            return;
        }
        // Line colors are left unchanged unless the series has at least three items.
        if (category.items.length < 3) {
            return;
        }
        lineAPaint.setColor(category.items[0].color);
        lineBPaint.setColor(category.items[1].color);

    }

}
