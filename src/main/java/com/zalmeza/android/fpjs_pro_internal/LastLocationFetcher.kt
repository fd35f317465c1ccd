/*
 * Reads the fused provider's cached last location and passes it to a LocationCallback through
 * LastLocationForwarder; invoke and fetch both lead to the same request.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.android.gms.location.FusedLocationProviderClient

internal class LastLocationFetcher(
    private val client: FusedLocationProviderClient
) : (LocationCallback) -> Unit {
    override fun invoke(callback: LocationCallback) = fetch(callback)

    fun fetch(callback: LocationCallback) =
        fetchLastLocation(callback)

    private fun fetchLastLocation(callback: LocationCallback) {
        val lastLocation = client.lastLocation
        val forwarder = LastLocationForwarder(callback)
        lastLocation
            .addOnSuccessListener { forwarder.invoke(it) }
            .addOnFailureListener {
                // Failure also yields null, just as an empty cache does.
                callback.onLocationResult(null)
            }
    }
}
