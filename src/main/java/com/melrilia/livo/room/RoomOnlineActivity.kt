/*
 * Sets up a live broadcast for the RoomOfflineInfo passed under "data". The screen shows the
 * room's avatar, background and title, and lets the user edit the title through a dialog. Two tabs
 * share the portrait flag and pick the orientation. startLive sends a RoomOnlineRequest with the
 * room's prId and that flag. If the reply carries a live id, the activity navigates into the room
 * and finishes. Otherwise it stays open, re-enables the start button, and shows either a toast or
 * a confirm dialog that dispatches the server's jump data.
 */
package com.melrilia.livo.room

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.ConfirmDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.ConfirmDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithPlaceholder
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.room.data.RoomOfflineInfo
import com.melrilia.livo.room.data.RoomOnlineResult
import com.melrilia.livo.room.dialog.RoomTitleEditDialog
import com.melrilia.livo.room.request.RoomOnlineRequest
import com.melrilia.livo.virtual.PortraitSetActivity

/**
 * 直播房间
 */
class RoomOnlineActivity : BaseActivity() {

    companion object {
        private const val TAG = "RoomOnlineActivity"
    }

    private var backgroundImage: ImageView? = null;
    private var avatarView: CircleImageView? = null
    private var titleView: TextView? = null
    private var editTitleButton: ImageView? = null
    private var portraitTab: TextView? = null
    private var landscapeTab: TextView? = null
    private var startButton: TextView? = null

    private var roomInfo: RoomOfflineInfo? = null
    /**
     * Defaults to portrait and drives both the tab selection and the isClassic request parameter.
     */
    private var portrait: Boolean = true

    /**
     * getTitle supplies roomInfo's liveId, or an empty string when roomInfo is null.
     */
    private val titleEditListener = object : RoomTitleEditDialog.TitleEditListener {
        override fun getTitle(): String {
            return roomInfo?.liveId ?: ""
        }

        // Only the on-screen text changes here; roomInfo keeps its prname. The personal room auth
        // is then requested again.
        override fun onTitleSaved(roomTitle: String) {
            titleView?.setText(roomTitle)
            BizUser.getInstance().requestPersonalRoomAuth()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        // The activity finishes before any layout is inflated when the extra is absent, so later
        // code can treat roomInfo as set.
        roomInfo = intent.getParcelableExtra("data")
        if (roomInfo == null) {
            finish()
            return
        }
        setContentView(R.layout.x0)
        backgroundImage = findViewById(R.id.Fo)
        avatarView = findViewById(R.id.Xp)
        titleView = findViewById(R.id.rZ)
        editTitleButton = findViewById(R.id.qq)
        portraitTab = findViewById(R.id.dV)
        landscapeTab = findViewById(R.id.hV)
        startButton = findViewById(R.id.RV)
        val topBar = findViewById<TopBarView?>(R.id.VO)
        topBar?.setTitleTextColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setBackTintColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setRightTextColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setBackClickListener { finish() }
        editTitleButton?.setOnClickListener {
            showTitleEditDialog()
        }
        // Each tab writes the shared flag, then updateTabs recomputes both tabs, so exactly one of
        // them shows as selected.
        portraitTab?.setOnClickListener {
            portrait = true
            updateTabs()
        }
        landscapeTab?.setOnClickListener {
            portrait = false
            updateTabs()
        }
        startButton?.setOnClickListener {
            startLive()
        }
        avatarView?.loadRoundedWithPlaceholder(
            roomInfo?.cover,
            200f
        )

        backgroundImage?.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(roomInfo?.background_img).target(it).build()
            )
        }
        titleView?.text = roomInfo?.prname ?: ""
        // This initial call marks the portrait tab as selected before the user taps anything.
        updateTabs()
    }

    /**
     * Selection comes only from the portrait flag: true selects the portrait tab, and false
     * selects the landscape tab.
     */
    private fun updateTabs() {
        portraitTab?.setSelected(portrait)
        landscapeTab?.setSelected(!portrait)
    }

    private fun startLive() {
        // The button is disabled while the request is in flight. Every outcome that keeps this
        // screen open enables it again.
        startButton?.setEnabled(false)
        RoomOnlineRequest.create().withPrid(
            roomInfo?.prId
        ).withIsClassic(
            portrait
        ).setListener(object : SimpleModelRequestListener<RoomOnlineResult>() {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomOnlineResult?>?
            ) {
                // A null or empty errMsg falls back to the generic string R.string.IM.
                ToastUtils.showToastByText(
                    if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                )
                startButton?.setEnabled(true)
            }

            override fun onSuccess(response: BizInfo<RoomOnlineResult?>?) {
                // A missing response, data or live_id all become "", which takes the not-started
                // branch.
                val roomId = response?.data?.live_id ?: ""
                if (!TextUtils.isEmpty(roomId)) {
                    // After navigating with the enter-way tag, the code refreshes the room auth
                    // and finishes this screen so it is not left behind the room.
                    RoomJumpBuilder.create(roomId).setEnterWay("room_online_success").navigate()
                    BizUser.getInstance().requestPersonalRoomAuth()
                    finish()
                } else {
                    // sub_errno 10010 carries jump data for the portrait prompt
                    val jumpData =
                        if (response?.data?.sub_errno == 10010) response.data?.jump_data else null
                    if (jumpData != null) {
                        // This passes the same value as jumpData, so it is non-null here.
                        showPortraitTip(response?.data?.jump_data)
                        startButton?.setEnabled(true)
                    } else {
                        ToastUtils.showToastByText(getString(R.string.IM))
                        startButton?.setEnabled(true)
                    }
                }
            }

        }).createSimpleEngine()
    }

    /**
     * onConfirm dispatches jumpData through GlobalDispatchManager when it is present. It opens
     * PortraitSetActivity only when jumpData is null, which the startLive path never passes.
     */
    private fun showPortraitTip(jumpData: JumpData?) {
        ConfirmDialogBuilder.create(this)
            .setContent(
                StringUtils.getStringRes(R.string.kx)
            )
            .setSureText(
                StringUtils.getStringRes(R.string.jx)
            )
            .setListener(object : ConfirmDialogListener {
                override fun onConfirm(dialog: Dialog) {
                    if (jumpData == null) {
                        IntentUtils.startActivityOfClass(this@RoomOnlineActivity, PortraitSetActivity::class.java)
                    } else {
                        GlobalDispatchManager.dispatchJump(this@RoomOnlineActivity, jumpData)
                    }
                }

                // Cancel just dismisses the dialog and leaves the start button state as startLive
                // set it.
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }

            }).show()

    }

    /**
     * The dialog is seeded with the room's prname and reports saves through titleEditListener. It
     * is shown on supportFragmentManager under a fixed tag.
     */
    private fun showTitleEditDialog() {
        val fragment = RoomTitleEditDialog.newInstance(titleEditListener)
        fragment.setTitle(roomInfo?.prname)
        fragment.show(supportFragmentManager, "RoomTitleEditDialog")
    }
}
