/*
 * Turns a device signal probe outcome into an integer-coded component result keyed by
 * ComponentKind. On Success, the value is cast to a StateMarker and mapped to an int by
 * PhaseCodeMapper, with Success mode. On Failure, the code is null and the mode is Unavailable.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class IntComponentResult private constructor(code: Int?, mode: PivotResult.Mode) :
    PivotResult<Int?>(ComponentKinds.ComponentKind.key, code, mode) {

    companion object {
        fun fromState(d: DeviceSignalProbe): IntComponentResult {
            return when (d) {
                is Success -> {
                    val intComponentResult =
                        IntComponentResult(PhaseCodeMapper.mapCode(d.value as StateMarker), PivotResult.Mode.Success)
                    intComponentResult
                }

                is Failure -> {
                    d.value as Throwable
                    IntComponentResult(null, PivotResult.Mode.Unavailable)
                }
            }
        }
    }
}
