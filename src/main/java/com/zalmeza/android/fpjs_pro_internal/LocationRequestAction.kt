/*
 * Asks the platform LocationManager for one high-accuracy location fix and hands it to a
 * LocationConsumer through a LocationUpdateListener, with callbacks on the main looper. The object
 * is a one-argument function, so invoke and requestLocation are the same path. The companion holds
 * byte tables, xor keys and small modulo-128 counters. Those feed private helpers that rebuild
 * strings: decodeMethodName and decodeShortName build short reflective method names from
 * difference tables, and decodeString builds longer strings from table lookups combined with
 * reflected calls resolved through MethodCache. probeEnvironment uses the decoded strings to run a
 * reflected Boolean check, a reflected Long-returning method and reads of the first lines of
 * decoded file paths, and returns a four-slot array whose slot 2 is the caller's token with a
 * distinct xor mask per outcome. The companion init must run first, since every decoder reads the
 * tables and keys it sets.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.location.Criteria
import android.location.LocationManager
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * Holds the LocationProvider, which serves as the argument of the dispatch call that yields the
 * LocationManager and as the second argument of each LocationUpdateListener. Extending Lambda with
 * arity 1 and implementing Function1 lets an instance be passed wherever a (LocationConsumer) ->
 * Unit is expected; calling it runs invoke, which forwards to requestLocation.
 */
class LocationRequestAction internal constructor(
    private val owner: LocationProvider
): Lambda<Unit>(1), Function1<LocationConsumer, Unit> {

    /**
     * Asks for one location fix matching the criteria below and returns at once; the fix arrives
     * later on the main thread through the listener, which holds the caller's consumer. The lint
     * suppression only silences the permission warning: without a granted location permission the
     * platform call throws SecurityException, which reaches the caller unchanged.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(onLocationClosure: LocationConsumer){
        // The criteria steer provider choice toward the most precise source: fine accuracy, high
        // horizontal and vertical accuracy, high power use and cost allowed, altitude required,
        // and bearing and speed not required.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_HIGH
        criteria.isCostAllowed = true
        criteria.isAltitudeRequired = true
        criteria.isBearingRequired = false
        criteria.isSpeedRequired = false
        criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH
        criteria.verticalAccuracy = Criteria.ACCURACY_HIGH
        // A fresh listener is built for every request, so each single update is tied to the
        // consumer passed in this call and to the same owner.
        val listener = LocationUpdateListener(
            onLocationClosure,
            owner
        )
        // The order of these three next() calls, and of the fourth inside the argument list, fixes
        // which generated value lands in which parameter of dispatch. Reordering the declarations
        // changes the arguments even though the names stay the same; the fourth call always runs
        // after these three.
        val secondKey = DispatchKeys.Generator.next()
        val firstKey = DispatchKeys.Generator.next()
        val thirdKey = DispatchKeys.Generator.next()
        // dispatch receives the owner in a one-element array, two int constants and the four keys.
        // Its result is cast to LocationManager, so any result that is not one, null included,
        // makes the cast throw here before any request is made.
        val locationManager = LocationProvider.dispatch(
            firstKey,
            arrayOf<Any?>(
                owner
            ),
            -1803463134,
            1803463136,
            DispatchKeys.Generator.next(),
            secondKey,
            thirdKey
        ) as LocationManager
        // Passing Looper.getMainLooper() makes the listener's callbacks run on the main thread,
        // whatever thread called this method. Because it is a single update, the request ends
        // after the first fix, so nothing here has to unregister the listener.
        @Suppress("MissingPermission")
        locationManager.requestSingleUpdate(
            criteria,
            listener,
            Looper.getMainLooper()
        )
        // Updates flowCounter from flowParity + 15, reduced modulo 128. With flowParity at 1, as
        // the companion init leaves it when nothing else has changed it, next is 16, flowCounter
        // becomes 16 and the parity test sees an even number.
        val next = flowParity + 15
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Entry point when the object is called as a function; it forwards the consumer to
     * requestLocation and adds only the counter bookkeeping around that call.
     */
    override fun invoke(
        p1: LocationConsumer
    ) {
        val parity = flowParity
        // (parity xor 9) + ((parity and 9) shl 1) equals parity + 9, since the xor holds the
        // carry-free sum and the shifted and holds the carries. For flowParity 1 that gives 10, so
        // flowCounter becomes 10 and odd is 0. odd is taken before requestLocation runs, and
        // requestLocation rewrites flowCounter again.
        val next = (parity xor 9) + ((parity and 9) shl 1)
        flowCounter = next % 128
        val odd = next % 2
        requestLocation(
            onLocationClosure = p1
        )
        if (odd != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * The tables, keys and counters below are plain companion fields shared by every instance and
     * every call; the decoders and probeEnvironment read them and rewrite the counters in place.
     */
    companion object {
        // Mask xored into table values and keys.
        private const val XOR_KEY = -0x6B003FCA7C29DDE3L

        /**
         * Read by decodeString in place of byteTable, both for the length and for the characters,
         * whenever byteTable is null; its index is shifted by the masked offsetKey.
         */
        private var shortTable: ShortArray? = null
        /**
         * Difference table for decodeShortName, set together with shortNameExtra by
         * initShortNameTable.
         */
        private var shortNameBytes: ByteArray? = null
        private var shortNameExtra = 0
        /**
         * Difference table for decodeMethodName, set together with methodNameExtra by
         * initMethodNameTable.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameExtra = 0
        /**
         * decodeCounter and decodeParity are stepped only by decodeString; each update is a sum
         * reduced modulo 128, and the parity of those sums picks between branches.
         */
        private var decodeCounter = 0
        private var decodeParity = 0
        /**
         * flowCounter and flowParity are stepped in the same way by requestLocation, invoke and
         * probeEnvironment, each new value being a sum reduced modulo 128.
         */
        private var flowCounter = 0
        private var flowParity = 0
        /**
         * All three keys are passed raw to reflected methods in decodeString. offsetKey and
         * countKey are also xored with XOR_KEY, keeping the low 32 bits, when they shift table
         * positions and lengths.
         */
        private var offsetKey = 0
        private var countKey = 0
        private var charKey = 0
        /**
         * Byte table read by decodeString for string lengths and characters; each byte is xored
         * with XOR_KEY when read, and only the mask's low 8 bits survive the conversion back to
         * Byte.
         */
        private var byteTable: ByteArray? = null

        /**
         * Runs once, when the companion is first used. Kotlin runs property initializers and init
         * blocks in textual order, so the defaults above are set first and these assignments are
         * the values the decoders see. The two table initializers touch only their own fields, so
         * their place among the counter assignments does not matter.
         */
        init {
            initMethodNameTable()
            decodeCounter = 0
            decodeParity = 1
            initShortNameTable()
            flowCounter = 0
            flowParity = 1
            offsetKey = -1245070584
            countKey = -2083118466
            charKey = -421983423
            // decodeString reads this table at computed indices. Its bytes only give results
            // together with XOR_KEY and the three keys above, so changing any one of them changes
            // every string decoded from it.
            byteTable = byteArrayOf(121, 75, 107, 126, 65, 120, 121, -116, 43, 111, 126, 120, 74, 101, 127, -101, 43, 114, 6, 17, 19,
                29, 60, 22, 50, -3, 12, 42, -16, 26, 14, 30, 4, 11, -27, 27, 58, 12, 40, 55, -46, 5, 72, -61, 18, 19,
                12, 63, 23, 60, 13, 24, 24, -17, 28, 5, -13, 20, 17, -21, 30, 29, 8, 42, -42, -31, 21, 20, 24, -17, 28,
                85, -42, -24, 11, 29, 25, 37, -37, 23, -25, -30, 13, -32, 34, -94, -32, 20, 90, 10, 10, 68, 78, 121, 70,
                80, 126, 125, 73, 65, 65, 84, 69, 117, -116, 0, 124, 76, 75, 122, 73, -117, 11, 73, 125, -125, 59, 83,
                74, 65, -122, -25, 22, -18, -23, 29, 28, -32, -9, -28, 93, -34, -23, 29, 28, -32, -9, -28, 93, -34, -16,
                19, -27, -31, 45, -93, 31, -17, -22, 21, -24, 42, -86, -24, 28, 34, 29, 29, 29, 29, 29, 29, 29, 29)
        }

        // Builds a reflective method name from the method name table.
        private fun decodeMethodName(step: Byte, start: Byte, offset: Short): String {
            // Rebuilds a name of 1 - 4 * step bytes: the first byte is 111 - start, and each later
            // byte is the previous one minus the next table byte. With step 0, as every call here
            // passes, the array has one slot and last is 0, so the loop returns after writing 111
            // - start without reading the table. With step -1 it would write five bytes and read
            // four table entries.
            var value = 111 - start
            val scaled = step * 4
            val bytes = methodNameBytes
            // index starts at offset + 4 and is raised before each read, so the first table byte
            // used sits at offset + 5.
            var index = offset + 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            // With a null table, value is shifted by -last, which is 0 for a one-byte name; any
            // longer name then reaches bytes!! and throws NullPointerException.
            if (bytes == null) {
                value += -last
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                    // string has exactly one char per byte.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -bytes!![index]
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decodeString(offset: Int, xorKey: Byte, variant: Int, addKey: Short, length: Int, out: Array<Any?>) {
            // state is shared with the reflected character method, which receives it before the
            // loop below continues from state.index and state.current. builder is passed to that
            // method too, and its return value is the StringBuilder the first character is
            // appended to.
            val state = DecodeState()
            val builder = StringBuilder()
            val count = countKey
            // The length comes from a reflected static method called with (length, countKey); when
            // lookup returns null, the method is resolved through MethodCache with two int
            // parameter types. A result of -1 is the only value that can route through the
            // table-based length below.
            var size = try {
                var method = MethodCache.lookup(572769811)
                if (method == null) {
                    val nameLength = TextUtils.indexOf("", "") + 52
                    val nameKey = (58885 - (android.os.Process.myPid() shr 22)).toChar()
                    val nameOffset = 6885 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val zero: Byte = 0
                    val name = decodeMethodName(zero, zero, (zero - 1).toShort())
                    method = MethodCache.resolve(nameLength, nameKey, nameOffset, 1888911984, false, name,
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                }
                (method as Method).invoke(null, length, count) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exceptions in InvocationTargetException.
                // Rethrowing the cause gives callers the original exception, and the code falls
                // back to e itself when there is no cause; the other reflective calls here unwrap
                // the same way.
                throw e.cause ?: e
            }
            val useTable: Int
            // Only a length of -1 can enable the table path, and then only when decodeCounter + 23
            // is odd; decodeParity is set from the same sum. For decodeCounter 0, as the init
            // leaves it, next is 23, which is odd, so useTable becomes 1.
            if (size == -1) {
                val next = decodeCounter + 23
                decodeParity = next % 128
                useTable = if (next % 2 != 0) 1 else 0
            } else {
                useTable = 0
            }
            if (useTable != 0) {
                // Builds a decoded copy of byteTable by passing every byte through a reflected
                // static method resolved with a single int parameter type.
                var table = byteTable
                if (table != null) {
                    val tableLength = table.size
                    val decoded = ByteArray(tableLength)
                    var index = 0
                    while (index < tableLength) {
                        // Each pass picks its branch by the parity of decodeParity + 23 and ends
                        // by setting decodeParity to (decodeCounter + 123) % 128, so the branch
                        // can change from one byte to the next. Both branches look up the same
                        // method id and differ only in how the resolve arguments are computed and
                        // how index moves.
                        val next = decodeParity + 23
                        decodeCounter = next % 128
                        if (next % 2 != 0) {
                            val value = table[index]
                            val decodedByte = try {
                                var method = MethodCache.lookup(-1729585796)
                                if (method == null) {
                                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                                    method = MethodCache.resolve(58 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                        1539 - TextUtils.indexOf("", "", 0), -899819233, false, "l",
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                                }
                                (method as Method).invoke(null, value.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = decodedByte
                            index = index shl 1
                        } else {
                            val value = table[index]
                            val decodedByte = try {
                                var method = MethodCache.lookup(-1729585796)
                                if (method == null) {
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    method = MethodCache.resolve((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 57,
                                        TextUtils.getOffsetBefore("", 0).toChar(),
                                        Gravity.getAbsoluteGravity(0, 0) + 1539, -899819233, false, "l",
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                                }
                                (method as Method).invoke(null, value.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = decodedByte
                            index++
                        }
                        decodeParity = (decodeCounter + 123) % 128
                    }
                    // Only the local reference switches to the decoded copy; the byteTable field
                    // keeps its stored bytes, which the position lookup and the character loop
                    // below still read.
                    table = decoded
                }
                if (table != null) {
                    decodeParity = (decodeCounter + 43) % 128
                    val original = byteTable
                    val offsetSeed = offsetKey
                    // position comes from the same reflected method as the length above, now
                    // called with (offset, offsetKey), and indexes the stored byteTable.
                    val position = try {
                        var method = MethodCache.lookup(572769811)
                        if (method == null) {
                            val nameLength = 52 - Color.green(0)
                            val nameKey = (View.combineMeasuredStates(0, 0) + 58885).toChar()
                            val nameOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 6886
                            val zero: Byte = 0
                            val name = decodeMethodName(zero, zero, (zero - 1).toShort())
                            method = MethodCache.resolve(nameLength, nameKey, nameOffset, 1888911984, false, name,
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                        }
                        (method as Method).invoke(null, offset, offsetSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The stored byte at position is xored with the mask's low bits, then the low
                    // 32 bits of countKey xor XOR_KEY are added, and the total is cut back to a
                    // signed byte, so size ends in -128..127. For example, a masked byte of 5 plus
                    // a key term of 3 gives size 8.
                    size = ((original!![position].toLong() xor XOR_KEY).toInt().toByte() +
                        (countKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Same arithmetic over shortTable, with the index shifted by the masked
                    // offsetKey and the result cut to a signed 16-bit value.
                    size = ((shortTable!![offset + (offsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() +
                        (countKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely, so out[0] receives the empty
            // builder's string.
            if (size > 0) {
                // Reading starts at the top of the string's range and walks down. With offset 10,
                // size 4 and a masked offsetKey of k, start is 12 + k, plus 1 more on the table
                // path.
                val start = offset + size - 2 + (offsetKey.toLong() xor XOR_KEY).toInt()
                val extra: Int
                if (useTable != 0) {
                    decodeCounter = (decodeParity + 57) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = start + extra
                val charSeed = charKey
                // The first character comes from a reflected method given state, variant, charKey
                // and builder. The code then appends state.current to the StringBuilder that call
                // returns and keeps it as the previous character.
                val appended = try {
                    var method = MethodCache.lookup(74627481)
                    if (method == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val nameLength = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 51
                        val nameKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        val nameOffset = 4726 - KeyEvent.normalizeMetaState(0)
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        val name = decodeMethodName(zero, one, (-one).toShort())
                        method = MethodCache.resolve(nameLength, nameKey, nameOffset, 1455947258, false, name,
                            arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java))
                    }
                    (method as Method).invoke(null, state, variant, charSeed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var decodedTable = byteTable
                if (decodedTable != null) {
                    val next = decodeParity + 19
                    decodeCounter = next % 128
                    val tableLength: Int
                    val copy: ByteArray
                    var index: Int
                    if (next % 2 != 0) {
                        tableLength = decodedTable.size
                        copy = ByteArray(tableLength)
                        index = 1
                    } else {
                        tableLength = decodedTable.size
                        copy = ByteArray(tableLength)
                        index = 0
                    }
                    while (index < tableLength) {
                        copy[index] = (decodedTable[index].toLong() xor XOR_KEY).toInt().toByte()
                        index++
                    }
                    decodedTable = copy
                }
                // fromBytes is 1 whenever byteTable is non-null, which makes the loop below read
                // bytes rather than shorts.
                val fromBytes: Int
                if (decodedTable != null) {
                    decodeParity = (decodeCounter + 75) % 128
                    fromBytes = 1
                } else {
                    fromBytes = 0
                }
                var position = 1
                // Appends size - 1 more characters, one per position from 1 up, so the result has
                // size characters. Each table value is read at state.index before that index is
                // lowered, then masked, added to addKey, cut to the table's width, xored with
                // xorKey and added to the previous character's code. Example: previous code 100,
                // (value + addKey) as a byte 3 and xorKey 1 give 100 + (3 xor 1) = 102.
                while (true) {
                    // The loop counter lives in state.position and is read back from it on every
                    // pass, so both the bound check and the next position come from the state
                    // object.
                    state.position = position
                    if (state.position >= size) {
                        break
                    }
                    if (fromBytes != 0) {
                        val value = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.position + 1
                }
            }
            // The result goes back through the one-slot out array; every caller reads out[0] and
            // casts it to String.
            out[0] = builder.toString()
        }

        // Builds a short reflective name from the short name table and stores it in out[0].
        private fun decodeShortName(count: Int, step: Byte, start: Short, out: Array<Any?>) {
            // Writes count * 4 + 4 bytes: the first is 99 - 4 * start, and each next one is the
            // previous plus the next table byte plus 6. index starts at 3 - 3 * step and is raised
            // before each read. The only call here passes zeros, giving a 4-byte name built from
            // table entries 4, 5 and 6, the last three of the 7-byte table.
            val size = count * 4 + 4
            var value = 99 - start * 4
            val bytes = shortNameBytes
            var index = 3 - step * 3
            val result = ByteArray(size)
            var position: Int
            // With a null table the first byte is shifted by index + 6, and the first read at
            // bytes!! throws NullPointerException whenever size is above 1, which count 0 already
            // gives.
            if (bytes == null) {
                position = 0
                value = value + index + 6
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 keeps one char per byte, so the name has exactly size chars.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = bytes!![index]
                position = next
                value = value + delta + 6
            }
        }

        // Result slots: [0] token, [1] optional text, [2] status token, [3] mixed seed.
        @JvmStatic
        fun probeEnvironment(token: Int, seed: Int): Array<Any?> {
            // Runs up to four checks in a fixed order and returns at the first that changes slot
            // 2: a reflected Boolean check on a decoded class, a reflected Long-returning method
            // mixed with thread and clock values, then the first lines of decoded files. The class
            // finding, an exception during it, the Long finding and the file finding set slot 2 to
            // token xor 1, 2, 10 and 20 respectively. Every returned array carries a xorshift mix
            // of seed in slot 3.
            flowParity = (flowCounter + 83) % 128
            // notToken is ~token. Masks below combine token and notToken so that expressions like
            // (token and ~1) or (notToken and 1) reduce to token xor 1.
            val notToken = token.inv()
            // Any Exception in the class check, such as a missing class or method, or a result
            // that is not a Boolean, lands in the catch below, whose result sets slot 2 to token
            // xor 2.
            val scan: Array<Any?> = try {
                val scrollBits = -(-(ViewConfiguration.getScrollBarSize() shr 8))
                // (a and b) + (a or b) equals a + b, so firstOffset is scrollBits + 0xc9e066eb as
                // a signed Int; the same add-by-identity forms recur throughout this method.
                val firstOffset = (scrollBits and 0xc9e066eb.toInt()) + (scrollBits or 0xc9e066eb.toInt())
                val firstKey = TextUtils.indexOf("", "", 0).toByte()
                val firstCount = (ViewConfiguration.getTapTimeout() shr 16) - 1695492339
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val sign = -(if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val scaledSign = sign * -167
                val base = (scaledSign and 0x41e3) + (scaledSign or 0x41e3)
                val notSign = sign.inv()
                val notSignMix = ((notSign xor 0x64) or (notSign and 0x64)).inv()
                val tokenMask = (0x64 or notToken).inv()
                val high = -(-(((notSignMix xor tokenMask) or (notSignMix and tokenMask)) * 168))
                val signMix = (notSign xor 0x64) or (notSign and 0x64)
                val crossMix = ((notSign and 0x64.inv()) or (notSign xor 0xffffff9b.toInt())).inv() or
                    ((notSign xor notToken) or (notSign and notToken)).inv()
                val signBits = (0x64 and sign) or (0x64 xor sign)
                val notSignBits = ((signBits and token) or (signBits xor token)).inv()
                // firstAdd is a 16-bit sum of products of token-dependent masks; it becomes
                // decodeString's addKey, so the characters after the first can depend on token.
                val firstAdd = ((base and high) + (high or base) -
                    ((((signMix and token) or (signMix xor token)).inv() * 168).inv()) - 1 +
                    (((notSignBits and crossMix) or (crossMix xor notSignBits)) * 168)).toShort()
                val lastIndex = TextUtils.lastIndexOf("", '0', 0, 0)
                val scaledIndex = lastIndex * -432
                val indexBase = (scaledIndex xor 0xffff7a12.toInt()) + ((scaledIndex and 0x85ed.inv()) shl 1)
                val notIndex = lastIndex.inv()
                val indexToken = (notIndex xor notToken) or (notIndex and notToken)
                val indexHigh = ((indexToken xor 0xffffffb1.toInt()) or (indexToken and 0x4e.inv())).inv() * 433
                val tokenBits = (0x4e or token).inv()
                val indexSum = (indexBase xor indexHigh) + ((indexHigh and indexBase) shl 1) +
                    (((tokenBits and notIndex) or (notIndex xor tokenBits)) * -433)
                val notIndexToken = ((notIndex and token) or (notIndex xor token)).inv()
                val indexMask = ((lastIndex and 0x4e.inv()) or (lastIndex xor 0xffffffb1.toInt())).inv()
                val indexLow = ((indexMask and notIndexToken) or (notIndexToken xor indexMask)) * 433
                val names = arrayOfNulls<String>(2)
                val firstOut = arrayOfNulls<Any>(1)
                // The last argument uses ((a or b) shl 1) - (a xor b), another form of a + b, so
                // the length passed is indexSum + indexLow.
                decodeString(firstOffset, firstKey, firstCount, firstAdd, ((indexSum or indexLow) shl 1) - (indexSum xor indexLow), firstOut)
                names[0] = firstOut[0] as String
                val uptime = SystemClock.uptimeMillis()
                val uptimeSign = -(if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                val secondKey = Color.green(0).toByte()
                val elapsed = SystemClock.elapsedRealtime()
                val secondCount = -1695492327 - (-(-(if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1))).inv()
                val minVolume = AudioTrack.getMinVolume()
                val secondAdd = (-14 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toShort()
                val tapBits = -(-(ViewConfiguration.getTapTimeout() shr 16))
                val secondOut = arrayOfNulls<Any>(1)
                // The offset is uptimeSign + 0xc9e066fe by the xor-plus-shifted-and identity, and
                // the length is tapBits + 0xffffffaf, that is tapBits - 81.
                decodeString((uptimeSign xor 0xc9e066fe.toInt()) + ((uptimeSign and 0xc9e066fe.toInt()) shl 1), secondKey,
                    secondCount, secondAdd, ((tapBits or 0xffffffaf.toInt()) shl 1) - (tapBits xor 0xffffffaf.toInt()), secondOut)
                names[1] = secondOut[0] as String
                var detected: Array<Any?>? = null
                var index = 0
                // Tries each decoded method name in turn, name 0 first. The class is decoded anew
                // on every pass from clock, key and OpaquePredicates values, and the first name
                // whose call returns true ends the loop.
                while (index < 2) {
                    val methodName = names[index]
                    val packedChild = ExpandableListView.getPackedPositionChild(0L)
                    val scaledChild = packedChild * 829
                    val notChild = packedChild.inv()
                    val childMask = ((notChild xor 0x361f98f0) or (notChild and 0x361f98f0)).inv()
                    val tokenChild = ((notToken xor packedChild) or (notToken and packedChild) or 0xc9e0670f.toInt()).inv()
                    val childSum = ((scaledChild or 0xbbadbb93.toInt()) shl 1) - (scaledChild xor 0xbbadbb93.toInt()) -
                        (-(-(((childMask xor tokenChild) or (childMask and tokenChild)) * -828))).inv() - 1
                    val childBits = (packedChild and 0xc9e0670f.toInt()) or (packedChild xor 0xc9e0670f.toInt())
                    val childToken = ((childBits xor notToken) or (childBits and notToken)) * -828
                    val childTotal = (childSum and childToken) + (childSum or childToken)
                    val childLow = -(-(childBits.inv() * 828))
                    val classOffset = (childTotal xor childLow) + ((childLow and childTotal) shl 1)
                    val uptimeNow = SystemClock.uptimeMillis()
                    val uptimeNowSign = -(-(if (uptimeNow < 0L) -1 else if (uptimeNow == 0L) 0 else 1))
                    // uptimeNowSign.inv() + (uptimeNowSign shl 1) equals uptimeNowSign - 1, since
                    // inv(x) is -x - 1.
                    val classKey = (uptimeNowSign.inv() + (uptimeNowSign shl 1)).toByte()
                    val keyBits = -(KeyEvent.getMaxKeyCode() shr 16)
                    val noise = OpaquePredicates.value()
                    val keyBase = keyBits * 784 - 1695491564
                    val notKey = keyBits.inv()
                    val notNoise = noise.inv()
                    val keyNoise = (notKey xor notNoise) or (notKey and notNoise)
                    val keyHigh = ((keyNoise xor 0x9af0d705.toInt()) or (keyNoise and 0x9af0d705.toInt())).inv() * -783
                    val keySum = (keyBase and keyHigh) + (keyBase or keyHigh)
                    val noiseMask = ((notNoise and 0x9af0d705.toInt()) or (notNoise xor 0x9af0d705.toInt())).inv()
                    val keyLow = ((notKey and noiseMask) or (notKey xor noiseMask)) * 783
                    val classCount = (keySum and keyLow) + (keySum or keyLow)
                    val classAdd = (-21 - KeyEvent.getModifierMetaStateMask().toByte()).toShort()
                    val gid = -android.os.Process.getGidForName("")
                    val moreNoise = OpaquePredicates.value()
                    val scaledGid = gid * -830
                    val gidSum = (scaledGid xor 0xfffeef00.toInt()) + ((scaledGid and 0x110ff.inv()) shl 1) +
                        ((((gid xor 0xffffffac.toInt()) or (gid and 0x53.inv()) or moreNoise).inv() or (moreNoise.inv() or 0x53).inv()) * -831)
                    val gidBits = 0x53 or gid
                    val gidHigh = ((gidBits and moreNoise) or (gidBits xor moreNoise)).inv() * -1662
                    val gidTotal = ((gidSum or gidHigh) shl 1) - (gidSum xor gidHigh)
                    val notGid = gid.inv()
                    val notMoreNoise = moreNoise.inv()
                    val notBoth = ((notGid xor notMoreNoise) or (notGid and notMoreNoise)).inv()
                    val neither = ((gid and moreNoise) or (gid xor moreNoise)).inv()
                    val either = (neither and notBoth) or (notBoth xor neither)
                    val noiseBits = ((moreNoise and 0x53.inv()) or (moreNoise xor 0xffffffac.toInt())).inv()
                    val gidLow = -(-(((either and noiseBits) or (either xor noiseBits)) * 831))
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(classOffset, classKey, classCount, classAdd, ((gidTotal or gidLow) shl 1) - (gidLow xor gidTotal), classOut)
                    // Class.forName loads the decoded name through the calling class's loader;
                    // ClassNotFoundException goes to the catch below and becomes the xor 2 result.
                    val type = Class.forName(classOut[0] as String)
                    // getMethod finds a public no-parameter method by name. The Class object is
                    // passed as the receiver, which Method.invoke ignores for static methods, and
                    // the result must be a Boolean or the cast throws into the catch.
                    if (type.getMethod(methodName).invoke(type) as Boolean) {
                        // A true result builds the finding: slot 2 becomes token xor 1, so 6
                        // becomes 7. Slot 3 is seed mixed with a token-derived salt and then put
                        // through the 13, 17, 5 shift steps of a 32-bit xorshift.
                        val tokenHigh = (0x5fedbbdf or token).inv()
                        val mixed = -1108293151 + ((((0xe5fae421.toInt() or notToken).inv()) or 0x1200018e or tokenHigh) * -502) +
                            ((((0xf7fae5af.toInt() or notToken).inv()) or tokenHigh) * 502)
                        val salt = (mixed xor 0x10) + ((mixed and 0x10) shl 1)
                        val saltNoise = OpaquePredicates.value()
                        val scaledSalt = salt * -391
                        val scaledSeed = seed * -195
                        val notSeed = seed.inv()
                        val notSeedSalt = ((notSeed xor salt) or (notSeed and salt)).inv()
                        val seedNoise = (saltNoise and seed) or (seed xor saltNoise)
                        val notSeedNoise = seedNoise.inv()
                        val saltSum = (scaledSalt and scaledSeed) + (scaledSalt or scaledSeed) +
                            (((notSeedSalt and notSeedNoise) or (notSeedSalt xor notSeedNoise)) * -196)
                        val saltSeed = ((salt xor seed) or (salt and seed)) * 392
                        val saltTotal = ((saltSum or saltSeed) shl 1) - (saltSeed xor saltSum)
                        val notSalt = salt.inv()
                        val neitherSalt = ((notSalt and notSeed) or (notSalt xor notSeed)).inv()
                        val saltLow = -(-(((neitherSalt and notSeedNoise) or (neitherSalt xor notSeedNoise)) * 196))
                        val mixedSeed = (saltTotal and saltLow) + (saltLow or saltTotal)
                        val shiftedLeft = mixedSeed shl 13
                        // (a or b) and (a and b).inv() is a xor b, so firstStep is mixedSeed xor
                        // (mixedSeed shl 13); the next two steps apply ushr 17 and shl 5 the same
                        // way.
                        val firstStep = (shiftedLeft or mixedSeed) and (mixedSeed and shiftedLeft).inv()
                        val shiftedRight = firstStep ushr 17
                        val secondStep = (firstStep or shiftedRight) and (firstStep and shiftedRight).inv()
                        val shiftedAgain = secondStep shl 5
                        detected = arrayOf<Any?>(
                            intArrayOf(token),
                            null,
                            intArrayOf((token and 1.inv()) or (notToken and 1)),
                            intArrayOf((secondStep or shiftedAgain) and (secondStep and shiftedAgain).inv())
                        )
                        break
                    }
                    // ((i or 0x67) shl 1) - (i xor 0x67) is i + 103, and adding 0xffffff9a, which
                    // is -102, leaves i + 1. For index 0, stepped is 103 and index becomes 1, so
                    // the loop runs at most twice.
                    val stepped = ((index or 0x67) shl 1) - (index xor 0x67)
                    index = ((stepped or 0xffffff9a.toInt()) shl 1) - (stepped xor 0xffffff9a.toInt())
                }
                // Without a finding, the clean result keeps slot 2 equal to token, which lets the
                // code below go on to the next check.
                if (detected != null) {
                    detected
                } else {
                    val tokenLow = (0x8cff273 or token).inv()
                    val cleanMix = 269324197 + ((((0xf7f23d8d.toInt() or notToken).inv()) or ((0x691dcafa or token).inv())) * 520) +
                        ((((0x96e23505.toInt() or notToken).inv()) or tokenLow) * -1040) +
                        ((((0xf7300d8c.toInt() or notToken).inv()) or 0x61100888 or tokenLow) * 520)
                    val cleanNoise = OpaquePredicates.value()
                    val cleanNone = ((0xffffffff.toInt() xor cleanMix) or cleanMix).inv()
                    val notCleanNoise = cleanNoise.inv()
                    val cleanNeither = ((notCleanNoise xor cleanMix) or (notCleanNoise and cleanMix)).inv()
                    val notCleanMix = cleanMix.inv()
                    val cleanSum = cleanMix * -1187 - (((cleanNone and cleanNeither) or (cleanNone xor cleanNeither)) * -1188).inv() - 1 +
                        ((((0xffffffff.toInt() xor cleanMix) or cleanMix).inv() or (notCleanMix or cleanNoise).inv() or notCleanNoise.inv()) * 594)
                    val cleanBits = ((notCleanMix and notCleanNoise) or (notCleanMix xor notCleanNoise)).inv() or notCleanMix.inv()
                    val noiseAgain = notCleanNoise.inv()
                    val cleanLow = -(-(((noiseAgain and cleanBits) or (cleanBits xor noiseAgain)) * 594))
                    val cleanTotal = -(-(((cleanSum or cleanLow) shl 1) - (cleanLow xor cleanSum)))
                    val cleanSeed = (seed xor cleanTotal) + ((cleanTotal and seed) shl 1)
                    val firstStep = (cleanSeed shl 13) xor cleanSeed
                    val shiftedRight = firstStep ushr 17
                    val secondStep = (firstStep.inv() and shiftedRight) or (shiftedRight.inv() and firstStep)
                    val shiftedAgain = secondStep shl 5
                    val clean = arrayOf<Any?>(
                        intArrayOf(token),
                        null,
                        intArrayOf(token),
                        intArrayOf((secondStep.inv() and shiftedAgain) or (shiftedAgain.inv() and secondStep))
                    )
                    val parity = flowParity
                    // ((parity or 0x5d) shl 1) - (parity xor 0x5d) is parity + 93, so a flowParity
                    // of 1 gives a flowCounter of 94.
                    flowCounter = (((parity or 0x5d) shl 1) - (parity xor 0x5d)) % 128
                    clean
                }
            } catch (e: Exception) {
                // The error result seeds slot 3 from the runtime's maximum heap size truncated to
                // Int. Slot 2 becomes token xor 2: (token and 2).inv() and (token or 2) keeps
                // every bit but flips bit 1, so 6 becomes 4.
                val memory = Runtime.getRuntime().maxMemory().toInt()
                val notMemory = memory.inv()
                val memoryMix = 10087444 + ((0x9a8635f7.toInt() or notMemory).inv() * 979) + ((memory or 0xc73f365) * -979) +
                    (((memory or 0x9a8635f7.toInt()).inv() or (notMemory or 0xc73f365).inv()) * 979)
                val memoryNoise = OpaquePredicates.value()
                val memoryBits = memoryMix or memoryNoise
                val memorySum = -7424 + memoryMix * -929 + ((memoryBits.inv() or 0xffffffef.toInt()) * -465)
                val noiseMask = ((memoryNoise and 0x10.inv()) or (0xffffffef.toInt() xor memoryNoise)).inv()
                val memoryHigh = -(-(((noiseMask and memoryMix) or (memoryMix xor noiseMask)) * 930))
                val memorySeed = seed + ((memorySum xor memoryHigh) + ((memoryHigh and memorySum) shl 1) +
                    (((memoryBits xor 0xffffffef.toInt()) or (memoryBits and 0x10.inv())) * 465))
                val shiftedLeft = memorySeed shl 13
                val firstStep = (memorySeed or shiftedLeft) and (memorySeed and shiftedLeft).inv()
                val secondStep = firstStep xor (firstStep ushr 17)
                val shiftedAgain = secondStep shl 5
                arrayOf<Any?>(
                    intArrayOf(token),
                    null,
                    intArrayOf((token and 2).inv() and (token or 2)),
                    intArrayOf((secondStep.inv() and shiftedAgain) or (shiftedAgain.inv() and secondStep))
                )
            }
            // A result whose slot 2 differs from token, which is either the class finding or the
            // error result, is returned as it is, with flowParity set to flowCounter + 115; only
            // the clean result goes on.
            if (token != (scan[2] as IntArray)[0]) {
                OpaquePredicates.value()
                OpaquePredicates.value()
                val counter = flowCounter
                flowParity = ((counter and 0x73) + (counter or 0x73)) % 128
                return scan
            }
            // Calls a reflected static no-parameter method that returns a Long; its name comes
            // from decodeShortName, and MethodCache resolves it when lookup returns null.
            val longValue = try {
                var method = MethodCache.lookup(1966788839)
                if (method == null) {
                    val quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val nameLength = (if (quartDegrees > 0.0) 1 else if (quartDegrees == 0.0) 0 else -1) + 52
                    val nameKey = (TextUtils.indexOf("", "", 0, 0) + 3284).toChar()
                    val nameOffset = ImageFormat.getBitsPerPixel(0) + 6628
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeShortName(zero.toInt(), zero, zero.toShort(), nameOut)
                    method = MethodCache.resolve(nameLength, nameKey, nameOffset, 663721092, false, nameOut[0] as String,
                        arrayOfNulls<Class<*>>(0))
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val base = 750599650L
            val threadId = android.os.Process.myTid()
            val factor = -721L
            val thread = threadId.toLong()
            val ones = -1L
            // xor with -1L is bitwise not, so these are ~base, ~longValue and ~(base or
            // longValue). mixed is a 64-bit linear combination of base, longValue and thread-id
            // masks plus a constant.
            val notBase = base xor ones
            val notValue = longValue xor ones
            val neither = (base or longValue) xor ones
            val mixed = factor * base + factor * longValue +
                1444 * ((thread xor ones) or ((notBase or notValue) xor ones) or neither) +
                -1444 * (neither or ((base or thread) xor ones) or ((thread or longValue) xor ones)) +
                722 * (((notBase or longValue) xor ones) or ((notValue or base) xor ones)) + 39106430
            val uptimeLow = SystemClock.uptimeMillis().toInt()
            // highBits is the upper 32 bits of mixed ANDed with a mask built from the low 32 bits
            // of uptime; lowBits is the lower 32 bits ANDed with a mask built from the thread id.
            val highBits = (mixed shr 32).toInt() and (((0xde77bf7f.toInt() or uptimeLow).inv() * 521) - 770017562 +
                (((uptimeLow.inv() or 0xde77bf7f.toInt()).inv() or 0x220924) * 521))
            val threadBits = (android.os.Process.myTid().inv() or 0xbe5f66dd.toInt()).inv()
            val lowBits = mixed.toInt() and (((0x14092485 or threadBits) * -970) + 706914519 +
                ((threadBits or 0xaa564258.toInt()) * 970))
            val second: Array<Any?>
            // (a and b) or (a xor b) is a or b, so this branch runs only when highBits or lowBits
            // equals exactly 1.
            if (((highBits and lowBits) or (highBits xor lowBits)) == 1) {
                // The finding sets slot 2 to token xor 10: (token and 0xa.inv()) or (notToken and
                // 0xa) flips bits 1 and 3, so 6 becomes 12. Slot 3 is seed mixed with a
                // token-derived salt, then xorshifted.
                val threadMix = 727224964 + ((((0x991bb61d.toInt() or notToken).inv()) or 0x64e40860) * 98) +
                    ((((0xf4f68c74.toInt() or notToken).inv()) or 0x991bb61d.toInt() or (0xb09738b or token).inv()) * -49) +
                    ((((0x991bb61d.toInt() or token).inv()) or 0x90128414.toInt()) * 49)
                val threadNoise = OpaquePredicates.value()
                val scaledMix = -(-(threadMix * -209))
                val notMix = threadMix.inv()
                val mixSum = ((0xfffff2f0.toInt() or scaledMix) shl 1) - (scaledMix xor 0xfffff2f0.toInt()) +
                    (((notMix and 0x10.inv()) or (0xffffffef.toInt() xor notMix)).inv() * 210)
                val notThreadNoise = threadNoise.inv()
                val mixNeither = ((notMix xor notThreadNoise) or (notMix and notThreadNoise)).inv()
                val noiseLow = (0xffffffef.toInt() or threadNoise).inv()
                val mixHigh = -(-(((mixNeither and noiseLow) or (mixNeither xor noiseLow)) * 210))
                val mixTotal = (mixSum and mixHigh) + (mixSum or mixHigh)
                val mixMaskA = ((notThreadNoise and 0x10.inv()) or (0xffffffef.toInt() xor notThreadNoise) or threadMix).inv()
                val mixMaskB = (threadNoise or ((notMix and 0x10) or (notMix xor 0x10))).inv()
                val mixLow = ((mixMaskB and mixMaskA) or (mixMaskA xor mixMaskB)) * 210
                val salt = ((mixTotal or mixLow) shl 1) - (mixLow xor mixTotal)
                val seedNoise = OpaquePredicates.value()
                val scaledSalt = salt * 69
                val scaledSeed = seed * -67
                val notSalt = salt.inv()
                val notSeed = seed.inv()
                val saltSeedNoise = ((notSalt and notSeed) or (notSalt xor notSeed) or seedNoise.inv()).inv()
                val saltSeedNeither = ((salt xor seed) or (salt and seed)).inv()
                val saltSeedBits = (saltSeedNoise and saltSeedNeither) or (saltSeedNoise xor saltSeedNeither)
                val seedNoiseNeither = ((seed xor seedNoise) or (seed and seedNoise)).inv()
                val saltSum = ((scaledSalt or scaledSeed) shl 1) - (scaledSalt xor scaledSeed) -
                    (-(-(((saltSeedBits and seedNoiseNeither) or (saltSeedBits xor seedNoiseNeither)) * -68))).inv() - 1
                val notSeedNoise = seedNoise.inv()
                val saltOrNoise = (notSalt xor notSeedNoise) or (notSalt and notSeedNoise)
                val saltHigh = ((saltOrNoise and seed) or (saltOrNoise xor seed)).inv() * -68
                val saltTotal = ((saltSum or saltHigh) shl 1) - (saltHigh xor saltSum)
                val noiseSeed = ((notSeedNoise and notSeed) or (notSeed xor notSeedNoise)).inv()
                val saltLow = ((noiseSeed and notSalt) or (notSalt xor noiseSeed)) * 68
                val mixedSeed = (saltTotal xor saltLow) + ((saltLow and saltTotal) shl 1)
                val shiftedLeft = mixedSeed shl 13
                val firstStep = (shiftedLeft or mixedSeed) and (mixedSeed and shiftedLeft).inv()
                val shiftedRight = firstStep ushr 17
                val secondStep = (firstStep or shiftedRight) and (firstStep and shiftedRight).inv()
                val shiftedAgain = secondStep shl 5
                second = arrayOf<Any?>(
                    intArrayOf(token),
                    null,
                    intArrayOf((token and 0xa.inv()) or (notToken and 0xa)),
                    intArrayOf((secondStep.inv() and shiftedAgain) or (shiftedAgain.inv() and secondStep))
                )
                val counter = flowCounter
                // (counter and 0x51) + (counter or 0x51) is counter + 81, so flowParity becomes
                // flowCounter + 81 modulo 128.
                flowParity = ((counter and 0x51) + (counter or 0x51)) % 128
            } else {
                // Without the finding, slot 2 stays token. doubled is (tokenMix shl 1) - tokenMix,
                // which equals tokenMix under wrapping Int arithmetic.
                val tokenMix = 1257048771 + ((((0x9f0b5678.toInt() or token).inv()) or ((0x70fdbbe7 or notToken).inv())) * -406) +
                    ((0x9ffb57fe.toInt() or notToken).inv() * -406) +
                    ((((0xef06ec19.toInt() or token).inv()) or ((notToken or 0x60f4a987).inv())) * 406)
                val doubled = (tokenMix shl 1) - tokenMix
                val tokenNoise = OpaquePredicates.value()
                val scaled = doubled * -495 + seed * -495
                val notDoubled = doubled.inv()
                val notSeed = seed.inv()
                val neitherSeed = ((notDoubled and notSeed) or (notDoubled xor notSeed)).inv()
                val neitherNoise = ((notDoubled xor tokenNoise) or (notDoubled and tokenNoise)).inv()
                val bothHigh = ((neitherSeed and neitherNoise) or (neitherSeed xor neitherNoise)) * 992
                val seedOrNoise = ((notSeed and notDoubled) or (notDoubled xor notSeed)).inv() or neitherNoise
                val notTokenNoise = tokenNoise.inv()
                val doubledNoise = (doubled and notTokenNoise) or (notTokenNoise xor doubled)
                val doubledSeed = ((doubledNoise and seed) or (doubledNoise xor seed)).inv()
                val sum = (scaled and bothHigh) + (scaled or bothHigh) +
                    (((doubledSeed and seedOrNoise) or (seedOrNoise xor doubledSeed)) * -496)
                val seedNoiseHigh = -(-(((seed xor tokenNoise) or (tokenNoise and seed)) * 496))
                val mixedSeed = ((sum or seedNoiseHigh) shl 1) - (seedNoiseHigh xor sum)
                val shiftedLeft = mixedSeed shl 13
                val firstStep = (shiftedLeft and mixedSeed.inv()) or (shiftedLeft.inv() and mixedSeed)
                val shiftedRight = firstStep ushr 17
                val secondStep = (firstStep.inv() and shiftedRight) or (shiftedRight.inv() and firstStep)
                val shiftedAgain = secondStep shl 5
                second = arrayOf<Any?>(
                    intArrayOf(token),
                    null,
                    intArrayOf(token),
                    intArrayOf((secondStep.inv() and shiftedAgain) or (shiftedAgain.inv() and secondStep))
                )
            }
            // As after the class check, a changed slot 2 returns at once, with flowParity set to
            // flowCounter + 101; an unchanged one continues to the file checks.
            if (token != (second[2] as IntArray)[0]) {
                flowParity = (flowCounter + 101) % 128
                return second
            }
            // The first line is kept only when it differs from the expected text.
            val s: String? = try {
                // Decodes the first file path. Its count is sizeBits + 0x9af0d6d3, its addKey is
                // metaBits - 3 and its length is cacheBits - 59, each reduced through the add
                // identities.
                val pathOffset = -908040420 - KeyEvent.getModifierMetaStateMask().toByte()
                val pathVolume = AudioTrack.getMinVolume()
                val pathKey = (if (pathVolume > 0.0f) 1 else if (pathVolume == 0.0f) 0 else -1).toByte()
                val sizeBits = -(-View.resolveSizeAndState(0, 0, 0))
                val metaBits = -KeyEvent.normalizeMetaState(0)
                val cacheBits = -(-(ViewConfiguration.getMaximumDrawingCacheSize() shr 24))
                val pathOut = arrayOfNulls<Any>(1)
                decodeString(pathOffset, pathKey, (sizeBits and 0x9af0d6d3.toInt()) + (sizeBits or 0x9af0d6d3.toInt()),
                    (((metaBits or 0xfffffffd.toInt()) shl 1) - (metaBits xor 0xfffffffd.toInt())).toShort(),
                    ((cacheBits and 0x3a.inv()) shl 1) + (cacheBits xor 0xffffffc5.toInt()), pathOut)
                val file = File(pathOut[0] as String)
                // An unreadable file gives null without opening anything; otherwise the first line
                // is read and compared with a decoded expected text.
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val reader1 = BufferedReader(reader)
                    var line: String? = null
                    // An exception while reading or decoding closes both readers and rethrows to
                    // the outer catch, which makes s null. This includes the NullPointerException
                    // from line!! when the file is empty and readLine returns null.
                    val equals = try {
                        line = reader1.readLine()
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val packedSign = -(-(if (packed < 0L) -1 else if (packed == 0L) 0 else 1))
                        val expectedOffset = (packedSign xor 0xc9e06744.toInt()) + ((packedSign and 0xc9e06744.toInt()) shl 1)
                        val expectedKey = View.getDefaultSize(0, 0).toByte()
                        val slopBits = -(ViewConfiguration.getTouchSlop() shr 8)
                        val expectedCount = (slopBits xor 0x9af0d712.toInt()) + ((slopBits and 0x9af0d712.toInt()) shl 1)
                        val volume = AudioTrack.getMinVolume()
                        val volumeSign = if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1
                        // 0xffffffea is 0x15.inv(), so this is (v and c) + (v or c) with c = -22,
                        // giving volumeSign - 22.
                        val expectedAdd = ((volumeSign and 0x15.inv()) + (volumeSign or 0xffffffea.toInt())).toShort()
                        val keyBits = -(KeyEvent.getMaxKeyCode() shr 16)
                        val scaledKey = keyBits * 371
                        val tokenMask = ((0x5f and notToken) or (0x5f xor notToken)).inv()
                        val notKey = keyBits.inv()
                        val keyToken = ((notKey xor token) or (notKey and token)).inv()
                        val keySum = ((scaledKey or 0xffff74e0.toInt()) shl 1) - (scaledKey xor 0xffff74e0.toInt()) +
                            (((tokenMask xor keyToken) or (tokenMask and keyToken)) * -370)
                        val neitherKey = (notToken or notKey).inv()
                        val tokenBits = ((0x5f and token) or (0x5f xor token)).inv()
                        val keyBitsMix = (neitherKey and tokenBits) or (neitherKey xor tokenBits)
                        val keyMask = ((keyBits xor 0xffffffa0.toInt()) or (keyBits and 0x5f.inv())).inv()
                        val keyHigh = -(-(((keyBitsMix and keyMask) or (keyBitsMix xor keyMask)) * -370))
                        val keyTotal = ((keySum or keyHigh) shl 1) - (keyHigh xor keySum)
                        val keyLow = (keyBits or 0xffffffa0.toInt()).inv() * 370
                        val expectedOut = arrayOfNulls<Any>(1)
                        decodeString(expectedOffset, expectedKey, expectedCount, expectedAdd,
                            ((keyLow and keyTotal) shl 1) + (keyTotal xor keyLow), expectedOut)
                        line!! == expectedOut[0] as String
                    } catch (e1: Throwable) {
                        reader.close()
                        reader1.close()
                        throw e1
                    }
                    // A match yields null and a mismatch yields the line read; both paths close
                    // the readers before yielding the value.
                    if (equals) {
                        reader.close()
                        reader1.close()
                        val parity = flowParity
                        // On a match, and in the outer catch, flowCounter becomes flowParity + 27;
                        // the mismatch path adds 9 instead.
                        flowCounter = (((parity or 0x1b) shl 1) - (parity xor 0x1b)) % 128
                        null
                    } else {
                        val parity = flowParity
                        flowCounter = ((parity xor 9) + ((parity and 9) shl 1)) % 128
                        reader.close()
                        reader1.close()
                        line
                    }
                } else {
                    // flowCounter becomes flowParity + 61. When that sum is odd, the
                    // NullPointerException thrown here is caught below, s is still null, and
                    // flowCounter is set again.
                    val parity = flowParity
                    val next = (parity xor 0x3d) + ((parity and 0x3d) shl 1)
                    flowCounter = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    null
                }
            } catch (e: Exception) {
                val parity = flowParity
                flowCounter = (((parity or 0x1b) shl 1) - (parity xor 0x1b)) % 128
                null
            }
            // Second file check: its first line must equal a decoded text, and an unreadable file
            // or any exception counts as no match.
            val equals = try {
                val resolved = -View.resolveSize(0, 0)
                val pathNoise = OpaquePredicates.value()
                val resolvedBase = resolved * -244 - 39633596
                val notPathNoise = pathNoise.inv()
                val noiseMask = ((notPathNoise and 0x361f98b9) or (0x361f98b9 xor notPathNoise)).inv()
                val resolvedMask = ((0x361f98b9 xor resolved) or (0x361f98b9 and resolved)).inv()
                val maskSum = ((noiseMask and resolvedMask) or (noiseMask xor resolvedMask)) * -245
                val resolvedSum = (resolvedBase xor maskSum) + ((resolvedBase and maskSum) shl 1)
                val noiseHigh = -(-(((0x361f98b9 and pathNoise) or (0x361f98b9 xor pathNoise)).inv() * -245))
                val noiseBits = ((pathNoise and 0x361f98b9) or (0x361f98b9 xor pathNoise)).inv()
                // Since -y.inv() - 1 equals +y, pathOffset reduces to resolvedSum + noiseHigh plus
                // the final product.
                val pathOffset = ((resolvedSum or noiseHigh) shl 1) - (noiseHigh xor resolvedSum) -
                    (-(-(((resolved and noiseBits) or (resolved xor noiseBits)) * 245))).inv() - 1
                val pathKey = (android.os.Process.myPid() shr 22).toByte()
                val slopBits = -(ViewConfiguration.getEdgeSlop() shr 16)
                val pathCount = (slopBits and 0x9af0d6d3.toInt()) + (slopBits or 0x9af0d6d3.toInt())
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fractionSign = -(if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val fractionNoise = OpaquePredicates.value()
                val fractionBase = fractionSign * -755 + 67950
                val fractionHigh = (fractionSign.inv() or 0x59).inv() * 1512
                val notFraction = fractionSign.inv()
                val fractionBits = fractionSign or 0xffffffa6.toInt()
                val notFractionNoise = fractionNoise.inv()
                val pathAdd = (((fractionBase or fractionHigh) shl 1) - (fractionBase xor fractionHigh) +
                    ((((notFraction and 0x59) or (notFraction xor 0x59)).inv() or
                        ((fractionSign xor 0xffffffa6.toInt()) or (fractionSign and 0x59.inv()) or fractionNoise).inv()) * -756) +
                    (((fractionBits and notFractionNoise) or (fractionBits xor notFractionNoise)) * 756)).toShort()
                val delayBits = ViewConfiguration.getScrollDefaultDelay() shr 16
                val delayNoise = OpaquePredicates.value()
                val delayBase = delayBits * -519 - 35428
                val notDelay = delayBits.inv()
                val notDelayNoise = delayNoise.inv()
                val delayMask = ((notDelay and 0x43) or (notDelay xor 0x43) or notDelayNoise).inv()
                val noiseMaskBits = ((delayNoise xor 0xffffffbc.toInt()) or (delayNoise and 0x43.inv())).inv()
                val delayHigh = ((delayMask xor noiseMaskBits) or (delayMask and noiseMaskBits)) * 520
                val delaySum = (delayBase xor delayHigh) + ((delayBase and delayHigh) shl 1)
                val noiseLow = ((0x43 and notDelayNoise) or (0x43 xor notDelayNoise)).inv()
                val delayNeither = ((delayNoise and delayBits) or (delayBits xor delayNoise)).inv()
                val delayMid = ((noiseLow and delayNeither) or (noiseLow xor delayNeither)) * -1040
                val delayTotal = ((delaySum or delayMid) shl 1) - (delayMid xor delaySum)
                val delayBitsMix = (delayBits or 0x43).inv() or ((notDelay and notDelayNoise) or (notDelay xor notDelayNoise)).inv()
                val delayLow = ((delayBitsMix and delayNeither) or (delayBitsMix xor delayNeither)) * 520
                val pathOut = arrayOfNulls<Any>(1)
                decodeString(pathOffset, pathKey, pathCount, pathAdd, (delayTotal xor delayLow) + ((delayLow and delayTotal) shl 1), pathOut)
                // Unlike the first check, these readers close in a finally block, so they close
                // both after a normal comparison and after an exception.
                val file = File(pathOut[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val reader1 = BufferedReader(reader)
                    try {
                        val line = reader1.readLine()
                        val expectedOffset = -908040349 - TextUtils.indexOf("", '0', 0)
                        val expectedKey = TextUtils.getOffsetAfter("", 0).toByte()
                        val sizeBits = -View.getDefaultSize(0, 0)
                        // -78 - (-m).inv() equals -77 - m, and the length -99 - (-x).inv() equals
                        // -98 - x, because inv(y) is -y - 1.
                        val expectedAdd = (-78 - (-KeyEvent.normalizeMetaState(0)).inv()).toShort()
                        val expectedLength = -99 - (-View.MeasureSpec.makeMeasureSpec(0, 0)).inv()
                        val expectedOut = arrayOfNulls<Any>(1)
                        decodeString(expectedOffset, expectedKey, (sizeBits and 0x9af0d6d5.toInt()) + (sizeBits or 0x9af0d6d5.toInt()),
                            expectedAdd, expectedLength, expectedOut)
                        // An empty file makes readLine return null, so line!! throws, and the
                        // catch turns that into false.
                        line!! == expectedOut[0] as String
                    } finally {
                        reader.close()
                        reader1.close()
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
            // The third file is read only when the second file matched; otherwise control falls
            // through to the final result, whose slot 2 is token.
            if (equals) {
                // null means the file could not be read.
                val matched: Boolean? = try {
                    val pidBits = android.os.Process.myPid() shr 22
                    val scaledPid = pidBits * -464
                    val pidBase = ((scaledPid or 0x68a8ce1c) shl 1) - (scaledPid xor 0x68a8ce1c)
                    val notPid = pidBits.inv()
                    val tokenMask = ((token xor 0xc9e06764.toInt()) or (token and 0xc9e06764.toInt())).inv()
                    val pidMask = ((tokenMask and notPid) or (notPid xor tokenMask)) * -465
                    val pidSum = (pidBase and pidMask) + (pidBase or pidMask)
                    val pidNeither = ((notPid and token) or (notPid xor token)).inv()
                    val pidHigh = ((pidNeither and 0xc9e06764.toInt()) or (pidNeither xor 0xc9e06764.toInt())) * 930
                    val pidTotal = (pidSum xor pidHigh) + ((pidHigh and pidSum) shl 1)
                    val tokenBits = token or 0xc9e06764.toInt()
                    val pidLow = -(-(((tokenBits and notPid) or (tokenBits xor notPid)) * 465))
                    val lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0)
                    val firstIndex = -(-TextUtils.indexOf("", '0', 0, 0))
                    val maxVolume = AudioTrack.getMaxVolume()
                    val volumeSign = -(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val threadPriority = android.os.Process.getThreadPriority(0)
                    val pathOut = arrayOfNulls<Any>(1)
                    // The key lastIndex.inv() + (lastIndex shl 1) equals lastIndex - 1, the addKey
                    // is volumeSign + 6, and the length is ((threadPriority + 20) shr 6) - 63. For
                    // a thread priority of 0 that is (20 shr 6) - 63 = -63.
                    decodeString((pidTotal and pidLow) + (pidLow or pidTotal), (lastIndex.inv() + (lastIndex shl 1)).toByte(),
                        (firstIndex xor 0x9af0d6d4.toInt()) + ((firstIndex and 0x9af0d6d4.toInt()) shl 1),
                        ((volumeSign and 6) + (volumeSign or 6)).toShort(),
                        (((threadPriority xor 0x14) + ((threadPriority and 0x14) shl 1)) shr 6) - 63, pathOut)
                    val file = File(pathOut[0] as String)
                    // An unreadable third file gives null, which the code after this block treats
                    // like a mismatch; any exception gives false.
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val reader1 = BufferedReader(reader)
                        try {
                            val line = reader1.readLine()
                            val opacity = -Drawable.resolveOpacity(0, 0)
                            val opacityNoise = OpaquePredicates.value()
                            val scaledOpacity = opacity * 758
                            val notOpacityNoise = opacityNoise.inv()
                            val opacityBits = 0x361f989b or opacity
                            val notOpacity = opacity.inv()
                            val opacityMask = ((notOpacity and 0x361f989b) or (notOpacity xor 0x361f989b)).inv()
                            val noiseMask = ((notOpacityNoise and 0x361f989b) or (0x361f989b xor notOpacityNoise)).inv()
                            val maskBits = (noiseMask and opacityMask) or (opacityMask xor noiseMask)
                            val opacityNeither = ((opacity and 0xc9e06764.toInt()) or (opacity xor 0xc9e06764.toInt()) or opacityNoise).inv()
                            // Through the same identities, expectedOffset collapses to a sum of
                            // the scaled opacity, a constant and three opacity and noise products.
                            val expectedOffset = ((scaledOpacity or 0xd54eacb0.toInt()) shl 1) - (scaledOpacity xor 0xd54eacb0.toInt()) -
                                (((opacity xor notOpacityNoise) or (opacity and notOpacityNoise)) * -757).inv() - 1 +
                                (((opacityBits and opacityNoise) or (opacityBits xor opacityNoise)).inv() * 1514) -
                                (((opacityNeither and maskBits) or (maskBits xor opacityNeither)) * 757).inv() - 1
                            val expectedKey = (android.os.Process.myTid() shr 22).toByte()
                            val slopBits = ViewConfiguration.getWindowTouchSlop() shr 8
                            val scaledSlop = slopBits * 71
                            val slopBase = ((scaledSlop or 0x3d161897) shl 1) - (scaledSlop xor 0x3d161897)
                            val notSlop = slopBits.inv()
                            val slopMask = ((notSlop and 0x9af0d6d5.toInt()) or (notSlop xor 0x9af0d6d5.toInt())).inv()
                            val tokenMaskBits = ((token xor 0x9af0d6d5.toInt()) or (token and 0x9af0d6d5.toInt())).inv()
                            val slopHigh = -(-(((slopMask and tokenMaskBits) or (slopMask xor tokenMaskBits)) * -140))
                            val slopOr = slopBits or 0x9af0d6d5.toInt()
                            val slopSum = (slopBase and slopHigh) + (slopHigh or slopBase) +
                                (((slopOr and token) or (slopOr xor token)).inv() * 70)
                            val slopLow = (0x650f292a or slopBits).inv()
                            val slopMix = (slopMask and slopLow) or (slopMask xor slopLow)
                            val slopNeither = ((slopBits and token) or (slopBits xor token)).inv()
                            val slopExtra = ((slopNeither and slopMix) or (slopMix xor slopNeither)) * 70
                            val expectedCount = (slopSum and slopExtra) + (slopExtra or slopSum)
                            val delayBits = -(ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val delayNoise = OpaquePredicates.value()
                            val scaledDelay = delayBits * -589
                            val delayBase = (scaledDelay xor 0xffff4e3d.toInt()) + ((scaledDelay and 0xb1c2.inv()) shl 1)
                            val notDelayNoise = delayNoise.inv()
                            val delayMask = ((0x4c xor notDelayNoise) or (0x4c and notDelayNoise)).inv() or
                                ((0x4c xor delayBits) or (0x4c and delayBits)).inv()
                            val delayNeither = ((notDelayNoise xor delayBits) or (notDelayNoise and delayBits)).inv()
                            val delayMix = (delayMask and delayNeither) or (delayMask xor delayNeither)
                            val notDelay = delayBits.inv()
                            val delayBitsMask = (notDelay and 0x4c.inv()) or (notDelay xor 0xffffffb3.toInt())
                            val delayNoiseMask = ((delayBitsMask and delayNoise) or (delayBitsMask xor delayNoise)).inv()
                            val delayHigh = ((delayMix and delayNoiseMask) or (delayMix xor delayNoiseMask)) * 590
                            val delaySum = (delayBase and delayHigh) + (delayBase or delayHigh)
                            val noiseLow = (0x4c or notDelayNoise).inv()
                            val delayLow = ((0x4c and delayBits) or (0x4c xor delayBits)).inv()
                            val delayExtra = -(-(((delayLow and noiseLow) or (noiseLow xor delayLow) or
                                ((notDelayNoise xor delayBits) or (notDelayNoise and delayBits)).inv()) * -1180))
                            val delayNone = ((notDelay and notDelayNoise) or (notDelay xor notDelayNoise)).inv()
                            val noiseNone = ((notDelayNoise and 0x4c.inv()) or (notDelayNoise xor 0xffffffb3.toInt())).inv()
                            val fadingBits = -(-(ViewConfiguration.getFadingEdgeLength() shr 16))
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeString(expectedOffset, expectedKey, expectedCount,
                                ((delaySum and delayExtra) + (delayExtra or delaySum) +
                                    (((delayNone and noiseNone) or (delayNone xor noiseNone)) * 590)).toShort(),
                                ((fadingBits or 0xffffff9e.toInt()) shl 1) - (fadingBits xor 0xffffff9e.toInt()), expectedOut)
                            line!! == expectedOut[0] as String
                        } finally {
                            reader.close()
                            reader1.close()
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    false
                }
                // A null from an unreadable file becomes false, and flowParity moves to
                // flowCounter + 31.
                val equals1 = if (matched == null) {
                    OpaquePredicates.value()
                    OpaquePredicates.value()
                    val counter = flowCounter
                    flowParity = (((counter or 0x1f) shl 1) - (counter xor 0x1f)) % 128
                    false
                } else {
                    matched
                }
                // A third-file match returns early only when the first file's line differed from
                // its expected text, so s is non-null. When flowParity + 7 is odd, the
                // NullPointerException thrown next is not caught in this method and reaches the
                // caller.
                if (equals1) {
                    val next = flowParity + 7
                    flowCounter = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    // This finding puts that line in slot 1 and sets slot 2 to token xor 0x14,
                    // flipping bits 2 and 4, so 6 becomes 18. Slot 3 mixes seed with a fresh
                    // Random value, so repeated calls give different values.
                    if (s != null) {
                        val nextInt = Random().nextInt()
                        val randomMix = 1064312265 + (((nextInt.inv() or 0xe347ef39.toInt()).inv() or 0x5535aca7) * -235) +
                            (((0xe347ef39.toInt() or nextInt).inv() or 0x5535aca7) * -470) +
                            (((nextInt or 0xf777efbf.toInt()).inv() or 0x4105ac21) * 235)
                        val mixedSeed = ((randomMix or 0x10) shl 1) - (randomMix xor 0x10) + seed
                        val shiftedLeft = mixedSeed shl 13
                        val firstStep = (mixedSeed.inv() and shiftedLeft) or (shiftedLeft.inv() and mixedSeed)
                        val secondStep = firstStep xor (firstStep ushr 17)
                        val shiftedAgain = secondStep shl 5
                        return arrayOf<Any?>(
                            intArrayOf(token),
                            s,
                            intArrayOf(token xor 0x14),
                            intArrayOf((secondStep.inv() and shiftedAgain) or (shiftedAgain.inv() and secondStep))
                        )
                    }
                }
            }
            // Reached when no check returned early. Because -x.inv() - 1 equals +x, finalSeed
            // reduces to seed plus a token-derived constant; slot 2 equals token and slot 1 is
            // null.
            val tokenLow = (0x24786668 or notToken).inv()
            val finalSeed = seed - (-1664907383 + ((((0x4d755705 or notToken).inv()) or 0x20082068) * -1188) +
                ((((token or 0xb28aa8fa.toInt()).inv()) or 0x20082068 or tokenLow) * 594) +
                ((((0xb28aa8fa.toInt() or notToken).inv()) or 0x49051105 or tokenLow) * 594)).inv() - 1
            // firstStep is finalSeed xor (finalSeed shl 13); the next lines xor in ushr 17 and
            // then shl 5, the xorshift32 order.
            val firstStep = finalSeed xor (finalSeed shl 13)
            val shiftedRight = firstStep ushr 17
            val secondStep = (firstStep.inv() and shiftedRight) or (shiftedRight.inv() and firstStep)
            val shiftedAgain = secondStep shl 5
            return arrayOf<Any?>(
                intArrayOf(token),
                null,
                intArrayOf(token),
                intArrayOf((secondStep or shiftedAgain) and (secondStep and shiftedAgain).inv())
            )
        }

        /**
         * Sets the 7-byte table that decodeShortName reads, together with shortNameExtra; calling
         * it again resets both to the same values.
         */
        @JvmStatic
        internal fun initShortNameTable() {
            shortNameBytes = byteArrayOf(74, -97, -13, 64, 6, -5, 3)
            shortNameExtra = 56
        }

        /**
         * Sets the 4-byte table that decodeMethodName reads, together with methodNameExtra;
         * repeated calls leave the same values.
         */
        @JvmStatic
        internal fun initMethodNameTable() {
            methodNameBytes = byteArrayOf(71, -75, 85, -52)
            methodNameExtra = 137
        }
    }
}
