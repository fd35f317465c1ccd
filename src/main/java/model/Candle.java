package model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One K-line: open, high, low, close and volume parsed from their text, the indicator values the
 * provider computed for it (by indicator type), and the signal nodes assigned to it.
 */
public class Candle extends ChartItem {
    public final Baseline open;
    public final Baseline high;
    public final Baseline low;
    public final Baseline close;
    public final Baseline volume;
    private final Map<Integer, Baseline[]> lines = new HashMap<>();
    private ChartValueNode valueNode;

    public Candle(String open, String high, String low, String close, String volume, Date date) {
        super(date);
        this.open = new Baseline(open);
        this.high = new Baseline(high);
        this.low = new Baseline(low);
        this.close = new Baseline(close);
        this.volume = new Baseline(volume);
    }

    /** The values of indicator type, or null when none were computed. */
    public Baseline[] getLines(int type) {
        return lines.get(type);
    }

    public void setLines(int type, Baseline[] values) {
        lines.put(type, values);
    }

    public void clearLines() {
        lines.clear();
    }

    public ChartValueNode getValueNode() {
        return valueNode;
    }

    public void setValueNode(ChartValueNode valueNode) {
        this.valueNode = valueNode;
    }

    /** The baseline percentage changes are measured from: the open price. */
    public Baseline getBaseline() {
        return open;
    }

    public Object getKey() {
        return date.getTime();
    }

    /** The candle's time as the crosshair shows it. */
    public String getLabel() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
