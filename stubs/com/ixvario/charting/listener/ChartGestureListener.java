// A stand-in for the chart engine's ChartGestureListener, not the engine itself.
package com.ixvario.charting.listener;

import android.view.MotionEvent;

import com.ixvario.charting.highlight.Highlight;

public interface ChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);

    void onChartHighlightDrag(MotionEvent me, Highlight h);
}
