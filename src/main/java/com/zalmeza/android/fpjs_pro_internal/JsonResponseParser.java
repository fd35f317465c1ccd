/*
 * Turns raw response bytes into a configuration in two stages. decrypt runs the bytes through the
 * injected ByteTransform, and on success passes the decoded bytes to readConfig. readConfig reads
 * the text as UTF-8 JSON, takes the provider name from the top level, and merges the fields of an
 * optional nested config object over defaultConfig one by one. Its Success payload is a
 * ReflectionHelper that pairs the merged VerificationRequest with the ProviderKind, and an
 * exception in either stage becomes a Failure.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.nio.charset.Charset;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * Decodes a config response with a decoder and parses it as JSON. Values missing from the
 * response fall back to the given defaults; any error yields a failure.
 */
public final class JsonResponseParser implements ReflectionBridge {

    /**
     * Applied to the raw response before any parsing, and any exception it throws becomes a
     * Failure.
     */
    private final ByteTransform decoder;

    public JsonResponseParser(ByteTransform decoder) {
        this.decoder = decoder;
    }

    /**
     * Expects bytes that are already decoded. defaultConfig is dereferenced for each field that is
     * absent from the response.
     */
    private final DeviceSignalProbe readConfig(byte[] responseBytes, VerificationRequest defaultConfig) {
        DeviceSignalProbe result;
        try {
            Charset charset = Charsets.UTF_8;
            String json = new String(responseBytes, charset);
            JSONObject inputJson = new JSONObject(json);
            // The provider name is read from the top-level object, not from the nested config
            // object, and ProviderKind.Companion.parse maps it to a kind.
            String providerName = SideEffectHelper.readString(inputJson, ResultKeys.ProviderKey.INSTANCE.getEntry());
            ProviderKind providerKind = ProviderKind.Companion.parse(providerName);

            // optJSONObject returns null when the key is absent or is not an object. In that case
            // each field below is null and the whole config comes from defaultConfig.
            JSONObject verificationRequest = inputJson.optJSONObject(ResultKeys.ConfigKey.INSTANCE.getEntry());

            // A null from any reader means the default is used for that field. Long and int fields
            // use separate readers to match the constructor's parameter types.
            Boolean isDebugOn = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.IsDebugOnKey.INSTANCE.getEntry()) : null;
            Number setupTimeoutForAsyncMessagesMillis = verificationRequest != null ? SideEffectHelper
                    .readLong(verificationRequest, ResultKeys.SetupTimeoutKey.INSTANCE.getEntry()) : null;
            Number trackerApiVersion = verificationRequest != null ?
                    SideEffectHelper.readInt(verificationRequest, ResultKeys.TrackerApiVersionKey.INSTANCE.getEntry()) : null;
            Number getTrackerVersion = verificationRequest != null ?
                    SideEffectHelper.readInt(verificationRequest, ResultKeys.TrackerVersionKey.INSTANCE.getEntry()) : null;
            Boolean deviceId = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.DeviceIdKey.INSTANCE.getEntry()) : null;
            Number passiveDeviceIdTTL = verificationRequest != null ?
                    SideEffectHelper.readLong(verificationRequest, ResultKeys.PassiveDeviceIdTtlKey.INSTANCE.getEntry()) : null;
            Number iatTTL = verificationRequest != null ?
                    SideEffectHelper.readInt(verificationRequest, ResultKeys.IatTtlKey.INSTANCE.getEntry()) : null;
            Number iatAllowableLeewayTime = verificationRequest != null ?
                    SideEffectHelper.readInt(verificationRequest, ResultKeys.IatLeewayKey.INSTANCE.getEntry()) : null;
            Boolean nativeCollectTurnOff = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.NativeCollectTurnOffKey.INSTANCE.getEntry()) : null;
            Boolean processId = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.ProcessIdKey.INSTANCE.getEntry()) : null;
            Number timeBetweenRequestsMillis = verificationRequest != null ?
                    SideEffectHelper.readLong(verificationRequest, ResultKeys.TimeBetweenRequestsKey.INSTANCE.getEntry()) : null;
            Number savedRequestsPerFp = verificationRequest != null ?
                    SideEffectHelper.readInt(verificationRequest, ResultKeys.SavedRequestsPerFpKey.INSTANCE.getEntry()) : null;
            Boolean codeExeTurnOff = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.CodeExeTurnOffKey.INSTANCE.getEntry()) : null;
            Boolean cpuInfoTurnOff = verificationRequest != null ?
                    SideEffectHelper.readBoolean(verificationRequest, ResultKeys.CpuInfoTurnOffKey.INSTANCE.getEntry()) : null;

            // Example: a config object that holds only the debug flag set to true gives isDebugOn
            // true and takes the other thirteen values from defaultConfig.
            VerificationRequest config = new VerificationRequest(
                    isDebugOn != null ? isDebugOn : defaultConfig.isDebugOn(),
                    setupTimeoutForAsyncMessagesMillis != null ? setupTimeoutForAsyncMessagesMillis.longValue() : defaultConfig.getSetupTimeoutMillis(),
                    trackerApiVersion != null ? trackerApiVersion.intValue() : defaultConfig.getTrackerApiVersion(),
                    getTrackerVersion != null ? getTrackerVersion.intValue() : defaultConfig.getTrackerVersion(),
                    deviceId != null ? deviceId : defaultConfig.isDeviceIdEnabled(),
                    passiveDeviceIdTTL != null ? passiveDeviceIdTTL.longValue() : defaultConfig.getPassiveDeviceIdTtl(),
                    iatTTL != null ? iatTTL.intValue() : defaultConfig.getIatTtl(),
                    iatAllowableLeewayTime != null ? iatAllowableLeewayTime.intValue() : defaultConfig.getIatAllowableLeewayTime(),
                    nativeCollectTurnOff != null ? nativeCollectTurnOff : defaultConfig.isNativeCollectTurnedOff(),
                    processId != null ? processId : defaultConfig.isProcessIdIncluded(),
                    timeBetweenRequestsMillis != null ? timeBetweenRequestsMillis.longValue() : defaultConfig.getTimeBetweenRequestsMillis(),
                    savedRequestsPerFp != null ? savedRequestsPerFp.intValue() : defaultConfig.getSavedRequestsPerFp(),
                    codeExeTurnOff != null ? codeExeTurnOff : defaultConfig.isCodeExeTurnedOff(),
                    cpuInfoTurnOff != null ? cpuInfoTurnOff : defaultConfig.isCpuInfoTurnedOff()
            );

            // ReflectionHelper pairs the merged config with the provider kind, and the pair
            // becomes the Success payload.
            ReflectionBridge.ReflectionHelper parsed = new ReflectionBridge.ReflectionHelper(config, providerKind);
            result = new Success<>(parsed);
        } catch (Throwable e) {
            // Throwable is caught, so invalid JSON or an exception from a reader is returned as a
            // Failure instead of propagating.
            result = new Failure<>(e);
        }
        return result;
    }

    /**
     * Decoding runs first. A decoding failure is returned as it is, and readConfig is not called
     * in that case.
     */
    @Override
    public final DeviceSignalProbe decrypt(byte[] responseBytes, VerificationRequest defaultConfig) {
        // decrypt response
        DeviceSignalProbe responseDecoded;
        try {
            byte[] decodedBytes = decoder.transform(responseBytes);
            responseDecoded = new Success<>(decodedBytes);
        } catch (Throwable e) {
            responseDecoded = new Failure<>(e);
        }
        if (responseDecoded instanceof Success) {
            return readConfig((byte[]) ((Success) responseDecoded).value, defaultConfig);
        }
        // DeviceSignalProbe is handled as a two-case type, so a value that is neither Success nor
        // Failure throws NoWhenBranchMatchedException.
        if (!(responseDecoded instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        return responseDecoded;
    }
}
