package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.os.SystemClock
import android.view.ViewConfiguration
import java.lang.reflect.Method

object FileContentsProbe {
    private var byteTable: ByteArray? = null
    private var keyOffset = 0

    // Opaque flow counters.
    private var stepLow = 0
    private var stepHigh = 0

    init {
        // Must run before any decodeString call, which reads byteTable.
        initTables()
        stepLow = 0
        stepHigh = 1
    }

    @JvmStatic
    fun invokeReflective(): ProbeCallback<*, *>? {
        val low = stepLow
        // (a and b) + (a or b) equals a + b, so this is stepLow + 125.
        stepHigh = ((low and 0x7d) + (low or 0x7d)) % 128
        val reader = FileContentsReader
        val probe: ProbeCallback<*, *>?
        try {
            // Element order matches the parameter types passed to resolve: Long, Function0, Int,
            // Any. FileContentsReader fills the Function0 slot.
            val args = arrayOfNulls<Any>(4)
            args[3] = null
            args[2] = 1
            args[1] = reader
            args[0] = 0L
            // The method is resolved only on a cache miss.
            var method = MethodCache.lookup(-1218204385)
            if (method == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                // For any thread time of zero or more, this is 51.
                val first = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 50
                val marker = Color.blue(0).toChar()
                val size = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1077
                val start: Byte = 0
                val extra: Byte = start
                val decoded = arrayOfNulls<Any>(1)
                decodeString(start.toShort(), extra.toShort(), extra.toShort(), decoded)
                method = MethodCache.resolve(first, marker, size, -438900356, false, decoded[0] as String?,
                        arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            // The receiver is null, so the resolved method must be static.
            probe = (method as Method).invoke(null, *args) as ProbeCallback<*, *>?
        } catch (e: Throwable) {
            // Reflection wraps the target's exception in InvocationTargetException. Rethrowing the
            // cause gives callers the original exception, and any other throwable that has a cause
            // is unwrapped the same way.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        stepHigh = (stepLow + 97) % 128
        return probe
    }

    internal fun initTables() {
        byteTable = byteArrayOf(51, -107, 109, -75, -37, -23, -28, -24, -24, -16, -34, -31, 38)
        keyOffset = 249
    }

    private fun decodeString(start: Short, extra: Short, seed: Short, out: Array<Any?>) {
        val table = byteTable
        var current = 99 - seed * 3
        val lengthExtra = extra * 3
        var index = 3 - start * 3
        // With start and extra both 0, this emits 10 bytes and reads table indices 4 to 12, the
        // last entry of the 13-byte table.
        val bytes = ByteArray(lengthExtra + 10)
        val last = lengthExtra + 9
        var position: Int
        if (table == null) {
            position = 0
            current = index + -last - 25
        } else {
            position = 0
        }
        while (true) {
            index++
            bytes[position] = current.toByte()
            val next = position + 1
            if (position == last) {
                // This constructor uses each byte as the low eight bits of a char, with the high
                // eight bits set to zero.
                out[0] = java.lang.String(bytes, 0)
                return
            }
            val value = table!![index]
            position = next
            current = current + -value - 25
        }
    }
}
