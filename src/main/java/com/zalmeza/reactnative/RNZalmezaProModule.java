package com.zalmeza.reactnative;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalmeza.android.fpjs_pro.Configuration;
import com.zalmeza.android.fpjs_pro.UnknownError;
import com.zalmeza.android.fpjs_pro.ZalmeZaProClient;

/**
 * React Native face of the identification SDK: init configures the client, getVisitorId asks it
 * and settles the promise with the visitor id or the SDK's error (its class name and description).
 */
public class RNZalmezaProModule extends ReactContextBaseJavaModule {

    private ZalmeZaProClient client;

    public RNZalmezaProModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNZalmezaPro";
    }

    @ReactMethod
    public void init(String apiKey, String endpointUrl) {
        client = new ZalmeZaProClient(new Configuration(apiKey, endpointUrl));
    }

    @ReactMethod
    public void getVisitorId(Promise promise) {
        if (client == null) {
            promise.reject(UnknownError.class.getSimpleName(), "init was not called");
            return;
        }
        client.getVisitorId(response -> {
            promise.resolve(response.getVisitorId());
            return null;
        }, error -> {
            promise.reject(error.getClass().getSimpleName(), error.getDescription());
            return null;
        });
    }
}
