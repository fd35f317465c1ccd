/*
 * Wraps an integer status code as a PivotResult keyed by ComponentTypes.StatusKey, built only
 * through create from a ProbeCallback: a success keeps its value with Mode.Success, and a failure
 * stores null with Mode.Unavailable. The companion also rebuilds names at run time: decodeString
 * steps through byteTable, while decodeInto resolves helpers through MethodCache and then walks
 * keyBytes or shortTable backwards, one character per step. invokeLongMethod calls decodeInto
 * three times to get a java.lang.Long method name, a map key and a Map method name, then passes
 * the converted value to the map returned by TimingCache. All companion counters and tables are
 * shared mutable state with no synchronization.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * The constructor is private, so create is the only way in, and code is null exactly when the
 * probe failed.
 */
class FpjsStatusResult private constructor(
    code: Int?,
    mode: PivotResult.Mode
) : PivotResult<Int>(
    ComponentTypes.StatusKey.value(),
    code, mode
) {

    companion object {
        // 0x94ffc03583d6221d as a signed Long
        private const val MIX = -0x6B003FCA7C29DDE3L

        /**
         * Only init writes classState, from classCounter; create and invokeLongMethod step slotC
         * and slotD, and decodeInto steps slotA and slotB, each taken modulo 128.
         */
        private var classCounter: Int = 0
        private var classState: Int = 1

        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null
        private var tableSeed: Int = 0

        private var slotA: Int = 0
        private var slotB: Int = 1
        private var slotC: Int = 0
        private var slotD: Int = 1
        /**
         * keyA shifts the start position in decodeInto, keyB is passed to the length helper and
         * mixed into the table-derived length, and keyC goes to the first-character helper.
         */
        private var keyA: Int = 1074880662
        private var keyB: Int = -2083118521
        private var keyC: Int = -1856299150
        /**
         * Source bytes for decodeInto's backward walk; each byte is XORed with MIX when it is
         * read.
         */
        private var keyBytes: ByteArray? = byteArrayOf(-80, 42, 23, 13, 52, 54, 22, -76, 95, 83, -76, -7, -9)

        /**
         * Kotlin runs property initializers and init blocks in textual order, so keyBytes and the
         * keys are already set here, and byteTable exists before any decodeString call.
         */
        init {
            initTables()
            classState = (classCounter + 7) % 128
        }

        // Rebuilds a short name from the seed table.
        private fun decodeString(
            bodyIndex: Int,
            tagType: Byte,
            useByteTable: Short
        ): String {
            // tableCursor and accum start from tagType and useByteTable, so the same table yields
            // different output for different arguments.
            var tableCursor = 4 - tagType * 3
            var accum = 111 - useByteTable
            val table = byteTable
            // The result holds bodyIndex * 2 + 1 bytes; with bodyIndex 0 the loop writes one byte
            // and returns before it reads the table.
            val outLength = bodyIndex * 2
            val out = ByteArray(outLength + 1)
            var slot = -1
            if (table == null) {
                accum = tableCursor + -accum
                tableCursor++
            }
            while (true) {
                slot++
                out[slot] = accum.toByte()
                if (slot == outLength) {
                    // ISO_8859_1 maps each byte to the char with the same code from 0 to 255, so
                    // every byte becomes exactly one character.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each following byte is the previous one minus the next table entry, so the
                // output is a running difference over byteTable.
                accum += -table!![tableCursor]
                tableCursor++
            }
        }

        // Decodes a string through the reflected helpers and stores it in out[0].
        private fun decodeInto(
            tagType: Byte,
            referentOwnerIdx: Int,
            includeOwner: Short,
            bodyIndex: Int,
            lenFlags: Int,
            out: Array<Any?>
        ) {
            // The cursor carries position, index, current and previous between this method and the
            // reflected helper, which writes the first character into it.
            val cursorState = CharCursor()
            val sb = StringBuilder()
            val lengthKey = keyB
            // The length comes from a reflected static helper called with lenFlags and keyB; a
            // result of -1 means the length must be derived from keyBytes or shortTable instead.
            var length: Int = try {
                val invokeArgs = arrayOfNulls<Any>(2)
                invokeArgs[1] = lengthKey
                invokeArgs[0] = lenFlags
                // MethodCache.get returns the Method cached under this id; on a miss resolve
                // builds it from the seeds computed below.
                var method = MethodCache.get(572769811)
                if (method == null) {
                    val typeSeed = 100 - AndroidCharacter.getMirror('0').code
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val tag = (58886 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                    val nameSeed = ExpandableListView.getPackedPositionType(0L) + 6886
                    val name = decodeString(0, 0, 0)
                    val types = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                    method = MethodCache.resolve(typeSeed, tag, nameSeed, 1888911984, false, name, types)
                }
                (method as Method).invoke(null, *invokeArgs) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause
                // hands callers the helper's own exception.
                throw e.cause ?: e
            }
            // fromTable records whether the length was derived locally; it also decides later
            // whether the start position gets one extra step.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                val step = slotB + 13
                slotA = step % 128
                var table: ByteArray?
                if (step % 2 != 0) {
                    table = keyBytes
                    21 / 0
                } else {
                    table = keyBytes
                }
                // Each keyBytes value goes through a single-argument reflected helper, and the
                // results are stored as a new array; keyBytes itself is not changed.
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (idx in 0 until size) {
                        val raw = table[idx]
                        decoded[idx] = try {
                            val invokeArgs = arrayOf<Any?>(raw.toInt())
                            var method = MethodCache.get(-1729585796)
                            if (method == null) {
                                val typeSeed = (ViewConfiguration.getWindowTouchSlop() shr 8) + 58
                                val minVolume = AudioTrack.getMinVolume()
                                method = MethodCache.resolve(
                                    typeSeed,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0) + 1540, -899819233, false, "l",
                                    arrayOf<Class<*>>(Integer.TYPE)
                                )
                            }
                            (method as Method).invoke(null, *invokeArgs) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decoded
                }
                // The parity of slotB + 47 chooses between two formulas that both read keyBytes at
                // the position the helper returns for bodyIndex and keyA, and both combine that
                // byte with keyB.
                if (table != null) {
                    val step2 = slotB + 47
                    slotA = step2 % 128
                    val mixed: Int
                    if (step2 % 2 != 0) {
                        val bytes = keyBytes
                        val offsetKey = keyA
                        val position = try {
                            val invokeArgs = arrayOfNulls<Any>(2)
                            invokeArgs[1] = offsetKey
                            invokeArgs[0] = bodyIndex
                            var method = MethodCache.get(572769811)
                            if (method == null) {
                                val elapsed = SystemClock.elapsedRealtimeNanos()
                                val typeSeed = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 51
                                val tag = (View.MeasureSpec.getSize(0) + 58885).toChar()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val nameSeed = 6887 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                val name = decodeString(0, 0, 0)
                                val types = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                                method = MethodCache.resolve(typeSeed, tag, nameSeed, 1888911984, false, name, types)
                            }
                            (method as Method).invoke(null, *invokeArgs) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed = (bytes!![position] % -7710232700957351395L).toInt().toByte().toInt() ushr
                            (keyB.toLong() and MIX).toInt()
                    } else {
                        val bytes = keyBytes
                        val offsetKey = keyA
                        val position = try {
                            val invokeArgs = arrayOfNulls<Any>(2)
                            invokeArgs[1] = offsetKey
                            invokeArgs[0] = bodyIndex
                            var method = MethodCache.get(572769811)
                            if (method == null) {
                                val typeSeed = 52 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val tag = (58885 - View.getDefaultSize(0, 0)).toChar()
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val nameSeed = 6887 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                val name = decodeString(0, 0, 0)
                                val types = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                                method = MethodCache.resolve(typeSeed, tag, nameSeed, 1888911984, false, name, types)
                            }
                            (method as Method).invoke(null, *invokeArgs) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed = (bytes!![position].toLong() xor MIX).toInt().toByte() +
                            (keyB.toLong() xor MIX).toInt()
                    }
                    // Cutting the result to a signed byte limits a table-derived length to
                    // -128..127.
                    length = mixed.toByte().toInt()
                } else {
                    length = ((shortTable!![bodyIndex + (keyA.toLong() xor MIX).toInt()].toLong() xor MIX)
                        .toInt().toShort() + (keyB.toLong() xor MIX).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters; for zero or a negative length out[0]
            // receives an empty string.
            if (length > 0) {
                // Reading runs backwards from here, so start is the last position of the encoded
                // run, moved by keyA's low 32 bits XOR MIX.
                val start = bodyIndex + length - 2 + (keyA.toLong() xor MIX).toInt()
                val extra: Int
                if (fromTable != 0) {
                    slotB = (slotA + 19) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                cursorState.position = start + extra
                val charKey = keyC
                // The helper receives the cursor, referentOwnerIdx, keyC and the builder, sets the
                // cursor's current character and returns the builder, which the next line appends
                // to.
                val appended = try {
                    val invokeArgs = arrayOfNulls<Any>(4)
                    invokeArgs[3] = sb
                    invokeArgs[2] = charKey
                    invokeArgs[1] = referentOwnerIdx
                    invokeArgs[0] = cursorState
                    var method = MethodCache.get(74627481)
                    if (method == null) {
                        val typeSeed = ExpandableListView.getPackedPositionType(0L) + 52
                        val tag = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        val nameSeed = 4725 - TextUtils.indexOf("", '0', 0, 0)
                        val name = decodeString(0, 0, 1)
                        val types = arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                        method = MethodCache.resolve(typeSeed, tag, nameSeed, 1455947258, false, name, types)
                    }
                    (method as Method).invoke(null, *invokeArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(cursorState.current)
                cursorState.previous = cursorState.current
                // This XORed copy is only tested for null: a non-null copy selects keyBytes as the
                // source, while the loop itself reads keyBytes directly.
                var table = keyBytes
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (idx in 0 until size) {
                        decoded[idx] = (table[idx].toLong() xor MIX).toInt().toByte()
                    }
                    table = decoded
                }
                var index: Int
                val useBytes: Int
                if (table != null) {
                    index = 1
                    useBytes = 1
                } else {
                    useBytes = 0
                    index = 1
                }
                // The loop adds length - 1 characters after the first; each one is the previous
                // char plus ((value + includeOwner) XOR tagType), and position moves down by one
                // per step.
                while (true) {
                    cursorState.index = index
                    if (cursorState.index >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        slotA = (slotB + 51) % 128
                        // The byte is cut to a signed byte before includeOwner is added and cut
                        // again, so each step changes the char code by a bounded amount.
                        val value = (keyBytes!![cursorState.position--].toLong() xor MIX).toInt().toByte()
                        cursorState.current =
                            (cursorState.previous.code + ((value + includeOwner).toByte().toInt() xor tagType.toInt())).toChar()
                    } else {
                        val value = (shortTable!![cursorState.position--].toLong() xor MIX).toInt().toShort()
                        cursorState.current =
                            (cursorState.previous.code + ((value + includeOwner).toShort().toInt() xor tagType.toInt())).toChar()
                    }
                    sb.append(cursorState.current)
                    cursorState.previous = cursorState.current
                    index = cursorState.index + 1
                }
            }
            // Callers read the result from out[0] and cast it to String.
            out[0] = sb.toString()
        }

        /**
         * Success and Failure are the only branches, so create always returns a status result and
         * never throws for a failed probe.
         */
        fun create(result: ProbeCallback<Int, Throwable>): FpjsStatusResult {
            slotD = (slotC + 7) % 128
            return when (result) {
                is ProbeSuccess -> FpjsStatusResult(result.value, PivotResult.Mode.Success)
                is ProbeFailure -> {
                    val error = result.error
                    FpjsStatusResult(null, PivotResult.Mode.Unavailable)
                        .also { slotC = (slotD + 115) % 128 }
                }
            }
        }

        private fun initTables() {
            // byteTable must be set before decodeString reads table entries, which is why init
            // calls this first.
            byteTable = byteArrayOf(58, -40, 114, 119)
            tableSeed = 138
        }

        // Converts the combined value through a static Long method and stores it in the shared map.
        fun invokeLongMethod(longValue1: Long, longValue2: Long) {
            slotC = (slotD + 113) % 128
            // The second value fills the high 32 bits: longValue1 = 5 and longValue2 = 1 give
            // 0x1_0000_0005, that is 4294967301; a negative longValue1 also flips those high bits
            // through its sign extension.
            val longValueSum = longValue1 xor (longValue2 shl 32)
            // Reading a static field forces HiddenFieldHolder to be initialized before the
            // decoding below, and the value itself is discarded.
            HiddenFieldHolder::class.java.getField("vD14832N6715").get(null)
            slotC = (slotD + 27) % 128
            // Each argument set is computed from platform calls with fixed results, and the name
            // decoded from them selects a static java.lang.Long method that takes one long.
            val converted = try {
                val invokeArgs = arrayOf<Any?>(longValueSum)
                val tagType = (-1 - ImageFormat.getBitsPerPixel(0)).toByte()
                val ownerIdx = -311246073 + (ViewConfiguration.getWindowTouchSlop() shr 8)
                val shift = (-32 - (KeyEvent.getMaxKeyCode() shr 16)).toShort()
                val bodyIndex = 1010351477 + Color.alpha(0)
                val lenFlags = -91 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val nameOut = arrayOfNulls<Any>(1)
                decodeInto(tagType, ownerIdx, shift, bodyIndex, lenFlags, nameOut)
                val name = nameOut[0] as String
                val declArr = arrayOf<Class<*>>(java.lang.Long.TYPE)
                val method = java.lang.Long::class.java.getMethod(name, *declArr)
                method.isAccessible = true
                method.invoke(null, *invokeArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // INSTANCE is the singleton field of a Kotlin object, and D8871 is called on it to get
            // the map that receives the value.
            val instance = TimingCache::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = TimingCache::class.java.getMethod("D8871")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val keyTagType = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
            val complexValue = TypedValue.complexToFloat(0)
            val keyOwnerIdx = -311246142 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
            val keyShift = (-73 - android.os.Process.getGidForName("")).toShort()
            val keyBodyIndex = 1010351484 + TextUtils.indexOf("", "")
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val keyLenFlags = (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) - 92
            val keyOut = arrayOfNulls<Any>(1)
            // The key is decoded the same way as the method name, only with different arguments.
            decodeInto(keyTagType, keyOwnerIdx, keyShift, keyBodyIndex, keyLenFlags, keyOut)
            val key = keyOut[0] as String
            try {
                val invokeArgs = arrayOfNulls<Any>(2)
                invokeArgs[1] = converted
                invokeArgs[0] = key
                val tagType = View.MeasureSpec.makeMeasureSpec(0, 0).toByte()
                val ownerIdx = -311246079 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val shift = ((ViewConfiguration.getTouchSlop() shr 8) + 27).toShort()
                val bodyIndex = 1010351488 + android.os.Process.getGidForName("")
                val lenFlags = -91 - KeyEvent.keyCodeFromString("")
                val nameOut = arrayOfNulls<Any>(1)
                decodeInto(tagType, ownerIdx, shift, bodyIndex, lenFlags, nameOut)
                val name = nameOut[0] as String
                val types = arrayOf<Class<*>>(Any::class.java, Any::class.java)
                // The method is looked up on the Map interface with two Object parameters, so it
                // works for any Map implementation that TimingCache returns.
                val method = Map::class.java.getMethod(name, *types)
                method.isAccessible = true
                method.invoke(map, *invokeArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

}
