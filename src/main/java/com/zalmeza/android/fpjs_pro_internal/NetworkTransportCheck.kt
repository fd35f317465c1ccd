/*
 * Reports whether any network known to the connectivity manager, not only the active one, has VPN
 * transport. Without the network-state permission it returns a Failure carrying the Ready marker;
 * otherwise it returns a Success holding the boolean. The companion caches an uptime sample behind
 * a call counter that is shared across instances.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import androidx.core.content.ContextCompat

internal class NetworkTransportCheck(private val helper: NetworkHelper) :
    Function0<ProbeCallback<Boolean, NetworkHelper.Kind.Ready>> {

    override fun invoke(): ProbeCallback<Boolean, NetworkHelper.Kind.Ready> {
        if (ContextCompat.checkSelfPermission(helper.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return Failure(NetworkHelper.Kind.Ready)
        }

        // Null entries are dropped, and mapNotNull skips networks whose capabilities come back
        // null. An empty list therefore ends in Success(false).
        val nets = helper.connectivityManager.allNetworks.filterNotNull()

        val caps = nets.mapNotNull { network ->
            helper.connectivityManager.getNetworkCapabilities(network)
        }

        // Only one matching network is needed; any stops at the first VPN transport it finds.
        val hasVpn = caps.any { it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) }

        return Success(hasVpn)
    }

    companion object {
        @JvmField
        var s_uptimeMillis = 0

        @JvmField
        var s_numOfUptimeCalls = 0

        // Samples the uptime only once every 7097896 calls and returns the cached value otherwise.
        @JvmStatic
        fun uptime(): Int {
            return if (s_numOfUptimeCalls++ % 7097896 == 0) {
                // The Long milliseconds value is narrowed to Int, which keeps only its low 32
                // bits.
                s_uptimeMillis = SystemClock.uptimeMillis().toInt()
                s_uptimeMillis
            } else {
                s_uptimeMillis
            }
        }
    }

}
