package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal sealed class ProcessTimer {
    object RealtimeClock : ProcessTimer()

    object CpuClock : ProcessTimer()

    companion object {
        private var counter = 0
        private var cachedCpuTime = 0

        // Reads the CPU time on the first call and then once every 5019211 calls; returns the cached value otherwise.
        fun nextCpuTime(): Int {
            val shouldFetch = counter % 5019211 == 0
            counter++

            if (!shouldFetch) {
                return cachedCpuTime
            }

            // The Long milliseconds are cut to their low 32 bits, and that value is served from
            // the cache until the next fetch.
            cachedCpuTime = Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }
}
