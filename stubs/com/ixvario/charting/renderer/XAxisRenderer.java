// A stand-in for the chart engine's XAxisRenderer, not the engine itself: labels and grid lines
// at whole-number steps of the visible x range.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.utils.MPPointD;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();
    private float mLabelOffset = 0f;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Moves the axis line by this many pixels from the bottom of the content. */
    public void setLabelOffset(float offset) {
        mLabelOffset = offset;
    }

    public void computeAxis() {
        MPPointD low = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
        MPPointD high = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
        float min = (float) low.x;
        float max = (float) high.x;
        int count = mXAxis.getLabelCount();
        float interval = (float) Math.max(1, Math.ceil((max - min) / count));
        float first = (float) (Math.ceil(min / interval) * interval);
        int n = 0;
        for (float v = first; v <= max; v += interval) {
            n++;
        }
        mXAxis.entries = new float[n];
        for (int i = 0; i < n; i++) {
            mXAxis.entries[i] = first + i * interval;
        }
        mXAxis.entryCount = n;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabels()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                ? mViewPortHandler.contentBottom() - mXAxis.getYOffset()
                : mViewPortHandler.contentTop() + mXAxis.getYOffset() + mAxisLabelPaint.getTextSize();
        float[] pos = new float[2];
        for (int i = 0; i < mXAxis.entryCount; i++) {
            pos[0] = mXAxis.entries[i];
            pos[1] = 0;
            mTrans.pointValuesToPixel(pos);
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.entries[i], mXAxis);
            if (label != null && !label.isEmpty()) {
                c.drawText(label, pos[0], y, mAxisLabelPaint);
            }
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLines()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] pos = new float[2];
        for (int i = 0; i < mXAxis.entryCount; i++) {
            pos[0] = mXAxis.entries[i];
            pos[1] = 0;
            mTrans.pointValuesToPixel(pos);
            c.drawLine(pos[0], mViewPortHandler.contentTop(), pos[0], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLine()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        float y = mViewPortHandler.contentBottom() + mLabelOffset;
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
