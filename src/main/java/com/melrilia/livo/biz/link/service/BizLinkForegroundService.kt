/*
 * Runs as an unbound foreground service that keeps an ongoing, silent, low-importance notification
 * shown while it is started. onCreate registers the notification channel for each service
 * instance. onStartCommand then builds the notification on that channel and promotes the service
 * to the foreground. onTaskRemoved tears down the whole process when the task is swiped away. The
 * channel must exist before startForeground posts to it, and the onCreate-then-onStartCommand
 * order ensures this.
 */
package com.melrilia.livo.biz.link.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Process
import androidx.core.app.NotificationCompat
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.link.R
import com.melrilia.livo.lib.utils.HLog
import kotlin.system.exitProcess

class BizLinkForegroundService : Service() {

    private var channelId: String? = null

    private var notificationManager: NotificationManager? = null

    private var notificationBuilder: NotificationCompat.Builder? = null

    private fun createNotificationChannel() {
        val channelName = StringUtils.getStringRes(R.string.s9)
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(CHANNEL_ID, channelName, importance)
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        // 注册通道
        val systemService = getSystemService(Context.NOTIFICATION_SERVICE)
        val mNotificationManager = systemService as NotificationManager
        mNotificationManager.createNotificationChannel(notificationChannel)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Logs only when BizUtils.isFeatureDisabled() returns true. The null return means binding
        // is not supported.
        if (BizUtils.isFeatureDisabled()) {
            HLog.logInfo(TAG, "onBind")
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (BizUtils.isFeatureDisabled()) {
            HLog.logInfo(TAG, "onCreate")
        }
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (BizUtils.isFeatureDisabled()) {
            HLog.logInfo(TAG, "onStartCommand")
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(StringUtils.getStringRes(R.string.B6)) // 设置通知的标题
            .setContentText(StringUtils.getStringRes(R.string.t9)) // 设置通知的内容
            .setSmallIcon(R.drawable.notification_icon) // 设置通知的小图标
            .setOngoing(true) // 设置持续进行的通知
            .setWhen(System.currentTimeMillis())
            .build()

        try {
            // startForeground needs a non-zero id. If promotion throws, the service stops itself
            // rather than keep running without foreground status.
            startForeground(1, notification) // 启动前台服务
        } catch (e: Exception) {
            stopSelf()
        }

        // START_STICKY asks the system to restart the service after it is killed and to call
        // onStartCommand again with a null intent, which this method does not read.
        return START_STICKY
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        HLog.logDebug("MyService", "应用被用户滑动清除")

        // 停止服务自身
        stopSelf()

        // 结束应用进程
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    companion object {
        private const val TAG = "LinkForegroundService"

        private const val CHANNEL_ID = "link_foreground"
    }
}
