package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.StatFs
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class DeviceStateReader(
    private val activityManager: ActivityManager,
    private val internalStats: StatFs,
    private val externalStats: StatFs,
) : TimestampSource {

    /**
     * These fields live in the companion, so their state is shared by every DeviceStateReader in
     * the process.
     */
    companion object {
        private var keyBytes: ByteArray? = null
        private var offsetA: Int = 0
        private var cipherTable: ByteArray? = null
        private var offsetB: Int = 0
        private var modeIndex: Int = 0
        private var altModeIndex: Int = 0
        private var phase: Int = 0
        private var altPhase: Int = 0
        private var charTable: CharArray? = null
        private var cachedValue: Long = 0L

        @JvmStatic
        fun invokeWithContext(context: Context, first: Int, second: Int, third: Int): Array<Any?> {
            val args = arrayOf<Any?>(context, first, second, third)
            val selector = ArgumentHolder.component9()
            @Suppress("UNCHECKED_CAST")
            return dispatch(
                ArgumentHolder.component9(),
                ArgumentHolder.component9(),
                args,
                1766338943,
                selector,
                ArgumentHolder.component9(),
                -1766338943
            ) as Array<Any?>
        }

        // Builds a string by walking the cipher table from the given start offset
        private fun decodeString(start: Byte, half: Short, seed: Short): String {
            // Each call consumes table bytes from start+5 onward, one per output byte after the
            // first; the result has half*2+1 bytes, and ISO_8859_1 gives one char per byte.
            var maskIndex = start + 4
            var value = 101 - seed * 3
            val endByte = half * 2
            val table = cipherTable
            val result = ByteArray(endByte + 1)
            var pos = 0
            // With no table loaded, the only call that returns is half == 0 (a single byte); any
            // longer output reaches table!! and throws NullPointerException.
            if (table == null) {
                value = -value + endByte
            }
            while (true) {
                maskIndex++
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == endByte) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = -table!![maskIndex] + value
                pos = next
            }
        }

        @JvmStatic
        fun getActivityManager(reader: DeviceStateReader): ActivityManager {
            val current = phase
            // (x xor k) + ((x and k) shl 1) equals x + k, so this is (phase + 117) % 128; from
            // phase 0, altPhase becomes 117 and phase becomes (117 + 99) % 128 = 88.
            val next = ((current xor 0x75) + ((current and 0x75) shl 1)) % 128
            altPhase = next
            val manager = reader.activityManager
            phase = ((next xor 0x63) + ((next and 0x63) shl 1)) % 128
            return manager
        }

        private fun getInternalStats(args: Array<Any?>): Any? {
            val reader = args[0] as DeviceStateReader
            // Throws whenever altPhase + 73 is odd: altPhase 0 gives 73 and throws, altPhase 1
            // gives 74 and returns the stats; phase is updated either way.
            val step = altPhase + 73
            phase = step % 128
            val parity = step % 2
            val stats = reader.internalStats
            if (parity != 0) {
                throw NullPointerException()
            }
            return stats
        }

        /**
         * Two passes: the first fills values from charTable through two reflected calls per
         * position, the second truncates each Long to a char and stores the String in out[0]. With
         * length 0, out[0] becomes the empty string.
         */
        private fun decodeChars(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            try {
                val counter = IndexCounter()
                val values = LongArray(length)
                counter.index = 0
                var failure: Throwable? = null
                outer@ while (true) {
                    // The shown code only ever resets counter.index to 0; progress through both
                    // passes depends on the reflected call that takes the counter twice.
                    val position = counter.index
                    if (position >= length) {
                        val chars = CharArray(length)
                        counter.index = 0
                        modeIndex = (altModeIndex + 81) % 128
                        while (true) {
                            val current = counter.index
                            if (current >= length) {
                                out[0] = String(chars)
                                return
                            }
                            val step = modeIndex + 63
                            altModeIndex = step % 128
                            if (step % 2 == 0) {
                                // toInt().toChar() keeps only the low 16 bits of each mixed value.
                                chars[current] = values[current].toInt().toChar()
                                try {
                                    val args = arrayOf<Any?>(counter, counter)
                                    val cached = MemberResolver.getCachedMember(-720328195)
                                    ((if (cached == null) MemberResolver.resolveMember(
                                        51 - TextUtils.indexOf("", ""),
                                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                        2464 - Gravity.getAbsoluteGravity(0, 0),
                                        -2019168866,
                                        false,
                                        "a",
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    ) else cached) as Method).invoke(null, *args)
                                } catch (thrown: Throwable) {
                                    failure = thrown
                                    break@outer
                                }
                                // This branch always fails once the counter has advanced
                                throw NullPointerException()
                            }
                            chars[current] = values[current].toInt().toChar()
                            try {
                                val args = arrayOf<Any?>(counter, counter)
                                var method = MemberResolver.getCachedMember(-720328195)
                                if (method == null) {
                                    val nameLength = 50 - TextUtils.lastIndexOf("", '0', 0, 0)
                                    val marker = (-1 - TextUtils.indexOf("", '0')).toChar()
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    method = MemberResolver.resolveMember(
                                        nameLength,
                                        marker,
                                        2465 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                        -2019168866,
                                        false,
                                        "a",
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (thrown: Throwable) {
                                failure = thrown
                                break@outer
                            }
                            // Only this odd-step path moves the state on and continues the loop.
                            altModeIndex = (modeIndex + 21) % 128
                        }
                    }
                    // Reads charTable[offset] through charTable[offset + length - 1]; the table
                    // must be set and long enough.
                    val symbol = charTable!![offset + position]
                    val value: Long
                    try {
                        val args = arrayOf<Any?>(symbol.code)
                        var method = MemberResolver.getCachedMember(-1491988058)
                        if (method == null) {
                            val nameLength = 51 - Color.green(0)
                            val marker = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                            val slot = (ViewConfiguration.getLongPressTimeout() shr 16) + 5904
                            val base = cipherTable!![2]
                            val next = (base + 1).toByte()
                            method = MemberResolver.resolveMember(
                                nameLength,
                                marker,
                                slot,
                                -173582907,
                                false,
                                decodeString(base, next.toShort(), next.toShort()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        // A cached member skips resolution, so the name decoding below runs only
                        // on a cache miss.
                        value = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    val index = position.toLong()
                    val seedValue = cachedValue
                    val mixed: Long
                    try {
                        // The mixed value depends on the position, the shared cachedValue and the
                        // key, so the same symbol can decode differently at different positions.
                        val args = arrayOf<Any?>(value, index, seedValue, key.code)
                        var method = MemberResolver.getCachedMember(752268889)
                        if (method == null) {
                            val nameLength = 51 - TextUtils.lastIndexOf("", '0')
                            val marker = TextUtils.getOffsetAfter("", 0).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val slot = 5059 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            val base = cipherTable!![2]
                            val name = decodeString(base, (base + 1).toByte().toShort(), (-base).toByte().toShort())
                            val longType = Long::class.javaPrimitiveType!!
                            val types = arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!)
                            method = MemberResolver.resolveMember(nameLength, marker, slot, 2120479290, false, name, types)
                        }
                        mixed = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    values[position] = mixed
                    try {
                        val args = arrayOf<Any?>(counter, counter)
                        var method = MemberResolver.getCachedMember(-720328195)
                        if (method == null) {
                            method = MemberResolver.resolveMember(
                                50 - TextUtils.lastIndexOf("", '0', 0, 0),
                                Color.alpha(0).toChar(),
                                2464 - ExpandableListView.getPackedPositionType(0L),
                                -2019168866,
                                false,
                                "a",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (thrown: Throwable) {
                        failure = thrown
                    }
                    break
                }
                // Method.invoke wraps errors thrown by the target in InvocationTargetException, so
                // the cause is rethrown when present.
                val cause = failure!!.cause
                if (cause != null) {
                    throw cause
                }
                throw failure
            } catch (thrown: Throwable) {
                throw rethrow(thrown)
            }
        }

        @JvmStatic
        internal fun initCipherTable() {
            // Must run before decodeString is asked for more than one byte.
            cipherTable = byteArrayOf(44, -69, -1, 85)
            offsetB = 80
        }

        @JvmStatic
        internal fun initKeyBytes() {
            // Must run before decodeBytes is asked for more than one byte.
            keyBytes = byteArrayOf(30, -87, -60, -80, -6, 5, -3)
            offsetA = 156
        }

        private fun decodeBytes(scale: Int, start: Int, seed: Byte, out: Array<Any?>) {
            // Output size is 4 - scale*3: scale 0 gives 4 bytes, scale 1 gives one byte with no
            // table read, and scale 2 or more fails with NegativeArraySizeException.
            var current = seed + 97
            var offset = start + 4
            val length = scale * 3
            val table = keyBytes
            val result = ByteArray(4 - length)
            val endIndex = 3 - length
            var pos = 0
            if (table == null) {
                current = offset + -current + 6
            }
            while (true) {
                result[pos] = current.toByte()
                if (pos == endIndex) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                pos++
                offset++
                current = current + -table!![offset] + 6
            }
        }
    }
}
