/*
 * Wraps a raw response string and a result code in a payload under the text key.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TextRequest extends EventPayload {

    public TextRequest(String rawEventResponse, EventPayload.ResultCode value) {
        super(ResultKeys.TextKey.INSTANCE.getKey(), rawEventResponse, value);
    }
}
