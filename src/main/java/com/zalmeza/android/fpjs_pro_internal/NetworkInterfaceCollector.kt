/*
 * Lists the device's network interfaces as name and up-state pairs, running the listing through a
 * static method found by reflection. collectInterfaces wraps listInterfaces in a lambda, resolves
 * the target method through ReflectionCache, building its name with decode when the cache misses,
 * and returns whatever Outcome that method produces. NetworkInterfaceInfo captures each
 * interface's values once, at construction. Companion counters are advanced modulo 128 by nearly
 * every call and are shared across all instances, so their values depend on global call order.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.net.NetworkInterface
import java.util.Collections
import kotlin.jvm.functions.Function0

class NetworkInterfaceCollector {

    fun collectInterfaces(): Outcome<*> {
        // The lambda is not run here. It is passed to the reflected method as its Function0
        // argument, so that method decides when and whether listInterfaces executes.
        val block: () -> List<NetworkInterfaceInfo> = {
            val seed = listerSeed
            listerState = ((seed xor 0x17) + ((seed and 0x17) shl 1)) % 128
            val list = listInterfaces()
            val next = listerState + 109
            listerSeed = next % 128
            if (next % 2 == 0) {
                val unused = 68 / 0
            }
            list
        }
        val result = try {
            // The argument order must match the parameter types given to resolve below: long,
            // Function0, int, Object.
            val args = arrayOfNulls<Any>(4)
            args[3] = null
            args[2] = 1
            args[1] = block
            args[0] = 0L
            // A cache hit skips the name decoding and the resolution entirely.
            var method = ReflectionCache.lookup(-1218204385)
            if (method == null) {
                // combineMeasuredStates ORs its two arguments, so with zeros this is 51.
                val first = View.combineMeasuredStates(0, 0) + 51
                val maxVolume = AudioTrack.getMaxVolume()
                // One minus the sign of the maximum volume: 0 when it is positive, 1 when zero, 2
                // when negative.
                val marker = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                // Any double-tap timeout under 65536 ms shifts to zero, which gives 1077.
                val third = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1077
                val zero: Byte = 0
                val nameHolder = arrayOfNulls<Any>(1)
                // All-zero arguments select the full ten-character name, starting at the default
                // table offset.
                decode(zero.toShort(), zero.toShort(), zero.toShort(), nameHolder)
                method = ReflectionCache.resolve(
                    first, marker, third, -438900356, false, nameHolder[0] as String,
                    arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, Integer.TYPE, Any::class.java)
                )
            }
            (method as Method).invoke(null, *args) as Outcome<*>
        } catch (e: Throwable) {
            // Unwrap the reflective call's exception
            val cause = e.cause
            // Any exception that has a cause is replaced by that cause, not only the reflective
            // wrapper, so callers see the failure type raised inside the invoked method.
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Uses the outer companion's counters, which are separate from the same-named ones in
        // NetworkInterfaceInfo.
        parityState = (paritySeed + 107) % 128
        return result
    }

    private fun listInterfaces(): List<NetworkInterfaceInfo> {
        // The result is a one-time snapshot with null entries dropped, so interfaces that appear
        // later are not seen.
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).filterNotNull()
        val list = ArrayList<NetworkInterfaceInfo>()
        for (networkInterface in interfaces) {
            // Reading isUp can throw, for example SocketException. The error is captured as a
            // failure so that one bad interface does not abort the whole listing.
            val outcome: Outcome<NetworkInterfaceInfo> = try {
                val success = OutcomeSuccess(NetworkInterfaceInfo(networkInterface.name, networkInterface.isUp))
                listerSeed = (listerState + 79) % 128
                success
            } catch (e: Throwable) {
                OutcomeFailure(e)
            }
            // Null as the default lets the check below tell successes from failures; a failure
            // only advances the counter at the end of the loop.
            val info: NetworkInterfaceInfo? = Outcomes.getOrDefault(outcome, null)
            if (info != null) {
                val next = listerSeed + 55
                listerState = next % 128
                if (next % 2 != 0) {
                    list.add(info)
                    throw NullPointerException()
                }
                list.add(info)
                continue
            }
            val state = listerState
            listerSeed = ((state xor 0x4f) + ((state and 0x4f) shl 1)) % 128
        }
        return list
    }

    /**
     * Stores the values read at construction, so later reads never query the system again.
     */
    class NetworkInterfaceInfo(
        private val name: String,
        private val up: Boolean,
    ) {

        val isUp: Boolean
            get() {
                val state = parityState
                val sum = (state xor 0x5f) + ((state and 0x5f) shl 1)
                val reduced = sum % 128
                paritySeed = reduced
                val result: Boolean
                if (sum % 2 == 0) {
                    result = up
                    val unused = 98 / 0
                } else {
                    result = up
                }
                val next = (reduced xor 0x53) + ((reduced and 0x53) shl 1)
                parityState = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }

        fun getName(): String {
            val seed = paritySeed
            // ((a or b) shl 1) - (a xor b) equals a + b, so state is (seed + 9) % 128.
            val state = (((seed or 9) shl 1) - (seed xor 9)) % 128
            parityState = state
            val result = name
            val next = state + 89
            paritySeed = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        companion object {
            @JvmField
            var memoryCallCount = 0

            @JvmField
            var cachedTotalMemory = 0

            private var parityState = 0
            private var paritySeed = 1

            // Refreshes the cached total memory only once every 5533040 calls
            @JvmStatic
            fun sampleTotalMemory(): Int {
                // The count starts at 0, so the very first call reads the runtime; the next
                // refresh comes on call 5533041.
                val count = memoryCallCount
                val remainder = count % 5533040
                memoryCallCount = count + 1
                if (remainder != 0) {
                    return cachedTotalMemory
                }
                // toInt keeps only the low 32 bits of the byte count.
                cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
                return cachedTotalMemory
            }
        }
    }

    companion object {
        /**
         * Filled once by the companion init, before decode can run.
         */
        private var table: ByteArray? = null
        private var tableSeed = 0
        private var parityState = 0
        private var paritySeed = 1
        private var listerState = 0
        private var listerSeed = 1

        init {
            loadTable()
        }

        private fun loadTable() {
            table = byteArrayOf(18, 102, 73, -44, 37, 23, 28, 24, 24, 16, 34, 31, -38)
            tableSeed = 237
        }

        // Decodes the reflective method name from the encoded table
        private fun decode(s: Short, s1: Short, s2: Short, out: Array<Any?>) {
            // With all arguments zero, acc starts at 99, index at 3, and the output has 10 bytes.
            // s and s1 move the starting point, and each unit of s2 shortens the result by three.
            var acc = 99 - s1 * 4
            val bytesTable = table
            var index = 3 - s * 3
            val trim = s2 * 3
            val bytes = ByteArray(10 - trim)
            val last = 9 - trim
            var pos = 0
            if (bytesTable == null) {
                acc = acc + index - 25
            }
            while (true) {
                bytes[pos] = acc.toByte()
                val next = pos + 1
                // index is advanced before each read, so the first delta comes from table[4] and
                // the tenth byte's comes from table[12], the last entry.
                index++
                if (pos == last) {
                    // Masking with 0xff maps each byte to a char in 0..255 instead of
                    // sign-extending negative values.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                val delta = bytesTable!![index]
                pos = next
                // Each byte is the previous value plus the table entry minus 25; toByte wraps any
                // result outside -128..127.
                acc = acc + delta - 25
            }
        }
    }
}
