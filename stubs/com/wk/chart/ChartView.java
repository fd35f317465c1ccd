// Stand-in for the K-line engine's chart view (com.wk.chart.ChartView), not the engine's own
// class: a View that lays out and draws its render object (chartrender.ChartView2) over the
// adapter's candles, redraws when the adapter changes, and turns taps, long presses and drags
// into candle selection and scrolling.
package com.wk.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wk.chart.enumeration.RenderModel;

import A5.AbstractDataSeries;
import A5.BarChartData;
import chartrender.ChartView2;
import drawing.DrawingLayer;
import interaction.InteractiveHandler;
import module.ChartEntry;
import style.ChartStyle;

public class ChartView extends View {
    private final ChartView2 render;
    private final String chartTag;
    private final float initialZoom;
    private final GestureDetector gestures;
    private RenderModel renderModel = RenderModel.CANDLE;
    private AbstractDataSeries adapter;
    private InteractiveHandler interactiveHandler;
    private DrawingLayer drawing;
    private boolean yAxisScaleEnabled = true;

    public ChartView(Context context, AttributeSet attrs, int defStyleRes, String tag) {
        super(context, attrs, 0, defStyleRes);
        this.chartTag = tag;
        ChartStyle style = new ChartStyle(context);
        this.initialZoom = style.getScaleFactor();
        this.render = new ChartView2(style, new android.graphics.RectF());
        this.gestures = new GestureDetector(context, new Gestures());
    }

    public ChartView2 getRender() {
        return render;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public InteractiveHandler getInteractiveHandler() {
        return interactiveHandler;
    }

    public void setInteractiveHandler(InteractiveHandler handler) {
        this.interactiveHandler = handler;
    }

    public void setAdapter(AbstractDataSeries adapter) {
        this.adapter = adapter;
        render.setModel(adapter);
        adapter.addChangeListener(event -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refresh();
            } else {
                post(this::refresh);
            }
        });
    }

    public void setDrawing(DrawingLayer drawing) {
        this.drawing = drawing;
    }

    public void setYAxisScaleEnabled(boolean enabled) {
        this.yAxisScaleEnabled = enabled;
    }

    /** Lays the modules out again and redraws. */
    public void refresh() {
        if (getWidth() > 0 && getHeight() > 0) {
            render.setBounds(0, 0, getWidth(), getHeight());
            render.isLayoutValid();
            render.refreshAll();
        }
        invalidate();
    }

    /** Computes the indicators again and rebinds every renderer. */
    public void reloadRenders() {
        if (adapter instanceof BarChartData) {
            ((BarChartData) adapter).recompute();
        }
        refresh();
    }

    public void redraw() {
        invalidate();
    }

    /** Back to the newest candles, as on the first frame. */
    public void resetPosition() {
        render.resetState();
        refresh();
    }

    public void resetZoom() {
        render.getConfig().setZoomLevel(initialZoom, true);
        refresh();
    }

    /** Scrolls to the newest candle. */
    public void resetScroll() {
        render.scrollBy(Float.MAX_VALUE);
        invalidate();
    }

    public void cancelSelection() {
        render.resetTouch();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(render.getConfig().rightRangeColor);
        render.prepareRender();
        render.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            render.setDragging(false);
        }
        return handled || super.onTouchEvent(event);
    }

    /** Selects the candle under x (the crosshair then reports it). */
    private void select(float x, float y) {
        ChartEntry leading = render.getLeadingItem();
        if (adapter == null || adapter.getCount() == 0 || leading == null) {
            return;
        }
        float[] point = {x, 0};
        render.invertPoints(leading.getMatrix(), point);
        adapter.setCurrentIndex((int) Math.floor(point[0]));
        render.startTouch(x, y);
        invalidate();
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (render.isTouching()) {
                render.resetTouch();
                invalidate();
                if (interactiveHandler != null) {
                    interactiveHandler.onCancelClick();
                }
            } else {
                select(e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            select(e.getX(), e.getY());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (render.isTouching() && !render.isDragging()) {
                select(e2.getX(), e2.getY());
                return true;
            }
            render.setDragging(true);
            render.scrollBy(distanceX);
            float translate = render.getTranslateX();
            if (interactiveHandler != null && adapter != null && adapter.getCount() > 0) {
                if (distanceX < 0 && translate >= render.getMaxOffset()) {
                    interactiveHandler.onLeftOverDrag(adapter.getFirstItem());
                } else if (distanceX > 0 && translate <= -render.getScrollRange()) {
                    interactiveHandler.onScrollToEnd();
                }
            }
            invalidate();
            return true;
        }
    }
}
