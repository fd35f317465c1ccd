package app.work;

import model.WorkSpec;

import trackers.ChargingTracker;

/**
 * Handles work specs that require charging, using the charging tracker's Boolean.
 */
public final class ChargingController extends ConstraintController {
    public ChargingController(ChargingTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isWorkSpecEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isStateEligible(Object data) {
        // True when the tracked value is false. The base class treats true as not met.
        return invert((Boolean) data);
    }

    public boolean invert(boolean value) {
        return !value;
    }
}
