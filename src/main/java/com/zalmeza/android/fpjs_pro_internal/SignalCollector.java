/*
 * Gathers three identifier strings from injected sources: an identifier from
 * ContentResolverComponent, a DRM-derived id through DrmDeviceId.dispatch, and the Android ID from
 * CookieFreeIdentity. readIdentifier and getDrmDeviceId return an empty string when their source
 * yields null, while getBuildData returns the source value unchanged. Each method updates the
 * shared static opaqueState and opaqueStep counters. nextRandomValue is a separate throttled
 * random generator with its own counter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.OpaqueValues;

import java.util.Random;

public final class SignalCollector {

    private final ContentResolverComponent identifierSource;

    private final CookieFreeIdentity buildSource;

    private final DrmDeviceId drmCollector;

    public SignalCollector(
            ContentResolverComponent identifierSource,
            CookieFreeIdentity buildSource,
            DrmDeviceId drmCollector
    ) {
        this.identifierSource = identifierSource;
        this.buildSource = buildSource;
        this.drmCollector = drmCollector;
    }

    /**
     * Returns the source's identifier, with an empty string in place of null.
     */
    public final String readIdentifier() {
        int step = SignalCollector.opaqueState + 111;
        opaqueStep = step % 128;
        String id;
        found: {
            if (step % 2 == 0) {
                id = identifierSource.getIdentifier();
                int unused = 48 / 0;
                if (id != null) {
                    break found;
                }
            } else {
                id = identifierSource.getIdentifier();
                if (id != null) {
                    break found;
                }
            }
            int fallbackStep = SignalCollector.opaqueState + 81;
            int next = fallbackStep % 128;
            opaqueStep = next;
            if (fallbackStep % 2 == 0) {
                throw null;
            }
            SignalCollector.opaqueState = ((next ^ 0x4d) + ((next & 0x4d) << 1)) % 128;
            id = "";
        }
        int state = SignalCollector.opaqueState;
        int last = (state ^ 0x4d) + ((state & 0x4d) << 1);
        opaqueStep = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return id;
    }

    /**
     * Passes drmCollector to DrmDeviceId.dispatch. This selector pair sums to 1, and args[0] is a
     * DrmDeviceId, the type readDeviceIdSafely casts args[0] to.
     */
    public final String getDrmDeviceId() {
        int step = SignalCollector.opaqueState + 25;
        SignalCollector.opaqueStep = step % 128;
        String deviceId;
        if (step % 2 == 0) {
            Object[] args = {this.drmCollector};
            int first = OpaqueValues.next();
            int second = OpaqueValues.next();
            int third = OpaqueValues.next();
            deviceId = (String) DrmDeviceId.dispatch(second, first, OpaqueValues.next(), 495862354, args, third, -495862353);
            int unused = 92 / 0;
            if (deviceId != null) {
                int current = SignalCollector.opaqueStep;
                SignalCollector.opaqueState = ((current & 0x7d) + (current | 0x7d)) % 128;
                return deviceId;
            }
        } else {
            Object[] args = {this.drmCollector};
            int first = OpaqueValues.next();
            int second = OpaqueValues.next();
            int third = OpaqueValues.next();
            deviceId = (String) DrmDeviceId.dispatch(second, first, OpaqueValues.next(), 495862354, args, third, -495862353);
            // A null id, which readDeviceIdSafely produces for a failed Result, falls through to
            // the empty-string fallback below.
            if (deviceId != null) {
                int current = SignalCollector.opaqueStep;
                SignalCollector.opaqueState = ((current & 0x7d) + (current | 0x7d)) % 128;
                return deviceId;
            }
        }
        // fall back to empty string if there was an error.
        int state = SignalCollector.opaqueState;
        int next = ((state & 0x2d) + (state | 0x2d)) % 128;
        SignalCollector.opaqueStep = next;
        SignalCollector.opaqueState = ((next ^ 0x33) + ((next & 0x33) << 1)) % 128;
        deviceId = "";
        int current = SignalCollector.opaqueStep;
        SignalCollector.opaqueState = ((current & 0x7d) + (current | 0x7d)) % 128;
        return deviceId;
    }

    /**
     * Returns CookieFreeIdentity.getAndroidId directly without an empty-string fallback, so a null
     * from the source reaches the caller.
     */
    public final String getBuildData() {
        int step = SignalCollector.opaqueStep;
        int next = (step & 0x53) + (step | 0x53);
        SignalCollector.opaqueState = next % 128;
        int parity = next % 2;
        CookieFreeIdentity buildSource = this.buildSource;
        if (parity != 0) {
            buildSource.getAndroidId();
            throw null;
        }
        String data = buildSource.getAndroidId();
        int state = SignalCollector.opaqueState;
        SignalCollector.opaqueStep = ((state & 0x2f) + (state | 0x2f)) % 128;
        return data;
    }

    // Counters that only drive the obfuscated branch checks.
    private static int opaqueState;
    private static int opaqueStep = 1;
    /**
     * Call counter and cached draw for nextRandomValue.
     */
    public static int call;
    public static int randomCall;

    /**
     * Draws new Random().nextInt(1398453825), a value in [0, 1398453825), at counts 0, 7771269,
     * 15542538 and so on, and returns the cached draw on every other call.
     */
    public static int nextRandomValue() {
        int i = call;
        int remainder = i % 7771269;
        call = i + 1;
        if (remainder != 0) {
            return randomCall;
        } else {
            return randomCall = new Random().nextInt(1398453825);
        }
    }
}
