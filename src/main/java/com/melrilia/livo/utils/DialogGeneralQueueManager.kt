/*
 * Queues dialog payloads of any type in an unbounded channel; enqueue never suspends, and
 * collectDialogs hands them over in order.
 */
package com.melrilia.livo.utils

import kotlinx.coroutines.channels.Channel

object DialogGeneralQueueManager {

    private val eventChannel: Channel<Any> = Channel(capacity = Channel.UNLIMITED)

    suspend fun collectDialogs(collector: suspend (Any) -> Unit) {
        for (event in eventChannel) {
            collector(event)
        }
    }

    fun enqueue(data: Any) {
        eventChannel.trySend(data)
    }

}
