// A stand-in for the chart engine's YAxisRenderer, not the engine itself: evenly spaced labels and
// grid lines, and the axis's limit lines.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvario.charting.components.LimitLine;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.Utils;
import com.ixvario.charting.utils.ViewPortHandler;

import java.util.List;

public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Labels run from the axis maximum down to the height the axis's offset ratio leaves free. */
    public void computeAxis() {
        float min = mYAxis.axisMinimum + mYAxis.axisRange * mYAxis.getOffsetRatio();
        float max = mYAxis.axisMaximum;
        int count = mYAxis.getLabelCount();
        mYAxis.entries = new float[count];
        float step = (max - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            mYAxis.entries[i] = min + step * i;
        }
        mYAxis.entryCount = count;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabels()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean right = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float x;
        if (right == inside) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            x = (right ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft()) + mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            x = (right ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft()) - mYAxis.getXOffset();
        }
        int last = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.entryCount : mYAxis.entryCount - 1;
        float[] pos = new float[2];
        for (int i = 0; i < last; i++) {
            pos[1] = mYAxis.entries[i];
            mTrans.pointValuesToPixel(pos);
            c.drawText(mYAxis.getFormattedLabel(i), x, pos[1] - Utils.dpToPx(2f), mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLines()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        float[] pos = new float[2];
        for (int i = 0; i < mYAxis.entryCount; i++) {
            pos[1] = mYAxis.entries[i];
            mTrans.pointValuesToPixel(pos);
            c.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mGridPaint);
        }
    }

    public void renderLimitLines(Canvas c) {
        List<LimitLine> lines = mYAxis.getLimitLines();
        float[] pos = new float[2];
        for (LimitLine line : lines) {
            if (!line.isEnabled()) {
                continue;
            }
            pos[1] = line.getLimit();
            mTrans.pointValuesToPixel(pos);
            drawLimitLine(c, line, pos[1]);
        }
    }

    protected void drawLimitLine(Canvas c, LimitLine line, float y) {
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(line.getLineColor());
        mLimitLinePaint.setStrokeWidth(line.getLineWidth());
        mLimitLinePaint.setPathEffect(line.getDashPathEffect());
        Path path = new Path();
        path.moveTo(mViewPortHandler.contentLeft(), y);
        path.lineTo(mViewPortHandler.contentRight(), y);
        c.drawPath(path, mLimitLinePaint);
        mLimitLinePaint.setPathEffect(null);
    }
}
