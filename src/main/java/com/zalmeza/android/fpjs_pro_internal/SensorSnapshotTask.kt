/*
 * Runs a single sensor snapshot as a Callable. It asks SensorDataCollector.dispatch for a
 * VerificationRequest bound to the owner and returns an empty list unless that request is ready.
 * Otherwise it reads offset, period and limit from three more requests and returns the result of
 * SensorDataCollector.collectSensors for the sensor. The companion's state and key are shared by
 * all instances, are advanced modulo 128 on each call, and the parity of their sum picks one of
 * two branches that make the same dispatch calls. The remaining companion fields are assigned once
 * in its init block.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

class SensorSnapshotTask<V>(private val owner: SensorDataCollector, private val sensor: Sensor) :
    Callable<Any> {
    companion object {
        private var keyOffsetA: Int = 0
        /**
         * Filled by initKeyBytesA during companion initialization and paired with keyOffsetA.
         */
        private var keyBytesA: ByteArray? = null
        private var keyOffsetB: Int = 0
        /**
         * Filled by initKeyBytesB during companion initialization and paired with keyOffsetB.
         */
        private var keyBytesB: ByteArray? = null
        private var stateCounter: Int
        private var stateIndex: Int
        /**
         * state and key are shared by every instance and thread without synchronization; call
         * reads and rewrites them on each run.
         */
        private var state: Int
        private var key: Int
        private var seed: Int
        private var indexTable: IntArray

        private fun initKeyBytesA() {
            val b = byteArrayOf(
                100, -11, 106, -36, -6, 5, -3
            )
            keyOffsetA = 'X'.code
            keyBytesA = b
        }

        private fun initKeyBytesB() {
            val b = byteArrayOf(
                27, 95, 40, 70
            )
            keyOffsetB = '-'.code
            keyBytesB = b
        }

        /**
         * Runs once, when the companion is first used. It fills table B before table A and starts
         * state at 0 and key at 1, so the first call sets state to 66.
         */
        init {
            initKeyBytesB()
            stateCounter = 0
            stateIndex = 1
            initKeyBytesA()
            state = 0
            key = 1
            seed = 1125199002
            indexTable = intArrayOf(
                -118097586,
                61110660,
                -33612964,
                330619691,
                69005241,
                619115593,
                -1188246335,
                -1225825412,
                -82488220,
                347590997,
                -1282308026,
                230961809,
                -1336927707,
                -1373539050,
                -213915708,
                -455293010,
                -269757159,
                -671810525
            )
        }
    }

    override fun call(): Any {
        // key + 65 modulo 128; with key 1 this gives 66, which the ready path then uses.
        state = (key + 65) % 128
        // Each dispatch gets a new one-element owner array, four random ints and the fixed pair
        // 1812983486 and -1812983486; the cast throws ClassCastException on any other result type.
        val thisArray = arrayOf<Any?>(this.owner)
        val checkNoise4 = RandomSource.nextRandomInt()
        val checkNoise2 = RandomSource.nextRandomInt()
        val checkNoise3 = RandomSource.nextRandomInt()
        // isReady is checked here, not isActive as in SensorFilterTask.
        if ((SensorDataCollector.dispatch(
                RandomSource.nextRandomInt(),
                checkNoise2,
                checkNoise3,
                checkNoise4,
                1812983486,
                thisArray,
                -1812983486
            ) as VerificationRequest).isReady()
        ) {
            // The parity of state + 73 picks the branch; for example state 66 gives 139, which is
            // odd, so the else branch returns the collected list directly.
            val i = (state + 73)
            key = i % 128
            return if (i % 2 == 0) {
                val thisArray4 = arrayOfNulls<Any>(1)
                val owner = this.owner
                thisArray4[0] = owner
                val sensor = this.sensor
                val offsetNoise4 = RandomSource.nextRandomInt()
                val offsetNoise2 = RandomSource.nextRandomInt()
                val offsetNoise3 = RandomSource.nextRandomInt()
                // The request's offset becomes the minimum sampling period, its period the
                // maximum, and its limit the call cap; they are fetched in that order.
                val minSamplingPeriod = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    offsetNoise2,
                    offsetNoise3,
                    offsetNoise4,
                    1812983486,
                    thisArray4,
                    -1812983486
                ) as VerificationRequest).getOffset()
                val i7 = arrayOf<Any?>(this.owner)
                val periodNoise4 = RandomSource.nextRandomInt()
                val periodNoise2 = RandomSource.nextRandomInt()
                val periodNoise3 = RandomSource.nextRandomInt()
                val maxSamplingPeriod = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    periodNoise2,
                    periodNoise3,
                    periodNoise4,
                    1812983486,
                    i7,
                    -1812983486
                ) as VerificationRequest).getPeriod()
                val i10 = arrayOf<Any?>(this.owner)
                val limitNoise4 = RandomSource.nextRandomInt()
                val limitNoise2 = RandomSource.nextRandomInt()
                val limitNoise3 = RandomSource.nextRandomInt()
                val maxCallCount = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    limitNoise2,
                    limitNoise3,
                    limitNoise4,
                    1812983486,
                    i10,
                    -1812983486
                ) as VerificationRequest).getLimit()
                // Arguments are passed to collectSensors in the order owner, sensor, minimum
                // period, maximum period and call cap.
                val list = SensorDataCollector.collectSensors(
                    owner,
                    sensor,
                    minSamplingPeriod,
                    maxSamplingPeriod,
                    maxCallCount
                )
                val i13 = 66 / 0
                list
            } else {
                // Same three dispatch reads as the even branch, each with its own owner array; key
                // is not advanced again after collection on this path.
                val thisArray6 = arrayOfNulls<Any>(1)
                val owner = this.owner
                thisArray6[0] = owner
                val sensor = this.sensor
                val offsetNoise4 = RandomSource.nextRandomInt()
                val offsetNoise2 = RandomSource.nextRandomInt()
                val offsetNoise3 = RandomSource.nextRandomInt()
                val minSamplingPeriod1 = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    offsetNoise2,
                    offsetNoise3,
                    offsetNoise4,
                    1812983486,
                    thisArray6,
                    -1812983486
                ) as VerificationRequest).getOffset()
                val i8 = arrayOf<Any?>(this.owner)
                val periodNoise4 = RandomSource.nextRandomInt()
                val periodNoise2 = RandomSource.nextRandomInt()
                val periodNoise3 = RandomSource.nextRandomInt()
                val maxSamplingPeriod1 = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    periodNoise2,
                    periodNoise3,
                    periodNoise4,
                    1812983486,
                    i8,
                    -1812983486
                ) as VerificationRequest).getPeriod()
                val i11 = arrayOf<Any?>(this.owner)
                val limitNoise4 = RandomSource.nextRandomInt()
                val limitNoise2 = RandomSource.nextRandomInt()
                val limitNoise3 = RandomSource.nextRandomInt()
                val maxCallCount1 = (SensorDataCollector.dispatch(
                    RandomSource.nextRandomInt(),
                    limitNoise2,
                    limitNoise3,
                    limitNoise4,
                    1812983486,
                    i11,
                    -1812983486
                ) as VerificationRequest).getLimit()
                // This branch's value is the call's result; no parity check follows it, unlike
                // SensorFilterTask.
                SensorDataCollector.collectSensors(
                    owner,
                    sensor,
                    minSamplingPeriod1,
                    maxSamplingPeriod1,
                    maxCallCount1
                )
            }
        } else {
            // A request that is not ready returns an empty list and advances state, not key, to
            // (key + 89) % 128, so the next call's first step overwrites it.
            val emptyList = kotlin.collections.emptyList<Any>()
            val i4 = (key + 89)
            state = i4 % 128
            return emptyList
        }
    }
}
