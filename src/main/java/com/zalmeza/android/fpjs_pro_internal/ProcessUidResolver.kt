/*
 * Caches this process's user id from android.os.Process.myUid() and refreshes it on a fixed
 * call-count cycle, and maps an AltStateMarker value to a small integer code. Two private ints,
 * state and status, are mixed with modulo-128 arithmetic on every statusOf and getStatus call, so
 * each call changes what later calls compute. statusOf sets status, delegates to getStatus, then
 * derives state again from whatever status getStatus left behind. All fields are plain statics
 * with no synchronization.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

object ProcessUidResolver {
    @JvmField
    var counter: Int = 0

    @JvmField
    var uid: Int = 0

    private var state: Int = 0
    private var status: Int = 1

    @JvmStatic
    private fun getStatus(y: AltStateMarker): Int {
        val d1 = status
        val i = 1
        // (a xor b) + ((a and b) shl 1) equals a + b, so this is (status + 33) % 128; for example
        // status 1 gives state 34.
        state = ((d1 xor 0x21) + ((d1 and 0x21) shl 1)) % 128
        if (y == AltStateMarker.Zero) {
            val threadId = ThreadIdRunner.getThreadId()
            val i1 = ((0x2fdb538b xor threadId) or (0x2fdb538b and threadId)).inv() or 0x24a030
            val i2 = ((0xfc934f45.toInt() and threadId) or (0xfc934f45.toInt() xor threadId)).inv()
            val i3 = 390179662 + ((i1 and i2) or (i1 xor i2)) * -880
            val i4 = (0x2fdb538b or threadId.inv()).inv()
            val i5 = (i4 and 0x36cb0ba) or (0x36cb0ba xor i4)
            val i6 = (0xd024ac74.toInt() or threadId).inv()
            val i7 = ((i5 and i6) or (i5 xor i6)) * -880
            val threadId2 = ThreadIdRunner.getThreadId()
            val i8 = ((0xb3649135.toInt() and threadId2) or (0xb3649135.toInt() xor threadId2)).inv()
            val i9 = ((i8 and 0x8182c02) or (0x8182c02 xor i8)) * -566
            val i10 = (0x9d1bfdfe.toInt() xor i9) + ((i9 and 0x9d1bfdfe.toInt()) shl 1)
            // Both sides are built from thread ids read at separate moments, so the result is 0
            // when the left sum is at most the right sum and 1 otherwise.
            return if ((i3 and i7) + (i7 or i3) +
                ((threadId and 0xd024ac74.toInt()) or (0xd024ac74.toInt() xor threadId)).inv() * 880 <=
                (i10 xor 0x7b980000) + ((0x7b980000 and i10) shl 1) +
                ((threadId2 and 0xbb7cbd37.toInt()) or (0xbb7cbd37.toInt() xor threadId2)).inv() * 566
            ) 0 else i
        }
        if (y != AltStateMarker.One) {
            if (y == AltStateMarker.Two) {
                val c1 = state
                // (c and 0x41) + (c or 0x41) equals c + 65, so status becomes (state + 65) % 128.
                val i1 = ((c1 and 0x41) + (c1 or 0x41)) % 128
                status = i1
                val i2 = (i1 xor 0x4f) + ((i1 and 0x4f) shl 1)
                state = i2 % 128
                // Two returns 2 only when status + 79 is even; an odd sum throws
                // NullPointerException.
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return 2
            }
            if (y != AltStateMarker.Three) {
                throw NoWhenBranchMatchedException()
            }
            val i1 = state + 79
            status = i1 % 128
            // Three picks by parity of state + 79: for example state 34 gives 113, which is odd,
            // so 3 is returned.
            if (i1 % 2 == 0) {
                return 2
            }
            return 3
        }
        // One only advances the pair, state by 115 and then status by 51, before returning 1.
        state = (status + 115) % 128
        status = (state + 51) % 128
        return 1
    }

    /** Returns the cached process uid, re-reading it once every 8527177 calls. */
    @JvmStatic
    fun getUid(): Int {
        val calls = counter
        val remainder = calls % 8527177
        counter = calls + 1
        // Any call that is not a multiple of 8527177 returns the cached value without a system
        // call; calls 0, 8527177, 17054354 re-read.
        if (remainder != 0) {
            return uid
        }
        uid = Process.myUid()
        return uid
    }

    @JvmStatic
    fun statusOf(y: AltStateMarker): Int {
        val c1 = state
        // (c and 0x33) + (c or 0x33) equals c + 51, so status is seeded from state before
        // getStatus runs.
        status = ((c1 and 0x33) + (c1 or 0x33)) % 128
        val result = getStatus(y)
        val d1 = status
        // 2 * (d or 0x49) - (d xor 0x49) equals d + 73; for example status 10 gives state 83.
        state = (((d1 or 0x49) shl 1) - (d1 xor 0x49)) % 128
        return result
    }
}
