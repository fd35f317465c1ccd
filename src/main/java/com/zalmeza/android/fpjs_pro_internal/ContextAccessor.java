/*
 * Declares a read-only set of getters through which callers fetch collected signal holders,
 * request objects and grouped state by type. Getters marked @NotNull promise a value, while the
 * @Nullable ones may return null, so callers must check those before use. The interface keeps no
 * state of its own and needs no particular call order. getZvValue is the only lookup that takes an
 * argument, a CertificateChain, to choose what it returns.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Pair;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContextAccessor {

    @NotNull ScopedResult getBoundsInfo();
    @NotNull TimestampSignalProvider getTimestampProvider();
    @NotNull SensorList getFlagsHolder();
    @NotNull RandomGenerator getRandomGenerator();
    @NotNull TripleState getKeyInfo();
    /**
     * Two related values come back together as a kotlin.Pair, read with getFirst and getSecond;
     * getTripleState and getLnState do the same with a kotlin.Triple of three values.
     */
    @NotNull Pair<PairFirst, PairSecond> getPairState();
    @Nullable PayloadA getNodeInfo();
    @NotNull Triple<RandomizedSignal, AnalyticsRequest, TripleThird> getTripleState();
    @Nullable PayloadB getYInfo();
    @Nullable DeviceA getCwInfo();
    @Nullable HeaderA getHeaderInfo();
    @NotNull ContentDecoder getContentDecoder();
    @NotNull FpjsStatusResult getStatusResult();
    @NotNull RandomNonceRequest getRandomNonceRequest();
    @Nullable CpuInfoFilter getCpuInfoFilter();
    @NotNull GuardedCounter getGuardedCounter();

    @NotNull FlagList getFlagList();
    /**
     * Plain strings from these getters may be null, so callers must check them before formatting
     * or comparing.
     */
    @Nullable String getSummary();
    @Nullable SourceA getSourceA();
    @Nullable String getDisplayLabel();
    /**
     * The returned ZvValue depends on the given CertificateChain, which must not be null.
     */
    @NotNull ZvValue getZvValue(@NotNull CertificateChain id);
    @Nullable String getTextValue();

    @NotNull MapSourceResult getContentSensitivity();
    @NotNull ExplicitStyle getExplicitStyle();
    @NotNull KeepScreenSource getKeepScreenOn();
    @NotNull MapRequest getMapRequest();
    @NotNull HyResult getHyInfo();
    @NotNull StyleSource getIaInfo();
    @NotNull JcResult getJcInfo();
    @Nullable RequestB getKcInfo();
    @NotNull Triple<ThreadIdRequest, CpuTimeSignal, TextRequest> getLnState();
    @NotNull ProcessInfo getMgInfo();
    @Nullable BrowserA getRpInfo();
    @NotNull ScrollValue getOdInfo();
    @Nullable KeyHolder getSgInfo();
    @Nullable NetworkA getTopNetwork();
    @NotNull TimeZoneResult getTimeZoneResult();
    @NotNull IntegerRequest getTopIntegerRequest();
    @NotNull ContentSensitivityInfo getContentDescription();
    @NotNull StateFactory getTrInfo();
    @NotNull KeyListenerState getSensitivityState();
    @Nullable PayloadC getVdInfo();
    @Nullable LocationA getLocation();
    @NotNull ScrollYInfo getScrollInfo();
    @NotNull KeepScreenState getXqInfo();
    @NotNull SignalRequest getLongClickRequest();
    @Nullable GroupA getYyInfo();
    @NotNull AccessibilityInfo getAccessibilityInfo();
    @NotNull CryptoRequest getCaptureState();
}
