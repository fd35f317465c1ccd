package fingerprint.report

import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import signals.SignalItem

/** The device-id signals: the primary id and the one added in version 2 as its fallback. */
class SignalSet(primaryId: String, fallbackId: String) {
    private val primary = SignalItem(1, null, StabilityLevel.STABLE, "androidId", "Android ID", primaryId)
    private val fallback = SignalItem(2, null, StabilityLevel.STABLE, "gsfId", "GSF ID", fallbackId)

    fun primary(): SignalItem = primary

    fun fallback(): SignalItem = fallback
}
