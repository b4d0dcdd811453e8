/*
 * Shares one dispatcher that runs at most one coroutine task at a time on the Default pool.
 */
package com.ixrebex

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatchersProvider {
    @JvmField
    val singleThreadDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)

    fun getSingleThreadDispatcher(): CoroutineDispatcher {
        return singleThreadDispatcher
    }
}
