/*
 * Event payload under the crypto component name whose value is the pair's second element.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CryptoRequest extends EventPayload {
    public CryptoRequest(ListPair listPair, ResultCode resultCode) {
        super(ComponentTypes.CryptoKind.INSTANCE.getName(), listPair.getSecond(), resultCode);
    }
}
