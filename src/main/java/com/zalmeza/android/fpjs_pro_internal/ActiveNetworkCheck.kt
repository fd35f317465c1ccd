/*
 * Reports whether the currently active network has VPN transport, returned as a ProbeCallback.
 * When the network-state permission is missing it returns a Failure holding the Denied marker;
 * otherwise it returns a Success holding the boolean. The companion keeps a call counter and a
 * cached CPU-time value, and these are shared by every instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.os.Process
import androidx.core.content.ContextCompat

internal class ActiveNetworkCheck(
    private val helper: NetworkHelper
): Function0<ProbeCallback<Boolean, NetworkHelper.ActiveNetworkKind.Denied>> {
    override fun invoke(): ProbeCallback<Boolean, NetworkHelper.ActiveNetworkKind.Denied> {
        return if (ContextCompat.checkSelfPermission(helper.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            Failure(NetworkHelper.ActiveNetworkKind.Denied)
        } else {
            // If there is no active network, or its capabilities lookup gives null, the ?:
            // fallback yields Success(false) rather than a Failure.
            val networkCaps = helper.connectivityManager.getNetworkCapabilities(helper.connectivityManager.activeNetwork)
            Success(networkCaps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false)
        }
    }

    companion object {
        @JvmField
        var s_numOfElapsedCpuCalls = 0

        @JvmField
        var s_elapsedCpuTime = 0

        // Samples the process CPU time only once every 5245953 calls and returns the cached value otherwise.
        @JvmStatic
        fun elapsedCpu(): Int {
            // The counter starts at 0, so call 1 samples the CPU time. Calls 2 through 5245953
            // reuse that value, and call 5245954 samples again.
            return if (s_numOfElapsedCpuCalls++ % 5245953 == 0) {
                s_elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                s_elapsedCpuTime
            } else {
                s_elapsedCpuTime
            }
        }
    }
}
