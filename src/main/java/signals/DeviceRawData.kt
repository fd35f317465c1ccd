/*
 * Holds the device's manufacturer, model, selected settings and its lists of input devices,
 * sensors and cameras, and wraps each value as a ValueSignal added in version 1. Every accessor
 * here builds a new signal on each call, and all but the settings signal are STABLE. signals()
 * returns the six in a fixed order, and SignalProvider.signals() places them ahead of the OS build
 * signals.
 */
package signals

import com.zalmeza.android.fingerprint.info_providers.b_2
import com.zalmeza.android.fingerprint.info_providers.k_2
import com.zalmeza.android.fingerprint.info_providers.r_2
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

/** The device's hardware and settings, as read by [SignalProvider]. */
class DeviceRawData(
    val manufacturer: String,
    val model: String,
    val settings: Map<String, String>,
    val inputDevices: List<r_2>,
    val sensors: List<k_2>,
    val cameras: List<b_2>
) : SignalSource() {

    fun manufacturerItem(): SignalItem =
        ValueSignal(1, StabilityLevel.STABLE, "manufacturerName", "Manufacturer name", manufacturer)

    /**
     * ValueSignal always passes a null removedInVersion, so inVersion(v) is true for every v from
     * 1 up. For example, inVersion(0) is false and inVersion(5) is true.
     */
    fun modelItem(): SignalItem = ValueSignal(1, StabilityLevel.STABLE, "modelName", "Model name", model)

    /** Settings change with the user's choices, so they count only at UNIQUE. */
    fun keyValueInfo(): ValueSignal<Map<String, String>> =
        ValueSignal(1, StabilityLevel.UNIQUE, "settings", "Settings", settings)

    /**
     * The list's text joins each device's toString with no separator, so two devices give their
     * texts run together.
     */
    fun namedInfoList(): ValueSignal<List<r_2>> =
        ValueSignal(1, StabilityLevel.STABLE, "inputDevices", "Input devices", inputDevices)

    fun entryInfoList(): ValueSignal<List<k_2>> =
        ValueSignal(1, StabilityLevel.STABLE, "sensors", "Sensors", sensors)

    fun deviceInfoList(): ValueSignal<List<b_2>> =
        ValueSignal(1, StabilityLevel.STABLE, "cameras", "Cameras", cameras)

    /**
     * This order is the order in which these items start SignalProvider.signals().
     */
    fun signals(): List<SignalItem> = listOf(
        manufacturerItem(), modelItem(), keyValueInfo(), namedInfoList(), entryInfoList(), deviceInfoList()
    )
}
