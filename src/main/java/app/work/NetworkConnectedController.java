/*
 * Picks specs that require a CONNECTED network and judges each NetworkState. The constraint is not
 * met when disconnected, and from API 26 also when connected but not validated.
 */
package app.work;

import model.WorkSpec;

import trackers.Trackers;

import constraints.NetworkState;

import android.os.Build;

import androidx.work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Trackers tracker) {
        super(tracker);
    }

    @Override
    public boolean isWorkSpecEligible(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isStateEligible(Object data) {
        return isNetworkUnsuitable((NetworkState) data);
    }

    public boolean isNetworkUnsuitable(NetworkState state) {
        // On API 25 and below validation is ignored, so a connected but unvalidated network counts
        // as met.
        return Build.VERSION.SDK_INT >= 26 ? !state.isConnected() || !state.isValidated() : !state.isConnected();
    }
}
