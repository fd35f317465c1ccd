/*
 * React Native module with two blocking synchronous calls. One returns the density from the system
 * display metrics. The other returns the y coordinate of a price on the chart that
 * KChartViewManager's holder finds under a tag.
 */
package com.ixvario.kline

import android.content.res.Resources
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.wk.chart.ChartLayout

open class NewKChartModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getDensity():Double {
        val density = Resources.getSystem().displayMetrics.density
        return density.toDouble()
    }

    override fun getName(): String {
        return "NewKChartModule"
    }

    //根据价格获取y轴位置
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTopPositionByPrice(price: Double,tag:String): Double {
        val manager = KChartViewManager.instance.get()
        val value: ChartLayout? = manager?.let { manager.newChartViewHolder.find(tag) }
        // Answers -1.0 when the manager is unavailable or no chart is found for the tag, so
        // callers must read -1.0 as not found.
        return if(value == null){
            -1.0
        }else{
            value.priceToY(price)
        }

    }
}
