package com.zalmeza.android.fingerprint.info_providers

/** A sensor: its name and vendor. */
class k_2(private val name: String, private val vendor: String) {
    fun a(): String = name

    fun b(): String = vendor

    override fun toString(): String = name + vendor
}
