package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

public final class EncodedStringPair {
    private static long key;
    private static byte[] tableA = null;
    private static int tableAOffset = 0;
    private static byte[] tableB = null;
    private static int tableBOffset = 0;
    private static int indexA;
    private static int indexB;
    private static int indexC;
    private static int indexD;
    private static int indexE;
    private static int indexF;
    private static long hashSeed;
    private final String first;
    private final String second;

    static {
        initTableB();
        indexA = 0;
        indexB = 1;
        initTableA();
        indexC = 0;
        indexD = 1;
        indexE = 0;
        indexF = 1;
        initKey();
        hashSeed = 9200755186229287784L;
        indexD = (indexC + 5) % 128;
    }

    public EncodedStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    // Each output byte is the running sum of deltas taken from tableB.
    private static String decodeTableString(short secondStartIndex, byte secondLength, short reversedPluck) {
        byte[] table = tableB;
        int value = 114 - reversedPluck * 2;
        int lengthFactor = secondLength * 3;
        int index = secondStartIndex * 2 + 4;
        byte[] data = new byte[1 - lengthFactor];
        int last = 0 - lengthFactor;
        int position;
        if (table == null) {
            int previous = index;
            position = 0;
            index++;
            value = last + previous;
        } else {
            position = 0;
        }
        while (true) {
            data[position] = (byte) value;
            if (position == last) {
                return new String(data, 0);
            }
            byte delta = table[index];
            position++;
            index++;
            value += delta;
        }
    }

    static void initKey() {
        key = 2466161926570256240L;
    }

    // Decodes the characters through methods resolved by MethodRegistry and stores the result in out[0].
    private static void decryptCharsReflective(String str, int magic, Object[] out) {
        try {
            indexB = (indexA + 111) % 128;
            char[] chars = (char[]) (str != null ? str.toCharArray() : str);
            CipherState holder = new CipherState();
            holder.seed = magic;
            int length = chars.length;
            long[] dec = new long[length];
            holder.index = 0;
            indexB = (indexA + 79) % 128;
            Throwable failure;
            while (true) {
                int position = holder.index;
                if (position < chars.length) {
                    char c = chars[position];
                    long longValue;
                    try {
                        Object[] params = new Object[3];
                        params[2] = holder;
                        params[1] = holder;
                        params[0] = (int) c;
                        Object method = MethodRegistry.lookup(1515487230);
                        if (method == null) {
                            method = MethodRegistry.resolve((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 60694), TextUtils.indexOf("", '0') + 5956, 148978589, false, decodeTableString((byte) (tableB[2] - 1), (byte) (tableB[2] - 1), (byte) tableB.length), new Class[]{int.class, Object.class, Object.class});
                        }
                        longValue = (Long) ((Method) method).invoke(null, params);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                    dec[position] = longValue ^ (hashSeed ^ 0xe6f1960ce922c5b0L);
                    try {
                        Object[] paramsMethod = new Object[2];
                        paramsMethod[1] = holder;
                        paramsMethod[0] = holder;
                        Object methodCall = MethodRegistry.lookup(2106881226);
                        if (methodCall == null) {
                            methodCall = MethodRegistry.resolve(52 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55223), 3269 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 790704297, false, decodeTableString((byte) (tableB[2] - 1), (byte) (tableB[2] - 1), (byte) ((byte) (tableB[2] - 1) + 5)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) methodCall).invoke(null, paramsMethod);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                    indexB = (indexA + 95) % 128;
                    continue;
                }
                char[] decChars = new char[length];
                holder.index = 0;
                while (true) {
                    int current = holder.index;
                    if (current >= chars.length) {
                        out[0] = new String(decChars);
                        return;
                    }
                    int nextCounter = indexB + 75;
                    indexA = nextCounter % 128;
                    if (nextCounter % 2 != 0) {
                        decChars[current] = (char) (int) dec[current];
                        try {
                            Object[] paramsMethod2 = new Object[2];
                            paramsMethod2[1] = holder;
                            paramsMethod2[0] = holder;
                            Object methodCall2 = MethodRegistry.lookup(2106881226);
                            if (methodCall2 == null) {
                                int slot = View.combineMeasuredStates(0, 0) + 52;
                                char salt = (char) (55223 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                float maxVolume = AudioTrack.getMaxVolume();
                                int offset = 3270 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                methodCall2 = MethodRegistry.resolve(slot, salt, offset, 790704297, false, decodeTableString((byte) (tableB[2] - 1), (byte) (tableB[2] - 1), (byte) ((byte) (tableB[2] - 1) + 5)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) methodCall2).invoke(null, paramsMethod2);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        throw null;
                    }
                    decChars[current] = (char) (int) dec[current];
                    try {
                        Object[] paramsMethod3 = new Object[2];
                        paramsMethod3[1] = holder;
                        paramsMethod3[0] = holder;
                        Object methodCall3 = MethodRegistry.lookup(2106881226);
                        if (methodCall3 == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int slot = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 51;
                            char salt = (char) (55223 - View.resolveSize(0, 0));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 3268;
                            methodCall3 = MethodRegistry.resolve(slot, salt, offset, 790704297, false, decodeTableString((byte) (tableB[2] - 1), (byte) (tableB[2] - 1), (byte) ((byte) (tableB[2] - 1) + 5)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) methodCall3).invoke(null, paramsMethod3);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void invokeReflectively(long hi, long lo) {
        try {
            indexE = (indexF + 9) % 128;
            long combined = hi ^ lo << 32;
            HiddenFieldHolder.class.getField("").get(null);
            indexE = (indexF + 77) % 128;
            Throwable failure;
            failed:
            {
                Object supplier;
                try {
                    Object[] args = {combined};
                    int nameMagic = 62983 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] nameOut = new Object[1];
                    decryptCharsReflective("", nameMagic, nameOut);
                    String name = (String) nameOut[0];
                    Class[] types = {long.class};
                    Method method = Long.class.getMethod(name, types);
                    method.setAccessible(true);
                    supplier = method.invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break failed;
                }
                Object cacheObj = TimingCache.class.getField("").get(null);
                Object mapObj;
                try {
                    Method instanceMethod = TimingCache.class.getMethod("", null);
                    instanceMethod.setAccessible(true);
                    mapObj = instanceMethod.invoke(cacheObj, null);
                } catch (Throwable th) {
                    failure = th;
                    break failed;
                }
                int keyMagic = (ViewConfiguration.getTapTimeout() >> 16) + 25841;
                Object[] keyOut = new Object[1];
                decryptCharsReflective("", keyMagic, keyOut);
                String key2 = (String) keyOut[0];
                try {
                    Object[] params = new Object[2];
                    params[1] = supplier;
                    params[0] = key2;
                    int putMagic = 3673 - View.resolveSizeAndState(0, 0, 0);
                    Object[] putOut = new Object[1];
                    decryptCharsReflective("", putMagic, putOut);
                    String putName = (String) putOut[0];
                    Class[] putTypes = {Object.class, Object.class};
                    Method method2 = Map.class.getMethod(putName, putTypes);
                    method2.setAccessible(true);
                    method2.invoke(mapObj, params);
                } catch (Throwable th) {
                    failure = th;
                    break failed;
                }
                int nextCounter = indexF + 3;
                indexE = nextCounter % 128;
                if (nextCounter % 2 != 0) {
                    throw null;
                }
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns {seed box, detail or null, check box, hash box}; the check box differs from seed0 once a check fires.
    public static Object[] buildSeedState(int seed0, int seed1) {
        try {
            int next = indexF + 51;
            indexE = next % 128;
            int parity = next % 2;
            Object[] state;
            try {
                String[] names;
                int start;
                if (parity != 0) {
                    names = new String[3];
                    int firstMagic = ViewConfiguration.getJumpTapTimeout() * 114;
                    Object[] firstOut = new Object[1];
                    decryptCharsWithKey("",
                            firstMagic, firstOut);
                    names[0] = (String) firstOut[0];
                    int green = Color.green(0);
                    Object[] secondOut = new Object[1];
                    decryptCharsWithKey("",
                            green, secondOut);
                    names[0] = (String) secondOut[0];
                    start = 1;
                } else {
                    int firstMagic = ViewConfiguration.getJumpTapTimeout() >> 16;
                    names = new String[2];
                    Object[] firstOut = new Object[1];
                    decryptCharsWithKey("",
                            firstMagic, firstOut);
                    names[0] = (String) firstOut[0];
                    int green = Color.green(0);
                    Object[] secondOut = new Object[1];
                    decryptCharsWithKey("",
                            green, secondOut);
                    names[1] = (String) secondOut[0];
                    start = 0;
                }
                while (true) {
                    if (start >= 2) {
                        state = new Object[4];
                        int[] seedBox = (int[]) (state[0] = new int[1]);
                        int[] checkBox = (int[]) (state[2] = new int[1]);
                        state[3] = new int[1];
                        seedBox[0] = seed0;
                        checkBox[0] = seed0;
                        state[1] = null;
                        int myPid = android.os.Process.myPid();
                        int notPid = ~myPid;
                        int pidMask = ~(0x13c1805d | notPid);
                        int hash = seed1 + (1791659845 + (0x4c2c3d00 | pidMask) * -712
                                + (~(myPid | 0x5fedbd5d) | ~(notPid | 0xb3d3c2ff)) * -712 + (0xa1d3c2ef | pidMask) * 712);
                        int shifted = hash << 13 ^ hash;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        break;
                    }
                    String name = names[start];
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classMagic = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    Object[] classOut = new Object[1];
                    decryptCharsWithKey("",
                            classMagic, classOut);
                    Class probeClass = Class.forName((String) classOut[0]);
                    if ((Boolean) probeClass.getMethod(name).invoke(probeClass, null)) {
                        state = new Object[4];
                        int[] seedBox = (int[]) (state[0] = new int[1]);
                        int[] checkBox = (int[]) (state[2] = new int[1]);
                        state[3] = new int[1];
                        seedBox[0] = seed0;
                        checkBox[0] = seed0 ^ 1;
                        state[1] = null;
                        int uidMask = ~(android.os.Process.myUid() | 0x7024a70a);
                        int hash = seed1 + (-582621905 + (0xfe36e99c | uidMask) * -220 + (uidMask | 0x8e124894) * 220 - 199083218);
                        int shifted = hash << 13 ^ hash;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[3])[0] = folded ^ folded << 5;
                        break;
                    }
                    start++;
                }
            } catch (Exception e) {
                state = new Object[4];
                int[] seedBox = (int[]) (state[0] = new int[1]);
                int[] checkBox = (int[]) (state[2] = new int[1]);
                state[3] = new int[1];
                seedBox[0] = seed0;
                checkBox[0] = seed0 ^ 2;
                state[1] = null;
                int cpuMask = ~(int) android.os.Process.getElapsedCpuTime();
                int hash = seed1 + (1000719822 + (~(0x92d63b89 | cpuMask) | 0xfb3c0708) * -983
                        + (~(cpuMask | 0xfb3c0708) | 0xc23881) * 983 + 16);
                int shifted = hash << 13 ^ hash;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) state[3])[0] = folded ^ folded << 5;
            }
            if (seed0 != ((int[]) state[2])[0]) {
                indexF = (indexE + 117) % 128;
                return state;
            }
            long longValue;
            try {
                Object method = MethodRegistry.lookup(1966788839);
                if (method == null) {
                    int slot = KeyEvent.keyCodeFromString("") + 52;
                    char salt = (char) (View.combineMeasuredStates(0, 0) + 3284);
                    int offset = 6627 - (ViewConfiguration.getTapTimeout() >> 16);
                    byte byteStart = (byte) -1;
                    byte byteCount = (byte) (byteStart + 1);
                    Object[] nameOut = new Object[1];
                    decodeLiteral(byteStart, byteCount, (byte) byteCount, nameOut);
                    method = MethodRegistry.resolve(slot, salt, offset, 663721092, false, (String) nameOut[0],
                            new Class[0]);
                }
                longValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long constant = -1063239526;
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            long allOnes = -1;
            long invertedValue = longValue ^ allOnes;
            long factor = 959;
            long memory = totalMemory;
            long invertedMemory = memory ^ allOnes;
            long mixed = 960 * constant + -1917 * longValue + ((invertedValue | invertedMemory) ^ allOnes | (constant | memory) ^ allOnes) * factor + -959 * invertedValue
                    + factor * ((invertedValue | memory) ^ allOnes | (invertedMemory | constant) ^ allOnes) + 1852945606;
            int notSeed = ~seed0;
            int maskA = ~(0x425c8a3 | notSeed);
            int maskB = ~(0xe6034553 | notSeed);
            Object[] memoryState;
            if (((int) (mixed >> 32) & 1655077914 + (~(0xfbda375c | seed0) | ~(0x51848d07 | notSeed) | maskA) * -516
                    + (~(0xfffb77fc | seed0) | ~(0xae7ffafb | notSeed)) * 516 + (0x51800504 | maskA) * 516 | (int) mixed & 1334822819
                    + (~(0xc4526502 | notSeed) | 0x22010051) * -1188 + (0x22010051 | ~(0x3bad9afd | seed0) | maskB) * 594
                    + (~(0x3bad9afd | notSeed) | 0x502000 | maskB) * 594) == 1) {
                memoryState = new Object[4];
                int[] seedBox = (int[]) (memoryState[0] = new int[1]);
                int[] checkBox = (int[]) (memoryState[2] = new int[1]);
                int[] hashBox = (int[]) (memoryState[3] = new int[1]);
                seedBox[0] = seed0;
                checkBox[0] = seed0 ^ 0xa;
                memoryState[1] = null;
                int hash = seed1 + (1961619135 + (0x4dcdb94d | seed0) * 614
                        + (~(0xe4a2c5ef | notSeed) | 0x94d3800 | ~(0x5690835d | notSeed)) * -1228
                        + (~(0xedeffdef | notSeed) | ~(0x5fddbb5d | notSeed)) * 614 + 16);
                int shifted = hash << 13 ^ hash;
                int folded = shifted ^ shifted >>> 17;
                hashBox[0] = folded ^ folded << 5;
            } else {
                memoryState = new Object[4];
                int[] seedBox = (int[]) (memoryState[0] = new int[1]);
                int[] checkBox = (int[]) (memoryState[2] = new int[1]);
                int[] hashBox = (int[]) (memoryState[3] = new int[1]);
                seedBox[0] = seed0;
                checkBox[0] = seed0;
                memoryState[1] = null;
                int hash = seed1 + (-716349437 + (~(0xf4a2b357 | seed0) | 0x94d0c28 | ~(0x669070c5 | seed0)) * -754
                        + (~(0xf6b2f3d7 | seed0) | ~(0x6fdd7ced | notSeed)) * -754 + (0xf4a2b357 | notSeed) * 754);
                int shifted = hash << 13 ^ hash;
                int folded = shifted ^ shifted >>> 17;
                hashBox[0] = folded ^ folded << 5;
            }
            if (seed0 != ((int[]) memoryState[2])[0]) {
                indexE = (indexF + 39) % 128;
                return memoryState;
            }
            String firstLine;
            try {
                int pathMagic = ViewConfiguration.getKeyRepeatDelay() >> 16;
                Object[] pathOut = new Object[1];
                decryptCharsWithKey("",
                        pathMagic, pathOut);
                File file = new File((String) pathOut[0]);
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    boolean matches;
                    try {
                        firstLine = bufferedReader.readLine();
                        int expectedMagic = KeyEvent.getMaxKeyCode() >> 16;
                        Object[] expectedOut = new Object[1];
                        decryptCharsWithKey("", expectedMagic, expectedOut);
                        matches = firstLine.equals((String) expectedOut[0]);
                    } catch (Throwable e) {
                        reader.close();
                        bufferedReader.close();
                        throw e;
                    }
                    if (!matches) {
                        reader.close();
                        bufferedReader.close();
                    } else {
                        reader.close();
                        bufferedReader.close();
                        firstLine = null;
                    }
                } else {
                    firstLine = null;
                }
            } catch (Exception e) {
                firstLine = null;
            }
            boolean secondMatches;
            try {
                int pathMagic = -1 - android.os.Process.getGidForName("");
                Object[] pathOut = new Object[1];
                decryptCharsWithKey("",
                        pathMagic, pathOut);
                File file = new File((String) pathOut[0]);
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    try {
                        String line = bufferedReader.readLine();
                        int expectedMagic = android.os.Process.myPid() >> 22;
                        Object[] expectedOut = new Object[1];
                        decryptCharsWithKey("", expectedMagic, expectedOut);
                        secondMatches = line.equals((String) expectedOut[0]);
                    } finally {
                        reader.close();
                        bufferedReader.close();
                    }
                } else {
                    secondMatches = false;
                }
            } catch (Exception e) {
                secondMatches = false;
            }
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    int pathMagic = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] pathOut = new Object[1];
                    decryptCharsWithKey("",
                            pathMagic, pathOut);
                    File file = new File((String) pathOut[0]);
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String line = bufferedReader.readLine();
                            int expectedMagic = ViewConfiguration.getPressedStateDuration() >> 16;
                            Object[] expectedOut = new Object[1];
                            decryptCharsWithKey("", expectedMagic, expectedOut);
                            thirdMatches = line.equals((String) expectedOut[0]);
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        thirdMatches = false;
                    }
                } catch (Exception e) {
                    thirdMatches = false;
                }
                if (thirdMatches) {
                    int counter = indexE;
                    int nextCounter = counter + 47;
                    indexF = nextCounter % 128;
                    if ((nextCounter % 2 == 0 ? 34 : 0) != 0) {
                        throw null;
                    }
                    if (firstLine != null) {
                        counter += 123;
                        indexF = counter % 128;
                        Object[] lineState = new Object[4];
                        int[] seedBox = (int[]) (lineState[0] = new int[1]);
                        int[] checkBox = (int[]) (lineState[2] = new int[1]);
                        int[] hashBox = (int[]) (lineState[3] = new int[1]);
                        seedBox[0] = seed0;
                        checkBox[0] = seed0 ^ 0x14;
                        lineState[1] = firstLine;
                        int hash = seed1
                                + ((~(0xfcf8e826 | seed0) | 0x1011249) * -283 - 1910705120 + ~(0xfdf9fa6f | seed0) * 283 + 16);
                        int shifted = hash ^ hash << 13;
                        int folded = shifted ^ shifted >>> 17;
                        hashBox[0] = folded ^ folded << 5;
                        return lineState;
                    }
                }
            }
            Object[] defaultState = new Object[4];
            int[] seedBox = (int[]) (defaultState[0] = new int[1]);
            int[] checkBox = (int[]) (defaultState[2] = new int[1]);
            int[] hashBox = (int[]) (defaultState[3] = new int[1]);
            seedBox[0] = seed0;
            checkBox[0] = seed0;
            defaultState[1] = null;
            int defaultHash = seed1 + ((~(seed0 | 0x1b992c03) | 0x5654916a) * 56 + 2121121077 + (0x1b992c03 | ~(0x5654916a | notSeed)) * 56);
            int defaultShifted = defaultHash ^ defaultHash << 13;
            int defaultFolded = defaultShifted ^ defaultShifted >>> 17;
            hashBox[0] = defaultFolded ^ defaultFolded << 5;
            return defaultState;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the characters with the static key; the first four characters of the buffer are key material.
    private static void decryptCharsWithKey(String str, int magic, Object[] out) {
        try {
            Object source;
            if (str != null) {
                source = str.toCharArray();
                indexB = (indexA + 37) % 128;
            } else {
                source = str;
            }
            char[] chars = (char[]) source;
            CharCipher cipher = new CharCipher();
            char[] buffer = CharCipher.prepareBuffer(key ^ 0x86d20acf99263d38L, chars, magic);
            cipher.position = 4;
            while (true) {
                int position = cipher.position;
                if (position >= buffer.length) {
                    break;
                }
                indexA = (indexB + 51) % 128;
                int relative = cipher.relativeIndex = position - 4;
                long maskedChar = buffer[position] ^ buffer[position % 4];
                long relativeLong = relative;
                long keyOperand = key;
                Throwable failure;
                failed:
                {
                    char decryptedChar;
                    try {
                        Object[] paramsMethod = new Object[3];
                        paramsMethod[2] = keyOperand;
                        paramsMethod[1] = relativeLong;
                        paramsMethod[0] = maskedChar;
                        Object methodCall = MethodRegistry.lookup(353813021);
                        if (methodCall == null) {
                            methodCall = MethodRegistry.resolve(51 - Color.red(0), (char) (43651 - (byte) KeyEvent.getModifierMetaStateMask()), (ViewConfiguration.getJumpTapTimeout() >> 16) + 752, 1201899134, false, "", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE});
                        }
                        decryptedChar = (Character) ((Method) methodCall).invoke(null, paramsMethod);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                    buffer[position] = decryptedChar;
                    try {
                        Object[] paramsMethod2 = new Object[2];
                        paramsMethod2[1] = cipher;
                        paramsMethod2[0] = cipher;
                        Object methodCall2 = MethodRegistry.lookup(1575730918);
                        if (methodCall2 == null) {
                            methodCall2 = MethodRegistry.resolve((KeyEvent.getMaxKeyCode() >> 16) + 52, (char) (TextUtils.lastIndexOf("", '0') + 1), 5420 - (ViewConfiguration.getJumpTapTimeout() >> 16), 257882757, false, decodeTableString((byte) (tableB[2] - 1), (byte) (tableB[2] - 1), (byte) (tableB[2] - 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) methodCall2).invoke(null, paramsMethod2);
                        continue;
                    } catch (Throwable th) {
                        failure = th;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Each output byte is derived from the previous one minus the next tableA entry plus 6.
    private static void decodeLiteral(short firstEnd, short secondLength, int pluckSeed, Object[] out) {
        int index = firstEnd + 4;
        byte[] table = tableA;
        int lengthFactor = secondLength * 3;
        int value = pluckSeed * 2 + 99;
        byte[] data = new byte[lengthFactor + 4];
        int last = lengthFactor + 3;
        int position = -1;
        if (table == null) {
            value = last + -value + 6;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            data[position] = (byte) value;
            if (position == last) {
                out[0] = new String(data, 0);
                return;
            }
            value = value + -table[index] + 6;
        }
    }

    static void initTableA() {
        tableA = new byte[]{};
        tableAOffset = 80;
    }

    static void initTableB() {
        tableB = new byte[]{};
        tableBOffset = 112;
    }

    public final String getSecond() {
        int counter = indexE;
        String second = this.second;
        indexF = (counter + 59) % 128;
        return second;
    }

    public final String getFirst() {
        int next = indexE + 73;
        int wrapped = next % 128;
        indexF = wrapped;
        if (next % 2 == 0) {
            throw null;
        }
        String first = this.first;
        wrapped += 23;
        indexE = wrapped % 128;
        return first;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
