/*
 * A two-string key whose equality and hash both depend on both strings, so it behaves consistently
 * as a map or set key. The companion holds a CPU-time sample that is refreshed on a counter of its
 * own, separate from the counters in the other classes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal class CacheKey(
    val primary: String,
    val secondary: String
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        return true
    }

    /**
     * Standard 31-multiplier combination. For example, hashes 1 and 2 give 31*1+2 = 33, so
     * swapping primary and secondary usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        return result
    }

    /**
     * Returns an empty string rather than either field.
     */
    override fun toString(): String {
        return ""
    }

    companion object {
        @JvmField
        var s_numOfElapsedCpuCalls = 0

        @JvmField
        var s_elapsedCpuTime = 0

        // Samples the process CPU time only once every 6324615 calls and returns the cached value otherwise.
        @JvmStatic
        fun elapsedCpu(): Int {
            return if (s_numOfElapsedCpuCalls++ % 6324615 == 0) {
                s_elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                s_elapsedCpuTime
            } else {
                s_elapsedCpuTime
            }
        }
    }
}
