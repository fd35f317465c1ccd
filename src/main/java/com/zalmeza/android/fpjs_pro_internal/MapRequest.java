/*
 * Wraps a map in a payload under the map key, always marked as a success.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

public final class MapRequest extends EventPayload {
    public MapRequest(Map map) {
        super(ResultKeys.MapKey.INSTANCE.getKey(), map, EventPayload.ResultCode.Success.INSTANCE);
    }
}
