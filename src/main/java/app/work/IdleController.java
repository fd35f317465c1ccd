/*
 * Applies the device-idle requirement: picks specs whose constraints require an idle device and
 * reports them not met while the tracker's Boolean is false, met while it is true.
 */
package app.work;

import model.WorkSpec;

import trackers.Trackers;

public final class IdleController extends ConstraintController {
    public IdleController(Trackers tracker) {
        super(tracker);
    }

    @Override
    public boolean isWorkSpecEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresDeviceIdle();
    }

    @Override
    public boolean isStateEligible(Object data) {
        return invert((Boolean) data);
    }

    public boolean invert(boolean value) {
        return !value;
    }
}
