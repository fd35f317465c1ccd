// Stand-in for the K-line engine's candle adapter (on the project's A5.AbstractDataSeries), not
// the engine's own class: it loads and merges candles by time, has the provider compute their
// indicators, assigns signal alerts, and keeps the handle lines and the shown indicator types.
package A5;

import com.wk.chart.enumeration.TimeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import app.chart.CandleAssigner;
import model.Candle;
import model.ChartItem;
import model.ChartValueNode;
import model.HandleLine;
import provider.ChartDataProvider;
import provider.DataSource2;

public class BarChartData extends AbstractDataSeries {
    private TimeType timeType;
    private final List<HandleLine> handleLines = new ArrayList<>();
    private final List<ChartValueNode> signalAlerts = new ArrayList<>();
    private final List<ThresholdLine> thresholdLines = new ArrayList<>();
    private WidthProvider drawingLayer;

    public BarChartData() {
        super(new ChartDataProvider());
    }

    /** Replaces all candles with items of a new interval. */
    public void loadData(TimeType interval, List<Candle> items) {
        this.timeType = interval;
        replaceData(new ArrayList<>(items));
    }

    public TimeType getTimeType() {
        return timeType;
    }

    @SuppressWarnings("unchecked")
    public List<Candle> getCandles() {
        return (List<Candle>) items;
    }

    public Candle getCandle(int index) {
        return getItem(index);
    }

    @Override
    public Candle getItem(int index) {
        return (Candle) super.getItem(index);
    }

    @Override
    public Candle getLastItem() {
        return (Candle) super.getLastItem();
    }

    /** Merges candles by time: a candle of a loaded time replaces it, others are inserted. */
    public synchronized void replaceItems(List<Candle> newItems) {
        TreeMap<Long, Candle> byTime = new TreeMap<>();
        for (Candle candle : getCandles()) {
            byTime.put(candle.getDate().getTime(), candle);
        }
        for (Candle candle : newItems) {
            byTime.put(candle.getDate().getTime(), candle);
        }
        updateData(new ArrayList<>(byTime.values()));
    }

    /** The latest candle from a live update: replaces the last one of the same time, else appends. */
    public void updateLatest(Candle candle) {
        replaceItems(Collections.singletonList(candle));
    }

    public void setHandleLines(List<HandleLine> lines) {
        handleLines.clear();
        handleLines.addAll(lines);
        fireAttributeUpdate();
    }

    /** Replaces lines of the same tag and adds the others. */
    public void updateHandleLines(List<HandleLine> lines) {
        for (HandleLine line : lines) {
            handleLines.removeIf(old -> old.getTag().equals(line.getTag()));
            handleLines.add(line);
        }
        fireAttributeUpdate();
    }

    public List<HandleLine> getHandleLines() {
        return handleLines;
    }

    public void setSignalAlerts(List<ChartValueNode> alerts) {
        signalAlerts.clear();
        signalAlerts.addAll(alerts);
        assignSignalAlerts(getCandles());
        fireAttributeUpdate();
    }

    private void assignSignalAlerts(List<Candle> candles) {
        for (Candle candle : candles) {
            candle.setValueNode(null);
        }
        for (ChartValueNode node : signalAlerts) {
            node.setNext(null);
        }
        CandleAssigner.assignCandlesGrouped(candles, signalAlerts, timeType);
    }

    public List<ThresholdLine> getThresholdLines() {
        return thresholdLines;
    }

    /** Computes the indicators again, e.g. after their parameters changed. */
    public void recompute() {
        ((ChartDataProvider) getDataSource()).compute(getCandles(), getScaleEntry().getQuoteScale());
        fireAttributeUpdate();
    }

    public void resetState() {
        firstVisibleIndex = 0;
        lastVisibleIndex = 0;
        setCurrentIndex(0);
    }

    public double getLeftOffset() {
        return 0;
    }

    public void setDrawingLayer(WidthProvider layer) {
        this.drawingLayer = layer;
    }

    /** The indicator types shown in the main pane; their legends head the chart. */
    public void setAttachIndexSet(Set<Integer> set) {
        List<Integer> head = new ArrayList<>(set);
        head.remove(Integer.valueOf(1));
        Collections.sort(head);
        setHeadItems(head);
    }

    public void setEnabledIndexes(Collection<Integer> indexes) {
        setTailItems(indexes);
    }

    @Override
    public void updateVisibleRange(int first, int last) {
        firstVisibleIndex = first;
        lastVisibleIndex = last;
    }

    @Override
    @SuppressWarnings("unchecked")
    void loadItems(DataSource2 source, List newItems, int start) {
        List<Candle> candles = (List<Candle>) newItems;
        candles.sort(Comparator.comparingLong(c -> c.getDate().getTime()));
        ((ChartDataProvider) source).compute(candles, getScaleEntry().getQuoteScale());
        assignSignalAlerts(candles);
    }

    /** Sizes of the drawn candles, in pixels. */
    public interface WidthProvider {
        double getItemWidth();

        double getItemSpacing();

        double getScreenWidth();
    }

    /** A horizontal reference level of a sub pane. */
    public static class ThresholdLine {
        public int order;
        public double threshold;
        public String label = "";
        public String color = "";
        public String textColor = "";

        public int getOrder() {
            return order;
        }

        public double getThreshold() {
            return threshold;
        }

        public String getLabel() {
            return label;
        }

        public String getColor() {
            return color;
        }

        public String getTextColor() {
            return textColor;
        }
    }
}
