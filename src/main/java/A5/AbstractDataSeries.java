/*
 * Keeps a chart's list of items and turns most data changes into a queued DataUpdate. The mutating
 * methods build a new list and pass it to enqueueLoad, and the TaskQueue reports back through
 * onTaskResult. applyUpdate then lets the subclass's loadItems process the update and posts it to
 * a main-looper Handler. handleMessage either swaps in the new list, count and source, or animates
 * one item, while clearItems and onItemChanged change the live list in place. Listeners added with
 * addChangeListener receive each change as an ObserverArg whose name is the property name, and
 * values are formatted through NumberFormatter with the shared Quote, chart state and locale.
 */
package A5;

import app.chartutil.ChartUtils;
import app.chartutil.NumberFormatter;

import model.AbbreviationRule;
import model.Baseline;
import model.ChartItem;
import model.DataUpdate;
import model.Quote;

import R5.TaskQueue;

import B5.Animator;

import provider.DataSource2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wk.chart.entry.ScaleEntry;
import com.wk.chart.enumeration.ObserverArg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class AbstractDataSeries implements Handler.Callback, TaskQueue.TaskListener, Animator.AnimatorListener {
    private final PropertyChangeSupport changeSupport;
    private final ScaleEntry scaleEntry;
    private final Animator animator;
    private final Handler uiHandler;
    /**
     * Head and tail lists are final: their setters replace the contents in place, and their
     * getters hand out the live list.
     */
    private final List headItems = new ArrayList();
    private final List tailItems = new ArrayList();
    private DataSource2 dataSource;
    protected List items;
    protected int firstVisibleIndex;
    protected int lastVisibleIndex;
    protected float viewWidth;
    protected float viewHeight;
    private TaskQueue taskQueue;
    private Quote quote;
    private AbbreviationRule chartState;
    private int count;
    private int currentIndex;
    private Locale locale = Locale.ENGLISH;
    private boolean active = true;

    AbstractDataSeries(DataSource2 dataSource) {
        this.dataSource = dataSource;
        this.items = new ArrayList();
        this.changeSupport = new PropertyChangeSupport(this);
        // Bound to the main looper with this series as callback, so handleMessage, and with it
        // every swap of items and count, runs on the main thread.
        this.uiHandler = new Handler(Looper.getMainLooper(), this);
        this.animator = new Animator(this, 400L);
        this.scaleEntry = new ScaleEntry(0, 0, "", "");
        // The quote starts at 1.0 with the unit and scale read from the just-created ScaleEntry,
        // so it must be built after scaleEntry.
        this.quote = new Quote(1.0D, this.scaleEntry.getQuoteUnit(), this.scaleEntry.getQuoteScale());
        this.chartState = new AbbreviationRule();
    }

    public AbbreviationRule getChartState() {
        return this.chartState;
    }

    public Quote getQuote() {
        return this.quote;
    }

    public final ScaleEntry getScaleEntry() {
        return this.scaleEntry;
    }

    public void fireStateChange(ObserverArg change) {
        // The old value is null, so PropertyChangeSupport fires even when the same ObserverArg is
        // sent twice in a row; listeners match on change.name().
        this.changeSupport.firePropertyChange(change.name(), null, change);
    }

    public void destroy() {
        // Animation and queued work are stopped before the queue is shut down and dropped; a later
        // enqueueLoad would create a fresh TaskQueue.
        this.stopAnimation();
        this.cancelPendingUpdates();
        this.active = false;
        if (this.taskQueue != null) {
            this.taskQueue.shutdown();
            this.taskQueue = null;
        }
    }

    public void applyUpdate(DataUpdate update) {
        // loadItems runs before posting and receives the update's start as its count argument;
        // Message.obtain leaves what at 0, which is the code cancelPendingUpdates removes.
        loadItems(update.getSource(), update.getItems(), update.getStart());
        final Message message = Message.obtain();
        message.obj = update;
        this.uiHandler.sendMessage(message);
    }


    public String formatTimestamp(Baseline baseline, boolean abbreviate) {
        // A missing scale counts as precision 0; unlike formatTime, no Quote is passed, and the
        // abbreviate flag goes where formatTime passes zeroFill.
        Integer precision = baseline.scale;
        return NumberFormatter.formatValue(baseline.unscaled, precision == null ? 0 : precision.intValue(), null, this.getChartState(), abbreviate, this.locale);
    }

    public String formatPrice(double v, int precision, boolean pretty, boolean zeroFill) {
        // Turns the double into a long at the given precision through NumberFormatter.scaleToLong,
        // then formats it as formatTime formats any long.
        return formatTime(NumberFormatter.scaleToLong(v, precision), precision, pretty, zeroFill);
    }

    public String formatTime(long value, int precision, boolean pretty, boolean zeroFill) {
        // pretty decides only whether the chart state is passed; the Quote, precision, zeroFill
        // and locale are passed either way.
        return pretty
                ? NumberFormatter.formatValue(value, precision, this.getQuote(), this.getChartState(), zeroFill, this.locale)
                : NumberFormatter.formatValue(value, precision, this.getQuote(), null, zeroFill, this.locale);
    }

    public String formatTimestampDetailed(Baseline baseline, boolean detailed, boolean zeroFill) {
        // Uses the same null-scale-to-0 rule as formatTimestamp, but goes through formatTime, so
        // the Quote is applied and detailed acts as the pretty flag.
        Integer precision = baseline.scale;
        return formatTime(baseline.unscaled, precision == null ? 0 : precision.intValue(), detailed, zeroFill);
    }

    public abstract void updateVisibleRange(int first, int last);

    void stopAnimation() {
        if (this.animator.isRunning())
            this.animator.end();
    }

    void cancelPendingUpdates() {
        // Drops queued tasks and any posted update messages that have not been handled yet.
        if (this.taskQueue != null)
            this.taskQueue.cancelAll();
        if (this.uiHandler != null)
            this.uiHandler.removeMessages(0);
    }

    public synchronized void replaceData(List newItems) {
        // Empty input, as ChartUtils.isEmpty judges it, clears at once instead of queueing;
        // otherwise the event is RESET when the source already has data and INIT when it has none.
        if (ChartUtils.isEmpty(newItems)) {
            clearItems();
        } else {
            stopAnimation();
            cancelPendingUpdates();
            this.enqueueLoad(this.dataSource, newItems, this.dataSource.hasData() ? ObserverArg.RESET : ObserverArg.INIT, 0, null);
        }
    }

    public void setHeadItems(Collection newItems) {
        this.headItems.clear();
        this.headItems.addAll(newItems);
    }

    public void setTailItems(Collection newItems) {
        this.tailItems.clear();
        this.tailItems.addAll(newItems);
    }

    public void setCurrentIndex(int index) {
        // Clamps into 0 to the last index: with 10 items, 15 becomes 9 and -3 becomes 0; with no
        // items every index ends at 0, because getLastIndex returns 0.
        if (index < 0) {
            this.currentIndex = 0;
        } else if (index >= this.getCount()) {
            this.currentIndex = this.getLastIndex();
        } else {
            this.currentIndex = index;
        }
    }

    public final void setLocale(String locale) {
        this.locale = NumberFormatter.parseLocale(locale);
    }

    public void resetScaleEntry(int width, int priceScale) {
        this.scaleEntry.reset(width, priceScale);
    }

    public synchronized void updateData(List newItems) {
        if (ChartUtils.isEmpty(newItems)) {
            this.clearItems();
        } else {
            this.stopAnimation();
            this.cancelPendingUpdates();
            // Same flow as replaceData, except that a source which already has data yields UPDATE
            // rather than RESET.
            this.enqueueLoad(this.dataSource, newItems, this.dataSource.hasData() ? ObserverArg.UPDATE : ObserverArg.INIT, 0, null);
        }
    }

    @Override
    public void onItemChanged(int index, ChartItem item) {
        // Only an item with the same timestamp as the stored one replaces it, directly in the live
        // list and with a REFRESH event; a different date is ignored.
        ChartItem current = this.getItem(index);
        if (current.getDate().getTime() == item.getDate().getTime()) {
            this.items.set(index, item);
            this.fireStateChange(ObserverArg.REFRESH);
        }
    }

    @Override
    public void onTaskResult(Object result) {
        this.applyUpdate((DataUpdate) result);
    }

    private void enqueueLoad(DataSource2 source, List items, ObserverArg arg, Integer start, Integer end) {
        // The queue is created lazily on first use and again after destroy; this series is the
        // listener, so results come back through onTaskResult.
        if (this.taskQueue == null)
            this.taskQueue = new TaskQueue();
        this.taskQueue.enqueue(new DataUpdate(source, items, arg, start, end), this);
    }

    public void addChangeListener(PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }


    /**
     * Shallow copy, so a queued edit never changes the live list. If the copy throws, an
     * empty list is returned.
     */
    private ArrayList copyItems() {
        try {
            return new ArrayList(this.items);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Works on a copy, so the live list is unchanged until handleMessage swaps it in; the start is
     * the last index from before the item was added, and pending updates are not cancelled here.
     */
    public void appendItem(ChartItem item) {
        if (item != null) {
            this.stopAnimation();
            ArrayList items = this.copyItems();
            items.add(item);
            this.enqueueLoad(this.dataSource, items, ObserverArg.UPDATE, this.getLastIndex(), null);
        }
    }

    public synchronized void prependItems(List newItems) {
        if (ChartUtils.isEmpty(newItems)) {
            this.fireStateChange(ObserverArg.NORMAL);
        } else {
            // When excludeDuplicates leaves nothing, no update is queued and no event fires;
            // otherwise the filtered list is inserted at the front of the caller's list, which is
            // changed in place.
            List items = app.chart.ChartUtils.excludeDuplicates(newItems, this.items);
            if (items.isEmpty())
                return;
            this.stopAnimation();
            newItems.addAll(0, items);
            this.enqueueLoad(this.dataSource, newItems, ObserverArg.ADD, this.getLastIndex(), null);
        }
    }

    public synchronized void appendItems(List newItems) {
        if (ChartUtils.isEmpty(newItems)) {
            this.fireStateChange(ObserverArg.NORMAL);
        } else {
            this.stopAnimation();
            // Empty input only fires NORMAL; otherwise the current items go after the new ones in
            // the caller's list, changed in place, and the result is queued as ADD with start 0.
            newItems.addAll(this.items);
            this.enqueueLoad(this.dataSource, newItems, ObserverArg.ADD, 0, null);
        }
    }


    public synchronized void fireAttributeUpdate() {
        this.fireStateChange(ObserverArg.ATTR_UPDATE);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.obj instanceof DataUpdate) {
            DataUpdate update = (DataUpdate) message.obj;
            Integer index = update.getIndex();
            // A null index means a whole-list update: source, items and count are swapped together
            // and the update's ObserverArg is fired.
            if (index == null) {
                this.dataSource = update.getSource();
                this.items = update.getItems();
                this.count = items.size();
                this.fireStateChange(update.getArg());
            } else if (index < this.getCount() && index < update.getCount()) {
                ChartItem current = this.getItem(index);
                ChartItem next = (ChartItem) update.getItems().get(index);
                this.animator.animate(current, next, index);
            }
        }

        // Returns true for every message, including ones without a DataUpdate, so the Handler does
        // no further handling.
        return true;
    }

    public void replaceItem(int index, ChartItem item) {
        // Bounds are checked against count; the edited copy is queued as REFRESH with the index as
        // both start and end.
        if (item != null && index >= 0 && index < this.getCount()) {
            ArrayList items = this.copyItems();
            items.set(index, item);
            this.enqueueLoad(this.dataSource, items, ObserverArg.REFRESH, index, index);
        }
    }

    public synchronized void clearItems() {
        // Runs on the calling thread: pending work is cancelled before the live list is emptied,
        // and RESET fires at once rather than through the handler.
        this.stopAnimation();
        this.cancelPendingUpdates();
        this.items.clear();
        this.count = 0;
        this.fireStateChange(ObserverArg.RESET);
    }

    abstract void loadItems(DataSource2 source, List newItems, int count);

    public DataSource2 getDataSource() {
        return this.dataSource;
    }

    public int getCount() {
        return this.count;
    }

    public List getHeadItems() {
        return this.headItems;
    }

    public List getTailItems() {
        return this.tailItems;
    }

    public ChartItem getFirstItem() {
        return this.getItem(0);
    }

    public ChartItem getCurrentItem() {
        return this.getItem(this.currentIndex);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public ChartItem getItem(int index) {
        // Clamps instead of throwing: with 5 items, -2 reads item 0 and 9 reads item 4; with none
        // it returns null, so the first, current and last getters can return null too.
        int count = this.getCount();
        if (count == 0)
            return null;
        if (index < 0)
            index = 0;
        else if (index >= count)
            index = count - 1;
        return (ChartItem) this.items.get(index);
    }

    public ChartItem getLastItem() {
        return this.getItem(this.getLastIndex());
    }

    public int getLastIndex() {
        // Also returns 0 for an empty series, so 0 can mean one item or none; getCount tells them
        // apart.
        return this.getCount() > 0 ? this.getCount() - 1 : 0;
    }

    public int getFirstVisibleIndex() {
        return this.firstVisibleIndex;
    }

    public int getLastVisibleIndex() {
        return this.lastVisibleIndex;
    }

    public final Locale getLocale() {
        return this.locale;
    }
}
