/*
 * Turns any throwable into an UnknownError whose message joins a fixed support notice, the
 * throwable's string form and its formatted stack trace, each ending in a newline.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.UnknownError

internal object ErrorMapper {
    internal fun toUnknownError(throwable: Throwable) : Error {
        val message = "Internal unexpected error occurred. Please contact support.\n" +
                "${throwable.toString()}\n" +
                "${StackTraceFormatter.formatStackTrace(throwable)}\n"
        return UnknownError(message = message)
    }
}
