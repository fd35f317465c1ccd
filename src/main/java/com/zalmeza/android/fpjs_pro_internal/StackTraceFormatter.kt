/*
 * Joins a throwable's stack frames into one string, one frame per line; a failed read gives an
 * empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StackTraceFormatter {
    fun formatStackTrace(e: Throwable): String {
        return runCatching { e.stackTrace }
            .toProbe()
            .getOrDefault(null)
            .orEmpty()
            .filterNotNull()
            .joinToString(separator = "\n", transform = StackTraceElementFormatter)
    }
}
