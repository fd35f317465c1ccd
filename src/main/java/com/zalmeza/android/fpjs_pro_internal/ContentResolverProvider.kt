/*
 * Hands out the context's ContentResolver through a one-argument function type whose Any argument
 * is never read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context

internal class ContentResolverProvider(
    private val context: Context
) : (Any) -> ContentResolver {

    override fun invoke(p1: Any): ContentResolver {
        return context.contentResolver
    }
}
