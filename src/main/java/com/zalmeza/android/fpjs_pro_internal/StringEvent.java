/*
 * Event payload carrying a string value under the session component name.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringEvent extends EventPayload {
    public StringEvent(String str, ResultCode resultCode) {
        super(ComponentTypes.SessionKind.INSTANCE.getName(), str, resultCode);
    }
}
