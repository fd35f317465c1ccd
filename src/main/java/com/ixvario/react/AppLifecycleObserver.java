/*
 * Forwards foreground and background changes of the observed lifecycle owner to the JavaScript
 * side as the window-focus event, with hasFocus true on start and false on stop. Each callback
 * looks up the current React context at call time and sends nothing when there is none yet. A
 * change that happens before React is ready is therefore not delivered. A debug log line marks
 * each change.
 */
package com.ixvario.react;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.ixvario.MainApplication;

public class AppLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onStart(LifecycleOwner owner) {
        Log.d("AppLifecycleObserver", "App has entered the foreground");

        // 向 JS 层发送生命周期事件
        ReactContext reactContext = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            WritableMap params = Arguments.createMap();
            params.putBoolean("hasFocus", true);
            reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(RNModuleEventNotify.ACTIVITY_ON_WINDOW_FOCUS_CHANGED, params);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Log.d("AppLifecycleObserver", "App has entered the background");

        // 向 JS 层发送生命周期事件
        ReactContext reactContext = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            WritableMap params = Arguments.createMap();
            params.putBoolean("hasFocus", false);
            reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(RNModuleEventNotify.ACTIVITY_ON_WINDOW_FOCUS_CHANGED, params);
        }
    }
}
