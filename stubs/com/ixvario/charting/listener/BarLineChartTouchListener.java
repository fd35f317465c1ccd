// A stand-in for the chart engine's BarLineChartTouchListener, not the engine itself: drag pans
// and two fingers zoom along x; taps and long presses go to the chart's gesture listener.
package com.ixvario.charting.listener;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvario.charting.charts.BarLineChartBase;

public class BarLineChartTouchListener extends ChartTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final BarLineChartBase mChart;
    private final GestureDetector mGestureDetector;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mSavedMatrix = new Matrix();
    private int mTouchMode = NONE;
    private float mStartX;
    private float mStartY;
    private float mSavedDist;
    private float mMidX;

    public BarLineChartTouchListener(BarLineChartBase chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChartGestureListener l = mChart.getOnChartGestureListener();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && l != null) {
            mLastGesture = ChartGesture.NONE;
            l.onChartGestureStart(event, mLastGesture);
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mChart.getViewPortHandler().getMatrixTouch());
                mStartX = event.getX();
                mStartY = event.getY();
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && mChart.isScaleXEnabled()) {
                    mSavedMatrix.set(mChart.getViewPortHandler().getMatrixTouch());
                    mSavedDist = Math.abs(event.getX(0) - event.getX(1));
                    mMidX = (event.getX(0) + event.getX(1)) / 2f;
                    mTouchMode = mSavedDist > 10f ? ZOOM : NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == ZOOM && event.getPointerCount() >= 2) {
                    float dist = Math.abs(event.getX(0) - event.getX(1));
                    float scale = dist / mSavedDist;
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postScale(scale, 1f, mMidX, 0f);
                    mChart.getViewPortHandler().refresh(mMatrix);
                    mLastGesture = ChartGesture.X_ZOOM;
                    if (l != null) {
                        l.onChartScale(event, scale, 1f);
                    }
                    mChart.invalidate();
                } else if (mTouchMode == DRAG) {
                    performDrag(event, l);
                } else if (mTouchMode == NONE && mChart.isDragEnabled()
                        && Math.abs(event.getX() - mStartX) > 10f) {
                    mTouchMode = DRAG;
                    mLastGesture = ChartGesture.DRAG;
                    performDrag(event, l);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                if (l != null) {
                    l.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void performDrag(MotionEvent event, ChartGestureListener l) {
        float dX = event.getX() - mStartX;
        mMatrix.set(mSavedMatrix);
        mMatrix.postTranslate(dX, 0f);
        mChart.getViewPortHandler().refresh(mMatrix);
        if (l != null) {
            l.onChartTranslate(event, dX, 0f);
        }
        mChart.invalidate();
    }

    /** Flings are not carried on, so there is no motion to stop; a running drag ends here. */
    public void stopDeceleration() {
        mTouchMode = NONE;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        ChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null && mTouchMode == NONE) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        ChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        ChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
