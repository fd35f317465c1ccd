/*
 * Returns the absolute path of the context's cache directory and ignores the argument it is given.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class CacheDirPathProvider(
    private val context: Context
) : (Any) -> String {

    override fun invoke(p1: Any): String {
        return context.cacheDir.absolutePath
    }
}
