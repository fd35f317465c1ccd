/*
 * Constraint controller for work specs that require a metered network; it judges each tracked
 * NetworkState by its connected and metered flags.
 */
package app.work

import android.os.Build
import androidx.work.NetworkType
import androidx.work.j_2
import constraints.NetworkState
import model.WorkSpec
import trackers.Trackers

class NetworkMeteredController(
    tracker: Trackers,
) : ConstraintController<NetworkState>(tracker) {

    companion object {
        private val TAG = j_2.i("NetworkMeteredCtrlr")
    }

    override fun isWorkSpecEligible(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isStateEligible(value: NetworkState): Boolean {
        return isSatisfiedByState(value)
    }

    /**
     * Returns true when the network is disconnected or, from API 26, not metered. Below API 26 it
     * logs a warning on every call and looks only at the connected flag.
     */
    fun isSatisfiedByState(state: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT < 26) {
            j_2.e().a(
                TAG,
                "Metered network constraint is not supported before API 26, only checking for connected state.",
            )
            !state.isConnected
        } else {
            !state.isConnected || !state.isMetered
        }
    }
}
