package com.zalmeza.android.fpjs_pro_internal

/**
 * Represents outcome of some operation. One of [Success] or [Failure].
 */
internal sealed class Outcome {
    /**
     * Operation was successful
     */
    internal object Success : Outcome()


    /**
     * Operation failed
     */
    internal object Failure : Outcome()
}
