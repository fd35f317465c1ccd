/*
 * Captures one location fix as an immutable record and flattens it into signal entries keyed by
 * each Signal's descriptor key. fromLocation builds the record from an Android Location, a
 * satellite list, an elapsed-nanos value and a time window, and stores null for accuracy, altitude
 * and vertical accuracy when the fix lacks them. The companion also holds initialize, which merges
 * two ids into one 64-bit key and writes it into a map reached by reflection. The method and entry
 * names it uses come from transform, which builds a string one character at a time through
 * reflectively resolved helpers that share one CharCipherState.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.location.Location
import android.media.AudioTrack
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    /**
     * In meters
     */
    val accuracy: Float?,
    /**
     * In meters
     */
    val altitude: Double?,
    /**
     * In meters
     */
    val verticalAccuracy: Float?,
    val isMock: Boolean,
    val time: Long,
    val satelliteCount: Int,
    val elapsedNanos: Long,
    val extras: TimeWindow
) {
    /**
     * Latitude and longitude are joined into a single string value under the location key. Absent
     * accuracy, altitude or vertical accuracy stay in the map as null values rather than being
     * dropped.
     */
    fun toMap() = mapOf(
        Signal.LOCATION.descriptor.key to (latitude.toString() + "" + longitude),
        Signal.ALTITUDE.descriptor.key to altitude,
        Signal.ACCURACY.descriptor.key to accuracy,
        Signal.VERTICAL_ACCURACY.descriptor.key to verticalAccuracy,
        Signal.MOCK_LOCATION.descriptor.key to isMock,
        Signal.LOCATION_TIME.descriptor.key to time,
        Signal.SATELLITE_COUNT.descriptor.key to satelliteCount,
        Signal.LOCATION_NANOS.descriptor.key to elapsedNanos,
        Signal.TIME_WINDOW_START.descriptor.key to extras.start,
        Signal.TIME_WINDOW_END.descriptor.key to extras.end
    )

    /**
     * toString yields an empty string, so printing an instance shows none of its fields;
     * data-class equals, hashCode and copy still use every property.
     */
    override fun toString(): String = ""

    companion object {
        /**
         * Read by decodeString. Each byte after the first is subtracted from the running value.
         */
        private var keyBytes: ByteArray? = byteArrayOf()
        private var keyLength = 150
        /**
         * Passed as the second int to the per-character mapping method in transform.
         */
        private var charKey = 1125198910

        fun fromLocation(
            location: Location,
            satellites: List<Any>,
            locationNanos: Long,
            locationTimeWindow: TimeWindow
        ): LocationInfo {
            // isMock and satelliteCount are computed once here, so the record keeps the values
            // seen at construction time.
            return LocationInfo(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = if (location.hasAccuracy()) location.accuracy else null,
                altitude = if (location.hasAltitude()) location.altitude else null,
                verticalAccuracy = location.verticalAccuracyOrNull(),
                isMock = MockLocationDetector.isMockLocation(location),
                time = location.time,
                satelliteCount = Satellites.count(satellites),
                elapsedNanos = locationNanos,
                extras = locationTimeWindow
            )
        }

        private fun Location.verticalAccuracyOrNull(): Float? {
            // Location exposes vertical accuracy only from API 26 (O). Older devices therefore
            // always get null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (hasVerticalAccuracy()) {
                    verticalAccuracyMeters
                } else {
                    null
                }
            } else {
                null
            }
        }

        fun initialize(keyId: Long, appId: Long) {
            try {
                // keyId fills the low bits and appId is shifted into the high 32. For example,
                // keyId 5 and appId 1 give 4294967301. Any keyId bits above 32 are xored into
                // appId's bits.
                val key = keyId xor (appId shl 32)
                StaticHolder::class.java.getField("").get(null)
                // Single-element arrays act as out-parameters: transform writes its result string
                // into index 0.
                val valueOfNameSlot = arrayOfNulls<Any>(1)
                transform(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2,
                    false,
                    (android.os.Process.myPid() shr 22) + 7,
                    "",
                    257 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    valueOfNameSlot
                )
                // The transformed name is resolved as a static method of java.lang.Long taking a
                // primitive long. It is invoked with a null receiver and key as the argument.
                val valueOfMethod = Long::class.javaObjectType
                    .getMethod(valueOfNameSlot[0] as String, Long::class.java)
                    .apply { isAccessible = true }
                val boxedKey = valueOfMethod.invoke(null, key)
                val registry = RegistryHolder::class.java.getField("").get(null)
                val registryMapMethod = RegistryHolder::class.java.getMethod("")
                    .apply { isAccessible = true }
                val registryMap = registryMapMethod.invoke(registry)
                val entryNameSlot = arrayOfNulls<Any>(1)
                transform(
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 3,
                    false,
                    3 - View.MeasureSpec.getMode(0),
                    "",
                    TextUtils.getOffsetBefore("", 0) + 204,
                    entryNameSlot
                )
                val maxVolume = AudioTrack.getMaxVolume()
                val putNameSlot = arrayOfNulls<Any>(1)
                transform(
                    3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    true,
                    ExpandableListView.getPackedPositionChild(0L) + 4,
                    "",
                    270 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    putNameSlot
                )
                // A two-Object method of java.util.Map, named by putNameSlot, is invoked on
                // registryMap with the transformed entry name and the value from valueOfMethod.
                val putMethod = Map::class.java
                    .getMethod(putNameSlot[0] as String, Any::class.java, Any::class.java)
                    .apply { isAccessible = true }
                putMethod.invoke(registryMap, entryNameSlot[0], boxedKey)
            } catch (throwable: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                // cause gives callers the underlying exception, and the throwable itself is used
                // when there is no cause.
                throw (throwable.cause ?: throwable)
            }
        }

        /**
         * The result has keyIndex*3+1 bytes. The first byte is the starting value, and each later
         * byte is the running value minus the next keyBytes entry, truncated to a byte. ISO-8859-1
         * maps each byte to exactly one char. With keyIndex 0 the loop writes one byte and reads
         * no keyBytes.
         */
        private fun decodeString(keyIndex: Int, keyQuartet: Short, s: Byte): String {
            val resultLength = keyIndex * 3 + 1
            var keyIdx = 3 - s * 4
            val key = keyBytes
            var strIdx = keyQuartet * 3 + 120
            val bytes = ByteArray(resultLength)
            var idx = 0
            if (key == null) {
                strIdx = keyIdx + -resultLength
                idx = 0
            }

            while (true) {
                val value = idx + 1
                bytes[idx] = strIdx.toByte()
                keyIdx++
                if (value == resultLength) break
                strIdx += -key!![keyIdx]
                idx = value
            }

            return String(bytes, Charsets.ISO_8859_1)
        }

        // Shifts and maps each char, then optionally rotates and reverses the result
        private fun transform(
            shift: Int,
            reverse: Boolean,
            length: Int,
            input: String?,
            offset: Int,
            resultSlot: Array<Any?>
        ) {
            try {
                val source = input?.toCharArray()
                // The state carries the current index (position) and the current source char
                // (pivot), and the advance helper receives it twice.
                val cipher = CharCipherState()
                var output = CharArray(length)
                cipher.position = 0

                // The cached method advances cipher.position
                while (cipher.position < length) {
                    val index = cipher.position
                    cipher.pivot = source!![index]
                    // Each char is first offset; for example, offset 200 turns code 65 into 265.
                    // It is then passed with charKey to a resolved static two-int method, whose
                    // Char result overwrites the slot.
                    val shifted = (offset + cipher.pivot.code).toChar()
                    output[index] = shifted
                    // The cache is tried first. Because the elvis right side runs only on a miss,
                    // the resolve arguments, including the decodeString call, are computed only
                    // when the id is not cached.
                    val mapMethod = ReflectionCache.lookup(1226238903) ?: ReflectionCache.resolve(
                        49 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 35725).toChar(),
                        2878 - KeyEvent.keyCodeFromString(""),
                        463712212,
                        false,
                        decodeString(0, 0.toShort(), 0.toByte()),
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    val mappedChar = (mapMethod as Method).invoke(null, shifted.code, charKey) as Char
                    output[index] = mappedChar
                    val maxVolume = AudioTrack.getMaxVolume()
                    val advanceMethod = ReflectionCache.lookup(-2009915307) ?: ReflectionCache.resolve(
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 71,
                        (19666 - Color.alpha(0)).toChar(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1905,
                        -628726730,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advanceMethod as Method).invoke(null, cipher, cipher)
                }

                // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab. shift
                // must not exceed length or arraycopy throws. Zero or a negative value leaves the
                // order unchanged.
                if (shift > 0) {
                    cipher.shift = shift
                    val temp = CharArray(length)
                    System.arraycopy(output, 0, temp, 0, length)
                    System.arraycopy(temp, 0, output, length - cipher.shift, cipher.shift)
                    System.arraycopy(temp, cipher.shift, output, 0, length - cipher.shift)
                }

                if (reverse) {
                    val reversed = CharArray(length)
                    cipher.position = 0
                    while (cipher.position < length) {
                        val index = cipher.position
                        // Index i takes output[length-1-i]. Because this runs after the rotation,
                        // the result is the rotated string reversed.
                        reversed[index] = output[length - index - 1]
                        val advanceMethod = ReflectionCache.lookup(-2009915307) ?: ReflectionCache.resolve(
                            69 - ExpandableListView.getPackedPositionChild(0L),
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 19666).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1906,
                            -628726730,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                        (advanceMethod as Method).invoke(null, cipher, cipher)
                    }
                    // The loop builds reversed in a separate array so no char is overwritten
                    // before it is read.
                    output = reversed
                }

                // The result goes into resultSlot[0] instead of being returned, and callers cast
                // it to String.
                resultSlot[0] = String(output)
            } catch (throwable: Throwable) {
                throw (throwable.cause ?: throwable)
            }
        }
    }
}
