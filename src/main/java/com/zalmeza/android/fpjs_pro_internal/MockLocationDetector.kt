/*
 * Reports whether a location is mocked, giving false when the check fails.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal object MockLocationDetector {
    fun isMockLocation(location: Location): Boolean {
        return DeviceSignalProbe.tryRun(block = MockLocationPredicate(location))
            .getOrDefault(false)
    }
}
