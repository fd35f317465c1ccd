package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.StatFs
import java.nio.ByteBuffer

class DeviceStateReader(
    private val activityManager: ActivityManager,
    private val internalStats: StatFs,
    private val externalStats: StatFs
) : TimestampSource {

    companion object {
        private val storedBytes: ByteArray? = null
        private val storedOffset: Int = 0
        private val extraBytes: ByteArray? = null
        private val extraOffset: Int = 0
        private var counterIndex: Int = 0
        private var counterStep: Int = 0
        private var cursorIndex: Int = 0
        private var cursorStep: Int = 0
        private lateinit var charTable: CharArray
        private var charSeed: Long = 0L

        init {
            resetCounter()
            counterIndex = 0
            counterStep = 1
            resetCursor()
            cursorIndex = 0
            cursorStep = 1
            // Unpacks the character table from its ISO-8859-1 byte form.
            val cs = CharArray(1959)
            ByteBuffer.wrap(""
                .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1959)
            charTable = cs
            charSeed = -2804309938189470259L
        }
    }
}
