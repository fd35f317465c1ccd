/*
 * Wraps a probe outcome as a nullable string component keyed by ComponentKindAlt. Success passes
 * its value through unchanged with Success mode, while Failure gives a null value and Unavailable
 * mode.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StringComponentResult private constructor(value: String?, mode: PivotResult.Mode) :
    PivotResult<String?>(ComponentKinds.ComponentKindAlt.key, value, mode) {

    companion object {
        fun fromState(d: DeviceSignalProbe): StringComponentResult {
            return when (d) {
                is Success -> {
                    StringComponentResult(d.value as String?, PivotResult.Mode.Success)
                }

                is Failure -> {
                    d.value as Throwable
                    StringComponentResult(null, PivotResult.Mode.Unavailable)
                }
            }
        }
    }
}
