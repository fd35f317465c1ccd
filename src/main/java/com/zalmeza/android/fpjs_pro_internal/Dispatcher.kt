/*
 * Runs one fetch under a time limit and turns a timeout into ClientTimeout and any other failure
 * into UnknownError. It then records the current time on the request stats and passes the result
 * and stats to the error mapper inside setPivotYN16904, before returning the same result to the
 * caller.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ClientTimeout
import com.zalmeza.android.fpjs_pro.UnknownError

class Dispatcher(
    private val owner: Any,
    private val callback: Callback,
    private val config: CollectorConfig,
    private val factory: ResponsePayload,
    private val endpoint: ErrorMapper,
) : RequestSender {
    override fun send(
        visitorRequestId: Long?,
        timeoutMillis: Int?,
        tagOverrides: Map<String, Any>?,
        apiKey: String?
    ): ResultMapper<*, *> {
        val timeRange = TimeRange.create(timeoutMillis?.toLong(), visitorRequestId)
        val requestStats = RequestStats(
            timeoutMillis = timeoutMillis,
            visitorRequestId = visitorRequestId
        )

        // A null timeoutLeft is replaced by Long.MAX_VALUE as the limit given to runWithTimeout.
        val outcome = runWithTimeout(timeRange.timeoutLeft ?: Long.MAX_VALUE, true, false) {
            factory.fetchDiffState(config, tagOverrides, apiKey, timeRange, requestStats)
        }

        val result = when (outcome) {
            is Success -> outcome
            is Failure -> {
                // Turns the raw failure reason into an SDK error
                val error = when (val reason = outcome.error) {
                    is TimeoutReached -> ClientTimeout()
                    is ExecutionFailed -> UnknownError(description = reason.component9().toString())
                }
                Failure(error)
            }
        }.toResultMapper()

        // Set only after the outcome has been mapped, so the stored time comes after the fetch and
        // its error conversion and before the stats are handed on.
        requestStats.endpoint = getCurrentTimeMs()
        setPivotYN16904 {
            endpoint.toRequestCallback(result, requestStats)
        }
        return result
    }
}
