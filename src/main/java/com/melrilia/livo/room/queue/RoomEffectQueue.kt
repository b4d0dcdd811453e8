/*
 * Funnels room effects, gifts and lucky-multiple messages through one serial dispatch path, shared
 * app-wide through getInstance. Each enqueue method puts a message in one of six priority queues
 * and sends a Unit signal to an actor. For each signal, the actor calls processNext once, which
 * takes one message from the highest-ranked non-empty queue and hands it to every registered
 * listener on the IO dispatcher. The actor waits for those listener calls to finish, so no two
 * messages are dispatched at the same time.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.PriorityBlockingQueue

/**
 * 直播间效果消息串行队列管理器
 */
class RoomEffectQueue private constructor() {


    /**
     * PriorityBlockingQueue orders by the elements' compareTo, not by arrival, and offer throws
     * ClassCastException if an element is not Comparable. It is thread-safe: callers enqueue and
     * clear from their own threads while the actor polls on the default dispatcher.
     */
    private val pendingEffects = PriorityBlockingQueue<RoomEffectMessage>()  // 待处理效果队列
    /**
     * Checked first in processNext, so an urgent effect goes ahead of everything already waiting
     * in the other five queues.
     */
    private val urgentEffects = PriorityBlockingQueue<RoomEffectMessage>()  // 优先效果队列
    private val pendingGifts = PriorityBlockingQueue<GiftMsgInfo>()  // 待处理礼物队列组
    private val timedGifts = PriorityBlockingQueue<GiftMsgInfo>()  // 定时礼物队列
    private val pendingLuckyMultiples = PriorityBlockingQueue<RoomLuckyMultipleInfo>()  // 待处理倍数
    private val timedLuckyMultiples = PriorityBlockingQueue<RoomLuckyMultipleInfo>()  // 定时倍数

    /**
     * Iteration uses a snapshot, so a listener added or removed during dispatch does not disturb
     * the current loop. Adding the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<IRoomEffectListener>()  // 使用 CopyOnWriteArraySet 优化并发性能

    /**
     * With a SupervisorJob, a failed child does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())  // 独立的协程作用域

    // 使用 Actor 串行处理队列消息
    private val effectActor: SendChannel<Unit> = scope.actor<Unit>(capacity = Int.MAX_VALUE) {  // 使用无限容量Channel避免消息丢失
        // One signal is sent per enqueue, and each signal leads to one processNext call. So
        // signals and messages stay one-to-one until a clear removes messages. Any signals left
        // over after that reach the else branch and do nothing.
        for (msg in channel) {
            try {
                // Catching here keeps the loop alive, so one failing dispatch does not stop later
                // messages.
                processNext()
            } catch (e: Exception) {
                HLog.logError(TAG, "processOnce error", e)
            }
        }
    }

    companion object {
        private const val TAG = "ServerAnnouncementManager"

        // 延迟线程安全的单例初始化
        private val instanceLazy: Lazy<RoomEffectQueue> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            RoomEffectQueue()
        }

        fun getInstance(): RoomEffectQueue {
            return instanceLazy.value
        }

    }

    fun enqueueEffect(msg: RoomEffectMessage) {
        // The time is stamped before offer, so the message already carries it when it enters the
        // queue.
        msg.enterQueueTime = System.currentTimeMillis()
        pendingEffects.offer(msg)
        // The channel has Int.MAX_VALUE capacity, so trySend does not fail for lack of room. Its
        // result is ignored.
        effectActor.trySend(Unit)
    }

    fun addListener(listener: IRoomEffectListener) {
        listeners.add(listener)
    }

    fun enqueueLuckyMultiple(msg: RoomLuckyMultipleInfo) {
        pendingLuckyMultiples.offer(msg)
        effectActor.trySend(Unit)
    }

    fun enqueueUrgentEffect(msg: RoomEffectMessage) {
        urgentEffects.offer(msg)
        effectActor.trySend(Unit)
    }

    /**
     * Unlike the timed variants, this does not stamp enterQueueTime.
     */
    fun enqueueGift(msg: GiftMsgInfo) {
        pendingGifts.offer(msg)
        effectActor.trySend(Unit)
    }

    fun enqueueTimedLuckyMultiple(msg: RoomLuckyMultipleInfo) {
        msg.enterQueueTime = System.currentTimeMillis()
        timedLuckyMultiples.offer(msg)
        effectActor.trySend(Unit)
    }

    fun enqueueTimedGift(msg: GiftMsgInfo) {
        msg.enterQueueTime = System.currentTimeMillis()
        timedGifts.offer(msg)
        effectActor.trySend(Unit)
    }

    /**
     * 清空所有队列消息
     */
    fun clearAll() {
        // This removes messages but not signals already in the channel. Those signals later find
        // empty queues and dispatch nothing.
        pendingEffects.clear()
        urgentEffects.clear()
        pendingGifts.clear()
        timedGifts.clear()
        pendingLuckyMultiples.clear()
        timedLuckyMultiples.clear()
    }

    /**
     * 清空礼物和倍数队列消息
     */
    fun clearGifts() {
        pendingGifts.clear()
        timedGifts.clear()
        pendingLuckyMultiples.clear()
        timedLuckyMultiples.clear()
    }

    /**
     * 清空效果队列和定时礼物队列
     */
    fun clearPendingEffectsAndTimedGifts() {
        // Pending gifts, urgent effects and both lucky-multiple queues are kept.
        pendingEffects.clear()
        timedGifts.clear()
    }

    private suspend fun dispatchBigWin(info: RoomLuckyMultipleInfo){
        HLog.logWarn(TAG, "Dispatch BigWin: $info", );
        // processNext suspends until every listener returns, so the next message waits for this
        // one.
        withContext(Dispatchers.IO) {
            listeners.forEach { it.onLuckyMultiple(info) }
        }
    }

    private suspend fun dispatchEffect(message: RoomEffectMessage) {
        HLog.logWarn(TAG, "Dispatch effect: $message", );
        withContext(Dispatchers.IO) {
            listeners.forEach { it.onEffectMessage(message) }
        }
    }

    private suspend fun dispatchGift(info: GiftMsgInfo) {
        HLog.logWarn(TAG, "Dispatch gift: $info", );
        withContext(Dispatchers.IO) {
            listeners.forEach { it.onGiftMessage(info) }
        }
    }


    // 按优先级取出一条消息并分发
    private suspend fun processNext() {
        // Queues are ranked urgent, pending gift, pending multiple, timed gift, timed multiple,
        // then pending effect. Example: one urgent and three pending effects with four signals
        // gives the urgent one first. A gift that arrives in between is dispatched before the
        // remaining effects.
        when {
            urgentEffects.isNotEmpty() -> {
                // A clear can run between isNotEmpty and poll. A null result then uses up the
                // signal without dispatching anything.
                val msg = urgentEffects.poll() ?: return
                dispatchEffect(msg)
            }
            pendingGifts.isNotEmpty() -> {
                val msg = pendingGifts.poll() ?: return
                dispatchGift(msg)
            }
            pendingLuckyMultiples.isNotEmpty() -> {
                val msg =
                    pendingLuckyMultiples.poll() ?: return
                dispatchBigWin(msg)
            }
            timedGifts.isNotEmpty() -> {
                val msg =  timedGifts.poll() ?: return
                dispatchGift(msg)
            }
            timedLuckyMultiples.isNotEmpty() -> {
                val msg =
                    timedLuckyMultiples.poll() ?: return
                dispatchBigWin(msg)
            }
            pendingEffects.isNotEmpty() -> {
                val msg = pendingEffects.poll() ?: return
                dispatchEffect(msg)
            }
            else -> {
                // nothing to do
            }
        }

    }

    /**
     * The snapshot iteration means a listener removed mid-dispatch may still receive the current
     * message.
     */
    fun removeListener(listener: IRoomEffectListener) {
        listeners.remove(listener)
    }

}
