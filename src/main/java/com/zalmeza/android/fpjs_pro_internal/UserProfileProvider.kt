/*
 * Produces the user-profile ProviderInfo by invoking a static method found through
 * ReflectionCache, passing a UserProfileLookup among six arguments and expecting a ProbeCallback
 * back. When no method is cached, its name is rebuilt by decodeString from the byte table that the
 * companion initializer loads. That name and the parameter types then go to
 * ReflectionCache.resolve. ProbeResults.valueOrDefault turns the callback into a ProviderInfo,
 * with an all-null ProviderInfo as the fallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import android.os.UserManager
import android.text.TextUtils
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal class UserProfileProvider(val userManager: UserManager): ComponentProvider {
    override fun provide(): ProviderInfo {
        val lookup = UserProfileLookup(this)
        val result: ProbeCallback<*, *>
        try {
            // The positions must match parameterTypes below: long, boolean, boolean, Function1,
            // int, Object.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lookup
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = ReflectionCache.cached(874323074)
            if (method == null) {
                // These values come from platform calls on empty or zero input, and they are
                // passed straight to ReflectionCache.resolve.
                val indexArg = 50 - TextUtils.indexOf("", '0')
                val charArg = (-1 - Process.getGidForName("")).toChar()
                val countArg = 1076 - ExpandableListView.getPackedPositionChild(0L)
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val decoded = arrayOfNulls<Any>(1)
                // With a length seed of 0, decodeString builds 0*4+10 = 10 bytes.
                decodeString(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toShort(), decoded)
                val name = decoded[0] as String
                val parameterTypes = arrayOf<Class<*>>(
                    Long::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Function1::class.java,
                    Int::class.javaPrimitiveType!!,
                    Any::class.java
                )
                method = ReflectionCache.resolve(indexArg, charArg, countArg, 1722308833, false, name, parameterTypes)
            }
            // A null receiver works only for a static method. A non-ProbeCallback return value
            // fails the cast.
            result = (method as Method).invoke(null, *args) as ProbeCallback<*, *>
        } catch (throwable: Throwable) {
            // When the failure has a cause, as with the InvocationTargetException from
            // Method.invoke, that cause is thrown instead, so callers see the error from the
            // target method itself.
            val cause = throwable.cause
            if (cause != null) {
                throw cause
            }
            throw throwable
        }
        return ProbeResults.valueOrDefault(result, ProviderInfo(null, null, null))
    }

    companion object {
        // Encoded data from which the name of the reflectively invoked method is rebuilt.
        private var encodedBytes: ByteArray? = null

        private var tableMarker = 0

        /**
         * Runs once when the class loads, so the table is set before decodeString can read it.
         */
        init {
            loadEncodedBytes()
        }

        @JvmStatic
        fun loadEncodedBytes() {
            encodedBytes = byteArrayOf(62, 106, 120, -80, 35, 21, 26, 22, 22, 14, 32, 29, -36)
            tableMarker = 171
        }

        /**
         * Writes the running value as each output byte. After each byte it reads the next table
         * byte, adds it and subtracts 23, and it repeats until length bytes are written.
         */
        private fun decodeString(lengthSeed: Short, indexSeed: Int, valueSeed: Short, out: Array<Any?>) {
            var index = indexSeed + 4
            val length = lengthSeed * 4 + 10
            val data = encodedBytes
            var value = valueSeed * 4 + 99
            val bytes = ByteArray(length)
            var pos = 0
            // If the table was never loaded, the start value comes from length and index instead.
            if (data == null) {
                value = length + index - 23
            }
            while (true) {
                val next = pos + 1
                // The index advances before each read, so the first table byte read sits at
                // indexSeed+5.
                index++
                bytes[pos] = value.toByte()
                if (next == length) {
                    // The hibyte constructor of String maps each byte to a char with a zero high
                    // byte.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val b = data!![index]
                pos = next
                value = value + b - 23
            }
        }
    }
}
