/*
 * Fetches the location system service and returns it only when it really is a LocationManager,
 * otherwise null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager

internal class LocationManagerProvider(
    private val context: Context
) : (Any) -> LocationManager? {

    override fun invoke(p1: Any): LocationManager? {
        val locationService = context.getSystemService(Context.LOCATION_SERVICE)

        // A null service from getSystemService fails this check, so callers get null rather than a
        // cast exception.
        if (locationService is LocationManager) {
            return locationService
        }
        return null
    }
}
