package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

/**
 * Builds a SensorResult from a sensor manager and a VerificationRequest: setKey stores an
 * override, and build uses it when non-null, otherwise the key given to the constructor.
 */
public final class SensorRequestBuilder {
    private static int flowState;
    private static int flowStep = 1;
    private final SensorManager sensorManager;
    private final VerificationRequest defaultKey;
    private VerificationRequest overrideKey;

    public SensorRequestBuilder(SensorManager sensorManager, VerificationRequest verificationRequest) {
        this.sensorManager = sensorManager;
        this.defaultKey = verificationRequest;
    }

    public final SensorRequestBuilder setKey(VerificationRequest verificationRequest) {
        int i = flowStep;
        int i2 = (i ^ 19) + ((i & 19) << 1);
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            this.overrideKey = verificationRequest;
        } else {
            this.overrideKey = verificationRequest;
            int i3 = 70 / 0;
        }
        int i4 = i + 109;
        flowState = i4 % 128;
        // Returns this so setKey can be chained straight into build.
        return this;
    }

    public final ResultHolder build() {
        VerificationRequest verificationRequest = this.overrideKey;
        // Passing null to setKey clears the override, so build falls back to defaultKey; each
        // build makes a new SensorResult, so the builder can be reused.
        return new SensorResult(this.sensorManager, verificationRequest == null ? this.defaultKey : verificationRequest);
    }
}
