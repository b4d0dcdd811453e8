/*
 * Tracks when the app goes to background and comes back, and passes those moments to OssManager.
 * It counts started activities, leaving out RoutingActivity. When a stop brings the count to zero,
 * it cancels OssManager re-authorization and sets pendingForeground. The next start that brings
 * the count to one then calls onForeground. Resume events keep a weak reference to the current
 * activity and are forwarded to RoomFloatManager, and init must run before getInstance returns
 * anything.
 */
package com.melrilia.livo.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.melrilia.livo.RoutingActivity
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.log.LogManager
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.video.VideoCallActivity
import java.lang.ref.WeakReference

/**
 * 管理Activity生命周期
 */

class ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {

    // 记录打开的Activity数量来判断App是否处于后台
    private var flagCount = 0

    /**
     * Public, and also reset to false by onActivityCreated and onActivityStarted, so it is true
     * only between the stop that emptied the count and the next create or start.
     */
    var inBackground = false

    // Set with inBackground on going to background; cleared only by the next started activity.
    private var pendingForeground = false

    // 记录当前正在前台的Activity
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Returns null both when nothing was recorded and when the weakly held activity has been
     * collected.
     */
    fun getCurrentActivity(): Activity? {
        return if (currentActivityRef != null && currentActivityRef!!.get() != null) {
            currentActivityRef!!.get()
        } else null
    }

    fun setCurrentActivity(currentActivity: Activity?) {
        currentActivityRef = WeakReference(currentActivity)
    }

    /**
     * Forwards to RoomFloatManager's resume hook on creation too; it clears inBackground but
     * leaves pendingForeground set, so the foreground call still happens on start.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Zlog.info(TAG, "------onActivityCreated $activity" + "  taskId: " + activity.taskId)
        RoomFloatManager.getInstance().onActivityResumed(activity)
        inBackground = false
    }

    override fun onActivityStarted(activity: Activity) {
        Zlog.info(TAG, "------onActivityStarted $activity" + "  taskId: " + activity.taskId)
        if (activity !is RoutingActivity) {
            flagCount++
        }
        // Any start, RoutingActivity included, consumes the pending flag. Example: the only
        // activity stops, count 1→0, flag set; it starts again, count 0→1, flag true, so
        // onForeground runs once.
        val lastInBackground = pendingForeground
        pendingForeground = false
        inBackground = false
        if (flagCount == 1 && lastInBackground) {
            Zlog.info(TAG, "go fore ground")
            OssManager.instance.onForeground()
        }
        Zlog.info(TAG, "------- flagCount: $flagCount")
    }

    override fun onActivityResumed(activity: Activity) {
        Zlog.info(TAG, "------onActivityResumed $activity" + "  taskId: " + activity.taskId)
        RoomFloatManager.getInstance().onActivityResumed(activity)
        setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Zlog.info(TAG, "------onActivityPaused $activity" + "  taskId: " + activity.taskId)
    }

    override fun onActivityStopped(activity: Activity) {
        Zlog.info(TAG, "------onActivityStopped $activity" + "  taskId: " + activity.taskId)
        // Mirrors the increment in onActivityStarted so RoutingActivity never changes the count.
        if (activity !is RoutingActivity) {
            flagCount--
        }
        // The !inBackground check makes the background step run once per drop to zero.
        if (flagCount == 0 && !inBackground) {
            inBackground = true
            pendingForeground = true
            Zlog.info(TAG, "-------back to home")
            OssManager.instance.cancelReAuth()
        }
        Zlog.info(TAG, "------- flagCount: $flagCount")
        // Skipped on the stop that sent the app to background, so no float view is stopped then;
        // any other stop stops it for that activity.
        if (!inBackground) {
            RoomFloatManager.getInstance().stopActivityFloatView(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Zlog.info(
            TAG, "------onActivitySaveInstanceState $activity" +
                    "  taskId: " + activity.taskId
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        Zlog.info(
            TAG, "------onActivityDestroyed $activity" +
                    "  taskId: " + activity.taskId
        )
        // Only a destroyed VideoCallActivity triggers a log upload, and only when the config is
        // loaded and autoUploadLog is 1.
        if (activity is VideoCallActivity) {
            val appConfigInfo = AppConfig.configInfo
            appConfigInfo?.let {
                if (it.autoUploadLog == 1) {
                    LogManager.instance.uploadLocalLog()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ActivityLifecycleManager"
        private var instance: ActivityLifecycleManager? = null

        fun getInstance(): ActivityLifecycleManager? {
            return instance
        }

        fun setInstance(instance: ActivityLifecycleManager?) {
            ActivityLifecycleManager.instance = instance
        }

        @JvmStatic
        fun init(application: Application) {
            if (getInstance() == null) {
                setInstance(ActivityLifecycleManager())
                application.registerActivityLifecycleCallbacks(getInstance())
            }
        }
    }
}
