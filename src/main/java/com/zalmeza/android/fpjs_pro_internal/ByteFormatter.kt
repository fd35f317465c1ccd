package com.zalmeza.android.fpjs_pro_internal

/**
 * Negative bytes format as their unsigned value, so -1 gives "ff".
 */
internal object ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        return formatByte(b)
    }

    // Two lowercase hex digits per byte
    private fun formatByte(b: Byte): CharSequence = String.format("%02x", b)
}
