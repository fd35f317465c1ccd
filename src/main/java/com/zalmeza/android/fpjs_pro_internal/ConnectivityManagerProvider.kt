/*
 * Looks up the connectivity system service and returns it as a ConnectivityManager, or null when
 * the lookup yields something else.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityManagerProvider(private val context: Context) :
    (Any) -> ConnectivityManager? {
    override fun invoke(p1: Any): ConnectivityManager? {
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // This type check also turns a null lookup result into a null return instead of an
        // exception.
        if (systemService is ConnectivityManager) {
            return systemService
        }
        return null
    }
}
