package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.util.Random
import kotlin.jvm.functions.Function0

/**
 * Every lookup resolves the same cached helper method, and only the supplier passed to it differs.
 */
class DeviceInfoProvider : NamedValues {

    companion object {
        @JvmField
        var __callCount = 0

        @JvmField
        var __cachedValue = 0

        // Draws a new random value only on every 8356912th call and returns the cached one otherwise
        @JvmStatic
        fun nextSeed(): Int {
            // Post-increment means the first call sees 0 and draws. So calls 0 and 8356912 draw a
            // value in 0..484115801, and calls 1 to 8356911 return the cached one.
            var __currentCount = __callCount++
            if (__currentCount % 8356912 == 0) {
                __cachedValue = Random().nextInt(484115802)
            }
            return __cachedValue
        }
    }

    override fun component5(): String {
        // Resolves the helper method reflectively and runs the supplier through it
        val value = try {
            // The cached lookup runs first; resolveMethod runs only on a miss, and component9 uses
            // the same key.
            val method = (ReflectionReducer.cachedMethod(-1143857645)
                ?: ReflectionReducer.resolveMethod(
                    52 - TextUtils.getTrimmedLength(""),
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 1803,
                    -379102608,
                    false,
                    "vD14832N6715",
                    arrayOf(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                    ),
                )) as Method
            // The receiver is null, so the helper is static. The supplier fills the Function0 slot
            // of the parameter list above.
            method.invoke(null, 0L, false, false, ModelSupplier, 7, null)
        } catch (e: Throwable) {
            // Method.invoke wraps the helper's exceptions in InvocationTargetException, and
            // rethrowing the cause surfaces the original one.
            throw e.cause ?: e
        }
        // A failed result holds no String and falls back to an empty value
        return value as? String ?: ""
    }

    override fun component9(): String {
        // Resolves the helper method reflectively and runs the supplier through it
        val value = try {
            val method = (ReflectionReducer.cachedMethod(-1143857645)
                ?: ReflectionReducer.resolveMethod(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 52,
                    Color.red(0).toChar(),
                    1803 - Drawable.resolveOpacity(0, 0),
                    -379102608,
                    false,
                    "vD14832N6715",
                    arrayOf(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                    ),
                )) as Method
            method.invoke(null, 0L, false, false, ManufacturerSupplier, 7, null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A failed result holds no String and falls back to an empty value
        return value as? String ?: ""
    }
}
