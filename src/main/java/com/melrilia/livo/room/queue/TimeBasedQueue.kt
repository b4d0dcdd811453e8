/*
 * Allows each uid one accepted tryAcquire per interval, keeping last-call times in an
 * access-ordered map that evicts the least recently used uid beyond maxSize.
 */
package com.melrilia.livo.room.queue

// 自定义带过期机制的队列
class TimeBasedQueue(private val maxSize: Int = 1000, private val intervalTime: Long = 5 * 60 * 1000) {
    private val userMap = object : LinkedHashMap<String, Long>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean {
            return size > maxSize
        }
    }

    fun tryAcquire(uid: String): Boolean {
        val lastEntryTime = userMap[uid]
        val currentTime = System.currentTimeMillis()

        // 更新访问时间
        userMap[uid] = currentTime

        // Every call resets the stored time, so with 300000 ms, calls at 0, 200000 and 450000
        // return true, false, false.
        return if (lastEntryTime == null) {
            // 用户不存在，可以进入队列
            true
        } else if (currentTime - lastEntryTime > intervalTime) {
            // 超过指定时间，可以进入队列
            true
        } else {
            // 在指定时间内，不能进入队列
            false
        }
    }

    fun clear() {
        userMap.clear()
    }
}
