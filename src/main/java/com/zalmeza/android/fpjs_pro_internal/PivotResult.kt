/*
 * Represents one named collection result as a value plus a status code and turns it into JSON. The
 * value is normalized through JSONObject.wrap at construction, and toJson pairs it with the
 * integer from a ResultCode singleton. A ResultCode can only be one of five nested objects, each
 * bound to a fixed code. sampleUid caches the process uid between periodic refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import org.json.JSONObject

open class PivotResult(
    private val name: String,
    value: Any?,
    private val source: ResultCode
) {

    /**
     * wrap converts collections, arrays and maps to JSON types and returns null for values it
     * can't represent. Those values, and a null input, become JSONObject.NULL, so the value key is
     * always present.
     */
    private val value: Any = JSONObject.wrap(value) ?: JSONObject.NULL

    fun toJson(): JSONObject {
        // Neither pair is ever null, so listOfNotNull always keeps both keys.
        val json = JSONObject(
            listOfNotNull(
                JsonKeys.Code.key to source.getCode(),
                JsonKeys.Value.key to value
            ).toMap()
        )
        val seed = paritySeed
        // Equals (seed + 43) % 128, which is 44 while paritySeed stays 1.
        parityState = (((seed or 0x2b) shl 1) - (seed xor 0x2b)) % 128
        return json
    }

    fun getName(): String {
        // No code here writes paritySeed, so next is always 90 and the else branch is taken.
        val next = paritySeed + 89
        parityState = next % 128
        val result: String
        if (next % 2 != 0) {
            result = name
            val unused = 62 / 0
        } else {
            result = name
        }
        return result
    }

    companion object {
        private var parityState = 0
        private var paritySeed = 1

        @JvmField
        var uidCallCount = 0

        @JvmField
        var cachedUid = 0

        // Refreshes the cached uid only once every 7298771 calls
        @JvmStatic
        fun sampleUid(): Int {
            // The first call reads Process.myUid. Later calls return the cached value until the
            // count reaches the next multiple of 7298771.
            val count = uidCallCount
            val remainder = count % 7298771
            uidCallCount = count + 1
            if (remainder != 0) {
                return cachedUid
            }
            cachedUid = Process.myUid()
            return cachedUid
        }
    }

    /**
     * The private constructor limits instances to the nested objects below: Success 0, Failed -4,
     * Denied -3, Timeout -2 and Unavailable -1.
     */
    abstract class ResultCode private constructor(private val value: Int) {

        fun getCode(): Int {
            val seed = codeSeed
            val next = seed + 81
            codeState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val result = value
            // Uses seed + 51 rather than next, so codeState ends as (codeSeed + 51) % 128.
            codeState = (seed + 51) % 128
            return result
        }

        companion object {
            private var codeState = 0
            private var codeSeed = 1
            private var initState = 0
            private var initSeed = 1

            init {
                val next = initState + 47
                initSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            }
        }

        object Success : ResultCode(0) {
            private var flowSeed = 1
            private var flowState = 0

            init {
                val seed = flowSeed
                // (a and b) + (a or b) equals a + b, so from flowSeed 1 this is 66.
                val sum = (seed and 0x41) + (seed or 0x41)
                flowState = sum % 128
                if (sum % 2 != 0) {
                    val unused = 31 / 0
                }
            }
        }

        object Failed : ResultCode(-4) {
            private var flowState = 0
            private var flowSeed = 1

            init {
                val state = flowState
                // From flowState 0 this sets flowSeed to 67.
                flowSeed = ((state xor 0x43) + ((state and 0x43) shl 1)) % 128
            }
        }

        object Denied : ResultCode(-3) {
            private var flowSeed = 1
            private var flowState = 0

            init {
                val seed = flowSeed
                // Adds 7 to the seed, giving 8 from the initial value.
                flowState = ((seed xor 7) + ((seed and 7) shl 1)) % 128
            }
        }

        object Timeout : ResultCode(-2) {
            private var flowSeed = 1
            private var flowState = 0

            init {
                val seed = flowSeed
                // Equals seed + 27, so flowState becomes 28.
                flowState = (((seed or 0x1b) shl 1) - (seed xor 0x1b)) % 128
            }
        }

        object Unavailable : ResultCode(-1) {
            private var flowSeed = 1
            /**
             * Property initializers run in declaration order, so flowSeed is already 1 here and
             * flowState becomes 52.
             */
            private var flowState = (flowSeed + 51) % 128
        }
    }
}
