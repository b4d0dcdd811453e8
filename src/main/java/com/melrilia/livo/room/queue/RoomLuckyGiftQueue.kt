/*
 * Buffers lucky-gift multiple events and delivers them, in arrival order, to registered listeners
 * on the main thread. Any thread may enqueue: the item goes into a shared list under a lock, and a
 * background actor is signalled to drain that list one item at a time. A single shared instance
 * comes from getInstance.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.LinkedList

class RoomLuckyGiftQueue private constructor() {

    companion object {
        const val TAG = "RoomLuckyGiftQueue"

        /**
         * SYNCHRONIZED lazy builds the instance at most once, even on concurrent first calls.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RoomLuckyGiftQueue()
        }

        fun getInstance(): RoomLuckyGiftQueue = instanceLazy.value
    }

    private val messageQueue = LinkedList<RoomLuckyMultipleInfo>()

    private val listeners = mutableSetOf<IRoomRoomLuckyGiftListener>()

    // Each signal drains the whole queue; the channel only wakes the actor up.
    private val messageChannel: SendChannel<Unit> = CoroutineScope(Dispatchers.Default + SupervisorJob()).actor(
        capacity = Channel.UNLIMITED
    ) {
        while (isActive) {
            // Extra signals from a burst of enqueues find the list empty and return at once.
            channel.receive()
            processMessages()
        }
    }

    private suspend fun processMessages() {
        while (true) {
            try {
                // The lock covers only the poll, so enqueue is not blocked while listeners run.
                val message = synchronized(messageQueue) { messageQueue.poll() } ?: break
                HLog.i(TAG, "Processing message: $message")
                withContext(Dispatchers.Main) {
                    listeners.forEach { it.onLuckyGiftMultiple(message) }
                }
            } catch (e: Exception) {
                // A throwing listener skips the rest of that message's listeners, but later
                // messages are still delivered.
                HLog.d(TAG, "Error processing message: ${e.message}", e)
            }
        }
    }

    fun enqueue(message: RoomLuckyMultipleInfo) {
        synchronized(messageQueue) { messageQueue.offer(message) }
        // trySend on an unlimited channel never suspends, so non-coroutine callers can use it.
        messageChannel.trySend(Unit)
    }

    fun addListener(listener: IRoomRoomLuckyGiftListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IRoomRoomLuckyGiftListener) {
        listeners.remove(listener)
    }

    fun clear() {
        // A message that has already been polled is still delivered.
        synchronized(messageQueue) { messageQueue.clear() }
    }
}
