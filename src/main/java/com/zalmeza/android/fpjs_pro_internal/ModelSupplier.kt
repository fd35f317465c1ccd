/*
 * Exposes Build.MODEL as a no-argument String function, read through model() on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ModelSupplier : () -> String {
    override fun invoke(): String {
        val __result = this.model()
        return __result
    }

    fun model(): String {
        val __result = Build.MODEL
        return __result
    }

}
