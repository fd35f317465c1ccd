/*
 * Wraps a probe outcome as a StringProbe event payload. A vD14832N6715 outcome becomes a Success
 * payload carrying its string, and a Failure becomes a null payload marked Unavailable. The
 * companion also keeps a free-memory reading that it refreshes only on sampled calls.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StringProbePayload private constructor(
    payload: String?,
    resultCode: EventPayload.ResultCode,
) : EventPayload(
    componentId = ComponentTypes.StringProbe.componentId,
    payload = payload,
    resultCode = resultCode,
) {

    companion object StringProbePayloadFactory {
        private var callCount = 0
        private var freeMemoryBytes = 0

        // Reads the free memory on the first call and then once every 8788579 calls; returns the cached value otherwise.
        fun nextFreeMemory(): Int {
            val shouldFetch = callCount % 8788579 == 0
            callCount++

            if (!shouldFetch) {
                return freeMemoryBytes
            }

            // toInt keeps only the low 32 bits of the Long byte count, so values above
            // Int.MAX_VALUE wrap.
            freeMemoryBytes = Runtime.getRuntime().freeMemory().toInt()
            return freeMemoryBytes
        }

        fun fromMessage(message: DeviceSignalProbe<Api33ClientDescriptionProvider, String?, Throwable>) =
            when (message) {
                is vD14832N6715 -> {
                    StringProbePayload(message.value, EventPayload.ResultCode.Success)
                }

                is Failure -> {
                    // The failure's throwable is dropped; only the Unavailable code records that
                    // the probe failed.
                    StringProbePayload(null, EventPayload.ResultCode.Unavailable)
                }
            }
    }
}
