/*
 * Lists every sensor as name and vendor pairs through SensorManager, falling back to an empty list
 * through getOrElse on what invokeSuspend returns. The companion separately caches the runtime's
 * total memory in shared static fields. It reads the real value only when the shared call counter
 * hits a multiple of its period.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorManager

internal class SensorLister(private val sensorManager: SensorManager) : ListSource2 {
    private class SensorListTask(private val lister: SensorLister) : () -> List<SensorInfo> {
        override fun invoke(): List<SensorInfo> {
            return getSensors()
        }

        private fun getSensors(): List<SensorInfo> {
            // -1 requests sensors of all types
            val c = lister.sensorManager.getSensorList(-1)
            val retList = ArrayList<SensorInfo>(c.size)
            c.forEach { s ->
                retList.add(SensorInfo(s.name, s.vendor))
            }
            return retList
        }
    }

    override fun getItems(): List<SensorInfo> = invokeSuspend(block = SensorListTask(this)).getOrElse {
        emptyList()
    }

    companion object {
        // Reads the runtime's total memory once every 5598342 calls and returns the cached value otherwise
        @JvmStatic
        fun getTotalMemory(): Int {
            var retVal: Int
            // The counter is tested before it increments, so the first call (count 0) reads real
            // memory. Calls 1 through 5598341 return the cached value, and call 5598342 reads
            // again.
            if (callCount++ % 5598342 == 0) {
                retVal = Runtime.getRuntime().totalMemory().toInt()
                totalMemory = retVal
            } else {
                retVal = totalMemory
            }
            return retVal
        }

        @JvmField
        var totalMemory: Int = 0

        @JvmField
        var callCount: Int = 0
    }
}
