/*
 * Repeats the link foreground service. It registers a low-importance channel in onCreate, then in
 * onStartCommand posts an ongoing notification on it and calls startForeground, returning
 * START_STICKY so the system restarts it. It uses the same CHANNEL_ID and TAG strings as
 * BizLinkForegroundService, so both post to one channel and log under one tag. Binding is not
 * supported, and removing the task ends the process.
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

class BizVideoForegroundService : Service() {

    private var channelId: String? = null

    private var notificationManager: NotificationManager? = null

    private var notificationBuilder: NotificationCompat.Builder? = null

    private fun createNotificationChannel() {
        // 创建通知通道
        val channelName = StringUtils.getStringRes(R.string.s9)
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(CHANNEL_ID, channelName, importance)
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        // Creating a channel whose id already exists does not add a duplicate, so repeated
        // onCreate calls reuse the same channel.
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.createNotificationChannel(notificationChannel)
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (BizUtils.isFeatureDisabled()) {
            HLog.logInfo(TAG, "onBind")
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Lifecycle logging here runs only when BizUtils.isFeatureDisabled() is true.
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
            startForeground(1, notification) // 启动前台服务
        } catch (e: Exception) {
            // When startForeground throws, the service stops instead of staying started without
            // foreground status.
            stopSelf()
        }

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
