package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Map;

public interface ReflectionBridge {
    DeviceSignalProbe decrypt(byte[] bArr, VerificationRequest verificationRequest);

    final class ReflectionHelper {
        private static byte[] decodeBytes = null;
        private static int decodeOffset = 0;
        private static int callCount;
        private static int cpuTime;
        private static int tokenState;
        private static int sequenceState;
        private static char[] charTable;
        private final VerificationRequest key;
        private final ProviderKind callback;

        static {
            initTables();
            callCount = 0;
            cpuTime = 1;
            tokenState = 0;
            sequenceState = 1;
            charTable = new char[]{};
        }

        public ReflectionHelper(VerificationRequest verificationRequest, ProviderKind providerKind) {
            this.key = verificationRequest;
            this.callback = providerKind;
        }

        public static void invokeLongMethod(long j, long j2) {
            try {
                long jLongValue = j ^ (j2 << 32);
                ConstantsHolder.class.getField("").get(null);
                int i = tokenState;
                sequenceState = (i + 73) % 128;
                sequenceState = (i + 57) % 128;
                Throwable th;
                failure: {
                    Object boxedValue;
                    try {
                        Object[] args = {jLongValue};
                        int[] nameParams = {};
                        Object[] nameOut = new Object[1];
                        decodeChars(false, "", nameParams, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] types = {long.class};
                        Method method = Long.class.getMethod(methodName, types);
                        method.setAccessible(true);
                        boxedValue = method.invoke(null, args);
                    } catch (Throwable e1) {
                        th = e1;
                        break failure;
                    }
                    Object registry = ValueRegistry.class.getField("INSTANCE").get(null);
                    Object map;
                    try {
                        Method method = ValueRegistry.class.getMethod("", null);
                        method.setAccessible(true);
                        map = method.invoke(registry, null);
                    } catch (Throwable e1) {
                        th = e1;
                        break failure;
                    }
                    int[] keyParams = {};
                    Object[] keyOut = new Object[1];
                    decodeChars(false, "", keyParams, keyOut);
                    String entryKey = (String) keyOut[0];
                    try {
                        Object[] entry = new Object[2];
                        entry[1] = boxedValue;
                        entry[0] = entryKey;
                        int[] putParams = {};
                        Object[] putOut = new Object[1];
                        decodeChars(false, "", putParams, putOut);
                        String putName = (String) putOut[0];
                        Class[] types = {Object.class, Object.class};
                        Method method = Map.class.getMethod(putName, types);
                        method.setAccessible(true);
                        method.invoke(map, entry);
                        return;
                    } catch (Throwable e1) {
                        th = e1;
                    }
                }
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static String decodeString(int base, int halfLength, short position) {
            byte[] bArr = decodeBytes;
            int index = position + 4;
            int value = base + 112;
            int length = halfLength * 2 + 1;
            byte[] result = new byte[length];
            int written;
            if (bArr == null) {
                value += length;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                int next = written + 1;
                result[written] = (byte) value;
                if (next == length) {
                    return new String(result, 0);
                }
                index++;
                value += bArr[index];
                written = next;
            }
        }

        private static void decodeChars(boolean reverse, String str, int[] params, Object[] out) {
            try {
                byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
                IndexCell indexCell = new IndexCell();
                int start = params[0];
                int count = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                Throwable th;
                failure: {
                    if (table != null) {
                        int length = table.length;
                        char[] decodedTable = new char[length];
                        for (int i = 0; i < length; i++) {
                            char current = table[i];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                Object method = MethodCache.lookup(1270499692);
                                if (method == null) {
                                    int size = 58 - TextUtils.lastIndexOf("", '0');
                                    char marker = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    int offset = ImageFormat.getBitsPerPixel(0) + 4458;
                                    byte b = (byte) 3;
                                    byte b1 = (byte) (b - 3);
                                    method = MethodCache.create(size, marker, offset, 420416783, false,
                                            decodeString(b, b1, (byte) (b1 - 1)), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                th = e1;
                                break failure;
                            }
                            decodedTable[i] = charValue;
                        }
                        table = decodedTable;
                    }
                    char[] chars = new char[count];
                    System.arraycopy(table, start, chars, 0, count);
                    if (bytes != null) {
                        int step = callCount + 53;
                        cpuTime = step % 128;
                        char[] result;
                        char previous;
                        if (step % 2 == 0) {
                            result = new char[count];
                            indexCell.index = 1;
                            previous = '\u0001';
                        } else {
                            result = new char[count];
                            indexCell.index = 0;
                            previous = '\0';
                        }
                        while (true) {
                            int index = indexCell.index;
                            if (index >= count) {
                                chars = result;
                                break;
                            }
                            if (bytes[index] == 1) {
                                cpuTime = (callCount + 3) % 128;
                                char current = chars[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = MethodCache.lookup(-1589966753);
                                    if (method == null) {
                                        int size = 52 - Color.blue(0);
                                        char marker = (char) (TextUtils.indexOf("", '0') + 15380);
                                        int offset = KeyEvent.normalizeMetaState(0) + 2256;
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = MethodCache.create(size, marker, offset, -208778180, false, "",
                                                types);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    th = e1;
                                    break failure;
                                }
                                result[index] = charValue;
                            } else {
                                char current = chars[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = MethodCache.lookup(-1656784792);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int size = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 50;
                                        char marker = (char) (KeyEvent.normalizeMetaState(0) + 27302);
                                        int offset = TextUtils.indexOf("", '0', 0) + 2980;
                                        byte b = (byte) 0;
                                        byte b1 = (byte) b;
                                        String methodName = decodeString(b, b1, (byte) (b1 - 1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = MethodCache.create(size, marker, offset, -813024245, false,
                                                methodName, types);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    th = e1;
                                    break failure;
                                }
                                result[index] = charValue;
                            }
                            previous = result[indexCell.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = indexCell;
                                args[0] = indexCell;
                                Object method = MethodCache.lookup(787585964);
                                if (method == null) {
                                    int size = View.combineMeasuredStates(0, 0) + 51;
                                    char marker = (char) (android.os.Process.getGidForName("") + 1);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 7092;
                                    byte b = (byte) 0;
                                    method = MethodCache.create(size, marker, offset, 2084888527, false,
                                            decodeString((byte) 7, b, (byte) (b - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                th = e1;
                                break failure;
                            }
                        }
                    }
                    int position;
                    if (rotation > 0) {
                        int step = callCount + 61;
                        cpuTime = step % 128;
                        if (step % 2 == 0) {
                            char[] copy = new char[count];
                            position = 0;
                            System.arraycopy(chars, 0, copy, 1, count);
                            int split = count << rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        } else {
                            position = 0;
                            char[] copy = new char[count];
                            System.arraycopy(chars, 0, copy, 0, count);
                            int split = count - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                    } else {
                        position = 0;
                    }
                    if (reverse) {
                        char[] reversed = new char[count];
                        while (true) {
                            indexCell.index = position;
                            position = indexCell.index;
                            if (position >= count) {
                                break;
                            }
                            reversed[position] = chars[count - position - 1];
                            position++;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        int index = 0;
                        while (true) {
                            indexCell.index = index;
                            index = indexCell.index;
                            if (index >= count) {
                                break;
                            }
                            chars[index] -= params[2];
                            index++;
                        }
                    }
                    out[0] = new String(chars);
                    return;
                }
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        static void initTables() {
            decodeBytes = new byte[]{};
            decodeOffset = 210;
        }

        public final VerificationRequest getKey() {
            int i = tokenState = (sequenceState + 41) % 128;
            VerificationRequest key = this.key;
            sequenceState = (i + 113) % 128;
            return key;
        }

        public final ProviderKind getCallback() {
            int i = sequenceState;
            ProviderKind providerKind = this.callback;
            tokenState = (i + 53) % 128;
            return providerKind;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
