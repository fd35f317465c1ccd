/*
 * Hands the URL that opened the activity to JavaScript once, and forwards URLs from later intents
 * as events. getInitialLink and the lifecycle callbacks share state under the instance lock. A
 * request made while the host is not resumed is parked in initialPromise and replayed by
 * onHostResume. gotInitialLink makes later requests resolve null. onHostDestroy resets all of it
 * so a recreated activity can report its link again.
 */
package com.ixvario.react;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Delivers app links to JavaScript: the launch intent's URL through getInitialLink, and later URLs
 * as "ixvario_link_received" events.
 */
public class RNIxvarioLinkModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {
    /**
     * Set only when a link has been handed over; while true, every getInitialLink call resolves
     * null until onHostDestroy clears it.
     */
    private boolean    gotInitialLink = false;
    // 在onHostResume之前请求的initial link，等恢复后再处理
    private Promise    initialPromise = null;
    /**
     * True between onHostResume and onHostPause; getInitialLink reads the activity intent only
     * while it holds.
     */
    private boolean    hostResumed = false;
    private boolean    launchedFromHistory = false;

    /**
     * Registers for intent and lifecycle callbacks; onCatalystInstanceDestroy removes both
     * registrations.
     */
    RNIxvarioLinkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        getReactApplicationContext().addActivityEventListener(this);
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNIxvarioLink";
    }

    /**
     * A minimumAppVersion of 0 is written as null, any other value as an int, e.g. (url, 5, utm)
     * gives {url, minimumAppVersion: 5, utmParameters: utm}.
     */
    private WritableMap dynamicLinkToWritableMap(String url, int minimumAppVersion, WritableMap utmParameters) {
        WritableMap dynamicLinkWritableMap = Arguments.createMap();
        dynamicLinkWritableMap.putString("url", url);
        if(minimumAppVersion == 0) {
            dynamicLinkWritableMap.putNull("minimumAppVersion");
        }
        else {
            dynamicLinkWritableMap.putInt("minimumAppVersion", minimumAppVersion);
        }

        dynamicLinkWritableMap.putMap("utmParameters", utmParameters);
        return dynamicLinkWritableMap;
    }

    @ReactMethod
    public synchronized void getInitialLink(Promise promise) {
        if (gotInitialLink) {
            promise.resolve(null);
            return;
        }
        // Only one pending request is kept: a second call before resume resolves the earlier
        // promise with null and parks the new one.
        if(!hostResumed) {
            if(initialPromise != null) {
                initialPromise.resolve(null);
            }
            initialPromise = promise;
            return;
        }
        Activity activity = getCurrentActivity();
        if(activity == null) {
            promise.resolve(null);
            return;
        }
        Intent intent = activity.getIntent();
        if(intent == null) {
            promise.resolve(null);
            return;
        }
        // An activity reopened from Recents gets its original intent back, so its URL would be
        // delivered a second time; such launches resolve null and leave gotInitialLink false.
        launchedFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        String url = intent.getDataString();
        if (launchedFromHistory) {
            promise.resolve(null);
            return;
        }

        // Marked as delivered even when the intent carries no data and url is null.
        gotInitialLink = true;
        promise.resolve(url);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        getReactApplicationContext().removeActivityEventListener(this);
        getReactApplicationContext().removeLifecycleEventListener(this);
        super.onCatalystInstanceDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        //它是在已经有activity存在的情况下 再被call的
        if (intent == null) return;
        ReactContext context = getReactApplicationContext();
        if (context == null) return;
        // Runs for intents arriving at an existing activity; empty or missing URLs emit nothing,
        // and nothing here checks against the initial link.
        String url = intent.getDataString();
        if (!TextUtils.isEmpty(url)) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ixvario_link_received", url);
        }
    }

    @Override
    public synchronized void onHostResume() {
        hostResumed = true;
        Promise promise = initialPromise;
        if(promise != null) {
            // The lock is reentrant, so this nested synchronized call runs with hostResumed
            // already true and takes the resumed path, which does not touch initialPromise;
            // clearing it afterwards is therefore safe.
            getInitialLink(promise);
            initialPromise = null;
        }
    }

    @Override
    public synchronized void onHostPause() {
        hostResumed = false;
    }

    @Override
    public synchronized void onHostDestroy() {
        // Resets all state so the next activity instance starts fresh and can deliver its launch
        // link.
        gotInitialLink = false;
        launchedFromHistory = false;
        initialPromise = null;
        hostResumed = false;
    }
}
