/*
 * Constraint controller for work specs that require a non-roaming network; it judges each
 * NetworkState by its connected and roaming flags.
 */
package app.work

import androidx.work.NetworkType
import androidx.work.j_2
import constraints.NetworkState
import model.WorkSpec
import trackers.Trackers

class NetworkNotRoamingController(
    tracker: Trackers,
) : ConstraintController<NetworkState>(tracker) {

    companion object {
        private val TAG = j_2.i("NetworkNotRoamingCtrlr")
    }

    override fun isWorkSpecEligible(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isStateEligible(value: NetworkState): Boolean {
        return isSatisfiedByState(value)
    }

    /**
     * True when the network is disconnected or not roaming, so only a connected roaming network
     * gives false.
     */
    fun isSatisfiedByState(state: NetworkState): Boolean {
        return !state.isConnected || !state.isRoaming
    }
}
