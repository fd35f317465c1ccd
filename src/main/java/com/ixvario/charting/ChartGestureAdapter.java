/*
 * Base ChartGestureListener that tracks gesture progress in four protected flags. A gesture start
 * sets gestureStarted, a single tap sets singleTapped, and onChartGestureEnd clears all four.
 * Double-tap, fling and scale callbacks do nothing, so subclasses override only the events they
 * need. translated and highlighted are only ever cleared in this class, so a subclass must set
 * them.
 */
package com.ixvario.charting;

import android.view.MotionEvent;

import com.ixvario.charting.listener.ChartGestureListener;
import com.ixvario.charting.listener.ChartTouchListener;

public abstract class ChartGestureAdapter implements ChartGestureListener {
    protected boolean gestureStarted = false;
    protected boolean translated = false;
    protected boolean highlighted = false;
    protected boolean singleTapped = false;

    public boolean isGestureStarted(){
        return gestureStarted;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // The reset at every gesture end keeps the flags limited to the gesture in progress. A
        // subclass that overrides this method must call super to keep that behaviour.
        translated = false;
        highlighted = false;
        gestureStarted = false;
        singleTapped = false;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        gestureStarted = true;
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        singleTapped = true;
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }
}
