package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

/**
 * A PivotResult labelled with the random component type's catalog label, plus a static random int
 * drawn fresh on the first call and then every 5361266th call.
 */
public final class RandomNonceRequest extends PivotResult {
    public static int callCounter;
    public static int cachedNonce;

    public RandomNonceRequest(String str, PivotResult.Mode mode) {
        super(ComponentTypes.randomType.catalog.getLabel(), str, mode);
    }

    // Refreshes the cached random value once every 5361266 calls.
    public static int getRandomNonce() {
        int counter = callCounter;
        int remainder = counter % 5361266;
        callCounter = counter + 1;
        if (remainder != 0) {
            return cachedNonce;
        }
        return cachedNonce = new Random().nextInt();
    }
}
