/*
 * Reads the Settings.Secure android_id through the given ContentResolver. The read is wrapped in a
 * lambda that is passed to a static helper invoked by reflection. If the helper's result is not a
 * String, an empty string is returned. A Method is first taken from MemberResolver's cache by a
 * numeric key, and resolved with an explicit parameter signature only when none is found. The
 * companion holds a call counter and a cached thread id.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.provider.Settings
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

internal class CookieFreeIdentity(private val resolver: ContentResolver) {
    fun getAndroidId(): String {
        val block: () -> String = { androidId }
        // The safe-call helper is looked up by reflection and called with its default-argument mask 7.
        val raw: Any? = try {
            // These six arguments follow the parameter types given below: a Long, two Booleans,
            // the lambda, the mask and a trailing null receiver slot.
            val args = arrayOf<Any?>(0L, false, false, block, 7, null)
            var method = MemberResolver.getCachedMember(-1143857645)
            if (method == null) {
                method = MemberResolver.resolveMember(
                    (ViewConfiguration.getTapTimeout() shr 16) + 52,
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    1803 - TextUtils.getTrimmedLength(""),
                    -379102608,
                    false,
                    "vD14832N6715",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function0::class.java,
                        Integer.TYPE,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Unwraps the reflective wrapper so callers see the helper's own exception. A
            // Throwable with no cause is rethrown unchanged.
            throw e.cause ?: e
        }
        // The helper returns an unboxed kotlin.Result: the String on success, a failure holder otherwise.
        return raw as? String ?: ""
    }

    private val androidId: String
        get() = Settings.Secure.getString(resolver, "android_id")

    companion object {
        var callCount = 0
        var cachedThreadId = 0

        // The thread id is read again only once every 7609593 calls.
        fun getThreadId(): Int {
            val i = callCount
            callCount = i + 1
            // Count 0 and each multiple of 7609593 refresh the id.
            return if (i % 7609593 == 0) {
                cachedThreadId = android.os.Process.myTid()
                cachedThreadId
            } else {
                cachedThreadId
            }
        }
    }
}
