/*
 * A process-wide singleton that keeps a live room's view alive after the user leaves the room, and
 * shows a draggable floating window over other activities. Tapping the window reopens the room,
 * and its close button tears the room down. bindRoom stores the room state, and onActivityResumed
 * decides for each activity whether to show the window. Windows are cached in floatViews. With
 * overlay permission they are keyed by the application's string, giving one shared window; without
 * it they are keyed by each activity's string. The last drag position is kept in offsetX and
 * offsetY and applied again whenever a window is created or resumed.
 */
package com.melrilia.livo.room.manager

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.hjq.xtoast.OnClickListener
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.views.MainFloatDraggable
import com.melrilia.livo.biz.baseui.views.XFloatView
import com.melrilia.livo.dispatch.DispatchActivity
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.view.RoomView
import com.melrilia.livo.video.VideoCallActivity
import com.melrilia.livo.video.VideoHangingUpAct
import com.melrilia.livo.video.service.CallFloatingWindow
import kotlin.jvm.JvmStatic

class RoomFloatManager private constructor() {

    /**
     * Non-null while a room is held; hasRoomView, isRoomShowing and onActivityResumed all depend
     * on it.
     */
    private var roomView : RoomView? = null
    var liveId : String? = null
        private set
    var roomInfo: RoomInfo? = null
        private set
    private val floatViews = HashMap<String, XFloatView>()
    /**
     * Starting x is the screen width minus 92dp and 16dp. For example, at density 3 on a
     * 1080px-wide screen this is 1080 − 276 − 48 = 756px.
     */
    private var offsetX = BizUtils.getScreenWidth() - BizUtils.dpToPx(92f) - BizUtils.dpToPx(16f)
    /**
     * Starting y is the screen height minus 150dp and the status bar height.
     */
    private var offsetY = BizUtils.getScreenHeight() - BizUtils.dpToPx(150f) - BarUtils.getStatusBarHeight()

    /**
     * 房间被隐藏时，构建XFloatView
     * @param activity
     * @return
     */
    private fun createFloatView(activity: Activity): XFloatView {
        val floatDraggable = MainFloatDraggable(
            BizUtils.dpToPx(16f),
            BizUtils.dpToPx(90f),
            BizUtils.dpToPx(16f),
            BizUtils.dpToPx(150f)
        )
        // Saves where each drag ends into the manager's fields, so windows created later or
        // repositioned on resume appear where the user left them.
        floatDraggable.setEndLocationListener { offsetX, offsetY ->
            this.offsetX = offsetX
            this.offsetY = offsetY
        }
        // With overlay permission the window is built on the application context, which matches
        // the application-keyed cache entry used in resumeFloatView.
        val xFloatView = (if (CallFloatingWindow.hasOverlayPermission(activity)) {
            XFloatView(activity.application)
        } else {
            XFloatView(activity)
        }).setContentView(R.layout.md)
            .setGravity(Gravity.TOP or Gravity.START)
            .setXOffset(BizUtils.dpToPx(16f))
            .setYOffset(BizUtils.dpToPx(150f))
            .setOnClickListener { xFloatView, view ->
                ThreadUtils.post {
                    // Reopens the room using the liveId held at tap time, posted through
                    // ThreadUtils.
                    RoomJumpBuilder.create(liveId)
                        .setEnterWay("room_float_view")
                        .navigate(activity)
                }
            }.setOnClickListener(R.id.Kp, OnClickListener<ImageView> { toast, view ->
                // 关闭按钮
                toast.cancel()
                // Closing destroys the held room view, finishes RoomActivity and clears every
                // cached window.
                destroyHoldView(true)
            }).setDraggable(floatDraggable) as XFloatView
        // A missing cover falls back to an empty string.
        xFloatView.setCoverUrl(R.id.Xp, roomInfo?.feed?.pr_cover ?: "")
        xFloatView.setTitle(R.id.rZ, roomInfo?.feed?.pr_name)
        return xFloatView
    }

    fun bindRoom(liveId: String?, roomInfo: RoomInfo?, roomView: RoomView?, inBackground: Boolean) {
        this.liveId = liveId
        this.roomInfo = roomInfo
        this.roomView = roomView
        // When the room is bound while in the background, the window is shown at once on the
        // current top activity.
        if (inBackground) {
            val activity = ActivityUtils.getTopActivity()
            resumeFloatView(activity)
        }
    }

    /**
     *  获取直播间 view ，如果仍然有效保留
     */
    fun getRoomView(liveId: String?): RoomView? {
        // Returns the held view only for a matching id; TextUtils.equals treats two nulls as
        // equal, so a null argument matches a null liveId.
        if (TextUtils.equals(liveId, this.liveId)) {
            return this.roomView
        }
        return null
    }

    fun hasRoomView(): Boolean {
        return roomView != null
    }

    /**
     * 清除所有的悬浮窗
     */
    private fun clearFloatViews() {
        // Each window is cancelled and recycled before the map is emptied.
        if (!floatViews.isEmpty()) {
            for ((_, value) in floatViews) {
                value?.cancel()
                value?.recycle()
            }
        }
        floatViews.clear()
    }

    /**
     * 恢复某个activity的悬浮窗
     * @param activity
     */
    fun resumeFloatView(activity: Activity) {
        // This key must match the one chosen in createFloatView's context branch and in
        // stopCallFloatView.
        val key = if (CallFloatingWindow.hasOverlayPermission(activity)) {
            activity.application.toString()
        } else {
            activity.toString()
        }
        var xFloatView = floatViews[key]
        HLog.logTrace(TAG, "------------ resume xFloat:$xFloatView tag:$key")
        if (xFloatView == null) {
            HLog.logTrace(TAG, "------------ resume get new view")
            xFloatView = createFloatView(activity)
            floatViews[key] = xFloatView
            HLog.logTrace(TAG, "------------ resume xFloat:$xFloatView, size:${floatViews.size}")
            // A newly created window takes the last saved drag position before it is shown below.
            xFloatView.setXOffset(offsetX).setYOffset(offsetY)
        } else {
            // When isShowing() is true the view is only repositioned and show() is not called again.
            if (xFloatView.isShowing()) {
                xFloatView.setXOffset(offsetX).setYOffset(offsetY)
                HLog.logTrace(TAG, "------------ resume showing for activity:$activity")
                return
            }
        }
        xFloatView.show()
        HLog.logTrace(TAG, "------------ resume show for activity:$activity")
    }

    /**
     * 界面切换时，恢复展示悬浮窗
     * @param activity
     */
    fun onActivityResumed(activity: Activity) {
        if (activity is DispatchActivity) {
            //应用启动DispatchActivity不展示悬浮窗
            return
        }
        HLog.logTrace(TAG, "------------ resumeView activity:$activity")
        // With no room held, any window for this activity is removed instead of shown.
        if (roomView == null) {
            HLog.logTrace(TAG, "------------ resumeView return for roomView null")
            stopActivityFloatView(activity)
            return
        }
        // No window is shown over the room itself or over the video call screens checked below.
        if (activity is RoomActivity) {
            HLog.logTrace(TAG, "------------ resumeView return for room")
            return
        }
        if (activity is VideoCallActivity) {
            HLog.logTrace(TAG, "------------ resumeView return for video")
            return
        }
        if (activity is VideoHangingUpAct) {
            HLog.logTrace(TAG, "------------ resumeView return for video")
            return
        }
        resumeFloatView(activity)
    }

    fun destroyHoldView(finishRoomActivity: Boolean) {
        HLog.logInfo(TAG, "------------ destroyHoldView roomView:$roomView needFinishActivity = $finishRoomActivity")
        // The view is destroyed first, RoomActivity is finished if requested, and reset then
        // clears the state and all windows.
        roomView?.onDestroy()
        if (finishRoomActivity) {
            ActivityUtils.finishActivity(RoomActivity::class.java)
        }
        reset()
    }

    fun isRoomShowing(): Boolean {
        val roomActivityIsShowing = ActivityUtils.isActivityExistsInStack(RoomActivity::class.java)
        // True while a view is held, or while RoomActivity is still in the activity stack.
        return (roomView != null) || roomActivityIsShowing
    }

    fun isSameLive(liveId: String?): Boolean {
        // A null current id always gives false, even for a null argument, unlike getRoomView.
        val curLiveId = this.liveId ?: return false
        return TextUtils.equals(curLiveId, liveId)
    }

    fun reset() {
        roomView = null
        liveId = null
        roomInfo = null
        clearFloatViews()
    }

    /**
     * Acts only with overlay permission, and removes only the shared application-keyed window;
     * without permission it does nothing.
     */
    fun stopCallFloatView(activity: Activity) {
        if (CallFloatingWindow.hasOverlayPermission(activity)) {
            val key = activity.application.toString()
            HLog.logTrace(TAG, "------------ stopView activity:$activity")
            val xFloatView = floatViews[key]
            HLog.logTrace(TAG, "------------ stopView xFloat:$xFloatView")
            xFloatView?.cancel()
            floatViews.remove(key)
            HLog.logTrace(TAG, "------------ stopView viewList:${floatViews.size}")
        }
    }

    /**
     * 关闭某个视图界面的悬浮窗
     * @param activity
     */
    fun stopActivityFloatView(activity: Activity) {
        if (activity is DispatchActivity) {
            //应用启动DispatchActivity不展示悬浮窗
            return
        }
        HLog.logTrace(TAG, "------------ stopView activity:$activity")
        // Looks up only the entry keyed by this activity's string.
        val xFloatView = floatViews[activity.toString()]
        HLog.logTrace(TAG, "------------ stopView xFloat:$xFloatView")
        xFloatView?.cancel()
        floatViews.remove(activity.toString())
        HLog.logTrace(TAG, "------------ stopView viewList:${floatViews.size}")
    }

    companion object {
        const val TAG = "RoomFloatManager"

        /**
         * A single instance, created on first access under a lock.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RoomFloatManager()
        }

        @JvmStatic
        fun getInstance(): RoomFloatManager {
            return instanceLazy.value
        }
    }
}
