package com.zalmeza.android.fpjs_pro_internal

/** Lists the device's input devices (InputDeviceLister). */
internal interface DisplayInfo {
    fun getDevices(): List<InputDeviceData>
}
