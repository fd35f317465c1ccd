/*
 * Registers the app's native modules (constants, utilities, update resolver, event notifier,
 * logging) and its custom view managers with React Native. Each call builds new instances, and the
 * modules share the given context.
 */
package com.ixvario.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class CustomReactPackage implements ReactPackage {

    @Override
    public @Nonnull
    List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        return Arrays.asList(new RNConstantsModule(reactContext),
                new RNNativeUtilsModule(reactContext),
                new AppUpdateResolver(reactContext),
                new RNModuleEventNotify(reactContext),
                new LogModule(reactContext));
    }

    @Override
    public @Nonnull
    List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // View managers are created without a context, unlike the modules above.
        return Arrays.asList(new TradingViewManager(),
                new NativeSeekBar(),
                new RNAutoTextViewManager(),
                new RNViewExManager());
    }
}
