// A stand-in for the chart engine's DataRenderer, not the engine itself. A renderer given its own
// transformers (setTransformers) draws with them instead of the chart's.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected boolean mClipEnabled = true;
    protected Transformer mLeftTransformer;
    protected Transformer mRightTransformer;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void drawData(Canvas c);

    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }

    public void initBuffers() {
    }

    public void setClipEnabled(boolean enabled) {
        mClipEnabled = enabled;
    }

    public void setTransformers(Transformer left, Transformer right) {
        mLeftTransformer = left;
        mRightTransformer = right;
    }
}
