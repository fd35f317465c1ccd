package com.ixvario.react.wallet;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The wallet module AppReactPackage registers. The tree holds none of its methods; only the
 * module itself, built from the React context, under its name.
 */
public class WalletModule extends ReactContextBaseJavaModule {

    public WalletModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "WalletModule";
    }
}
