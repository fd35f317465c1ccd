// Stand-in for the K-line engine's ScaleEntry (com.wk.chart.entry), not the engine's own class:
// the decimal places the chart shows for amounts (base) and prices (quote).
package com.wk.chart.entry;

public class ScaleEntry {
    private int baseScale;
    private int quoteScale;
    private String baseUnit;
    private String quoteUnit;

    public ScaleEntry(int baseScale, int quoteScale, String baseUnit, String quoteUnit) {
        this.baseScale = baseScale;
        this.quoteScale = quoteScale;
        this.baseUnit = baseUnit;
        this.quoteUnit = quoteUnit;
    }

    public ScaleEntry(int baseScale, int quoteScale) {
        this(baseScale, quoteScale, "", "");
    }

    public void reset(int baseScale, int quoteScale) {
        this.baseScale = baseScale;
        this.quoteScale = quoteScale;
    }

    public int getBaseScale() {
        return baseScale;
    }

    public int getQuoteScale() {
        return quoteScale;
    }

    public String getBaseUnit() {
        return baseUnit;
    }

    public String getQuoteUnit() {
        return quoteUnit;
    }
}
