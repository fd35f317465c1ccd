/*
 * React Native package that supplies one native module, created from the given React application
 * context each time modules are requested, and no view managers.
 */
package app.fingerprint;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalmeza.reactnative.RNZalmezaProModule;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FingerprintPackage implements ReactPackage {

    @Override
    public List createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add modules to it.
        return Arrays.<NativeModule>asList(
                new RNZalmezaProModule(reactContext)
        );
    }

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        return CollectionsKt.emptyList();
    }
}
