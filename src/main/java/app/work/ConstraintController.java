/*
 * Follows one kind of work constraint for a set of WorkSpecs. Subclasses choose which specs need
 * the constraint and judge each tracker value, where isStateEligible returning true means not met.
 * replace rebuilds the matching specs and their ids, subscribes to the tracker only while some
 * spec matches, and reports at once. Later tracker values arrive through onStateChanged, and
 * setListener reports to a newly set listener. Every report sends the whole matching list to one
 * of the listener's two methods.
 */
package app.work;

import model.WorkSpec;

import trackers.Trackers;

import constraints.StateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ConstraintController<T> implements StateListener {
    /**
     * Ids of matchingWorkSpecs in the same order, rebuilt together with that list in replace.
     */
    private final List matchingWorkSpecIds;
    private final List matchingWorkSpecs;
    private ConstraintListener listener;
    private final Trackers tracker;
    /**
     * Last value from the tracker; it stays null until the first onStateChanged.
     */
    private T currentValue;

    public interface ConstraintListener {
        void onConstraintMet(List workSpecs);
        void onConstraintNotMet(List workSpecs);
    }

    public ConstraintController(Trackers tracker) {
        this.tracker = tracker;
        this.matchingWorkSpecs = new ArrayList();
        this.matchingWorkSpecIds = new ArrayList();
    }

    public abstract boolean isWorkSpecEligible(WorkSpec workSpec);
    public abstract boolean isStateEligible(T data);

    @Override
    public void onStateChanged(Object data) {
        this.currentValue = (T) data;
        notifyListener(this.listener, data);
    }

    public final boolean isWorkSpecIdConstrained(String workSpecId) {
        // True only once a value has arrived, the subclass judges it not met, and the id is among
        // the matching specs.
        return this.currentValue != null && isStateEligible(this.currentValue) && this.matchingWorkSpecIds.contains(workSpecId);
    }

    public final void replace(Iterable workSpecs) {
        this.matchingWorkSpecs.clear();
        this.matchingWorkSpecIds.clear();
        List matchingWorkSpecs = this.matchingWorkSpecs;

        for (Object element : workSpecs) {
            WorkSpec workSpec = (WorkSpec) element;
            if (isWorkSpecEligible(workSpec)) {
                matchingWorkSpecs.add(element);
            }
        }
        List eligibleWorkSpecs = this.matchingWorkSpecs;
        List matchingWorkSpecIds = this.matchingWorkSpecIds;

        for (Object element : eligibleWorkSpecs) {
            WorkSpec eligibleWorkSpec = (WorkSpec) element;
            matchingWorkSpecIds.add(eligibleWorkSpec.id);
        }
        // Subscribes to the tracker only while at least one spec matches.
        if (this.matchingWorkSpecs.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }
        // Reports at once. If no value has arrived yet (null), the listener gets onConstraintNotMet.
        notifyListener(this.listener, this.currentValue);
    }

    public final void reset() {
        // Acts only when specs are held, and sends no listener report.
        if (!((Collection) this.matchingWorkSpecs).isEmpty()) {
            this.matchingWorkSpecs.clear();
            this.tracker.removeListener(this);
        }
    }

    public final void setListener(ConstraintListener listener) {
        // Setting the same listener again sends no repeat report.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, this.currentValue);
        }
    }

    private final void notifyListener(ConstraintListener target, Object data) {
        // Nothing is sent while no spec matches or no listener is set. A null state counts as not met.
        if (!((Collection) this.matchingWorkSpecs).isEmpty() && target != null) {
            if (data == null || isStateEligible((T) data)) {
                target.onConstraintNotMet(this.matchingWorkSpecs);
            } else {
                target.onConstraintMet(this.matchingWorkSpecs);
            }
        }
    }
}
