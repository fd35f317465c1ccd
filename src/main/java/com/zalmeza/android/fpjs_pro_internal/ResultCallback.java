/*
 * Receives a value paired with an event, or a raw JSON response object.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public interface ResultCallback {
    void onValue(Object event, String value);
    void onJson(JSONObject rawEventResponse);
}
