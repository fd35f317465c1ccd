package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random

class DataStateSupplier internal constructor(private val owner: TelephonyInfoProvider) : () -> StateMarker {

    // Maps TelephonyManager.getDataState() to a marker.
    fun readDataState(): StateMarker {
        flowCounterB = (flowCounterA + 79) % 128
        val args = arrayOf<Any?>(owner)
        val firstKey = KeySource.next()
        val secondKey = KeySource.next()
        val thirdKey = KeySource.next()
        return when ((TelephonyInfoProvider.dispatch(args, secondKey, KeySource.next(), firstKey, -1588400053, thirdKey, 1588400054) as TelephonyManager).dataState) {
            -1 -> StateMarker.Unknown
            0 -> StateMarker.Disconnected
            1 -> StateMarker.Connecting
            2 -> StateMarker.Connected
            3 -> {
                val marker = StateMarker.Suspended
                flowCounterA = (flowCounterB + 101) % 128
                marker
            }
            4 -> {
                val marker = StateMarker.Disconnecting
                val counter = flowCounterA
                val step = (counter xor 0x4b) + ((counter and 0x4b) shl 1)
                flowCounterB = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                marker
            }
            5 -> {
                val marker = StateMarker.HandoverInProgress
                val counter = flowCounterB
                val step = (counter and 0x1b) + (counter or 0x1b)
                flowCounterA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                marker
            }
            else -> throw Exception()
        }
    }

    override fun invoke(): StateMarker {
        flowCounterA = (flowCounterB + 25) % 128
        val marker = readDataState()
        val counter = flowCounterA
        val step = (counter xor 0x59) + ((counter and 0x59) shl 1)
        flowCounterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return marker
    }

    companion object {
        private var keyAndroid18: ByteArray? = null
        private var keyMask = 0
        private var saltAndroid26: ByteArray? = null
        private var saltSeed = 0
        private var decodeCounter = 0
        private var decodeBase = 0
        private var flowCounterA = 0
        private var flowCounterB = 0
        private var charTable: CharArray? = null
        private var charSeed = '\u0000'

        init {
            saltSeed = 0
            initSaltBytes()
            decodeCounter = 0
            decodeBase = 1
            initKeyBytes()
            flowCounterA = 0
            flowCounterB = 1
            charTable = CharArray(0)
            charSeed = '\u0f39'
        }

        @JvmStatic
        private fun initKeyBytes() {
            keyAndroid18 = ByteArray(0)
            keyMask = 79
        }

        @JvmStatic
        private fun initSaltBytes() {
            saltAndroid26 = ByteArray(0)
            saltSeed = 9
        }

        // Rebuilds a name from the running sums of saltAndroid26.
        @JvmStatic
        private fun decodeSalted(seed: Byte, start: Short, lengthKey: Short): String {
            var position = start + 4
            var current = seed * 2 + 67
            val salt = saltAndroid26
            val count = lengthKey * 3
            val bytes = ByteArray(1 - count)
            val last = 0 - count
            var index: Int
            if (salt == null) {
                current = last + current
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current += salt!![position]
                index = next
            }
        }

        // Rebuilds a name from the running differences of keyAndroid18.
        @JvmStatic
        private fun decodeKeyed(lengthKey: Short, seed: Short, start: Short, out: Array<Any?>) {
            var current = 99 - seed * 2
            var position = start + 4
            val key = keyAndroid18
            val count = lengthKey * 2
            val bytes = ByteArray(4 - count)
            val last = 3 - count
            var index = -1
            if (key == null) {
                current = current + -last + 6
            }
            while (true) {
                index++
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                current = current + -key!![position] + 6
            }
        }

        // Decodes text with a digraph cipher over charTable, then removes the XOR mask.
        @JvmStatic
        private fun decodeCipher(length: Int, text: String?, shift: Byte, out: Array<Any?>) {
            val parity = decodeBase + 57
            decodeCounter = parity % 128
            val source: CharArray?
            if (parity % 2 != 0) {
                73 / 0
                source = text?.toCharArray()
            } else {
                source = text?.toCharArray()
            }
            val state = PairCipherState()
            var table = charTable
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                var index = 0
                while (index < size) {
                    val branch = decodeBase + 119
                    decodeCounter = branch % 128
                    if (branch % 2 != 0) {
                        val entry = table[index]
                        val converted = try {
                            var method: Any? = MethodCache.find(1083735746)
                            if (method == null) {
                                val realtime = SystemClock.elapsedRealtime()
                                val keyIndex = realtime.compareTo(0L) + 51
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                val keyChar = (nanos.compareTo(0L) + 8064).toChar()
                                val nanosAgain = SystemClock.elapsedRealtimeNanos()
                                val keyOffset = nanosAgain.compareTo(0L) + 3216
                                val nameSeed = (saltSeed or 0x10).toByte()
                                val nameStart: Byte = -1
                                method = MethodCache.load(
                                    keyIndex, keyChar, keyOffset, 304954017, false,
                                    decodeSalted(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort()),
                                    arrayOf<Class<*>>(Int::class.java),
                                )
                            }
                            (method as Method).invoke(null, entry.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = converted
                        continue
                    }
                    val entry = table[index]
                    val converted = try {
                        var method: Any? = MethodCache.find(1083735746)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val keyIndex = 52 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val keyChar = (8065 - Color.green(0)).toChar()
                            val keyOffset = Color.blue(0) + 3217
                            val nameSeed = (saltSeed or 0x10).toByte()
                            val nameStart: Byte = -1
                            method = MethodCache.load(
                                keyIndex, keyChar, keyOffset, 304954017, false,
                                decodeSalted(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort()),
                                arrayOf<Class<*>>(Int::class.java),
                            )
                        }
                        (method as Method).invoke(null, entry.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = converted
                    index++
                }
                table = mapped
            }
            val seedChar = charSeed
            val gridSize = try {
                var method: Any? = MethodCache.find(1083735746)
                if (method == null) {
                    val keyIndex = 52 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val keyChar = (8065 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val keyOffset = 3217 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val nameSeed = (saltSeed or 0x10).toByte()
                    val nameStart: Byte = -1
                    method = MethodCache.load(
                        keyIndex, keyChar, keyOffset, 304954017, false,
                        decodeSalted(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort()),
                        arrayOf<Class<*>>(Int::class.java),
                    )
                }
                (method as Method).invoke(null, seedChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val output = CharArray(length)
            val limit: Int
            if (length % 2 != 0) {
                val branch = decodeBase + 13
                decodeCounter = branch % 128
                if (branch % 2 != 0) {
                    limit = length + 77
                    output[limit] = (source!![limit].code / shift).toChar()
                } else {
                    limit = length - 1
                    output[limit] = (source!![limit].code - shift).toChar()
                }
            } else {
                limit = length
            }
            if (limit > 1) {
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= limit) {
                        break
                    }
                    decodeCounter = (decodeBase + 75) % 128
                    val first = source!![position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    if (first == second) {
                        output[position] = (first.code - shift).toChar()
                        position++
                        output[position] = (second.code - shift).toChar()
                    } else {
                        val pairColumn = try {
                            val args = arrayOf<Any?>(
                                state, state, gridSize.code, state, state, gridSize.code, state,
                                state, gridSize.code, state, state, gridSize.code, state,
                            )
                            var method: Any? = MethodCache.find(1087197054)
                            if (method == null) {
                                val keyIndex = 51 - TextUtils.lastIndexOf("", '0', 0)
                                val complexValue = TypedValue.complexToFloat(0)
                                val keyChar = (47645 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toChar()
                                val keyOffset = 5214 - (android.os.Process.myPid() shr 22)
                                val nameSeed = (saltSeed or 0x12).toByte()
                                val nameStart: Byte = -1
                                val methodName = decodeSalted(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort())
                                val intType = Int::class.java
                                method = MethodCache.load(
                                    keyIndex, keyChar, keyOffset, 309857053, false, methodName,
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                        intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                        Any::class.java, intType, Any::class.java,
                                    ),
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (pairColumn == secondColumn) {
                            val wrappedIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, gridSize.code, gridSize.code, state, state,
                                    gridSize.code, gridSize.code, state, gridSize.code, state,
                                )
                                var method: Any? = MethodCache.find(1764120300)
                                if (method == null) {
                                    val nanos = SystemClock.elapsedRealtimeNanos()
                                    val keyIndex = nanos.compareTo(0L) + 51
                                    val keyChar = (android.os.Process.myTid() shr 22).toChar()
                                    val keyOffset = (ViewConfiguration.getTouchSlop() shr 8) + 5576
                                    val nameSeed: Byte = 0
                                    val nameStart = (nameSeed - 1).toByte()
                                    val methodName = decodeSalted(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort())
                                    val intType = Int::class.java
                                    method = MethodCache.load(
                                        keyIndex, keyChar, keyOffset, 999494287, false, methodName,
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                            Any::class.java, intType, intType, Any::class.java, intType,
                                            Any::class.java,
                                        ),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * gridSize.code + state.secondColumn
                            val target = state.position
                            output[target] = table!![wrappedIndex]
                            output[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                val column = (state.firstColumn + gridSize.code - 1) % gridSize.code
                                state.firstColumn = column
                                val otherColumn = (secondColumn + gridSize.code - 1) % gridSize.code
                                state.secondColumn = otherColumn
                                val target = state.position
                                output[target] = table!![firstRow * gridSize.code + column]
                                output[target + 1] = table[secondRow * gridSize.code + otherColumn]
                            } else {
                                val secondIndex = secondRow * gridSize.code + state.firstColumn
                                val target = state.position
                                output[target] = table!![firstRow * gridSize.code + secondColumn]
                                output[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            out[0] = String(output)
        }

        // Result layout: [0] the given value, [1] a line read from a file or null,
        // [2] the value, altered when a check fires, [3] a mixed checksum.
        @JvmStatic
        fun resolveState(value: Int, seed: Int): Array<Any?> {
            val entryCounter = flowCounterA
            flowCounterB = (((entryCounter or 0x3b) shl 1) - (entryCounter xor 0x3b)) % 128
            var probeResult: Array<Any?>? = null
            var probeFired = false
            try {
                val firstLength = 18 - (ViewConfiguration.getPressedStateDuration() shr 16).inv()
                val lastIndex = TextUtils.lastIndexOf("", '0', 0)
                val scaled = lastIndex * 70
                val base = (scaled xor 0xfffffef0.toInt()) + ((scaled and 0x10f.inv()) shl 1)
                val invertedIndex = lastIndex.inv()
                val widened = invertedIndex or 0xfffffffb.toInt()
                val maskA = ((widened xor value) or (widened and value)).inv()
                val maskB = ((lastIndex xor 4) or (lastIndex and 4) or value).inv()
                val termA = -(-(((maskA xor maskB) or (maskB and maskA)) * 69))
                val maskC = ((invertedIndex xor 4) or (invertedIndex and 4)).inv()
                val maskD = ((invertedIndex and value) or (invertedIndex xor value)).inv()
                val combined = (maskC and maskD) or (maskC xor maskD)
                val maskE = (value or 4).inv()
                val methodNames = arrayOfNulls<String>(2)
                val firstName = arrayOfNulls<Any?>(1)
                decodeCipher(
                    firstLength, "",
                    ((base and termA) + (termA or base) + ((combined and maskE) or (combined xor maskE)) * -69 -
                        (-(-(((4.inv() and lastIndex) or (0xfffffffb.toInt() xor lastIndex)).inv() * 69))).inv() - 1).toByte(),
                    firstName,
                )
                methodNames[0] = firstName[0] as String
                val keyDelay = ViewConfiguration.getKeyRepeatDelay() shr 16
                val providerValue = SeedProvider.next()
                val scaledDelay = keyDelay * 165
                val biased = (scaledDelay and 0xb75.inv()) + (scaledDelay or 0xfffff48a.toInt())
                val invertedProvider = providerValue.inv()
                val providerMask = (invertedProvider or 0x12).inv()
                val delayTerm = ((providerMask and keyDelay) or (keyDelay xor providerMask)) * -328
                val partial = (biased xor delayTerm) + ((biased and delayTerm) shl 1) + (keyDelay or providerValue) * 164
                val invertedDelay = keyDelay.inv()
                val delayMask = ((invertedDelay and 0x12.inv()) or (invertedDelay xor 0xffffffed.toInt())).inv()
                val providerMaskB = ((providerValue and 0x12.inv()) or (0xffffffed.toInt() xor providerValue)).inv()
                val maskUnion = (providerMaskB and delayMask) or (delayMask xor providerMaskB)
                val mixedBits = keyDelay or invertedProvider
                val mixedMask = ((mixedBits and 0x12) or (mixedBits xor 0x12)).inv()
                val correction = ((mixedMask and maskUnion) or (maskUnion xor mixedMask)) * 164
                val secondShift = (TextUtils.indexOf("", "", 0, 0) + 5).toByte()
                val secondName = arrayOfNulls<Any?>(1)
                decodeCipher(((partial or correction) shl 1) - (correction xor partial), "", secondShift, secondName)
                methodNames[1] = secondName[0] as String
                for (index in 0 until 2) {
                    val name = methodNames[index]
                    val classLength = Drawable.resolveOpacity(0, 0) + 16
                    val classShift = (47 - (-View.MeasureSpec.makeMeasureSpec(0, 0)).inv()).toByte()
                    val className = arrayOfNulls<Any?>(1)
                    decodeCipher(classLength, "", classShift, className)
                    val probeClass = Class.forName(className[0] as String)
                    if (probeClass.getMethod(name).invoke(probeClass) as Boolean) {
                        probeFired = true
                        break
                    }
                }
                if (!probeFired) {
                    val built = arrayOfNulls<Any?>(4)
                    val original = IntArray(1)
                    built[0] = original
                    val adjusted = IntArray(1)
                    built[2] = adjusted
                    built[3] = IntArray(1)
                    original[0] = value
                    adjusted[0] = value
                    built[1] = null
                    val uid = android.os.Process.myUid()
                    val invertedUid = uid.inv()
                    val uidMask = (0x18e35aec or invertedUid).inv()
                    val uidTerm = -562375723 + (0x41082001 or uidMask) * -712 +
                        ((uid or 0x59eb7aed).inv() or (invertedUid or 0xbef7dffe.toInt()).inv()) * -712 +
                        (0xa6f59d7e.toInt() or uidMask) * 712
                    val weighted = uidTerm * 217 + seed * -215
                    val valueTerm = -(-((uidTerm or value).inv() * 216))
                    val invertedSeed = seed.inv()
                    val seedUnion = (invertedSeed and uidTerm) or (uidTerm xor invertedSeed)
                    val invertedValue = value.inv()
                    val sum = ((weighted or valueTerm) shl 1) - (weighted xor valueTerm) +
                        ((seedUnion and invertedValue) or (seedUnion xor invertedValue)) * -216
                    val invertedValueB = value.inv()
                    val valueMask = ((invertedValueB and uidTerm) or (invertedValueB xor uidTerm)).inv()
                    val seedTerm = -(-(((valueMask and seed) or (seed xor valueMask)) * 216))
                    val total = ((sum or seedTerm) shl 1) - (seedTerm xor sum)
                    val shifted = (total shl 13) xor total
                    val high = shifted ushr 17
                    val folded = (shifted.inv() and high) or (high.inv() and shifted)
                    val low = folded shl 5
                    (built[3] as IntArray)[0] = (folded.inv() and low) or (low.inv() and folded)
                    probeResult = built
                }
            } catch (e: Exception) {
                // a failing check falls through to the fallback result below
            }
            if (probeResult != null) {
                SeedProvider.next()
            } else if (probeFired) {
                val counter = flowCounterA
                flowCounterB = ((counter xor 0x73) + ((counter and 0x73) shl 1)) % 128
                val flipped = (value and 1).inv() and (value or 1)
                try {
                    val built = arrayOfNulls<Any?>(4)
                    val original = IntArray(1)
                    built[0] = original
                    val adjusted = IntArray(1)
                    built[2] = adjusted
                    val checksum = IntArray(1)
                    built[3] = checksum
                    original[0] = value
                    adjusted[0] = flipped
                    built[1] = null
                    val invertedValue = value.inv()
                    val valueTerm = 621794648 + ((0xd54bc19c.toInt() or invertedValue).inv() or 0x47397f0a) * -602 +
                        ((0xd54bc19c.toInt() or value).inv() or 0x2303e02 or (0x6fbd7f6b or invertedValue).inv()) * -301 +
                        (invertedValue or 0x47397f0a).inv() * 301
                    val total = seed - (((valueTerm or 0x10) shl 1) - (valueTerm xor 0x10)).inv() - 1
                    val shifted = total xor (total shl 13)
                    val high = shifted ushr 17
                    val folded = (shifted.inv() and high) or (high.inv() and shifted)
                    checksum[0] = folded xor (folded shl 5)
                    probeResult = built
                } catch (e: Exception) {
                    // falls through to the fallback result below
                }
            }
            val firstResult: Array<Any?>
            if (probeResult != null) {
                firstResult = probeResult
            } else {
                val invertedValue = value.inv()
                val built = arrayOfNulls<Any?>(4)
                val original = IntArray(1)
                built[0] = original
                val adjusted = IntArray(1)
                built[2] = adjusted
                val checksum = IntArray(1)
                built[3] = checksum
                original[0] = value
                adjusted[0] = (value and 2.inv()) or (invertedValue and 2)
                built[1] = null
                val valueTerm = 774663852 + ((value or 0x1f9b141a).inv() or 0xa02442a4.toInt()) * 305 +
                    ((0x1f9b141a or invertedValue).inv() or 0xadad56ac.toInt()) * 305
                val biased = -(-((valueTerm and 0x10) + (valueTerm or 0x10)))
                val total = (seed and biased) + (biased or seed)
                val shifted = total shl 13
                val mixedBits = (shifted or total) and (total and shifted).inv()
                val high = mixedBits ushr 17
                val folded = (mixedBits.inv() and high) or (high.inv() and mixedBits)
                val low = folded shl 5
                checksum[0] = (folded or low) and (folded and low).inv()
                firstResult = built
            }
            if (value != (firstResult[2] as IntArray)[0]) {
                val counter = flowCounterB
                val step = (counter and 0x65) + (counter or 0x65)
                flowCounterA = step % 128
                if (step % 2 != 0) {
                    5 / 0
                }
                return firstResult
            }
            val probe = try {
                var method: Any? = MethodCache.find(1966788839)
                if (method == null) {
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val keyIndex = cpuTime.compareTo(0L) + 51
                    val keyChar = ((android.os.Process.myTid() shr 22) + 3284).toChar()
                    val keyOffset = ExpandableListView.getPackedPositionType(0L) + 6627
                    val nameSize: Byte = 0
                    val nameSeed: Byte = nameSize
                    val methodName = arrayOfNulls<Any?>(1)
                    decodeKeyed(nameSize.toShort(), nameSeed.toShort(), (nameSeed - 1).toByte().toShort(), methodName)
                    method = MethodCache.load(
                        keyIndex, keyChar, keyOffset, 663721092, false, methodName[0] as String,
                        arrayOf<Class<*>>(),
                    )
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant: Long = -1185507452
            val factor: Long = 672
            val wideValue: Long = value.toLong()
            val allBits: Long = -1
            val invertedWide = wideValue xor allBits
            val invertedProbe = probe xor allBits
            val blended = 673 * constant + -1343 * probe + (probe or ((constant or wideValue) xor allBits)) * factor +
                -672 * ((((constant xor allBits) or invertedWide) xor allBits) or ((wideValue or probe) xor allBits)) +
                factor * (((invertedProbe or constant) xor allBits) or ((invertedProbe or invertedWide) xor allBits)) +
                1975213532
            val realtime = SystemClock.elapsedRealtime().toInt()
            val invertedRealtime = realtime.inv()
            val highMask = (blended shr 32).toInt() and (
                -1921717046 + ((0xb4e75599.toInt() or invertedRealtime).inv() or 0xa0c30011.toInt()) * 220 +
                    ((invertedRealtime or 0xa4e34099.toInt()).inv() or 0xb0c71511.toInt()) * -440 +
                    (realtime or 0xb4e75599.toInt()) * 220
                )
            val complement = value.inv()
            val lowMask = blended.toInt() and (
                1091174838 +
                    ((0x53de3fa9 or complement).inv() or (0xfffdd7df.toInt() or value).inv() or (0xadeffe76.toInt() or value).inv()) * 765 +
                    ((0x53dc1789 or complement).inv() or 0xac21c056.toInt()) * 1530 +
                    ((0x53dc1789 or value).inv() or (0xadeffe76.toInt() or complement).inv()) * 765
                )
            val secondResult: Array<Any?>
            if (((lowMask and highMask) or (highMask xor lowMask)) == 1) {
                SeedProvider.next()
                val built = arrayOfNulls<Any?>(4)
                val original = IntArray(1)
                built[0] = original
                val adjusted = IntArray(1)
                built[2] = adjusted
                built[3] = IntArray(1)
                original[0] = value
                adjusted[0] = (value and 0xa.inv()) or (complement and 0xa)
                built[1] = null
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                val invertedCpu = cpuTime.inv()
                val cpuTerm = -837284160 +
                    ((invertedCpu or 0x36652b50).inv() or 0xc01244a2.toInt() or (0xcdfffdef.toInt() or cpuTime).inv()) * 717 +
                    ((cpuTime or 0x36652b50).inv() or ((invertedCpu or 0xcdfffdef.toInt()).inv() or 0xc01244a2.toInt())) * 717
                val invertedTerm = cpuTerm.inv()
                val termMask = (invertedTerm and 0x10.inv()) or (0xffffffef.toInt() xor invertedTerm)
                val maskA = ((termMask and complement) or (termMask xor complement)).inv()
                val termBits = (cpuTerm xor 0x10) or (cpuTerm and 0x10)
                val maskB = ((termBits and value) or (termBits xor value)).inv()
                val maskC = ((0xffffffef.toInt() xor cpuTerm) or (0x10.inv() and cpuTerm)).inv()
                val maskD = ((0xffffffef.toInt() xor value) or (0x10.inv() and value)).inv()
                val maskE = ((value xor 0x10) or (value and 0x10)).inv()
                val adjustedTerm = 4367 - (-(-(cpuTerm * -271))).inv() + ((maskA and maskB) or (maskA xor maskB)) * -272 -
                    (((maskC and maskD) or (maskC xor maskD)) * -272).inv() - 1 -
                    (-(-(((maskE and cpuTerm) or (cpuTerm xor maskE)) * 272))).inv() - 1
                val providerValue = SeedProvider.next()
                val weighted = adjustedTerm * 367 - (-(-(seed * 367))).inv() - 1 + (adjustedTerm or seed) * -366
                val invertedSeed = seed.inv()
                val seedMask = ((invertedSeed and providerValue) or (invertedSeed xor providerValue)).inv()
                val seedTerm = -(-(((seedMask and adjustedTerm) or (adjustedTerm xor seedMask)) * -366))
                val sum = ((weighted or seedTerm) shl 1) - (seedTerm xor weighted)
                val invertedAdjusted = adjustedTerm.inv()
                val invertedSeedB = seed.inv()
                val extraTerm = -(-(
                    (((adjustedTerm and invertedSeedB) or (invertedSeedB xor adjustedTerm) or providerValue).inv() or
                        ((invertedAdjusted and seed) or (invertedAdjusted xor seed)).inv()) * 366
                    ))
                val total = (sum and extraTerm) + (extraTerm or sum)
                val shifted = (total shl 13) xor total
                val high = shifted ushr 17
                val folded = (shifted or high) and (shifted and high).inv()
                val low = folded shl 5
                (built[3] as IntArray)[0] = (folded.inv() and low) or (low.inv() and folded)
                secondResult = built
            } else {
                val built = arrayOfNulls<Any?>(4)
                val original = IntArray(1)
                built[0] = original
                val adjusted = IntArray(1)
                built[2] = adjusted
                built[3] = IntArray(1)
                original[0] = value
                adjusted[0] = value
                built[1] = null
                val invertedMemory = Runtime.getRuntime().freeMemory().toInt().inv()
                val memoryTerm = 1791160633 + (0x6dbbff37 or invertedMemory).inv() * 52 +
                    ((0xcb9be37 or invertedMemory).inv() or ((0x9acc00c9.toInt() or invertedMemory).inv() or 0x61024100)) * -52 +
                    ((invertedMemory or 0xf34641c8.toInt()).inv() or 0x8880001) * 52
                val providerValue = SeedProvider.next()
                val scaledTerm = memoryTerm * 421
                val unionTerm = (memoryTerm or providerValue).inv() * 420
                val partial = (scaledTerm xor unionTerm) + ((scaledTerm and unionTerm) shl 1)
                val fullTerm = -(-((memoryTerm.inv() or memoryTerm) * -420))
                val sum = ((partial or fullTerm) shl 1) - (fullTerm xor partial)
                val invertedProvider = providerValue.inv()
                val providerTerm = -(-(((invertedProvider and memoryTerm) or (invertedProvider xor memoryTerm)).inv() * 420))
                val total = seed + ((sum xor providerTerm) + ((providerTerm and sum) shl 1))
                val shifted = total xor (total shl 13)
                val high = shifted ushr 17
                val folded = (shifted or high) and (shifted and high).inv()
                val low = folded shl 5
                (built[3] as IntArray)[0] = (folded.inv() and low) or (low.inv() and folded)
                secondResult = built
            }
            if (value != (secondResult[2] as IntArray)[0]) {
                val counter = flowCounterA
                val stepA = ((counter or 0x75) shl 1) - (counter xor 0x75)
                flowCounterB = stepA % 128
                if (stepA % 2 == 0) {
                    throw NullPointerException()
                }
                val stepB = (counter xor 0x23) + ((counter and 0x23) shl 1)
                flowCounterB = stepB % 128
                if (stepB % 2 == 0) {
                    throw NullPointerException()
                }
                return secondResult
            }
            var firstLine: String? = null
            var keepFirstLine = false
            var failAfterClose = false
            try {
                val nanos = SystemClock.elapsedRealtimeNanos()
                val nanosSign = nanos.compareTo(0L)
                val base = nanosSign * -563 + 22035
                val invertedSign = nanosSign.inv()
                val signMask = (0xffffffd8.toInt() or complement).inv() or invertedSign
                val valueMask = ((value xor 0x27) or (value and 0x27)).inv()
                val maskTerm = -(-(((signMask and valueMask) or (signMask xor valueMask)) * -564))
                val partial = (base xor maskTerm) + ((base and maskTerm) shl 1) -
                    ((invertedSign or 0x27 or value).inv() * 1128).inv() - 1
                val invertedValue = value.inv()
                val signValueMask = ((invertedSign and invertedValue) or (invertedSign xor invertedValue)).inv()
                val signBits = (nanosSign or 0x27).inv()
                val correction = ((signBits and signValueMask) or (signValueMask xor signBits)) * 564
                val pathLength = (partial and correction) + (correction or partial)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val frictionSign = -(if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val providerValue = SeedProvider.next()
                val frictionTerm = frictionSign * 860 - 18018 -
                    (((frictionSign xor providerValue) or (frictionSign and providerValue)) * -859).inv() - 1
                val frictionMaskA = (providerValue.inv() or frictionSign).inv()
                val widened = frictionSign.inv() or 0xffffffea.toInt()
                val frictionMaskB = ((widened xor providerValue) or (widened and providerValue)).inv()
                val unionTerm = ((frictionMaskA xor frictionMaskB) or (frictionMaskA and frictionMaskB)) * 859
                val sum = (frictionTerm xor unionTerm) + ((frictionTerm and unionTerm) shl 1)
                val invertedProvider = providerValue.inv()
                val frictionMaskC = ((0x15.inv() and invertedProvider) or (0xffffffea.toInt() xor invertedProvider)).inv()
                val frictionMaskD = ((0x15.inv() and frictionSign) or (0xffffffea.toInt() xor frictionSign)).inv()
                val extra = -(-(((frictionMaskD and frictionMaskC) or (frictionMaskC xor frictionMaskD)) * 859))
                val path = arrayOfNulls<Any?>(1)
                decodeCipher(pathLength, "", ((sum xor extra) + ((extra and sum) shl 1)).toByte(), path)
                val file = File(path[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val matches = try {
                        val line = bufferedReader.readLine()
                        firstLine = line
                        val pressed = ViewConfiguration.getPressedStateDuration() shr 16
                        val pressedScaled = pressed * -375
                        val pressedBase = (pressedScaled xor 0xfffffb9b.toInt()) + ((pressedScaled and 0x464.inv()) shl 1)
                        val invertedPressed = pressed.inv()
                        val pressedMask = (invertedPressed or 0xfffffffc.toInt()).inv()
                        val pressedTerm = ((pressedMask and value) or (value xor pressedMask) or
                            ((pressed xor 3) or (pressed and 3)).inv()) * 376
                        val pressedSum = ((pressedBase or pressedTerm) shl 1) - (pressedBase xor pressedTerm)
                        val pressedValueTerm = (((invertedValue and pressed) or (invertedValue xor pressed)).inv() or
                            (pressed or 3).inv()) * -376
                        val pressedCombined = (pressedSum and pressedValueTerm) + (pressedValueTerm or pressedSum)
                        val pressedFinal = -(-((((invertedPressed xor value) or (invertedPressed and value)).inv() or 3) * 376))
                        val red = Color.red(0)
                        val expected = arrayOfNulls<Any?>(1)
                        decodeCipher(
                            ((pressedCombined or pressedFinal) shl 1) - (pressedFinal xor pressedCombined), "",
                            ((red and 0x59) + (red or 0x59)).toByte(), expected,
                        )
                        line!! == expected[0] as String
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    if (matches) {
                        reader.close()
                        bufferedReader.close()
                        val counter = flowCounterB
                        flowCounterA = ((counter and 0x17) + (counter or 0x17)) % 128
                    } else {
                        val counter = flowCounterB
                        val step = (counter xor 5) + ((counter and 5) shl 1)
                        flowCounterA = step % 128
                        val parity = step % 2
                        reader.close()
                        bufferedReader.close()
                        if (parity == 0) {
                            keepFirstLine = true
                        } else {
                            failAfterClose = true
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable or failing file leaves no line
            }
            if (failAfterClose) {
                throw NullPointerException()
            }
            if (!keepFirstLine) {
                firstLine = null
            }
            var secondMatches = false
            try {
                val packedChild = ExpandableListView.getPackedPositionChild(0L)
                val childScaled = packedChild * -520
                val invertedChild = packedChild.inv()
                val childBits = (invertedChild xor 0x20) or (invertedChild and 0x20)
                val childBase = (childScaled xor 0x4140) + ((childScaled and 0x4140) shl 1) +
                    ((childBits and value) or (childBits xor value)).inv() * 521
                val childMask = (packedChild and 0x20.inv()) or (0xffffffdf.toInt() xor packedChild)
                val maskTerm = childMask.inv() * -1042
                val partial = (childBase and maskTerm) + (childBase or maskTerm)
                val invertedMask = childMask.inv()
                val childUnion = (invertedChild and complement) or (invertedChild xor complement)
                val unionMask = ((childUnion and 0x20) or (childUnion xor 0x20)).inv()
                val correction = ((invertedMask and unionMask) or (invertedMask xor unionMask)) * 521
                val pathLength = (partial xor correction) + ((correction and partial) shl 1)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val groupSign = packedGroup.compareTo(0L)
                val groupScaled = groupSign * 881
                val groupBase = (groupScaled xor 0x63cd) + ((groupScaled and 0x63cd) shl 1)
                val invertedGroup = groupSign.inv()
                val groupTerm = -(-(
                    (((invertedGroup xor value) or (invertedGroup and value)).inv() or
                        (invertedGroup or 0xffffffe2.toInt()).inv() or
                        ((0xffffffe2.toInt() xor value) or (0x1d.inv() and value)).inv()) * -880
                    ))
                val groupSum = (groupBase and groupTerm) + (groupTerm or groupBase)
                val invertedValue = value.inv()
                val groupMask = ((invertedValue and invertedGroup) or (invertedGroup xor invertedValue)).inv()
                val groupBits = (groupMask and 0x1d) or (groupMask xor 0x1d)
                val groupUnion = (groupSign and value) or (groupSign xor value)
                val invertedUnion = groupUnion.inv()
                val unionTerm = ((groupBits and invertedUnion) or (groupBits xor invertedUnion)) * -880
                val total = (groupSum and unionTerm) + (unionTerm or groupSum)
                val extra = -(-(groupUnion.inv() * 880))
                val path = arrayOfNulls<Any?>(1)
                decodeCipher(pathLength, "", ((total xor extra) + ((extra and total) shl 1)).toByte(), path)
                val file = File(path[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val fling = -(ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val flingScaled = fling * 595
                        val flingBase = (flingScaled xor 0xfffffb5d.toInt()) + ((flingScaled and 0x4a2.inv()) shl 1)
                        val flingTerm = -(-(((fling.inv() or 1).inv() or ((complement xor 1) or (complement and 1)).inv()) * -1188))
                        val flingSum = (flingBase and flingTerm) + (flingTerm or flingBase)
                        val flingMaskA = (fling.inv() or 1).inv() or ((0xfffffffe.toInt() xor value) or (1.inv() and value)).inv()
                        val flingMaskB = ((complement xor fling) or (complement and fling)).inv()
                        val flingUnion = ((flingMaskA xor flingMaskB) or (flingMaskA and flingMaskB)) * 594
                        val flingMaskC = (0xfffffffe.toInt() or complement).inv() or
                            ((0xfffffffe.toInt() xor fling) or (1.inv() and fling)).inv()
                        val flingMaskD = (fling or complement).inv()
                        val doubleTapShift = (12 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
                        val expected = arrayOfNulls<Any?>(1)
                        decodeCipher(
                            ((flingSum or flingUnion) shl 1) - (flingUnion xor flingSum) -
                                (((flingMaskD and flingMaskC) or (flingMaskC xor flingMaskD)) * 594).inv() - 1,
                            "", doubleTapShift, expected,
                        )
                        secondMatches = line!! == expected[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    flowCounterB = (flowCounterA - -19) % 128
                }
            } catch (e: Exception) {
                secondMatches = false
            }
            if (secondMatches) {
                var thirdMatches = false
                try {
                    val axis = -MotionEvent.axisFromString("")
                    val axisScaled = axis * 450
                    val invertedAxis = axis.inv()
                    val axisMask = ((invertedAxis and 0x23) or (invertedAxis xor 0x23)).inv()
                    val axisBits = (0xffffffdc.toInt() xor axis) or (0x23.inv() and axis)
                    val valueMask = ((axisBits and value) or (axisBits xor value)).inv()
                    val invertedAxisB = axis.inv()
                    val axisLow = (invertedAxisB or 0x23).inv()
                    val complementBits = (0x23.inv() and complement) or (0xffffffdc.toInt() xor complement)
                    val complementMask = ((axis and complementBits) or (complementBits xor axis)).inv()
                    val metaShift = (67 - KeyEvent.getModifierMetaStateMask().toByte().toInt().inv()).toByte()
                    val path = arrayOfNulls<Any?>(1)
                    decodeCipher(
                        (axisScaled xor 0xffffc2c0.toInt()) + ((axisScaled and 0x3d3f.inv()) shl 1) +
                            ((axisMask and valueMask) or (axisMask xor valueMask)) * 449 -
                            (((invertedAxisB xor 0x23) or (invertedAxisB and 0x23)).inv() * -1347).inv() - 1 -
                            (-(-(((complementMask and axisLow) or (axisLow xor complementMask)) * 449))).inv() - 1,
                        "", metaShift, path,
                    )
                    val file = File(path[0] as String)
                    if ((if (!file.canRead()) 42 else 34) != 42) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val maxKey = -(KeyEvent.getMaxKeyCode() shr 16)
                            val providerValue = SeedProvider.next()
                            val keyScaled = maxKey * 569
                            val keyBase = (keyScaled and 0x239) + (keyScaled or 0x239)
                            val invertedKey = maxKey.inv()
                            val keyMaskA = ((invertedKey and 1.inv()) or (invertedKey xor 0xfffffffe.toInt())).inv()
                            val invertedKeyB = maxKey.inv()
                            val invertedProvider = providerValue.inv()
                            val keyMaskB = ((invertedKeyB xor invertedProvider) or (invertedKeyB and invertedProvider)).inv()
                            val keyUnion = (keyMaskA xor keyMaskB) or (keyMaskA and keyMaskB)
                            val invertedProviderB = providerValue.inv()
                            val providerMask = ((0xfffffffe.toInt() xor invertedProviderB) or (1.inv() and invertedProviderB)).inv()
                            val keyUnionTerm = -(-(((keyUnion xor providerMask) or (providerMask and keyUnion)) * -1136))
                            val keyMaskC = ((invertedKeyB xor providerValue) or (invertedKeyB and providerValue)).inv()
                            val providerLow = ((0xfffffffe.toInt() xor providerValue) or (1.inv() and providerValue)).inv()
                            val lowUnion = (keyMaskC xor providerLow) or (keyMaskC and providerLow)
                            val keyBits = (invertedProviderB xor maxKey) or (invertedProviderB and maxKey)
                            val keyBitsMask = ((keyBits xor 1) or (keyBits and 1)).inv()
                            val keySum = (keyBase and keyUnionTerm) + (keyUnionTerm or keyBase) +
                                ((lowUnion xor keyBitsMask) or (lowUnion and keyBitsMask)) * -568
                            val keyMaskD = ((invertedProvider and maxKey) or (invertedProvider xor maxKey)).inv()
                            val providerBit = ((invertedProviderB xor 1) or (invertedProviderB and 1)).inv()
                            val bitUnion = (keyMaskD and providerBit) or (keyMaskD xor providerBit)
                            val keyBitsB = (invertedKeyB xor 0xfffffffe.toInt()) or (1.inv() and invertedKeyB)
                            val keyMaskE = ((keyBitsB and providerValue) or (keyBitsB xor providerValue)).inv()
                            val keyTerm = -(-(((bitUnion and keyMaskE) or (bitUnion xor keyMaskE)) * 568))
                            val gravity = Gravity.getAbsoluteGravity(0, 0)
                            val gravityScaled = gravity * 866
                            val gravityBase = (gravityScaled xor 0xffffd780.toInt()) + ((gravityScaled and 0x287f.inv()) shl 1)
                            val gravityMask = (gravity.inv() or complement).inv()
                            val gravityTerm = ((gravityMask and 0xc.inv()) or (0xfffffff3.toInt() xor gravityMask)) * -865
                            val gravitySum = (gravityBase and gravityTerm) + (gravityTerm or gravityBase) -
                                (-(-(((gravity xor value) or (gravity and value)).inv() * 865))).inv() - 1
                            val gravityComplementMask = ((0xc.inv() and complement) or (0xfffffff3.toInt() xor complement)).inv()
                            val gravityComplement = ((gravity and complement) or (complement xor gravity)).inv()
                            val gravityExtra = -(-(((gravityComplement and gravityComplementMask) or
                                (gravityComplementMask xor gravityComplement)) * 865))
                            val expected = arrayOfNulls<Any?>(1)
                            decodeCipher(
                                (keySum and keyTerm) + (keyTerm or keySum), "",
                                ((gravitySum and gravityExtra) + (gravityExtra or gravitySum)).toByte(), expected,
                            )
                            thirdMatches = line!! == expected[0] as String
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                        val counter = flowCounterB
                        flowCounterA = ((counter and 0x37) + (counter or 0x37)) % 128
                    }
                } catch (e: Exception) {
                    thirdMatches = false
                }
                if ((if (thirdMatches) 91 else 92) == 91 && (if (firstLine != null) 44 else 4) != 4) {
                    flowCounterB = (flowCounterA + 71) % 128
                    val built = arrayOfNulls<Any?>(4)
                    val original = IntArray(1)
                    built[0] = original
                    val adjusted = IntArray(1)
                    built[2] = adjusted
                    built[3] = IntArray(1)
                    original[0] = value
                    adjusted[0] = (value and 0x14).inv() and (value or 0x14)
                    built[1] = firstLine
                    val random = Random().nextInt(1362780875)
                    val invertedRandom = random.inv()
                    val randomTerm = -1029799469 +
                        ((0xc193a1ac.toInt() or random).inv() or (0x3fed5f5b or invertedRandom).inv()) * -406 +
                        (0xf393ffbe.toInt() or invertedRandom).inv() * -406 +
                        ((random or 0xcc7ea0e5.toInt()).inv() or (0x3e6c5e53 or invertedRandom).inv()) * 406
                    val scaled = -(-(randomTerm * -520))
                    val base = (0x20a0 xor scaled) + ((scaled and 0x20a0) shl 1)
                    val complementMask = (complement or randomTerm).inv()
                    val maskTerm = -(-(((complementMask and 0x10) or (complementMask xor 0x10)) * -1042))
                    val partial = (base and maskTerm) + (maskTerm or base)
                    val valueTerm = -(-(((randomTerm xor value) or (randomTerm and value)) * 521))
                    val sum = (partial xor valueTerm) + ((valueTerm and partial) shl 1)
                    val invertedTerm = randomTerm.inv()
                    val termMask = ((invertedTerm and 0x10.inv()) or (0xffffffef.toInt() xor invertedTerm)).inv() or
                        ((value and 0x10.inv()) or (0xffffffef.toInt() xor value)).inv()
                    val complementBits = (complement xor 0x10) or (complement and 0x10)
                    val bitsMask = ((complementBits and randomTerm) or (complementBits xor randomTerm)).inv()
                    val correction = ((termMask and bitsMask) or (termMask xor bitsMask)) * 521
                    val total = (sum and correction) + (correction or sum)
                    val seeded = (seed and total) + (total or seed)
                    val shifted = seeded xor (seeded shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (built[3] as IntArray)[0] = folded xor (folded shl 5)
                    return built
                }
            }
            val built = arrayOfNulls<Any?>(4)
            val original = IntArray(1)
            built[0] = original
            val adjusted = IntArray(1)
            built[2] = adjusted
            built[3] = IntArray(1)
            original[0] = value
            adjusted[0] = value
            built[1] = null
            val uptime = SystemClock.elapsedRealtime().toInt()
            val invertedUptime = uptime.inv()
            val uptimeTerm = -(-(
                -934432171 + (uptime or 0xaf12a8a).inv() * 216 + (0x9bf36f9e.toInt() or invertedUptime) * -216 +
                    ((invertedUptime or 0xaf12a8a).inv() or 0x66fc92e3) * 216
                ))
            val total = (seed and uptimeTerm) + (uptimeTerm or seed)
            val shifted = total shl 13
            val mixedBits = (shifted and total.inv()) or (shifted.inv() and total)
            val folded = mixedBits xor (mixedBits ushr 17)
            val low = folded shl 5
            (built[3] as IntArray)[0] = (folded.inv() and low) or (low.inv() and folded)
            return built
        }
    }
}
