/*
 * Gives room feature managers a shared base holding the room's RoomInfo, an optional
 * LoadingManager, a destroyed flag and a Context that is released when its lifecycle ends.
 * Construction and rebindContext both call observeLifecycle, which ties the current Context to its
 * LifecycleOwner and detaches it on destroy unless it was rebound meanwhile. The getters and
 * pr-mode checks read roomInfo.feed and fall back to empty strings or null modes when no room is
 * bound.
 */
package com.melrilia.livo.room.manager

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melrilia.livo.biz.base.data.BizMsgGroupInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.viewcontroller.BaseViewController
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.utils.RoomUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 直播间功能合集管理基类
 */
open class RoomBaseManager(ctx: Context?) : BaseViewController(ctx), IRoomLifecycle,
    LoadingManager.LoadingRetryCallback {

    /**
     * Set only by onDestroy and never cleared; being atomic, it can be read from other threads
     * through isDestroyed.
     */
    val destroyed = AtomicBoolean(false)
    var roomInfo: RoomInfo? = null
        private set
    var loadingManager: LoadingManager? = null

    init {
        observeLifecycle()
    }

    open fun initLoading(root: ViewGroup?) {
        // Passes this manager as the retry callback, so retries reach onRetry, which does nothing
        // unless a subclass overrides it.
        loadingManager = LoadingManager(root, this)
    }

    open fun showLoading(
        root: ViewGroup?,
        retryCallback: LoadingManager.LoadingRetryCallback?
    ) {
        // Only builds a LoadingManager with a top margin of 0, replacing any earlier one.
        initLoadingWithMargin(root, retryCallback, 0)
    }

    open fun initLoadingWithMargin(
        root: ViewGroup?,
        retryCallback: LoadingManager.LoadingRetryCallback?,
        marginTop: Int
    ) {
        loadingManager = LoadingManager(root, retryCallback, marginTop)
    }

    open fun updateRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
    }

    /**
     * Unlike updateRoomInfo this cannot be overridden, so it always just stores the value.
     */
    fun bindRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
    }

    fun isDestroyed(): Boolean {
        return destroyed.get()
    }

    //重新绑定Context
    open fun rebindContext(context: Context?) {
        setContext(context)
        // Adds a further observer for the new Context; the old observer's identity check keeps it
        // from detaching this one.
        observeLifecycle()
    }

    fun isOwnRoom(): Boolean {
        // TextUtils.equals also returns true when both ids are null.
        return TextUtils.equals(BizUtils.uid, roomInfo?.feed?.owner_uid)
    }

    fun getFeedSn(): String {
        return roomInfo?.feed?.sn ?: ""
    }

    fun getLiveId(): String {
        return roomInfo?.feed?.liveid ?: ""
    }

    override fun onDestroy() {
        destroyed.set(true)
    }

    override fun onRetry() {
    }

    open fun detachContext() {
        setContext(null)
    }

    fun observeLifecycle() {
        // Captured so the observer can tell whether the manager still holds the same Context when
        // the lifecycle ends.
        val observedContext = context
        val lifecycle = context.findLifecycleOwner()?.lifecycle
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (context === observedContext) {
                    detachContext()
                }
                // The observer unregisters itself whether or not it detached, so each registration
                // fires once.
                lifecycle.removeObserver(this)
            }
        })
    }

    fun isPrModeOne(): Boolean {
        // Each pr-mode check passes feed.prMode, null when no room is bound, to the RoomUtils
        // helper it calls.
        return RoomUtils.isPrModeNotSeven(roomInfo?.feed?.prMode)
    }

    fun isPrModeTwo(): Boolean {
        return RoomUtils.isPrModeSixOrSeven(roomInfo?.feed?.prMode)
    }

    fun isPrModeThree(): Boolean {
        return RoomUtils.isPrModeEight(roomInfo?.feed?.prMode)
    }

    fun isPrModeFour(): Boolean {
        return RoomUtils.isPrModeSeven(roomInfo?.feed?.prMode)
    }

    fun isMessageForRoom(msg: BizMsgGroupInfo<*>?): Boolean {
        if (msg == null || msg.extendsX == null) {
            return false
        }
        // With no room bound getLiveId is "", so a message whose roomid is "" still matches.
        if (!TextUtils.equals(msg.roomid, getLiveId())) {
            return false
        }
        return true
    }

    /**
     * 关闭dialog
     */
    fun dismissDialog(dialog: Dialog?) {
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun getPrIdSafe(): String {
        // Yields "" when roomInfo, feed or prid is null, otherwise prid's string form.
        return "${roomInfo?.feed?.prid ?: ""}"
    }

    /**
     * 直播场Id
     */
    fun getPrId(): String {
        return "${roomInfo?.feed?.prid ?: ""}"
    }
    /**
     * 获取直播场类型
     */
    fun getPrModeText(): String {
        return "${roomInfo?.feed?.prMode ?: ""}"
    }

}
