/*
 * Fixed list of ARGB color ints, plus matching #RRGGBB strings with the alpha byte dropped.
 */
package com.ixvario.kline

object ColorPalette {
    val colorInts: MutableList<Int> = mutableListOf(-0x57b5, -0xa03c29, -0xb880a,
            -0x6f8939, -0x946511, -0x96204c, -0x1f936f, -0x98458a,
            -0x17717e, -0x24a8)

    val hexColors = colorInts.map { String.format("#%06X", 0xFFFFFF and it) }
}
