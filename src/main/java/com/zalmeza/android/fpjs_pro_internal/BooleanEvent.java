/*
 * Event payload holding a nullable Boolean under the boolean component name, plus a cached
 * random-int helper.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

public final class BooleanEvent extends EventPayload {
    public static int callCount4;
    public static int cachedRandom;

    /**
     * Only call counts divisible by 9699550 draw a new int, starting with call 0; every other call
     * returns the cached one.
     */
    public static int nextRandomInt() {
        int count = callCount4;
        int phase = count % 9699550;
        callCount4 = count + 1;
        return phase == 0 ? (cachedRandom = new Random().nextInt()) : cachedRandom;
    }

    public BooleanEvent(Boolean isBot, ResultCode resultCode) {
        super(ComponentTypes.BooleanKind.INSTANCE.getName(), isBot, resultCode);
    }
}
