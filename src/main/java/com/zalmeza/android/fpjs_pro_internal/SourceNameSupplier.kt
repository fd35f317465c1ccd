/*
 * Wraps a DrmDeviceId as a () -> String supplier; each invoke passes the held instance to
 * DrmDeviceId.getDeviceUniqueId and returns its result.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SourceNameSupplier(private val drmDeviceId: DrmDeviceId) : () -> String {
    override fun invoke(): String {
        val __result = sourceName()
        return __result
    }

    fun sourceName(): String {
        val __result = DrmDeviceId.getDeviceUniqueId(drmDeviceId)
        return __result
    }

}
