package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock

internal class LocationAgeCalculator(
    private val location: Location
) : (Any) -> Long {
    // Age of the location fix in milliseconds; the argument is not used.
    override fun invoke(input: Any): Long {
        val nowNanos = SystemClock.elapsedRealtimeNanos()
        // Both readings count from boot; a 2_500_000_000 ns gap yields 2500 ms.
        return (nowNanos - location.elapsedRealtimeNanos) / 1_000_000
    }
}
