package deviceid

/** Which version of the device-id algorithm to use. */
class DeviceIdConfiguration(val version: Int)
