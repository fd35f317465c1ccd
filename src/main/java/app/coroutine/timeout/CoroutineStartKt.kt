/*
 * Starts suspend blocks right away in the calling thread, without going through the continuation's
 * interceptor, and settles how their outcome is delivered. startCoroutineUndispatched hands every
 * outcome to the completion continuation. The two x_2 extensions instead return the value directly
 * or COROUTINE_SUSPENDED, passing results and wrapped exceptions through t0 first. The
 * IgnoreTimeout variant differs only in how it treats a TimeoutCancellationException that belongs
 * to this same coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.timeout

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.B_2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.I_2
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.z0_2

internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(r: R, completion: Continuation<T>): Unit {
    var completion = completion
    completion = probeCoroutineCreated(completion)
    var result: Any? = null
    // An exception from the block, or from the restore step, resumes completion with a failure
    // instead of propagating.
    try {
        val useUnconfinedContext = completion.context
        val oldValue = I_2.i(useUnconfinedContext, null)
        try {
            probeCoroutineResumed(completion)

            result = startCoroutineUninterceptedOrReturn(r, completion)
        } finally {
            // Sits in finally so the value saved by I_2.i is handed back to I_2.f even when the
            // start throws.
            I_2.f(useUnconfinedContext, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion itself later, so only an immediate result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(result as T))
    }
}

@JvmName(name = "startUndispatchedOrReturn")
public fun <T, R> x_2<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any?
    try {
        result = block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception in B_2 lets it pass through t0 like a normal result.
        result = B_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = t0(result)
    return if (state === z0_2.b) {
        COROUTINE_SUSPENDED
    } else {
        if (state is B_2) throw state.a
        z0_2.h(state)
    }
}

@JvmName(name = "startUndispatchedOrReturnIgnoreTimeout")
public fun <T, R> x_2<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any?
    try {
        result = block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        result = B_2(e)
    }
    when {
        result === COROUTINE_SUSPENDED -> return COROUTINE_SUSPENDED
        else -> {
            val state = t0(result)
            return when {
                state === z0_2.b -> COROUTINE_SUSPENDED
                // A timeout whose coroutine is this one is not rethrown: the block's own exception
                // is thrown if it failed, and otherwise its raw result is returned.
                state is B_2 -> when {
                    (state.a is TimeoutCancellationException).not() -> throw state.a
                    (state.a as TimeoutCancellationException).coroutine != this -> throw state.a
                    result is B_2 -> throw result.a
                    else -> result
                }
                else -> z0_2.h(state)
            }
        }
    }
}
