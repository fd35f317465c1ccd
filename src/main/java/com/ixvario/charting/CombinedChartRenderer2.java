package com.ixvario.charting;

import I4.q_2;
import I4.f_2;

import K4.g_2;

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

/**
 * Draws the regular layers, then event markers and high/low labels, or a dot at the line's end.
 * The accessory chart and overlay are drawn last.
 */
public class CombinedChartRenderer2 extends f_2 {

    /**
     * Index span of the visible entries, scaled by the X animation phase.
     */
    protected class XRange {
        public int minIndex;
        public int maxIndex;
        public int rangeCount;

        public void update(E4.b_2 chart, F4.b_2 data) {
            float fromX = chart.getLowestVisibleX();
            float toX = chart.getHighestVisibleX();

            // The phase is clamped to [0, 1] so rangeCount never exceeds the visible span.
            float phaseX = Math.max(0f, Math.min(1f, b.a()));

            float low = fromX + 0.5f;
            float high = toX - 0.5f;

            Entry entryFrom = data.b(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = data.b(high, Float.NaN, DataSet.Rounding.UP);

            // When no entry is found the index falls back to 0.
            this.minIndex = entryFrom == null ? 0 : data.a(entryFrom);
            this.maxIndex = entryTo == null ? 0 : data.a(entryTo);
            // Truncated toward zero, e.g. indices 10 to 50 at phase 0.5 give 20.
            this.rangeCount = (int) ((maxIndex - minIndex) * phaseX);
        }
    }

    private IndicatorLegend overlay;

    private XRange range = new XRange();
    private float[] points = new float[4];
    private float[] shadows1 = new float[4];

    private AccessoryChartRenderer accessoryRenderer;
    private Paint linePaint;
    private Paint priceTextPaint;
    private Paint tipsPaint;
    private Paint tipsTextPaint;
    /**
     * Horizontal and vertical lengths of the leader line from a high/low point to its price text.
     */
    private float hOffset = DisplayUtils.dpToPx(16);
    private float vOffset = DisplayUtils.dpToPx(3);
    private float tips = DisplayUtils.dpToPx(1);
    private float textSpace = DisplayUtils.dpToPx(4);
    private float textGap = DisplayUtils.dpToPx(3);
    private PrecisionInfo precisionInfo = new PrecisionInfo();
    private List markers = new ArrayList();
    private HashMap markersByDate = new HashMap();

    public CombinedChartRenderer2(CombinedChart chart, y4.a_2 animator, K4.j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.FILL);
        // Light text in night mode, dark otherwise.
        int lineColorId = "night".equals(W7.c_2.b().c()) ?
                R.color.chart_price_text_light : R.color.chart_price_text_dark;
        int lineColor = R7.d_2.b(chart.getContext(), lineColorId);
        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        // Alpha 122 of 255 is about half opacity. It must come after setColor, which also sets
        // alpha.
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

        accessoryRenderer = new AccessoryChartRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void b(Canvas c) {

        final boolean drawVolumeChart = accessoryRenderer.isDrawEnabled();
        // Uses the clip height when the clip bounds have a width, otherwise the canvas height.
        int height = c.getHeight();
        Rect clipPort = c.getClipBounds();
        if (clipPort != null && clipPort.width() > 0) {
            height = clipPort.height();
        }

        int saveId = 0;

        // With the volume chart on, the main layers are clipped above it and bars capped at the
        // same line, so neither paints into the bottom band.
        if (drawVolumeChart) {
            saveId = c.save();
            c.clipRect(0, 0, c.getWidth(), height - accessoryRenderer.getBarWidth());
        }

        // l() only ever creates j as a BorderedBarRenderer.
        BorderedBarRenderer barRenderer = (BorderedBarRenderer) j;
        if (barRenderer != null) {
            if (drawVolumeChart) {
                barRenderer.setMaxY(height - accessoryRenderer.getBarWidth());
            } else {
                barRenderer.setMaxY(height);
            }
        }

        super.b(c);

        if (drawVolumeChart) {
            c.restoreToCount(saveId);
        }

        // Markers and labels are drawn after the clip is restored, so they are not cut at the
        // volume band.
        Chart<?> chart = (Chart<?>) p.get();
        if (chart == null) {
            return;
        }

        CombinedChart combinedChart = (CombinedChart) chart;
        B4.j_2 candleData = combinedChart.getCandleData();
        B4.j_2 lineData = combinedChart.getLineData();

        // 有K线数据时画标记和最高最低价，否则画折线终点
        B4.i_2 dataSet = (B4.i_2) candleData.e(0);
        if (dataSet != null) {
            drawMarkers(c, combinedChart);
            drawHighLowLabels(c, combinedChart);
        } else {
            drawLimitDot(c, combinedChart);
        }

        // Called with null after every draw. ChartMarkerView uses this to hide its card when
        // nothing is highlighted.
        H4.b_2 drawListener = combinedChart.getDrawListener();
        if (drawListener != null) {
            drawListener.a(null);
        }
        if (drawVolumeChart) {
            accessoryRenderer.b(c);
        }
        if (overlay != null) {
            overlay.draw2(c);
        }
    }

    @Override
    public void l() {
        // The list is rebuilt in draw order on each call. Sub-renderers are created once and then
        // reused.
        this.o.clear();
        CombinedChart chart = (CombinedChart)this.p.get();
        if (chart == null) {
            return;
        }

        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        if (this.j == null) {
                            this.j = new BorderedBarRenderer(chart, this.b, this.a_5);
                        }

                        this.o.add(this.j);
                    }
                    break;
                case BUBBLE:
                    // 不绘制气泡图
                    chart.getBubbleData();
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        if (this.l == null) {
                            this.l = new I4.j_2(chart, this.b, this.a_5);
                        }

                        this.o.add(this.l);
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) {
                        if (this.m == null) {
                            this.m = new I4.e_2(chart, this.b, this.a_5);
                        }

                        this.o.add(this.m);
                    }
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) {
                        if (this.n == null) {
                            this.n = new q_2(chart, this.b, this.a_5);
                        }

                        this.o.add(this.n);
                    }
            }
        }
    }


    /**
     * For each visible candle whose date has markers, draws a rounded label with a pointer above
     * the high or below the low.
     */
    public void drawMarkers(Canvas canvas, CombinedChart combinedChart) {
        B4.j_2 candleData = combinedChart.getCandleData();
        if (candleData == null || markers.size() == 0) {
            return;
        }
        B4.i_2 dataSet = (B4.i_2)candleData.e(0);
        if (dataSet == null) {
            return;
        }

        range.update(combinedChart, dataSet);
        float phase = b.b();

        g_2 transformer = combinedChart.a(dataSet.getAxisDependency());

        int count = range.minIndex + range.rangeCount;
        int entryCount = dataSet.getEntryCount();

        // Stops at the last entry even if the range reaches past it.
        for(int i = range.minIndex; i < entryCount && i <= count; ++i) {
            CandleEntry e = (CandleEntry)dataSet.getEntryForIndex(i);
            HistoryPrice ts = (HistoryPrice)e.a();
            // Lookup is by the candle's date, so a marker whose date matches no visible candle is
            // never drawn.
            ArrayList event = (ArrayList)markersByDate.get(ts.date);
            if (event == null) {
                continue;
            }
            Iterator it = event.iterator();
            while(it.hasNext()) {
                MarkerItem marker = ((MarkerItem) it.next());
                boolean showTop = "top".equals(marker.position);
                shadows1[0] = e.f();
                // Scaled by the animation phase so markers follow the candles as they grow in.
                shadows1[1] = phase * (showTop ? e.h() : e.i());
                transformer.j(shadows1);
                Rect bounds = new Rect();
                tipsTextPaint.getTextBounds(marker.text, 0, marker.text.length(), bounds);
                // Centres the text on the candle x. bounds.left corrects for the glyph's own
                // offset.
                float x = shadows1[0] - bounds.left - bounds.width() / 2f;
                float y = shadows1[1] - bounds.bottom;
                // Leaves an 8dp gap. Below the candle the baseline also drops by the text height,
                // so the whole box clears the point.
                y = showTop ? (y - DisplayUtils.dpToPx(8)) : (y + (DisplayUtils.dpToPx(8) + bounds.height()));
                RectF rc = new RectF(bounds.left + x - textGap, y - bounds.height() - textGap, bounds.left + x + bounds.width() + textGap, y + textGap);
                try {
                    // A colour string that fails to parse leaves the paint's previous colour in
                    // place.
                    tipsPaint.setColor(Color.parseColor(marker.backgroundColor));
                } catch (Exception ignored) {
                }
                canvas.drawRoundRect(rc, DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), tipsPaint);
                float nHalf = DisplayUtils.dpToPx(3);
                // The pointer overlaps the box by 1px and its tip reaches 4dp toward the candle.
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


    /**
     * Draws a dot on the last entry of the first line data set.
     */
    public void drawLimitDot(Canvas canvas, CombinedChart combinedChart) {
        B4.j_2 lineData = combinedChart.getLineData();
        if (lineData == null) {
            return;
        }

        LineDataSet dataSet = (LineDataSet)lineData.e(0);
        if (dataSet == null) {
            return;
        }


        Entry e = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
        float entryX = e.f();
        float entryY = e.c();
        final float[] pts = new float[4];
        pts[0] = entryX;
        pts[1] = entryY;

        g_2 trans = combinedChart.a(dataSet.getAxisDependency());

        trans.j(pts);

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(R7.d_2.b(MainApplication.getInstance(), R.color.chart_limit_line));
        circlePaint.setAlpha(255);

        // A 6dp circle in the limit-line colour, then a 2dp white centre at the same point.
        float size = DisplayUtils.dpToPx(6);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawCircle(pts[0], pts[1], size, circlePaint);
        circlePaint.setColor(Color.WHITE);
        size = DisplayUtils.dpToPx(2);
        canvas.drawCircle(pts[0], pts[1], size, circlePaint);

    }


    public void drawHighLowLabels(Canvas canvas, CombinedChart combinedChart) {
        // only draw the highest and lowest labels for when there exist CandleData.
        B4.j_2 candleData = combinedChart.getCandleData();

        if (candleData == null) {
            return;
        }

        B4.i_2 dataSet = (B4.i_2)candleData.e(0);
        if (dataSet == null) {
            return;
        }

        range.update(combinedChart, dataSet);
        int from = range.minIndex;
        int to = from + range.rangeCount;

        CandleEntry highE = null;
        CandleEntry lowE = null;

        // On ties the first equal high is kept, but the last equal low wins because of >=.
        for (int k = from; k < dataSet.getEntryCount() && k <= to; ++k) {
            CandleEntry entry = (CandleEntry)dataSet.getEntryForIndex(k);
            if (highE == null || highE.h() < entry.h()) {
                highE = entry;
            }
            if (lowE == null || lowE.i() >= entry.i()) {
                lowE = entry;
            }
        }

        // highE is null only when the range is empty, and lowE is set in the same pass.
        if (highE == null) {
            return;
        }

        float phase = this.b.b();
        g_2 trans = combinedChart.a(dataSet.getAxisDependency());

        // ===== 高位 ====
        points[0] = highE.f();
        // Scaled by the phase like the candles.
        points[1] = highE.h() * phase;
        trans.j(points);
        String text = NumberFormats.formatDecimal(highE.h(), precisionInfo.precision);
        float x = 0;
        // On the left half of the chart the text goes right of the point, and on the right half it
        // goes left, so it stays inside the chart.
        if (points[0] < combinedChart.getWidth() / 2) {
            points[2] = points[0] + this.hOffset;
            x = points[2] + this.textSpace;
        } else {
            points[2] = points[0] - this.hOffset;
            float w = this.priceTextPaint.measureText(text);
            x = points[2] - this.textSpace - w;
        }

        // The high leader rises by vOffset, while the low leader drops by it.
        points[3] = points[1] - this.vOffset;

        canvas.drawLines(points, this.linePaint);
        canvas.drawCircle(points[2], points[3], this.tips, this.linePaint);
        // The 12 is raw pixels, not dp.
        canvas.drawText(text, x, points[3] + 12, this.priceTextPaint);

        // ===== 低位 ====
        points[0] = lowE.f();
        points[1] = lowE.i() * phase;
        trans.j(points);
        text = NumberFormats.formatDecimal(lowE.i(), precisionInfo.precision);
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

    public AccessoryChartRenderer getAccessoryRenderer() {
        return accessoryRenderer;
    }

    public void setOverlay(IndicatorLegend overlay) {
        this.overlay = overlay;
    }

    /**
     * setColor also replaces the alpha, so the constructor's 122 only survives if the new colour
     * carries it.
     */
    public void setLineColor(int lineColor) {
        this.linePaint.setColor(lineColor);
    }

    public void setPriceTextColor(int textColor) {
        this.priceTextPaint.setColor(textColor);
    }

    public void setPrecisionInfo(PrecisionInfo pi) {
        this.precisionInfo = pi;
    }


    /**
     * Groups markers by date, keeping duplicates. Markers on one date are stacked at the same
     * spot. The list must be non-null.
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
