/*
 * Exposes Build.MANUFACTURER as a no-argument String function, usable wherever a () -> String
 * supplier is taken.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ManufacturerSupplier : () -> String {
    override fun invoke(): String {
        val __result = this.manufacturer()
        return __result
    }

    fun manufacturer(): String {
        val __result = Build.MANUFACTURER
        return __result
    }

}
