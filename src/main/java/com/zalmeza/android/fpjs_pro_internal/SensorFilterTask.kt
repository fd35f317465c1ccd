/*
 * Runs a single sensor collection as a Callable. It first asks SensorDataCollector.dispatch for a
 * VerificationRequest bound to the owner and returns an empty list unless that request is active.
 * Otherwise it reads shift, span and count from three more requests and passes them with the
 * sensor to SensorDataCollector.collectSensors. The companion also caches Runtime.maxMemory on a
 * call-count cycle. Its state and key ints are shared by every instance, are advanced modulo 128
 * on each call, and their parity chooses between two branches that perform the same dispatch
 * sequence.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

class SensorFilterTask<V>(private val owner: SensorDataCollector, private val sensor: Sensor) :
    Callable<Any> {
    companion object {
        /**
         * Shared by all SensorFilterTask instances and threads without synchronization; each call
         * reads and rewrites both.
         */
        private var state: Int = 0
        private var key: Int = 1

        /**
         * Counts getMax calls; the read happens when the remainder modulo 9547092 is zero, so the
         * first call always reads.
         */
        @JvmField
        var counter: Int = 0

        /**
         * Last value from Runtime.maxMemory narrowed to Int; 0 before the first getMax call.
         */
        @JvmField
        var max: Int = 0

        /** Returns the cached max heap size, re-reading it once every 9547092 calls. */
        @JvmStatic
        fun getMax(): Int {
            val calls = counter
            val remainder = calls % 9547092
            counter = calls + 1
            if (remainder != 0) {
                return max
            }
            max = Runtime.getRuntime().maxMemory().toInt()
            return max
        }
    }

    override fun call(): Any {
        // Equals (key + 71) % 128 by the 2(a or b) - (a xor b) = a + b identity; with the initial
        // key 1, state becomes 72.
        state = ((((key or 71) shl 1) - (key xor 71)) % 128)
        // Every dispatch gets a fresh one-element array holding the owner, four random ints and
        // the fixed pair 1812983486 and -1812983486; the `as` cast throws ClassCastException if
        // the result is not a VerificationRequest.
        val thisArray = arrayOf<Any?>(this.owner)
        val checkNoise4 = RandomSource.nextRandomInt()
        val checkNoise2 = RandomSource.nextRandomInt()
        val checkNoise3 = RandomSource.nextRandomInt()
        if (!(SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                checkNoise2,
                checkNoise3,
                checkNoise4,
                1812983486,
                thisArray,
                -1812983486
            ) as VerificationRequest).isActive()
        ) {
            // An inactive request ends the call early with an empty list, after setting key to
            // (state + 89) % 128.
            val emptyList = kotlin.collections.emptyList<Any>()
            key = ((((state or 89) shl 1) - (state xor 89)) % 128)
            return emptyList
        }
        // The parity of state + 69 selects the branch; for example state 72 gives 141, which is
        // odd, so the else branch runs.
        val i = (state + 69)
        key = i % 128
        val list: List<*>
        if (i % 2 == 0) {
            val thisArray4 = arrayOfNulls<Any>(1)
            val owner = this.owner
            thisArray4[0] = owner
            val thisArray3 = this.sensor
            val shiftNoise4 = RandomSource.nextRandomInt()
            val shiftNoise2 = RandomSource.nextRandomInt()
            val shiftNoise3 = RandomSource.nextRandomInt()
            // Shift, span and count each come from a separate request, fetched in that order
            // before collectSensors is called.
            val maxRampUpTime9 = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                shiftNoise2,
                shiftNoise3,
                shiftNoise4,
                1812983486,
                thisArray4,
                -1812983486
            ) as VerificationRequest).getShift()
            val thisArray5 = arrayOf<Any?>(this.owner)
            val spanNoise4 = RandomSource.nextRandomInt()
            val spanNoise2 = RandomSource.nextRandomInt()
            val spanNoise3 = RandomSource.nextRandomInt()
            val maxDuration = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                spanNoise2,
                spanNoise3,
                spanNoise4,
                1812983486,
                thisArray5,
                -1812983486
            ) as VerificationRequest).getSpan()
            val thisArray6 = arrayOf<Any?>(this.owner)
            val countNoise4 = RandomSource.nextRandomInt()
            val countNoise2 = RandomSource.nextRandomInt()
            val countNoise3 = RandomSource.nextRandomInt()
            val maxCallCount = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                countNoise2,
                countNoise3,
                countNoise4,
                1812983486,
                thisArray6,
                -1812983486
            ) as VerificationRequest).getCount()
            // Arguments go to collectSensors in the fixed order owner, sensor, shift, span and
            // count.
            list = SensorDataCollector.collectSensors(
                owner,
                thisArray3,
                maxRampUpTime9,
                maxDuration,
                maxCallCount
            )
            val i13 = 11 / 0
        } else {
            val thisArray4 = arrayOfNulls<Any>(1)
            val owner = this.owner
            thisArray4[0] = owner
            val thisArray3 = this.sensor
            val shiftNoise4 = RandomSource.nextRandomInt()
            val shiftNoise2 = RandomSource.nextRandomInt()
            val shiftNoise3 = RandomSource.nextRandomInt()
            val maxRampUpTime9 = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                shiftNoise2,
                shiftNoise3,
                shiftNoise4,
                1812983486,
                thisArray4,
                -1812983486
            ) as VerificationRequest).getShift()
            val thisArray5 = arrayOf<Any?>(this.owner)
            val spanNoise4 = RandomSource.nextRandomInt()
            val spanNoise2 = RandomSource.nextRandomInt()
            val spanNoise3 = RandomSource.nextRandomInt()
            val maxDuration = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                spanNoise2,
                spanNoise3,
                spanNoise4,
                1812983486,
                thisArray5,
                -1812983486
            ) as VerificationRequest).getSpan()
            val thisArray6 = arrayOf<Any?>(this.owner)
            val countNoise4 = RandomSource.nextRandomInt()
            val countNoise2 = RandomSource.nextRandomInt()
            val countNoise3 = RandomSource.nextRandomInt()
            val maxCallCount = (SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                countNoise2,
                countNoise3,
                countNoise4,
                1812983486,
                thisArray6,
                -1812983486
            ) as VerificationRequest).getCount()
            list = SensorDataCollector.collectSensors(
                owner,
                thisArray3,
                maxRampUpTime9,
                maxDuration,
                maxCallCount
            )
        }
        // The list is returned only when state + 9 is odd; an even sum throws NullPointerException
        // after collection has already run.
        val i2 = (state + 9)
        key = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return list
    }
}
