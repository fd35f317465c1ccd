/*
 * Works on lists of Callback entries. It counts the entries whose value is non-null, and it finds
 * the endTime minus startTime span of the entry with the greatest endTime. Both helpers are
 * private and are reached through dispatchOp, which turns its integer arguments into a selector: 1
 * gives the count and any other value gives the span. Every list item is cast to Callback. The
 * static flowCounter and flowState are shared by all calls and are rewritten modulo 128 along the
 * way.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SignalListUtils {
    /**
     * flowCounter starts at 0 and flowState at 1. Each update keeps them within 0 to 127.
     */
    private static int flowCounter;
    private static int flowState = 1;

    // Counts the entries whose value is set
    private static final int countWithValue(List list) {
        int i = (SignalListUtils.flowCounter + 111) % 128;
        SignalListUtils.flowState = i;
        Iterable iterable = (Iterable) list;
        // For an empty Collection the method returns 0 without creating an iterator; a
        // non-Collection Iterable is always iterated.
        if (iterable instanceof Collection) {
            int i1 = ((i | 0xd) << 1) - (i ^ 0xd);
            SignalListUtils.flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                ((Collection) iterable).isEmpty();
                throw null;
            }
            if (((Collection) iterable).isEmpty()) {
                return 0;
            }
        }
        Iterator iterator = iterable.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            int counter = SignalListUtils.flowCounter;
            int i2 = ((counter | 0x23) << 1) - (counter ^ 0x23);
            SignalListUtils.flowState = i2 % 128;
            if (i2 % 2 == 0) {
                String value = ((Callback) iterator.next()).value;
                throw null;
            }
            int i3;
            // An entry with a null value adds nothing to the count.
            if (((Callback) iterator.next()).value != null) {
                int counter1 = SignalListUtils.flowCounter;
                SignalListUtils.flowState = ((counter1 & 0x67) + (counter1 | 0x67)) % 128;
                i3 = 1;
            } else {
                SignalListUtils.flowState = (SignalListUtils.flowCounter + 111) % 128;
                i3 = 0;
            }
            if (i3 != 1) {
                continue;
            }
            // (count | 1) + (count & 1) equals count + 1; for count 2 it gives 3 + 0 = 3.
            count = (count | 1) + (count & 1);
            // A negative count means the int wrapped past Integer.MAX_VALUE, and the overflow is
            // reported through Kotlin's throwCountOverflow.
            if (count < 0) {
                CollectionsKt.throwCountOverflow();
                int counter1 = SignalListUtils.flowCounter;
                SignalListUtils.flowState = ((counter1 & 0x2b) + (counter1 | 0x2b)) % 128;
            }
        }
        SignalListUtils.flowState = (SignalListUtils.flowCounter + 109) % 128;
        return count;
    }

    // Selects the operation to run from the mixed integer arguments
    public static Object dispatchOp(int i, int i1, int i2, int i3, int i4, Object[] objArr, int i5) {
        int i6 = ~i4;
        int i7 = i6 | i2;
        int i8 = ~i7 | ~(i6 | i1);
        int i9 = ~(~i1 | (i6 | ~i2)) | ~(i4 | i2);
        // i10 and its square feed i12 and the selector below. All terms wrap as int arithmetic.
        int i10 = i4 + i2 + i + -540997959 * i3 + 162607451 * i5;
        int i11 = i10 * i10;
        int i12 = i4 * 228155117 + 240245784 + i2 * 228155665 + i8 * 274 + i7 * -274 + i9 * 274 + i * 228155391
                + i3 * -329950905 + i5 * -2026639707 + i11 * 159186944;
        Object result;
        // A selector of 1 returns the count of entries with a value, boxed as Integer. Any other
        // value returns maxTimeDiffOp's span, boxed as Long.
        if (-612843245 * i4 + 1723858944 + 1667710703 * i2 + i8 * -1007206674 + 1007206674 * i7 + -1007206674 * i9
                + -1620049920 * i + -672137216 * i3 + 483393536 * i5 + 377683968 * i11 + i12 * i12 * -1451425792 != 1) {
            result = maxTimeDiffOp(objArr);
        } else {
            List list = (List) objArr[0];
            SignalListUtils.flowCounter = (SignalListUtils.flowState + 11) % 128;
            int count = countWithValue(list);
            int state = SignalListUtils.flowState;
            SignalListUtils.flowCounter = ((state ^ 0x5b) + ((state & 0x5b) << 1)) % 128;
            result = count;
        }
        return result;
    }

    // Time span of the entry with the latest end time, or 0 when unknown
    private static final long maxTimeDiff(List list) {
        Iterator iterator = ((Iterable) list).iterator();
        boolean hasNext = iterator.hasNext();
        Number number = null;
        Object maxItem;
        // An empty list leaves maxItem null, so the method returns 0.
        if (!hasNext) {
            int state = SignalListUtils.flowState;
            int i = (state ^ 0x2f) + ((state & 0x2f) << 1);
            SignalListUtils.flowCounter = i % 128;
            if (i % 2 != 0) {
                int i1 = 51 / 0;
            }
            maxItem = null;
        } else {
            maxItem = iterator.next();
            // A single entry becomes the maximum without its endTime being read.
            if (!iterator.hasNext()) {
                int state = SignalListUtils.flowState;
                SignalListUtils.flowCounter = (((state | 0x61) << 1) - (state ^ 0x61)) % 128;
            } else {
                Number endTime = ((Callback) maxItem).endTime;
                // A null endTime counts as 0 when entries are compared, but the null still means
                // the final result is 0 for that entry.
                long maxEndTime = endTime != null ? endTime.longValue() : 0L;
                do {
                    Object item;
                    Object candidate = item = iterator.next();
                    Number itemEndTime = ((Callback) item).endTime;
                    long longValue;
                    if (itemEndTime != null) {
                        int i = SignalListUtils.flowCounter + 61;
                        SignalListUtils.flowState = i % 128;
                        if (i % 2 == 0) {
                            itemEndTime.longValue();
                            throw null;
                        }
                        longValue = itemEndTime.longValue();
                    } else {
                        longValue = 0L;
                    }
                    // The strict comparison keeps the earliest of equal maxima. For endTimes 5, 9
                    // and 9, the second entry is chosen.
                    if (maxEndTime < longValue) {
                        int state = SignalListUtils.flowState;
                        SignalListUtils.flowCounter = ((state ^ 0xb) + ((state & 0xb) << 1)) % 128;
                        maxItem = candidate;
                        maxEndTime = longValue;
                    }
                } while (iterator.hasNext());
                int state = SignalListUtils.flowState;
                int i = (state & 0x47) + (state | 0x47);
                SignalListUtils.flowCounter = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }
        }
        Callback callback = (Callback) maxItem;
        if (callback != null) {
            int i = SignalListUtils.flowState + 119;
            SignalListUtils.flowCounter = i % 128;
            if (i % 2 != 0) {
                Long endTime = callback.endTime;
                throw null;
            }
            Number endTime = callback.endTime;
            // If either endTime or startTime is null, number stays null and the method falls
            // through to return 0.
            if (endTime != null) {
                long longValue = endTime.longValue();
                Number startTime = callback.startTime;
                if (startTime != null) {
                    int counter = SignalListUtils.flowCounter;
                    SignalListUtils.flowState = (((counter | 0x35) << 1) - (counter ^ 0x35)) % 128;
                    // The span is endTime minus startTime, so 1500 and 1200 give 300. Nothing
                    // requires start to come before end, so a later start gives a negative span.
                    number = longValue - startTime.longValue();
                    int counter1 = SignalListUtils.flowCounter;
                    SignalListUtils.flowState = ((counter1 & 0x4d) + (counter1 | 0x4d)) % 128;
                } else {
                    int counter = SignalListUtils.flowCounter;
                    SignalListUtils.flowState = ((counter & 0x13) + (counter | 0x13)) % 128;
                }
            }
            if (number != null) {
                int counter = SignalListUtils.flowCounter;
                SignalListUtils.flowState = ((counter & 0x23) + (counter | 0x23)) % 128;
                return number.longValue();
            }
        }
        return 0L;
    }

    /**
     * Reads the list from objArr[0] and returns the span boxed as a Long. It sets flowCounter to
     * flowState + 0x21 modulo 128 before the scan.
     */
    private static Object maxTimeDiffOp(Object[] objArr) {
        List list = (List) objArr[0];
        int state = SignalListUtils.flowState;
        SignalListUtils.flowCounter = ((state ^ 0x21) + ((state & 0x21) << 1)) % 128;
        long timeDiff = maxTimeDiff(list);
        int counter = SignalListUtils.flowCounter;
        int i = ((counter | 0x5b) << 1) - (counter ^ 0x5b);
        SignalListUtils.flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return timeDiff;
    }
}
