/*
 * Maps each StateMarker to a fixed code from 0 to 6, in an order unlike the marker names. It also
 * keeps a counter-driven cached thread id.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object PhaseCodeMapper {
    fun mapState(x: StateMarker): Int {
        val result = mapCode(x)
        return result
    }

    private fun mapCode(x: StateMarker): Int {
        // The when has no else, so a new StateMarker value will not compile here until it gets a
        // code. For example, FirstState gives 5.
        return when (x) {
            StateMarker.SecondState -> 0
            StateMarker.ThirdState -> 1
            StateMarker.SeventhState -> 2
            StateMarker.SixthState -> 3
            StateMarker.FourthState -> 4
            StateMarker.FirstState -> 5
            StateMarker.FifthState -> 6
        }
    }

    var callCount = 0
    var cachedThreadId = 0

    // The thread id is read again only once every 9207316 calls.
    val threadId: Int
        get() {
            val count = callCount
            callCount = count + 1
            // Counts 0, 9207316, 18414632 and so on re-read the id.
            if (count % 9207316 != 0) {
                return cachedThreadId
            }
            cachedThreadId = android.os.Process.myTid()
            return cachedThreadId
        }
}
