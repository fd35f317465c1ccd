/*
 * Builds a LocationSnapshot from the last-known locations supplied by locationSource and, when
 * allowed, one fresh location fetched through a static method resolved by reflection within
 * timeoutMillis. resolveResult is the entry point. It tries requestLocation first and, if that
 * yields null, calls reflectLocation with whatever time is left. It records the start and end of
 * the attempt as a TimeWindow. Any Throwable is captured in a Result and converted through
 * ResultMapper, so callers receive a ResultHolder2 instead of an exception.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import java.lang.reflect.Method

internal class LocationProvider2(
    private val dataSource: LocationProvider,
    private val locationSource: LocationListSource,
    private val useCache: Boolean,
    private val timeoutMillis: Long
) {
    fun resolveResult(): ResultHolder2 {
        val result: Result<ValueWrapper<LocationSnapshot>> = try {
            val lastKnownLocations: List<Location> = locationSource.getLocations()
            // A fresh fetch happens only when the list holds at least one location and useCache is
            // true. Otherwise location is null and the window is empty.
            val dataWrapper: LocationSnapshot = if (lastKnownLocations.isEmpty() || !useCache) {
                LocationSnapshot(
                    location = null,
                    useCache = useCache,
                    locations = lastKnownLocations,
                    timeoutMillis = timeoutMillis,
                    statusWindow = TimeWindow.empty()
                )
            } else {
                // Taken before the first request so the window spans both attempts and the retry
                // budget can be derived from it.
                val startTime = System.currentTimeMillis()
                val currentLocation: Location? = requestLocation(timeoutMillis)
                if (currentLocation != null) {
                    LocationSnapshot(
                        location = currentLocation,
                        useCache = useCache,
                        locations = lastKnownLocations,
                        timeoutMillis = timeoutMillis,
                        statusWindow = TimeWindow(startTime, System.currentTimeMillis())
                    )
                } else {
                    // Retry with whatever is left of the timeout.
                    val remaining = timeoutMillis + startTime - System.currentTimeMillis()
                    // Example: with timeoutMillis 5000 and a first attempt that returned null
                    // after 3200 ms, remaining is 1800. If the first attempt used 5000 ms or more,
                    // the second call is skipped.
                    val refreshedLocation = if (remaining > 0) {
                        reflectLocation(remaining)
                    } else {
                        null
                    }
                    LocationSnapshot(
                        location = refreshedLocation,
                        useCache = useCache,
                        locations = lastKnownLocations,
                        timeoutMillis = timeoutMillis,
                        statusWindow = TimeWindow(startTime, System.currentTimeMillis())
                    )
                }
            }
            Result.success(ValueWrapper(dataWrapper))
        } catch (e: Throwable) {
            // Errors unwrapped and rethrown by the two fetch helpers also end up here as a failed
            // Result.
            Result.failure(e)
        }
        return ResultMapper.toHolder(ResultMapper.fromResult(result))
    }

    /**
     * Wraps the timeout in a TimedLocationLambda callback, calls the reflected static method, and
     * reads the location out of the returned holder, falling back to null.
     */
    private fun requestLocation(timeoutMillis: Long): Location? {
        val callback = TimedLocationLambda(this, timeoutMillis)

        val result: ResultHolder2 = try {
            // The argument order must match the parameter types in the lookup below: Long,
            // Boolean, Boolean, Function1, Int, Any.
            val args: Array<Any?> = arrayOf<Any?>(timeoutMillis, false, false, callback, 6, null)
            // The target method is looked up reflectively and cached.
            val method: Method = (ReflectionCache.cached(874323074) ?: ReflectionCache.load(
                51,
                '\u0000',
                1077,
                1722308833,
                false,
                decodeString(0, 0, 0),
                *arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    Int::class.javaPrimitiveType as Class<*>,
                    Any::class.java
                )
            )) as Method
            // A null receiver means the reflected method is invoked as a static method.
            method.invoke(null as Any?, *args) as ResultHolder2
        } catch (error: Throwable) {
            // Reflective invocation wraps exceptions thrown by the target, so the cause is
            // rethrown to surface the underlying error.
            val cause: Throwable? = error.cause
            if (cause != null) {
                throw cause
            } else {
                throw error
            }
        }
        val location: Location? = ResultUtils.getOrDefault(result, null)
        return location
    }

    /**
     * Same call as requestLocation, but the callback is a LocationLambda that does not carry the
     * timeout. The timeout is passed only as the first argument.
     */
    private fun reflectLocation(timeoutMillis: Long): Location? {
        val callback = LocationLambda(this)

        val result: ResultHolder2 = try {
            val args: Array<Any?> = arrayOf<Any?>(timeoutMillis, false, false, callback, 6, null)
            // The target method is looked up reflectively and cached.
            val method: Method = (ReflectionCache.cached(874323074) ?: ReflectionCache.load(
                51,
                '\u0000',
                1077,
                1722308833,
                false,
                decodeString(0, 0, 0),
                *arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    Int::class.javaPrimitiveType as Class<*>,
                    Any::class.java
                )
            )) as Method
            method.invoke(null as Any?, *args) as ResultHolder2
        } catch (error: Throwable) {
            val cause: Throwable? = error.cause
            if (cause != null) {
                throw cause
            } else {
                throw error
            }
        }
        val location: Location? = ResultUtils.getOrDefault(result, null)
        return location
    }

    companion object {
        private val encodedBytes: ByteArray =
            byteArrayOf(14, -58, 119, -50, -35, -21, -26, -22, -22, -14, -32, -29, 36)

        // Rebuilds an obfuscated string from encodedBytes.
        private fun decodeString(seed: Byte, lengthOffset: Int, startOffset: Int): String {
            // Each output byte is the previous value minus the next source byte minus 23,
            // truncated to a byte. The output length is 10 minus twice lengthOffset.
            var value: Int = seed * 4 + 99
            var index: Int = 4 - startOffset * 3
            val source: ByteArray = encodedBytes
            val out = ByteArray(10 - lengthOffset * 2)
            val last: Int = 9 - lengthOffset * 2
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val next: Byte = source[index]
                index++
                value = value - next - 23
            }
        }
    }
}
