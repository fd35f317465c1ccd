/*
 * Picks specs that require an UNMETERED network, or from API 30 a TEMPORARILY_UNMETERED one. It
 * reports them not met unless the NetworkState is connected and not metered.
 */
package app.work;

import model.WorkSpec;

import trackers.Trackers;

import constraints.NetworkState;

import android.os.Build;

import androidx.work.NetworkType;

public final class UnmeteredController extends ConstraintController {
    public UnmeteredController(Trackers tracker) {
        super(tracker);
    }

    @Override
    public boolean isWorkSpecEligible(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
        return networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public boolean isStateEligible(Object data) {
        return isNotUnmetered((NetworkState) data);
    }

    public boolean isNotUnmetered(NetworkState state) {
        // A connected but metered network, or no connection at all, counts as not met.
        return !state.isConnected() || state.isMetered();
    }
}
