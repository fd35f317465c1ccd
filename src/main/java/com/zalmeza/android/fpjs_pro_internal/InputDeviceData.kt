/*
 * Holds an input device's name and vendor as a value type that compares and hashes by both fields,
 * as a data class would.
 */
package com.zalmeza.android.fpjs_pro_internal

class InputDeviceData(
    val name: String,
    val vendor: String,
) {
    override fun hashCode(): Int {
        // The hash is name*31+vendor, so records that are equal under equals share a hash; Int
        // overflow wraps.
        val __result = name.hashCode() * 31 + vendor.hashCode()
        return __result
    }

    override fun equals(other: Any?): Boolean {
        val __result: Boolean
        val __first = this
        val __second = other
        if(__first === __second) {
            __result = true
        } else if(!(__second is InputDeviceData)) {
            __result = false
        } else if(__first.name != __second.name) {
            __result = false
        } else if(__first.vendor != __second.vendor) {
            __result = false
        } else {
            __result = true
        }
        return __result
    }

    override fun toString(): String {
        val __result = "InputDeviceData(name=" + name + ", vendor=" + vendor + ")"
        return __result
    }
}
