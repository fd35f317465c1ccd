package com.zalmeza.android.fpjs_pro_internal

internal class PivotInvokeLambda(private val target: Callback) : Function1<Any?, Unit> {
    // Stores the reported value together with the time it was received.
    fun setDepth(i: Int) {
        target.value = i
        target.timestamp = TimeUtils.now()
    }

    override fun invoke(p1: Any?) {
        setDepth((p1 as Number).toInt())
    }
}
