/*
 * Turns a list of Outcome values into a PivotResult in Success mode, keyed by
 * ResultKeys.Keys.component5(). The payload holds one Int per outcome, in input order. Because the
 * constructor is private, fromOutcomes is the only way to build one. Failure always maps to 1,
 * while Success maps to 1 or 0 depending on the parity of the shared flowState/flowSeed counters.
 * Any other Outcome value throws NoWhenBranchMatchedException.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.NoWhenBranchMatchedException

internal class FlagList private constructor(list: List<Int>) : PivotResult(
    ResultKeys.Keys.component5(), list, PivotResult.Mode.Success
) {
    companion object {
        private var classState = 0
        private var classSeed = 1
        private var flowState = 0
        private var flowSeed = 1

        init {
            // Runs once, when the companion is first used.
            classSeed = (classState + 125) % 128
        }

        fun fromOutcomes(outcomes: List<Outcome>): FlagList {
            // The list is presized to the input, and an empty input gives a FlagList with an empty
            // payload.
            val outcomeInBits = ArrayList<Int>(outcomes.size)
            val iterator = outcomes.iterator()
            flowSeed = (flowState + 13) % 128
            while (iterator.hasNext()) {
                val step = flowState + 121
                flowSeed = step % 128
                val outcome = iterator.next()
                val isSuccess = outcome == Outcome.Success
                if (step % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                // Success yields a bit that follows the flow counter's parity, Failure always 1
                val bit: Int
                if (isSuccess) {
                    val check = flowSeed + 77
                    flowState = check % 128
                    bit = if (check % 2 != 0) 1 else 0
                } else {
                    if (outcome != Outcome.Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    flowState = (flowSeed + 49) % 128
                    bit = 1
                }
                outcomeInBits.add(bit)
                flowState = (flowSeed + 67) % 128
            }

            val k = FlagList(outcomeInBits)
            flowSeed = (flowState + 123) % 128
            return k
        }
    }
}
