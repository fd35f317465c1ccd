package com.zalmeza.android.fingerprint.info_providers

/** An input device: its name and vendor id. */
class r_2(private val name: String, private val vendor: String) {
    fun a(): String = name

    fun b(): String = vendor

    override fun toString(): String = name + vendor
}
