package com.zalmeza.android.fingerprint.signal_providers

/**
 * How steady a signal is, from the steadiest to the most identifying. Asking for a level uses the
 * signals of that level and of every steadier one.
 */
enum class StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE;

    fun includes(level: StabilityLevel): Boolean = level.ordinal <= ordinal
}
