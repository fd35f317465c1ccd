/*
 * Builds one fingerprint item per camera on the device, holding the camera index, a facing name
 * and the orientation in degrees. getItems passes a closure over fetchCameras to a method that is
 * found by reflection and kept in MethodCache. If that method's returned value reads as a failed
 * Result, getItems returns an empty list. Both the camera listing and each facing-name lookup go
 * through dispatch, which picks its branch from integer arguments mixed with cached clock
 * readings.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Camera
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.util.LinkedList
import kotlin.jvm.functions.Function0

internal class CameraInfoProvider : ListSource {
    companion object {

        /**
         * Reads args[0] as an Int camera-facing constant. Values other than back or front give an
         * empty string. An empty array or a non-Int first element throws instead.
         */
        private fun facingName(args: Array<Any?>): Any = when (args[0] as Int) {
            Camera.CameraInfo.CAMERA_FACING_BACK -> "back"
            Camera.CameraInfo.CAMERA_FACING_FRONT -> "front"
            else -> ""
        }

        /**
         * Ignores its args and walks ids from 0 until the reported camera count, so a device with
         * no cameras yields an empty list.
         */
        private fun listCameras(args: Array<Any?>): Any {
            val count = Camera.getNumberOfCameras()
            val out = LinkedList<FingerprintItem>()
            for (cameraId in 0 until count) {
                val info = Camera.CameraInfo()
                // Fills the fresh CameraInfo in place; each id gets its own instance, so no state
                // carries over between cameras.
                Camera.getCameraInfo(cameraId, info)
                // The String cast holds only while dispatch selects facingName for these
                // arguments; the facing value is passed boxed as the single element of args.
                out.add(
                    FingerprintItem(
                        cameraId.toString(),
                        dispatch(
                            RealtimeCache.elapsedRealtimeCached(),
                            1085055341,
                            RealtimeCache.elapsedRealtimeCached(),
                            RealtimeCache.elapsedRealtimeCached(),
                            arrayOf<Any?>(info.facing),
                            -1085055340,
                            RealtimeCache.elapsedRealtimeCached(),
                        ) as String,
                        info.orientation.toString(),
                    ),
                )
            }
            return out
        }

        // Mixes the key values into a selector: 1 yields the facing name, anything else the camera list.
        fun dispatch(
            clock1: Int,
            key: Int,
            clock2: Int,
            clock3: Int,
            args: Array<Any?>,
            check: Int,
            clock4: Int,
        ): Any {
            // All arithmetic is on Int and wraps on overflow, so the selector depends on the exact
            // bits of every argument, including the four clock values.
            val notCheck = check.inv()
            val notKey = key.inv()
            val notClock1 = clock1.inv()
            val termA = (notKey or notClock1).inv() or notCheck
            val termB = (notKey or check or clock1).inv()
            val termC = (clock1 or check).inv() or ((notCheck or notClock1).inv() or notKey)
            val mix = check + key + clock2 + -1422066268 * clock3 + -2108786386 * clock4
            val mixSquared = mix * mix
            val inner = check * 793895740 + 1353643607 + key * 793896262 + termA * -261 + termB * -261 +
                    termC * 261 + clock2 * 793896001 + clock3 * 692483748 + clock4 * -1016611666 +
                    mixSquared * 166461440
            val selector = -1583913924 * check + 967573504 + 322476998 * key + termA * 1194288187 +
                    1194288187 * termB + -1194288187 * termC + 1516765184 * clock2 + -1298137088 * clock3 +
                    1722810368 * clock4 + 518782976 * mixSquared + inner * inner * 1997799424
            return if (selector != 1) listCameras(args) else facingName(args)
        }

        /**
         * The type argument is unused; the unchecked cast checks only that the result is a List,
         * not its element type.
         */
        @Suppress("UNCHECKED_CAST")
        fun fetchCameras(type: CameraInfoProvider): List<FingerprintItem> =
            dispatch(
                RealtimeCache.elapsedRealtimeCached(),
                -1392547259,
                RealtimeCache.elapsedRealtimeCached(),
                RealtimeCache.elapsedRealtimeCached(),
                arrayOf<Any?>(),
                1392547259,
                RealtimeCache.elapsedRealtimeCached(),
            ) as List<FingerprintItem>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<FingerprintItem> {
        // The closure is handed to the reflected method as its Function0 argument, so the camera
        // scan runs only if that method calls it.
        val full = { fetchCameras(this) }
        val result: Any? = try {
            var method = MethodCache.lookup(-1143857645)
            if (method == null) {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                // The parameter types must match the order of the invoke call below: Long, two
                // Booleans, a Function0, an Int and an Object.
                method = MethodCache.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52,
                    (java.lang.Long.signum(elapsedCpuTime) - 1).toChar(),
                    1802 - TextUtils.indexOf("", '0'),
                    -379102608,
                    false,
                    "vD14832N6715",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java,
                    ),
                )
            }
            (method as Method).invoke(null, 0L, false, false, full, 7, null)
        } catch (e: Throwable) {
            // Reflective calls wrap thrown exceptions, so rethrowing the cause surfaces the
            // original error to the caller.
            throw e.cause ?: e
        }

        // The reflected method returns an unboxed Result; wrapping it again exposes its failure state.
        return if (Result.success(result).isFailure) {
            RealtimeCache.elapsedRealtimeCached()
            System.identityHashCode(this)
            emptyList()
        } else {
            // Reached only when the value is not a boxed failure; a non-List value would throw
            // ClassCastException here.
            result as List<FingerprintItem>
        }
    }
}
