/*
 * Turns the outcome of a process probe into a PivotResult for the Processes component, and keeps a
 * counter-based cache of the current pid. fromValue maps a Success holding process entries to a
 * payload of totals plus one map per entry. It maps an empty list to a null payload in Timeout
 * mode, and a Failure to a null payload in Unavailable mode. getProcessId works through two
 * mutable companion fields, and every call advances the counter before deciding whether to read
 * the pid again.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

/**
 * Contains info about processes.
 */
internal class ProcessInfo private constructor(
    payload: Map<String, Any>?,
    mode: PivotResult.Mode,
) : PivotResult(
    ComponentTypes.Processes.component5(),
    payload,
    mode
) {
    companion object {

        var pidCallCount: Int = 0
        /**
         * Stays zero until the first getProcessId call stores the real pid.
         */
        var cachedPid: Int = 0

        // The pid is read again only once every 8467871 calls.
        fun getProcessId(): Int {
            val count = pidCallCount
            pidCallCount = count + 1
            // The first call sees count 0 and reads the pid. Calls 2 through 8467871 return the
            // cached value, and the call that sees count 8467871 reads the pid again.
            if (count % 8467871 != 0) {
                return cachedPid
            }
            cachedPid = Process.myPid()
            return cachedPid
        }

        fun fromValue(result: DeviceSignalProbe): ProcessInfo {
            return when (result) {
                is Success -> {
                    val processesList = result.value as List<ProcessEntry>
                    if (processesList.isEmpty()) {
                        // No payload is built for an empty list, so the sums are never taken over
                        // zero entries.
                        ProcessInfo(
                            payload = null, mode = PivotResult.Mode.Timeout)
                    }
                    else {
                        // The payload holds the summed memory size and thread count of all
                        // entries; for example, entries with 10 and 20 threads give 30. Under key
                        // el it also holds one map per entry, in list order.
                        ProcessInfo(
                            payload = mapOf(
                                ComponentTypes.ProcessesMemorySize.component5() to
                                        processesList.sumOf {
                                            it.memorySize
                                        },
                                ComponentTypes.ProcessesThreadCount.component5() to
                                        processesList.sumOf {
                                            it.threadCount
                                        },
                                "el" to processesList.map {
                                    mapOf(
                                        ComponentTypes.ProcessMemorySize.component5() to
                                                it.memorySize,
                                        ComponentTypes.ProcessName.component5() to
                                                it.name,
                                        ComponentTypes.ProcessPid.component5() to
                                                it.pid,
                                        ComponentTypes.ProcessThreadCount.component5() to
                                                it.threadCount,
                                        ComponentTypes.ProcessUid.component5() to
                                                it.uid,
                                        ComponentTypes.ProcessState.component5() to
                                                it.state,
                                        ComponentTypes.ProcessPriority.component5() to
                                                it.priority,
                                        ComponentTypes.ProcessNice.component5() to
                                                it.nice,
                                        ComponentTypes.ProcessStartTime.component5() to
                                                it.startTime,
                                        ComponentTypes.ProcessCpuTime.component5() to
                                                it.cpuTime
                                    )
                                }),
                            mode = PivotResult.Mode.Success
                        )
                    }
                }
                is Failure -> ProcessInfo(
                    payload = null, mode = PivotResult.Mode.Unavailable)
            }
        }
    }
}
