package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import kotlin.jvm.internal.Lambda

internal object FileContentsReader : Lambda<String>(0), Function0<String> {
    // Opaque flow counters.
    private var stepLow = 0
    private var stepHigh = 1
    private var seedStep = 1
    private var seed = (seedStep + 61) % 128

    fun readContents(): String {
        // Reads the whole file, decodes it as UTF-8 and trims surrounding whitespace. A missing or
        // unreadable file throws here before any counter update.
        val contents = String(File(ResultKeys.SourcePath.instance.value()).readBytes(), Charsets.UTF_8).trim()
        val low = stepLow
        // Reduces to stepLow + 0x71. Via invoke, 100 becomes 213, which is odd, so no throw.
        val mixed = ((low or 0x71) shl 1) - (low xor 0x71)
        stepHigh = mixed % 128
        if (mixed % 2 == 0) {
            throw NullPointerException()
        }
        return contents
    }

    override fun invoke(): String {
        val high = stepHigh
        // Reduces to stepHigh + 0x63. From 1 this gives 100.
        stepLow = ((high xor 0x63) + ((high and 0x63) shl 1)) % 128
        val contents = readContents()
        val low = stepLow
        stepHigh = ((low xor 0x25) + ((low and 0x25) shl 1)) % 128
        return contents
    }
}
