/*
 * Reads a device identifier through a ContentResolver. readAndroidId queries the URI from
 * GservicesProvider with "android_id" as the selection argument, parses column 1 of the first row
 * as a decimal long and returns it as hex. getAndroidId wraps that read in ResolverProbe, a
 * Function0, and hands it to a static method that ReflectionCache finds by key or resolves; a
 * Failure result becomes "". The companion's flowState and flowSeed are shared counters kept in
 * 0..127, advanced on each path, and several branches test their parity.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class ContentResolverComponent(private val contentResolver: ContentResolver) {

    /**
     * Adapts the component to Function0 so the reflected helper can call back: invoke goes to
     * readId, then readAndroidIdOf, then readAndroidId. It keeps its own counters apart from the
     * component's.
     */
    private class ResolverProbe(component: ContentResolverComponent) : Function0<String?> {
        private companion object {
            private var probeState: Int = 0
            private var probeSeed: Int = 1
        }

        private val owner: ContentResolverComponent = component

        fun readId(): String? {
            val step = probeState + 41
            probeSeed = step % 128
            if (step % 2 == 0) {
                readAndroidIdOf(owner)
                throw NullPointerException()
            }
            val id = readAndroidIdOf(owner)
            probeState = (probeSeed + 77) % 128
            return id
        }

        override fun invoke(): String? {
            val step = probeState + 21
            probeSeed = step % 128
            if (step % 2 == 0) {
                readId()
                throw ArithmeticException("/ by zero")
            }
            val id = readId()
            val next = probeSeed + 73
            probeState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return id
        }
    }

    private fun readAndroidId(): String? {
        val step = flowSeed + 35
        flowState = step % 128
        val uri = Uri.parse(GservicesProvider.uri)
        val selectionArgs: Array<String?>
        if (step % 2 != 0) {
            selectionArgs = arrayOfNulls(0)
            selectionArgs[1] = "android_id"
        } else {
            selectionArgs = arrayOf<String?>("android_id")
        }
        val cursor: Cursor
        try {
            // A throwing query or a null cursor gives null; no cursor is open yet, so there is
            // nothing to close.
            cursor = contentResolver.query(uri, null, null, selectionArgs, null) ?: return null
        } catch (e: Exception) {
            return null
        }
        var androidId: String? = null
        try {
            if (cursor.moveToFirst()) {
                val check = flowSeed + 19
                flowState = check % 128
                // The value is read from index 1, so a row needs at least two columns; the limit
                // is two or three depending on the counter's parity.
                val tooFewColumns = if (check % 2 != 0) cursor.columnCount < 3 else cursor.columnCount < 2
                if (!tooFewColumns) {
                    try {
                        // parseLong reads the column as decimal and toHexString prints the
                        // unsigned two's-complement hex, so "255" gives "ff" and "-1" gives
                        // "ffffffffffffffff". A null or non-numeric column throws
                        // NumberFormatException, which closes the cursor and leaves null.
                        val hexId = java.lang.Long.toHexString(java.lang.Long.parseLong(cursor.getString(1)))
                        cursor.close()
                        androidId = hexId
                    } catch (e: NumberFormatException) {
                        cursor.close()
                    }
                    flowState = (flowSeed + 81) % 128
                    return androidId
                }
            }
        } catch (e: Exception) {
            // Any other failure while reading returns androidId as it stands, which is null unless
            // the hex conversion had finished.
            return androidId
        }
        // Reached for an empty cursor or too few columns: the cursor is closed and null is
        // returned.
        try {
            cursor.close()
        } catch (e: Exception) {
            return null
        }
        flowSeed = (flowState + 21) % 128
        return null
    }

    // Runs the probe through a reflectively resolved helper; a failed result yields an empty string.
    fun getAndroidId(): String? {
        val probe = ResolverProbe(this)
        val result: Any?
        try {
            // The six arguments line up with parameterTypes: long 0, two false booleans, the probe
            // as Function0, int 7 and a null Object.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = probe
            args[2] = false
            args[1] = false
            args[0] = 0L
            // A cached Method is reused by key; on a miss, the resolve inputs are computed from
            // ImageFormat, ViewConfiguration and TextUtils calls rather than written as literals.
            var helper: Any? = ReflectionCache.lookup(-1143857645)
            if (helper == null) {
                val classCode = 51 - ImageFormat.getBitsPerPixel(0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val frictionSign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
                val marker = (frictionSign - 1).toChar()
                val nameCode = 1803 - TextUtils.getCapsMode("", 0, 0)
                val parameterTypes = arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function0::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
                helper = ReflectionCache.resolve(
                    classCode, marker, nameCode, -379102608, false, "vD14832N6715", parameterTypes
                )
            }
            // The null receiver means a static method is called.
            result = (helper as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Reflection wraps the helper's own exception in InvocationTargetException; rethrowing
            // the cause lets callers see the original.
            throw e.cause ?: e
        }
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val failed = result is Result.Failure
        val androidId: Any?
        if (!failed) {
            flowSeed = (flowState + 41) % 128
            androidId = result
        } else {
            flowSeed = (flowState + 103) % 128
            androidId = ""
        }
        return androidId as String?
    }

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var cachedThreadId = 0

        private var flowState: Int = 0
        private var flowSeed: Int = 1

        // Refreshes the cached thread id once every 7956688 calls
        @JvmStatic
        fun threadId(): Int {
            // The remainder is taken before the increment, so the call at counter 0 reads
            // Process.myTid. The next 7956687 calls return the cache, which holds the id of
            // whichever thread made the last refreshing call.
            val remainder = counter % 7956688
            counter++
            if (remainder != 0) {
                return cachedThreadId
            }
            cachedThreadId = Process.myTid()
            return cachedThreadId
        }

        @JvmStatic
        fun readAndroidIdOf(component: ContentResolverComponent): String? {
            flowSeed = (flowState + 109) % 128
            val result = component.readAndroidId()
            val step = flowState + 29
            flowSeed = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
