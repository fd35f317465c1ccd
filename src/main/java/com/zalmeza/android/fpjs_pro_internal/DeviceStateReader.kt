/*
 * Exposes two Long readings through TimestampSource and keeps static helpers that build strings
 * from byte and char tables and forward argument arrays to class members. Each getter wraps a
 * lambda built on this reader and hands it, with fixed flags, to a static method found
 * reflectively through MethodResolver, then turns a Result.Failure into 0. The companion holds
 * mutable counters (phase, altPhase, modeIndex, altModeIndex) that most accessors advance modulo
 * 128, so each call changes state that the next call reads. decodeString and decodeBytes read byte
 * tables that initCipherTable and initKeyBytes must install first, while decodeChars turns a slice
 * of charTable into a String through three reflectively resolved calls. dispatch passes its
 * argument array unchanged to one of two members, chosen only by integer arithmetic on its other
 * parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.StatFs
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.ByteBuffer

// Members used here but declared elsewhere in the class:
// private fun collectSignals(args: Array<Any?>): Any?
// private fun computeSignals(args: Array<Any?>): Any?
class DeviceStateReader(
    private val activityManager: ActivityManager,
    private val internalStats: StatFs,
    private val externalStats: StatFs
) : TimestampSource {

    companion object {
        private val storedBytes: ByteArray? = null
        private val storedOffset: Int = 0
        private val extraBytes: ByteArray? = null
        private val extraOffset: Int = 0
        private var counterIndex: Int = 0
        private var counterStep: Int = 0
        private var cursorIndex: Int = 0
        private var cursorStep: Int = 0
        /**
         * Read by decodeChars at offset + position, so offset plus the requested length must not
         * pass 1959 or the read throws ArrayIndexOutOfBoundsException.
         */
        private lateinit var charTable: CharArray
        private var charSeed: Long = 0L

        init {
            resetCounter()
            counterIndex = 0
            counterStep = 1
            resetCursor()
            cursorIndex = 0
            cursorStep = 1
            // Unpacks the character table from its ISO-8859-1 byte form.
            val cs = CharArray(1959)
            // A ByteBuffer defaults to big-endian, so asCharBuffer joins each consecutive pair of
            // bytes into one char, high byte first.
            ByteBuffer.wrap(""
                .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1959)
            charTable = cs
            charSeed = -2804309938189470259L
        }

        /**
         * Stays null until initKeyBytes runs; decodeBytes reads it one entry at a time.
         */
        private var keyBytes: ByteArray? = null
        private var offsetA: Int = 0
        /**
         * Stays null until initCipherTable runs; decodeString walks it, and decodeChars reads
         * index 2 with a non-null assertion whenever a member lookup misses the cache.
         */
        private var cipherTable: ByteArray? = null
        private var offsetB: Int = 0
        /**
         * Only decodeChars updates these two counters, and it always takes a sum modulo 128.
         */
        private var modeIndex: Int = 0
        private var altModeIndex: Int = 0
        /**
         * Shared by getActivityManager, getInternalStats and both getters; every update here is a
         * non-negative sum modulo 128, so the values stay in 0..127.
         */
        private var phase: Int = 0
        private var altPhase: Int = 0
        /**
         * Passed as the third argument of the per-character mixing call in decodeChars, so every
         * character of a decoded string depends on it.
         */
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
            // Each output byte is the previous one minus the next table entry. Example: half = 2
            // gives endByte 4, a 5-byte result, and table reads at start + 5 through start + 8,
            // because maskIndex is incremented before each read.
            var maskIndex = start + 4
            var value = 101 - seed * 3
            val endByte = half * 2
            val table = cipherTable
            val result = ByteArray(endByte + 1)
            var pos = 0
            // With a null table the first byte is still written, but the loop asserts table is
            // non-null after it, so only half = 0 returns; any larger half throws
            // NullPointerException.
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
            // (x xor k) + ((x and k) shl 1) equals x + k, so this is (phase + 0x75) % 128; with
            // phase 10 altPhase becomes 127, and phase ends at (127 + 0x63) % 128 = 98.
            val current = phase
            val next = ((current xor 0x75) + ((current and 0x75) shl 1)) % 128
            altPhase = next
            val manager = reader.activityManager
            phase = ((next xor 0x63) + ((next and 0x63) shl 1)) % 128
            return manager
        }

        private fun getInternalStats(args: Array<Any?>): Any? {
            // Uses the same Any?-array form as the other handlers; args[0] must be a
            // DeviceStateReader or the cast throws ClassCastException.
            val reader = args[0] as DeviceStateReader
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
         * Writes a String of length chars into out[0]. A first pass maps each table char to a Long
         * through two reflective calls, and a second pass narrows those Longs to chars.
         */
        private fun decodeChars(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            try {
                // One counter serves both passes; it is reset to 0 before each, and the reflective
                // advance call receives it as both arguments.
                val counter = IndexCounter()
                val values = LongArray(length)
                counter.index = 0
                var failure: Throwable? = null
                outer@ while (true) {
                    val position = counter.index
                    if (position >= length) {
                        val chars = CharArray(length)
                        counter.index = 0
                        // Second pass: it begins only once every Long in values is filled.
                        modeIndex = (altModeIndex + 81) % 128
                        while (true) {
                            val current = counter.index
                            if (current >= length) {
                                out[0] = String(chars)
                                return
                            }
                            val step = modeIndex + 63
                            altModeIndex = step % 128
                            // Both branches store the same char and call the same advance member;
                            // they differ only in how the lookup arguments are computed on a cache
                            // miss.
                            if (step % 2 == 0) {
                                // toInt followed by toChar keeps the low 16 bits of the Long, so
                                // 0x10041 becomes 'A' (0x41).
                                chars[current] = values[current].toInt().toChar()
                                try {
                                    val args = arrayOf<Any?>(counter, counter)
                                    // The arguments to resolveMember are computed only when the
                                    // cache has no entry for this key, and the same key is used at
                                    // all three advance call sites.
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
                                    // Jumps past both passes to the code that unwraps the stored
                                    // failure.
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
                            altModeIndex = (modeIndex + 21) % 128
                        }
                    }
                    // First pass: position runs from 0 up to length - 1 and picks from charTable
                    // starting at offset.
                    val symbol = charTable!![offset + position]
                    val value: Long
                    try {
                        val args = arrayOf<Any?>(symbol.code)
                        var method = MemberResolver.getCachedMember(-1491988058)
                        if (method == null) {
                            val nameLength = 51 - Color.green(0)
                            val marker = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                            val slot = (ViewConfiguration.getLongPressTimeout() shr 16) + 5904
                            // On a cache miss the member name comes from decodeString seeded by
                            // cipherTable[2], so initCipherTable must already have run.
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
                        // The result must be a Long; any other type throws ClassCastException,
                        // which the catch stores as the failure.
                        value = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    val index = position.toLong()
                    val seedValue = cachedValue
                    val mixed: Long
                    try {
                        // The mixed value depends on four inputs: the transformed char, its
                        // position as a Long, cachedValue, and the key's char code.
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
                    // Nothing else in this loop changes counter.index, so the first pass moves
                    // forward only if this call advances it.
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
                        // Returns to the loop head, which reads the counter again and either
                        // processes the next character or switches to the second pass.
                        continue
                    } catch (thrown: Throwable) {
                        failure = thrown
                    }
                    break
                }
                // Every break sets failure first, so it is non-null here. Method.invoke wraps what
                // its target throws in InvocationTargetException, so the cause is preferred when
                // there is one.
                val cause = failure!!.cause
                if (cause != null) {
                    throw cause
                }
                throw failure
            } catch (thrown: Throwable) {
                // Passes the original throwable upward unchanged instead of wrapping it.
                throw rethrow(thrown)
            }
        }

        @JvmStatic
        internal fun initCipherTable() {
            // Must run before decodeString or before decodeChars misses its member cache, since
            // both read this table.
            cipherTable = byteArrayOf(44, -69, -1, 85)
            offsetB = 80
        }

        @JvmStatic
        internal fun initKeyBytes() {
            // Must run before decodeBytes, which otherwise takes its null-table path.
            keyBytes = byteArrayOf(30, -87, -60, -80, -6, 5, -3)
            offsetA = 156
        }

        private fun decodeBytes(scale: Int, start: Int, seed: Byte, out: Array<Any?>) {
            // The result has 4 - 3 * scale bytes: scale 0 gives 4 bytes, scale 1 gives 1 byte, and
            // scale 2 gives a negative size, which throws NegativeArraySizeException. Each later
            // byte is the previous one minus the next table entry plus 6, with reads starting at
            // start + 5.
            var current = seed + 97
            var offset = start + 4
            val length = scale * 3
            val table = keyBytes
            val result = ByteArray(4 - length)
            val endIndex = 3 - length
            var pos = 0
            // With a null table only scale 1 returns, because that case writes its single byte
            // before the table is ever dereferenced.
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

        private val lookupBytes: ByteArray? = null
        private const val lookupOffset = 0
        private var stateSeed = 0L

        /**
         * Generics are erased, so the cast never fails, and the throwable is thrown as is, checked
         * or not; the method never returns, and callers write throw rethrow(x) only so the code
         * type-checks.
         */
        private fun <T : Throwable> rethrow(throwable: Throwable): RuntimeException {
            throw throwable as T
        }

        @JvmStatic
        fun dispatch(
            opcode: Int,
            mode: Int,
            args: Array<Any?>,
            bitsA: Int,
            difRot: Int,
            sumExtra: Int,
            band: Int
        ): Any? {
            // All of this is Int arithmetic, which wraps on overflow without throwing, so the
            // predicate is evaluated modulo 2^32.
            val nA = bitsA.inv()
            val nD = difRot.inv()
            val mix1 = (band.inv() or nA).inv() or (nD or band).inv() or (bitsA or band).inv()
            val combo = nA or band
            val combo2 = nD or combo
            val lin = bitsA + band + opcode + -1542968645 * mode + 1789173782 * sumExtra
            val linSq = lin * lin
            val mixed = bitsA * -930071408 + 1959937684 + band * -930070194 + mix1 * 607 + combo * -1214 + combo2 * 607 +
                opcode * -930070801 + mode * 1059663509 + sumExtra * -1428764534 + linSq * 484573184
            // Opaque predicate that picks one of the two handlers
            return if (1553370224 * bitsA + 752877568 + -368479342 * band + mix1 * 1186558865 + 1921849566 * combo +
                1186558865 * combo2 + -1555038208 * opcode + 1802502144 * mode + 148897792 * sumExtra +
                289275904 * linSq + mixed * mixed * 411172864 != 1
            ) {
                computeSignals(args)
            } else {
                collectSignals(args)
            }
        }
    }

    /**
     * Hands a StorageTotalLambda over this reader to the resolved static method and returns its
     * numeric result as a Long, or 0 when the call yields a Result.Failure.
     */
    override val wallClockTime: Long
        get() {
            try {
                val task = StorageTotalLambda(this)
                // The target method is resolved once and cached; it returns an unboxed Result
                var result: Any? = try {
                    // The slots match paramTypes position by position: long, boolean, boolean,
                    // Function0, int and Any.
                    val args = arrayOfNulls<Any>(6)
                    args[5] = null
                    args[4] = 7
                    args[3] = task
                    args[2] = false
                    // Copies args[2], so args[2] has to be set before this line; both slots end up
                    // false.
                    args[1] = args[2]
                    args[0] = 0L
                    // elapsedCpuTime looks up the same key with the same name and parameter types.
                    var target = MethodResolver.getCached(-1143857645)
                    if (target == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val lookupStart = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 51
                        val lookupKey = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                        val lookupLength = 1803 - Color.blue(0)
                        val paramTypes = arrayOfNulls<Class<*>>(6)
                        paramTypes[0] = Long::class.javaPrimitiveType
                        val boolType = Boolean::class.javaPrimitiveType
                        val intType = Int::class.javaPrimitiveType
                        paramTypes[1] = boolType
                        paramTypes[2] = boolType
                        paramTypes[3] = Function0::class.java
                        paramTypes[4] = intType
                        paramTypes[5] = Any::class.java
                        target = MethodResolver.resolve(lookupStart, lookupKey, lookupLength, -379102608, false, "vD14832N6715", paramTypes)
                    }
                    (target as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException from Method.invoke so the caller sees
                    // what the target actually threw.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val fallback: Long = 0L
                // Result.Failure is internal to the Kotlin standard library; the file-level
                // Suppress is what lets this check compile. A failure is replaced by 0L.
                if (result is Result.Failure) {
                    val current = phase
                    // This is (phase + 0x13) % 128; from phase 0, altPhase becomes 19 and phase
                    // becomes (19 + 125) % 128 = 16.
                    altPhase = ((current xor 0x13) + ((current and 0x13) shl 1)) % 128
                    phase = (altPhase + 125) % 128
                    result = fallback
                } else {
                    altPhase = (phase + 83) % 128
                }
                // A result that is neither a Failure nor a Number throws ClassCastException, which
                // rethrow passes upward.
                val longValue = (result as Number).toLong()
                val current = phase
                // (c and k) + (c or k) equals c + k, so this sets altPhase to (phase + 0x57) %
                // 128.
                altPhase = ((current and 0x57) + (current or 0x57)) % 128
                return longValue
            } catch (throwable: Throwable) {
                throw rethrow<Throwable>(throwable)
            }
        }

    /**
     * Follows the same flow as wallClockTime but hands over an ElapsedCpuLambda, and it updates
     * the counters only on failure and after conversion.
     */
    override val elapsedCpuTime: Long
        get() {
            try {
                val task = ElapsedCpuLambda(this)
                // The target method is resolved once and cached; it returns an unboxed Result
                var result: Any? = try {
                    val args = arrayOfNulls<Any>(6)
                    args[5] = null
                    args[4] = 7
                    args[3] = task
                    args[2] = false
                    args[1] = args[2]
                    args[0] = 0L
                    var target = MethodResolver.getCached(-1143857645)
                    if (target == null) {
                        // The lookup arguments are worked out differently from wallClockTime, but
                        // the cache key, method name and parameter types are the same.
                        val lookupStart = 52 - TextUtils.indexOf("", "", 0, 0)
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val lookupKey = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar()
                        val lookupLength = MotionEvent.axisFromString("") + 1804
                        val paramTypes = arrayOfNulls<Class<*>>(6)
                        paramTypes[0] = Long::class.javaPrimitiveType
                        val boolType = Boolean::class.javaPrimitiveType
                        val intType = Int::class.javaPrimitiveType
                        paramTypes[1] = boolType
                        paramTypes[2] = boolType
                        paramTypes[3] = Function0::class.java
                        paramTypes[4] = intType
                        paramTypes[5] = Any::class.java
                        target = MethodResolver.resolve(lookupStart, lookupKey, lookupLength, -379102608, false, "vD14832N6715", paramTypes)
                    }
                    (target as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val fallback: Long = 0L
                if (result is Result.Failure) {
                    val next = (altPhase + 115) % 128
                    phase = next
                    // ((n or k) shl 1) - (n xor k) equals n + k; with altPhase 20, phase becomes
                    // 135 % 128 = 7, and altPhase becomes (7 + 0x4b) % 128 = 82.
                    altPhase = (((next or 0x4b) shl 1) - (next xor 0x4b)) % 128
                    result = fallback
                }
                val longValue = (result as Number).toLong()
                val current = phase
                // The same identity gives phase + 0x77 before the modulo.
                val sum = ((current or 0x77) shl 1) - (current xor 0x77)
                altPhase = sum % 128
                if (sum % 2 == 0) {
                    val trap = 39 / 0
                }
                return longValue
            } catch (throwable: Throwable) {
                throw rethrow<Throwable>(throwable)
            }
        }
}
