/*
 * Builds a four-long seed array: word 0 packs high over low, and each later word multiplies the
 * previous mixed word and adds its index.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class SeedUtils {
    static long[] createSeedState(int high, int low) {
        long[] jArr = new long[4];
        jArr[0] = low & 0xffffffffL | (high & 0xffffffffL) << 32;
        for (int w = 1; w < jArr.length; w++) {
            // For example, high 0 and low 1 give word 0 as 1 and word 1 as 1812433254. The shift
            // is signed, so negative words keep their sign bits.
            long j = jArr[w - 1];
            jArr[w] = (j ^ (j >> 30)) * 1812433253L + w;
        }
        return jArr;
    }
}
