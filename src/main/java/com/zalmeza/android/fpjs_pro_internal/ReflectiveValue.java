/*
 * Holds a string that evaluate returns, and provides static routines for a reflective write.
 * invokeReflective combines two longs, passes the result through a static Long method found by a
 * computed name, and puts the outcome into a Map obtained from TimingCache under another computed
 * name. The names come from invokeByName. It feeds each input char through two helper methods
 * fetched from MemberCache and XORs each result with the static key. Static counters are shared by
 * every instance, and their parity decides whether a call throws.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveValue extends RandomSource3<String> {
    /**
     * The byte source that decodeText walks. initTable fills it in the static block before any
     * other static state is set.
     */
    private static byte[] table = null;
    private static int tableIndex = 0;
    private static int sequenceA;
    private static int sequenceB;
    /**
     * Success of invokeReflective writes callCount8. readValue and evaluate only read it and write
     * cachedIndex, so their parity outcome repeats until invokeReflective changes callCount8.
     */
    private static int callCount8;
    private static int cachedIndex;
    private static long key;
    private final String value;

    static {
        // initTable runs first, so the table exists before the counters and the key are assigned.
        initTable();
        sequenceA = 0;
        sequenceB = 1;
        callCount8 = 0;
        cachedIndex = 1;
        key = -8768117370427900694L;
    }

    public ReflectiveValue(String str) {
        super(null);
        this.value = str;
    }

    // Builds a string by walking the byte table from a computed start position.
    private static String decodeText(int value, short shift, short xorKey) {
        byte[] tbl = table;
        // The output length is shift * 3 + 1. Callers here pass shift 0, so total is 1 and the
        // loop returns after writing only the starting byte, without reading the table.
        int total = shift * 3 + 1;
        int idx = 4 - value * 2;
        int baseChar = xorKey * 2 + 104;
        byte[] outBuf = new byte[total];
        int count;
        // When no table is present, the read position moves one byte on and the start value is
        // reflected to total minus itself.
        if (tbl == null) {
            idx++;
            baseChar = -baseChar + total;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            outBuf[count] = (byte) baseChar;
            if (next == total) {
                // The two-argument byte constructor puts the given high byte over each byte. With
                // 0, every char is just the byte's unsigned value.
                return new String(outBuf, 0);
            }
            byte delta = tbl[idx];
            idx++;
            // Each further output byte is the running value minus the next table byte.
            baseChar = -delta + baseChar;
            count = next;
        }
    }

    public static void invokeReflective(long low, long high) {
        try {
            int step = callCount8 + 73;
            cachedIndex = step % 128;
            long combined;
            // The parity of callCount8 + 73 picks how the two longs are combined. It also records
            // the step in cachedIndex.
            if (step % 2 == 0) {
                // Java masks a long shift count to its low 6 bits, so << 77 acts as << 13.
                combined = low - (high << 77);
                ConstantsHolder.class.getField("").get(null);
            } else {
                // Shift binds tighter than XOR, so high lands in the upper 32 bits. For example,
                // low 5 and high 1 give 4294967301.
                combined = low ^ high << 32;
                ConstantsHolder.class.getField("").get(null);
            }
            Throwable error;
            invocation: {
                Object boxed;
                try {
                    Object[] args = {combined};
                    // Color.alpha(0) is 0, so the offset passed to invokeByName is 37159.
                    int nameOffset = Color.alpha(0) + 37159;
                    Object[] nameOut = new Object[1];
                    invokeByName("", nameOffset, nameOut);
                    String methodName = (String) nameOut[0];
                    Class[] types = {long.class};
                    // The method must be static on Long and take one primitive long; it receives
                    // the combined value.
                    Method method = Long.class.getMethod(methodName, types);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break invocation;
                }
                // The map comes from a no-argument getter on TimingCache, invoked on the object
                // read from a TimingCache field.
                Object holder = TimingCache.class.getField("").get(null);
                Object target;
                try {
                    Method method = TimingCache.class.getMethod("", null);
                    method.setAccessible(true);
                    target = method.invoke(holder, null);
                } catch (Throwable th) {
                    error = th;
                    break invocation;
                }
                int entryOffset = KeyEvent.getDeadChar(0, 0) + 13327;
                Object[] entryOut = new Object[1];
                invokeByName("", entryOffset, entryOut);
                String entryName = (String) entryOut[0];
                try {
                    // Argument order follows Map.put: the computed name as key, then the boxed
                    // result as value.
                    Object[] putArgs = new Object[2];
                    putArgs[1] = boxed;
                    putArgs[0] = entryName;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Subtracts the sign of the zoom-controls timeout from 48050 to form the
                    // offset for the third name.
                    int putOffset = 48050 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] putOut = new Object[1];
                    invokeByName("", putOffset, putOut);
                    String putName = (String) putOut[0];
                    Class[] types = {Object.class, Object.class};
                    Method method = Map.class.getMethod(putName, types);
                    method.setAccessible(true);
                    method.invoke(target, putArgs);
                } catch (Throwable th) {
                    error = th;
                    break invocation;
                }
                // The counter moves only after all three reflective steps succeed.
                callCount8 = (cachedIndex + 61) % 128;
                return;
            }
            // Reflective calls wrap a thrown exception, so its cause is rethrown when present.
            // This lets the caller see the underlying exception rather than the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes each character through reflectively resolved helpers and stores the result in out[0].
    private static void invokeByName(String str, int offset, Object[] out) {
        try {
            // Advances the shared counters before the null check. A non-null string whose step is
            // odd throws before any decoding.
            int step = (sequenceA + 107) % 128;
            sequenceB = step;
            Object source;
            if (str != null) {
                step += 59;
                sequenceA = step % 128;
                if (step % 2 != 0) {
                    str.toCharArray();
                    throw null;
                }
                source = str.toCharArray();
            } else {
                source = str;
            }
            char[] chars = (char[]) source;
            CipherState state = new CipherState();
            state.offset = offset;
            int length = chars.length;
            // decoded keeps one long per input char from the first pass. The second pass narrows
            // these to chars.
            long[] decoded = new long[length];
            state.index = 0;
            sequenceA = (sequenceB + 15) % 128;
            Throwable error;
            // Each pass reads its position from state.index and never increments it itself.
            // Progress therefore depends on the advance method updating state.
            while (true) {
                int position = state.index;
                if (position >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int current = state.index;
                        if (current >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        result[current] = (char) (int) decoded[current];
                        try {
                            Object[] stateArgs = new Object[2];
                            stateArgs[1] = state;
                            stateArgs[0] = state;
                            // The advance helper is looked up by id and resolved through
                            // resolveMember only when getCachedMember returns null. The same id is
                            // used in both passes.
                            Object advance = MemberCache.getCachedMember(2106881226);
                            if (advance == null) {
                                int doubleTapTimeout = 52 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                char measuredChar = (char) (View.combineMeasuredStates(0, 0) + 55223);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int degreesSign = (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 3269;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                advance = MemberCache.resolveMember(doubleTapTimeout, measuredChar, degreesSign,
                                        790704297, false, decodeText(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, stateArgs);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                    }
                    break;
                }
                char ch = chars[position];
                long longValue;
                try {
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = state;
                    mixArgs[1] = state;
                    // The mix helper takes the char code plus the shared state twice and must
                    // return a Long.
                    mixArgs[0] = (int) ch;
                    Object mix = MemberCache.getCachedMember(1515487230);
                    if (mix == null) {
                        int capsMode = 52 - TextUtils.getCapsMode("", 0, 0);
                        char indexChar = (char) (TextUtils.indexOf("", "", 0, 0) + 60693);
                        int modifierMetaStateMask = (byte) KeyEvent.getModifierMetaStateMask() + 5956;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        mix = MemberCache.resolveMember(capsMode, indexChar, modifierMetaStateMask, 148978589, false,
                                decodeText(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                // The raw result is XORed with the static key masked by a fixed constant.
                decoded[position] = longValue ^ (key ^ 0xe6f1960ce922c5b0L);
                try {
                    Object[] stateArgs = new Object[2];
                    stateArgs[1] = state;
                    stateArgs[0] = state;
                    Object advance = MemberCache.getCachedMember(2106881226);
                    if (advance == null) {
                        int defaultSize = View.getDefaultSize(0, 0) + 52;
                        char tapChar = (char) (55223 - (ViewConfiguration.getTapTimeout() >> 16));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int elapsedSign = 3270 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        advance = MemberCache.resolveMember(defaultSize, tapChar, elapsedSign, 790704297, false,
                                decodeText(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, stateArgs);
                    // On success the loop continues to the next position; any failure falls
                    // through to the break with error set.
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            // As in invokeReflective, the wrapped cause is rethrown in place of the reflection
            // exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initTable() {
        table = new byte[]{};
        tableIndex = 95;
    }

    private String readValue() {
        int count = callCount8;
        // With callCount8 at 0 the step is 71, which is odd. The string is returned and
        // cachedIndex ends at 9.
        int step = count + 71;
        cachedIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String str = this.value;
        count += 9;
        cachedIndex = count % 128;
        return str;
    }

    @Override
    public final Object evaluate() {
        // With callCount8 at 0 both checks see odd sums (57 and 107), so the first call returns
        // the string.
        int step = callCount8 + 57;
        cachedIndex = step % 128;
        if (step % 2 == 0) {
            readValue();
            throw null;
        }
        String readValue = readValue();
        int next = callCount8 + 107;
        cachedIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return readValue;
    }

    /**
     * Generic erasure lets any Throwable escape without a throws clause. The RuntimeException
     * return type lets callers write throw rethrow(x) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
