/*
 * Turns a ProbeCallback outcome into a PivotResult under ResultKeys.catalog. A ResultHolder2
 * passes its map through with Success mode, and a UnitHolder gives null data with Unavailable
 * mode.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class MapSourceResult private constructor(data: Map<String, String?>?, mode: PivotResult.Mode) :
    PivotResult(ResultKeys.catalog, data, mode) {
    companion object {
        private var classSeed: Int = 1
        private var classIndex: Int = (classSeed + 81) % 128
        private var err: Int = 0
        private var step: Int = 1

        fun fromResult(result: ProbeCallback): MapSourceResult {
            val current = err
            // The xor plus the shifted and-term equals current + 0x35, kept in 0..127. It does not
            // affect the returned result.
            step = ((current xor 0x35) + ((current and 0x35) shl 1)) % 128
            // With no else branch, this when compiles only because these two subtypes cover every
            // ProbeCallback.
            return when (result) {
                is ResultHolder2 -> MapSourceResult(result.value, PivotResult.Mode.Success)
                is UnitHolder -> {
                    val unavail = PivotResult.Mode.Unavailable
                    run unavail_block@{
                        err = (step + 97) % 128
                        return@unavail_block MapSourceResult(null, unavail)
                    }
                }
            }
        }
    }

}
