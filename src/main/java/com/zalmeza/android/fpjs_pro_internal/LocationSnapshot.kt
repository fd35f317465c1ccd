package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * As a data class, equals and hashCode cover all five constructor fields.
 */
data class LocationSnapshot(
    val location: Location?,
    val mocked: Boolean,
    val entries: List<Any?>,
    val timestamp: Long,
    val source: TimeWindow
) {
    // Returns an empty string rather than listing the fields.
    override fun toString(): String = ""
}
