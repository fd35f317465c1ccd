/*
 * React package that declares no modules: its info provider yields a new empty map on each call,
 * and getModule returns null for any name.
 */
package com.jalderix.nitro.mmkv;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class c_2 extends TurboReactPackage {
  static {
    // Runs once, when the class is initialised.
    a_2.c();
  }

  private static Map b() {
    return new HashMap<>();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return () -> b();
  }

  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    return null;
  }
}
