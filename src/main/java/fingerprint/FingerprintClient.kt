/*
 * Hands out the device id and the signal fingerprint asynchronously. getDeviceId delegates to a
 * DeviceIdProvider built for config.version. getFingerprint queues compute on that provider's
 * single worker thread, so both kinds of job run one after another.
 */
package fingerprint

import android.content.Context
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import deviceid.DeviceIdConfiguration
import deviceid.DeviceIdProvider
import deviceid.DeviceIdProviderFactory
import deviceid.DeviceIdResult
import fingerprint.format.Formatter
import fingerprint.signal.SignalGroup
import signals.SignalProvider

/** Gives the device id and the fingerprint of this device; listeners run on a worker thread. */
class FingerprintClient internal constructor(context: Context, private val config: FingerprintConfig) {
    /**
     * Holds only the application context, so an Activity passed in is not retained.
     */
    private val context: Context = context.applicationContext
    private val deviceIdProvider: DeviceIdProvider =
        DeviceIdProviderFactory.create(this.context, DeviceIdConfiguration(config.version))

    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        deviceIdProvider.getDeviceId(listener)
    }

    fun getFingerprint(stabilityLevel: StabilityLevel, listener: (FingerprintResult) -> Unit) {
        // Reuses DeviceIdProvider's WORKER rather than an executor of its own.
        DeviceIdProvider.WORKER.execute { listener(compute(stabilityLevel)) }
    }

    internal fun compute(stabilityLevel: StabilityLevel): FingerprintResult {
        val provider = SignalProvider(context)
        // A one-off group for config.version: describe hashes those of the provider's signals that
        // this version uses at the requested stability.
        val group = object : SignalGroup(config.version) {
            override fun describe(stability: StabilityLevel): String =
                Formatter().format(select(provider.signals(), stability))
        }
        // The provider is kept in the result so callers can fetch it by type through
        // getSignalProvider.
        return FingerprintResult(group.describe(stabilityLevel), listOf(provider))
    }
}
