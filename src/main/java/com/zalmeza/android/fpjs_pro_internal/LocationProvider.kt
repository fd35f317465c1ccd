/*
 * Reads device location and reverse-geocodes country codes, turning callback-based Android and
 * Play services location APIs into direct return values. Each location method builds a callback
 * that takes a ResultHolder as its sink, runs it so a listener can complete the holder, then
 * returns what the holder's await yields. lastLocation chooses the platform getCurrentLocation
 * path on API 30 and above and requestSingleUpdate below it, and each path first checks that
 * location or a provider is enabled.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.io.IOException

class LocationProvider(
    private val context: Context,
    private val locationManager: LocationManager,
    private val geocoder: Geocoder,
) {
    fun lastKnownLocation(name: String) = locationManager.getLastKnownLocation(name)

    @Throws(IOException::class)
    fun countries(latitude: Double, longitude: Double, maxResults: Int): List<String> {
        // Reverse geocoding can throw IOException, and mapNotNull drops addresses without a
        // country code, so the list may be shorter than maxResults and may repeat a code.
        return geocoder.getFromLocation(latitude, longitude, maxResults)!!
            .mapNotNull { it?.countryCode }
    }

    fun currentLocation(): Location? {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback: (ResultSink<Location?>) -> Unit = { sink ->
            client.lastLocation.addOnSuccessListener { location -> sink.complete(location) }
        }
        val result = ResultHolder<Location?>()
        callback(result)
        return result.await(null)
    }

    fun currentLocation(timeoutMillis: Long): Location? {
        val client = LocationServices.getFusedLocationProviderClient(context)
        // Requests a fresh high-accuracy fix whose duration is bounded by timeoutMillis; no
        // cancellation token is passed.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(timeoutMillis)
            .build()
        val callback: (ResultSink<Location?>) -> Unit = { sink ->
            client.getCurrentLocation(request, null).addOnSuccessListener { location -> sink.complete(location) }
        }
        val result = ResultHolder<Location?>()
        callback(result)
        return result.await(null)
    }

    fun lastLocation(): Location? {
        // LocationManager.getCurrentLocation exists only from API 30 (R), so older devices fall
        // back to a single update request.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            locationFromProviders()
        } else {
            lastLocationRequest()
        }
    }

    fun isGeocoderPresent(): Boolean {
        return Geocoder.isPresent()
    }

    private fun providerEnabled(): Boolean {
        return locationManager.isProviderEnabled("gps") ||
            locationManager.isProviderEnabled("")
    }

    private fun filteredProviders(): List<String> {
        return locationManager.allProviders.filterNotNull()
    }

    private fun locationFromProviders(): Location? {
        val providers = filteredProviders()
        // The first name in providerNames that the device lists decides the result; if that
        // provider yields nothing, later names are not tried, and with no match the result is
        // null.
        for (name in providerNames) {
            if (providers.contains(name)) {
                return currentProviderLocation(name)
            }
        }
        return null
    }

    private fun lastLocationRequest(): Location? {
        // With no enabled provider no update is requested, and null returns at once.
        if (!providerEnabled()) {
            return null
        }
        val callback: (ResultSink<Location?>) -> Unit = { sink ->
            locationManager.requestSingleUpdate(
                Criteria(),
                LocationListener { location -> sink.complete(location) },
                Looper.getMainLooper(),
            )
        }
        val result = ResultHolder<Location?>()
        callback(result)
        return result.await(null)
    }

    private fun currentProviderLocation(provider: String): Location? {
        // This checks the device-wide location setting, so the request is skipped when location is
        // switched off.
        if (!locationManager.isLocationEnabled) {
            return null
        }
        val callback: (ResultSink<Location?>) -> Unit = { sink ->
            val signal = CancellationSignal()
            locationManager.getCurrentLocation(provider, signal, ContextCompat.getMainExecutor(context)) { location ->
                // Deliver the first available fix and stop the pending request
                if (location != null) {
                    sink.complete(location)
                    signal.cancel()
                }
            }
        }
        val result = ResultHolder<Location?>()
        callback(result)
        return result.await(null)
    }

    private companion object {
        private val providerNames = listOf("", "", "")
    }
}
