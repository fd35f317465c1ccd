package com.ixvario.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import auth.AuthPrompt;

/**
 * Settles a JS promise from an AuthPrompt result, with success true or false.
 */
public class PromiseAuthCallback extends AuthPrompt.Callback {

    private Promise promise;

    public PromiseAuthCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onError(int i , CharSequence charSequence) {
        super.onError(i,charSequence);

        // error codes 13 and 10 mean the user cancelled
        if (i != 13 && i != 10) {
            // Other errors reject, using the error text as both code and message.
            promise.reject(charSequence.toString(),charSequence.toString());
        } else {
            WritableMap result = new WritableNativeMap();
            result.putBoolean("success",false);
            result.putString("error","User cancellation");
            promise.resolve(result);
        }

    }

    @Override
    public void onSuccess(AuthPrompt.Result result) {
        super.onSuccess(result);
        WritableMap ret = new WritableNativeMap();
        ret.putBoolean("success",true);
        promise.resolve(ret);
    }
}
