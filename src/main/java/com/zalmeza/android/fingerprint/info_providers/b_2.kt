/*
 * Holds three strings given at construction. a, b and c return them, and toString joins all three
 * with no separator.
 */
package com.zalmeza.android.fingerprint.info_providers

/** A camera: its id, facing and orientation. */
class b_2(private val cameraName: String, private val cameraType: String, private val cameraOrientation: String) {
    fun a(): String = cameraName

    fun b(): String = cameraType

    fun c(): String = cameraOrientation

    override fun toString(): String = cameraName + cameraType + cameraOrientation
}
