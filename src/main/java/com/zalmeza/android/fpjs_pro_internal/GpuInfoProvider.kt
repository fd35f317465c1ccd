/*
 * Supplies the device's OpenGL ES version string as a label. The getter wraps a read of the
 * activity manager's configuration info in a lambda and hands it to a helper method obtained from
 * ReflectiveMethodLoader, which is looked up by an integer key and loaded only when that lookup
 * returns null. The companion holds static tables and counters shared by every instance.
 * decodeString and decodeChars rebuild strings from those tables. applyCombinedValue uses
 * decodeChars to get method names and a key, then stores a Long built from two halves into a map
 * reached through ReflectionTarget.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal class GpuInfoProvider(private val activityManager: ActivityManager) : LabelSource {
    override val label: String
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        get() {
            // The read is deferred: the helper receives this lambda, so the configuration lookup
            // runs inside the helper's call rather than here.
            val readGlEsVersion = { activityManager.deviceConfigurationInfo.glEsVersion }
            var version: Any? = ""
            val outcome = try {
                // A null from cached sends control to load, which receives the argument values and
                // parameter types for the helper.
                var method = ReflectiveMethodLoader.cached(-1143857645)
                if (method == null) {
                    // The six parameter types must match the invoke call below in count and order,
                    // or invoke throws.
                    method = ReflectiveMethodLoader.load(
                        51 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1803,
                        -379102608,
                        false,
                        "",
                        arrayOf<Class<*>>(
                            Long::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Function0::class.java,
                            Int::class.javaPrimitiveType!!,
                            Any::class.java
                        )
                    )
                }
                (method as Method).invoke(null, 0L, false, false, readGlEsVersion, 7, null)
            } catch (t: Throwable) {
                // Reflection wraps the helper's own exception in InvocationTargetException, and
                // rethrowing its cause gives the caller the original error; t itself is thrown
                // when there is no cause.
                throw t.cause ?: t
            }
            // The loaded helper returns its Result unboxed, so a failure arrives as Result.Failure
            if (outcome is Result.Failure) {
                // On failure version keeps the empty string set above, so the getter returns an
                // empty label instead of throwing.
                callState = (callCounter + 109) % 128
            } else {
                // On success the unboxed value is the version string itself.
                version = outcome
            }
            // Throws ClassCastException if the helper returned something other than a String.
            val glEsVersion = version as String
            // The counters stay in 0..127 and have no effect on the returned value.
            callState = (callCounter + 25) % 128
            return glEsVersion
        }

    companion object {
        /**
         * Holds signed byte deltas that decodeString adds up. It is set by initTables during class
         * initialisation.
         */
        private var decodeTable: ByteArray? = null
        private var tableMarker = 0

        /**
         * Initialisers run in declaration order, so this block runs after decodeTable and
         * tableMarker get their defaults and replaces those values.
         */
        init {
            initTables()
        }

        private var decodeCounter = 0
        private var decodeState = 1
        private var callCounter = 0
        private var callState = 1
        /**
         * Packed source for decodeChars. Each char is mapped through a helper before a slice is
         * taken.
         */
        private var encodedChars: CharArray? = charArrayOf()

        private fun initTables() {
            decodeTable = byteArrayOf()
            tableMarker = 75
        }

        // Builds a string from running byte deltas taken out of the decode table
        private fun decodeString(offsetSeed: Int, valueSeed: Int, lengthSeed: Int): String {
            // The seeds fix the start: offsetSeed 0 gives index 4, value starts at valueSeed +
            // 112, and the output length is 1 - 4 * lengthSeed. With lengthSeed 0, the size is 1
            // and last is 0, so the loop writes one byte and returns before it reads the table.
            var index = 4 - offsetSeed * 3
            var value = valueSeed + 112
            val lengthFactor = lengthSeed * 4
            val table = decodeTable
            val bytes = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            var position = 0
            // When there is no table, the index and value are moved once. The loop then reads the
            // table with !!, so it throws unless the first byte is also the last.
            if (table == null) {
                val step = index
                index++
                value += step
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Every byte maps to the character with the same low byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val delta = table!![index]
                index++
                value += delta
            }
        }

        // Restores a string from the packed character table: picks a slice, mixes it by the mask,
        // then rotates, reverses and shifts it as the parameters ask
        private fun decodeChars(reverse: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
            // params must hold at least four entries: start, length, shift and rotation. The
            // result is written to out[0].
            var maskData: Any? = mask
            var counter = decodeCounter
            decodeState = (counter + 35) % 128
            if (mask != null) {
                counter += 27
                decodeState = counter % 128
                // A mask byte equal to 1 picks the first mixing helper for that position. Any
                // other byte picks the second.
                maskData = (mask as java.lang.String).getBytes("")
            }
            val maskBytes = maskData as ByteArray?
            val holder = IndexHolder()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            // Each packed char passes through a one-argument helper to build a full mapped copy
            // before the slice is taken.
            if (source != null) {
                val size = source.size
                val plain = CharArray(size)
                for (i in 0 until size) {
                    decodeCounter = (decodeState + 107) % 128
                    val encoded = source[i]
                    plain[i] = try {
                        var method = ReflectiveMethodLoader.cached(1270499692)
                        if (method == null) {
                            method = ReflectiveMethodLoader.load(
                                ExpandableListView.getPackedPositionChild(0L) + 60,
                                View.resolveSize(0, 0).toChar(),
                                -16772759 - Color.rgb(0, 0, 0),
                                420416783,
                                false,
                                decodeString(0, 3, 0),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                decodeCounter = (decodeState + 109) % 128
                source = plain
            }
            var chars = CharArray(length)
            // Copies length chars from start. arraycopy throws if start + length exceeds the
            // source size.
            System.arraycopy(source, start, chars, 0, length)
            if (maskBytes != null) {
                val mixed = CharArray(length)
                holder.index = 0
                // previous carries the last mixed char into the next step, so each output depends
                // on the one before it. It is zero for the first position.
                var previous = '\u0000'
                while (true) {
                    val index = holder.index
                    if (index >= length) {
                        chars = mixed
                        break
                    }
                    if (maskBytes[index].toInt() == 1) {
                        val current = chars[index]
                        mixed[index] = try {
                            var method = ReflectiveMethodLoader.cached(-1589966753)
                            if (method == null) {
                                method = ReflectiveMethodLoader.load(
                                    TextUtils.getOffsetAfter("", 0) + 52,
                                    (TextUtils.getOffsetBefore("", 0) + 15379).toChar(),
                                    2256 - Color.green(0),
                                    -208778180,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    } else {
                        val current = chars[index]
                        mixed[index] = try {
                            var method = ReflectiveMethodLoader.cached(-1656784792)
                            if (method == null) {
                                method = ReflectiveMethodLoader.load(
                                    50 - ImageFormat.getBitsPerPixel(0),
                                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 27302).toChar(),
                                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 2978,
                                    -813024245,
                                    false,
                                    decodeString(0, 0, 0),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    // The loop reads holder.index but never advances it itself. Only the helper
                    // given the holder twice changes it, and the loop ends once the index reaches
                    // length.
                    previous = mixed[holder.index]
                    try {
                        var method = ReflectiveMethodLoader.cached(787585964)
                        if (method == null) {
                            method = ReflectiveMethodLoader.load(
                                51 - (ViewConfiguration.getTouchSlop() shr 8),
                                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 7092,
                                2084888527,
                                false,
                                decodeString(0, 7, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            var position = 0
            // Rotates left by rotation places. For example, with length 5 and rotation 2, split is
            // 3, so abcde becomes cdeab. rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Fills a new array back to front, so abc becomes cba.
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    holder.index = position
                    position = holder.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                }
                chars = reversed
            }
            // Subtracts shift from every char code. For example, shift 1 turns b into a.
            if (shift > 0) {
                decodeCounter = (decodeState + 31) % 128
                var i = 0
                while (true) {
                    holder.index = i
                    i = holder.index
                    if (i >= length) {
                        break
                    }
                    chars[i] = chars[i] - shift
                    i++
                }
            }
            // The steps run in a fixed order: map, slice, mask mix, rotate, reverse, shift.
            // Reordering them changes the output.
            out[0] = String(chars)
        }

        @JvmStatic
        fun applyCombinedValue(low: Long, high: Long) {
            callState = (callCounter + 95) % 128
            // Joins the halves by xoring low with high shifted left 32 bits. For example, low 5
            // and high 1 give 0x100000005. A negative low has sign-extended upper bits that are
            // xored into the high half.
            val combined = low xor (high shl 32)
            ConstantsHolder::class.java.getField("").get(null)
            val boxed = try {
                val nameOut = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), nameOut)
                val methodName = nameOut[0] as String
                // The decoded name is looked up as a static method on java.lang.Long that takes
                // one primitive long. It is invoked with a null receiver to produce the boxed
                // value.
                val longMethod = Long::class.javaObjectType.getMethod(
                    methodName,
                    java.lang.Long.TYPE
                )
                longMethod.isAccessible = true
                longMethod.invoke(null, combined)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Reads a static object from ReflectionTarget, then calls a no-argument getter on it
            // to obtain the map that receives the value.
            val registry = ReflectionTarget::class.java.getField("").get(null)
            val values = try {
                val getter = ReflectionTarget::class.java.getMethod("")
                getter.isAccessible = true
                getter.invoke(registry)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val keyOut = arrayOfNulls<Any>(1)
            // Two more decodeChars calls supply the map key and the Map method name. The second
            // call passes reverse as false.
            decodeChars(true, "", intArrayOf(), keyOut)
            val key = keyOut[0] as String
            try {
                val nameOut = arrayOfNulls<Any>(1)
                decodeChars(false, "", intArrayOf(), nameOut)
                val methodName = nameOut[0] as String
                val mapMethod = java.util.Map::class.java.getMethod(
                    methodName,
                    java.lang.Object::class.java,
                    java.lang.Object::class.java
                )
                mapMethod.isAccessible = true
                // Invokes a two-argument Map method with the key and the boxed value. The call
                // dispatches to whatever Map implementation values holds.
                mapMethod.invoke(values, key, boxed)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            callState = (callCounter + 3) % 128
        }
    }
}
