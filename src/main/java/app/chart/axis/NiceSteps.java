/*
 * Holds the shared tick settings in one instance: multipliers tried in the order 0.5, 0.2, 0.1,
 * and a tick count range of 5 to 10 that AxisTicks treats as inclusive.
 */
package app.chart.axis;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class NiceSteps {
    public static final NiceSteps instance = new NiceSteps();
    private static final List<Double> multipliers = CollectionsKt.listOf(0.5, 0.2, 0.1);
    private static final Pair<Integer, Integer> countRange = new Pair<>(5, 10);

    private NiceSteps() {
    }

    /**
     * Returns a tenth of the largest power of ten not above the input: 10 gives 1, 350 gives 10;
     * nonpositive input gives 1.0.
     */
    public final double niceStep(double rawStep) {
        if (rawStep <= 0) {
            return 1.0;
        } else {
            double magnitude = Math.pow(10, Math.floor(Math.log10(Math.abs(rawStep))));
            return magnitude / 10.0;
        }
    }

    public final Pair<Integer, Integer> getCountRange() {
        return countRange;
    }

    public final List<Double> getMultipliers() {
        return multipliers;
    }
}
