/*
 * Requests a fresh fix from the fused location provider using the stored request, then routes the
 * outcome to a LocationCallback; invoke and fetch do the same thing.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient

internal class CurrentLocationFetcher(
    private val locationClient: FusedLocationProviderClient,
    private val request: CurrentLocationRequest
) : (LocationCallback) -> Unit {
    override fun invoke(callback: LocationCallback) = fetch(callback)

    fun fetch(callback: LocationCallback) {
        val forwarder = LocationForwarder(callback)
        locationClient.getCurrentLocation(request, null)
            .addOnSuccessListener { forwarder.invoke(it) }
            .addOnFailureListener {
                // Failure is reported as a null result rather than an exception, so callers must
                // handle null.
                callback.onLocationResult(null)
            }
    }
}
