/*
 * Attaches chart value nodes to candles by time: a node belongs to a candle when its timestamp
 * falls in the half-open window from the candle's start to start plus the interval's period. Both
 * entry points sort the nodes newest first. Each gives a candle the first node in its window
 * through setValueNode and, when the following node is also in that window, chains it with
 * setNext, so one assignment attaches at most two nodes. Every time passes through
 * normalizeTimestamp before comparison, so values in seconds and in milliseconds line up.
 */
package app.chart;

import model.Candle;
import model.ChartValueNode;

import com.wk.chart.enumeration.TimeType;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public abstract class CandleAssigner {

    /**
     * Candle dates are in milliseconds, so the period is scaled by 1000: with a 60-second period,
     * a candle at 120000 ends at 180000.
     */
    private static final long computeEndTime(Candle candle, long periodSeconds) {
        return getTimeMillis(candle) + periodSeconds * 1000;
    }

    public static final long getTimeMillis(Candle candle) {
        return candle.getDate().getTime();
    }

    /**
     * The window includes its start and excludes its end, so with a 60-second period a node
     * exactly at the next candle's start is out of range here.
     */
    private static final boolean isInRange(Candle candle, ChartValueNode node, long periodSeconds) {
        long candleStart = normalizeTimestamp(getTimeMillis(candle));
        long candleEnd = normalizeTimestamp(computeEndTime(candle, periodSeconds));
        long nodeTime = normalizeTimestamp(node.getTimestamp());
        return candleStart <= nodeTime && nodeTime < candleEnd;
    }

    public static final void assignCandles(Candle candle, List<ChartValueNode> allChartValues, TimeType interval) {
        if (allChartValues.isEmpty() || interval == null) {
            return;
        }
        // Sorts a copy newest first (b compared with a) on raw timestamps, not normalized ones.
        List<ChartValueNode> sorted = CollectionsKt.sortedWith(allChartValues, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(((ChartValueNode) b).getTimestamp(), ((ChartValueNode) a).getTimestamp());
            }
        });
        int currentIndex = 0;
        // Runs once per node. currentIndex also moves past a node out of range, so each node is
        // checked once.
        for (ChartValueNode cv : sorted) {
            // currentIndex can advance by two in one pass, so it may reach the end before the loop
            // does; the remaining passes then do nothing.
            if (currentIndex < sorted.size()) {
                ChartValueNode currentNode = sorted.get(currentIndex);
                if (!isInRange(candle, currentNode, getPeriodSeconds(interval))) {
                    currentIndex++;
                    continue;
                }
                int nextIndex = currentIndex + 1;
                // Each in-range node found replaces the node set earlier in this call, so the
                // candle keeps the last match reached, which is the oldest because the list runs
                // newest first.
                candle.setValueNode(sorted.get(currentIndex));
                if (nextIndex >= sorted.size() || !isInRange(candle, sorted.get(nextIndex), getPeriodSeconds(interval))) {
                    currentIndex = nextIndex;
                } else {
                    candle.getValueNode().setNext(sorted.get(nextIndex));
                    currentIndex += 2;
                }
            }
        }
    }

    public static final void assignCandlesGrouped(List<Candle> sortedCandles, List<ChartValueNode> allChartValues, TimeType interval) {
        if (allChartValues.isEmpty() || sortedCandles.isEmpty()) {
            return;
        }
        // Without an interval the period comes from the gap between the first two candles, so at
        // least two candles are needed.
        if (interval == null && sortedCandles.size() < 2) {
            return;
        }
        List<ChartValueNode> sorted = CollectionsKt.sortedWith(allChartValues, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(((ChartValueNode) b).getTimestamp(), ((ChartValueNode) a).getTimestamp());
            }
        });
        int currentIndex = 0;
        // Candles are visited newest first as well, so both lists move in the same direction and
        // currentIndex only ever increases.
        Iterator it = CollectionsKt.sortedWith(sortedCandles, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(getTimeMillis((Candle) b), getTimeMillis((Candle) a));
            }
        }).iterator();
        while (it.hasNext()) {
            Candle candle = (Candle) it.next();
            if (currentIndex < sorted.size()) {
                ChartValueNode currentNode = sorted.get(currentIndex);
                // The fallback period uses the first two candles in the order passed in, not in
                // sorted order: candles at 60000 and 120000 ms give 60 seconds.
                long periodSeconds = interval != null ? getPeriodSeconds(interval) : Math.abs(getTimeMillis(sortedCandles.get(1)) - getTimeMillis(sortedCandles.get(0))) / 1000;
                // Nodes later than this candle's period belong to no remaining candle.
                while (currentIndex + 1 < sorted.size() && normalizeTimestamp(currentNode.getTimestamp()) >= normalizeTimestamp(computeEndTime(candle, periodSeconds))) {
                    currentNode = sorted.get(++currentIndex);
                }
                // A node still out of range here is older than this candle's start, or it is the
                // last node and still too new. currentIndex stays put so the next, older candle
                // can test it.
                if (!isInRange(candle, currentNode, periodSeconds)) {
                    continue;
                }
                int nextIndex = currentIndex + 1;
                candle.setValueNode(sorted.get(currentIndex));
                if (nextIndex >= sorted.size()) {
                    currentIndex = nextIndex;
                } else {
                    ChartValueNode nextNode = sorted.get(nextIndex);
                    // Same value as periodSeconds, worked out the same way.
                    long nextPeriodSeconds = interval != null ? getPeriodSeconds(interval) : Math.abs(getTimeMillis(sortedCandles.get(1)) - getTimeMillis(sortedCandles.get(0))) / 1000;
                    if (!isInRange(candle, nextNode, nextPeriodSeconds)) {
                        currentIndex = nextIndex;
                    } else {
                        candle.getValueNode().setNext(sorted.get(nextIndex));
                        currentIndex += 2;
                    }
                }
            }
        }
    }

    // Values that are still in the past once scaled by 1000 are taken as seconds; the rest as milliseconds.
    public static final long normalizeTimestamp(long timestamp) {
        // The result depends on the current clock: a seconds value that lies in the future stays
        // unscaled and is then compared as milliseconds.
        long currentTime = System.currentTimeMillis();
        return timestamp * 1000 <= currentTime ? timestamp * 1000 : timestamp;
    }

    public static final long getPeriodSeconds(TimeType interval) {
        // A null interval makes this switch throw NullPointerException, so callers check for null
        // first. MONTH is taken as 30 days of 86400 seconds.
        switch (interval) {
            case ONE_MINUTE:
                return 60L;
            case THREE_MINUTE:
                return 180L;
            case FIVE_MINUTE:
                return 300L;
            case FIFTEEN_MINUTE:
                return 900L;
            case THIRTY_MINUTE:
                return 1800L;
            case ONE_HOUR:
                return 3600L;
            case TWO_HOUR:
                return 7200L;
            case THREE_HOUR:
                return 10800L;
            case FOUR_HOUR:
                return 14400L;
            case SIX_HOUR:
                return 21600L;
            case EIGHT_HOUR:
                return 28800L;
            case TWELVE_HOUR:
                return 43200L;
            case DAY:
                return 86400L;
            case WEEK:
                return 604800L;
            case MONTH:
                return 2592000L;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
