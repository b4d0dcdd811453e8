/*
 * Queues server announcements by priority and hands them to listeners on the main thread.
 * postMessage adds to a bounded priority queue and signals an actor, which drains the queue on a
 * background dispatcher. The grade set through updateGrade decides which messages reach listeners,
 * and grade changes empty the queue.
 */
package com.melrilia.livo.biz.base.announcement

import com.melrilia.livo.lib.utils.HLog
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ServerAnnouncementManager private constructor() {
    companion object {
        private const val TAG = "ServerAnnouncementManager"
        private const val MAX_QUEUE_SIZE = 500  // 设置最大队列长度
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){ ServerAnnouncementManager() }
        val instance: ServerAnnouncementManager
            get() = instanceLazy.value
    }

    private val messageQueue = PriorityBlockingQueue<AnnouncementMessage>()
    private val listeners = mutableSetOf<IAnnouncementListener>()

    // 个人页面级别
    // 具体页面，text
    private var currentGrade: AnnouncementGrade = AnnouncementGrade.LEVE_0

    // 使用 actor 来串行处理消息
    private val messageChannel = CoroutineScope(Dispatchers.Default + SupervisorJob()).actor<Unit>(capacity = Channel.UNLIMITED) {
        while (isActive) {
            channel.receive() // 这将挂起直到有消息
            processMessages()
        }
    }

    // 发布消息
    fun postMessage(message: AnnouncementMessage) {
        synchronized(messageQueue) {
            HLog.i(TAG,"Queue size = ${messageQueue.size}")
            // 如果队列已满，移除优先级最低的消息
            if (messageQueue.size >= MAX_QUEUE_SIZE) {
                val removedMessage = removeLowestPriority(messageQueue)
                HLog.i(TAG,"Queue full, removed lowest priority message: $removedMessage")
            }
            // 添加新消息
            messageQueue.offer(message)
        }
        // 通知有新消息
        messageChannel.trySend(Unit)
    }

    // 添加监听器
    fun addListener(listener: IAnnouncementListener) {
        listeners.add(listener)
    }

    // 移除监听器
    fun removeListener(listener: IAnnouncementListener) {
        listeners.remove(listener)
    }

    // 清空队列方法
    fun clearQueue() {
        messageQueue.clear()
    }

    // 移除最低优先级的消息
    private fun removeLowestPriority(queue: PriorityBlockingQueue<AnnouncementMessage>): AnnouncementMessage? {
        val list = queue.toList()
        if (list.isEmpty()) return null
        // Keeps the message with the largest priority value; on a tie the earlier one stays, e.g.
        // priorities 1, 3, 3 select the first 3.
        val lowestPriorityMessage = list.reduce { acc, next ->
            if (acc.priority >= next.priority) acc else next // 找到优先级最低的消息
        }
        // 从队列中移除优先级最低的消息
        queue.remove(lowestPriorityMessage) // 从队列中移除
        return lowestPriorityMessage // 返回被移除的消息
    }

    // 处理消息队列
    private suspend fun processMessages() {
        while (true) {
            try {
                HLog.i(TAG,"Processing message: level = ${currentGrade.level}")
                // The loop ends once poll returns null, meaning the queue is empty.
                val message = messageQueue.poll() ?: break // 从优先队列中获取消息
                // A message whose level exceeds the current level was already removed by poll, so
                // it is dropped, not deferred.
                if (message.level <= currentGrade.level) {
                    HLog.i(TAG,"Processing message: $message listeners = ${listeners.size}")
                    // 确保在主线程上执行回调
                    withContext(Dispatchers.Main) {
                        // 遍历所有监听器，处理消息
                        listeners.toList().forEach { listener ->
                            listener.onAnnouncement(message) // 调用监听器的 onAnnouncement 方法
                        }
                    }
                }
            } catch (e: Exception) {
                // The error is logged and draining continues with the next message.
                HLog.d(TAG,"Error processing message: ${e.message}", e)
            }
        }
    }

    fun updateGrade(grade: AnnouncementGrade,pageLevel:AnnouncementGrade) {
        // 桌面
        if (grade == AnnouncementGrade.LEVE_0) {
            // 未重置级别
            if (currentGrade == pageLevel) {
                currentGrade = grade
                messageQueue.clear()
            }
            return
        }
        // Entering a different grade drops messages queued under the old one; the same grade keeps
        // them.
        if (currentGrade != grade) {
            // 级别不同了，重置队列,表示从桌面进入了某个具体页面
            messageQueue.clear()
        }
        currentGrade = grade
    }

}
