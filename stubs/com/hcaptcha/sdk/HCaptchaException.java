// A stand-in for the hCaptcha Android SDK, not the SDK: it is not served by any registry (and
// the hCaptcha service can't be reached from here).
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    private final int statusCode;

    public HCaptchaException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
