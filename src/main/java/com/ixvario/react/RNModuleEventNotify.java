/*
 * Registers a React Native module named "ModuleEventNotify" whose only export is the constant
 * moduleNotifyEvent, which holds the event name JavaScript can subscribe to.
 */
package com.ixvario.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class RNModuleEventNotify extends ReactContextBaseJavaModule {

    public RNModuleEventNotify(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Both names are static but not final. Only MODULE_ACTIVE_EVENT is exported, and it is read
     * each time getConstants runs.
     */
    public static String ACTIVITY_ON_WINDOW_FOCUS_CHANGED = "activityOnWindowFocusChanged";

    public static String MODULE_ACTIVE_EVENT = "moduleNotifyEvent";

    @Override
    public String getName() {
        return "ModuleEventNotify";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String , Object> constant = new HashMap<>();
        constant.put("moduleNotifyEvent", MODULE_ACTIVE_EVENT);
        return constant;
    }
}
