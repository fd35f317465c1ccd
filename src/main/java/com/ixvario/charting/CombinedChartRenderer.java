package com.ixvario.charting;

import renderer.BarRenderer;
import renderer.BubbleRenderer;
import renderer.CandleRenderer;
import renderer.ChartRenderer;
import renderer.DataRenderer;
import renderer.LineRenderer;
import renderer.ScatterRenderer;

import chartutils.HighlightInfo;
import chartutils.Transformer;

import chartdata.CombinedData;

import animation.ChartAnimator;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.charts.CombinedChart.DrawOrder;
import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.components.YAxis;

import java.util.List;

/**
 * Draws candle, bar, bubble, line and scatter layers inside a vertical band set by
 * setVerticalBounds. It uses its own left and right Y axes and transformers in place of the
 * chart's.
 */
public class CombinedChartRenderer extends ChartRenderer {

    private YAxis leftAxis, rightAxis;
    private RectF verticalBounds = new RectF();
    private Transformer leftTransformer, rightTransformer;
    private XAxis xAxis;
    private float barWidth;
    private boolean drawEnabled = false;
    private CombinedData combinedData;
    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, HighlightInfo viewPortHandler) {
        super(chart, animator, viewPortHandler);
        xAxis = chart.getXAxis();
        leftAxis = new YAxis();
        // Zero spacing makes each axis range span exactly the data's min and max, with no padding.
        leftAxis.setSpaceTop(0f);
        leftAxis.setSpaceBottom(0f);
        rightAxis = new YAxis();
        rightAxis.setSpaceTop(0f);
        rightAxis.setSpaceBottom(0f);
        leftTransformer = new Transformer(viewPortHandler);
        rightTransformer = new Transformer(viewPortHandler);

        // Only renderers already in the list at this point get the two shared transformers.
        for(DataRenderer r: (List<DataRenderer>) renderers){
            r.setTransformers(leftTransformer, rightTransformer);
        }
    }

    /**
     * The visible X range must be applied to the data before the Y min and max are read, so the
     * axes fit only the visible points. If chart is gone, the previous ranges stay as they were.
     */
    private void updateAxisRanges(){
        CombinedChart chart = (CombinedChart) chartRef.get();
        if(chart == null) return;
        float minX = chart.getLowestVisibleX();
        float maxX = chart.getHighestVisibleX();
        combinedData.setVisibleXRange(minX, maxX);
        leftAxis.computeAxisValues(combinedData.getYMin(YAxis.AxisDependency.LEFT), combinedData.getYMax(YAxis.AxisDependency.LEFT));
        rightAxis.computeAxisValues(combinedData.getYMin(YAxis.AxisDependency.RIGHT), combinedData.getYMax(YAxis.AxisDependency.RIGHT));
        leftTransformer.setInverted(false);
        leftTransformer.setValueBounds(xAxis.axisMinimum, xAxis.axisRange, leftAxis.axisRange, leftAxis.axisMinimum);
        rightTransformer.setInverted(false);
        rightTransformer.setValueBounds(xAxis.axisMinimum, xAxis.axisRange, rightAxis.axisRange, rightAxis.axisMinimum);
    }


    @Override
    public void drawData(Canvas canvas) {
        // Copy the content bounds now. They are restored after drawing, so the chart's other
        // drawing is not affected by the temporary viewport.
        RectF contentBounds = new RectF(viewPortHandler.contentLeft(), viewPortHandler.contentTop()
                , viewPortHandler.contentRight(), viewPortHandler.contentBottom());
        viewPortHandler.setViewPortBounds(verticalBounds.left, verticalBounds.top
                , verticalBounds.right, verticalBounds.bottom);
        updateAxisRanges();
        // Layers are drawn in drawOrder, so a later layer paints over an earlier one. A layer
        // whose data is null or has no entries is skipped.
        for (DrawOrder order: drawOrder) {
            switch (order) {
                case CANDLE:
                    if(combinedData.getCandleData() != null && combinedData.getCandleData().getEntryCount() > 0) candleRenderer.draw(canvas);
                    break;

                case BAR:
                    if(combinedData.getBarData() != null && combinedData.getBarData().getEntryCount() > 0)  barRenderer.draw(canvas);
                    break;

                case BUBBLE:
                    combinedData.getBubbleData();
                    break;

                case LINE:
                    if(combinedData.getLineData() != null && combinedData.getLineData().getEntryCount() > 0) lineRenderer.draw(canvas);
                    break;

                case SCATTER:
                    if(combinedData.getScatterData() != null  && combinedData.getScatterData().getEntryCount() > 0)  scatterRenderer.draw(canvas);
                    break;
            }
        }
        viewPortHandler.setViewPortBounds(contentBounds.left, contentBounds.top
                , contentBounds.right, contentBounds.bottom);
    }

    /**
     * Candles go at the bottom and scatter on top.
     */
    private DrawOrder[] drawOrder = new DrawOrder[]{
            DrawOrder.CANDLE,
            DrawOrder.BAR,
            DrawOrder.BUBBLE,
            DrawOrder.LINE,
            DrawOrder.SCATTER
    };

    @Override
    public void createSubRenderers() {
        CombinedChart chart = (CombinedChart) chartRef.get();
        if(chart == null) return;
        if(candleRenderer == null){
            candleRenderer = new CandleRenderer( chart, animator, viewPortHandler);
            candleRenderer.setClipEnabled(false);
            renderers.add(candleRenderer);
        }
        if (barRenderer == null) {
            barRenderer = new BarRenderer(chart, animator, viewPortHandler);
            barRenderer.setClipEnabled(false);
            renderers.add(barRenderer);
        }

        if (bubbleRenderer == null) {
            bubbleRenderer = new BubbleRenderer(chart, animator, viewPortHandler);
            bubbleRenderer.setClipEnabled(false);
            renderers.add(bubbleRenderer);
        }

        if (lineRenderer == null) {
            lineRenderer = new LineRenderer(chart, animator, viewPortHandler);
            lineRenderer.setClipEnabled(false);
            renderers.add(lineRenderer);
        }

        if (scatterRenderer == null) {
            scatterRenderer = new ScatterRenderer(chart, animator, viewPortHandler);
            scatterRenderer.setClipEnabled(false);
            renderers.add(scatterRenderer);
        }
    }

    public YAxis getLeftAxis() {
        return leftAxis;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public Transformer getLeftTransformer() {
        return leftTransformer;
    }

    public boolean isDrawEnabled() {
        // Reports false while no data is set, whatever flag was set.
        if(combinedData == null) return false;
        return drawEnabled;
    }

    public void setCombinedData(CombinedData combinedData) {
        // calcMinMax runs before the bar and line renderers receive the data. barRenderer and
        // lineRenderer must already exist, because createSubRenderers has to have run first.
        this.combinedData = combinedData;
        if(combinedData != null){
            combinedData.calcMinMax();
            barRenderer.setBarData(combinedData.getBarData());
            barRenderer.initBuffers();
            lineRenderer.setLineData(combinedData.getLineData());
        }
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Sets only the top and bottom of the band. Left and right are not touched.
     */
    public void setVerticalBounds(float top, float bottom) {
        this.verticalBounds.top = top;
        this.verticalBounds.bottom = bottom;
    }
}
