/*
 * Native module that forwards a WritableMap to JavaScript as the device event ixvario_log_info,
 * through the RCTDeviceEventEmitter.
 */
package com.ixvario.kline

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class KlineNativeModule internal constructor(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Looks up the JS device event emitter on every call and emits the event with params as given,
     * which may be null.
     */
    private fun sendEvent(reactContext: ReactApplicationContext, eventName: String, params: WritableMap?) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    override fun getName(): String {
        return "KlineNativeModule"
    }

    fun logInfo(data: WritableMap) {
        sendEvent(reactContext, "ixvario_log_info", data)
    }

}
