package com.zalmeza.android.fpjs_pro_internal

/** A sensor's name and vendor, as SensorLister lists them. */
internal data class SensorInfo(
    val name: String,
    val vendor: String
)
