package deviceid

/** The device id, and the ids it was computed from. */
class DeviceIdResult(
    private val deviceId: String,
    val androidId: String,
    val gsfId: String
) {
    fun getDeviceId(): String = deviceId
}
