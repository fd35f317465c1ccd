/*
 * Draws one or more rows of indicator values above or below a chart panel. initPaints fetches the
 * series for this type and builds one text paint per series line. draw then writes the indicator
 * name and each visible, non-zero value, taken from the touched candle or, when
 * legendAlwaysVisible is set, from the latest one. Placement comes from the legendGravity bits and
 * is computed in both updateLayout and draw. When several indicators share a panel through the
 * selection's head items, each legend moves down by the rows the earlier ones use, and the
 * registry's position callbacks narrow the width used for wrapping.
 */
package app.chart.overlay;

import app.chart.PositionListener;
import app.chart.PositionRegistry;
import renderer.BaseRenderer;
import A5.AbstractDataSeries;
import model.Baseline;
import model.Candle;
import model.ChartSeries;
import provider.ChartDataProvider;
import style.ChartStyle;
import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;
import app.chartutil.ChartUtils;
import module.ChartEntry;
import A5.BarChartData;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Legend showing indicator values of the touched or latest candle in an indicator chart panel.
 */
public class IndicatorLegend extends BaseRenderer implements PositionListener {

    private final Rect textBounds = new Rect();

    /**
     * Null until initPaints runs, and draw returns early while it is null.
     */
    private TextPaint[] valuePaints;
    private TextPaint labelPaint;

    /**
     * Height of the label font's text bounds, used as the row height.
     */
    private float lineHeight;
    /**
     * lineCount only feeds the extra height yEnd; nothing in this class changes it from 1, so yEnd
     * stays 0.
     */
    private int lineCount = 1;

    private float labelX, labelY;

    private ChartStyle style;

    /**
     * Optional; when it is null the legend counts as first in the panel and gets no row offset.
     */
    private AbstractDataSeries selection;
    /**
     * A value of 0 turns off wrapping after a fixed number of items, and nothing in this class
     * sets it.
     */
    private int itemsPerRow = 0;
    private ChartSeries indicator;
    /**
     * Right-side width from the position callback, subtracted when deciding whether a value wraps.
     */
    private double rightInset = 0;

    public IndicatorLegend(int type, PositionRegistry registry) {
        this(type, null, registry);
    }

    public IndicatorLegend(int type, AbstractDataSeries selection, PositionRegistry registry) {
        super(type);
        this.selection = selection;
        // Registers at construction, so the registry holds a reference to every legend created.
        registry.addPositionListener(this);
    }

    public void configure(ChartView2 view, ChartEntry entry) {
        super.attach(view, entry);
        this.style = (ChartStyle) view.getConfig();
        this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(style.legendTextSize);
        this.labelPaint.setColor(style.legendTextColor);
        this.labelPaint.setTextAlign(getTextAlign());
        // Row height is measured once from the label paint; the value paints use the same text
        // size.
        ChartUtils.getTextBounds(labelPaint, textBounds);
        this.lineHeight = textBounds.height();
    }

    @Override
    public void onPositionChanged(double position) { this.rightInset = position; }

    @Override
    public void attach(AbstractChartRenderer renderer, ChartEntry entry) {
        configure((ChartView2) renderer, entry);
    }

    @Override
    public void drawContent(Canvas canvas, int x, int y, float[] padding) {
        draw(canvas, x, y, padding);
    }

    @Override
    public boolean isVisible() { return true; }

    @Override
    public void draw(Canvas canvas, int x, int y, float[] padding) {
        // Skips drawing until initPaints has built the paints.
        if (valuePaints == null) return;

        // The series is looked up again on every frame by type from the model's data source.
        this.indicator = ((ChartDataProvider) ((BarChartData) ((ChartView2) renderer).getModel()).getDataSource())
                .getSeries(type);
        if (indicator == null) return;

        ChartSeries.ChartSeriesItem[] lines = indicator.items;
        Candle candle;
        // A touch selects the candle at the current index; otherwise the last candle is used, or
        // nothing is drawn when the legend is not always visible.
        if (((ChartView2) renderer).isTouching())
            candle = ((BarChartData) ((ChartView2) renderer).getModel()).getItem(
                    ((BarChartData) ((ChartView2) renderer).getModel()).getCurrentIndex());
        else if (!style.legendAlwaysVisible)
            return;
        else
            candle = ((BarChartData) ((ChartView2) renderer).getModel()).getItem(
                    ((BarChartData) ((ChartView2) renderer).getModel()).getLastIndex());

        float[] entryPadding = entry.getPadding();
        float yEnd = lineCount > 1
                ? (lineHeight + style.legendLineSpacing) * (lineCount - 1) : 0;

        // Bit 8 aligns to the right edge minus the margin; otherwise the legend aligns to the left
        // edge plus the margin.
        if ((style.legendGravity & 8) != 0)
            labelX = bounds.right - style.legendMargin;
        else
            labelX = bounds.left + style.legendMargin;

        // Bit 0x800 places the legend outside the bounds, below the bottom padding with 0x10 or
        // above the top padding without it; without 0x800, bit 0x10 puts it inside at the bottom,
        // else inside at the top.
        if ((style.legendGravity & 0x800) != 0) {
            if ((style.legendGravity & 0x10) != 0)
                labelY = bounds.bottom + entryPadding[3] + style.legendLineSpacing;
            else
                labelY = bounds.top - entryPadding[1] - style.legendLineSpacing - yEnd - lineHeight;
        } else if ((style.legendGravity & 0x10) != 0) {
            labelY = bounds.bottom - style.legendLineSpacing - yEnd - lineHeight;
        } else {
            labelY = bounds.top + style.legendLineSpacing;
        }

        Baseline[] values = getLines(candle);
        float l = labelX;
        int idx = getIndicatorIndex();
        // The first indicator uses the first row, whose top is labelY. Later ones move down by the
        // rows of the earlier ones, e.g. offset 2, height 20, spacing 4 and labelY 4 give 48 + 24 = 72.
        float r = idx == 0
                ? labelY + lineHeight
                : computeColumnOffset() * (lineHeight + style.legendLineSpacing)
                        + (labelY + lineHeight);

        String legendLabel = appendPriceText(indicator.getName(), candle);

        if (!TextUtils.isEmpty(legendLabel)) {
            canvas.drawText(appendPriceText(indicator.getName(), candle), l, r, labelPaint);
            if ((style.legendGravity & 8) != 0)
                l -= labelPaint.measureText(legendLabel) + style.legendItemSpacing;
            else
                l += labelPaint.measureText(legendLabel) + style.legendItemSpacing;
        }

        if (values == null) return;

        int valuePaintsLength = Math.min(values.length, valuePaints.length);
        for (int i = 0; i < valuePaintsLength; i++) {
            Baseline value = values[i];
            // Hidden lines, missing values and exact zeros are skipped, but their index still
            // counts toward itemsPerRow.
            if (!lines[i].isVisible() || value == null || value.value == 0) continue;

            valuePaints[i].setColor(lines[i].color);

            // Width left on the row: with width 600, l 400, inset 50 and margin 10 it is 160, and
            // any text wider than that wraps to labelX on the next row, whatever the pane.
            double availableWidth = (bounds.width() - l - rightInset - style.legendMargin + 20);
            String text = appendValueText(indicator.items[i].getLabel(), value);

            if (!com.wk.chart.enumeration.IndicatorPane.isMain(type) && valuePaints[i].measureText(text) > availableWidth) {
                l = labelX;
                r += lineHeight + style.legendLineSpacing;
            } else if (com.wk.chart.enumeration.IndicatorPane.isMain(type) && valuePaints[i].measureText(text) > availableWidth) {
                l = labelX;
                r += lineHeight + style.legendLineSpacing;
            }

            canvas.drawText(text, l, r, valuePaints[i]);

            if ((style.legendGravity & 8) != 0)
                l -= valuePaints[valuePaints.length - 1 - i].measureText(text) + style.legendItemSpacing;
            else
                l += valuePaints[i].measureText(text) + style.legendItemSpacing;

            // When itemsPerRow is set, a new row starts after every itemsPerRow indices.
            if (itemsPerRow > 0 && (i + 1) % itemsPerRow == 0) {
                l = labelX;
                r += lineHeight + style.legendLineSpacing;
            }
        }
    }

    @Override
    public void initPaints() {
        this.indicator = ((ChartDataProvider) ((BarChartData) ((ChartView2) renderer).getModel()).getDataSource())
                .getSeries(type);
        if (indicator == null) return;

        ChartSeries.ChartSeriesItem[] items = this.indicator.items;
        Paint.Align align = getTextAlign();

        // Paints are rebuilt only when the line count changes; per-line colours are reapplied in
        // draw anyway.
        if (valuePaints == null || valuePaints.length != items.length) {
            valuePaints = new TextPaint[items.length];
            for (int i = 0; i < items.length; i++) {
                TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                p.setTextSize(style.legendTextSize);
                p.setColor(items[i].color);
                p.setTextAlign(align);
                valuePaints[i] = p;
            }
        }
    }

    private String appendPriceText(String text, Candle candle) {
        // Type 10 appends the candle's formatted volume to the indicator name.
        if (type == 10)
            return text.concat(((BarChartData) ((ChartView2) renderer).getModel())
                    .formatTimestamp(candle.volume, true));
        return text;
    }

    private String appendValueText(String text, Baseline baseline) {
        // Types 10 and 16 use formatTimestamp; every other type uses formatTimestampDetailed.
        if (type == 10 || type == 16)
            return text.concat(((BarChartData) ((ChartView2) renderer).getModel()).formatTimestamp(baseline, true));
        return text.concat(((BarChartData) ((ChartView2) renderer).getModel())
                .formatTimestampDetailed(baseline, false, false));
    }

    private Paint.Align getTextAlign() {
        return ((style.legendGravity & 8) != 0)
                ? Paint.Align.RIGHT : Paint.Align.LEFT;
    }

    /**
     * Returns the candle's values for this indicator type; types 5 and 14 use the fallback lines.
     */
    private Baseline[] getLines(Candle candle) {
        if (type == 5 || type == 14)
            return candle.getLines(type);
        return candle.getLines(type);
    }

    /**
     * Position of this type among the panel's indicators that are also head items, sorted by type
     * id; it is 0 without selection data and -1 when the type is not among them.
     */
    protected int getIndicatorIndex() {
        if (selection == null) return 0;
        List<Integer> types = selection.getHeadItems();
        if (types == null || types.isEmpty()) return 0;
        List<Integer> indicators = entry.getIndicators();
        if (indicators == null || indicators.isEmpty()) return 0;
        List<Integer> indicatorIndices = indicators.stream()
                .filter(types::contains)
                .sorted(Integer::compareTo)
                .collect(Collectors.toList());
        return indicatorIndices.indexOf(type);
    }

    /**
     * Asks the view how many rows another indicator's legend needs at the current right inset;
     * without a renderer the answer is 1.
     */
    private int getItemWidth(int indicator) {
        if (renderer == null) return 1;
        return ((ChartView2) renderer).computeLegendRows(indicator, (float) rightInset);
    }

    /**
     * Sums the rows of every indicator before this one, counting each as at least 1; two earlier
     * legends of 1 and 2 rows give 3.
     */
    private int computeColumnOffset() {
        if (selection == null) return 0;
        List<Integer> headItems = selection.getHeadItems();
        if (headItems == null || headItems.isEmpty()) return 0;
        List<Integer> indicators = entry.getIndicators();
        if (indicators == null || indicators.isEmpty()) return 0;
        List<Integer> indicatorIndices = indicators.stream()
                .filter(headItems::contains)
                .sorted(Integer::compareTo)
                .collect(Collectors.toList());
        int myIndex = indicatorIndices.indexOf(type);
        if (myIndex <= 0) return 0;
        int offset = 0;
        for (int i = 0; i < myIndex; i++)
            offset += Math.max(1, getItemWidth(indicatorIndices.get(i)));
        return offset;
    }

    @Override
    public float[] getPadding(float width, float height) {
        if (com.wk.chart.enumeration.IndicatorPane.isMain(type) && selection != null)
            return new float[] {0, 12, 0, 12};
        return new float[] {0, lineHeight + style.legendLineSpacing + 4, 0, 4};
    }

    @Override
    public void updateLayout() {
        // Repeats draw's placement after the base layout update, so labelX and labelY follow the
        // new bounds.
        super.updateLayout();
        float[] padding = entry.getPadding();
        float yEnd = lineCount > 1
                ? (lineHeight + style.legendLineSpacing) * (lineCount - 1) : 0;

        if ((style.legendGravity & 8) != 0)
            labelX = bounds.right - style.legendMargin;
        else
            labelX = bounds.left + style.legendMargin;

        if ((style.legendGravity & 0x800) != 0) {
            if ((style.legendGravity & 0x10) != 0)
                labelY = bounds.bottom + padding[3] + style.legendLineSpacing;
            else
                labelY = bounds.top - padding[1] - style.legendLineSpacing - yEnd - lineHeight;
        } else if ((style.legendGravity & 0x10) != 0) {
            labelY = bounds.bottom - style.legendLineSpacing - yEnd - lineHeight;
        } else {
            labelY = bounds.top + style.legendLineSpacing;
        }
    }
}
