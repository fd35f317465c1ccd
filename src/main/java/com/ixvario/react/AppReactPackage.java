/*
 * Registers the app's native code with React Native: nine native modules, each built with the
 * application React context, and four view managers. React Native calls both methods when it
 * builds the package's contents, and each call creates fresh instances.
 */
package com.ixvario.react;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixvario.react.wallet.WalletModule;

import java.util.Arrays;
import java.util.List;

public class AppReactPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so callers can read or replace entries but cannot
        // add or remove them.
        List<NativeModule> list = Arrays.asList(
                new RNConstantsModule(reactContext),
                new RNNativeUtilsModule(reactContext),
                new AppUpdateResolver(reactContext),
                new RNModuleEventNotify(reactContext),
                new LogModule(reactContext),
                new RNZendeskModule(reactContext),
                new ReactNativeBiometrics(reactContext),
                new RNIxvarioLinkModule(reactContext),
                new WalletModule(reactContext)
        );
        return list;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = Arrays.asList(
                new TradingViewManager(),
                new NativeSeekBar(),
                new RNAutoTextViewManager(),
                new RNViewExManager()
        );
        return list;
    }
}
