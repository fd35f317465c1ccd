/*
 * Turns BiometricPrompt results into a single React Native promise outcome. Success resolves a map
 * with success true. The two cancel codes resolve a map with success false and a fixed error text.
 * Any other error rejects, using the error message as both code and message. A rejected biometric
 * match without a terminal error goes to the inherited onAuthenticationFailed, which settles
 * nothing.
 */
package com.ixvario.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import androidx.biometric.BiometricPrompt;

public class PromiseAuthCallback extends BiometricPrompt.AuthenticationCallback {

    private Promise promise;

    public PromiseAuthCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onAuthenticationError(int i , CharSequence charSequence) {
        super.onAuthenticationError(i,charSequence);

        // error codes 13 and 10 mean the user cancelled
        if (i != 13 && i != 10) {
            promise.reject(charSequence.toString(),charSequence.toString());
        } else {
            WritableMap result = new WritableNativeMap();
            result.putBoolean("success",false);
            result.putString("error","User cancellation");
            promise.resolve(result);
        }

    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        WritableMap ret = new WritableNativeMap();
        ret.putBoolean("success",true);
        promise.resolve(ret);
    }
}
