/*
 * Registers the chart bridge with React Native: createNativeModules supplies one NewKChartModule
 * and createViewManagers one KChartViewManager, both built from the same application context.
 */
package com.ixvario.kline;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KChartPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A mutable list, while the view manager list below is read-only.
        return CollectionsKt.mutableListOf(new NativeModule[]{new NewKChartModule(reactContext)});
    }

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        return CollectionsKt.listOf(new KChartViewManager(reactContext));
    }
}
