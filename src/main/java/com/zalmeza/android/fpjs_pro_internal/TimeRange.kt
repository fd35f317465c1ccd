/*
 * Tracks a start time and an optional end, reporting the milliseconds left until that end.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class TimeRange private constructor(private val start: Long?, private val end: Long?) {
    companion object {
        fun create(interval: Long?, start: Long?): TimeRange {
            // End is start plus interval only if both are non-null: start 1000, interval 500 gives
            // 1500.
            return TimeRange(start, if(interval != null && start != null) start + interval else null)
        }

        fun createFromInteger(
            positiveMillisecondsInterval: Int?
        ): TimeRange {
            val startTime = TimeUtils.currentTimeMillis()
            return create(positiveMillisecondsInterval?.toLong(), startTime)
        }

        fun currentTime() = TimeUtils.currentTimeMillis()
    }

    fun remainingTime(): Long? {
        val endNonNull = end ?: return null
        val current = currentTime() ?: return null
        // Goes negative once the end has passed.
        return endNonNull - current
    }
}
