/*
 * Fetches the sensor system service and hands it back as a SensorManager, ignoring the argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(
    private val context: Context
) : (Any) -> SensorManager {

    override fun invoke(p1: Any): SensorManager {
        // This cast is unchecked, so a null or differently typed service throws here.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
