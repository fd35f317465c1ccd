/*
 * Draws a candle chart's combined series with room kept at the bottom for an indicator panel, then
 * marks the highest high and lowest low among the visible candles with a short line, a dot and the
 * price. When the indicator renderer has data, drawData clips the main series above the
 * indicator's height and passes the same bottom to the bar renderer. It then draws the series
 * through the parent class, adds the max/min marks and notifies the chart's draw listener. Last,
 * it draws the indicator data and indicator marker on the unclipped canvas. createRenderers builds
 * the per-type renderers in the chart's draw order, using TickerBarChartRenderer for bars, which
 * drawData casts to. XBounds supplies the visible index window for the max/min scan.
 */
package com.ixvario.charting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixvario.R;
import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.Chart;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.data.CandleData;
import com.ixvario.charting.data.CandleDataSet;
import com.ixvario.charting.data.CandleEntry;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.ixvario.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.ixvario.charting.listener.OnDrawListener;
import com.ixvario.charting.renderer.BubbleChartRenderer;
import com.ixvario.charting.renderer.CandleStickChartRenderer;
import com.ixvario.charting.renderer.CombinedChartRenderer;
import com.ixvario.charting.renderer.LineChartRenderer;
import com.ixvario.charting.renderer.ScatterChartRenderer;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.util.PrecisionUtils;
import com.ixvario.util.ScreenUtil;

import skin.support.content.res.SkinCompatResources;

/**
 * 合并k线和成交量
 */
public class TickerChartRenderer extends CombinedChartRenderer {

    private String mQuote;                                          //报价币
    /**
     * Reused on every drawMaxAndMinValue call to hold the visible index window.
     */
    private XBounds mXBounds = new XBounds();                       //用于min max
    /**
     * Holds one segment as x1, y1, x2, y2: first the extreme candle's point, then the line end.
     * pointValuesToPixel converts the values in place.
     */
    private float[] mMinMaxLineBuffer = new float[4];


    /**
     * The mark sizes are converted from dp (sp for the text) once, when the renderer is built.
     */
    private float mLineLength = ScreenUtil.dp2px(16);   //线的长度
    private float mLineEndMargin = ScreenUtil.dp2px(3); //线距离点的距离
    private float mPointRadius = ScreenUtil.dp2px(1);   //点半径
    private float mTextMargin = ScreenUtil.dp2px(4);    //文字距离线

    /**
     * Rounds the max/min prices; it is a default instance until setPrecision is called.
     */
    private PrecisionInfo mPrecision = new PrecisionInfo();

    private Paint mMinMaxLinePaint;
    private Paint mMinMaxValuePaint;                       //最大 最小值文字



    /**
     * Optional; when set, it is drawn last in drawData.
     */
    private IndicatorMarker mIndicatorMarker;


    /**
     * Built in the constructor, so drawData can query hasData and getHeight directly; that height
     * is taken off the main drawing area.
     */
    private CombinedRendererEx mIndicatorRender;


    public TickerChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mMinMaxLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //圆是实心
        mMinMaxLinePaint.setStyle(Paint.Style.FILL);
        // Default colours come from the skin resources at construction; setMinMaxLineColor and
        // setMinMaxValueColor replace them.
        mMinMaxLinePaint.setColor(SkinCompatResources.getColor(chart.getContext(), R.color.dark_periwinkle_80));
        mMinMaxLinePaint.setStrokeWidth(ScreenUtil.dp2px(1));

        mMinMaxValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMinMaxValuePaint.setTextSize(ScreenUtil.sp2px(9));
        mMinMaxValuePaint.setColor(SkinCompatResources.getColor(chart.getContext(), R.color.soft_blue_80));

        mIndicatorRender = new CombinedRendererEx(chart, animator, viewPortHandler);
    }

    public void setQuote(String name) {
        mQuote = name;
    }

    public void setPrecision(PrecisionInfo precision) {
        mPrecision = precision;
    }

    public CombinedRendererEx getIndicatorRender() {
        return mIndicatorRender;
    }

    public void setIndicatorMarker(IndicatorMarker indicatorMarker) {
        mIndicatorMarker = indicatorMarker;
    }

    /**
     * chart draw Data实现
     *
     * @param canvas 画布
     */
    @Override
    public void drawData(Canvas canvas) {
        // One hasData result drives both the clip and the bar bottom, so the two agree within a
        // draw.
        boolean hasIndicator = mIndicatorRender.hasData();

        // Height defaults to the canvas height and is replaced by the clip height when the clip
        // has a non-zero width.
        int maxHeight = canvas.getHeight();
        Rect clipBounds = canvas.getClipBounds();
        if (clipBounds != null && clipBounds.width() > 0) {
            maxHeight = clipBounds.height();
        }


        //判断indicator指标不为空,则把底部主高度设置为总高度减去副高度
        int resId = 0;
        // Main series are clipped to the top maxHeight minus indicator height pixels, which keeps
        // them out of the indicator panel. The save count is kept to undo exactly this clip.
        if (hasIndicator) {
            resId = canvas.save();
            canvas.clipRect(0, 0, canvas.getWidth(), maxHeight - mIndicatorRender.getHeight());
        }


        // The cast holds because createRenderers builds the bar renderer as
        // TickerBarChartRenderer; it is null while the chart has had no bar data. The bottom
        // passed in matches the clip, or the full height when there is no indicator.
        TickerBarChartRenderer barRender = (TickerBarChartRenderer) mBarChartRenderer;
        if (barRender != null) {
            //同时设置控件的参数
            if (hasIndicator) {
                barRender.setBottomPx(maxHeight - mIndicatorRender.getHeight());
            } else {
                barRender.setBottomPx(maxHeight);
            }
        }
        super.drawData(canvas);
        // Restored before the max/min marks so they are not cut by the clip.
        if (hasIndicator) {
            //恢复裁剪前的画布
            canvas.restoreToCount(resId);
        }

        // With no chart behind mChart, the marks, listener call and indicator drawing are all
        // skipped.
        Chart chart = mChart.get();
        if (chart == null) {
            return;
        }
        CombinedChart combinedChart = (CombinedChart) chart;
        drawMaxAndMinValue(canvas, combinedChart);


        // Tells the listener the main series are drawn, passing null as the data set.
        // KlineMarkerView's listener hides its panel here when nothing is highlighted.
        OnDrawListener onDrawListener = combinedChart.getDrawListener();
        if (onDrawListener != null) {
            onDrawListener.onDrawFinished(null);
        }

        // Indicator data is drawn on the unclipped canvas, after the main series and the max/min
        // marks.
        if (hasIndicator) {
            mIndicatorRender.drawData(canvas);
        }

        if (mIndicatorMarker != null) {
            mIndicatorMarker.draw(canvas);
        }

    }


    /**
     * 按绘制顺序创建各类型的渲染器
     */
    @Override
    public void createRenderers() {
        // The list is rebuilt in the chart's draw order. Each renderer instance is created once
        // and reused on later calls, and a type is added only while the chart has data for it.
        // With no chart the list stays empty.
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }
        CombinedChart.DrawOrder[] drawOrders = chart.getDrawOrder();
        for (CombinedChart.DrawOrder order : drawOrders) {
            switch (order) {
                case BAR:
                    // Bars use TickerBarChartRenderer, which drawData casts to in order to set its
                    // bottom edge.
                    if (chart.getBarData() != null) {
                        if (mBarChartRenderer == null) {
                            mBarChartRenderer = new TickerBarChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mBarChartRenderer);
                    }
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null) {
                        if (mBubbleChartRenderer == null) {
                            mBubbleChartRenderer = new BubbleChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mBubbleChartRenderer);
                    }
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        if (mLineChartRenderer == null) {
                            mLineChartRenderer = new LineChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mLineChartRenderer);
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) {
                        if (mCandleStickChartRenderer == null) {
                            mCandleStickChartRenderer = new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mCandleStickChartRenderer);
                    }
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) {
                        if (mScatterChartRenderer == null) {
                            mScatterChartRenderer = new ScatterChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mScatterChartRenderer);
                    }
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * 绘制可见区域最高价最低价
     *
     * @param canvas 画布
     * @param chart  chart
     */
    public void drawMaxAndMinValue(Canvas canvas, CombinedChart chart) {
        // Only the first candle data set is scanned; without candle data or a data set nothing is
        // drawn.
        CandleData candleData = chart.getCandleData();
        if (candleData == null) {
            return;
        }
        CandleDataSet dataSet = (CandleDataSet) candleData.getDataSetByIndex(0);
        if (dataSet == null) {
            return;
        }
        mXBounds.set(chart, dataSet);
        // The loop runs from min up to min + range inclusive, and stops early at the entry count.
        int startIndex = mXBounds.min;
        int endIndex = mXBounds.range + mXBounds.min;
        CandleEntry maxEntry = null;
        CandleEntry minEntry = null;
        CandleEntry e = null;
        for (int i = startIndex; i < dataSet.getEntryCount(); i++) {
            if (i > endIndex) {
                break;
            }
            e = dataSet.getEntryForIndex(i);
            // Strict < keeps the first of equal highs, while >= on lows lets the last of equal
            // lows win. minEntry is set on the first iteration together with maxEntry.
            if (maxEntry == null || maxEntry.getHigh() < e.getHigh()) {
                maxEntry = e;
            }
            if (minEntry == null || minEntry.getLow() >= e.getLow()) {
                minEntry = e;
            }
        }

        // An empty window leaves both entries null, and nothing is drawn.
        if (maxEntry == null) {
            return;
        }


        // Y values are scaled by the animator's phase so the marks follow the animated candles.
        float phaseY = mAnimator.getPhaseY();
        float lastLinePosX;
        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
        // The first pair becomes the pixel of the max candle's high; the second pair is converted
        // too but is overwritten below.
        mMinMaxLineBuffer[0] = maxEntry.getX();
        mMinMaxLineBuffer[1] = maxEntry.getHigh() * phaseY;
        trans.pointValuesToPixel(mMinMaxLineBuffer);
        String maxValue=PrecisionUtils.precise(maxEntry.getHigh(), mPrecision.precision);
        if (mMinMaxLineBuffer[0] < chart.getWidth() / 2) {
            mMinMaxLineBuffer[2] = mMinMaxLineBuffer[0] + mLineLength;
            lastLinePosX = mMinMaxLineBuffer[2] + mTextMargin;
        } else {
            mMinMaxLineBuffer[2] = mMinMaxLineBuffer[0] - mLineLength;
            float length = mMinMaxValuePaint.measureText(maxValue);
            lastLinePosX = mMinMaxLineBuffer[2] - mTextMargin - length;
        }
        // The line end sits mLineEndMargin above the high, so the max line rises slightly; the min
        // mark below drops by the same amount.
        mMinMaxLineBuffer[3] = mMinMaxLineBuffer[1] - mLineEndMargin;
        // drawLines draws the single segment from the first pair to the second; the dot marks its
        // end, and the text baseline is 12 px below it.
        canvas.drawLines(mMinMaxLineBuffer, mMinMaxLinePaint);
        canvas.drawCircle(mMinMaxLineBuffer[2], mMinMaxLineBuffer[3], mPointRadius, mMinMaxLinePaint);
        canvas.drawText(maxValue,
                lastLinePosX,
                mMinMaxLineBuffer[3] + 12,
                mMinMaxValuePaint);

        // The same steps repeat for the lowest low, with the line end below the point.
        mMinMaxLineBuffer[0] = minEntry.getX();
        mMinMaxLineBuffer[1] = minEntry.getLow() * phaseY;
        trans.pointValuesToPixel(mMinMaxLineBuffer);
        String minValue=PrecisionUtils.precise(minEntry.getLow(), mPrecision.precision);
        if (mMinMaxLineBuffer[0] < chart.getWidth() / 2) {
            mMinMaxLineBuffer[2] = mMinMaxLineBuffer[0] + mLineLength;
            lastLinePosX = mMinMaxLineBuffer[2] + mTextMargin;
        } else {
            mMinMaxLineBuffer[2] = mMinMaxLineBuffer[0] - mLineLength;
            float length = mMinMaxValuePaint.measureText(minValue);
            lastLinePosX = mMinMaxLineBuffer[2] - mTextMargin - length;
        }
        mMinMaxLineBuffer[3] = mMinMaxLineBuffer[1] + mLineEndMargin;
        canvas.drawLines(mMinMaxLineBuffer, mMinMaxLinePaint);
        canvas.drawCircle(mMinMaxLineBuffer[2], mMinMaxLineBuffer[3], mPointRadius, mMinMaxLinePaint);
        canvas.drawText(minValue,
                lastLinePosX,
                mMinMaxLineBuffer[3] + 12,
                mMinMaxValuePaint);
    }

    public void setMinMaxLineColor(int color) {
        mMinMaxLinePaint.setColor(color);
    }


    public void setMinMaxValueColor(int color) {
        mMinMaxValuePaint.setColor(color);
    }


    /**
     * Visible index window of a data set: min and max are the entry indices at the visible x
     * edges, and range is their gap scaled by the animator's x phase.
     */
    protected class XBounds {
        /**
         * minimum visible entry index
         */
        public int min;
        /**
         * maximum visible entry index
         */
        public int max;
        /**
         * range of visible entry indices
         */
        public int range;

        /**
         * Calculates the minimum and maximum x values as well as the range between them.
         *
         * @param chart   初始化范围
         * @param dataSet dataSet
         */
        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            // Clamping the phase to 0..1 stops an out-of-range phase from stretching or flipping
            // range.
            float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            // The visible edges are moved half a unit inward and rounded outward (down at the low
            // edge, up at the high edge) to pick the edge entries; a missing entry gives index 0.
            Entry entryFrom = dataSet.getEntryForXValue(low + 0.5f, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(high - 0.5f, Float.NaN, DataSet.Rounding.UP);
            min = entryFrom == null ? 0 : dataSet.getEntryIndex(entryFrom);
            max = entryTo == null ? 0 : dataSet.getEntryIndex(entryTo);
            // E.g. min 10, max 40 and phaseX 0.5 give range 15, so drawMaxAndMinValue scans
            // entries 10 through 25.
            range = (int) ((max - min) * phaseX);
        }
    }

}
