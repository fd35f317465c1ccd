/*
 * Defines the RequestExecutor contract and a helper whose static state and methods are shared by
 * every caller. RequestHelper keeps encoded tables, keys and modulo-128 counters in its companion
 * object. decode rebuilds strings from those tables, using methods fetched from ReflectionCache by
 * id and loaded when the cache has none. runRequest runs an executor with no timeouts and empty
 * callbacks. report packs two longs into one, passes the result to a java.lang.Long method named
 * by a decoded string, and hands it to a map obtained from TimingCache under a decoded key.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

/**
 * Implementations take null timeouts to mean the connection defaults, and they call onStart before
 * the request and onEnd after it.
 */
interface RequestExecutor {
    fun execute(
        source: DataSource2,
        connectTimeout: Int?,
        readTimeout: Int?,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ): ByteContainer

    class RequestHelper {
        companion object {
            /**
             * Every use xors with this mask and then truncates with toInt, toShort or toByte, so
             * only its low bits affect any result.
             */
            private const val xorMask = -0x6b003fca7c29dde3L

            private var shortTable: ShortArray? = null
            private var keyTable: ByteArray? = null
            private var tableSeed = 0

            /**
             * The companion initialises properties in textual order, so this block runs after
             * keyTable and tableSeed are declared and before the counters and keys below.
             */
            init {
                initTables()
            }

            /**
             * Each update takes a value modulo 128, so these counters always stay in the range 0
             * to 127.
             */
            private var decodeCounter = 0
            private var decodeCounterNext = 1
            private var callCounter = 0
            private var callCounterNext = 1
            private var offsetKey = -1556249487
            private var shiftKey = -2083118492
            private var seedKey = 74756595
            private var dataTable: ByteArray? =
                byteArrayOf(-109, 10, -9, -19, 20, 22, -10, -105, 24, 30, -105, -30, 24)

            // Rethrows the cause of a failed reflective call when there is one
            private inline fun <T> unwrapCause(block: () -> T): T {
                // Reflective invoke wraps the target's exception in an InvocationTargetException,
                // so unwrapping lets callers see the target method's own exception.
                try {
                    return block()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            @JvmStatic
            private fun decodeString(seed: Byte, length: Int, offset: Int): String {
                // Produces length*3+1 chars, one per byte with the sign bit dropped. The first is
                // 111 minus seed, and each next char subtracts the next keyTable entry, starting
                // at index 4 - 2*offset.
                var value = 111 - seed
                val last = length * 3
                var tableIndex = 4 - offset * 2
                val table = keyTable
                val bytes = ByteArray(last + 1)
                if (table == null) {
                    // With no keyTable the start value is negated and shifted by last, and reading
                    // starts one entry later.
                    value = -value + last
                    tableIndex++
                }
                var index = 0
                while (true) {
                    bytes[index] = value.toByte()
                    if (index == last) {
                        // Each byte becomes one char with a zero high byte
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    }
                    value = -table!![tableIndex] + value
                    tableIndex++
                    index++
                }
            }

            // Rebuilds a string from the encoded tables and stores it in result[0]
            @JvmStatic
            private fun decode(
                xorKey: Byte,
                charSeed: Int,
                addend: Short,
                position: Int,
                lengthKey: Int,
                result: Array<Any?>
            ) {
                // DecodeState carries the read index, the current and previous chars and the loop
                // counter between the reflected step and the loop below.
                val state = DecodeState()
                val builder = StringBuilder()
                val shift = shiftKey
                var length = unwrapCause {
                    var method = ReflectionCache.cached(572769811)
                    if (method == null) {
                        method = ReflectionCache.load(
                            52 - Drawable.resolveOpacity(0, 0),
                            (TextUtils.lastIndexOf("", '0', 0) + 58886).toChar(),
                            6887 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                            1888911984,
                            false,
                            decodeString(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, lengthKey, shift) as Int
                }
                val offset: Int
                // A length of -1 picks the table-driven path when the advanced counter is even;
                // any other reflected length is used as is.
                if (length == -1) {
                    val next = decodeCounterNext + 53
                    decodeCounter = next % 128
                    offset = if (next % 2 == 0) 1 else 0
                } else {
                    offset = 0
                }
                if (offset != 0) {
                    decodeCounter = (decodeCounterNext + 5) % 128
                    var table = dataTable
                    // Each dataTable byte is passed through a reflected one-argument method,
                    // producing a fresh array and leaving dataTable itself unchanged.
                    if (table != null) {
                        val decoded = ByteArray(table.size)
                        for (index in table.indices) {
                            val value = table[index]
                            decoded[index] = unwrapCause {
                                var method = ReflectionCache.cached(-1729585796)
                                if (method == null) {
                                    method = ReflectionCache.load(
                                        58 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                        1539 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                        -899819233,
                                        false,
                                        "l",
                                        arrayOf<Class<*>>(Int::class.java)
                                    )
                                }
                                (method as Method).invoke(null, value.toInt()) as Byte
                            }
                        }
                        table = decoded
                    }
                    if (table != null) {
                        val source = dataTable
                        val key = offsetKey
                        val tableIndex = unwrapCause {
                            var method = ReflectionCache.cached(572769811)
                            if (method == null) {
                                method = ReflectionCache.load(
                                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 52,
                                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 58885).toChar(),
                                    6885 - TextUtils.indexOf("", '0'),
                                    1888911984,
                                    false,
                                    decodeString(0, 0, 0),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, position, key) as Int
                        }
                        // The length comes from the dataTable entry at the reflected index,
                        // unmasked and truncated to a byte, plus the unmasked shiftKey, and is
                        // truncated to a byte again.
                        length = ((source!![tableIndex].toLong() xor xorMask).toInt().toByte() +
                                (shiftKey.toLong() xor xorMask).toInt()).toByte().toInt()
                    } else {
                        // With no byte table, the length comes from shortTable at position plus
                        // the unmasked offsetKey, computed in short width.
                        length = ((shortTable!![position + (offsetKey.toLong() xor xorMask).toInt()].toLong() xor xorMask)
                            .toInt().toShort() + (shiftKey.toLong() xor xorMask).toInt()).toShort().toInt()
                    }
                }
                // A length of zero or below skips all appending, so result[0] receives an empty
                // builder's string.
                if (length > 0) {
                    // The index points at the last entry of the run and is decremented on each
                    // read, so entries are consumed backwards.
                    state.index = position + length - 2 + (offsetKey.toLong() xor xorMask).toInt() + offset
                    val seed = seedKey
                    // The reflected step receives the state, charSeed, seedKey and the builder,
                    // and returns the builder to which the first char is appended.
                    val appended = unwrapCause {
                        var method = ReflectionCache.cached(74627481)
                        if (method == null) {
                            val seedByte = (tableSeed and 7).toByte()
                            val lengthByte = (seedByte - 1).toByte()
                            method = ReflectionCache.load(
                                52 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 4726,
                                1455947258,
                                false,
                                decodeString(seedByte, lengthByte.toInt(), lengthByte.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, charSeed, seed, builder)
                    }
                    (appended as StringBuilder).append(state.current)
                    state.previous = state.current
                    var table = dataTable
                    if (table != null) {
                        val next = decodeCounterNext + 125
                        decodeCounter = next % 128
                        val decoded = ByteArray(table.size)
                        for (index in decoded.indices) {
                            decoded[index] = (table[index].toLong() xor xorMask).toInt().toByte()
                        }
                        table = decoded
                    }
                    val fromBytes: Int
                    if (table != null) {
                        decodeCounterNext = (decodeCounter + 25) % 128
                        fromBytes = 1
                    } else {
                        fromBytes = 0
                    }
                    state.counter = 1
                    decodeCounter = (decodeCounterNext + 27) % 128
                    // Every later char is the previous char's code plus ((entry + addend) xor
                    // xorKey), so each char depends on all earlier ones, and a length of N yields
                    // N chars.
                    while (state.counter < length) {
                        val next = decodeCounter + 105
                        decodeCounterNext = next % 128
                        if (next % 2 == 0) {
                            val trap = 85 / 0
                        }
                        if (fromBytes == 0) {
                            // fromBytes selects the table: shortTable entries keep 16-bit width,
                            // while dataTable entries are cut to a byte before addend is added.
                            val value = (shortTable!![state.index--].toLong() xor xorMask).toInt().toShort()
                            state.current =
                                (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            val value = (dataTable!![state.index--].toLong() xor xorMask).toInt().toByte()
                            state.current =
                                (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.counter++
                    }
                }
                result[0] = builder.toString()
            }

            @JvmStatic
            fun initTables() {
                keyTable = byteArrayOf(14, -58, 119, -50)
                tableSeed = 217
            }

            @JvmStatic
            fun runRequest(executor: RequestExecutor, source: DataSource2): ByteContainer {
                callCounter = (callCounterNext + 45) % 128
                val container = executor.execute(source, null, null, {}, {})
                callCounterNext = (callCounter + 125) % 128
                return container
            }

            // Stores the packed value in the cache map under a decoded key
            @JvmStatic
            fun report(key: Long, data: Long) {
                callCounterNext = (callCounter + 121) % 128
                // data fills the high 32 bits and key is xored over it, so key 5 with data 1 gives
                // 4294967301; a negative key also flips the high bits.
                val packed = key xor (data shl 32)
                HiddenFieldHolder::class.java.getField("vD14832N6715").get(null)
                callCounter = (callCounterNext + 121) % 128
                // The method name comes from decode, and the method is invoked statically on
                // java.lang.Long with the packed value.
                val encoded = unwrapCause {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val result = arrayOfNulls<Any>(1)
                    decode(
                        View.combineMeasuredStates(0, 0).toByte(),
                        2019388552 - TextUtils.indexOf("", "", 0, 0),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toShort(),
                        -552314477 + SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        -122 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                        result
                    )
                    val method = Long::class.javaObjectType.getMethod(result[0] as String, Long::class.java)
                    method.isAccessible = true
                    method.invoke(null, packed)
                }
                // INSTANCE is the singleton field of a Kotlin object, read here to call D8871 on
                // it.
                val instance = TimingCache::class.java.getField("INSTANCE").get(null)
                val cache = unwrapCause {
                    val method = TimingCache::class.java.getMethod("D8871")
                    method.isAccessible = true
                    method.invoke(instance)
                }
                val keyResult = arrayOfNulls<Any>(1)
                // The map key is decoded separately from the method name.
                decode(
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6).toByte(),
                    2019388483 + (KeyEvent.getMaxKeyCode() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toShort(),
                    View.combineMeasuredStates(0, 0) - 552314469,
                    -122 - (android.os.Process.myPid() shr 22),
                    keyResult
                )
                val mapKey = keyResult[0] as String
                unwrapCause {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val result = arrayOfNulls<Any>(1)
                    decode(
                        TextUtils.getOffsetAfter("", 0).toByte(),
                        2019388546 - ExpandableListView.getPackedPositionGroup(0L),
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toShort(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 552314466,
                        -122 - (android.os.Process.myPid() shr 22),
                        result
                    )
                    // A two-argument Map method, named by a decoded string, is looked up and
                    // invoked on the cache with the decoded key and the encoded value.
                    val method = Map::class.java.getMethod(result[0] as String, Any::class.java, Any::class.java)
                    method.isAccessible = true
                    method.invoke(cache, mapKey, encoded)
                }
            }
        }
    }
}
