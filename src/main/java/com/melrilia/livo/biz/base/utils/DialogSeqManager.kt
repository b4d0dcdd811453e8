/*
 * Shows dialogs one at a time through a shared singleton. enqueue adds keyed items to a priority
 * queue, startHandling makes the highest-priority item current, and handleItem calls its
 * listener's onStart. The current item stays at the head of the queue until handleNext removes it.
 * That happens when a caller finishes it, when a same-key item overrides it, or when a 30-second
 * timer fires, and then the next head is started. Only the first item added to an empty queue
 * starts handling by itself; later items wait for handleNext.
 */
package com.melrilia.livo.biz.base.utils

import android.text.TextUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class DialogSeqManager private constructor() {

    /**
     * The comparator subtracts a's priority from b's, so priority 5 sorts ahead of priority 1;
     * items with equal priority have no defined order.
     */
    private val queue: PriorityBlockingQueue<DialogItem> = PriorityBlockingQueue(16) { a, b ->
        // 比较优先级值，高的排在前面
        (b?.priority ?: 0) - (a?.priority ?: 0)
    }

    var currentItem: DialogItem? = null

    private var timeoutDisposable: Disposable? = null

    fun enqueue(key: String, priority: Int = 0, listener: OnHandleListener? = null) {
        Zlog.info(
            TAG,
            "add item start --- key:$key, priority:$priority"
        )
        queue.add(DialogItem(key, priority, listener))
        Zlog.info(
            TAG,
            "add item size --- size: ${queue.size}"
        )
        // A size of 1 means the queue was empty before this add, so nothing is showing yet;
        // otherwise the new item waits, even if its priority is higher than the current one.
        if (queue.size == 1) {
            startHandling()
        } else {
            // 若与当前项的key一致，而且当前项的优先级为0，则当前逻辑直接展示
            if (TextUtils.equals(key, currentItem?.key)) {
                if (currentItem != null && currentItem!!.priority == 0) {
                    Zlog.info(TAG, "override pre one: $currentItem")
                    currentItem?.listener?.onOverridden()
                    // handleNext removes the old item and starts whatever now heads the queue,
                    // which may be the new item or another one of equal or higher priority.
                    handleNext()
                }
            }
        }
    }

    fun clear() {
        timeoutDisposable?.dispose()
        queue.clear()
    }

    fun handleNext() {
        Zlog.info(
            TAG,
            "handle next --- start"
        )
        // Cancelling the timer first keeps the old timeout from later skipping past the next item.
        timeoutDisposable?.dispose()
        if (currentItem != null) {
            Zlog.info(
                TAG,
                "handle next --- remove pre one"
            )
            currentItem?.listener?.onRemoved()
            // remove drops one element equal to the current item; DialogItem is a data class, so
            // equality is by key, priority and listener.
            queue.remove(currentItem)
            currentItem = null
        }
        Zlog.info(
            TAG,
            "handle next --- go"
        )
        startHandling()
    }

    private fun handleItem(item: DialogItem) {
        try {
            Zlog.info(
                TAG,
                "do handle"
            )
            item.listener?.onStart()
            // If the item is still current after 30 seconds, handleNext runs on the scheduler from
            // AndroidSchedulers and moves on.
            timeoutDisposable = Single.timer(30, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe {
                    Zlog.info(
                        TAG,
                        "handle next --- after 30s in dispose"
                    )
                    handleNext()
                }
        } catch (e: Exception) {
            Zlog.info(
                TAG,
                "error:$e"
            )
        }
    }

    data class DialogItem(val key: String, val priority: Int, val listener: OnHandleListener?)

    private fun startHandling() {
        if (queue.isEmpty()) {
            Zlog.info(
                TAG,
                "start handle --- empty"
            )
            return
        }
        /**
         * peek leaves the item in the queue, so queue.size still counts it while it is shown.
         */
        currentItem = queue.peek()
        Zlog.info(
            TAG,
            "start handle --- currItem: $currentItem"
        )
        currentItem?.let {
            handleItem(it)
        }
    }

    interface OnHandleListener {
        fun onStart()
        fun onRemoved() {}
        fun onOverridden() {}
    }

    companion object {
        private const val TAG = "DialogSeqManager"
        /**
         * The synchronized lazy creates exactly one manager, even when instance is first read from
         * several threads at once.
         */
        private val instanceLazy: Lazy<DialogSeqManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DialogSeqManager() }

        @JvmStatic
        val instance: DialogSeqManager
            get() = instanceLazy.value
    }
}
