/*
 * Application entry point that wires up React Native and app-wide services. The constructor
 * records the singleton. reactNativeHost sets how the JS bundle runs: no developer support, Hermes
 * on, new architecture off, and the autolinked packages plus two more. onCreate runs startup in a
 * fixed order: native library loading, the RxJava error handler, activity-result and orientation
 * hooks, a process lifecycle observer, the plugin chain, four labelled tasks handed to
 * AsyncInitLoader, and finally the package check.
 */
package com.ixvario;

import plugins.ReactPluginA;

import extensions.ReactPluginC;

import io.reactivex.plugins.RxJavaPlugins;

import pluginchain.PluginChainBuilder;

import addons.ReactPluginD;

import plugins.ReactPluginB;

import android.database.CursorWindow;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;
import com.jalderix.nitro.mmkv.c_2;
import com.ixvario.react.AsyncInitLoader;
import com.ixvario.react.NetworkClientFactory;
import com.ixvario.react.PackageExistManager;
import com.ixvario.react.AppLifecycleObserver;
import com.ixvario.react.AppReactPackage;
import com.ixvario.util.KlineHostConfig;
import com.ixvario.util.TestConfigLoader;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import rx_activity_result2.RxActivityResult;

public class MainApplication extends MultiDexApplication implements ReactApplication {
    /**
     * Set in the constructor, so getInstance returns non-null once the application object exists,
     * even before onCreate runs. It is null before that.
     */
    private static MainApplication instance;

    /**
     * Returns the application instance.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    public MainApplication() {
        instance = this;
    }

    private final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {

        @Override
        protected String getJSBundleFile() {
            return super.getJSBundleFile();
        }

        // Always false, so the bundle location comes from getJSBundleFile rather than a
        // development server.
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        // Starts from the autolinked package list and appends AppReactPackage and c_2 to its end.
        @Override
        protected List<ReactPackage> getPackages() {
            @SuppressWarnings("UnnecessaryLocalVariable")
            List<ReactPackage> packages = new PackageList(this).getPackages();

            packages.add(new AppReactPackage());
            packages.add(new c_2());

            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected boolean isNewArchEnabled() {
            return false;
        }

        @Override
        protected Boolean isHermesEnabled() {
            return Boolean.TRUE;
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    private void setupPlugins() {
        // Plugins are added in the order A, D, C, B and installed together by the single install
        // call at the end.
        PluginChainBuilder
            .create(this)
            .add(new ReactPluginA())
            .add(new ReactPluginD())
            .add(new ReactPluginC())
            .add(new ReactPluginB())
            .install();
    }

    private static void setupOkHttpClient() {
        OkHttpClientProvider.setOkHttpClientFactory(new NetworkClientFactory());
    }

    /**
     * Ignores undeliverable, I/O and interrupt errors; passes null-pointer, illegal-argument
     * and illegal-state errors to the current thread's uncaught-exception handler.
     */
    private static void handleUncaughtError(Throwable throwable) {
        // The branches are tested in order. A throwable of any type not named here, such as
        // ArithmeticException, reaches the end with no action.
        if (throwable instanceof UndeliverableException) {
            return;
        } else if (
            throwable instanceof IOException
        ) {
            return;
        } else if (
            throwable instanceof InterruptedException
        ) {
            return;
        } else if (
            throwable instanceof NullPointerException
            || throwable instanceof IllegalArgumentException
        ) {
            // Passes the error to the current thread's handler so that programming errors
            // surfacing in Rx chains are not swallowed.
            Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), throwable);
            return;
        } else if (throwable instanceof IllegalStateException) {
            Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }

    private void setLargerCursorLimit() {
        try {
            Field sCursorWindowSize =
                CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSize.setAccessible(true);
            // Sets the static CursorWindow size field by reflection to 50 * 1024 * 1024 =
            // 52,428,800 bytes. If the field is missing or cannot be set, the exception is
            // swallowed and the platform default stays in place.
            sCursorWindowSize.set(null, 50 * 1024 * 1024); //the 50MB is the new size
        } catch (Exception e) {
            //changing limit failed
        }
    }

    private void initErrorHandler() {
        // Registered early in onCreate so that Rx errors raised by the later startup steps already
        // reach handleUncaughtError.
        RxJavaPlugins.setErrorHandler(MainApplication::handleUncaughtError);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        try {

            // Runs before the later steps that may need native code. An IOException is printed to
            // the log, and startup carries on.
            SoLoader.init(
                this /* context */,
                OpenSourceMergedSoMapping.INSTANCE
            );

        } catch (IOException e) {
            e.printStackTrace();
        }

        initErrorHandler();
        RxActivityResult.register(this);

        registerActivityLifecycleCallbacks(org.wonday.orientation.OrientationActivityLifecycle.getInstance());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());

        setupPlugins();

        final AsyncInitLoader asyncInitLoader = AsyncInitLoader.INSTANCE;
        // Each task goes to AsyncInitLoader with a label string, and any value runAsync returns is
        // ignored here.
        asyncInitLoader.runAsync(MainApplication::setupOkHttpClient, "OkHttpClientProvider.setOkHttpClientFactory");
        asyncInitLoader.runAsync(TestConfigLoader::loadTestConfig, "TestConfigManager.init");
        asyncInitLoader.runAsync(KlineHostConfig::loadHostConfig, "initHost");
        asyncInitLoader.runAsync(this::setLargerCursorLimit, "setLargerCursorLimit");

        PackageExistManager.INSTANCE.startCheckingPackages();
    }
}
