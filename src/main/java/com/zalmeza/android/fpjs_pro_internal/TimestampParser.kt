/*
 * Turns one text block into three nanosecond timestamps for a FileTimestamps value. For each of
 * three decoded key prefixes, a regex pulls out a date part, a nanosecond count and an optional
 * offset. The date is parsed in a fixed time zone and the three numbers are summed. Each step
 * wraps its errors as Failure rather than throwing, so parseFileTimestamps returns either all
 * three fields or a single failure.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class TimestampParser{
    /**
     * Fields are parsed in key order, and a failed field stops the remaining ones through the
     * binding's exception.
     */
    fun parseFileTimestamps(timestamps: String): DeviceSignalProbe<FileTimestamps> {
        val binding = ResultBinding()
        return try {
            Success(
                FileTimestamps(
                    binding.bind(parseTimestampFields(timestamps, EncodedStrings.FIRST_TIMESTAMP_KEY.encoded.decode())),
                    binding.bind(parseTimestampFields(timestamps, EncodedStrings.SECOND_TIMESTAMP_KEY.encoded.decode())),
                    binding.bind(parseTimestampFields(timestamps, EncodedStrings.THIRD_TIMESTAMP_KEY.encoded.decode())),
                )
            )
        } catch (e: BindingException) {
            // the binding keeps the first failure it met
            binding.failure
        }
    }

    private fun parseTimestampFields(
        timestamps: String,
        prefix: String,
    ): DeviceSignalProbe<Long> {
        // The outer probe catches regex or group errors, and the inner one comes from
        // parseDateTime; flatten merges them into one level.
        val parsed: DeviceSignalProbe<DeviceSignalProbe<Long>> = runCatching {
            val keyFormat = "$prefix(.*?)(${EncodedStrings.VALUE_SUFFIX_PATTERN.encoded.decode()})"
            val groups = keyFormat.toRegex().find(timestamps)?.groups

            // Groups 3, 5 and 7 are read by number, so any change to the number of groups in the
            // suffix pattern shifts them. If nothing matches, all three are null and parseDateTime
            // fails on the null date.
            val mydy = groups?.get(3)?.value
            val time = groups?.get(5)?.value

            val timeZone = groups?.get(7)?.value

            Success(
                parseDateTime(
                    mydy,
                    time,
                    timeZone,
                )
            )
        }.getOrElse { e ->
            Failure(e)
        }
        return parsed.flatten()
    }

    private fun parseDateTime(
        mydyPart: String?,
        timePart: String?,
        timeZonePart: String?,
    ): DeviceSignalProbe<Long> = runCatching {

        val sdf = SimpleDateFormat(EncodedStrings.DATE_PATTERN.encoded.decode(), Locale.US)

        // The fallback zone is used only when looking up the main zone throws.
        val timeZone: DeviceSignalProbe<TimeZone> = try {
            Success(TimeZone.getTimeZone(EncodedStrings.TIME_ZONE_ID.encoded.decode()))
        } catch (e: Throwable) {
            Failure(e)
        }
        sdf.calendar.timeZone = timeZone.getOrDefault(
            TimeZone.getTimeZone(EncodedStrings.FALLBACK_TIME_ZONE_ID.encoded.decode())
        )

        // Multiplying millis by 1,000,000 gives nanoseconds, so 1,500 ms becomes 1,500,000,000 ns.
        val nanosFromMillis = sdf.parse(mydyPart).time * 1000 * 1000 // we convert millis ->  nanos.
        val nanosFromNanoss = java.lang.Long.parseLong(timePart)


        // A missing or malformed offset adds zero instead of failing the field.
        val nanosFromOffset = timeZonePart?.let { tzOffset ->
            parseTimeOffset(tzOffset).getOrNull()
        } ?: 0L

        val result = nanosFromMillis + nanosFromNanoss + nanosFromOffset

        Success(result)
    }.getOrElse { e ->
        Failure(e)
    }


    private companion object Parsing{

        fun parseTimeOffset(offsetStr: String) : DeviceSignalProbe<Long> =
            runCatching {
                // Only a sign followed by four digits, such as +0530, is accepted, with hours from
                // 0 to 23 and minutes from 0 to 59.
                require(offsetStr.length == 5)
                require(listOf('-', '+').contains(offsetStr.first()))
                offsetStr
                    .substring(1..4)
                    .forEach {
                        require(it.isDigit())
                    }
                val hour = offsetStr.substring(1..2).toLong().also {
                    require(it in 0..23)
                }
                val minute = offsetStr.substring(3..4).toLong().also {
                    require(it in 0..59)
                }

                val isPositive = when(offsetStr.first()){
                    '-' -> false
                    '+' -> true
                    else -> throw Exception()
                }

                // minutes of offset converted to nanoseconds
                val posValue = (hour * 60L + minute) * 60_000_000_000L
                // The sign is inverted: +0130 gives 90 minutes, or 5,400,000,000,000 ns, which is
                // returned as -5,400,000,000,000.
                Success(if (isPositive) -posValue else posValue)
            }.getOrElse { e ->
                Failure(e)
            }

    }

}
