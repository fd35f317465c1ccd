package com.zalmeza.android.fingerprint.info_providers

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import com.zalmeza.android.fpjs_pro_internal.GservicesProvider

/** The device's ids: the Google services id and Settings.Secure's ANDROID_ID ("" when unreadable). */
class q_2(private val contentResolver: ContentResolver) {

    /** The Google services id, in hex. */
    fun a(): String = runCatching {
        contentResolver.query(Uri.parse(GservicesProvider.getUri()), null, null, arrayOf("android_id"), null)
            ?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                    java.lang.Long.toHexString(cursor.getString(1).toLong())
                } else null
            }
    }.getOrNull() ?: ""

    /** Settings.Secure's ANDROID_ID. */
    fun b(): String = runCatching {
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }.getOrNull() ?: ""
}
