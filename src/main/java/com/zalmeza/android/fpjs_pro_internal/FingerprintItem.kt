/*
 * Holds three camera description strings (name, type and orientation) and compares them by value.
 * Reading them and rendering text go through the companion's dispatch. dispatch mixes an opcode,
 * an operand and four values from MockLocationDetector.getThreadId into a selector that picks
 * which member to run. The companion's flowState and flowSeed are advanced on every call, stay in
 * 0..127, and their parity decides some branches and results.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FingerprintItem(
    private val cameraName: String,
    private val cameraType: String,
    private val cameraOrientation: String,
) {

    fun getCameraOrientation(): String {
        val step = flowSeed + 41
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return cameraOrientation
    }

    /**
     * The fields are checked in the order name, type, orientation, and each exit advances the
     * counters by its own step.
     */
    override fun equals(other: Any?): Boolean {
        val seed = flowSeed
        val state = (seed + 81) % 128
        flowState = state
        if (this === other) {
            flowSeed = (state + 87) % 128
            return true
        }
        if (other !is FingerprintItem) {
            val step = seed + 17
            flowState = step % 128
            // The result follows the parity of the flow counter
            return step % 2 != 0
        }
        if (cameraName != other.cameraName) {
            flowSeed = (flowState + 77) % 128
            return false
        }
        if (cameraType != other.cameraType) {
            flowSeed = (flowState + 31) % 128
            return false
        }
        if (cameraOrientation != other.cameraOrientation) {
            val step = flowSeed + 49
            val next = step % 128
            flowState = next
            flowSeed = (next + 63) % 128
            // The result follows the parity of the flow counter
            return step % 2 != 0
        }
        flowSeed = (flowState + 81) % 128
        return true
    }

    /**
     * The getThreadId call runs only for its side effects; its result is discarded. The hash folds
     * with 31, so ("a", "b", "c") gives 97 * 31 + 98 = 3105, and 3105 * 31 + 99 = 96354.
     */
    override fun hashCode(): Int {
        MockLocationDetector.getThreadId()
        var hashCode = cameraName.hashCode()
        hashCode = hashCode * 31 + cameraType.hashCode()
        hashCode = hashCode * 31 + cameraOrientation.hashCode()
        val step = flowSeed + 71
        flowState = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return hashCode
    }

    /**
     * The item is passed inside the args array. noiseA and noiseC are each fetched once and then
     * placed, while the other two noise slots call getThreadId again.
     */
    override fun toString(): String {
        val args = arrayOf<Any?>(this)
        val noiseA = MockLocationDetector.getThreadId()
        val noiseC = MockLocationDetector.getThreadId()
        return dispatch(
            169728598,
            noiseA,
            -169728597,
            MockLocationDetector.getThreadId(),
            noiseC,
            MockLocationDetector.getThreadId(),
            args
        ) as String
    }

    companion object {
        private var flowState = 0
        private var flowSeed = 1

        /**
         * Reads args[0] as a FingerprintItem and returns its type, advancing the counters around
         * the read.
         */
        private fun cameraTypeOf(args: Array<Any?>): Any? {
            val item = args[0] as FingerprintItem
            val state = (flowSeed + 75) % 128
            flowState = state
            val value = item.cameraType
            val step = state + 47
            flowSeed = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        // Selects the member from the mixed arguments: 1 describes the item,
        // 2 reads the camera name, anything else reads the camera type.
        @JvmStatic
        fun dispatch(
            opcode: Int,
            noiseA: Int,
            operand: Int,
            noiseB: Int,
            noiseC: Int,
            noiseD: Int,
            args: Array<Any?>
        ): Any? {
            // All arithmetic here is 32-bit Int and wraps on overflow, so which branch runs
            // depends on the exact constants, argument order and overflow behaviour. Changing any
            // of them changes the member that is selected.
            val invKey = opcode.inv()
            val termA = (invKey or noiseA).inv() or (invKey or operand).inv()
            val notNoiseOrKey = noiseA.inv() or opcode
            val termB = (notNoiseOrKey or operand).inv()
            val termC = (noiseA or operand.inv()).inv() or notNoiseOrKey.inv()
            val sum = opcode + operand + noiseC + 243328196 * noiseB + 549715570 * noiseD
            val sumSquared = sum * sum
            val partial = opcode * 1467389705 + 421362043 + operand * 1467387837 + termA * -934 + termB * -934 +
                termC * 934 + noiseC * 1467388771 + noiseB * -1383267380 + noiseD * 1030937622 +
                sumSquared * 484507648
            val selector = -90835549 * opcode + 1264254976 + -1099560353 * operand + termA * 1643121246 +
                1643121246 * termB + -1643121246 * termC + 1552285696 * noiseC + 781713408 * noiseB +
                665583616 * noiseD + 1005256704 * sumSquared + partial * partial * 1164771328
            val result: Any?
            if (selector != 1) {
                if (selector != 2) {
                    result = cameraTypeOf(args)
                } else {
                    val item = args[0] as FingerprintItem
                    val state = flowState
                    flowSeed = (state + 15) % 128
                    result = item.cameraName
                    flowSeed = (state + 87) % 128
                }
            } else {
                result = describe(args)
            }
            return result
        }

        /**
         * When the counter's parity allows, this builds the text in the form
         * CameraInfo(cameraName=…, cameraType=…, cameraOrientation=…).
         */
        private fun describe(args: Array<Any?>): Any? {
            val item = args[0] as FingerprintItem
            val step = flowSeed + 79
            flowState = step % 128
            if (step % 2 == 0) {
                return "CameraInfo(cameraName=${item.cameraName}, cameraType=${item.cameraType}, cameraOrientation=${item.cameraOrientation})"
            }
            throw NullPointerException()
        }
    }
}
