/*
 * Embeds a web page, a words dialog and two server requests in a room view, and hands user actions
 * and results back to a host through RoomDiscoListener. The companion create() sets the listener
 * and then calls onCreate, which inflates the layout and builds the web view; updateRoomInfo later
 * loads the room's disco_h5 address into it. The dialog and the music toggle read the listener
 * when they run, so it should be set first. onDestroy, also reached through detachContext,
 * releases the web view and clears its reference, after which web calls do nothing.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.h5.CookieUtils
import com.melrilia.livo.h5.BizH5
import com.melrilia.livo.h5.H5Impl
import com.melrilia.livo.h5.H5Utils
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.dialog.RoomDiscoWordsDialog
import com.melrilia.livo.room.manager.IRoomLifecycle
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.request.RoomDiscoDanceRequest
import com.melrilia.livo.room.request.RoomDiscoMusicRequest

import io.reactivex.disposables.CompositeDisposable

class RoomDiscoManager : RoomBaseManager, IRoomLifecycle {
    private var h5Container: FrameLayout? = null
    private var h5: BizH5? = null
    private var wordsDialog: RoomDiscoWordsDialog? = null
    var listener: RoomDiscoListener? = null
    /**
     * Replaced with a new instance in onCreate, because a disposed CompositeDisposable would
     * dispose anything added to it later.
     */
    private var disposables = CompositeDisposable()

    // UI state
    var bgMusicOn: Boolean = true

    /**
     * Forwards each dialog callback to the current listener. With no listener set, getTipText
     * gives "" and the other callbacks do nothing. A comment-background request is passed on as
     * onWordsSend.
     */
    private val wordsDialogListener = object : RoomDiscoWordsDialog.WordDialogListener {
        override fun getTipText(): String {
            return listener?.getWordsText() ?: ""
        }

        override fun onEmoticonRequested() {
            listener?.showEmoticonDialog()
        }

        override fun onWordSelected(wordItem: String) {
            listener?.onWordSelected(wordItem)
        }

        override fun onCommentBgRequested() {
            listener?.onWordsSend()
        }
    }

    constructor(context: Context) : super(context) {
        /* no-op */
    }

    /**
     * Must run after inflateLayout, since the container is looked up in the inflated views;
     * onCreate keeps that order. The web view height of 291 dp is converted to pixels first.
     */
    private fun initH5() {
        h5Container = findViewById(R.id.Q9)

        h5 = H5Impl(context, h5Container).apply {
            createWebView(BizUtils.dpToPx(291.0f))
            setListener(h5Listener)
        }
    }

    /**
     * Initialised while the object is built, before onCreate can call initH5, so it is never null
     * there. It reports no activity and a minimized state, and ignores every page event.
     */
    private val h5Listener = object : BizH5.H5Listener {
        override fun onBack() {}
        override fun onReceivedError(error: String?) {}
        override fun setTopBarHidden(isHide: Boolean) {}
        override fun onPageStarted(url: String?) {}
        override fun finish() {}
        override fun getActivity(): FragmentActivity? {
            return null
        }

        override fun isMinimized(): Boolean {
            return true
        }

        override fun showTopBar() {}
        override fun onReceivedTitle(title: String) {}
        override fun selectUser(selectMode: String?) {}
        override fun onPageFinished(url: String?) {}
    }

    private fun openUrl(url: String) {
        if (TextUtils.isEmpty(url)) return
        if (!(url.startsWith("https://") || url.startsWith("http://"))) return

        val h5Url = url
        if (!H5Utils.isWhitelistedUrl(h5Url)) {
            JumpUtils.H5Inner.viewUri(BizUtils.getContext(), h5Url)
        } else {
            CookieUtils.setCookies(context, h5Url)
            h5?.loadUrl(h5Url)
        }
    }

    /**
     * The base class is updated even after destruction; only the page load is skipped. A null
     * disco_h5 becomes "", which openUrl ignores.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return

        val url = roomInfo.disco_h5 ?: ""
        openUrl(url)
    }

    fun sendMessageChannelData(data: String?) {
        h5?.sendMessageChannelData(data)
    }

    /**
     * Only an empty targetId stops the request; liveId is passed on unchecked. Success is silent,
     * and a failure toast shows errMsg or, if empty, the R.string.IM fallback.
     */
    fun inviteDance(targetId: String, liveId: String) {
        if (TextUtils.isEmpty(targetId)) return

        val req = RoomDiscoDanceRequest.create()
            .withLiveId(liveId)
            .withPartner(targetId)
            .setListener(object : SimpleModelRequestListener<Any?>() {
                override fun onSuccess(response: BizInfo<Any?>?) {}

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    )
                }
            })
        req.createEngine()
    }

    fun requestBgMusicToggle() {
        toggleBgMusic()
    }

    fun setDialogText(text: String?) {
        wordsDialog?.updateCommentTip(text)
    }

    /**
     * Each call builds a new dialog and replaces the stored reference. The dialog is shown, and
     * the host height set to 325 dp, only when both the listener and its FragmentManager are
     * present.
     */
    fun showWordsDialog(hint: String) {
        // If newInstance() returns null, nothing below is shown.
        wordsDialog = RoomDiscoWordsDialog.newInstance()?.apply {
            setOnDismissListener { this@RoomDiscoManager.listener?.onWordsDialogDismissed() }
        }
        wordsDialog?.apply {
            wordDialogListener = wordsDialogListener
            commentTip = hint
        }

        val discoListener = listener
        if (discoListener != null) {
            val fm = discoListener.getFragmentManager()
            if (fm != null) {
                wordsDialog?.show(fm, "RoomWordsDialog")
                discoListener.adjustHeight(BizUtils.dpToPx(325.0f))
            }
        }
    }

    /**
     * The request asks for the opposite of bgMusicOn, and the flag flips only on success. A
     * failure shows a toast and leaves the state as it was.
     */
    fun toggleBgMusic() {
        // Without a prid no request is sent and the state stays as it is.
        val prId = listener?.getPrId() ?: return
        val req = RoomDiscoMusicRequest.create()
            .withOpened(!bgMusicOn)
            .withPrId(prId)
            .setListener(object : SimpleModelRequestListener<Any?>() {
                override fun onSuccess(response: BizInfo<Any?>?) {
                    bgMusicOn = !bgMusicOn
                    listener?.onBgMusicChanged(bgMusicOn)
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    )
                }
            })
        req.createEngine()
    }

    override fun onCreate() {
        disposables = CompositeDisposable()
        inflateLayout(R.layout.id)
        initH5()
    }

    /**
     * Clearing h5 turns later sendMessageChannelData and page loads into no-ops through the safe
     * calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        h5?.release()
        h5 = null
    }

    override fun detachContext() {
        onDestroy()
    }

    /**
     * Implemented by the host. A null getPrId stops music toggling, and a null getFragmentManager
     * keeps the words dialog from showing.
     */
    interface RoomDiscoListener {
        fun getWordsText(): String?
        fun getPrId(): String?
        fun getFragmentManager(): FragmentManager?
        fun showEmoticonDialog()
        fun onWordSelected(wordItem: String)
        fun onWordsSend()
        fun adjustHeight(height: Int)
        fun onWorldModeChanged(isWorld: Boolean)
        fun onBgMusicChanged(isBgMusicOn: Boolean)
        fun onWordsDialogDismissed()
    }

    companion object {
        const val TAG = "RoomDiscoManager"

        /**
         * A null context gives null. The listener is assigned before onCreate, so initialisation
         * and later calls can reach the host.
         */
        fun create(context: Context?, roomDiscoListener: RoomDiscoListener): RoomDiscoManager? {
            if (context == null) return null
            val manager = RoomDiscoManager(context)
            manager.listener = roomDiscoListener
            manager.onCreate()
            return manager
        }
    }
}
