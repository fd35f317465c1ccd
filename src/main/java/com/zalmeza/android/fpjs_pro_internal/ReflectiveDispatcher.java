/*
 * Turns eight source objects supplied at construction into holder objects on demand, and offers
 * static helpers that reach methods by reflection. Each create method reads one value from one
 * source and wraps it in a new holder. decryptChars rebuilds a string from a character table read
 * two characters at a time, with the character mapping and cell lookups done by methods fetched
 * through QueryIndex, whose method names come from decodeString. invokeWithLongs merges two longs,
 * converts the merged value with a reflected Long method and stores it in a map obtained from
 * SharedStore under a key produced by decryptChars. All static counters and tables are shared by
 * every instance and every call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveDispatcher {

    /**
     * Static counters shared by all instances and static methods; each call rewrites one of them,
     * always reduced mod 128, and the create methods never compute their returned holder from
     * them.
     */
    private static int decodeCounter = 0, decodeCounterNext = 1, accessCounter, accessCounterNext;
    /**
     * keyBytes feeds decodeString's running sum, charTable is the table decryptChars maps and
     * reads by row and column, and sentinelChar is mapped to give that table's row width.
     */
    private static byte[] keyBytes;
    private static char[] charTable;
    private static char sentinelChar;
    private static int seedValue;

    static {
        initTables();
        decodeCounter = 0;
        decodeCounterNext = 1;
        accessCounter = 0;
        accessCounterNext = 1;
        charTable = new char[]{  };
        sentinelChar = (char)3899;
    }

    /**
     * Reassigns keyBytes and seedValue; the static block calls it once, and any later call
     * replaces both for every user of the class.
     */
    static void initTables() {
        keyBytes = new byte[]{  };
        seedValue = 58;
    }

    /**
     * Builds bytes as a running sum: the first byte is start * 2 + 67, and each later byte adds
     * the next keyBytes entry, read from index 4 - offset * 4 onward, until i reaches last. Every
     * caller in this class passes size 0, which gives a one-byte array and returns after the first
     * write, before any key entry is read.
     */
    private static String decodeString(short size, byte offset, int start) {
        int scaledSize = size * 4;
        byte[] key = keyBytes;
        int value = start * 2 + 67;
        int keyIndex = 4 - offset * 4;
        byte[] out = new byte[1 - scaledSize];
        int last = 0 - scaledSize;
        int i;
        if (key == null) {
            int previousIndex = keyIndex;
            i = 0;
            keyIndex++;
            value = last + previousIndex;
        } else {
            i = 0;
        }
        while (true) {
            out[i] = (byte) value;
            if (i == last) {
                // The two-argument String constructor uses 0 as the high byte of every char, so
                // each byte becomes one char in the range 0 to 255.
                return new String(out, 0);
            }
            i++;
            byte delta = key[keyIndex];
            keyIndex++;
            value += delta;
        }
    }

    // Decodes the input pair by pair against the character table, using rows and columns of width "target".
    private static void decryptChars(byte shift, int length, String input, Object[] out) {
        try {
            decodeCounterNext = (decodeCounter + 29) % 128;
            // A null input works only when length is 0, because any later read of ca then fails
            // with NullPointerException; otherwise input needs at least length characters.
            char[] ca = (input != null ? input.toCharArray() : null);

            CharCipherState eng = new CharCipherState();
            char[] sk = charTable;
            Throwable failure;
            decode: {
                // Each table character is mapped into a fresh array, so the static charTable
                // itself stays unchanged and every call starts from the same table.
                if (sk != null) {
                    int skLen = sk.length;
                    char[] list = new char[skLen];

                    decodeCounter = (decodeCounterNext + 87) % 128;
                    for (int i = 0; i < skLen; i++) {
                        decodeCounterNext = (decodeCounter + 57) % 128;
                        char source = sk[i];
                        char mapped;
                        try {
                            // The mapping method is fetched by id through QueryIndex.lookup first
                            // and built with QueryIndex.getMethod only when lookup returns null;
                            // it takes one int and its result is unboxed as a Character.
                            Object method = QueryIndex.lookup(1083735746);
                            if (method == null) {
                                method = QueryIndex.getMethod(
                                        52 - View.MeasureSpec.getMode(0),
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 8065),
                                        3217 - KeyEvent.normalizeMetaState(0),
                                        304954017,
                                        false,
                                        decodeString((short) 0, (byte) 0, 25),
                                        new Class<?>[]{Integer.TYPE});
                            }
                            mapped = (Character) ((Method) method).invoke(null, (int) source);
                        } catch (Throwable e) {
                            failure = e;
                            // Breaking out of the labeled block skips the rest of the decoding and
                            // goes straight to the rethrow code, so no partial string is written
                            // to out.
                            break decode;
                        }
                        list[i] = mapped;
                    }
                    decodeCounter = (decodeCounterNext + 91) % 128;
                    sk = list;
                }

                char target;
                try {
                    Object method = QueryIndex.lookup(1083735746);
                    if (method == null) {
                        method = QueryIndex.getMethod(
                                52 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (char) (TextUtils.getCapsMode("", 0, 0) + 8065),
                                AndroidCharacter.getMirror('0') + 3169,
                                304954017,
                                false,
                                decodeString((short) 0, (byte) 0, 25),
                                new Class<?>[]{Integer.TYPE});
                    }
                    // The mapped sentinel becomes target, the row width of the table, used in
                    // every cell index below as row * target + column.
                    target = (Character) ((Method) method).invoke(null, (int) sentinelChar);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }

                char[] result = new char[length];
                int targetLen;
                // An odd length leaves the final character without a partner; in the branch that
                // subtracts shift, it is set from its own input character and targetLen = length -
                // 1 leaves an even count for the pair loop.
                if (length % 2 != 0) {
                    int guard2 = decodeCounterNext + 115;
                    decodeCounter = guard2 % 128;
                    if (guard2 % 2 != 0) {
                        targetLen = length + 125;
                        result[targetLen] = (char) (ca[targetLen] % shift);
                    } else {
                        targetLen = length - 1;
                        result[targetLen] = (char) (ca[targetLen] - shift);
                    }
                } else {
                    targetLen = length;
                }

                // Pairs are read only when at least two characters remain; with length 0 the loop
                // is skipped and an empty string results.
                if (targetLen > 1) {
                    decodeCounter = (decodeCounterNext + 85) % 128;
                    eng.pairIndex = 0;
                    while (eng.pairIndex < targetLen) {
                        decodeCounter = (decodeCounterNext + 55) % 128;
                        eng.charA = ca[eng.pairIndex];
                        eng.charB = ca[eng.pairIndex + 1];

                        // Two equal characters bypass the table: with shift 3, the pair 'f','f'
                        // becomes 'c','c' before the final XOR.
                        if (eng.charA == eng.charB) {
                            result[eng.pairIndex] = (char) (eng.charA - shift);
                            result[(eng.pairIndex + 1)] = (char) (eng.charB - shift);
                        } else {
                            int matched;
                            try {
                                Object method = QueryIndex.lookup(1087197054);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int idPart = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 51;
                                    char charPart = (char) (ImageFormat.getBitsPerPixel(0) + 47646);
                                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int offsetPart = 5213 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                                    method = QueryIndex.getMethod(
                                            idPart,
                                            charPart,
                                            offsetPart,
                                            309857053,
                                            false,
                                            decodeString((short) 0, (byte) 0, 27),
                                            new Class<?>[]{Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Object.class});
                                }
                                // The helper receives eng and target, and the branches below then
                                // read eng's row and column fields to choose table cells.
                                matched = (Integer) ((Method) method).invoke(null, eng, eng, (int) target, eng, eng, (int) target, eng, eng, (int) target, eng, eng, (int) target, eng);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }

                            // When the helper's result equals colB, the first cell comes from a
                            // second reflected helper and the second is B's own cell: with target
                            // 5, rowB 2 and colB 1, c2 is 2 * 5 + 1 = 11.
                            if (matched == eng.colB) {
                                decodeCounterNext = (decodeCounter + 29) % 128;

                                int c1;
                                try {
                                    Object method = QueryIndex.lookup(1764120300);
                                    if (method == null) {
                                        method = QueryIndex.getMethod(
                                                51 - TextUtils.indexOf("", '0', 0, 0),
                                                (char) ExpandableListView.getPackedPositionType(0L),
                                                5576 - Gravity.getAbsoluteGravity(0, 0),
                                                999494287,
                                                false,
                                                decodeString((short) 0, (byte) 0, 0),
                                                new Class<?>[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE, Object.class, Object.class, Integer.TYPE, Integer.TYPE, Object.class, Integer.TYPE, Object.class});
                                    }
                                    c1 = (Integer) ((Method) method).invoke(null, eng, eng, (int) target, (int) target, eng, eng, (int) target, (int) target, eng, (int) target, eng);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }

                                int c2 = (eng.rowB * target + eng.colB);
                                result[eng.pairIndex] = sk[c1];
                                result[(eng.pairIndex + 1)] = sk[c2];

                            } else if (eng.rowA == eng.rowB) {
                                // Same row: both columns step one to the left and wrap, so with
                                // target 5, row 1 and columns 0 and 3, the new columns are 4 and 2
                                // and the cells read are 9 and 7.
                                eng.colA = (eng.colA + target - 1) % target;
                                eng.colB = (eng.colB + target - 1) % target;
                                result[eng.pairIndex] = sk[eng.rowA * target + eng.colA];
                                result[(eng.pairIndex + 1)] = sk[eng.rowB * target + eng.colB];
                            } else {
                                // Different rows: each character takes the other's column in its
                                // own row, so with target 5, rowA 0, colA 1, rowB 2 and colB 3,
                                // the cells read are 3 and 11.
                                int c1 = eng.rowA * target + eng.colB;
                                int c2 = eng.rowB * target + eng.colA;
                                result[eng.pairIndex] = sk[c1];
                                result[(eng.pairIndex + 1)] = sk[c2];
                            }
                        }
                        // Stepping by two keeps pairIndex even, so pairIndex + 1 stays inside the
                        // array while targetLen is even.
                        eng.pairIndex += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // Every result character, including those from the equal-pair and odd-tail
                    // paths, is XORed with the same constant before the string is built.
                    result[i] ^= 13722;
                }
                // The string is returned through out[0], so callers pass a one-element array and
                // read element 0 afterwards.
                out[0] = String.valueOf(result);
                return;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is rethrown when present to surface the original error; sneakyThrow
            // then passes it on without wrapping.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sources fixed at construction; each create method and createResult read values from them on
     * every call.
     */
    private final ResponseSource clientInfo;
    private final TimestampSource deviceInfo;
    private final ListSource2 sensorInfo;
    private final DisplayInfo displayInfo;
    private final NamedLabelSource networkInfo;
    private final ListSource storageInfo;
    private final LabelSource systemInfo;
    private final NamedValues mediaInfo;

    /**
     * Sources are stored as given with no null check, so a null source only fails with
     * NullPointerException when a method that reads it is called.
     */
    public ReflectiveDispatcher(
            ResponseSource clientInfo,
            TimestampSource deviceInfo,
            ListSource2 sensorInfo,
            DisplayInfo displayInfo,
            NamedLabelSource networkInfo,
            ListSource storageInfo,
            LabelSource systemInfo,
            NamedValues mediaInfo
    ) {
        this.clientInfo = clientInfo;
        this.deviceInfo = deviceInfo;
        this.sensorInfo = sensorInfo;
        this.displayInfo = displayInfo;
        this.networkInfo = networkInfo;
        this.storageInfo = storageInfo;
        this.systemInfo = systemInfo;
        this.mediaInfo = mediaInfo;
    }

    /**
     * Builds a new CpuInfoFilter from clientInfo's client data on each call; nothing is cached, so
     * repeated calls give distinct objects.
     */
    public final CpuInfoFilter createMetricsHolder() {
        CpuInfoFilter ret = new CpuInfoFilter(clientInfo.getClientData());
        int tmp = accessCounter + 55;
        accessCounterNext = tmp % 128;
        if (tmp % 2 == 0) {
            throw null;
        }
        return ret;
    }

    public final KeyHolder createKeyHolder() {
        KeyHolder ret = new KeyHolder(displayInfo.getDisplay());
        accessCounter = (accessCounterNext + 25) % 128;
        return ret;
    }

    public final HeaderA createTimingHolder() {
        HeaderA ret = new HeaderA(systemInfo.getName());
        int tmp = accessCounterNext + 37;
        accessCounter = tmp % 128;
        if (tmp % 2 != 0) {
            int guard = 10;
            guard /= 0;
        }
        return ret;
    }

    public final NetworkA createSessionHolder() {
        NetworkA ret = new NetworkA(sensorInfo.getItems());
        accessCounterNext = (accessCounter + 19) % 128;
        return ret;
    }

    /**
     * deviceInfo also feeds createStorageHolder, which reads getTimestampValue instead of
     * getTimestamp.
     */
    public final SourceA createDeviceHolder() {
        SourceA ret = new SourceA(deviceInfo.getTimestamp());
        accessCounter = (accessCounterNext + 3) % 128;
        return ret;
    }

    /**
     * mediaInfo also feeds createBatteryHolder, which reads getEntries instead of getValues.
     */
    public final LocationA createLocaleHolder() {
        LocationA ret = new LocationA(mediaInfo.getValues());
        accessCounterNext = (accessCounter + 13) % 128;
        return ret;
    }

    /**
     * Reads the same clientInfo as createMetricsHolder but takes its client extra.
     */
    public final GroupA createScreenHolder() {
        GroupA ret = new GroupA(clientInfo.getClientExtra());
        int tmp = accessCounterNext + 119;
        accessCounter = tmp % 128;
        if (tmp % 2 != 0) {
            throw null;
        }
        return ret;
    }

    /**
     * networkInfo's tag goes into this holder, while createResult reads the same source's label.
     */
    public final RequestB createNetworkHolder() {
        RequestB ret = new RequestB(networkInfo.getTag());
        accessCounterNext = (accessCounter + 17) % 128;
        return ret;
    }

    public final PayloadA createStorageHolder() {
        PayloadA ret = new PayloadA(deviceInfo.getTimestampValue());
        int tmp = accessCounterNext + 73;
        accessCounter = tmp % 128;
        if (tmp % 2 != 0) {
            int guard = 25 / 0;
        }
        return ret;
    }

    public final PayloadB createSystemHolder() {
        PayloadB ret = new PayloadB(storageInfo.getListValue());
        accessCounterNext = (accessCounter + 29) % 128;
        return ret;
    }

    public final PayloadC createBatteryHolder() {
        PayloadC ret = new PayloadC(mediaInfo.getEntries());
        accessCounter = (accessCounterNext + 57) % 128;
        return ret;
    }

    public static void invokeWithLongs(long l1, long l2) {
        try {
            accessCounter = (accessCounterNext + 31) % 128;
            // l2 is shifted into the upper 32 bits and XORed with l1: with l1 = 5 and l2 = 1,
            // merged is 4294967296 ^ 5 = 4294967301. Only a non-negative l1 below 2^32 leaves l2's
            // bits intact; a larger or negative l1 also flips upper bits.
            long merged = l1 ^ (l2 << 32);
            StaticAnchor.class.getField("").get(null);
            accessCounterNext = (accessCounter + 107) % 128;
            Throwable failure;
            store: {
                Object converted;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The shift and length given to each decryptChars call are computed from
                    // platform calls at each use rather than stored.
                    byte valueShift = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 105);
                    int valueLength = Gravity.getAbsoluteGravity(0, 0) + 7;
                    Object[] decodedName = new Object[1];
                    decryptChars(valueShift, valueLength, "", decodedName);
                    String methodName = (String) decodedName[0];
                    // A public static method of Long taking one long is found by the decoded name
                    // and invoked with merged; its boxed result is the value stored at the end.
                    Method method = Long.class.getMethod(methodName, long.class);
                    method.setAccessible(true);
                    converted = method.invoke(null, merged);
                } catch (Throwable e) {
                    failure = e;
                    break store;
                }

                // This read sits outside the inner try blocks, so if it fails, the cause
                // unwrapping below is skipped and the failure reaches the outer catch unchanged.
                Object holderInstance = SharedStore.class.getField("").get(null);

                Object objectMap;
                try {
                    // A no-argument method of SharedStore, called on that instance, returns the
                    // object used below as a Map.
                    Method method = SharedStore.class.getMethod("", (Class<?>[]) null);
                    method.setAccessible(true);
                    objectMap = method.invoke(holderInstance, (Object[]) null);
                } catch (Throwable e) {
                    failure = e;
                    break store;
                }

                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte keyShift = (byte) ((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 52);
                int keyLength = Color.green(0) + 3;
                Object[] decodedKey = new Object[1];
                decryptChars(keyShift, keyLength, "", decodedKey);
                String key = (String) decodedKey[0];

                try {
                    byte putShift = (byte) (42 - (ViewConfiguration.getEdgeSlop() >> 16));
                    int putLength = android.os.Process.getGidForName("") + 4;
                    Object[] decodedPut = new Object[1];
                    decryptChars(putShift, putLength, "", decodedPut);
                    String putName = (String) decodedPut[0];
                    // The store happens last, after the conversion, the map and the key are all in
                    // hand, so a failure in any earlier step leaves the map unchanged.
                    Method method = Map.class.getMethod(putName, Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(objectMap, key, converted);
                } catch (Throwable e) {
                    failure = e;
                    break store;
                }
                accessCounterNext = (accessCounter + 77) % 128;
                return;
            }
            // As in decryptChars, the cause of a wrapped reflective failure is rethrown when
            // present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Chooses one of two results through an opaque arithmetic check on the integer arguments.
    public static Object createResult(int h1, int h2, int h3, int h4, Object[] args, int h5, int h6) {
        // Both DeviceA and BrowserA are assigned as ContextA<String>, and the caller receives the
        // result as a plain Object.
        ContextA<String> ret;
        int notH4 = ~h4;
        int notH6 = ~h6;
        int eitherNot = notH4 | notH6;
        // By De Morgan's laws, maskA is h4 & h6 & ~h5, maskB is (h4 & ~h6) | (h6 & h5) | (h6 &
        // ~h4), and maskC is h4 & h5 & h6; with h4 = 1, h6 = 1 and h5 = 0 they are 1, 0 and 0.
        int maskA = ~(eitherNot | h5);
        int notH5 = ~h5;
        int maskB = ~(notH4 | h6) | ~(notH6 | notH5) | ~(notH6 | h4);
        int maskC = ~(notH5 | eitherNot);
        // All products and sums use int arithmetic, so overflow wraps modulo 2^32 without any
        // error.
        int linear = h4 + h6 + h3 + 1938118820 * h2 + -1869228383 * h1;
        int square = linear * linear;
        int polySum = h4 * 647972376 - 1941852458 + h6 * 647972376 + maskA * 1702 + maskB * 851 + maskC * 851
                + h3 * 647973227 + h2 * -1260466036 + h1 * 1557372491 + square * 1239351296;

        // A value other than 1 builds a DeviceA from networkInfo's label, and exactly 1 builds a
        // BrowserA from clientInfo's request id.
        if (h4 * -1046486968 + 2037645312 + -1046486968 * h6 + 1604861810 * maskA + maskB * -1345052743
                + -1345052743 * maskC + 1903427584 * h3 + -1907359744 * h2 + 1374945280 * h1 + 1516044288 * square
                + polySum * polySum * 490405888 != 1) {
            // args[0] must be a ReflectiveDispatcher; an empty array fails with
            // ArrayIndexOutOfBoundsException and another type fails with ClassCastException.
            ret = new DeviceA((((ReflectiveDispatcher) args[0]).networkInfo.getLabel()));
            accessCounterNext = (accessCounter + 95) % 128;
        } else {
            ret = new BrowserA((((ReflectiveDispatcher) args[0]).clientInfo.getRequestId()));
            accessCounterNext = (accessCounter + 47) % 128;
        }
        return ret;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through without
        // wrapping; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
