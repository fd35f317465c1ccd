/*
 * Builds the list of React packages handed to the React Native host. getPackages makes fresh
 * instances on each call, with MainReactPackage first, built from the optional MainPackageConfig,
 * then the chart, SVG, fingerprint and orientation packages. Each constructor pair sets exactly
 * one of application or reactNativeHost and leaves the other null.
 */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

import com.horcrux.svg.SvgPackage;
import com.ixvario.kline.KChartPackage;

import org.wonday.orientation.OrientationPackage;

import app.fingerprint.FingerprintPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * React Native's autolinking output: the packages of the React Native libraries the app holds.
 * MainApplication adds its own packages after these.
 */
public class PackageList {
    private final Application application;
    private final ReactNativeHost reactNativeHost;
    private final MainPackageConfig mConfig;

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost, null);
    }

    public PackageList(Application application) {
        this(application, null);
    }

    /**
     * config may be null; it is passed as it is to MainReactPackage.
     */
    public PackageList(ReactNativeHost reactNativeHost, MainPackageConfig config) {
        this.reactNativeHost = reactNativeHost;
        this.application = null;
        this.mConfig = config;
    }

    public PackageList(Application application, MainPackageConfig config) {
        this.reactNativeHost = null;
        this.application = application;
        this.mConfig = config;
    }

    /**
     * Returns a new mutable ArrayList on each call, so callers can append their own packages
     * without changing any other caller's list.
     */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(mConfig),
                new KChartPackage(),
                new SvgPackage(),
                new FingerprintPackage(),
                new OrientationPackage()
        ));
    }
}
