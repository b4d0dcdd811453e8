/*
 * Keeps a FIFO queue of gifts and tells one registered listener when a gift is added or the queue
 * is cleared. Consumers peek at the head and then poll it. While the provider is disabled, offers
 * are refused and the queue is emptied.
 */
package com.melrilia.livo.biz.gift.giftconsumer

import java.util.LinkedList

class GiftProvider<T> {
    var listener: ProviderListener? = null

    private val queue = LinkedList<T>()

    private var enabled = true

    interface ProviderListener {
        fun onProviderChanged(provider: GiftProvider<*>?)
        fun clear()
    }



    fun clearQueue() {
        queue.clear()
        listener?.clear()
    }

    fun release() {
        // The queue is cleared before the listener is dropped, so the listener still gets its
        // clear callback.
        clearQueue()
        listener = null
    }

    fun disable(){
        enabled = false
        clearQueue()
    }

    fun enable(){
        enabled = true
    }

    /**
     * Get and remove one gift from the queue.
     *
     * @return the removed gift, or null if the queue is empty
     */
    fun pollNext(): T? {
        return queue.poll()
    }

    fun isQueueEmpty():Boolean{
        return queue.isEmpty()
    }

    fun peekNext(): T?{
        return queue.peek()
    }

    fun offer(input: T?): Boolean {
        // A null input, or any offer while disabled, returns false and leaves both the queue and
        // the listener untouched.
        if (!enabled || input == null) {
            return false
        }

        queue.add(input)
        listener?.onProviderChanged(this)

        return true
    }

    fun notifyListener() {
        if (listener == null) return

        listener!!.onProviderChanged(this)
    }
}
