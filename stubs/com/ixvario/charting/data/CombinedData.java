// A stand-in for the chart engine's CombinedData, not the engine itself.
package com.ixvario.charting.data;

import com.ixvario.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public void setLineData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setBarData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setScatterData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public void setCandleData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    /**
     * Always null in this stub, since nothing sets mBubbleData, so getAllData lists at most line,
     * bar, scatter and candle data; the engine's combined data can also carry bubble data.
     */
    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    /** In the order highlights count their data index: line, bar, scatter, candle, bubble. */
    public List<ChartData> getAllData() {
        List<ChartData> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        if (mScatterData != null) data.add(mScatterData);
        if (mCandleData != null) data.add(mCandleData);
        if (mBubbleData != null) data.add(mBubbleData);
        return data;
    }

    private void notifyDataChanged() {
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mDataSets.clear();
        for (ChartData data : getAllData()) {
            mDataSets.addAll(data.getDataSets());
        }
        super.calcMinMax();
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        List<ChartData> all = getAllData();
        if (highlight.getDataIndex() < 0 || highlight.getDataIndex() >= all.size()) {
            return null;
        }
        return all.get(highlight.getDataIndex()).getEntryForHighlight(highlight);
    }
}
