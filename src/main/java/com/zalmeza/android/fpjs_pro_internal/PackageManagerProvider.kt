/*
 * Returns the context's PackageManager through a function type; the Any argument is ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager

internal class PackageManagerProvider(
    private val context: Context
) : (Any) -> PackageManager {

    override fun invoke(p1: Any): PackageManager {
        return context.packageManager
    }
}
