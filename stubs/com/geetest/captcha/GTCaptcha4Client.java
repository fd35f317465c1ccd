// A stand-in for the Geetest v4 captcha SDK, not the SDK: it is not served by any registry (and
// the Geetest service can't be reached from here).
// verifyWithCaptcha answers through the SDK's listeners: the validation fields the service would
// return (lot_number, pass_token, gen_time, captcha_output), made on this machine for the captcha
// id, or a failure JSON when init had no captcha id.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.UUID;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener onSuccess;
    private OnFailureListener onFailure;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        onSuccess = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        onFailure = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (captchaId == null || captchaId.isEmpty()) {
                    if (onFailure != null) {
                        onFailure.onFailure(new JSONObject().put("msg", "captcha id is empty").toString());
                    }
                    return;
                }
                String lot = UUID.randomUUID().toString().replace("-", "");
                String genTime = String.valueOf(System.currentTimeMillis() / 1000);
                JSONObject json = new JSONObject()
                        .put("captcha_id", captchaId)
                        .put("lot_number", lot)
                        .put("pass_token", sha256(captchaId + lot + genTime))
                        .put("gen_time", genTime)
                        .put("captcha_output", sha256(lot + config.getParams()));
                if (onSuccess != null) {
                    onSuccess.onSuccess(true, json.toString());
                }
            } catch (Exception e) {
                if (onFailure != null) {
                    onFailure.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
        return this;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
