// A stand-in for the chart engine's CandleStickChartRenderer, not the engine itself.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.data.CandleData;
import com.ixvario.charting.data.CandleDataSet;
import com.ixvario.charting.data.CandleEntry;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {
    private final float[] mShadowBuffer = new float[4];
    private final float[] mBodyBuffer = new float[4];

    public CandleStickChartRenderer(BarLineChartBase chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            return;
        }
        int save = clip(c);
        for (CandleDataSet set : candleData.getDataSets()) {
            drawDataSet(c, set);
        }
        c.restoreToCount(save);
    }

    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        Transformer trans = getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            CandleEntry e = dataSet.getEntryForIndex(i);
            float x = e.getX();
            mShadowBuffer[0] = x;
            mShadowBuffer[1] = e.getHigh() * phaseY;
            mShadowBuffer[2] = x;
            mShadowBuffer[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffer);
            if (!mViewPortHandler.isInBoundsLeft(mShadowBuffer[0] + 50) || !mViewPortHandler.isInBoundsRight(mShadowBuffer[0] - 50)) {
                continue;
            }
            boolean increasing = e.getClose() >= e.getOpen();
            int color = increasing ? dataSet.getIncreasingColor() : dataSet.getDecreasingColor();
            if (dataSet.isShadowEnabled()) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
                mRenderPaint.setColor(color);
                c.drawLines(mShadowBuffer, mRenderPaint);
            }
            mBodyBuffer[0] = x - 0.5f + barSpace;
            mBodyBuffer[1] = e.getClose() * phaseY;
            mBodyBuffer[2] = x + 0.5f - barSpace;
            mBodyBuffer[3] = e.getOpen() * phaseY;
            trans.pointValuesToPixel(mBodyBuffer);
            float top = Math.min(mBodyBuffer[1], mBodyBuffer[3]);
            float bottom = Math.max(mBodyBuffer[1], mBodyBuffer[3]);
            if (bottom - top < 1f) {
                bottom = top + 1f;
            }
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(increasing ? dataSet.getIncreasingPaintStyle() : dataSet.getDecreasingPaintStyle());
            c.drawRect(mBodyBuffer[0], top, mBodyBuffer[2], bottom, mRenderPaint);
        }
    }
}
