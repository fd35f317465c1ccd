package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import kotlin.jvm.internal.Lambda

/**
 * Holds one request's parameters and callbacks. execute obtains a fetcher, calls fetch and reports
 * through onSuccess or onError.
 */
internal class ProcessIdRunner(
    private val outer: IdentificationClient,
    private val timeout: Long?,
    private val retryLimit: Int?,
    private val params: Map<String, Any>,
    private val url: String,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onError: (Error) -> Unit
) : Lambda<Any?>(0), Function0<Any?> {

    fun execute() {
        val args = arrayOf<Any?>(this)
        val jitter = CounterSource.next()
        val spread = CounterSource.next()
        dispatch(-1924607472, args, jitter, CounterSource.next(), CounterSource.next(), spread, 1924607473)
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val jitter = CounterSource.next()
        val spread = CounterSource.next()
        return dispatch(666734415, args, jitter, CounterSource.next(), CounterSource.next(), spread, -666734415)
    }

    companion object {
        @JvmField
        var lastResultCount = 0

        @JvmField
        var processId = 0

        // Opaque flow counters.
        private var stepLow = 0
        private var stepHigh = 1

        // Refreshes the cached process id once every 5306053 calls.
        @JvmStatic
        fun onThreadIdCommand(): Int {
            val count = lastResultCount
            val phase = count % 5306053
            lastResultCount = count + 1
            if (phase != 0) {
                return processId
            }
            processId = Process.myPid()
            return processId
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val runner = args[0] as ProcessIdRunner?
            val high = stepHigh
            val t1 = high and 0xf
            val t2 = -(-((high xor 0xf) or t1))
            val t3 = (t1 xor t2) + ((t2 and t1) shl 1)
            stepLow = t3 % 128
            if (t3 % 2 == 0) {
                val forwarded = arrayOf<Any?>(runner)
                val jitter = CounterSource.next()
                val spread = CounterSource.next()
                dispatch(-1924607472, forwarded, jitter, CounterSource.next(), CounterSource.next(), spread, 1924607473)
                return Unit
            }
            val forwarded = arrayOf<Any?>(runner)
            val jitter = CounterSource.next()
            val spread = CounterSource.next()
            dispatch(-1924607472, forwarded, jitter, CounterSource.next(), CounterSource.next(), spread, 1924607473)
            throw NullPointerException()
        }

        private fun executeImpl(args: Array<Any?>): Any? {
            val runner = args[0] as ProcessIdRunner?
            val low = stepLow
            val t1 = low xor 0x79
            val t2 = -(-((low and 0x79) shl 1))
            val t3 = (t1 and t2) + (t2 or t1)
            stepHigh = t3 % 128
            if (t3 % 2 != 0) {
                val forwarded = arrayOf<Any?>(runner!!.outer)
                val seed = SeedTable.Seeds.next()
                val spread = SeedTable.Seeds.next()
                val pad = SeedTable.Seeds.next()
                val fetcherResult = IdentificationClient.dispatch(1650229108, SeedTable.Seeds.next(), seed, forwarded,
                        -1650229103, pad, spread) as ProbeCallback<*, *>?
                val timeout = runner.timeout
                val retryLimit = runner.retryLimit
                val params = runner.params
                val url = runner.url
                val successCallback = runner.onSuccess
                val failureCallback = runner.onError
                // fetch runs only when a fetcher was obtained. Its response must be a Success or a
                // Failure.
                if (fetcherResult is Success<*>) {
                    val response = (fetcherResult.value as ApiFetcher).fetch(timeout, retryLimit, params, url)
                    if (response is Success<*>) {
                        val lowBefore = stepLow
                        stepHigh = ((lowBefore xor 0x35) + ((lowBefore and 0x35) shl 1)) % 128
                        // An exception from the callback propagates and skips the remaining
                        // counter updates.
                        successCallback(response.value as ZalmeZaProResponse)
                        val highAfter = stepHigh
                        stepLow = (((highAfter and 0x71.inv()) or (highAfter.inv() and 0x71)) -
                                (-(-((highAfter and 0x71) shl 1))).inv() - 1) % 128
                    } else {
                        if (response !is Failure<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        val highBefore = stepHigh
                        stepLow = (((highBefore and 0x67.inv()) or (highBefore.inv() and 0x67)) + ((highBefore and 0x67) shl 1)) % 128
                        // The failure payload must be an Error. Any other type throws
                        // ClassCastException before the callback runs.
                        failureCallback(response.value as Error)
                        stepHigh = (stepLow + 11) % 128
                    }
                }
                val errorCallback = runner.onError
                // This check is exclusive with the Success one above, so at most one callback
                // fires per call. A fetcher failure is wrapped by ErrorMapper and fetch is never
                // attempted.
                if (fetcherResult is Failure<*>) {
                    stepHigh = (stepLow + 81) % 128
                    errorCallback(ErrorMapper.toUnknownError(fetcherResult.value as Throwable))
                    val highAfter = stepHigh
                    stepLow = ((highAfter xor 3) + ((highAfter and 3) shl 1)) % 128
                }
                // Overwrites whatever stepLow the branches above set.
                stepLow = (stepHigh + 29) % 128
                return null
            }
            val forwarded = arrayOf<Any?>(runner!!.outer)
            val seed = SeedTable.Seeds.next()
            val spread = SeedTable.Seeds.next()
            val pad = SeedTable.Seeds.next()
            val isSuccess = (IdentificationClient.dispatch(1650229108, SeedTable.Seeds.next(), seed, forwarded,
                    -1650229103, pad, spread) as ProbeCallback<*, *>?) is Success<*>
            throw NullPointerException()
        }

        // Routes the call to one of the two implementations through an opaque arithmetic check.
        @JvmStatic
        fun dispatch(selector: Int, args: Array<Any?>, jitter: Int, tick: Int, pad: Int, spread: Int, check: Int): Any? {
            val t1 = selector.inv()
            val t2 = (t1 or check).inv()
            val t3 = check.inv()
            val t4 = (jitter.inv() or check).inv()
            val t5 = (t3 or selector).inv() or t4
            val t6 = t4 or (t1 or t3).inv()
            val t7 = check + selector + spread + -1232316077 * tick + -263306238 * pad
            val t8 = t7 * t7
            val t9 = check * -2046307327 - 1888090795 + selector * -2046308995 + t2 * 1112 + t5 * -556 + t6 * 556 +
                    spread * -2046307883 + tick * 1526207759 + pad * -1095616598 + t8 * 1719271424
            return if (-69115011 * check - 1785593856 + 933837065 * selector + 763021048 * t2 + 1765973124 * t5 + -1765973124 * t6 +
                    1696858112 * spread + 1319895040 * tick + 1514668032 * pad + 1334968320 * t8 + t9 * t9 * 2111700992 != 1
            ) invokeImpl(args) else executeImpl(args)
        }
    }
}
