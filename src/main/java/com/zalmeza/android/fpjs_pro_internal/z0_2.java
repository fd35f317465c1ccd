package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Prefixes a string with the value of the I30900.P0_2 entry and passes the two-element list to
 * au.setPivotYN16904. It then acts on the type of the result. A vD14832N6715 result has its
 * setPivotYN16904 field taken as a String and passed, together with the stored x_2 instance, to
 * x_2.b, and that call's result is returned. A setPivotYN16904 result is returned unchanged. The
 * static counters b and c are advanced on each call with no locking.
 */
public final class z0_2 {
    private final x_2 a;
    private static int c = 1;
    private static int b;

    public z0_2(x_2 handler) {
        this.a = handler;
    }

    public final D8871 a(String value) {
        // Both branches build the same list, so this parity test only advances the counters.
        int mixed = c + 93;
        b = mixed % 128;
        D8871<String, Throwable> pivot;
        if (mixed % 2 != 0) {
            pivot = au.setPivotYN16904(CollectionsKt.listOf(new String[]{I30900.P0_2.g.component5(), value}));
        } else {
            pivot = au.setPivotYN16904(CollectionsKt.listOf(new String[]{I30900.P0_2.g.component5(), value}));
        }
        if (pivot instanceof vD14832N6715) {
            // Equals b + 23, modulo 128, stored into c.
            int boost = (b | 23) + (b & 23);
            c = boost % 128;
            if (boost % 2 == 0) {
                Object[] args = new Object[2];
                String payload = (String) ((vD14832N6715) pivot).setPivotYN16904;
                args[0] = a;
                args[1] = payload;
                int firstSeed = aw$4.setPivotYN16904();
                int secondSeed = aw$4.setPivotYN16904();
                int thirdSeed = aw$4.setPivotYN16904();
                D8871 result = (D8871) x_2.b(firstSeed, secondSeed, args, -318658251, aw$4.setPivotYN16904(),
                        318658251, thirdSeed);
                int trap = 46 / 0;
                return result;
            }
            Object[] args = new Object[2];
            String payload = (String) ((vD14832N6715) pivot).setPivotYN16904;
            args[0] = a;
            args[1] = payload;
            // The four seeds come from separate aw$4.setPivotYN16904() calls in a fixed order:
            // first, second, third, then one more passed inline. The two constants passed
            // alongside them are negatives of each other.
            int firstSeed = aw$4.setPivotYN16904();
            int secondSeed = aw$4.setPivotYN16904();
            int thirdSeed = aw$4.setPivotYN16904();
            return (D8871) x_2.b(firstSeed, secondSeed, args, -318658251, aw$4.setPivotYN16904(),
                    318658251, thirdSeed);
        } else if (pivot instanceof setPivotYN16904) {
            int next = b + 43;
            c = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return pivot;
        } else {
            // Any other subtype throws, in the way an exhaustive Kotlin when expression does.
            throw new NoWhenBranchMatchedException();
        }
    }
}
