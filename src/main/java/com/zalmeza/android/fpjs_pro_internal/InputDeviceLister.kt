/*
 * Lists the attached input devices as name and vendor-id pairs read through InputManager.
 * getDevices hands an InputDeviceListTask to invokeSuspend and falls back to an empty list through
 * getOrElse. The task reads every device id, looks up each device, and turns its numeric vendor id
 * into a string.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.input.InputManager

internal class InputDeviceLister(private val inputManager: InputManager) : DisplayInfo {
    override fun getDevices(): List<InputDeviceData> = invokeSuspend(block = InputDeviceListTask(this)).getOrElse {
        emptyList()
    }

    private class InputDeviceListTask(private val lister: InputDeviceLister) : () -> List<InputDeviceData> {
        override fun invoke(): List<InputDeviceData> {
            return listDevices()
        }

        private fun listDevices(): List<InputDeviceData> {
            // The list is presized to the number of ids because each id adds exactly one entry.
            val c = this.lister.inputManager.inputDeviceIds
            val retVal: MutableList<InputDeviceData> = ArrayList(c.size)
            c.forEach {
                val inputDevice = lister.inputManager.getInputDevice(it)!!
                val vendorId = inputDevice.vendorId.toString()
                retVal.add(InputDeviceData(inputDevice.name, vendorId))
            }
            return retVal
        }
    }
}
