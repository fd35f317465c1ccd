package fingerprint

/** Which version of the fingerprint and device-id algorithms to use. */
class FingerprintConfig(val version: Int)
