/*
 * Adapts a nullable Location into a LocationCallback call, passing null through unchanged so
 * callers see it.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LastLocationForwarder(
    private val callback: LocationCallback
) : (Location?) -> Unit {
    override fun invoke(value: Location?) = onLocation(value)

    fun onLocation(location: Location?) {
        callback.onLocationResult(location)
    }
}
