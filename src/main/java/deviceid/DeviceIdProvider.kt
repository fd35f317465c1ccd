/*
 * Derives a device id from ids read through the content resolver and delivers it asynchronously.
 * getDeviceId queues compute on an executor. By default that executor is the single worker thread
 * that FingerprintClient also uses for fingerprints.
 */
package deviceid

import android.content.Context
import com.zalmeza.android.fingerprint.info_providers.q_2
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import fingerprint.format.Formatter
import fingerprint.report.StabilityLabel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Computes the device id from the device's ids and hands it to the listener on a worker thread. */
class DeviceIdProvider internal constructor(
    context: Context,
    private val configuration: DeviceIdConfiguration,
    private val executor: Executor = WORKER
) {
    /**
     * Resolved once from the application context; the provider keeps no reference to the context
     * passed in.
     */
    private val contentResolver = context.applicationContext.contentResolver

    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        // The listener runs on the executor's thread, not the caller's. With WORKER, queued calls
        // run one at a time, in order.
        executor.execute { listener(compute()) }
    }

    internal fun compute(): DeviceIdResult {
        val ids = q_2(contentResolver)
        // The id is the STABLE-level description of the ids, built for the configured algorithm
        // version.
        val deviceId = StabilityLabel(ids, Formatter(), configuration.version).describe(StabilityLevel.STABLE)
        return DeviceIdResult(deviceId, ids.b(), ids.a())
    }

    internal companion object {
        /**
         * A single daemon thread named "fingerprint". As a daemon, it does not keep the JVM from
         * exiting.
         */
        val WORKER: Executor = Executors.newSingleThreadExecutor { Thread(it, "fingerprint").apply { isDaemon = true } }
    }
}
