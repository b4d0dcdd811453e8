/*
 * Logs the stack trace of every uncaught exception, then passes it on to the default handler that
 * was in place when install ran, so normal crash behaviour still follows.
 */
package com.melrilia.livo.main

import com.melrilia.livo.lib.log.Zlog
import java.lang.Thread.UncaughtExceptionHandler

class CustomCrashHandler private constructor() : UncaughtExceptionHandler {
    private var defaultHandler: UncaughtExceptionHandler? = null


    companion object {
        /**
         * 获取类实例
         */
        val instance by lazy { CustomCrashHandler() }
    }

    /**
     * The previous handler is read before this one replaces it; otherwise it would be lost.
     */
    fun install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }


    fun logException(throwable: Throwable) {
        Zlog.info("CrashHandler", throwable.stackTraceToString())
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        //记录崩溃日志
        logException(throwable)
        //交给原有的默认处理器继续处理
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
