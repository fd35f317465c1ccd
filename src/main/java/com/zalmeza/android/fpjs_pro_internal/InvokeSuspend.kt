package com.zalmeza.android.fpjs_pro_internal

/** Runs [block], catching what it throws into the Result. */
internal fun <T> invokeSuspend(block: () -> T): Result<T> = runCatching { block() }
