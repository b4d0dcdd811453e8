/*
 * Runs submitted suspend tasks one at a time, in submission order, on one background coroutine
 * that reads an unbounded channel. Each task holds only a weak reference to its lifecycle owner.
 * The loop skips a task whose owner is gone or is not at least CREATED. Submitting also adds a
 * destroy observer that drains the channel and re-queues every task of other owners.
 */
package com.melrilia.livo.biz.baseui.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.melrilia.livo.lib.utils.HLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SVGALoadQueueManager {

    data class QueueTask(val ownerRef: WeakReference<LifecycleOwner>, val task: suspend () -> String)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Unlimited capacity means trySend never fails for lack of room, so submit never suspends.
     */
    private val queue = Channel<QueueTask>(Channel.UNLIMITED)
    private val mutex = Mutex() // 控制并发访问队列

    // 启动任务处理循环
    init {
        scope.launch {
            for (queueTask in queue) {
                val owner = queueTask.ownerRef.get()
                // An owner that was collected, or whose state is INITIALIZED or DESTROYED, has its
                // task dropped without running.
                if (owner == null || !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    continue
                }
                // The task is awaited inline, so the next starts only after it returns or throws;
                // exceptions are logged and the loop continues.
                try {
                    val result = queueTask.task()
                    HLog.i("TAG", "----->task result url = $result")
                } catch (e: Exception) {
                    HLog.i("TAG", "----->Exception ${e.message}")
                }
            }
        }
    }

    /**
     * 提交任务到队列
     */
    fun submit(owner: LifecycleOwner, task: suspend () -> String) {
        val queueTask = QueueTask(WeakReference(owner), task)

        // 监听生命周期，在页面销毁时移除未完成任务
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeOwnerTasks(owner)
                owner.lifecycle.removeObserver(this)
            }
        })

        // 将任务加入队列
        synchronized(queue) { queue.trySend(queueTask) }
    }

    /**
     * 删除指定对象的未执行任务
     */
    private fun removeOwnerTasks(owner: LifecycleOwner) {

        scope.launch {
            mutex.withLock { synchronized(queue) {
                val tempList = mutableListOf<QueueTask>()

                // 将所有未执行的任务取出
                while (true) {
                    val task = queue.tryReceive().getOrNull() ?: break
                    // Tasks whose weak reference was already cleared are kept here and later
                    // skipped by the consumer loop.
                    if (task.ownerRef.get() != owner) {
                        tempList.add(task)
                    }
                }

                // 重新放回剩余任务
                for (t in tempList) {
                    queue.trySend(t)
                }
            } }
        }
    }

}
