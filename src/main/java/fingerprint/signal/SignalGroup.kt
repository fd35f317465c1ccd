package fingerprint.signal

import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import signals.SignalItem

/** A group of signals described (hashed) for one fingerprint version ([kind]). */
abstract class SignalGroup(private val kind: Int) {

    fun kind(): Int = kind

    /** The signals this version uses at the given stability, in their order. */
    protected fun select(signals: List<SignalItem>, stability: StabilityLevel): List<SignalItem> =
        signals.filter { it.inVersion(kind) && stability.includes(it.stabilityLevel) }

    abstract fun describe(stability: StabilityLevel): String
}
