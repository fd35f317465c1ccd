/*
 * Configures a captcha client from a ParamHolder and starts verification, routing the client's
 * outcomes to the caller's callbacks. verifyCaptcha builds the settings and a config with a
 * transparent background that cannot be dismissed by touching outside, initialises the client with
 * paramHolder.primary, and registers both listeners before starting the check.
 */
package com.ixvario.util;

import android.graphics.Color;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 验证码相关util
 */
public abstract class CaptchaHelper {

    /**
     * Data is forwarded only when the client reports success; a false status is dropped and
     * nothing is called.
     */
    private static void notifySuccess(ValueCallback<String> callback, boolean status, String data) {
        if (status) {
            callback.call(data);
        }
    }

    /**
     * Every failure reaches the caller with the fixed code "-10" first and the client's error text
     * second.
     */
    private static void notifyFailure(PairCallback<String, String> callback, String err) {
        callback.onResult("-10", err);
    }

    public static void verifyCaptcha(GTCaptcha4Client client,
                                     ParamHolder paramHolder,
                                     ValueCallback<String> successCallback,
                                     PairCallback<String, String> failureCallback) throws JSONException {
        Map<String, Object> settings = new HashMap<>();
        // Null holder fields are left out of the map; displayMode is 2 only for exactly "dark" and
        // 1 for any other value.
        if (paramHolder.secondary != null) {
            settings.put("riskType", paramHolder.secondary);
        }
        if (paramHolder.quaternary != null) {
            settings.put("displayMode", paramHolder.quaternary.equals("dark") ? 2 : 1);
        }

        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setParams(settings)
                .setLanguage(paramHolder.tertiary)
                .setBackgroundColor(Color.TRANSPARENT)
                .setCanceledOnTouchOutside(false)
                .build();
        client.init(paramHolder.primary, config);
        client.addOnSuccessListener((success, data) -> notifySuccess(successCallback, success, data));
        client.addOnFailureListener(err -> notifyFailure(failureCallback, err));
        client.verifyWithCaptcha();
    }
}
