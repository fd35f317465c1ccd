/*
 * Picks price levels for a chart axis and maps each to a y position: the upper price bound sits at
 * y 0 and the lower bound at the full height. computeTicks orders the two prices and takes a base
 * step from NiceSteps. It then tries each multiplier in turn: generateCandidates lists every
 * multiple of the step between the bounds, the y limits filter that list, and thinTicks reduces
 * sets above the maximum count. When nothing is accepted, five equal divisions of the range are
 * used.
 */
package app.chart.axis;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public abstract class AxisTicks {

    /**
     * Worked example: prices 10 and 20 with limits 0 and height give range 10 and base step 1.
     * Multiplier 0.5 yields 21 ticks, more than 10, so thinTicks keeps 10.5, 12, 13.5, 15, 16.5,
     * 18 and 19.5; seven ticks fall within the count range and are returned.
     */
    public static List<MainChartAxisCheckPoint> computeTicks(float minPrice, float maxPrice,
            double height, double lowerLimitY, double upperLimitY) {
        Pair<BigDecimal, BigDecimal> orderedBounds = orderBounds(minPrice, maxPrice);
        BigDecimal lowerBound = orderedBounds.component2();
        BigDecimal upperBound = orderedBounds.component1();
        double range = upperBound.subtract(lowerBound).doubleValue();
        // Equal prices give a zero range; returning here keeps the y formula from dividing by
        // zero.
        if (range < 1.0E-20d) {
            return CollectionsKt.emptyList();
        }
        NiceSteps niceSteps = NiceSteps.instance;
        double roughStep = niceSteps.niceStep(range);
        // Fallback when the step is unusable: the range is cut into fifths, e.g. 10 to 20 gives
        // 10, 12, …, 20.
        if (roughStep <= 0.0d || roughStep > range * 2) {
            List<MainChartAxisCheckPoint> candidates = generateCandidates(upperBound, lowerBound, range / 5, height);
            List<MainChartAxisCheckPoint> inLimits = new ArrayList<>();
            for (MainChartAxisCheckPoint checkPoint : candidates) {
                double y = checkPoint.getYPosition();
                if (lowerLimitY <= y && y <= upperLimitY) {
                    inLimits.add(checkPoint);
                }
            }
            return inLimits;
        }
        // Try each step multiplier and take the first tick set whose count fits the allowed range
        int i = 0;
        for (Object obj : niceSteps.getMultipliers()) {
            int nextIndex = i + 1;
            // i is the multiplier index used in the last-multiplier test below; it can only be
            // negative after int overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double step = roughStep * ((Number) obj).doubleValue();
            List<MainChartAxisCheckPoint> candidates2 = generateCandidates(upperBound, lowerBound, step, height);
            List<MainChartAxisCheckPoint> visible = new ArrayList<>();
            for (MainChartAxisCheckPoint checkPoint : candidates2) {
                // Both limits filter in this loop, as in the fallback paths.
                double y = checkPoint.getYPosition();
                if (lowerLimitY <= y && y <= upperLimitY) {
                    visible.add(checkPoint);
                }
            }
            int visibleSize = visible.size();
            NiceSteps niceSteps2 = NiceSteps.instance;
            // The thinned set is returned only if its size lands within the count range; otherwise
            // the unthinned set still goes to the test below.
            if (visibleSize > ((Number) niceSteps2.getCountRange().getSecond()).intValue()) {
                List<MainChartAxisCheckPoint> thinned = thinTicks(visible, upperBound, lowerBound, height);
                if (isCountInRange(thinned)) {
                    return thinned;
                }
            }
            // The last multiplier accepts any count at or above the minimum, even above the
            // maximum, so a dense set is returned rather than falling through.
            if (visible.size() >= ((Number) niceSteps2.getCountRange().getFirst()).intValue() && (isCountInRange(visible) || i == CollectionsKt.getLastIndex(niceSteps2.getMultipliers()))) {
                return visible;
            }
            i = nextIndex;
        }
        // Reached when each multiplier left fewer visible ticks than the minimum.
        List<MainChartAxisCheckPoint> candidates3 = generateCandidates(upperBound, lowerBound, range / 5, height);
        List<MainChartAxisCheckPoint> inLimits = new ArrayList<>();
        for (MainChartAxisCheckPoint checkPoint : candidates3) {
            double y = checkPoint.getYPosition();
            if (lowerLimitY <= y && y <= upperLimitY) {
                inLimits.add(checkPoint);
            }
        }
        return inLimits;
    }

    /**
     * Calls {@link #computeTicks} with defaults: mask bit 0x8 sets lowerLimitY to 0,
     * mask bit 0x10 sets upperLimitY to height.
     */
    public static List<MainChartAxisCheckPoint> computeTicksWithDefaults(float minPrice, float maxPrice,
            double height, double lowerLimitY, double upperLimitY, int mask, Object marker) {
        return computeTicks(minPrice, maxPrice, height, (mask & 8) != 0 ? 0.0 : lowerLimitY,
                (mask & 0x10) != 0 ? height : upperLimitY);
    }

    /**
     * The third argument acts as the step and the fourth as the pixel height; a price p maps to y
     * = (1 - (p - lower) / range) * height.
     */
    private static List<MainChartAxisCheckPoint> generateCandidates(BigDecimal top,
            BigDecimal top2, double height, double bottom) {
        double range = top.subtract(top2).doubleValue();
        if (range < 1.0E-20d || height <= 0.0d) {
            return CollectionsKt.emptyList();
        }
        List<MainChartAxisCheckPoint> result = new ArrayList<>();
        double top2Double = top2.doubleValue();
        double topDouble = top.doubleValue();
        // Starts at the multiple of the step at or below the lower bound: truncation for
        // nonnegative values, floor for negative ones. E.g. lower -3 with step 2 starts at -4,
        // which the check below skips.
        double start = top2Double >= 0.0d ? (long) (top2Double / height) : Math.floor(top2Double / height);
        int count = 0;
        // Capped at 1000 iterations, so a tiny step against a wide range cannot loop endlessly.
        for (double start2 = start * height;
                start2 <= topDouble && count < 1_000; start2 += height) {
            if (start2 >= top2Double) {
                result.add(new MainChartAxisCheckPoint(new BigDecimal(String.valueOf(start2)),
                        (1 - ((start2 - top2Double) / range)) * bottom));
            }
            count++;
        }
        return result;
    }

    private static boolean isCountInRange(List<?> ticks) {
        NiceSteps niceSteps = NiceSteps.instance;
        int min = ((Number) niceSteps.getCountRange().getFirst()).intValue();
        int max = ((Number) niceSteps.getCountRange().getSecond()).intValue();
        int size = ticks.size();
        return min <= size && size <= max;
    }

    /**
     * Larger lists keep the tick nearest the price midpoint plus up to four on each side, spaced
     * by a fixed index step, giving at most nine.
     */
    private static List<MainChartAxisCheckPoint> thinTicks(List<MainChartAxisCheckPoint> ticks, BigDecimal top, BigDecimal top2, double bottom) {
        int size = ticks.size();
        NiceSteps niceSteps = NiceSteps.instance;
        if (size <= ((Number)niceSteps.getCountRange().getSecond()).intValue()) {
            return ticks;
        } else {
            double top2Double = top.subtract(top2).doubleValue();
            BigDecimal middle = new BigDecimal(String.valueOf((top.add(top2).doubleValue() / 2)));
            int middleIndex = ((Number)niceSteps.getCountRange().getSecond()).intValue();
            // With maximum 10, 21 ticks give step 20 / 9 + 1 = 3.
            int step = (ticks.size() - 1) / (middleIndex - 1) + 1;
            ArrayList preliminary = new ArrayList<>();
            Iterator iterator = ticks.iterator();

            Integer matchingIndex = null;
            int counter;
            for(counter = 0; iterator.hasNext(); ++counter) {
                if (((MainChartAxisCheckPoint)iterator.next()).getPrice().compareTo(middle) >= 0) {
                    matchingIndex = counter;
                    break;
                }
            }

            // If no tick reaches the midpoint price, the middle index of the list is used.
            int index = matchingIndex != null ? matchingIndex :ticks.size() / 2;

            preliminary.add(ticks.get(index));
            int half = (middleIndex + 1) / 2;
            int index1 = index;

            // Walk outwards from the middle tick in both directions
            for(int i = 1; i < half; ++i) {
                index -= step;
                index1 += step;
                if (index >= 0) {
                    preliminary.add(ticks.get(index));
                }

                if (index1 < ticks.size()) {
                    preliminary.add(ticks.get(index1));
                }
            }

            // Picks were added alternately below and above the middle, so sorting by price
            // restores ascending order.
            Iterable sorted = (Iterable)CollectionsKt.sortedWith(preliminary, new Comparator() {
                @Override
                public final int compare(Object a, Object b) {
                    return ComparisonsKt.compareValues(((MainChartAxisCheckPoint)a).getPrice(), ((MainChartAxisCheckPoint)b).getPrice());
                }
            });
            List<MainChartAxisCheckPoint> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator sortedIterator = sorted.iterator();

            while(sortedIterator.hasNext()) {
                MainChartAxisCheckPoint crCheckPoint = (MainChartAxisCheckPoint)sortedIterator.next();
                // y is recomputed from each price with the same formula as generateCandidates.
                result.add(new MainChartAxisCheckPoint(crCheckPoint.getPrice(), (1 - (crCheckPoint.getPrice().doubleValue() - top2.doubleValue()) / top2Double) * bottom));
            }

            return result;
        }
    }

    /**
     * Returns the larger value first; String.valueOf keeps the float's short decimal form, e.g.
     * 0.1f becomes 0.1.
     */
    private static Pair<BigDecimal, BigDecimal> orderBounds(float top, float top2) {
        BigDecimal topValue = new BigDecimal(String.valueOf(top));
        BigDecimal top2Value = new BigDecimal(String.valueOf(top2));
        return topValue.compareTo(top2Value) >= 0 ? new Pair<>(topValue, top2Value) : new Pair<>(top2Value, topValue);
    }
}
