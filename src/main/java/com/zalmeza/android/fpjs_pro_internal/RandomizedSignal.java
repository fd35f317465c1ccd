/*
 * Signal registered under the randomized-signal key, plus a static generator that draws a new
 * value in [0, 452309902) at call counts 0, 6829855, 13659710 and so on, and otherwise repeats the
 * last draw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

public final class RandomizedSignal extends PivotResult {

    public RandomizedSignal(String key, Mode mode) {
        super(ResultKeys.RandomizedSignalKey.INSTANCE.getEntry(), key, mode);
    }

    public static int callCount2 = 0;
    public static int randomValue = 0;

    public static int nextRandomValue() {
        int i = callCount2;
        int remainder = i % 6829855;
        callCount2 = i + 1;
        if (remainder != 0) {
            return randomValue;
        } else {
            return randomValue = new Random().nextInt(452309902);
        }
    }
}
