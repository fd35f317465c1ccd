/*
 * Converts a ResponseWrapper into a Success or a Failure. A missing raw result gives a
 * NoResultError failure, and an error-free wrapper with a response gives Success. Anything else
 * fails with the wrapper's error, or with an UnknownError when there is none.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

public abstract class ResponseConverter {
    private static int flowIndex = 0;
    private static int flowStep = 1;

    public static final DeviceSignalProbe convert(ResponseWrapper responseWrapper) {
        int index = flowIndex;
        flowStep = ((index & 0x1d) + (index | 0x1d)) % 128;
        if (responseWrapper.getRawResult() == null) {
            com.zalmeza.android.fpjs_pro.NoResultError noResult = new com.zalmeza.android.fpjs_pro.NoResultError(null, 1, null);
            Failure failure = new Failure<>(noResult);
            int next = flowStep + 51;
            flowIndex = next % 128;
            // From the initial flowIndex 0, flowStep is 29 and next is 80, which is even, so the
            // failure is returned instead of throwing.
            if (next % 2 != 0) {
                throw null;
            }
            return failure;
        }
        com.zalmeza.android.fpjs_pro.Error error = responseWrapper.getError();
        ZalmeZaProResponse response = responseWrapper.getResponse();
        if (error == null) {
            flowIndex = (flowStep + 39) % 128;
            if (response != null) {
                return new Success<>(response);
            }
        }
        com.zalmeza.android.fpjs_pro.Error fallback = responseWrapper.getError();
        // Also reached when there is no error but the response is null, so a fallback error is
        // needed.
        if (fallback == null) {
            fallback = new com.zalmeza.android.fpjs_pro.UnknownError(null, null, 3, null);
            int current = flowIndex;
            // The expression equals flowIndex + 101 before the modulo.
            flowStep = (((current | 0x65) << 1) - (current ^ 0x65)) % 128;
        }
        return new Failure<>(fallback);
    }
}
