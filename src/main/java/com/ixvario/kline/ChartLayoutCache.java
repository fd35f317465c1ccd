/*
 * Keeps weak references to chart layouts keyed by their tag, so a layout can be found by id
 * without the cache keeping it alive; a repeated tag replaces the earlier entry.
 */
package com.ixvario.kline;

import com.wk.chart.ChartLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChartLayoutCache {
    private final Map<Object, WeakReference<ChartLayout>> layoutRefs = new LinkedHashMap<>();

    public final void register(ChartLayout chartLayout) {
        this.layoutRefs.put(chartLayout.getTag(), new WeakReference<>(chartLayout));
    }

    public final void unregister(ChartLayout chartLayout) {
        this.layoutRefs.remove(chartLayout.getTag());
    }

    public final ChartLayout find(String stableInstanceId) {
        WeakReference<ChartLayout> it = this.layoutRefs.get(stableInstanceId);
        if (it != null) {
            // Null once the layout has been garbage-collected.
            return (ChartLayout) it.get();
        }
        return null;
    }
}
