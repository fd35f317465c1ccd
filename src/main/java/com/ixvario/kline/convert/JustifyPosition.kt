/*
 * Parses text into a justify position, ignoring case; any unrecognized value, empty text included,
 * falls back to RIGHT.
 */
package com.ixvario.kline.convert

import java.util.Locale

 enum class JustifyPosition {
    LEFT, RIGHT, CENTER;

    companion object {
        fun fromString(value: String): JustifyPosition {
            return when (value.uppercase(Locale.ROOT)) {
                "LEFT" -> LEFT
                "RIGHT" -> RIGHT
                "CENTER" -> CENTER
                else -> RIGHT
            }
        }
    }
}
