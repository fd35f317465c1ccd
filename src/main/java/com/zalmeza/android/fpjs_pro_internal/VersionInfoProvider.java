/*
 * Reads a version string through ValueReader with the version-info key and passes a successful
 * value to PatternExtractor.extractGroups. A failed read is returned unchanged. The class also
 * holds a separate process-id sampler with its own static counter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class VersionInfoProvider {
    private final PatternExtractor provider;

    public VersionInfoProvider(PatternExtractor provider) {
        this.provider = provider;
    }

    public final DeviceSignalProbe getVersionInfo() {
        VersionInfoProvider.opaqueState = (opaqueStep + 107) % 128;
        DeviceSignalProbe<String, Throwable> versionInfo = ValueReader.read(CollectionsKt.listOf(ResultKeys.VersionInfoKey.INSTANCE.getEntry()));
        if (versionInfo instanceof Success) {
            int state = VersionInfoProvider.opaqueState;
            opaqueStep = ((state & 0x6b) + (state | 0x6b)) % 128;
            return PatternExtractor.extractGroups((String) ((Success) versionInfo).value);
        }
        if (!(versionInfo instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        int step = VersionInfoProvider.opaqueState + 69;
        opaqueStep = step % 128;
        if (step % 2 == 0) {
            int unused = 40 / 0;
        }
        return versionInfo;
    }

    // Counters that only drive the obfuscated branch checks.
    private static int opaqueState;
    private static int opaqueStep = 1;
    public static int pidCalls;
    public static int cachedPid;

    /**
     * Calls myPid at counts 0, 9663459, 19326918 and so on, and returns the cached pid on every
     * other call.
     */
    public static int getProcessId() {
        int i = pidCalls;
        int remainder = i % 9663459;
        pidCalls = i + 1;
        if (remainder != 0) {
            return cachedPid;
        } else {
            return cachedPid = android.os.Process.myPid();
        }
    }
}
