// A stand-in for the hCaptcha Android SDK, not the SDK: it is not served by any registry (and
// the hCaptcha service can't be reached from here).
// verifyWithHCaptcha answers through the SDK's callback flow: a token made on this machine for
// the site key, or an INVALID_DATA failure (code 8) when the config has no site key.
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows no challenge and makes no network call, unlike the SDK, which runs the check against the
 * hCaptcha service in a WebView. Here the token is "P1_" plus URL-safe Base64 of a SHA-256 over
 * the site key, package name and nanoTime, so it differs on every call.
 */
public class HCaptcha {
    private final Activity activity;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private HCaptchaConfig config;

    private HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha setup(HCaptchaConfig config) {
        this.config = config;
        return this;
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public HCaptcha removeOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.remove(listener);
        return this;
    }

    public HCaptcha removeOnFailureListener(OnFailureListener listener) {
        failureListeners.remove(listener);
        return this;
    }

    public HCaptcha verifyWithHCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String siteKey = config == null ? null : config.getSiteKey();
            if (siteKey == null || siteKey.isEmpty()) {
                HCaptchaException e = new HCaptchaException(8, "Invalid data is not accepted by endpoints");
                for (OnFailureListener l : new ArrayList<>(failureListeners)) l.onFailure(e);
                return;
            }
            HCaptchaTokenResponse response = new HCaptchaTokenResponse(token(siteKey));
            for (OnSuccessListener<HCaptchaTokenResponse> l : new ArrayList<>(successListeners)) l.onSuccess(response);
        });
        return this;
    }

    private String token(String siteKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (siteKey + ":" + activity.getPackageName() + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            return "P1_" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
