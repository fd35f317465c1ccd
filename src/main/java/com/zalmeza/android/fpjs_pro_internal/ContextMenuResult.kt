/*
 * Turns a probe outcome for network interfaces into a result entry under the network-interfaces
 * key. On success, each interface becomes a map with its name and raw address. On failure, the
 * value is null and the mode is Unavailable. The companion also keeps a call counter and a cached
 * total-memory reading.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ContextMenuResult private constructor(
    context: List<Map<String, Any?>>?,
    info: PivotResult.Mode
) : PivotResult<List<Map<String, Any?>>?>(ResultKeys.NetworkInterfaces.key, context, info) {
    companion object Factory {
        fun fromResult(result: ProbeCallback<*, *>): ContextMenuResult {
            return when (result) {
                is Success<*> -> {
                    val interfaces = (result.value as List<NetworkInterfaceCollector.NetworkInterfaceInfo>)
                        .map {
                            mapOf(
                                ResultKeys.IfaceName.key to it.name,
                                ResultKeys.IfaceRawAddress.key to it.rawAddress
                            )
                        }
                    ContextMenuResult(interfaces, PivotResult.Mode.Success)
                }
                is Failure<*> -> ContextMenuResult(null, PivotResult.Mode.Unavailable)
            }
        }

        var createdCount = 0
        var cachedTotalMemory = 0

        // The total memory is read again only once every 5420573 calls.
        fun getTotalMemory(): Int {
            val count = createdCount
            createdCount = count + 1
            // Only counts 0, 5420573, 10841146 and so on refresh the cache. Every other call
            // returns the stored value, which stays 0 only until the first call.
            if (count % 5420573 != 0) {
                return cachedTotalMemory
            }
            // toInt keeps only the low 32 bits of the Long byte count.
            cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotalMemory
        }
    }
}
