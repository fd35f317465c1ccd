/*
 * Wraps a process-state probe outcome as a result under the process-uid-status key. Success stores
 * the status that ProcessUidResolver derives from the ProcessState. Failure stores null with mode
 * Unavailable.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class KeyListenerResult private constructor(
    value: Int?,
    info: PivotResult.Mode
) : PivotResult<Int?>(ResultKeys.ProcessUidStatus.key, value, info) {
    companion object Factory {
        fun fromResult(result: ProbeCallback<*, *>): KeyListenerResult {
            return when (result) {
                is Success<*> -> KeyListenerResult(
                    ProcessUidResolver.getStatus(result.value as ProcessState),
                    PivotResult.Mode.Success
                )
                is Failure<*> -> KeyListenerResult(null, PivotResult.Mode.Unavailable)
            }
        }
    }
}
