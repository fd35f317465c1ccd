@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.StatFs
import android.text.TextUtils
import android.view.MotionEvent
import java.lang.reflect.Method

// Members used here but declared elsewhere in the class:
// private fun collectSignals(args: Array<Any?>): Any?
// private fun computeSignals(args: Array<Any?>): Any?
class DeviceStateReader : TimestampSource {
    private val primaryStatFs: StatFs
    private val secondaryStatFs: StatFs

    companion object {
        private val lookupBytes: ByteArray? = null
        private const val lookupOffset = 0
        private val extraBytes: ByteArray? = null
        private var phase = 0
        private var altPhase = 0
        private var stateSeed = 0L

        /**
         * The unchecked cast lets any Throwable, checked ones included, leave without a throws
         * clause. The RuntimeException return type is never produced; it only lets callers write
         * "throw rethrow(...)" so the compiler sees the branch end.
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
            val nA = bitsA.inv()
            val nD = difRot.inv()
            val mix1 = (band.inv() or nA).inv() or (nD or band).inv() or (bitsA or band).inv()
            val combo = nA or band
            val combo2 = nD or combo
            // All of this is Int arithmetic, so products and sums wrap on overflow instead of
            // failing.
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

    override val wallClockTime: Long
        get() {
            try {
                val task = StorageTotalLambda(this)
                // The target method is resolved once and cached; it returns an unboxed Result
                var result: Any? = try {
                    val args = arrayOfNulls<Any>(6)
                    args[5] = null
                    args[4] = 7
                    args[3] = task
                    args[2] = false
                    // This copies args[2], so args[2] must be set first or slot 1 would stay null.
                    args[1] = args[2]
                    args[0] = 0L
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
                    // Method.invoke wraps whatever the target throws, so the cause is rethrown to
                    // surface the original exception. A Throwable with no cause is rethrown as it
                    // is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val fallback: Long = 0L
                // A Failure is not thrown; the getter reports 0 instead, so callers cannot tell a
                // failure from a real zero reading.
                if (result is Result.Failure) {
                    val current = phase
                    // (x xor y) + ((x and y) shl 1) equals x + y, so this is (phase + 19) % 128.
                    // For phase 0, altPhase becomes 19 and phase becomes (19 + 125) % 128 = 16.
                    altPhase = ((current xor 0x13) + ((current and 0x13) shl 1)) % 128
                    phase = (altPhase + 125) % 128
                    result = fallback
                } else {
                    altPhase = (phase + 83) % 128
                }
                // Any non-Failure result must be a Number, or this cast throws.
                val longValue = (result as Number).toLong()
                val current = phase
                // (x and y) + (x or y) equals x + y, so this is (phase + 87) % 128.
                altPhase = ((current and 0x57) + (current or 0x57)) % 128
                return longValue
            } catch (throwable: Throwable) {
                // The outer catch only passes the throwable on unchanged, keeping its original
                // type.
                throw rethrow<Throwable>(throwable)
            }
        }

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
                    // ((x or y) shl 1) - (x xor y) equals x + y, so this is (next + 75) % 128.
                    altPhase = (((next or 0x4b) shl 1) - (next xor 0x4b)) % 128
                    result = fallback
                }
                val longValue = (result as Number).toLong()
                val current = phase
                // This is the same identity, giving phase + 119. With phase 0 the sum is 119 and
                // altPhase is 119.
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
