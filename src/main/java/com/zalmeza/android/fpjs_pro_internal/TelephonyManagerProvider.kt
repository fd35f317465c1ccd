/*
 * Looks up the telephony system service and returns it as a TelephonyManager, or null when the
 * lookup result is missing or another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerProvider(
    private val context: Context
) : (Any) -> TelephonyManager? {

    override fun invoke(p1: Any): TelephonyManager? {
        val telephonyService = context.getSystemService(Context.TELEPHONY_SERVICE)

        // Guards the return so no cast exception can occur.
        if (telephonyService is TelephonyManager) {
            return telephonyService
        }
        return null
    }
}
