package com.zalmeza.android.fpjs_pro_internal;

/**
 * Returns an empty string; the throw branch runs only when flowStep plus 117 is odd, and flowStep
 * is never changed from 1 here.
 */
public abstract class EmptyStrings {
    private static int flowState;
    private static int flowStep = 1;

    public static final String emptyString() {
        int i = flowStep + 117;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return "";
    }
}
