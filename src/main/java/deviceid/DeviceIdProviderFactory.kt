/*
 * Builds a DeviceIdProvider on its default worker executor; also callable from Java as a static
 * method.
 */
package deviceid

import android.content.Context

object DeviceIdProviderFactory {
    @JvmStatic
    fun create(context: Context, configuration: DeviceIdConfiguration): DeviceIdProvider =
        DeviceIdProvider(context, configuration)
}
