/*
 * Races two suspending blocks as async children of one scope, using select.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

// Runs both blocks concurrently, returns the first result and cancels the other block.
public suspend fun <T> raceBlocks(first: suspend () -> T, second: suspend () -> T): T = raceBlocksImpl(first, second)

public suspend fun <T> raceBlocksImpl(first: suspend () -> T, second: suspend () -> T): T = coroutineScope {
    select<T> {
        // The first async to complete wins the select; cancelChildren then cancels the other, so
        // coroutineScope returns without waiting for it.
        async { first() }.onAwait { t -> t }
        async { second() }.onAwait { t1 -> t1 }
    }.also {
        this@coroutineScope.coroutineContext.cancelChildren()
    }
}
