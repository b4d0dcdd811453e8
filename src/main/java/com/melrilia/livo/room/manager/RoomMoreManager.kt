/*
 * Builds and runs the room's "more" bottom sheet: it turns the current room state into an ordered
 * list of section titles and action items, shows it in a dialog, and routes each tapped item by
 * its numeric code to a host callback, a secondary dialog, a router call, a preference flag or a
 * ViewModel request. The host supplies ownership, the fragment manager and room callbacks through
 * RoomMoreListener, and roomInfo comes from the base class. The call order matters: createManager
 * assigns the listener before onCreate, and updateRoomInfo must run before showBottomMoreDialog.
 * updateRoomInfo creates the action beans and hooks up the ViewModel; before that, every null bean
 * is skipped and the sheet holds no items.
 */
package com.melrilia.livo.room.manager

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.showIconToast
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.DecorationActivity
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomSettingsInfo
import com.melrilia.livo.room.dialog.RoomBottomInteractiveDialog
import com.melrilia.livo.room.dialog.RoomBottomMoreDialog
import com.melrilia.livo.room.dialog.RoomEffectSettingDialog
import com.melrilia.livo.room.dialog.RoomImChatDialog
import com.melrilia.livo.room.dialog.RoomIntroEditDialog
import com.melrilia.livo.room.dialog.RoomTitleEditDialog
import com.melrilia.livo.room.dialog.more.RoomBossAmountDialog
import com.melrilia.livo.room.manager.more.adapter.RoomMoreActionAdapter
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionBean
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionTitle
import com.melrilia.livo.room.pk.dialog.RoomPKStartDialog
import com.melrilia.livo.room.record.RoomRecordActivity
import com.melrilia.livo.room.vm.RoomMoreVM

/**
 * 更多管理Manager
 */
class RoomMoreManager(ctx: Context) : RoomBaseManager(ctx), View.OnClickListener {
    /**
     * Each action bean is created in initActionBeans and holds a code from the companion
     * constants, a label and an icon; onActionClick switches on that code, and buildActionList
     * adds only the non-null beans.
     */
    private var pkBean: RoomMoreActionBean? = null

    private var interactiveBean: RoomMoreActionBean? = null

    private var effectBean: RoomMoreActionBean? = null

    private var micModeBean: RoomMoreActionBean? = null

    /**
     * These two items send the opposite flag to the same ViewModel request: off passes true and on
     * passes false.
     */
    private var offMicBean: RoomMoreActionBean? = null
    private var openMicBean: RoomMoreActionBean? = null
    /**
     * The icon set at creation can go stale because ACTION_VOICE flips roomVoice later, so
     * buildActionList sets the icon again on every build.
     */
    private var voiceBean: RoomMoreActionBean? = null

    //装扮
    private var dressUpBean: RoomMoreActionBean? = null
    //top分割
    private var topTitle: RoomMoreActionTitle? = null
    //bottom分割
    private var bottomTitle: RoomMoreActionTitle? = null

    //弹框
    private var bottomMoreDialog: RoomBottomMoreDialog? = null
    /**
     * The newest chat dialog is kept so that onActivityResult can forward results to it.
     */
    private var imChatDialog: RoomImChatDialog? = null
    /**
     * This stays null until initViewModel finds a FragmentActivity context; every null-safe call
     * on it, such as clear gifts or all-mic on/off, then does nothing.
     */
    private var roomMoreVM: RoomMoreVM? = null

    private var redPacketBean: RoomMoreActionBean? = null
    private var recordBean: RoomMoreActionBean? = null

    //点击监听
    var listener: RoomMoreListener? = null

    //房间标题
    private var titleEditDialog: RoomTitleEditDialog? = null

    //房间介绍
    private var introEditDialog: RoomIntroEditDialog? = null
    private var bossBean: RoomMoreActionBean? = null
    private var adminInfoBean: RoomMoreActionBean? = null
    private var announcementBean: RoomMoreActionBean? = null
    private var roomBgBean: RoomMoreActionBean? = null
    private var unusedBean: RoomMoreActionBean? = null
    private var manageBean: RoomMoreActionBean? = null
    private var micSettingBean: RoomMoreActionBean? = null
    private var clearBean: RoomMoreActionBean? = null
    private var clearGiftBean: RoomMoreActionBean? = null
    private var musicBean: RoomMoreActionBean? = null

    //点击事件
    private val actionAdapterListener = object : RoomMoreActionAdapter.ActionListener {
        // The sheet is dismissed and the tap is tracked before the code is dispatched. Codes with
        // no branch, such as ACTION_NONE, fall through after tracking and do nothing.
        override fun onActionClick(model: RoomMoreActionBean?) {
            if (model == null) {
                return
            }
            dismissBottomMoreDialog()
            // The tracked func_name is the raw code as text, for example "23" for a PK tap.
            // Changing a constant's value therefore changes the analytics value too.
            EventAgentWrapper.trackEventPairs(
                "party_more_function_click",
                Pair("func_name", model.code.toString())
            )
            when (model.code) {
                ACTION_MANAGE -> listener?.onManage()
                ACTION_EDIT_TITLE -> showTitleEditDialog()
                ACTION_EDIT_INTRO -> showIntroEditDialog()
                ACTION_ANNOUNCEMENT -> listener?.onAnnouncement()
                ACTION_SEAT -> listener?.onSeatSetting()
                ACTION_ROOM_BG -> listener?.onRoomBgSetting()
                ACTION_INVITE -> listener?.onInvite()
                ACTION_ROOM_INFO -> {
                    // With no feed, this return leaves onActionClick entirely, so the info page
                    // does not open. Only the first room tag's id is passed on.
                    val feed = roomInfo?.feed ?: return
                    RouterConfig.Room.openInfo(
                        feed.liveid,
                        feed.roomTags?.firstOrNull()?.id,
                        feed.pr_name,
                        feed.pr_cover,
                        feed.password,
                        feed.mode
                    )
                }
                ACTION_MIC_SETTING -> listener?.onMicSetting()
                ACTION_CLEAR_SCREEN -> showClearScreenConfirm()
                ACTION_CLEAR_GIFTS -> showClearGiftConfirm()
                ACTION_MUSIC -> listener?.onPlayMusic()
                ACTION_INTERACTIVE -> showInteractiveDialog()
                ACTION_EFFECT -> showEffectSettingDialog()
                ACTION_MIC_MODE -> {
                    val feed = roomInfo?.feed ?: return
                    // When the unlockCoupleMode config is missing, the mode screen receives empty
                    // strings for seatBg and vipIcon and 0 for vipLevel.
                    val coupleConfig = roomInfo?.config?.unlockCoupleMode
                    RouterConfig.Room.openModeSetting(
                        feed.liveid ?: "",
                        feed.mode,
                        feed.seatNum,
                        coupleConfig?.seatBg ?: "",
                        coupleConfig?.vipIcon ?: "",
                        coupleConfig?.vipLevel ?: 0
                    )
                }

                ACTION_RED_PACKET -> listener?.onRedPacket()
                ACTION_MIC_ALL_OFF -> {
                    // Both all-mic branches use the current live id. The tracked mic_mode is "0"
                    // for off and "1" for on, the reverse of the boolean passed to the ViewModel.
                    roomMoreVM?.offOnAllMic(getLiveId(), true)
                    EventAgentWrapper.trackEventPairs(
                        "party_room_mic_all_click",
                        Pair("mic_mode", "0"),
                        Pair("party_id", getLiveId())
                    )
                }
                ACTION_MIC_ALL_ON -> {
                    roomMoreVM?.offOnAllMic(getLiveId(), false)
                    EventAgentWrapper.trackEventPairs(
                        "party_room_mic_all_click",
                        Pair("mic_mode", "1"),
                        Pair("party_id", getLiveId())
                    )
                }
                ACTION_BOSS_SETTING -> showBossAmountDialog()
                ACTION_RECORD -> {
                    // The record screen opens only while a context is still attached.
                    context?.let { RoomRecordActivity.start(it, getLiveId()) }
                }
                ACTION_PK -> {
                    // pk开关-点击，去除小蓝点
                    BizPreference.putBoolean(getPKDotKey(), false)
                    listener?.getFragmentManager()?.let {
                        val dialog = RoomPKStartDialog()
                        dialog.roomId = getLiveId()
                        // A null mic user list becomes an empty list, and the tag id is the first
                        // room tag or null.
                        dialog.users = listener?.getMicUsers() ?: emptyList()
                        dialog.pkConfig = roomInfo?.config?.pk
                        dialog.tagInfo = roomInfo?.feed?.roomTags?.getOrNull(0)?.id
                        dialog.showDialogSafely(it, "RoomPKStartDialog")
                    }
                }
                ACTION_VOICE -> {
                    // Voice toggle trace: if roomVoice is null, setting is replaced with a new
                    // RoomSettingsInfo and isOn counts as true. roomVoice then becomes false,
                    // which shows the "off" toast and mutes playback. Tapping again reads false
                    // and turns voice back on.
                    val isOn = roomInfo?.setting?.roomVoice ?: run {
                        roomInfo?.setting = RoomSettingsInfo()
                        true
                    }
                    roomInfo?.setting?.roomVoice = !isOn
                    //显示信息提示
                    if (roomInfo?.setting?.roomVoice == false) {
                        showIconToast(
                            StringUtils.getStringRes(R.string.bG),
                            R.drawable.icon_room_voice_off
                        )
                        // 静音
                        listener?.setVoiceEnabled(false)
                    } else {
                        showIconToast(
                            StringUtils.getStringRes(R.string.cG),
                            R.drawable.icon_room_voice_on
                        )
                        // 取消静音
                        listener?.setVoiceEnabled(true)
                    }
                }
                ACTION_DRESS_UP -> {
                    // 点击装扮，去除小蓝点
                    BizPreference.putBoolean(getDressUpDotKey(), false)
                    // The dress-up dot flag is cleared on every tap, and clearing it again has no
                    // extra effect.
                    DecorationActivity.start(context)
                }
            }
        }

    }

    /**
     * This dismisses only the most recent sheet instance. Allowing state loss lets it run even
     * after the host has saved its state.
     */
    fun dismissBottomMoreDialog() {
        bottomMoreDialog?.dismissAllowingStateLoss()
    }

    //房间标题Listener
    private val titleEditListener = object : RoomTitleEditDialog.TitleEditListener {
        override fun getTitle() = getLiveId()

        override fun onTitleSaved(roomTitle: String) {
        }

    }

    //房间介绍
    private val introEditListener = object : RoomIntroEditDialog.IntroEditListener {
        override fun getIntro() = getLiveId()

    }

    /**
     * The intro dialog is created once and reused; the intro text is fetched again from the
     * listener before each show. Nothing is shown while the listener or its fragment manager is
     * null.
     */
    private fun showIntroEditDialog() {
        if (introEditDialog == null) {
            introEditDialog = RoomIntroEditDialog.newInstance(introEditListener)
        }
        introEditDialog?.setRoomIntro(listener?.getIntro())
        listener?.getFragmentManager()?.let {
            introEditDialog?.show(it, "RoomIntroEditDialog")
        }
    }

    /**
     * Works like the intro dialog: a single cached instance whose title is refreshed from the
     * listener before each show.
     */
    private fun showTitleEditDialog() {
        if (titleEditDialog == null) {
            titleEditDialog = RoomTitleEditDialog.newInstance(titleEditListener)
        }
        titleEditDialog?.setTitle(listener?.getRoomTitle())
        listener?.getFragmentManager()?.let {
            titleEditDialog?.show(it, "RoomTitleEditDialog")
        }
    }

    private fun initViewModel() {
        // The ViewModel is scoped to the activity, so other users of RoomMoreVM in the same
        // activity share its LiveData.
        val activity = context as? FragmentActivity ?: return
        roomMoreVM = ViewModelProvider(activity).get(RoomMoreVM::class.java)
        // updateRoomInfo calls this on every room update, so old observers are removed first.
        // Without that, each result would fire one toast per update received.
        roomMoreVM?.clearGiftResult?.removeObservers(activity)
        roomMoreVM?.clearGiftResult?.observe(activity, Observer {
            if (it.isSuccess) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.SJ))
            }
            it.exceptionOrNull()?.let { error ->
                showToast(error.message ?: "")
            }
        })
        // 全麦开启/关闭-结果
        roomMoreVM?.offOnAllMicResult?.removeObservers(activity)
        roomMoreVM?.offOnAllMicResult?.observe(activity, Observer {
            if (it.isSuccess) {
                // getOrThrow runs only inside the isSuccess branch, so it returns the success text
                // and does not throw; a failure shows its message, or an empty string when the
                // message is null.
                showToast(it.getOrThrow())
            }
            it.exceptionOrNull()?.let { error ->
                showToast(error.message ?: "")
            }
        })
    }

    /**
     * Runs on every updateRoomInfo and replaces every bean and title with new instances, so state
     * set on older beans, such as redDot, is not carried over. Labels come from string resources
     * through StringUtils.
     */
    private fun initActionBeans() {
        //adminInfoBean init
        adminInfoBean = RoomMoreActionBean().apply {
            code = ACTION_ROOM_INFO
            name = StringUtils.getStringRes(R.string.uv)
            iconRes = R.drawable.icon_room_admin_information
        }
        announcementBean = RoomMoreActionBean().apply {
            code = ACTION_EDIT_INTRO
            name = StringUtils.getStringRes(R.string.sv)
            iconRes = R.drawable.icon_room_admin_announcement
        }
        roomBgBean = RoomMoreActionBean().apply {
            code = ACTION_ROOM_BG
            name = StringUtils.getStringRes(R.string.rv)
            iconRes = R.drawable.icon_room_admin_bg
        }
        manageBean = RoomMoreActionBean().apply {
            code = ACTION_MANAGE
            name = StringUtils.getStringRes(R.string.vv)
            iconRes = R.drawable.icon_room_admin_manage
        }
        micSettingBean = RoomMoreActionBean().apply {
            code = ACTION_MIC_SETTING
            name = StringUtils.getStringRes(R.string.lr)
            iconRes = R.drawable.icon_room_admin_mic_setting
        }
        clearBean = RoomMoreActionBean().apply {
            code = ACTION_CLEAR_SCREEN
            name = StringUtils.getStringRes(R.string.wj)
            iconRes = R.drawable.icon_room_admin_clear
        }
        clearGiftBean = RoomMoreActionBean().apply {
            code = ACTION_CLEAR_GIFTS
            name = StringUtils.getStringRes(R.string.jq)
            iconRes = R.drawable.icon_room_admin_clear_gift
        }
        musicBean = RoomMoreActionBean().apply {
            code = ACTION_MUSIC
            name = StringUtils.getStringRes(R.string.JO)
            iconRes = R.drawable.icon_room_admin_play_music
        }
        redPacketBean = RoomMoreActionBean().apply {
            code = ACTION_RED_PACKET
            name = StringUtils.getStringRes(R.string.fm)
            iconRes = R.drawable.icon_room_admin_red_packet
        }
        interactiveBean = RoomMoreActionBean().apply {
            code = ACTION_INTERACTIVE
            name = StringUtils.getStringRes(R.string.NP)
            iconRes = R.drawable.icon_room_interactive
        }
        effectBean = RoomMoreActionBean().apply {
            code = ACTION_EFFECT
            name = StringUtils.getStringRes(R.string.zg)
            iconRes = R.drawable.icon_room_effect_setting
        }
        micModeBean = RoomMoreActionBean().apply {
            code = ACTION_MIC_MODE
            name = StringUtils.getStringRes(R.string.Zv)
            iconRes = R.drawable.icon_room_mic_mode
        }
        offMicBean = RoomMoreActionBean().apply {
            code = ACTION_MIC_ALL_OFF
            name = StringUtils.getStringRes(R.string.lw)
            iconRes = R.drawable.icon_room_off_mic
        }
        openMicBean = RoomMoreActionBean().apply {
            code = ACTION_MIC_ALL_ON
            name = StringUtils.getStringRes(R.string.mw)
            iconRes = R.drawable.icon_room_open_mic
        }

        //title
        bottomTitle = RoomMoreActionTitle().apply {
            title = StringUtils.getStringRes(R.string.yv)
        }
        topTitle = RoomMoreActionTitle().apply {
            title = StringUtils.getStringRes(R.string.Ev)
        }
        bossBean = RoomMoreActionBean().apply {
            code = ACTION_BOSS_SETTING
            name = StringUtils.getStringRes(R.string.Wo)
            iconRes = R.drawable.icon_room_boss_setting
        }
        recordBean = RoomMoreActionBean().apply {
            code = ACTION_RECORD
            name = StringUtils.getStringRes(R.string.Mg)
            iconRes = R.drawable.icon_room_record
        }
        pkBean = RoomMoreActionBean().apply {
            code = ACTION_PK
            name =  StringUtils.getStringRes(R.string.y)
            // 切换PK模式icon
            iconRes = R.drawable.icon_room_pk_enter
        }
        voiceBean = RoomMoreActionBean().apply {
            code = ACTION_VOICE
            name = StringUtils.getStringRes(R.string.oE)
        }
        // 设置话筒信息
        val isOn = roomInfo?.setting?.roomVoice ?: true
        voiceBean?.iconRes = if (isOn) {
            R.drawable.icon_room_more_tool_voice_on
        } else {
            R.drawable.icon_room_more_tool_voice_off
        }

        dressUpBean = RoomMoreActionBean().apply {
            code = ACTION_DRESS_UP
            name = StringUtils.getStringRes(R.string.FQ)
            iconRes = R.drawable.icon_room_dress_up
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * The dot keys start with the current uid, so each account on the device has its own dot
     * state.
     */
    private fun getDressUpDotKey() = BizUtils.getUid() + "_dress_up_more_action_dot"

    private fun getPKDotKey() = BizUtils.getUid() + "_pk_more_action_dot"


    /**
     * Order of adding equals display order. The top section always has the title, red packet,
     * effect and dress-up; interactive appears when the listener allows it, and music, clear gifts
     * and PK appear for owners. The bottom section always ends with voice, and owners also get the
     * admin actions and record.
     */
    private fun buildActionList(): List<MultiItemEntity> {
        val result = mutableListOf<MultiItemEntity>()
        // A null listener counts as not owner, so a visitor sees only the non-owner items: for
        // example the top title, red packet, effect, dress-up, bottom title and voice.
        val isOwner = listener?.isOwner() == true
        val isOwnRoom = isOwnRoom()
        //top
        topTitle?.let { result.add(it) }
        redPacketBean?.let { result.add(it) }
        if (listener?.isInteractiveEnabled == true) {
            interactiveBean?.let { result.add(it) }
        }
        if (isOwner) {
            musicBean?.let { result.add(it) }
            clearGiftBean?.let { result.add(it) }
        }
        effectBean?.let { result.add(it) }
        if (isOwner && listener?.isPkAvailable() == true) {
            //无小蓝点
            val dotVisible = BizPreference.getBoolean(getPKDotKey(), true)
            pkBean?.let {
                it.redDot = dotVisible
                result.add(it)
            }
        }
        dressUpBean?.let {
            // 小蓝点展示
            it.redDot = BizPreference.getBoolean(getDressUpDotKey(), true)
            result.add(it)
        }
        //bottom
        bottomTitle?.let { result.add(it) }
        // An owner who is not in their own room (isOwnRoom false) still gets room background, mic
        // setting, mic mode, boss, both all-mic items and clear screen, but not room info,
        // announcement or manage.
        if (isOwner) {
            if (isOwnRoom) {
                adminInfoBean?.let { result.add(it) }
            }
            if (isOwnRoom) {
                announcementBean?.let { result.add(it) }
            }
            roomBgBean?.let { result.add(it) }
            if (isOwnRoom) {
                manageBean?.let { result.add(it) }
            }
            micSettingBean?.let { result.add(it) }
            micModeBean?.let { result.add(it) }
            bossBean?.let { result.add(it) }
            offMicBean?.let { result.add(it) }
            openMicBean?.let { result.add(it) }
            clearBean?.let { result.add(it) }
        }
        voiceBean?.let {
            // Only an explicit false shows the "off" icon; null or true shows "on", the same
            // default used in initActionBeans.
            val isOff = roomInfo?.setting?.roomVoice == false
            it.iconRes = if (isOff)  R.drawable.icon_room_more_tool_voice_off else R.drawable.icon_room_more_tool_voice_on
            result.add(it)
        }
        if (isOwner) {
            recordBean?.let { result.add(it) }
        }
        return result
    }

    //点击监听
    interface RoomMoreListener {
        // 当前用户是不是房主
        fun isOwner(): Boolean

        /**
         * Also read by the IM chat dialog listener as its targetId.
         */
        fun getRoomId(): String?
        fun onInvite()
        fun onAnnouncement()
        fun onMicSetting()
        fun onSeatSetting()
        fun onRoomBgSetting()
        fun onClearScreen()
        fun onManage()

        /**
         * 私信回调 对方id, 房间id
         */
        fun onPrivateChat(targetId: String, liveId: String)

        //房间标题
        fun getRoomTitle(): String?

        //房间介绍
        fun getIntro(): String?
        fun onRedPacket()
        fun onPlayMusic()

        fun showHints(show: Boolean)

        /**
         * PK 是否可用
         */
        fun isPkAvailable(): Boolean

        /**
         * Returning null here quietly stops every dialog this manager opens from being shown.
         */
        fun getFragmentManager(): FragmentManager?

        //麦位用户信息
        fun getMicUsers(): List<BizUserInfo>?
        fun getUserInfo(uid: String): BizUserInfo?
        // 是否允许播放房间内语音
        fun setVoiceEnabled(enabled: Boolean)
        // 美颜开关
        fun setBeautyEffect(isCheck: Boolean)
        // 礼物音效
        fun setGiftEffect(isCheck: Boolean)
        // 进场通知
        fun setMusicEffect(isCheck: Boolean)

        /**
         * This is read on each buildActionList, so changes show up the next time the sheet opens.
         */
        val isInteractiveEnabled: Boolean
    }

    /**
     * Missing config or feed values reach the dialog as 0 for the limit and the default amount.
     */
    private fun showBossAmountDialog() {
        listener?.getFragmentManager()?.let {
            val dlg = RoomBossAmountDialog()
            dlg.bossId = getLiveId()
            dlg.bossAmount = roomInfo?.config?.amountLimitOfBossSeat ?: 0
            dlg.defaultAmount = roomInfo?.feed?.bossSeatAmount ?: 0
            dlg.show(it, "RoomBossAmountDialog")
        }
    }


    /**
     * Returns without a dialog when the context is gone. The screen-clear callback and its
     * tracking run from the tip dialog's negative-click handler, after the parent handling.
     */
    private fun showClearScreenConfirm() {
        val context = context ?: return
        TipDialogBuilder.create(context)
            .setContent(StringUtils.getStringRes(R.string.Qy))
            .setSureText(StringUtils.getStringRes(R.string.AN))
            .setCancelText(StringUtils.getStringRes(R.string.BN))
            .setListener(object : SimpleTipDialogListener() {
                override fun onNegativeClick(dialog: Dialog) {
                    super.onNegativeClick(dialog)
                    listener?.onClearScreen()
                    EventAgentWrapper.trackEventPairs("clear_party_screen_click")
                }
            })
            .show()
    }

    // 清除单场礼物数据
    private fun showClearGiftConfirm() {
        val context = context ?: return
        TipDialogBuilder.create(context)
            .setContent(StringUtils.getStringRes(R.string.kq))
            .setSureText(StringUtils.getStringRes(R.string.AN))
            .setCancelText(StringUtils.getStringRes(R.string.BN))
            .setListener(object : SimpleTipDialogListener() {
                // Tracking happens before the request; the outcome then arrives through the
                // clearGiftResult observer set up in initViewModel.
                override fun onNegativeClick(dialog: Dialog) {
                    super.onNegativeClick(dialog)
                    //上报
                    EventAgentWrapper.trackEventPairs("gift_data_reset_click")
                    roomMoreVM?.clearGift(getLiveId())
                }
            })
            .show()
    }

    /**
     * A new settings dialog is built on each open, and each switch forwards its checked state
     * straight to the listener.
     */
    private fun showEffectSettingDialog() {
        listener?.getFragmentManager()?.let {
            val fragment = RoomEffectSettingDialog()
            fragment.onClickEffectSwitch = { isChecked -> listener?.setBeautyEffect(isChecked) }
            fragment.onClickGiftSwitch = { isChecked -> listener?.setGiftEffect(isChecked) }
            // The SVGA switch is mapped to setMusicEffect.
            fragment.onClickSvgaSwitch = { isChecked -> listener?.setMusicEffect(isChecked) }
            fragment.show(it, "RoomEffectSettingDialog")
        }
    }

    /**
     * A fresh sheet is created each time and replaces the stored reference. The action list is
     * built before show, so it reflects roomInfo and the listener at the time of the call.
     */
    fun showBottomMoreDialog() {
        bottomMoreDialog = RoomBottomMoreDialog.newInstance()
        bottomMoreDialog?.actionListener = actionAdapterListener
        bottomMoreDialog?.refreshActions(buildActionList())
        listener?.getFragmentManager()?.let {
            bottomMoreDialog?.show(it, "RoomBottomMoreDialog")
        }
    }

    /**
     * isCp defaults to false. The PR-mode flag comes from the base class's isPrModeThree at the
     * time of the call.
     */
    fun showImChatDialog(conversation: TConversation, isCp: Boolean=false) {
        imChatDialog = RoomImChatDialog.newInstance(conversation, isPrModeThree(), isCp)

        imChatDialog?.listener = object : RoomImChatDialog.Listener {
            override fun onChatOpened(targetId: String, liveId: String) {
                listener?.onPrivateChat(targetId, liveId)
            }

            // The dialog's targetId is read from the room id each time it is accessed, not
            // captured once.
            override val targetId: String? get() = listener?.getRoomId()
        }

        listener?.getFragmentManager()?.let {
            imChatDialog?.show(it, "RoomImChatDialog")
        }
    }


    private fun showInteractiveDialog() {
        listener?.let { listener ->
            listener.getFragmentManager()?.let {
                // The dialog receives the current user's info from the listener, which may be
                // null, along with the live id.
                val userInfo = this.listener?.getUserInfo(BizUtils.uid)
                val dialog = RoomBottomInteractiveDialog.newInstance(getLiveId(), userInfo)
                dialog.show(it, "RoomBottomInteractiveDialog")
            }
        }
    }

    /**
     * Results are passed on to the newest chat dialog after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imChatDialog?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val TAG = "RoomMoreManager"

        /**
         * These values are the codes stored in beans and matched in onActionClick. They must stay
         * unique, because the first matching branch wins and the number is also sent as analytics.
         */
        const val ACTION_NONE = 1
        const val ACTION_MANAGE = 2
        const val ACTION_EDIT_TITLE = 3
        const val ACTION_EDIT_INTRO = 4
        const val ACTION_ANNOUNCEMENT = 5

        const val ACTION_SEAT = 6
        const val ACTION_ROOM_BG = 7

        const val ACTION_UNUSED_8 = 8
        const val ACTION_INVITE = 9

        //仅房主
        const val ACTION_ROOM_INFO = 10
        const val ACTION_MIC_SETTING = 11
        const val ACTION_CLEAR_SCREEN = 12

        //清除单场礼物数据
        const val ACTION_CLEAR_GIFTS = 13

        //播放音乐
        const val ACTION_MUSIC = 14

        //发红包
        const val ACTION_RED_PACKET = 15
        const val ACTION_INTERACTIVE = 16
        const val ACTION_EFFECT = 17
        const val ACTION_MIC_MODE = 18
        const val ACTION_MIC_ALL_OFF = 19
        const val ACTION_MIC_ALL_ON = 20

        //老板位设置
        const val ACTION_BOSS_SETTING = 21

        //直播记录
        const val ACTION_RECORD = 22
        const val ACTION_PK = 23
        const val ACTION_VOICE = 24
        const val ACTION_DRESS_UP = 25

        /**
         * Returns null for a null context. Otherwise the listener is assigned before onCreate, so
         * it is already present while the manager is being created.
         */
        fun createManager(ctx: Context?, listener: RoomMoreListener?): RoomMoreManager? {
            if (ctx == null) {
                return null
            }
            val m = RoomMoreManager(ctx)
            m.listener = listener
            m.onCreate()
            return m
        }
    }

    /**
     * Detaching runs the full destroy path, so the listener and cached edit dialogs are cleared.
     */
    override fun detachContext() {
        onDestroy()
    }

    /**
     * Clearing the listener turns later listener calls into no-ops, and clearing the cached edit
     * dialogs makes the next show create new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
        titleEditDialog = null
        introEditDialog = null
    }

    /**
     * Every room update rebuilds the beans from the new roomInfo and re-registers the ViewModel
     * observers; this must happen before the sheet is shown for items to appear.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        initActionBeans()
        initViewModel()
    }
}
