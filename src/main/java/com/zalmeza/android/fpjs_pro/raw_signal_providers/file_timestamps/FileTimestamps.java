/*
 * Holds a file's created, modified and accessed times as three longs that are fixed at
 * construction, and compares and hashes all three. equals and toString put their arguments into an
 * Object array and pass it to dispatchOp, together with NetworkTransportCheck.component9 results
 * and constants. dispatchOp folds those integers into a selector that picks an empty string, the
 * created time or the field-by-field comparison. Most methods also rewrite the static flowCounter
 * and flowState, so every instance and thread shares that pair without any locking.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

import com.zalmeza.android.fpjs_pro_internal.NetworkTransportCheck;

public final class FileTimestamps {
    private static byte[] keyBytes = null;
    private static int keyOffset = 0;
    private static byte[] maskBytes = null;
    private static int maskOffset = 0;
    private static int spareCounter;
    private static int spareState;
    /**
     * Each update sets one of the pair to a small non-negative sum reduced modulo 128, so both
     * stay in 0 to 127. A sum such as (c & 0x45) + (c | 0x45) equals c + 0x45; for c = 0 it gives
     * 69.
     */
    private static int flowCounter;
    private static int flowState;
    private static char[] charTable;
    private static char charKey;
    private static char[] symbolTable;
    private static int seed;
    private static boolean charTableEnabled;
    private static boolean symbolTableEnabled;
    /**
     * Set only in the constructor; equalsImpl and hashCode read all three.
     */
    private final long createdTime;
    private final long modifiedTime;
    private final long accessedTime;

    static {
        initMaskBytes();
        spareCounter = 0;
        spareState = 1;
        initKeyBytes();
        // flowCounter starts at 0 and flowState at 1. The branches in the getters, equalsImpl and
        // hashCode are decided from these values.
        flowCounter = 0;
        flowState = 1;
        charTable = new char[]{'\u3ace', '\u3ac0', '\u3ac4', '\u3ac3', '\u393b', '\u3adf', '\u3ad2', '\u3a8b', '\u3ac7',
                '\u3ad1', '\u3a8a', '\u3afa', '\u3ac6', '\u3a96', '\u3ac1', '\u393c', '\u3ad5', '\u3a88', '\u3ad0',
                '\u3add', '\u3ac5', '\u393f', '\u3ad7', '\u393e', '\u3acd', '\u3ac2', '\u3aca', '\u3ad4', '\u3ac8',
                '\u3ad6', '\u3ad3', '\u393d', '\u3ac9', '\u3acc', '\u3acb', '\u3adc'};
        charKey = '\u0f39';
        symbolTable = new char[]{'\u7434', '\u7427', '\u7428', '\u7425', '\u742e', '\u7433', '\u7421', '\u7429', '\u742a',
                '\u7422', '\u7420', '\u742f', '\u7435', '\u7468', '\u7436', '\u7432', '\u742b', '\u7423', '\u743f',
                '\u7477', '\u7424', '\u7419', '\u742d', '\u7431', '\u743c', '\u746b', '\u7470', '\u7469', '\u743e',
                '\u7430', '\u741d', '\u7476', '\u747f', '\u741b', '\u746d', '\u742c', '\u7412'};
        seed = 1313764422;
        charTableEnabled = true;
        symbolTableEnabled = true;
    }

    /**
     * Stores the three times as given; nothing checks their sign or order.
     */
    public FileTimestamps(
            long createdTime,
            long modifiedTime,
            long accessedTime
    ) {
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.accessedTime = accessedTime;
    }

    // Selects the operation to run from the mixed integer arguments
    public static Object dispatchOp(int i, int i1, Object[] objArr, int i2, int i3, int i4, int i5) {
        int i6 = ~i2;
        int i7 = ~i1;
        int i8 = ~i5;
        int i9 = ~(i6 | i7 | i8) | ~(i1 | i5);
        int i10 = ~(i6 | i8);
        int i11 = i1 | i10;
        int i12 = ~(i5 | i2) | (i10 | ~(i7 | i2));
        // i13 and its square feed the polynomials for i15 and i16. All of this int arithmetic
        // wraps on overflow, so the selector is the low 32 bits of these sums.
        int i13 = i2 + i1 + i + 296844165 * i4 + 1729652556 * i3;
        int i14 = i13 * i13;
        int i15 = i2 * -1181628991 + 1322814002 + i1 * -1181628991 + i9 * -118 + i11 * -236 + i12 * 118
                + i * -1181629109 + i4 * -698251017 + i3 * 1773125444 + i14 * 938541056;
        int i16 = i2 * 599922083 - 580124672 + 599922083 * i1 + 2088888926 * i9 + -117189444 * i11 + -2088888926 * i12
                + -1606156288 * i + -279707648 * i4 + -265289728 * i3 + 2117271552 * i14 + i15 * i15 * -109772800;
        Object result;
        // A selector of 1 sets flowCounter to flowState + 97 modulo 128 and returns an empty
        // string. A selector of 2 returns the created time, and any other value compares objArr[0]
        // with objArr[1].
        if (i16 != 1) {
            result = i16 != 2 ? equalsImpl(objArr) : getCreatedTime(objArr);
        } else {
            FileTimestamps fileTimestamps = (FileTimestamps) objArr[0];
            flowCounter = (flowState + 97) % 128;
            result = "";
        }
        return result;
    }

    /**
     * Treats objArr[0] as the instance and returns its createdTime boxed as a Long. It first sets
     * flowState to flowCounter + 69 modulo 128; for flowCounter 0 that is 69, which is odd, so the
     * value is returned.
     */
    private static Object getCreatedTime(Object[] objArr) {
        FileTimestamps fileTimestamps = (FileTimestamps) objArr[0];
        int counter = FileTimestamps.flowCounter;
        int i = (counter & 0x45) + (counter | 0x45);
        flowState = i % 128;
        if (i % 2 == 0) {
            long createdTime = fileTimestamps.createdTime;
            throw null;
        }
        return fileTimestamps.createdTime;
    }

    static void initKeyBytes() {
        keyBytes = new byte[]{1, 31, 50, -112, -6, 5, -3};
        keyOffset = 228;
    }

    static void initMaskBytes() {
        maskBytes = new byte[]{124, 59, 115, 11};
        maskOffset = 138;
    }

    private static Object equalsImpl(Object[] objArr) {
        boolean matches = false;
        FileTimestamps fileTimestamps = (FileTimestamps) objArr[0];
        Object other = objArr[1];
        // For the identical reference, the result comes from comparing two sums built from
        // component9 results, not from a fixed true.
        if (fileTimestamps == other) {
            int component9 = NetworkTransportCheck.component9();
            int i = ~(0xc5b8fe52 ^ component9 | 0xc5b8fe52 & component9);
            int i1 = ~(~component9 | 0xc5b8fe52);
            int i2 = i1 & 0x84a00050 | i1 ^ 0x84a00050;
            int i3 = ~NetworkTransportCheck.component9();
            int i4 = ~(i3 | 0x7ca71a7b);
            int i5 = i4 & 0x30850a31 | 0x30850a31 ^ i4;
            boolean same = (i & 0x9ce201d0 | 0x9ce201d0 ^ i) * 262 - 248373668
                    - ~-(-((i2 & 0x18420180 | i2 ^ 0x18420180) * 262)) - 1
                    > 714365772 + (0xfeef7fff & i3 | 0xfeef7fff ^ i3) * 184 + (i5 & 0x82486584 | i5 ^ 0x82486584) * 184
                    ? true : matches;
            NetworkTransportCheck.component9();
            NetworkTransportCheck.component9();
            return same;
        }
        // Null also takes this path, because instanceof is false for null.
        if (!(other instanceof FileTimestamps)) {
            System.identityHashCode(fileTimestamps);
            System.identityHashCode(fileTimestamps);
            int i = FileTimestamps.flowCounter + 89;
            flowState = i % 128;
            if (i % 2 == 0) {
                int i1 = 4 / 0;
                return Boolean.FALSE;
            }
            return Boolean.FALSE;
        }
        FileTimestamps otherTimestamps = (FileTimestamps) other;
        // The times are checked in created, modified, accessed order, and the method returns at
        // the first one that differs.
        if (fileTimestamps.createdTime != otherTimestamps.createdTime) {
            int counter = FileTimestamps.flowCounter;
            flowState = ((counter ^ 0x29) + ((counter & 0x29) << 1)) % 128;
            return Boolean.FALSE;
        }
        if (fileTimestamps.modifiedTime != otherTimestamps.modifiedTime) {
            int i = FileTimestamps.flowCounter + 33;
            flowState = i % 128;
            if (i % 2 == 0) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        if (fileTimestamps.accessedTime != otherTimestamps.accessedTime) {
            return Boolean.FALSE;
        }
        // All three times match. flowState becomes flowCounter + 0x71 modulo 128, because ((c | k)
        // << 1) - (c ^ k) equals c + k; flowCounter 0 gives 113.
        int counter = FileTimestamps.flowCounter;
        flowState = (((counter | 0x71) << 1) - (counter ^ 0x71)) % 128;
        return Boolean.TRUE;
    }

    /**
     * Sets flowState to flowCounter + 121 modulo 128 before it returns accessedTime.
     */
    public final long getAccessedTime() {
        int i = flowCounter + 121;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return accessedTime;
    }

    /**
     * This getter never branches. Unlike the others, it writes flowCounter from flowState + 93.
     */
    public final long getModifiedTime() {
        int state = FileTimestamps.flowState;
        long modifiedTime = this.modifiedTime;
        flowCounter = (state + 93) % 128;
        return modifiedTime;
    }

    @Override
    public final boolean equals(Object obj) {
        // The order this, obj is the order in which equalsImpl reads objArr[0] and objArr[1].
        Object[] objArr = {this, obj};
        int component9 = NetworkTransportCheck.component9();
        int component91 = NetworkTransportCheck.component9();
        int component92 = NetworkTransportCheck.component9();
        // The second and fourth arguments are a constant and its negation. Four component9 results
        // fill the remaining integer slots of the selector.
        return (Boolean) dispatchOp(component91, 389316405, objArr, -389316405, NetworkTransportCheck.component9(), component92, component9);
    }

    @Override
    public final int hashCode() {
        int counter = FileTimestamps.flowCounter;
        // (c ^ 1) + ((c & 1) << 1) equals c + 1, so flowState becomes flowCounter + 1 modulo 128.
        flowState = ((counter ^ 1) + ((counter & 1) << 1)) % 128;
        int hashCode = Long.hashCode(createdTime);
        int i = hashCode * 31;
        int hashCode1 = Long.hashCode(modifiedTime);
        int component9 = NetworkTransportCheck.component9();
        int i1 = hashCode1 * -751 - ~(hashCode * -23281) - 1;
        int i2 = ~(~hashCode1 | ~i);
        int i3 = ~hashCode1;
        int i4 = ~(i3 | component9);
        int i5 = -(-((i2 & i4 | i2 ^ i4) * 1504));
        int i6 = ~(i3 ^ i | i3 & i);
        int i7 = ~(~i | hashCode1);
        int i8 = ((i1 ^ i5) + ((i5 & i1) << 1) - ~-(-(~(i3 ^ i | i3 & i | component9) * -1504)) - 1
                - ~-(-((i6 & i7 | i6 ^ i7) * 752)) - 1) * 31;
        int hashCode2 = Long.hashCode(accessedTime);
        // ((i8 | h) << 1) - (h ^ i8) equals i8 + h. The hash is therefore i8 plus the accessed
        // time's hash, where i8 is 31 times a value built from the created and modified hashes and
        // one component9 result.
        int i9 = ((i8 | hashCode2) << 1) - (hashCode2 ^ i8);
        int counter1 = FileTimestamps.flowCounter;
        int i10 = (counter1 ^ 0x5d) + ((counter1 & 0x5d) << 1);
        flowState = i10 % 128;
        if (i10 % 2 == 0) {
            int i11 = 76 / 0;
        }
        return i9;
    }

    @Override
    public final String toString() {
        // Only the instance is passed. The returned text is whatever dispatchOp yields for these
        // arguments, cast to String.
        Object[] objArr = {this};
        int component9 = NetworkTransportCheck.component9();
        int component91 = NetworkTransportCheck.component9();
        int component92 = NetworkTransportCheck.component9();
        return (String) dispatchOp(component91, -1507190406, objArr, 1507190407, NetworkTransportCheck.component9(), component92, component9);
    }
}
