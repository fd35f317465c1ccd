/*
 * Renders one stack trace element as its toString text for trace joining.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StackTraceElementFormatter : (StackTraceElement) -> CharSequence {
    override fun invoke(
        element: StackTraceElement
    ): CharSequence {
        return element.toString()
    }
}
