// A stand-in for the chart engine's ScatterChartRenderer, not the engine itself: each point is
// drawn by its data set's shape renderer.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.ScatterData;
import com.ixvario.charting.data.ScatterDataSet;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {
    private final float[] mPixelBuffer = new float[2];

    public ScatterChartRenderer(BarLineChartBase chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData scatterData = mChart.getScatterData();
        if (scatterData == null) {
            return;
        }
        int save = clip(c);
        for (ScatterDataSet set : scatterData.getDataSets()) {
            drawDataSet(c, set);
        }
        c.restoreToCount(save);
    }

    protected void drawDataSet(Canvas c, ScatterDataSet dataSet) {
        Transformer trans = getTransformer(dataSet.getAxisDependency());
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            mPixelBuffer[0] = e.getX();
            mPixelBuffer[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(mPixelBuffer);
            if (!mViewPortHandler.isInBoundsRight(mPixelBuffer[0])) {
                break;
            }
            if (!mViewPortHandler.isInBoundsLeft(mPixelBuffer[0])) {
                continue;
            }
            mRenderPaint.setColor(dataSet.getColor(i));
            dataSet.getShapeRenderer().draw(c, dataSet, mViewPortHandler, mPixelBuffer[0], mPixelBuffer[1], mRenderPaint);
        }
    }
}
