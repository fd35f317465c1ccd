/*
 * A sealed base for sources whose evaluate yields a T. A shared counter redraws a cached random
 * Int in 0 until 224186036.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal sealed class ValueSource<T : Any?> {
    abstract fun evaluate(): T

    companion object {
        var callCount = 0
        var cachedRandom = 0

        // A new random value is drawn only once every 9356862 calls.
        fun getRandomValue(): Int {
            val count = callCount
            callCount = count + 1
            // Only count 0 and its multiples draw, and each draw uses a fresh Random.
            return if (count % 9356862 == 0) {
                cachedRandom = Random().nextInt(224186036)
                cachedRandom
            } else {
                cachedRandom
            }
        }
    }
}
