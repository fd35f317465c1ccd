/*
 * Draws each bar data set as filled rectangles with an optional border, and moves any bar top that
 * lies below a pixel limit up to that limit. CombinedChartRenderer2 sets the limit through setMaxY
 * before every data draw, using the usable canvas height.
 */
package com.ixvario.charting;

import com.ixvario.charting.utils.Transformer;

import android.graphics.Canvas;

public class BorderedBarRenderer extends com.ixvario.charting.renderer.BarChartRenderer {

    private float maxY = 2.1474836E09F;

    public BorderedBarRenderer(com.ixvario.charting.charts.BarLineChartBase chart, com.ixvario.charting.animation.ChartAnimator animator, com.ixvario.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, com.ixvario.charting.data.BarDataSet dataSet, int index) {

        Transformer trans = getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(com.ixvario.charting.utils.Utils.dpToPx(dataSet.getBarBorderWidth()));

        // The paint is set up above either way, but the border pass runs only for a positive
        // border width.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        com.ixvario.charting.buffer.BarBuffer buffer = mBarBuffers[index];

        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(getBarData().getBarWidth());
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        // After the transform the buffer holds four pixel floats per bar: left, top, right,
        // bottom. So j steps by 4, and j / 4 is the entry index that picks the colour.
        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            // Bars are taken in left-to-right order. The first bar whose left edge lies past the
            // right bound ends the loop, instead of being skipped.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            mRenderPaint.setColor(dataSet.getColor(j / 4));

            // Example: setMaxY(500) stores 498, so a bar whose top lands at pixel 510 is drawn
            // from 498 instead.
            if (buffer.buffer[j + 1] > maxY) buffer.buffer[j + 1] = maxY;

            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3], mRenderPaint);

            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY - 2;
    }
}
