/*
 * Turns a probe callback into a signal result, and separately checks reflectively obtained data
 * against two expected values to fill a four-slot result. create maps a device probe's signals
 * into keyed maps, or a cookie-free identity's platform state into a mode, and hands either to
 * PivotResult under the signals key. verify derives integer keys with bit arithmetic and passes
 * them, with empty input strings, to decodeBlocks and decodeChars. Those decoders write text into
 * one-element out arrays, and verify uses the text as class and method names for a chain of
 * reflective calls. Both decoders and decodeName share the companion's counters, table and mask.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

/**
 * The constructor is private, so instances come only from create. The superclass receives the
 * signals key, the signal list (null outside the success case) and the mode.
 */
internal class SignalRequest private constructor(
    signal: List<Map<String, Any?>>?,
    extendedResult: Mode
) : PivotResult(ResultKeys.Signals.key, signal, extendedResult) {

    companion object {
        /**
         * Read only by the second init block, which sets seedCounter to (0 + 83) % 128.
         */
        private val seedBase = 0
        /**
         * Starts at 1 and becomes 83 when the second init block runs.
         */
        private var seedCounter = 1

        /**
         * Null only until the first init block replaces it with an empty array. decodeName reads
         * it only when a name is longer than one byte.
         */
        private var table: ByteArray? = null
        /**
         * initTable sets it to 255. decodeChars masks it with 3 or 5, so the derived base is 3 or
         * 5 and the derived half is 0.
         */
        private var mask = 0

        /**
         * Companion initializers and init blocks run in declaration order. This block therefore
         * runs after table and mask get their initial values, and those initializers cannot
         * overwrite what initTable sets.
         */
        init {
            initTable()
        }

        /**
         * Both decoders rewrite these two counters with (value + constant) % 128 steps, and the
         * parity of their sums chooses branches in decodeBlocks and decodeChars.
         */
        private var flowCounter = 0
        private var flowState = 1
        /**
         * The two salt chars feed a constant into the mixing step of each decodeBlocks round. The
         * two key chars are passed as the fourth argument of the round function.
         */
        private val leftSalt = '\ub012'
        private val leftKey = '\u8760'
        private val rightSalt = '\ud067'
        private val rightKey = '\uee00'
        /**
         * decodeChars xors it with a second constant to form one 64-bit mask applied to every
         * transformed value.
         */
        private val longKey = 5860561914423009339L

        init {
            // 0 + 83 = 83 is already below 128, so the modulo leaves it unchanged.
            seedCounter = (seedBase + 83) % 128
        }

        // Builds a single-char-per-byte name from the lookup table.
        private fun decodeName(base: Byte, half: Byte, offset: Short): String {
            val bytes = table
            // The output has half * 2 + 1 bytes. For half 0 it is a single byte, and the loop
            // returns before it ever reads the table.
            val last = half * 2
            // The first byte is 109 - base. Each later byte subtracts the next table entry from
            // the running value, starting at table index 4 - offset * 2.
            var current = 109 - base
            var position = 4 - offset * 2
            val result = ByteArray(last + 1)
            var index: Int
            // In the null-table branch, current is recomputed from last minus position and
            // position moves one step forward. Otherwise both keep their starting values.
            if (bytes == null) {
                var next = position
                next++
                current = last + -position
                position = next
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    // ISO-8859-1 maps every byte 0..255 to the char with the same code, so each
                    // byte becomes one char. Only the low 8 bits of current survive the toByte
                    // conversion.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val step = bytes!![position]
                position++
                current += -step
            }
        }

        // Decodes pairs of chars in 16 rounds through a reflectively resolved round function.
        private fun decodeBlocks(encoded: String?, length: Int, out: Array<Any?>) {
            // Advances the shared counters before reading input. flowState gets its extra step
            // only when encoded is non-null.
            var step = (flowState + 119) % 128
            flowCounter = step
            val chars: CharArray?
            if (encoded != null) {
                step += 113
                flowState = step % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // Nothing in this method increments cursor.index directly. The loop relies on the
            // resolved method called at the end of each pass to move it forward.
            val cursor = BlockCursor()
            // decoded has one slot per input char, and each pass writes two of them, at the cursor
            // index and the index after it.
            val decoded = CharArray(chars!!.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < chars.size) {
                var position = cursor.index
                val turn = flowCounter + 57
                flowState = turn % 128
                // delta starts at 58224 and drops by 40503 after every round, so later rounds use
                // 17721, then -22782, and so on. It is a plain Int and is not wrapped to 16 bits.
                var delta = 58224
                var round: Int
                // The parity of flowCounter + 57 picks the block layout. An even sum copies one
                // char into both halves and starts round at 1, so 15 rounds run. An odd sum takes
                // two consecutive chars and runs all 16 rounds.
                if (turn % 2 == 0) {
                    block[1] = chars[position]
                    block[0] = chars[position]
                    round = 1
                } else {
                    block[0] = chars[position]
                    position++
                    block[1] = chars[position]
                    round = 0
                }
                // Each round is two half-steps. The right half is replaced using a value mixed
                // from the left half, then the left half is replaced using a value mixed from the
                // new right half.
                while (round < 16) {
                    flowCounter = (flowState + 67) % 128
                    val right = block[1]
                    val left = block[0]
                    // mixed is (left + delta) xor ((left shl 4) + a char code derived from
                    // rightSalt). Together with the right half, left ushr 5 and rightKey, it forms
                    // the four Int arguments of the round function, which returns a Char.
                    val mixed = (left.code + delta) xor
                        ((left.code shl 4) + (rightSalt.code.toLong() xor 0x24d1820c7abead8cL).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val roundKey = rightKey
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, mixed, shifted, roundKey.code)
                        // find returns null when no method is held for the id, and only in that
                        // case are the resolve arguments computed and resolve called.
                        var method = MethodCache.find(-320442815)
                        if (method == null) {
                            // The framework calls here only shape the resolve arguments.
                            // Color.alpha(0) is 0, so marker is the char with code 0, and
                            // AudioTrack.getMaxVolume() is positive, so offset is 5421 - 1 = 5420.
                            val index = TextUtils.lastIndexOf("", '0', 0, 0) + 53
                            val marker = Color.alpha(0).toChar()
                            val volume = AudioTrack.getMaxVolume()
                            val offset = 5421 - (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1)
                            method = MethodCache.resolve(
                                index, marker, offset, -1101845982, false, decodeName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in an
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // error, while failures that have no cause propagate as they are.
                        throw e.cause ?: e
                    }
                    // The new right half is stored first because the second half-step mixes
                    // newRight, not the old right value.
                    block[1] = newRight
                    val previousLeft = block[0]
                    val mixedBack = (newRight.code + delta) xor
                        ((newRight.code shl 4) + (leftSalt.code.toLong() xor 0x24d1820c7abead8cL).toInt().toChar().code)
                    val shiftedBack = newRight.code ushr 5
                    val backKey = leftKey
                    val newLeft = try {
                        val args = arrayOf<Any?>(previousLeft.code, mixedBack, shiftedBack, backKey.code)
                        var method = MethodCache.find(-320442815)
                        if (method == null) {
                            // This lookup uses the same id and signature as the first one.
                            // View.MeasureSpec.getMode(0) is 0, so index is 52 here.
                            val index = View.MeasureSpec.getMode(0) + 52
                            val marker = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val offset = packed.compareTo(0L) + 5421
                            method = MethodCache.resolve(
                                index, marker, offset, -1101845982, false, decodeName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    delta -= 40503
                    round++
                }
                // After the rounds, the left and right halves are written to consecutive slots
                // starting at the current cursor index.
                val index = cursor.index
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                try {
                    // This resolved method receives the cursor twice and is the only step in the
                    // loop that can advance cursor.index.
                    var method = MethodCache.find(-417400915)
                    if (method == null) {
                        val friction = ViewConfiguration.getScrollFriction()
                        method = MethodCache.resolve(
                            59 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 1188,
                            -1247038514, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The output is bounded by length rather than by the input size, so length must not
            // exceed the size of decoded.
            out[0] = String(decoded, 0, length)
        }

        // Decodes each char through a reflectively resolved keyed transform.
        private fun decodeChars(encoded: String?, key: Int, out: Array<Any?>) {
            // flowState becomes (flowCounter + 7) % 128. An even sum ends the call with an
            // ArithmeticException before any input is read.
            val step = flowCounter + 7
            flowState = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val chars = encoded?.toCharArray()
            // The key travels inside the cursor, so each resolved call receives the key and the
            // current index through the same object.
            val cursor = CharCursor()
            cursor.key = key
            val length = chars!!.size
            val values = LongArray(length)
            cursor.index = 0
            // In the first pass, each char code goes through the resolved transform together with
            // the cursor, producing one Long per position.
            while (cursor.index < chars.size) {
                val position = cursor.index
                val current = chars[position]
                val value = try {
                    val args = arrayOf<Any?>(current.code, cursor, cursor)
                    var method = MethodCache.find(1515487230)
                    if (method == null) {
                        val index = ExpandableListView.getPackedPositionGroup(0L) + 52
                        val marker = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 60693).toChar()
                        val offset = 5955 - View.MeasureSpec.getMode(0)
                        val base = (mask and 3).toByte()
                        val half = (base - 3).toByte()
                        method = MethodCache.resolve(
                            index, marker, offset, 148978589, false, decodeName(base, half, half.toShort()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every value is xored with longKey xor the constant, a single 64-bit mask that is
                // the same for all positions.
                values[position] = value xor (longKey xor -0x190e69f316dd3a50L)
                // A resolved method taking the cursor twice advances it. The second pass uses the
                // same id and signature.
                try {
                    var method = MethodCache.find(2106881226)
                    if (method == null) {
                        // Process.myPid() shr 22 is 0 for any pid below 4194304, giving index 52.
                        val index = 52 - (Process.myPid() shr 22)
                        val marker = (55223 - Color.alpha(0)).toChar()
                        val offset = 3269 - TextUtils.indexOf("", "")
                        val base = (mask and 5).toByte()
                        val half = (base - 5).toByte()
                        method = MethodCache.resolve(
                            index, marker, offset, 790704297, false, decodeName(base, half, half.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The counters move once per char in the first pass, which in turn shapes the
                // parity test at the end of the method.
                flowCounter = (flowState + 27) % 128
            }
            // The second pass keeps only the low 16 bits of each masked value: toInt drops the
            // upper 32 bits and toChar drops 16 more.
            val decoded = CharArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= chars.size) {
                    val text = String(decoded)
                    // The parity of flowCounter + 35 decides between throwing a
                    // NullPointerException and writing the text into out[0].
                    val turn = flowCounter + 35
                    flowState = turn % 128
                    if (turn % 2 == 0) {
                        throw NullPointerException()
                    }
                    out[0] = text
                    return
                }
                decoded[position] = values[position].toInt().toChar()
                try {
                    var method = MethodCache.find(2106881226)
                    if (method == null) {
                        // Color.blue(0) and Color.argb(0, 0, 0, 0) are both 0, so index is 52 and
                        // marker is 55223, as in the first-pass lookup.
                        val index = Color.blue(0) + 52
                        val marker = (Color.argb(0, 0, 0, 0) + 55223).toChar()
                        val offset = 3269 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val base = (mask and 5).toByte()
                        val half = (base - 5).toByte()
                        method = MethodCache.resolve(
                            index, marker, offset, 790704297, false, decodeName(base, half, half.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Returns four slots: [0] holds the token, [2] the token xor 1 on a match (else the token),
        // [3] a value mixed from the nonce.
        fun verify(context: Context?, token: Int, nonce: Int): Array<Any?> {
            // With no context, the reflective check is skipped. Slots 0 and 2 both hold the token
            // unchanged, and slot 3 gets a value mixed from the nonce and the current free heap
            // size, so slot 3 can differ between calls.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                // Each slot holds a one-element IntArray, so callers read the values through the
                // arrays. Slot 1 is left null.
                val tokenHolder = IntArray(1)
                result[0] = tokenHolder
                val stateHolder = IntArray(1)
                result[2] = stateHolder
                result[3] = IntArray(1)
                tokenHolder[0] = token
                stateHolder[0] = token
                result[1] = null
                val free = Runtime.getRuntime().freeMemory().toInt()
                val notFree = free.inv()
                // The masked terms of free and its complement are each scaled by 959 and added to
                // 1785708844 and the nonce, so the result depends on how much memory the runtime
                // reports as free at that moment.
                val mixed = nonce + (
                    ((0x8e356b92.toInt() or notFree).inv() or (0xffdcd6ff.toInt() or free).inv() or
                        (notFree or 0x232900).inv()) * 959 + 1785708844 +
                        ((free or 0x232900).inv() or
                            ((notFree or 0xffdcd6ff.toInt()).inv() or (0x8e356b92.toInt() or free).inv())) * 959
                    )
                val shifted = mixed shl 13
                // (a or b) and (a and b).inv() equals a xor b. These steps therefore apply x ^= x
                // shl 13, x ^= x ushr 17 and x ^= x shl 5 to mixed, the xorshift32 sequence.
                val xored = (mixed or shifted) and (mixed and shifted).inv()
                val folded = xored xor (xored ushr 17)
                val rotated = folded shl 5
                (result[3] as IntArray)[0] = (folded or rotated) and (folded and rotated).inv()
                return result
            }
            // Any exception in the decoding and reflective chain below is caught, and control
            // falls through to the fallback result, which has the same shape as a no-match
            // outcome.
            try {
                val typeName = arrayOfNulls<Any>(1)
                // The length argument comes from TextUtils.indexOf and OpaqueSeed.value(). The
                // decoded text names the element type of the expected array.
                decodeBlocks("", run {
                    val noise = -TextUtils.indexOf("", "")
                    val salt = OpaqueSeed.value()
                    val notNoise = noise.inv()
                    val masked = (notNoise xor 0x26) or (notNoise and 0x26)
                    val left = masked.inv() or salt
                    val right = ((0xffffffd9.toInt() xor noise) or (0x26.inv() and noise)).inv()
                    val head = noise * 615 - 23294 -
                        (-(-(((left xor right) or (left and right)) * 614))).inv() - 1
                    val notSalt = salt.inv()
                    val upper = ((notNoise xor notSalt) or (notNoise and notSalt)).inv() or masked.inv()
                    val lower = ((notSalt xor 0x26) or (notSalt and 0x26)).inv()
                    val middle = ((upper xor lower) or (upper and lower)) * -1228
                    // (a xor b) + ((a and b) shl 1) equals a + b. This identity, along with ((a or
                    // b) shl 1) - (a xor b) and (a and b) + (a or b), recurs throughout verify as
                    // plain addition.
                    val sum = (head xor middle) + ((middle and head) shl 1)
                    val flipped = (notNoise xor 0xffffffd9.toInt()) or (notNoise and 0x26.inv())
                    val outer = ((flipped and notSalt) or (flipped xor notSalt)).inv()
                    val joined = (notSalt and noise) or (notSalt xor noise)
                    val inner = ((joined and 0x26) or (joined xor 0x26)).inv()
                    val tail = -(-(((outer and inner) or (outer xor inner)) * 614))
                    (sum xor tail) + ((tail and sum) shl 1)
                }, typeName)
                // Array.newInstance builds a typed array of length 2, one slot per expected value.
                // The cast lets both slots be assigned below.
                @Suppress("UNCHECKED_CAST")
                val expected = java.lang.reflect.Array.newInstance(
                    Class.forName(typeName[0] as String), 2
                ) as Array<Any?>

                // notToken is reused by several token-dependent key derivations below and by the
                // matched-result arithmetic.
                val notToken = token.inv()
                val firstKeyOut = arrayOfNulls<Any>(1)
                // This key is computed from the token, so the token changes what the first
                // constructor argument decodes to.
                decodeChars("", run {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val noise = -packed.compareTo(0L)
                    val notNoise = noise.inv()
                    val none = (notNoise or notToken or 0x8422).inv()
                    val merged = (noise xor 0x8422) or (noise and 0x8422)
                    val cleared = ((merged xor token) or (merged and token)).inv()
                    val head = noise * 303 - 10181626 -
                        (((none xor cleared) or (none and cleared)) * -302).inv() - 1
                    val joined = (notNoise and 0x8422) or (notNoise xor 0x8422)
                    val scaled = ((joined and token) or (joined xor token)).inv() * -604
                    val sum = (head xor scaled) + ((head and scaled) shl 1)
                    val outer = ((noise and 0x8422.inv()) or (0xffff7bdd.toInt() xor noise)).inv()
                    val inner = ((token xor 0x8422) or (token and 0x8422)).inv()
                    val tail = -(-(((outer and inner) or (outer xor inner)) * 302))
                    ((sum or tail) shl 1) - (tail xor sum)
                }, firstKeyOut)
                val firstKey = firstKeyOut[0] as String
                // Both expected objects are built the same way: decodeBlocks yields a class name,
                // and that class's single-String constructor receives the key decoded just before.
                expected[0] = run {
                    val noise = -(ViewConfiguration.getTouchSlop() shr 8)
                    val salt = OpaqueSeed.value()
                    val scaled = noise * -167
                    val notNoise = noise.inv()
                    val outer = ((notNoise xor 0xffffffd9.toInt()) or (notNoise and 0x26.inv())).inv()
                    val notSalt = salt.inv()
                    val inner = ((0xffffffd9.toInt() xor notSalt) or (0x26.inv() and notSalt)).inv()
                    val head = (scaled and 0x18c9.inv()) + (scaled or 0xffffe736.toInt()) +
                        ((outer xor inner) or (inner and outer)) * 168
                    val flipped = (notNoise xor 0xffffffd9.toInt()) or (notNoise and 0x26.inv())
                    val tail = -(-(((flipped xor salt) or (flipped and salt)).inv() * 168))
                    val none = (notSalt or notNoise).inv()
                    val cleared = (notNoise or 0x26).inv()
                    val merged = (none and cleared) or (none xor cleared)
                    val widened = 0xffffffd9.toInt() or noise
                    val rest = ((widened and salt) or (widened xor salt)).inv()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBlocks(
                        "",
                        ((head or tail) shl 1) - (head xor tail) + ((rest and merged) or (merged xor rest)) * 168,
                        nameOut
                    )
                    // getDeclaredConstructor(String::class.java) requires a constructor taking
                    // exactly one String. If none exists it throws, and verify returns the
                    // fallback.
                    Class.forName(nameOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(firstKey)
                }

                val secondKeyOut = arrayOfNulls<Any>(1)
                decodeChars("", run {
                    val noise = -ExpandableListView.getPackedPositionChild(0L)
                    val salt = OpaqueSeed.value()
                    val notNoise = noise.inv()
                    val cleared = ((notNoise xor 0x62a) or (notNoise and 0x62a)).inv()
                    val notSalt = salt.inv()
                    val none = ((notSalt xor noise) or (notSalt and noise)).inv()
                    val head = noise * 375 - 1178766 + ((cleared and none) or (cleared xor none)) * -374 -
                        (((0xfffff9d5.toInt() xor noise) or (0x62a.inv() and noise)).inv() * 748).inv() - 1
                    val outer = ((notNoise and 0x62a.inv()) or (notNoise xor 0xfffff9d5.toInt())).inv()
                    val inner = ((noise and notSalt) or (notSalt xor noise)).inv()
                    val tail = -(-(((inner and outer) or (outer xor inner)) * 374))
                    ((head or tail) shl 1) - (tail xor head)
                }, secondKeyOut)
                val secondKey = secondKeyOut[0] as String
                expected[1] = run {
                    // TextUtils.indexOf cannot find '0' in an empty range and returns -1. noise is
                    // therefore 1, and the length argument is 1 + 0x25 = 38.
                    val noise = -TextUtils.indexOf("", '0', 0, 0)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBlocks("", (noise xor 0x25) + ((noise and 0x25) shl 1), nameOut)
                    Class.forName(nameOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(secondKey)
                }

                // service and lookupName are the results of two no-argument methods invoked on the
                // context. Each method is named by a decodeChars call whose key comes from a
                // framework value.
                val service = run {
                    val classOut = arrayOfNulls<Any>(1)
                    // Color.argb(0, 0, 0, 0) is 0 and its inv() is -1, so the key is 65478 + 1 =
                    // 65479.
                    decodeChars("", 65478 - Color.argb(0, 0, 0, 0).inv(), classOut)
                    val contextClass = Class.forName(classOut[0] as String)
                    val elapsed = SystemClock.elapsedRealtime()
                    val methodOut = arrayOfNulls<Any>(1)
                    // elapsedRealtime counts up from boot, so compareTo(0L) gives 1 and the key is
                    // 26847 - (1).inv() = 26849.
                    decodeChars("", 26847 - (-(-(elapsed.compareTo(0L)))).inv(), methodOut)
                    contextClass.getMethod(methodOut[0] as String).invoke(context)
                }
                val lookupName = run {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    // Thread CPU time is never below 0, so compareTo(-1L) is 1 and timeNoise is
                    // -1. The key is -1 + 0xffc8 = 65479, the same key used for the class name at
                    // the service step.
                    val timeNoise = -threadTime.compareTo(-1L)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars("", (timeNoise xor 0xffc8) + ((timeNoise and 0xffc8) shl 1), classOut)
                    val contextClass = Class.forName(classOut[0] as String)
                    // Thread priorities lie in -20..19, so priority + 20 is in 0..39 and shr 6
                    // gives 0. The key is 0x61f1, which is 25073.
                    val priorityNoise = -((Process.getThreadPriority(0) + 20) shr 6)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars("", (priorityNoise xor 0x61f1) + ((priorityNoise and 0x61f1) shl 1), methodOut)
                    contextClass.getMethod(methodOut[0] as String).invoke(context)
                }
                // record is the result of a two-argument method on service, called with lookupName
                // and the Int 64. Its class name comes from decodeBlocks with a length derived
                // from the token.
                val record = run {
                    val noise = ViewConfiguration.getTouchSlop() shr 8
                    val scaled = noise * -432
                    val head = (scaled xor 0x37f2) + ((scaled and 0x37f2) shl 1)
                    val notNoise = noise.inv()
                    val joined = (notNoise xor notToken) or (notNoise and notToken)
                    val middle = ((joined and 0x21) or (joined xor 0x21)).inv() * 433
                    val cleared = ((0x21.inv() and token) or (0xffffffde.toInt() xor token)).inv()
                    val sum = (head xor middle) + ((head and middle) shl 1) +
                        ((notNoise and cleared) or (notNoise xor cleared)) * -433
                    val tail = ((noise or 0x21).inv() or (noise.inv() or token).inv()) * 433
                    val classOut = arrayOfNulls<Any>(1)
                    decodeBlocks("", (sum and tail) + (tail or sum), classOut)
                    val serviceClass = Class.forName(classOut[0] as String)
                    // axisFromString returns -1 for a name it does not recognize, so the key is -1
                    // + 0xcd82 = 52609.
                    val axis = MotionEvent.axisFromString("")
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars("", ((axis or 0xcd82) shl 1) - (axis xor 0xcd82), methodOut)
                    serviceClass.getMethod(methodOut[0] as String, String::class.java, Int::class.java)
                        .invoke(service, lookupName, 64)
                }
                // The class holding the entries field is named by decodeChars. getField finds only
                // public fields, including inherited ones.
                val entriesClass = run {
                    val volume = AudioTrack.getMaxVolume()
                    val noise = if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1
                    val salt = OpaqueSeed.value()
                    val head = noise * -519 + 25717602
                    val notNoise = noise.inv()
                    val widened = notNoise or 0xffff3f2d.toInt()
                    val notSalt = salt.inv()
                    val outer = ((widened xor notSalt) or (widened and notSalt)).inv()
                    val inner = ((salt xor 0xc0d2) or (salt and 0xc0d2)).inv()
                    val middle = -(-(((outer xor inner) or (inner and outer)) * 520))
                    val sum = ((head or middle) shl 1) - (middle xor head)
                    val cleared = ((0xffff3f2d.toInt() xor notSalt) or (notSalt and 0xc0d2.inv())).inv()
                    val joined = (salt and noise) or (noise xor salt)
                    val notJoined = joined.inv()
                    val scaled = ((cleared xor notJoined) or (cleared and notJoined)) * -1040
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        "",
                        (sum and scaled) + (scaled or sum) +
                            (((noise and 0xc0d2.inv()) or (0xffff3f2d.toInt() xor noise)).inv() or
                                ((notNoise xor notSalt) or (notNoise and notSalt)).inv() or
                                joined.inv()) * 520,
                        classOut
                    )
                    Class.forName(classOut[0] as String)
                }
                // The tap timeout is a small millisecond count, so shr 16 is 0 and tapNoise is 9 -
                // (0).inv() = 10.
                val tapNoise = 9 - (-(-(ViewConfiguration.getTapTimeout() shr 16))).inv()
                val fieldOut = arrayOfNulls<Any>(1)
                decodeBlocks("", tapNoise, fieldOut)
                // The field read from record is cast to an array, and its elements are checked in
                // order. The first match on either expected value returns immediately.
                val entries = entriesClass.getField(fieldOut[0] as String).get(record) as Array<*>
                for (entry in entries) {
                    // The factory key and the factory do not depend on the entry but are
                    // recomputed on every iteration. Only the bytes and the parsed object are
                    // entry-specific.
                    val factoryKey = run {
                        val noise = -View.resolveSizeAndState(0, 0, 0)
                        val salt = OpaqueSeed.value()
                        val notSalt = salt.inv()
                        val flipped = (0xffff6bc0.toInt() xor notSalt) or (0x943f.inv() and notSalt)
                        val outer = ((flipped xor noise) or (flipped and noise)).inv()
                        val widened = noise or 0x943f
                        val inner = ((widened xor salt) or (widened and salt)).inv()
                        val notNoise = noise.inv()
                        val joined = (noise and notSalt) or (notSalt xor noise)
                        val keyOut = arrayOfNulls<Any>(1)
                        decodeChars(
                            "",
                            noise * 989 - 37457637 + ((outer xor inner) or (inner and outer)) * 988 -
                                (((noise xor 0xffff6bc0.toInt()) or (noise and 0x943f.inv())) * -988).inv() - 1 +
                                (((notNoise xor 0xffff6bc0.toInt()) or (0x943f.inv() and notNoise)).inv() or
                                    (salt or 0xffff6bc0.toInt()).inv() or
                                    ((joined and 0x943f) or (joined xor 0x943f)).inv()) * 988,
                            keyOut
                        )
                        keyOut[0] as String
                    }
                    val factory = run {
                        val noise = -ExpandableListView.getPackedPositionChild(0L)
                        val salt = OpaqueSeed.value()
                        val notNoise = noise.inv()
                        val merged = (notNoise and 0x77a6) or (notNoise xor 0x77a6)
                        val flipped = (0xffff8859.toInt() xor noise) or (0x77a6.inv() and noise)
                        val widened = 0xffff8859.toInt() or salt.inv()
                        val classOut = arrayOfNulls<Any>(1)
                        decodeChars(
                            "",
                            noise * 450 - 13722240 -
                                (-(-((((flipped xor salt) or (flipped and salt)).inv() or merged.inv()) * 449))).inv() -
                                1 + merged.inv() * -1347 -
                                ((((notNoise and 0x77a6) or (notNoise xor 0x77a6)).inv() or
                                    ((noise and widened) or (widened xor noise)).inv()) * 449).inv() - 1,
                            classOut
                        )
                        // The factory class is loaded by name, then one of its static methods
                        // taking a single String is invoked with a null receiver and factoryKey.
                        val factoryClass = Class.forName(classOut[0] as String)
                        val mirrorNoise = -AndroidCharacter.getMirror('0').code
                        val mirrorSalt = OpaqueSeed.value()
                        val scaled = mirrorNoise * -419
                        val notMirror = mirrorNoise.inv()
                        val head = (scaled and 0x14cdead) + (scaled or 0x14cdead) +
                            ((mirrorSalt xor 0xca69) or (mirrorSalt and 0xca69)).inv() * 420 +
                            ((notMirror xor 0xca69) or (notMirror and 0xca69)) * -420
                        val outer = ((notMirror xor 0xffff3596.toInt()) or (notMirror and 0xca69.inv())).inv()
                        val notMirrorSalt = mirrorSalt.inv()
                        val inner = ((notMirrorSalt and 0xca69) or (notMirrorSalt xor 0xca69)).inv()
                        val tail = -(-(((outer and inner) or (outer xor inner)) * 420))
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeChars("", ((head or tail) shl 1) - (head xor tail), methodOut)
                        factoryClass.getMethod(methodOut[0] as String, String::class.java).invoke(null, factoryKey)
                    }
                    val encoded = run {
                        val volume = AudioTrack.getMaxVolume()
                        val noise = if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1
                        val salt = OpaqueSeed.value()
                        val head = noise * -183 + 4995
                        val notNoise = noise.inv()
                        val notSalt = salt.inv()
                        val middle = (((notSalt xor 0x1b) or (notSalt and 0x1b)).inv() or (notNoise or 0x1b).inv()) * 184
                        val sum = ((head or middle) shl 1) - (middle xor head)
                        val cleared = ((0x1b.inv() and noise) or (0xffffffe4.toInt() xor noise)).inv()
                        val part = -(-(((cleared and salt) or (salt xor cleared)) * -184))
                        val total = ((sum or part) shl 1) - (part xor sum)
                        val tail = (notSalt or notNoise).inv() * 184
                        val classOut = arrayOfNulls<Any>(1)
                        decodeBlocks("", ((total or tail) shl 1) - (tail xor total), classOut)
                        val entryClass = Class.forName(classOut[0] as String)
                        // The edge slop is a small pixel count, so shr 16 is 0 and edgeNoise is 10
                        // - (0).inv() = 11.
                        val edgeNoise = 10 - (-(-(ViewConfiguration.getEdgeSlop() shr 16))).inv()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeBlocks("", edgeNoise, methodOut)
                        // The entry's bytes come from a no-argument method whose result is cast to
                        // ByteArray. Any other result type throws and leads to the fallback.
                        entryClass.getMethod(methodOut[0] as String).invoke(entry) as ByteArray
                    }
                    // A fresh stream is built for each entry and handed to the parse call below.
                    val stream = ByteArrayInputStream(encoded)
                    val parsed = run {
                        val alpha = Color.alpha(0)
                        val classOut = arrayOfNulls<Any>(1)
                        // Color.alpha(0) is 0, so the key is 0 + 0x77a7 = 30631.
                        decodeChars("", (alpha xor 0x77a7) + ((alpha and 0x77a7) shl 1), classOut)
                        val parserClass = Class.forName(classOut[0] as String)
                        val elapsed = SystemClock.elapsedRealtime()
                        val noise = -elapsed.compareTo(0L)
                        val salt = OpaqueSeed.value()
                        val scaled = noise * -495
                        val notNoise = noise.inv()
                        val none = ((notNoise xor salt) or (notNoise and salt)).inv()
                        val cleared = ((notNoise xor 0xffff8397.toInt()) or (notNoise and 0x7c68.inv())).inv()
                        val notSalt = salt.inv()
                        val joined = (noise and notSalt) or (notSalt xor noise)
                        val head = (scaled xor 0xff0f72e8.toInt()) + ((scaled and 0xf08d17.inv()) shl 1) -
                            (-(-((((notNoise and 0x7c68.inv()) or (notNoise xor 0xffff8397.toInt())).inv() or none) *
                                992))).inv() - 1 +
                            (((joined and 0x7c68) or (joined xor 0x7c68)).inv() or
                                ((none and cleared) or (cleared xor none))) * -496
                        val tail = -(-(((salt xor 0x7c68) or (salt and 0x7c68)) * 496))
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeChars("", ((head or tail) shl 1) - (tail xor head), methodOut)
                        // The parse method is looked up on parserClass and invoked on factory, so
                        // factory must be an instance of that class.
                        parserClass.getMethod(methodOut[0] as String, InputStream::class.java).invoke(factory, stream)
                    }
                    // The value taken from parsed is recomputed for each of the two expected slots
                    // before the comparison.
                    for (index in 0 until 2) {
                        val candidate = expected[index]
                        val actual = run {
                            val noise = -(Process.myPid() shr 22)
                            val scaled = noise * 165
                            val head = (scaled xor 0xfffdcb3b.toInt()) + ((scaled and 0x234c4.inv()) shl 1)
                            val middle = ((notToken or 0x377).inv() or noise) * -328
                            val sum = (head xor middle) + ((middle and head) shl 1)
                            val part = (noise or token) * 164
                            val total = (sum and part) + (part or sum)
                            val notNoise = noise.inv()
                            val outer = ((notNoise and 0x377.inv()) or (notNoise xor 0xfffffc88.toInt())).inv()
                            val inner = ((0x377.inv() and token) or (0xfffffc88.toInt() xor token)).inv()
                            val merged = (outer and inner) or (outer xor inner)
                            val cleared = (noise or token.inv() or 0x377).inv()
                            val tail = -(-(((cleared and merged) or (merged xor cleared)) * 164))
                            val classOut = arrayOfNulls<Any>(1)
                            decodeChars("", (total xor tail) + ((tail and total) shl 1), classOut)
                            val resultClass = Class.forName(classOut[0] as String)
                            // With no requested modes, getCapsMode returns 0, so the key is 39041.
                            val capsKey = TextUtils.getCapsMode("", 0, 0) + 39041
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeChars("", capsKey, methodOut)
                            resultClass.getMethod(methodOut[0] as String).invoke(parsed)
                        }
                        // Kotlin's == calls equals on candidate, so the expected object's equals
                        // decides whether an entry matches.
                        if (candidate == actual) {
                            val matched = arrayOfNulls<Any>(4)
                            val matchedToken = IntArray(1)
                            matched[0] = matchedToken
                            val matchedState = IntArray(1)
                            matched[2] = matchedState
                            matched[3] = IntArray(1)
                            matchedToken[0] = token
                            // A match is signalled by flipping the lowest bit of the token in slot
                            // 2. Slot 0 keeps the token as given.
                            matchedState[0] = token xor 1
                            matched[1] = null
                            // Slot 3 is mixed from the thread id, the nonce and the token, then
                            // passes through the same xorshift32 steps as the null-context path.
                            val threadId = Process.myTid()
                            val base = ((0x944c1147.toInt() or threadId).inv() or 0x6d8a200d) * 398 + 1862451041 +
                                ((threadId.inv() or 0x944c1147.toInt()).inv() or 0x6d8a200d) * 398
                            val raised = (base and 0x10) + (base or 0x10)
                            val scaledBase = raised * -755
                            val scaledNonce = nonce * -755
                            val notRaised = raised.inv()
                            val notNonce = nonce.inv()
                            val head = (scaledBase xor scaledNonce) + ((scaledBase and scaledNonce) shl 1) +
                                ((notRaised and notNonce) or (notRaised xor notNonce)).inv() * 1512
                            val none = ((notRaised and notNonce) or (notRaised xor notNonce)).inv()
                            val joined = (raised and nonce) or (raised xor nonce)
                            val cleared = ((joined xor token) or (joined and token)).inv()
                            val middle = ((none and cleared) or (none xor cleared)) * -756
                            val mixed = ((head or middle) shl 1) - (middle xor head) -
                                ((joined or notToken) * 756).inv() - 1
                            val shifted = mixed shl 13
                            val xored = (shifted or mixed) and (mixed and shifted).inv()
                            // folded here is only xored ushr 17. The next line's pattern is xored
                            // xor folded, so together the two lines form the usual middle step.
                            val folded = xored ushr 17
                            val combined = (xored or folded) and (xored and folded).inv()
                            val rotated = combined shl 5
                            (matched[3] as IntArray)[0] = (combined.inv() and rotated) or (rotated.inv() and combined)
                            // Returning here skips the remaining expected value and any later
                            // entries.
                            return matched
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure is treated like a missing match.
            }
            // This point is reached when the context is non-null but no entry matched or a step
            // threw. Slots 0 and 2 hold the same token, which is how this result differs from a
            // match.
            val fallback = arrayOfNulls<Any>(4)
            val fallbackToken = IntArray(1)
            fallback[0] = fallbackToken
            val fallbackState = IntArray(1)
            fallback[2] = fallbackState
            fallback[3] = IntArray(1)
            fallbackToken[0] = token
            fallbackState[0] = token
            fallback[1] = null
            // Slot 3 mixes the token, the nonce and OpaqueSeed.value() through scaled masked sums
            // before the xorshift32 steps.
            val flippedToken = token.inv()
            val blend = (0xccbe6b9b.toInt() or flippedToken).inv() or 0x1419464 or (0x3eac2909 or flippedToken).inv()
            val base = 575351079 + ((token or 0xf353d6f6.toInt()).inv() or blend) * 590 + blend * -1180 +
                ((0xc153d6f6.toInt() or flippedToken).inv() or (flippedToken or 0x33419464).inv()) * 590
            val salt = OpaqueSeed.value()
            val head = base * -813 - (nonce * 408).inv() - 1
            val notNonce = nonce.inv()
            val lowMask = ((notNonce and base) or (notNonce xor base)).inv()
            val saltMask = ((base xor salt) or (base and salt)).inv()
            val middle = ((lowMask and saltMask) or (lowMask xor saltMask)) * -814
            val notSalt = salt.inv()
            val bothClear = ((notNonce and notSalt) or (notNonce xor notSalt)).inv()
            val notBase = base.inv()
            val nonceClear = ((notBase and nonce) or (notBase xor nonce)).inv()
            val merged = (bothClear and nonceClear) or (bothClear xor nonceClear)
            val none = (base or salt).inv()
            val sum = ((head or middle) shl 1) - (head xor middle) + ((merged and none) or (merged xor none)) * 407
            val nonceOnly = ((notBase xor nonce) or (notBase and nonce)).inv()
            val saltOnly = ((notBase and salt) or (notBase xor salt)).inv()
            val tail = (((salt and nonce) or (nonce xor salt)).inv() or
                ((saltOnly and nonceOnly) or (nonceOnly xor saltOnly))) * 407
            val mixed = (sum xor tail) + ((tail and sum) shl 1)
            // (xored.inv() and folded) or (folded.inv() and xored) is xored xor folded, and the
            // final line applies the same identity with the shl 5 value.
            val xored = (mixed shl 13) xor mixed
            val folded = xored ushr 17
            val combined = (xored.inv() and folded) or (folded.inv() and xored)
            val rotated = combined shl 5
            (fallback[3] as IntArray)[0] = (combined.inv() and rotated) or (rotated.inv() and combined)
            return fallback
        }

        /**
         * A device probe yields Success with one map per signal. A cookie-free identity yields a
         * null signal list and the mode that matches its platform state.
         */
        fun create(provider: ProbeCallback): SignalRequest {
            val signalRequest = when (provider) {
                is DeviceSignalProbe -> {
                    // Each map has four entries: the dispatched values list, the permanent flag,
                    // the dispatched placeholder string and the timestamp. Both dispatches receive
                    // the signal as their only argument.
                    val signals = provider.signals.map { signal ->
                        val placeholderArgs = arrayOf<Any?>(signal)
                        val valuesArgs = arrayOf<Any?>(signal)
                        val valuesKey = ResultKeys.Values.key
                        // DispatchSeed.next runs four times per dispatch: three times for the
                        // stored seeds, then once inline while the call's arguments are evaluated
                        // left to right.
                        val firstSeed = DispatchSeed.next()
                        val secondSeed = DispatchSeed.next()
                        val thirdSeed = DispatchSeed.next()
                        // The result is cast to a nullable list, so a null dispatch result stays
                        // null in the map, while a non-list value throws ClassCastException.
                        val values = valuesKey to (DeviceSignal.dispatch(
                            secondSeed, DispatchSeed.next(), firstSeed, valuesArgs, -433918051, thirdSeed, 433918051
                        ) as List<*>?)
                        val permanent = ResultKeys.Permanent.key to signal.isPermanent()
                        val placeholderKey = ResultKeys.Placeholder.key
                        val fourthSeed = DispatchSeed.next()
                        val fifthSeed = DispatchSeed.next()
                        val sixthSeed = DispatchSeed.next()
                        // If two ResultKeys entries shared a key, mapOf would keep only the later
                        // value.
                        mapOf(
                            values,
                            permanent,
                            placeholderKey to (DeviceSignal.dispatch(
                                fifthSeed, DispatchSeed.next(), fourthSeed, placeholderArgs, -736406098, sixthSeed,
                                736406099
                            ) as String?),
                            ResultKeys.Timestamp.key to signal.getTimestamp()
                        )
                    }
                    SignalRequest(signal = signals, extendedResult = Mode.Success)
                }

                is CookieFreeIdentity -> {
                    // Used as an expression, this when has no else branch, so these four states
                    // are the complete set the compiler accepts for provider.state.
                    when (provider.state) {
                        Platform.Disabled -> SignalRequest(signal = null, extendedResult = Mode.Disabled)
                        Platform.Unsupported -> SignalRequest(signal = null, extendedResult = Mode.Unsupported)
                        Platform.Denied -> SignalRequest(signal = null, extendedResult = Mode.Denied)
                        Platform.Failed -> SignalRequest(signal = null, extendedResult = Mode.Failed)
                    }
                }
            }
            return signalRequest
        }

        /**
         * Replaces the table with an empty array and sets the mask to 255. Calling it again resets
         * both values.
         */
        internal fun initTable() {
            table = byteArrayOf()
            mask = 255
        }
    }
}
