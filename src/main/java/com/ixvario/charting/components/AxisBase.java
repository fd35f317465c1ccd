/*
 * Holds an axis's drawing settings and its computed scale. computeAxisValues turns a data minimum
 * and maximum, plus either fixed bounds or offsets, into axisMinimum, axisMaximum and axisRange.
 * The entries array holds the values that getFormattedLabel and getLongestLabel format through
 * getValueFormatter, which falls back to a DecimalAxisFormatter kept in step with the decimals
 * field. The remaining members store colours, widths, dash effects and draw flags; only the label
 * count is range-checked.
 */
package com.ixvario.charting.components;

import app.pelterio.DecimalAxisFormatter;
import app.pelterio.ValueFormatter;

import com.ixvario.charting.utils.Utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public int entryCount;
    public int decimals;
    public float spaceMin;
    public float spaceMax;
    public float axisMaximum;
    public float axisMinimum;
    public float axisRange;
    /**
     * Both arrays start empty, and getFormattedLabel treats any index outside entries as blank.
     */
    public float[] entries;
    public float[] centeredEntries;

    private int labelCount;
    protected float lineWidth;
    protected boolean drawLabels;
    protected boolean forceLabelCount;
    protected boolean drawGridLines;
    protected boolean drawAxisLine;
    protected boolean drawZeroLine;
    protected boolean drawValues;
    protected List limitLines;
    protected ValueFormatter valueFormatter;
    private int gridColor;
    private float gridLineWidth;
    private int axisLineColor;
    private float axisLineWidth;
    private DashPathEffect gridDashPathEffect;
    private DashPathEffect zeroLineDashPathEffect;
    protected boolean drawGridLinesBehind;
    protected float minOffset;
    protected float maxOffset;
    protected boolean customAxisMin;
    protected boolean customAxisMax;

    public AxisBase() {
        spaceMin = 0.f;
        spaceMax = 0.f;
        gridColor = Color.GRAY;
        gridLineWidth = 1.f;
        axisLineColor = Color.GRAY;
        axisLineWidth = 1.f;
        axisMaximum = 0.f;
        axisMinimum = 0.f;
        axisRange = 0.f;
        entries = new float[]{};
        centeredEntries = new float[]{};
        labelCount = 6;
        lineWidth = 1.f;
        drawLabels = false;
        forceLabelCount = false;
        drawGridLines = true;
        drawAxisLine = true;
        drawZeroLine = true;
        drawValues = false;
        gridDashPathEffect = null;
        zeroLineDashPathEffect = null;
        drawGridLinesBehind = false;
        minOffset = 0.f;
        maxOffset = 0.f;
        customAxisMin = false;
        customAxisMax = false;
        // Replaces the base constructor's defaults; here the offsets of 5 are converted from dp to
        // pixels, while ComponentBase stores them raw.
        textSize = Utils.dpToPx(10.f);
        xOffset = Utils.dpToPx(5.f);
        yOffset = Utils.dpToPx(5.f);
        limitLines = new ArrayList();
    }

    public ValueFormatter getValueFormatter() {
        // Rebuilds a DecimalAxisFormatter when none is set or when its decimal count no longer
        // matches decimals, and keeps any other formatter type as given; for example, after
        // decimals changes from 2 to 3, the next call replaces the 2-decimal formatter.
        if (valueFormatter == null || valueFormatter instanceof DecimalAxisFormatter && ((DecimalAxisFormatter) valueFormatter).getDecimals() != decimals)
            valueFormatter = new DecimalAxisFormatter(decimals);
        return valueFormatter;
    }

    public boolean isDrawValues() {
        // Needs both the flag and a positive entryCount; entryCount is not derived from entries
        // here.
        return drawValues && entryCount > 0;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public boolean isDrawGridLinesBehind() {
        return drawGridLinesBehind;
    }

    public boolean isForceLabelCount() {
        return forceLabelCount;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public void clearLimitLines() {
        limitLines.clear();
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setDrawGridLinesBehind(boolean drawGridLinesBehind) {
        this.drawGridLinesBehind = drawGridLinesBehind;
    }

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGridLineWidth(float gridLineWidth) {
        // Takes a width in dp and stores it in pixels through Utils.dpToPx, so the getter returns
        // pixels.
        this.gridLineWidth = Utils.dpToPx(gridLineWidth);
    }

    public void setLabelCount(int count) {
        // Clamps to the range 2 to 25, so 30 becomes 25 and 1 becomes 2, and always clears
        // forceLabelCount.
        if (count > 25)
            count = 25;
        if (count < 2)
            count = 2;
        labelCount = count;
        forceLabelCount = false;
    }

    public void setLabelCountForced(int count, boolean force) {
        // setLabelCount clears the force flag, so it has to run before the flag is set here.
        setLabelCount(count);
        forceLabelCount = force;
    }

    public void setMaxOffset(float percent) {
        // Stored as given and added unchanged to the data maximum in computeAxisValues, not scaled
        // by the range.
        maxOffset = percent;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // Null restores a DecimalAxisFormatter for the current decimals instead of leaving the
        // field empty.
        if (formatter == null)
            valueFormatter = new DecimalAxisFormatter(decimals);
        else
            valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void computeAxisValues(float yMin, float yMax) {
        // Fixed bounds win over offsets: with yMin 10, yMax 20, minOffset 2 and maxOffset 3, the
        // axis runs from 8 to 23 with range 15; with customAxisMin set, the stored axisMinimum
        // replaces the 8.
        float min = yMin;
        float max = yMax;
        if (customAxisMin)
            min = axisMinimum;
        else
            min = min - minOffset;

        if (customAxisMax)
            max = axisMaximum;
        else
            max = max + maxOffset;
        // widen an empty range so the axis still has a span
        if (Math.abs(max - min) == 0.f) {
            // Example: yMin and yMax both 5 with zero offsets give an axis from 4 to 6, range 2.
            max = max + 1.f;
            min = min - 1.f;
        }
        axisMinimum = min;
        axisMaximum = max;
        axisRange = Math.abs(max - min);
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public String getFormattedLabel(int index) {
        // Any index outside entries, including every index while entries is empty, yields an empty
        // string rather than an exception.
        if (index < 0 || index >= entries.length) {
            return "";
        } else {
            return getValueFormatter().getFormattedValue(entries[index], this);
        }
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public DashPathEffect getZeroLineDashPathEffect() {
        return zeroLineDashPathEffect;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public List getLimitLines() {
        return limitLines;
    }

    public String getLongestLabel() {
        // Compares lengths in characters, not drawn width; among equally long labels the first
        // wins, and with no entries the result is an empty string.
        String longest = "";
        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);
            if(text != null && longest.length() < text.length())
                longest = text;
        }
        return longest;
    }
}
