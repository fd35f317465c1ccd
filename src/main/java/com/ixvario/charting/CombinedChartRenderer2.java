/*
 * Renders the main price chart and its extras. While the standard data draws, it clips off a band
 * at the bottom whose height is the accessory renderer's getBarWidth(), and it caps bar tops
 * through BorderedBarRenderer. After that it adds either per-date event tags and high/low price
 * callouts when candle data exists, or a dot on the last line point. It then notifies the chart's
 * draw listener, lets the accessory renderer draw, and finally draws an optional legend overlay.
 * XRange, shared by both candle passes, turns the visible x range into entry indices scaled by the
 * animation phase. Event tags come from setMarkers, which groups them by date for lookup.
 */
package com.ixvario.charting;

import com.ixvario.charting.renderer.ScatterChartRenderer;
import com.ixvario.charting.renderer.CombinedChartRenderer;

import com.ixvario.charting.utils.Transformer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixvario.MainApplication;
import com.ixvario.R;
import com.ixvario.charting.charts.Chart;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.data.CandleEntry;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineDataSet;
import com.ixvario.market.model.HistoryPrice;
import com.ixvario.market.model.PrecisionInfo;
import com.ixvario.util.DisplayUtils;
import com.ixvario.util.NumberFormats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CombinedChartRenderer2 extends CombinedChartRenderer {

    /**
     * Holds the visible entry index range. Each update overwrites all three fields, so read them
     * right after calling it.
     */
    protected class XRange {
        public int minIndex;
        public int maxIndex;
        public int rangeCount;

        public void update(com.ixvario.charting.charts.BarLineChartBase chart, com.ixvario.charting.data.DataSet data) {
            float fromX = chart.getLowestVisibleX();
            float toX = chart.getHighestVisibleX();

            // The x phase is clamped to 0..1 before scaling the range.
            float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));

            // Half an x unit is taken off each end of the visible range. The low end is then
            // rounded down and the high end up to find the bounding entries.
            float low = fromX + 0.5f;
            float high = toX - 0.5f;

            Entry entryFrom = data.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = data.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

            // A missing entry maps to index 0.
            this.minIndex = entryFrom == null ? 0 : data.getEntryIndex(entryFrom);
            this.maxIndex = entryTo == null ? 0 : data.getEntryIndex(entryTo);
            // Example: minIndex 10, maxIndex 50 and phase 0.5 give rangeCount 20, so the callers
            // loop over indices 10 to 30 inclusive.
            this.rangeCount = (int) ((maxIndex - minIndex) * phaseX);
        }
    }

    private IndicatorLegend overlay;

    private XRange range = new XRange();
    /**
     * Segment buffer for the high/low callouts: the price point followed by the callout end,
     * converted to pixels together.
     */
    private float[] points = new float[4];
    /**
     * Value-to-pixel buffer for tag anchors. Only the first two slots are read back.
     */
    private float[] shadows1 = new float[4];

    private com.ixvario.charting.CombinedChartRenderer accessoryRenderer;
    private Paint linePaint;
    private Paint priceTextPaint;
    private Paint tipsPaint;
    private Paint tipsTextPaint;
    /**
     * Horizontal length of a price callout.
     */
    private float hOffset = DisplayUtils.dpToPx(16);
    /**
     * Vertical rise (for the high) or drop (for the low) of a price callout.
     */
    private float vOffset = DisplayUtils.dpToPx(3);
    /**
     * Radius of the dot at the end of a callout.
     */
    private float tips = DisplayUtils.dpToPx(1);
    /**
     * Gap between the callout dot and its text.
     */
    private float textSpace = DisplayUtils.dpToPx(4);
    /**
     * Padding between a tag's text bounds and its rounded box.
     */
    private float textGap = DisplayUtils.dpToPx(3);
    private PrecisionInfo precisionInfo = new PrecisionInfo();
    private List markers = new ArrayList();
    /**
     * Maps a marker date to an ArrayList of MarkerItem. It is rebuilt by setMarkers and read by
     * drawMarkers.
     */
    private HashMap markersByDate = new HashMap();

    public CombinedChartRenderer2(CombinedChart chart, com.ixvario.charting.animation.ChartAnimator animator, com.ixvario.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.FILL);
        // The "night" skin selects the light text colour; any other skin selects the dark one.
        int lineColorId = "night".equals(skin.support.SkinCompatManager.getInstance().getCurSkinName()) ?
                R.color.chart_price_text_light : R.color.chart_price_text_dark;
        int lineColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), lineColorId);
        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        // The alpha is set after setColor because setColor replaces the alpha. A later
        // setLineColor call likewise replaces this 122.
        this.linePaint.setAlpha(122);

        this.priceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.priceTextPaint.setTextSize(DisplayUtils.spToPx(9));
        this.priceTextPaint.setColor(lineColor);

        this.tipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tipsPaint.setStyle(Paint.Style.FILL);
        this.tipsPaint.setStrokeWidth(10);

        this.tipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tipsTextPaint.setTextSize(DisplayUtils.spToPx(10));
        this.tipsTextPaint.setColor(Color.WHITE);
        this.tipsTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Separate instance of this package's CombinedChartRenderer, not the superclass type. It
        // draws into the band reserved below the main chart.
        accessoryRenderer = new com.ixvario.charting.CombinedChartRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {

        final boolean drawVolumeChart = accessoryRenderer.isDrawEnabled();
        // The clip height is used when the clip bounds have a positive width; otherwise the full
        // canvas height is used.
        int height = c.getHeight();
        Rect clipPort = c.getClipBounds();
        if (clipPort != null && clipPort.width() > 0) {
            height = clipPort.height();
        }

        int saveId = 0;

        // The clip covers only the standard data draw. It is restored before the tags and
        // callouts, so those can extend into the reserved band.
        if (drawVolumeChart) {
            saveId = c.save();
            c.clipRect(0, 0, c.getWidth(), height - accessoryRenderer.getBarWidth());
        }

        // createRenderers creates the bar renderer as a BorderedBarRenderer, which this cast
        // relies on.
        BorderedBarRenderer barRenderer = (BorderedBarRenderer) mBarChartRenderer;
        if (barRenderer != null) {
            if (drawVolumeChart) {
                // Example: height 600 and band 100 give setMaxY(500), so bar tops are capped at
                // pixel 498.
                barRenderer.setMaxY(height - accessoryRenderer.getBarWidth());
            } else {
                barRenderer.setMaxY(height);
            }
        }

        super.drawData(c);

        if (drawVolumeChart) {
            c.restoreToCount(saveId);
        }

        // When the chart reference yields null, everything after the main data is skipped,
        // including the listener callback and the accessory draw.
        Chart<?> chart = (Chart<?>) mChart.get();
        if (chart == null) {
            return;
        }

        CombinedChart combinedChart = (CombinedChart) chart;
        com.ixvario.charting.data.ChartData candleData = combinedChart.getCandleData();
        com.ixvario.charting.data.ChartData lineData = combinedChart.getLineData();

        // 有K线数据时画标记和最高最低价，否则画折线终点
        com.ixvario.charting.data.DataSet dataSet = candleData == null ? null : (com.ixvario.charting.data.DataSet) candleData.getDataSetByIndex(0);
        if (dataSet != null) {
            drawMarkers(c, combinedChart);
            drawHighLowLabels(c, combinedChart);
        } else {
            drawLimitDot(c, combinedChart);
        }

        // Called with null after the annotations. ChartMarkerView uses this call to hide its card
        // when nothing is highlighted.
        com.ixvario.charting.listener.OnDrawListener drawListener = combinedChart.getDrawListener();
        if (drawListener != null) {
            drawListener.onDrawFinished(null);
        }
        if (drawVolumeChart) {
            accessoryRenderer.drawData(c);
        }
        // The overlay is drawn last, so it sits above everything else.
        if (overlay != null) {
            overlay.draw2(c);
        }
    }

    @Override
    public void createRenderers() {
        // The list is rebuilt in the chart's draw order on each call. Existing renderer instances
        // are reused, and a type is added only when its data is non-null.
        mRenderers.clear();
        CombinedChart chart = (CombinedChart)this.mChart.get();
        if (chart == null) {
            return;
        }

        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        if (mBarChartRenderer == null) {
                            // Created as BorderedBarRenderer so that drawData can cast it and set
                            // the bar top limit.
                            mBarChartRenderer = new BorderedBarRenderer(chart, mAnimator, mViewPortHandler);
                        }

                        mRenderers.add(mBarChartRenderer);
                    }
                    break;
                case BUBBLE:
                    // 不绘制气泡图
                    chart.getBubbleData();
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        if (mLineChartRenderer == null) {
                            mLineChartRenderer = new com.ixvario.charting.renderer.LineChartRenderer(chart, mAnimator, mViewPortHandler);
                        }

                        mRenderers.add(mLineChartRenderer);
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) {
                        if (mCandleStickChartRenderer == null) {
                            mCandleStickChartRenderer = new com.ixvario.charting.renderer.CandleStickChartRenderer(chart, mAnimator, mViewPortHandler);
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
            }
        }
    }


    public void drawMarkers(Canvas canvas, CombinedChart combinedChart) {
        com.ixvario.charting.data.ChartData candleData = combinedChart.getCandleData();
        // Nothing is drawn without candle data or when no markers are registered.
        if (candleData == null || markers.size() == 0) {
            return;
        }
        com.ixvario.charting.data.DataSet dataSet = (com.ixvario.charting.data.DataSet)candleData.getDataSetByIndex(0);
        if (dataSet == null) {
            return;
        }

        range.update(combinedChart, dataSet);
        float phase = mAnimator.getPhaseY();

        Transformer transformer = combinedChart.getTransformer(dataSet.getAxisDependency());

        // The loop covers minIndex to minIndex + rangeCount inclusive, bounded by the entry count.
        int count = range.minIndex + range.rangeCount;
        int entryCount = dataSet.getEntryCount();

        for(int i = range.minIndex; i < entryCount && i <= count; ++i) {
            CandleEntry e = (CandleEntry)dataSet.getEntryForIndex(i);
            HistoryPrice ts = (HistoryPrice)e.getData();
            // Tags are looked up by the entry's HistoryPrice date in the map built by setMarkers.
            ArrayList event = (ArrayList)markersByDate.get(ts.date);
            if (event == null) {
                continue;
            }
            Iterator it = event.iterator();
            while(it.hasNext()) {
                MarkerItem marker = ((MarkerItem) it.next());
                boolean showTop = "top".equals(marker.position);
                shadows1[0] = e.getX();
                // The anchor is the high for "top" tags and the low for all others. It is scaled
                // by the y phase so tags follow the animation.
                shadows1[1] = phase * (showTop ? e.getHigh() : e.getLow());
                transformer.pointValuesToPixel(shadows1);
                Rect bounds = new Rect();
                tipsTextPaint.getTextBounds(marker.text, 0, marker.text.length(), bounds);
                // The text is centred on the candle's pixel x. y starts as the text baseline, with
                // the text bottom resting on the anchor.
                float x = shadows1[0] - bounds.left - bounds.width() / 2f;
                float y = shadows1[1] - bounds.bottom;
                // Top tags sit 8dp above the high. Bottom tags are pushed 8dp plus the text height
                // below the low.
                y = showTop ? (y - DisplayUtils.dpToPx(8)) : (y + (DisplayUtils.dpToPx(8) + bounds.height()));
                RectF rc = new RectF(bounds.left + x - textGap, y - bounds.height() - textGap, bounds.left + x + bounds.width() + textGap, y + textGap);
                try {
                    // An unparsable colour leaves the paint with the colour it had from the
                    // previous tag.
                    tipsPaint.setColor(Color.parseColor(marker.backgroundColor));
                } catch (Exception ignored) {
                }
                canvas.drawRoundRect(rc, DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), tipsPaint);
                float nHalf = DisplayUtils.dpToPx(3);
                // The pointer's base sits 1px inside the box edge, and its apex points 4dp toward
                // the candle. Its width is 2 * nHalf, that is 6dp.
                float h = showTop ? rc.bottom - 1 : rc.top + 1;
                float offset = DisplayUtils.dpToPx(4);
                float m = showTop ? (h + offset) : (h - offset);
                Path triangle = new Path();
                triangle.moveTo(shadows1[0], m);
                triangle.lineTo(shadows1[0] - nHalf, h);
                triangle.lineTo(shadows1[0] + nHalf, h);
                triangle.lineTo(shadows1[0], m);
                triangle.close();

                canvas.drawPath(triangle, tipsPaint);
                try {
                    tipsTextPaint.setColor(Color.parseColor(marker.textColor));
                } catch (Exception ignored) {
                }
                canvas.drawText(marker.text, x, y, tipsTextPaint);
            }
        }
    }


    public void drawLimitDot(Canvas canvas, CombinedChart combinedChart) {
        com.ixvario.charting.data.ChartData lineData = combinedChart.getLineData();
        if (lineData == null) {
            return;
        }

        LineDataSet dataSet = (LineDataSet)lineData.getDataSetByIndex(0);
        if (dataSet == null) {
            return;
        }


        // The line's last entry is marked.
        Entry e = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
        float entryX = e.getX();
        float entryY = e.getY();
        final float[] pts = new float[4];
        pts[0] = entryX;
        pts[1] = entryY;

        Transformer trans = combinedChart.getTransformer(dataSet.getAxisDependency());

        trans.pointValuesToPixel(pts);

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(androidx.core.content.ContextCompat.getColor(MainApplication.getInstance(), R.color.chart_limit_line));
        circlePaint.setAlpha(255);

        float size = DisplayUtils.dpToPx(6);
        // SRC_IN keeps the source only where the destination already has alpha. Both circles share
        // this paint, so the white 2dp centre is drawn the same way over the 6dp dot.
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawCircle(pts[0], pts[1], size, circlePaint);
        circlePaint.setColor(Color.WHITE);
        size = DisplayUtils.dpToPx(2);
        canvas.drawCircle(pts[0], pts[1], size, circlePaint);

    }


    public void drawHighLowLabels(Canvas canvas, CombinedChart combinedChart) {
        // only draw the highest and lowest labels for when there exist CandleData.
        com.ixvario.charting.data.ChartData candleData = combinedChart.getCandleData();

        if (candleData == null) {
            return;
        }

        com.ixvario.charting.data.DataSet dataSet = (com.ixvario.charting.data.DataSet)candleData.getDataSetByIndex(0);
        if (dataSet == null) {
            return;
        }

        range.update(combinedChart, dataSet);
        int from = range.minIndex;
        int to = from + range.rangeCount;

        CandleEntry highE = null;
        CandleEntry lowE = null;

        // The high search uses a strict comparison, so the first maximum wins. The low search uses
        // >=, so the last minimum wins. Example: lows 5, 3, 3 select the third entry.
        for (int k = from; k < dataSet.getEntryCount() && k <= to; ++k) {
            CandleEntry entry = (CandleEntry)dataSet.getEntryForIndex(k);
            if (highE == null || highE.getHigh() < entry.getHigh()) {
                highE = entry;
            }
            if (lowE == null || lowE.getLow() >= entry.getLow()) {
                lowE = entry;
            }
        }

        // highE is null only when the range holds no entries, and lowE is null in the same case.
        if (highE == null) {
            return;
        }

        float phase = mAnimator.getPhaseY();
        Transformer trans = combinedChart.getTransformer(dataSet.getAxisDependency());

        // ===== 高位 ====
        points[0] = highE.getX();
        // The y phase scales the price before the transform, so the callout moves with the
        // animation. The text still shows the real high.
        points[1] = highE.getHigh() * phase;
        trans.pointValuesToPixel(points);
        String text = NumberFormats.formatDecimal(highE.getHigh(), precisionInfo.precision);
        float x = 0;
        // Points in the left half of the chart get their callout to the right. Otherwise the
        // callout goes left, and the measured text width makes the text end textSpace before the
        // dot.
        if (points[0] < combinedChart.getWidth() / 2) {
            points[2] = points[0] + this.hOffset;
            x = points[2] + this.textSpace;
        } else {
            points[2] = points[0] - this.hOffset;
            float w = this.priceTextPaint.measureText(text);
            x = points[2] - this.textSpace - w;
        }

        // The high callout rises vOffset above the point; the low one below drops by the same
        // amount.
        points[3] = points[1] - this.vOffset;

        // drawLines reads the four slots as a single segment from the price point to the callout
        // end.
        canvas.drawLines(points, this.linePaint);
        canvas.drawCircle(points[2], points[3], this.tips, this.linePaint);
        // The text baseline sits 12 raw pixels below the callout end.
        canvas.drawText(text, x, points[3] + 12, this.priceTextPaint);

        // ===== 低位 ====
        points[0] = lowE.getX();
        points[1] = lowE.getLow() * phase;
        trans.pointValuesToPixel(points);
        text = NumberFormats.formatDecimal(lowE.getLow(), precisionInfo.precision);
        x = 0;
        if (points[0] < combinedChart.getWidth() / 2) {
            points[2] = points[0] + this.hOffset;
            x = points[2] + this.textSpace;
        } else {
            points[2] = points[0] - this.hOffset;
            float w = this.priceTextPaint.measureText(text);
            x = points[2] - this.textSpace - w;
        }
        points[3] = points[1] + this.vOffset;
        canvas.drawLines(points, this.linePaint);
        canvas.drawCircle(points[2], points[3], this.tips, this.linePaint);
        canvas.drawText(text, x, points[3] + 12, this.priceTextPaint);

    }

    /**
     * Its isDrawEnabled decides whether drawData clips the main chart and draws into the reserved
     * band.
     */
    public com.ixvario.charting.CombinedChartRenderer getAccessoryRenderer() {
        return accessoryRenderer;
    }

    public void setOverlay(IndicatorLegend overlay) {
        this.overlay = overlay;
    }

    public void setLineColor(int lineColor) {
        // setColor replaces the alpha of 122 set in the constructor with this colour's own alpha.
        this.linePaint.setColor(lineColor);
    }

    public void setPriceTextColor(int textColor) {
        this.priceTextPaint.setColor(textColor);
    }

    public void setPrecisionInfo(PrecisionInfo pi) {
        // Its precision sets the decimal places of the high/low callout text.
        this.precisionInfo = pi;
    }


    /**
     * Keeps the list and regroups it by date. Several markers on one date collect in one list in
     * their original order.
     */
    public void setMarkers(List markers) {
        this.markers = markers;
        this.markersByDate.clear();

        Iterator it = markers.iterator();
        while(it.hasNext()) {
            MarkerItem marker = ((MarkerItem) it.next());
            Object event = markersByDate.get(marker.date);
            if (event == null) {
                event = new ArrayList();
            }
            ((ArrayList) event).add(marker);
            markersByDate.put(marker.date, event);
        }
    }

}
