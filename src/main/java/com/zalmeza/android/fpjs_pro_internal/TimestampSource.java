/*
 * Supplies a start time and an end time as long values.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface TimestampSource {
    long getEndTime();
    long getStartTime();
}
