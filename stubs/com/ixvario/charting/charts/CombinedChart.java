// A stand-in for the chart engine's CombinedChart, not the engine itself.
package com.ixvario.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvario.charting.data.BarData;
import com.ixvario.charting.data.BubbleData;
import com.ixvario.charting.data.CandleData;
import com.ixvario.charting.data.ChartData;
import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.ScatterData;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.renderer.CombinedChartRenderer;
import com.ixvario.charting.utils.MPPointD;

/**
 * setData has the renderer build its per-type renderers before Chart.setData recomputes the
 * ranges. getHighlightByTouchPoint looks only at the first data set of the candle data, or of the
 * line data when there are no candles, so bar, bubble and scatter entries are never picked.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private final DrawOrder[] mDrawOrder = new DrawOrder[]{
            DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER
    };

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    @Override
    public void setData(CombinedData data) {
        mData = data;
        if (data != null && mRenderer instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) mRenderer).createRenderers();
        }
        super.setData(data);
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    @Override
    public ScatterData getScatterData() {
        return mData == null ? null : mData.getScatterData();
    }

    public BubbleData getBubbleData() {
        return mData == null ? null : mData.getBubbleData();
    }

    /** The candle (or else line) entry nearest the touch x; the highlight keeps the touch y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        ChartData data = getCandleData();
        if (data == null || data.getEntryCount() == 0) {
            data = getLineData();
        }
        if (data == null || data.getEntryCount() == 0) {
            return null;
        }
        DataSet set = data.getDataSetByIndex(0);
        MPPointD value = getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y);
        Entry e = set.getEntryForXValue((float) value.x, Float.NaN, DataSet.Rounding.CLOSEST);
        if (e == null) {
            return null;
        }
        MPPointD px = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        return new Highlight(e.getX(), e.getY(), (float) px.x, y, mData.getAllData().indexOf(data), 0, set.getAxisDependency());
    }
}
