// A stand-in for the chart engine's LineChartRenderer, not the engine itself: straight or
// horizontal-bezier lines, no fill, no circles.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.LineDataSet;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    private LineData mLineData;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(BarLineChartBase chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Data drawn instead of the chart's line data. */
    public void setLineData(LineData lineData) {
        mLineData = lineData;
    }

    public LineData getLineData() {
        return mLineData != null ? mLineData : mChart.getLineData();
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = getLineData();
        if (lineData == null) {
            return;
        }
        int save = clip(c);
        for (LineDataSet set : lineData.getDataSets()) {
            if (set.getEntryCount() > 1) {
                drawDataSet(c, set);
            }
        }
        c.restoreToCount(save);
    }

    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        Transformer trans = getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        int count = dataSet.getEntryCount();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        boolean bezier = dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        for (int i = 1; i < count; i++) {
            float x = pts[i * 2];
            float y = pts[i * 2 + 1];
            if (bezier) {
                float prevX = pts[i * 2 - 2];
                float prevY = pts[i * 2 - 1];
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        mLinePaint.setColor(dataSet.getColor());
        mLinePaint.setStrokeWidth(dataSet.getLineWidth());
        c.drawPath(path, mLinePaint);
    }
}
