/*
 * Hosts a React Native screen and builds two captcha clients in onCreate, which callers reach
 * through the getters. An hCaptcha request is matched to its caller through one stored promise.
 * setHCaptchaPromise stores it, and the success or failure listener takes it out and settles it.
 * refreshTheme reads the theme name from PluginChainBuilder and can be called again after the
 * theme changes.
 */
package com.ixvario;

import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.geetest.captcha.GTCaptcha4Client;
import com.gyf.immersionbar.ImmersionBar;
import com.hcaptcha.sdk.HCaptcha;

import pluginchain.PluginChainBuilder;

/**
 * The launcher activity: hosts the JS app "ixvario" and the captcha clients NativeUtils uses.
 */
public class MainActivity extends BaseReactActivity {
    private HCaptcha hCaptcha;
    private Promise hCaptchaPromise;
    private GTCaptcha4Client gtCaptcha4Client;

    @Override
    protected String getMainComponentName() {
        // This must match the component name registered on the JS side, or nothing renders.
        return "ixvario";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hCaptcha result settles whichever promise NativeUtils.getHCaptchaAuth stored last.
        hCaptcha = HCaptcha.getClient(this)
                .addOnSuccessListener(response -> {
                    Promise promise = takeHCaptchaPromise();
                    if (promise != null) promise.resolve(response.getTokenResult());
                })
                .addOnFailureListener(e -> {
                    Promise promise = takeHCaptchaPromise();
                    // The rejection code is the hCaptcha status code as a string, and the message
                    // is the exception's message.
                    if (promise != null) promise.reject(String.valueOf(e.getStatusCode()), e.getMessage());
                });
        gtCaptcha4Client = GTCaptcha4Client.getClient(this);
        refreshTheme();
    }

    /**
     * Applies the theme loaded in the plugin chain: window background and status-bar font.
     */
    public void refreshTheme() {
        PluginChainBuilder chain = PluginChainBuilder.getInstance();
        // A missing chain, or any theme name other than "night", gives the light look: a white
        // background and dark status-bar text.
        boolean dark = chain != null && "night".equals(chain.getThemeName());
        getWindow().getDecorView().setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(!dark).init();
    }

    public HCaptcha getHCaptchaClient() {
        return hCaptcha;
    }

    public void setHCaptchaPromise(Promise promise) {
        hCaptchaPromise = promise;
    }

    /**
     * Clears the field as it reads it, so each stored promise is settled once. A later result that
     * arrives with nothing stored is dropped.
     */
    private Promise takeHCaptchaPromise() {
        Promise promise = hCaptchaPromise;
        hCaptchaPromise = null;
        return promise;
    }

    public GTCaptcha4Client getGeeTestClient() {
        return gtCaptcha4Client;
    }
}
