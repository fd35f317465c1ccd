package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

internal class SensorList private constructor(
    payload: List<Sensor>
) : EventPayload(
    componentId = ComponentTypes.Sensors.componentId,
    payload = payload,
    resultCode = EventPayload.ResultCode.Success
) {

    companion object SensorListFactory {
        private var cachedElapsedTime = 0
        private var callCounter = 0

        // Reads the clock on the first call and then once every 7209294 calls; returns the cached value otherwise.
        fun elapsedRealtime(): Int {
            val shouldFetch = callCounter % 7209294 == 0
            callCounter++

            if (!shouldFetch) {
                return cachedElapsedTime
            }

            // The millisecond uptime is cut to an Int, so it wraps at 2^31 ms, about 24.8 days
            // after boot, and then reads negative.
            cachedElapsedTime = SystemClock.elapsedRealtime().toInt()
            return cachedElapsedTime
        }

        /**
         * This is the only constructor path, and the result code is always Success.
         */
        fun of(payload: List<Sensor>) = SensorList(payload)
    }
}
