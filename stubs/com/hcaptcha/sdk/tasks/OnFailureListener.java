// A stand-in for the hCaptcha Android SDK, not the SDK: it is not served by any registry (and
// the hCaptcha service can't be reached from here).
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
