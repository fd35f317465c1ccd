/*
 * Abstract ByteContainer subtype that only passes its byte array up to the parent constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class ByteArrayBase extends ByteContainer {
    public ByteArrayBase(byte[] bArr) {
        super(bArr);
    }
}
