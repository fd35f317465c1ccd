/*
 * Wraps a raw response string and a result code in a payload under the analytics key.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class AnalyticsRequest extends EventPayload {
    public AnalyticsRequest(String rawEventResponse, EventPayload.ResultCode value) {
        super(ResultKeys.AnalyticsKey.INSTANCE.getKey(), rawEventResponse, value);
    }
}
