package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

/**
 * Returns 1 when a list lacks Outcome.Failure.INSTANCE and 0 when it holds it; checkPresence
 * delegates to isKeyMissing and may throw instead, depending on the flowState and flowStep parity.
 */
public abstract class ListKeyCheck {
    private static int flowState;
    private static int flowStep = 1;

    public static final int checkPresence(List list) {
        flowState = (flowStep + 5) % 128;
        int iIsKeyMissing = isKeyMissing(list);
        int i = flowState + 69;
        flowStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return iIsKeyMissing;
    }

    private static final int isKeyMissing(List list) {
        int i = flowStep;
        flowState = ((i ^ 33) + ((i & 33) << 1)) % 128;
        // A null list fails here with a NullPointerException; presence is decided by
        // List.contains, which compares elements with equals.
        if (!list.contains(Outcome.Failure.INSTANCE)) {
            flowStep = (flowState + 119) % 128;
            return 1;
        }
        int i2 = (flowStep + 79) % 128;
        flowState = i2;
        int i3 = ((i2 | 105) << 1) - (i2 ^ 105);
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return 0;
    }
}
