/*
 * Combines two longs into one value, passes it to a static Long method found by reflection, and
 * stores the result under a computed key in a map obtained reflectively from TimingCache. Every
 * method name and the key come from getAppMetadata. It runs pairs of characters through 16 rounds
 * whose round and cursor-advance methods are fetched from MethodCache, or resolved on a miss using
 * a name built by decodeString from the payload table. The static fields hold the four round keys
 * and the step counters these methods update.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.PointF;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveInvoker {
    /**
     * Byte table read by decodeString; initTables sets it to an empty array when the class loads.
     */
    private static byte[] payload = null;
    private static int seed = 0;
    /**
     * stepG and stepH are advanced modulo 128 in getAppMetadata, and stepE and stepF in
     * invokeLongMethod.
     */
    private static int stepG;
    private static int stepH;
    private static int stepE;
    private static int stepF;
    /**
     * keyA and keyC are XORed with a long constant and added into the round terms, while keyB and
     * keyD are passed as the fourth argument of each round call.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        // Runs before the assignments below, so payload and seed are set as soon as the class
        // loads.
        initTables();
        stepG = 0;
        stepH = 1;
        stepE = 0;
        stepF = 1;
        keyA = (char) 16062;
        keyB = (char) 46211;
        keyC = (char) 31740;
        keyD = (char) 55197;
    }

    /**
     * Returns normally only after the final map call succeeds; any failure reaches the caller as
     * an undeclared throwable.
     */
    public static void invokeLongMethod(long low, long high) {
        try {
            // Keeps the counters in 0 to 127: stepF 1 gives stepE 18, and then stepF becomes 45.
            stepE = (stepF + 17) % 128;
            // Shift binds tighter than XOR, so this is low ^ (high << 32). For example, low 5 and
            // high 1 give 4294967301, and any upper bits of low are XORed with high.
            long packed = low ^ high << 32;
            // The field value is discarded. A failed lookup or access skips straight to the outer
            // catch.
            HiddenFieldHolder.class.getField("").get(null);
            stepF = (stepE + 27) % 128;
            Throwable failure;
            // Each inner failure breaks out of this block to the cause-unwrapping code below
            // instead of going on.
            invoke: {
                Object boxed;
                try {
                    Object[] boxArgs = {packed};
                    // MeasureSpec.getSize(0) is 0, so seven characters of the decoded name are
                    // kept.
                    int nameLength = 7 - View.MeasureSpec.getSize(0);
                    Object[] decodedName = new Object[1];
                    getAppMetadata("", nameLength, decodedName);
                    String methodName = (String) decodedName[0];
                    Class[] parameterTypes = {long.class};
                    // Looks up a public static Long method taking one primitive long. It is
                    // invoked with a null target and the boxed packed value.
                    Method methods = Long.class.getMethod(methodName, parameterTypes);
                    methods.setAccessible(true);
                    boxed = methods.invoke(null, boxArgs);
                } catch (Throwable th) {
                    failure = th;
                    break invoke;
                }
                // A failure here is outside the inner handlers, so it reaches the outer catch
                // without cause unwrapping.
                Object field2 = TimingCache.class.getField("").get(null);
                Object targetMap;
                try {
                    // Calls a no-argument method on the field's value; the result becomes the
                    // receiver of the two-argument Map call below.
                    Method methods2 = TimingCache.class.getMethod("", (Class[]) null);
                    methods2.setAccessible(true);
                    targetMap = methods2.invoke(field2, (Object[]) null);
                } catch (Throwable th) {
                    failure = th;
                    break invoke;
                }
                // The shift yields 0 for any long-press timeout below 65536 ms, giving a key
                // length of 3.
                int keyLength = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] decodedKey = new Object[1];
                getAppMetadata("", keyLength, decodedKey);
                String key = (String) decodedKey[0];
                try {
                    // Argument order matters: the decoded key goes first and the boxed value
                    // second.
                    Object[] putArgs = new Object[2];
                    putArgs[1] = boxed;
                    putArgs[0] = key;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Signum of the timeout plus 2: a positive timeout gives 3 and a zero timeout
                    // gives 2.
                    int putLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2;
                    Object[] decodedPut = new Object[1];
                    getAppMetadata("", putLength, decodedPut);
                    String putName = (String) decodedPut[0];
                    Class[] putTypes = {Object.class, Object.class};
                    // Resolved on the Map interface with two Object parameters, so targetMap must
                    // implement Map or invoke rejects it.
                    Method methods6 = Map.class.getMethod(putName, putTypes);
                    methods6.setAccessible(true);
                    methods6.invoke(targetMap, putArgs);
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
            }
            // Reflective calls wrap the target's exception in InvocationTargetException, so
            // rethrowing the cause surfaces the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th7) {
            // Lets checked throwables escape a method that declares none.
            throw sneakyThrow(th7);
        }
    }

    /**
     * Builds count*2+1 bytes. The first byte is offset*2+109, or last+start+4 when payload is
     * null. Each later byte adds the table entry at the next index from start+5 on, so the table
     * needs more than start+4+2*count entries. With offset 0, start -1 and count 0, as
     * getAppMetadata passes, last is 0 and a single byte of value 109 is returned without reading
     * the table.
     */
    private static String decodeString(short offset, byte start, int count) {
        int last = count * 2;
        int current = offset * 2 + 109;
        int index = start + 4;
        byte[] table = payload;
        byte[] bytes = new byte[last + 1];
        int position;
        if (table == null) {
            current = last + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                // The hibyte-0 constructor zero-extends each byte to a char, giving char values 0
                // to 255.
                return new String(bytes, 0);
            }
            position++;
            index++;
            current += table[index];
        }
    }

    // Decrypts the characters pairwise through 16 Feistel rounds whose round function is resolved reflectively.
    private static void getAppMetadata(String encoded, int length, Object[] out) {
        try {
            stepG = (stepH + 19) % 128;
            // A null input leaves source null, and reading its length just below throws a
            // NullPointerException that is rethrown through sneakyThrow.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            CharIndex cursor = new CharIndex();
            // Characters are consumed in pairs, so an odd-length input fails when it reads the
            // second char of the last pair.
            char[] decoded = new char[source.length];
            cursor.index = 0;
            char[] pair = new char[2];
            stepH = (stepG + 7) % 128;
            blocks: while (true) {
                int position = cursor.index;
                if (position >= source.length) {
                    break;
                }
                pair[0] = source[position];
                position++;
                pair[1] = source[position];
                // sum drops by 40503 each round, so after 16 rounds it is 58224 - 648048 =
                // -589824; each new pair restarts it at 58224.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = pair[1];
                        char left = pair[0];
                        // Addition binds tighter than XOR, giving (left + sum) ^ ((left << 4) +
                        // k). Here k keeps only the low 16 bits of keyC XOR the constant after the
                        // casts.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyC ^ 0x24d1820c7abead8cL);
                        int shifted = left >>> 5;
                        char roundKey = keyD;
                        char newRight;
                        try {
                            Object[] roundArgs = new Object[4];
                            roundArgs[3] = (int) roundKey;
                            roundArgs[2] = shifted;
                            roundArgs[1] = mixed;
                            roundArgs[0] = (int) right;
                            // A null lookup makes the code resolve the round method from computed
                            // arguments; both half-rounds use the same id and signature.
                            Object roundMethod = MethodCache.lookup(-320442815);
                            if (roundMethod == null) {
                                // Tap timeouts below 65536 ms shift to 0, so the offset is 52, and
                                // a positive elapsed time makes signum minus 1 equal 0.
                                int nameOffset = 52 - (ViewConfiguration.getTapTimeout() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char nameShift = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                                int nameSize = KeyEvent.getDeadChar(0, 0) + 5420;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                // Count 0 makes decodeString return a single character without
                                // touching payload.
                                String name = decodeString(zero, minusOne, (byte) (minusOne + 1));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                roundMethod = MethodCache.resolve(nameOffset, nameShift, nameSize, -1101845982, false, name, types);
                            }
                            // The round method takes four ints and must return a Character, or the
                            // cast fails and the failure is rethrown.
                            newRight = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        // The first half-round replaces the right char, and the second half uses
                        // that new value to replace the left char.
                        pair[1] = newRight;
                        char currentLeft = pair[0];
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (keyA ^ 0x24d1820c7abead8cL);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = keyB;
                        char newLeft;
                        try {
                            Object[] roundArgs = new Object[4];
                            roundArgs[3] = (int) secondKey;
                            roundArgs[2] = shiftedRight;
                            roundArgs[1] = mixedRight;
                            roundArgs[0] = (int) currentLeft;
                            Object roundMethod = MethodCache.lookup(-320442815);
                            if (roundMethod == null) {
                                // PIDs and TIDs below 4194304 shift to 0, giving offset 52 and
                                // shift 0, and a zero-length PointF keeps the size at 5420.
                                int nameOffset = (android.os.Process.myPid() >> 22) + 52;
                                char nameShift = (char) (android.os.Process.myTid() >> 22);
                                float length0 = PointF.length(0.0F, 0.0F);
                                int nameSize = 5420 - (length0 > 0.0F ? 1 : length0 == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                String name = decodeString(zero, minusOne, (byte) (minusOne + 1));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                roundMethod = MethodCache.resolve(nameOffset, nameShift, nameSize, -1101845982, false, name, types);
                            }
                            newLeft = (Character) ((Method) roundMethod).invoke(null, roundArgs);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        pair[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The decrypted pair is stored at cursor.index. The outer loop ends only once
                    // the reflected advance call moves cursor.index to at least source.length.
                    int index = cursor.index;
                    decoded[index] = pair[0];
                    decoded[index + 1] = pair[1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object advanceMethod = MethodCache.lookup(-417400915);
                        if (advanceMethod == null) {
                            // combineMeasuredStates(0, 0) and complexToFloat(0) are both 0, giving
                            // offset 58 and size 1187, and a positive uptime makes the shift 0.
                            int nameOffset = View.combineMeasuredStates(0, 0) + 58;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            advanceMethod = MethodCache.resolve(nameOffset,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    1187 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -1247038514,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        continue blocks;
                    } catch (Throwable th) {
                        failure = th;
                    }
                    break;
                }
                // Unwraps a reflective cause so the caller sees the round or advance method's own
                // exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps the first length chars, so length must lie between 0 and the input length or
            // the String constructor throws.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Leaves payload empty, so any decodeString call with a count above 0 reads past the table.
     */
    static void initTables() {
        payload = new byte[]{};
        seed = 170;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged. The RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T)th;
    }
}
