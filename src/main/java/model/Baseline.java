package model;

/**
 * One number of the chart: its source text, the float the chart draws, and the scaled long value
 * the number formatter works with (app.chartutil.NumberFormatter fills the scaled fields).
 */
public class Baseline {
    public String source;
    public double sourceValue;
    public float value;
    public long unscaled;
    public int scale;
    public String text;
    /** Marker shape of a dot value (SAR): "1" above, "2" neutral, other below. */
    public String shape;
    public String label;
    /** Colour of a marked value (depth bid/ask), or null for the renderer's own. */
    public Integer color;

    public Baseline() {
    }

    public Baseline(String source) {
        this.source = source;
        this.text = source;
        this.sourceValue = Double.parseDouble(source);
        this.value = (float) sourceValue;
        java.math.BigDecimal exact = new java.math.BigDecimal(source);
        this.scale = Math.max(0, exact.scale());
        this.unscaled = exact.setScale(scale, java.math.RoundingMode.DOWN).unscaledValue().longValue();
    }

    public Baseline(float value) {
        this(Float.toString(value));
    }
}
