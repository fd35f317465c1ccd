/*
 * Creates a FingerprintClient from a context and a config, callable statically from Java.
 */
package fingerprint

import android.content.Context

object FingerprintAgent {
    @JvmStatic
    fun create(context: Context, config: FingerprintConfig): FingerprintClient = FingerprintClient(context, config)
}
