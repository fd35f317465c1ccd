/*
 * Reads the MediaDrm "deviceUniqueId" property for a fixed scheme UUID and returns its SHA-256
 * digest, encoded by BytesEncoder. getDeviceUniqueId is the entry point and calls
 * readDeviceUniqueId. That method hands the MediaDrm to dispatch, which picks either releaseDrm or
 * readDeviceIdSafely from its arguments. readDeviceIdSafely runs a reflectively resolved static
 * method with a DrmIdFunction task and turns a failed Result into null. The methods share the
 * static opaqueState and opaqueStep fields and rethrow checked exceptions unchecked through
 * sneakyThrow.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro.OpaqueValues;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.UUID;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

public final class DrmDeviceId {
    // Counters that only drive the obfuscated branch checks.
    private static int opaqueState;
    private static int opaqueStep = 1;
    /**
     * Call counter and last sampled process id used by getProcessId.
     */
    public static int pidCalls;
    public static int cachedPid;

    // Invokes a reflectively resolved helper with the DRM read; a failed Result yields null.
    private static Object readDeviceIdSafely(Object[] args) {
        try {
            DrmDeviceId drmDeviceId = (DrmDeviceId) args[0];
            DrmIdFunction task = new DrmIdFunction(drmDeviceId);
            Object result;
            try {
                // The array matches the six parameter types built below, in order: a long, two
                // booleans, the Function0 task, an int and an Object.
                Object[] callArgs = new Object[6];
                callArgs[5] = null;
                callArgs[4] = 7;
                callArgs[3] = task;
                callArgs[1] = callArgs[2] = Boolean.FALSE;
                callArgs[0] = 0L;
                // The method is looked up in MethodResolver's cache first, and is resolved from
                // the name parameters and signature only on a miss.
                Object method = MethodResolver.getCached(-1143857645);
                if (method == null) {
                    int nameIndex = 52 - Color.green(0);
                    char nameKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    int nameOffset = TextUtils.lastIndexOf("", '0') + 1804;
                    Class[] paramTypes = new Class[6];
                    paramTypes[0] = long.class;
                    Class<Boolean> booleanType = boolean.class;
                    Class<Integer> intType = int.class;
                    paramTypes[1] = booleanType;
                    paramTypes[2] = booleanType;
                    paramTypes[3] = Function0.class;
                    paramTypes[4] = intType;
                    paramTypes[5] = Object.class;
                    method = MethodResolver.resolve(nameIndex, nameKey, nameOffset, -379102608, false, "vD14832N6715", paramTypes);
                }
                // The method is static, so the receiver is null.
                result = ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the target in an
                // InvocationTargetException, and rethrowing its cause gives the outer handler the
                // original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The method returns a boxed kotlin Result. A failure value is replaced by null so
            // that the String cast below yields null instead of throwing ClassCastException.
            if (Result.isFailure_impl(result)) {
                DrmDeviceId.opaqueState = (opaqueStep + 47) % 128;
                result = null;
            }
            String deviceId = (String) result;
            int state = DrmDeviceId.opaqueState;
            int step = (state & 0x29) + (state | 0x29);
            opaqueStep = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return deviceId;
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions escape a method that declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Opens a MediaDrm session, reads its raw unique-id bytes, releases the session through
     * dispatch, and returns the encoded SHA-256 digest of those bytes.
     */
    private static String readDeviceUniqueId() {
        try {
            Object[] args = new Object[1];
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm drm = new MediaDrm(uuid);
            // args[0] holds the MediaDrm because releaseDrm casts args[0] to MediaDrm.
            args[0] = drm;
            byte[] uniqueId;
            try {
                uniqueId = drm.getPropertyByteArray("deviceUniqueId");
            } catch (Throwable e) {
                drm.release();
                throw e;
            }
            int first = OpaqueValues.next();
            int second = OpaqueValues.next();
            int third = OpaqueValues.next();
            // selector and selectorPair sum to 0 here, while the SignalCollector call site passes
            // a pair that sums to 1.
            dispatch(second, first, OpaqueValues.next(), 1940184405, args, third, -1940184405);
            // Only the digest is returned, not the raw bytes, and the same device bytes give the
            // same digest string each time.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(uniqueId);
            String hash = BytesEncoder.encode(digest.digest());
            int state = DrmDeviceId.opaqueState;
            int step = ((state | 5) << 1) - (state ^ 5);
            opaqueStep = step % 128;
            if (step % 2 == 0) {
                int unused = 43 / 0;
            }
            return hash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Calls Process.myPid only when the counter is a multiple of 5507693, which happens first at
     * count 0 and next at count 5507693, and returns the cached pid otherwise. The counters are
     * static and unsynchronized.
     */
    public static int getProcessId() {
        int calls = DrmDeviceId.pidCalls;
        int remainder = calls % 5507693;
        DrmDeviceId.pidCalls = calls + 1;
        if (remainder != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    // Opaque arithmetic selects either readDeviceIdSafely or releaseDrm.
    public static Object dispatch(int p, int q, int r, int selector, Object[] args, int s, int selectorPair) {
        int notBoth = ~selectorPair | ~q;
        int mixed = ~(~selector | selectorPair) | ~(selectorPair | q) | ~(notBoth | selector);
        int masked = ~notBoth | selector;
        int neither = ~(q | selector);
        int sum = selector + selectorPair + p + -417414852 * s + 1247522396 * r;
        int sumSquared = sum * sum;
        int check = selector * 184508743 - 476012450 + selectorPair * 184508743 + mixed * -996 + masked * 1992 + neither * 996 + p * 184509739
                + s * -953474796 + r * -288057996 + sumSquared * -839712768;
        // A value other than 1 sends args to releaseDrm and exactly 1 sends them to
        // readDeviceIdSafely. Callers must therefore put in args[0] the type that the chosen
        // branch casts to: a MediaDrm for releaseDrm or a DrmDeviceId for readDeviceIdSafely.
        return selector * -1219797419 + 1526988800 + -1219797419 * selectorPair + 825712212 * mixed + -1651424424 * masked + -825712212 * neither
                + -2045509632 * p + -2135949312 * s + -953155584 * r + -430374912 * sumSquared + check * check * 1709113344 != 1
                ? releaseDrm(args) : readDeviceIdSafely(args);
    }

    /**
     * Releases the MediaDrm in args[0] and returns null. It calls release on both sides of the SDK
     * level check.
     */
    private static Object releaseDrm(Object[] args) {
        MediaDrm drm = (MediaDrm) args[0];
        int state = DrmDeviceId.opaqueState;
        opaqueStep = (((state | 0x53) << 1) - (state ^ 0x53)) % 128;
        if (Build.VERSION.SDK_INT >= 28) {
            opaqueStep = (DrmDeviceId.opaqueState + 53) % 128;
            drm.release();
            opaqueStep = (DrmDeviceId.opaqueState + 53) % 128;
            return null;
        }
        drm.release();
        int step = opaqueStep + 87;
        DrmDeviceId.opaqueState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Public entry that returns readDeviceUniqueId's hashed id. Any failure from the DRM read or
     * hashing propagates unchecked.
     */
    public static final String getDeviceUniqueId(DrmDeviceId drmDeviceId) {
        int step = DrmDeviceId.opaqueStep;
        DrmDeviceId.opaqueState = ((step & 0x53) + (step | 0x53)) % 128;
        String deviceId = readDeviceUniqueId();
        int state = DrmDeviceId.opaqueState;
        int next = ((state | 0x37) << 1) - (state ^ 0x37);
        DrmDeviceId.opaqueStep = next % 128;
        if (next % 2 == 0) {
            int unused = 76 / 0;
        }
        return deviceId;
    }

    /**
     * The cast to T is unchecked because of generic erasure, so any Throwable is thrown as it is.
     * The RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
