/*
 * Logs posted messages on its own thread, each followed by the milliseconds since the previous
 * log. postMessage fills a single pending slot under the lock and wakes run, so a newer message
 * overwrites one that has not been logged yet.
 */
package com.galbedex.util.log

import android.text.TextUtils

class LogThread(
) : Thread() {
    private var pendingMessage: String?=null
    private val lock = Object()
    init {
        start()
    }

    fun postMessage(message: String?) {
        synchronized(lock) {
            pendingMessage = message
            lock.notifyAll()
        }
    }

    override fun run() {
        var lastTime: Long = System.nanoTime()
        while (true) {
            synchronized(lock) {
                try {
                    // Null or empty messages are never logged; the thread just waits again.
                    if (TextUtils.isEmpty(pendingMessage)) {
                        lock.wait()
                    } else {
                        val currTime: Long = System.nanoTime()
                        val logStr =
                            pendingMessage + ":" + (currTime - lastTime) / 1000000
                        LogUtil.debug(logStr)
                        lastTime = currTime
                        pendingMessage = null
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
