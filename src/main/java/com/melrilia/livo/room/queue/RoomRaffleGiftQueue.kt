/*
 * Buffers gift notices and hands them to registered listeners on the main thread, one at a time in
 * arrival order. enqueue appends to a list locked on its own monitor and sends a wake-up signal;
 * an actor on the IO dispatcher receives it and polls the list until empty, calling every listener
 * for each notice. clearMessages drops notices not yet polled.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomGIftNoticeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.LinkedList

class RoomRaffleGiftQueue private constructor() {
    companion object {
        const val LOG_TAG = "ServerAnnouncementManager"
        /**
         * The SYNCHRONIZED lazy makes concurrent first calls to getInstance share one instance.
         */
        private val lazyInstance: Lazy<RoomRaffleGiftQueue> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RoomRaffleGiftQueue() }
        fun getInstance(): RoomRaffleGiftQueue = lazyInstance.value
    }

    private val pendingMessages: LinkedList<RoomGIftNoticeInfo> = LinkedList()
    // Each signal drains all pending messages
    private val messageChannel: SendChannel<Unit> = CoroutineScope(Dispatchers.IO + SupervisorJob()).actor<Unit>(capacity = Channel.UNLIMITED) {
        while (isActive) {
            // Signals can outnumber drains, because one drain may empty the list for several
            // enqueues; the later signals find it empty and return at once.
            receive()
            processMessages()
        }
    }
    private  val listeners : MutableSet<IRoomRaffleGiftListener> = mutableSetOf()

    fun enqueue(message: RoomGIftNoticeInfo) {
        synchronized(pendingMessages) { pendingMessages.offer(message) }
        messageChannel.trySend(Unit)
    }
    public fun addListener(listener: IRoomRaffleGiftListener) {
        listeners.add(listener)
    }
    public fun removeListener(listener: IRoomRaffleGiftListener) {
        listeners.remove(listener)
    }

    fun clearMessages() {
        synchronized(pendingMessages) { pendingMessages.clear() }
    }

    private suspend fun processMessages() {
        while (true) {
            try {
                val info : RoomGIftNoticeInfo = synchronized(pendingMessages) { pendingMessages.poll() } ?: break
                HLog.i(LOG_TAG, "Processing message: $info" )
                withContext(Dispatchers.Main) {
                    listeners.forEach { it.onRaffleGiftNotice(info) }
                }
            } catch (e: Exception) {
                HLog.d(LOG_TAG, "Error processing message: ${e.message}", e)
            }
        }
    }



}
