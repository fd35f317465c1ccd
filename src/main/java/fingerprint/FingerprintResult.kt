package fingerprint

import signals.SignalProvider

/** A fingerprint and the signal providers it was computed from. */
class FingerprintResult(
    private val fingerprint: String,
    private val providers: List<SignalProvider>
) {
    fun getFingerprint(): String = fingerprint

    fun <T : SignalProvider> getSignalProvider(type: Class<T>): T? =
        providers.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
