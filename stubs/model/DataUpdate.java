// Stand-in for the K-line engine's queued data load, not the engine's own class: the new items of
// a load, its change kind, and the index range it touches (end null: the whole list).
package model;

import com.wk.chart.enumeration.ObserverArg;

import java.util.List;

import provider.DataSource2;

public class DataUpdate {
    private final DataSource2 source;
    private final List items;
    private final ObserverArg arg;
    private final Integer start;
    private final Integer end;

    public DataUpdate(DataSource2 source, List items, ObserverArg arg, Integer start, Integer end) {
        this.source = source;
        this.items = items;
        this.arg = arg;
        this.start = start;
        this.end = end;
    }

    public DataSource2 getSource() {
        return source;
    }

    public List getItems() {
        return items;
    }

    public ObserverArg getArg() {
        return arg;
    }

    public int getStart() {
        return start == null ? 0 : start;
    }

    /** The single index this update animates, or null for a full load. */
    public Integer getIndex() {
        return end;
    }

    public int getCount() {
        return items.size();
    }
}
