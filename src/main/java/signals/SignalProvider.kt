/*
 * Reads the device once, in the constructor, into two stored holders. DeviceRawData takes the
 * manufacturer, model, settings, input devices, sensors and cameras. OsBuildRawData takes the
 * build fingerprint, release, SDK level, kernel version, codecs, storage encryption status and
 * security providers. The settings, kernel-version, camera, codec and encryption reads are wrapped
 * so that a failure becomes an empty string or list. Both holders are vals, so rawData(),
 * osBuildRawData() and signals() all hand out the values taken at construction; signals() joins
 * the two holders' signal lists in a fixed order.
 */
package signals

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.hardware.Camera
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaCodecList
import android.os.Build
import android.provider.Settings
import com.zalmeza.android.fingerprint.info_providers.MediaCodecInfo
import com.zalmeza.android.fingerprint.info_providers.b_2
import com.zalmeza.android.fingerprint.info_providers.k_2
import com.zalmeza.android.fingerprint.info_providers.r_2
import com.zalmeza.android.fpjs_pro_internal.InputDeviceLister
import com.zalmeza.android.fpjs_pro_internal.ManufacturerSupplier
import com.zalmeza.android.fpjs_pro_internal.ModelSupplier
import com.zalmeza.android.fpjs_pro_internal.SensorInfo
import com.zalmeza.android.fpjs_pro_internal.SensorLister
import osbuild.OsBuildRawData
import java.security.Security

/**
 * Reads the device's signals once, through Android's APIs: build, codecs, security providers,
 * sensors, input devices, cameras and settings.
 */
open class SignalProvider(context: Context) {

    /**
     * Assigned only in init, so every later call sees the same reading.
     */
    private val rawData: DeviceRawData
    private val osBuildRawData: OsBuildRawData

    init {
        val resolver = context.contentResolver
        // LinkedHashMap keeps insertion order: global keys, then secure keys, then system keys.
        // The map's text, which joins keys and values, therefore comes out in the same order on
        // every run.
        val settings = LinkedHashMap<String, String>()
        // read turns a null result or a thrown exception into "", so every listed key is present
        // in the map, even when the device has no value for it.
        SETTINGS_GLOBAL.forEach { settings[it] = read { Settings.Global.getString(resolver, it) } }
        SETTINGS_SECURE.forEach { settings[it] = read { Settings.Secure.getString(resolver, it) } }
        SETTINGS_SYSTEM.forEach { settings[it] = read { Settings.System.getString(resolver, it) } }

        // The nullable cast yields null when the service is absent, and the list then falls back
        // to empty.
        val inputManager = context.getSystemService(Context.INPUT_SERVICE) as InputManager?
        val inputDevices = inputManager?.let { manager ->
            InputDeviceLister(manager).getDevices().map { r_2(it.name, it.vendor) }
        } ?: emptyList()
        // Same null handling as for input devices; each sensor is reduced to its name and vendor.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val sensors = sensorManager?.let { manager ->
            SensorLister(manager).getItems().map { k_2((it as SensorInfo).name, it.vendor) }
        } ?: emptyList()

        // cameras() runs here, during construction, like every other read.
        rawData = DeviceRawData(
            ManufacturerSupplier.invoke(),
            ModelSupplier.invoke(),
            settings,
            inputDevices,
            sensors,
            cameras()
        )
        // The SDK level is stored as text, for example 34 becomes "34". Only the kernel version,
        // codecs and encryption status are guarded here; the other values come straight from Build
        // and Security.
        osBuildRawData = OsBuildRawData(
            Build.FINGERPRINT,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT.toString(),
            read { System.getProperty("os.version") },
            codecs(),
            encryptionStatus(context),
            Security.getProviders().map { Pair(it.name, it.info) }
        )
    }

    fun rawData(): DeviceRawData = rawData

    fun osBuildRawData(): OsBuildRawData = osBuildRawData

    /** Every signal, in a fixed order. */
    fun signals(): List<SignalItem> = rawData.signals() + listOf(
        osBuildRawData.fingerprintItem(),
        osBuildRawData.androidVersionItem(),
        osBuildRawData.sdkVersionItem(),
        osBuildRawData.kernelVersionItem(),
        osBuildRawData.codecsListItem(),
        osBuildRawData.encryptionStatusItem(),
        osBuildRawData.securityProvidersItem()
    )

    /**
     * Lists camera ids 0 up to the count minus one through the Camera API. A facing other than
     * back or front becomes "". Any exception drops the whole list, not only the failing camera.
     * For example, two cameras give entries with ids "0" and "1", each with its facing and its
     * orientation as text.
     */
    private fun cameras(): List<b_2> = runCatching {
        (0 until Camera.getNumberOfCameras()).map { id ->
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            val facing = when (info.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> "back"
                Camera.CameraInfo.CAMERA_FACING_FRONT -> "front"
                else -> ""
            }
            b_2(id.toString(), facing, info.orientation.toString())
        }
    }.getOrElse { emptyList() }

    /**
     * ALL_CODECS lists every codec, not only the ones the list reports as regular. Each entry
     * keeps the codec name and its supported MIME types in their listed order.
     */
    private fun codecs(): List<MediaCodecInfo> = runCatching {
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.map {
            MediaCodecInfo(it.name, it.supportedTypes.toList())
        }
    }.getOrElse { emptyList() }

    /**
     * If the service is null, the cast to a non-null type throws, and runCatching turns that into
     * "". An unlisted status code also gives "".
     */
    private fun encryptionStatus(context: Context): String = runCatching {
        val manager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        when (manager.storageEncryptionStatus) {
            DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED -> "unsupported"
            DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE -> "inactive"
            DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING -> "activating"
            DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE -> "active"
            DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY -> "active_default_key"
            DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER -> "active_per_user"
            else -> ""
        }
    }.getOrElse { "" }

    /**
     * Folds both an exception and a null result into "", so callers always get non-null text.
     */
    private inline fun read(block: () -> String?): String = runCatching(block).getOrNull() ?: ""

    /**
     * These lists fix which settings are read and in what order they enter the settings map.
     */
    private companion object {
        val SETTINGS_GLOBAL = listOf(
            Settings.Global.ADB_ENABLED,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            Settings.Global.HTTP_PROXY,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            Settings.Global.WINDOW_ANIMATION_SCALE,
            Settings.Global.DATA_ROAMING,
            Settings.Global.AUTO_TIME,
            Settings.Global.AUTO_TIME_ZONE
        )
        val SETTINGS_SECURE = listOf(
            Settings.Secure.ACCESSIBILITY_ENABLED,
            Settings.Secure.DEFAULT_INPUT_METHOD,
            Settings.Secure.TOUCH_EXPLORATION_ENABLED
        )
        val SETTINGS_SYSTEM = listOf(
            Settings.System.FONT_SCALE,
            Settings.System.SCREEN_OFF_TIMEOUT,
            Settings.System.TIME_12_24
        )
    }
}
