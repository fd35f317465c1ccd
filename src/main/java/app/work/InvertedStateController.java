/*
 * Picks specs for which requiresInvertedState holds and reports them not met while the tracker's
 * Boolean is false, met while it is true.
 */
package app.work;

import model.WorkSpec;

import trackers.Trackers;

public final class InvertedStateController extends ConstraintController {
    public InvertedStateController(Trackers tracker) {
        super(tracker);
    }

    @Override
    public boolean isWorkSpecEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresInvertedState();
    }

    @Override
    public boolean isStateEligible(Object data) {
        return invert((Boolean) data);
    }

    public boolean invert(boolean value) {
        return !value;
    }
}
