/*
 * Hex-encodes a byte array into one string of two lowercase digits per byte, joined with no
 * separator, so bytes 0x0A and -1 give "0aff".
 */
package com.zalmeza.android.fpjs_pro_internal

internal object HexEncoder {
    fun toHexString(bytes: ByteArray): String {
        return formatBytes(bytes)
    }

    private fun formatBytes(bytes: ByteArray): String = bytes.joinToString(
        separator = "",
        transform = ByteFormatter
    )
}
