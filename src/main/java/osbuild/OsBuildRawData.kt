/*
 * Holds raw OS build values and turns each one into a SignalItem through its own item method, so a
 * caller requests one signal at a time. Every call builds a new item with the same stability
 * level, a fixed key and display name, and the matching property as its value. Each item's
 * toString gives a plain text form of that value, and list values are joined with no separators.
 */
package osbuild

import com.zalmeza.android.fingerprint.info_providers.MediaCodecInfo
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import signals.SignalItem
import signals.SignalSource

@Suppress("unused")
data class OsBuildRawData(
    val fingerprint: String,
    val androidVersion: String,
    val sdkVersion: String,
    val kernelVersion: String,
    val codecList: List<MediaCodecInfo>,
    val encryptionStatus: String,
    val securityProvidersData: List<Pair<String, String>>
) : SignalSource() {

    /**
     * Declared inner so its toString can read the enclosing fingerprint property; it is the only
     * item that passes 1 and 2 as its first two constructor arguments instead of 2 and null.
     */
    private inner class FingerprintSignal(stabilityLevel: StabilityLevel, value: String) :
        SignalItem(
            1,
            2,
            stabilityLevel,
            "fingerprint",
            "Fingerprint",
            value
        ) {
        /**
         * Returns the outer property, not the value argument; the two match only because
         * fingerprintItem passes fingerprint.
         */
        override fun toString(): String {
            return fingerprint
        }
    }

    fun fingerprintItem(): SignalItem = FingerprintSignal(StabilityLevel.OPTIMAL, fingerprint)

    /**
     * Like the other item methods, this creates a new anonymous SignalItem on every call, so no
     * result is cached or shared.
     */
    fun androidVersionItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "androidVersion",
            "Android version",
            androidVersion
        ) {

            override fun toString(): String {
                return androidVersion
            }
        }

    fun sdkVersionItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "sdkVersion",
            "SDK version",
            sdkVersion
        ) {

            override fun toString(): String {
                return sdkVersion
            }
        }

    fun kernelVersionItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "kernelVersion",
            "Kernel version",
            kernelVersion
        ) {

            override fun toString(): String {
                return kernelVersion
            }
        }

    fun codecsListItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "codecsList",
            "Codecs list",
            codecList
        ) {

            override fun toString(): String {
                val stringBuilder = StringBuilder()
                // Each codec adds its name and then its capabilities, with no separators: a codec
                // named "a" with capabilities "x" and "y" gives "axy", and an empty list gives an
                // empty string.
                codecList.forEach {
                    stringBuilder.append(it.name)
                    it.capabilities.forEach { codec ->
                        stringBuilder.append(codec)
                    }
                }
                return stringBuilder.toString()
            }
        }

    fun encryptionStatusItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "encryptionStatus",
            "Encryption status",
            encryptionStatus
        ) {

            override fun toString(): String {
                return encryptionStatus
            }
        }

    fun securityProvidersItem(): SignalItem =
        object : SignalItem(
            2,
            null,
            StabilityLevel.OPTIMAL,
            "securityProviders",
            "Security providers",
            securityProvidersData
        ) {

            override fun toString(): String {
                val stringBuilder = StringBuilder()
                // Writes each pair's first value and then its second, so the pairs ("A","1") and
                // ("B","2") give "A1B2".
                securityProvidersData.forEach {
                    stringBuilder.append(it.first)
                    stringBuilder.append(it.second)
                }
                return stringBuilder.toString()
            }
        }
}
