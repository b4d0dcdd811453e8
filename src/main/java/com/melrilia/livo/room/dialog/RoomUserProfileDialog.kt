/*
 * Shows a bottom-sheet profile card for one user in a room, with social actions (follow, say hi,
 * private chat, gift, mention) and seat or moderation controls for the host. The caller creates
 * the dialog with newInstance and supplies data with setUserSummary and the listener before
 * showing it. initViews then wires the view models, the click handlers and the EventBus
 * subscription, and calls bindProfile last. bindProfile draws the summary at once and starts the
 * user-info, gift-wall and medal-wall loads. Each load result redraws its own part of the card,
 * and setUserInfo replaces the summary fields on screen with the server copy. The
 * UserProfileListener supplies all room state (host, admin, seats, party id), and each check
 * treats a missing listener as a non-host with no seat.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.UserResource
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.baseui.widget.drawable.createGradientDrawable
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.biz.user.request.BizUserInfoRequest
import com.melrilia.livo.databinding.DialogRoomUserProfileBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.main.my.activity.GiftWallActivity
import com.melrilia.livo.main.my.data.GiftWallInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import com.melrilia.livo.main.my.decoration.dialog.DecoMedalDialog
import com.melrilia.livo.main.my.decoration.request.MedalInfoRequest
import com.melrilia.livo.main.my.vm.UserDetailVM
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.dialog.vm.RoomMicDialogVM
import com.melrilia.livo.room.dialog.vm.SeatSettingStatus
import com.melrilia.livo.room.request.RoomKickRequest
import com.melrilia.livo.room.request.RoomSilenceRequest
import com.melrilia.livo.room.view.SVGAEntityCache
import com.scwang.smartrefresh.layout.util.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Profile data comes in two layers. The summary fields are set by the caller and drive the first
 * render. userInfo is filled by the server request and drives later actions such as follow, chat,
 * report and the avatar tap.
 */
class RoomUserProfileDialog : BottomShowVBDialogFragment<DialogRoomUserProfileBinding>() {

    /**
     * The three view models stay null until initViewModels runs inside initViews, so every use
     * goes through a safe call.
     */
    var sendHiVM:SendHiVM? = null
    var roomMicVM:RoomMicDialogVM? = null
    var userDetailVM:UserDetailVM? = null

    /**
     * Both adapters exist from construction, so their loaders can call setList even before
     * initViews attaches them to their lists.
     */
    internal val giftWallAdapter = GiftWallAdapter()
    internal val medalWallAdapter = MedalWallAdapter()

    // 用户信息
    var userId: String? = ""
    /**
     * These fields, together with userId, are written only by setUserSummary and read by
     * bindProfile. The nickname is also used when opening the gift wall.
     */
    private var nickname: String? = ""
    private var remark: String? = ""
    private var avatar: String? = ""
    private var gender: String? = ""
    private var avatarFrame: UserResource? = null
    private var age: Long? = 0L

    // 请求返回的用户信息
    private var userInfo: BizUserInfo? = null

    // 全局状态调用
    var listener: UserProfileListener? = null

    /**
     * Fetches the medal board for userId, using an empty string when it is null, and fills the
     * medal row. Only onSuccess is overridden. A null response, data or decoration list stops
     * early, which leaves the row as it was.
     */
    private fun loadMedalWall() {
        MedalInfoRequest.create().withQueryUid(userId ?: "").setListener(object : SimpleModelRequestListener<DecorationBoardBean>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: BizInfo<DecorationBoardBean>?) {
                val resp = response ?: return
                val data = resp.data ?: return

                // The description is the string resource followed by "owned/total". For example,
                // userTotal 4 and total 12 appends "4/12".
                binding.medalWallDescTV.setText(StringUtils.getStringRes(R.string.oq) + data.userTotal + "/" + data.total)

                val decorationList = data.decorationList ?: return
                val tempList = ArrayList<DecorationBean>()
                // Shows at most three medals. A list of five shows its first three, and a list of
                // two shows both.
                if (decorationList.size > 3) {
                    tempList.addAll(decorationList.subList(0, 3))
                } else {
                    tempList.addAll(decorationList)
                }
                medalWallAdapter.setList(tempList)
            }
        }).createEngine()
    }

    /**
     * Requests the full profile for uid and hands non-null data to setUserInfo. An empty or null
     * uid sends no request.
     */
    private fun loadUserInfo(uid: String?) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        BizUserInfoRequest.create().withUid(uid).setListener(object : SimpleModelRequestListener<BizUserInfo>() {
            override fun onSuccess(response: BizInfo<BizUserInfo>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getUserInfo:onResponse:data:" + response.data.toString())
                }
                // A success with no data is routed to onFailure with code -1 and an empty message,
                // so the user sees the default error toast.
                val data = response.data ?: run {
                    onFailure(-1, "", null)
                    return
                }
                setUserInfo(data)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getUserInfo:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                // Uses the server message when there is one, and otherwise the generic string
                // resource.
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            }
        }).createEngine()
    }

    /**
     * Creates the three view models scoped to this fragment and subscribes to their results. The
     * say-hi observer uses the fragment as its lifecycle owner, while the other two use the view
     * lifecycle owner.
     */
    @SuppressLint("SetTextI18n")
    private fun initViewModels() {
        sendHiVM = ViewModelProvider(this).get(SendHiVM::class.java)
        // A successful hello swaps the say-hi button for the private-chat button.
        // updateActionVisibility shows these two buttons as alternatives in the same way.
        sendHiVM?.state?.observe(this@RoomUserProfileDialog) { state: MainHiState ->
            if (state is MainHiState.Success) {
                binding.clSayHi.visibility = View.GONE
                binding.clProfilePrivateChat.visibility = View.VISIBLE
            }
        }

        roomMicVM = ViewModelProvider(this).get(RoomMicDialogVM::class.java)
        // A seat-setting success closes the card only when the result carries a closed value. An
        // Error shows a toast and resets the mic switch and icon from status.micOff, undoing the
        // optimistic change made by the mic click handler.
        roomMicVM?.seatSetting?.observe(getViewLifecycleOwner()) { status: SeatSettingStatus? ->
            if (status is SeatSettingStatus.Success) {
                if (status.closed != null) {
                    dismissAllowingStateLoss()
                }
            } else if (status is SeatSettingStatus.Error) {
                ToastUtils.showToastByResId(R.string.IM)
                // A missing micOff is treated as false, so the switch ends unchecked and the icon
                // shows the disabled state.
                val micOff = status.micOff ?: false
                binding.micSwitch.isChecked = micOff
                updateMicState(micOff)
            }
        }

        userDetailVM = ViewModelProvider(this).get(UserDetailVM::class.java)
        // A success with a list fills the gift row. A success with a null list, or a failure,
        // shows five empty placeholder cells through showEmptyGiftWall.
        userDetailVM?.giftWallListData?.observe(getViewLifecycleOwner()) { result: Result<GiftWallInfo> ->
            if (result.isSuccess) {
                // isSuccess guarantees that getOrNull returns the success value here.
                val info = result.getOrNull()!!
                binding.giftWallDescTV.setText(StringUtils.getStringRes(R.string.oq) + info.collect)
                val list = info.list
                if (list != null) {
                    giftWallAdapter.setList(list)
                } else {
                    showEmptyGiftWall()
                }
            }
            if (result.exceptionOrNull() != null) {
                showEmptyGiftWall()
            }
        }
    }

    /**
     * A user counts as seated when the listener returns seat info for them. With no listener,
     * nobody is seated.
     */
    private fun isOnSeat(userId: String?): Boolean {
        return listener?.getSeatInfo(userId) != null
    }

    /**
     * Works only once userInfo has loaded with a non-empty uid, and does nothing if the user is
     * already followed. A blocked user first gets a confirmation dialog handled by
     * FollowDialogListener. Otherwise the follow is sent straight away. The outcome comes back
     * through onEventMainThread.
     */
    private fun onFollowClicked() {
        val uid = userInfo?.uid ?: return
        if (TextUtils.isEmpty(uid)) {
            return
        }
        userInfo?.let { user ->
            if (user.followed) return
            if (user.blocked) {
                TipDialogBuilder.create(context)
                    .setContent(StringUtils.getStringRes(R.string.Wh, userInfo?.nickname))
                    .setCancelText(StringUtils.getStringRes(R.string.L8))
                    .setListener(FollowDialogListener(uid))
                    .show()
            } else {
                BizUserFollowManager.follow(uid)
            }
        }
    }

    /**
     * Draws the card from the summary fields, then starts the three network loads whose results
     * redraw parts of it. An empty userId returns before any drawing or request.
     */
    private fun bindProfile() {
        if (TextUtils.isEmpty(userId)) {
            return
        }
        setNickname(nickname)
        setRemark(remark)
        loadAvatar(avatar)
        setAvatarFrame(avatarFrame)
        setGenderAndAge(gender, age)
        // INVISIBLE rather than GONE keeps the space of the more button on the viewer's own card.
        binding.imgProfileMore.visibility = if (isSelf(userId)) View.INVISIBLE else View.VISIBLE
        val isHost = listener?.isHost ?: false
        val isAdmin = listener?.isAdmin(userId) ?: false
        // The host viewing a non-admin gets the "more" icon, and everyone else gets the report
        // icon. This uses the same condition as the imgProfileMore click handler, so the two must
        // be changed together.
        binding.imgProfileMore.setImageResource(
            if (isHost && !isAdmin) R.drawable.nav_bar_icon_more else R.drawable.icon_room_profile_report
        )
        updateActionVisibility(userId)
        updateAdminControl(userId)
        loadUserInfo(userId)
        userDetailVM?.loadGiftWallBoard(userId ?: "")
        loadMedalWall()
        // Seat controls are initialised only when the target holds a seat. The close-seat switch
        // is checked when the seat is open, for example isClosed false gives checked true.
        val seatInfo = listener?.getSeatInfo(userId)
        seatInfo?.let { info ->
            updateMicState(info.isMicEnabled)
            binding.micSwitch.post { binding.micSwitch.isChecked = info.isMicEnabled }
            binding.closeSeatSwitch.post { binding.closeSeatSwitch.isChecked = !info.isClosed }
        }
        // The seat switch always starts unchecked. Its click handler acts and closes the dialog
        // rather than reading its state.
        binding.seatSwitch.post { binding.seatSwitch.isChecked = false }
    }

    private fun setNickname(nickname: String?) {
        binding.tvProfileNickname.text = nickname ?: ""
    }

    private fun setRemark(remark: String?) {
        // The text is always set, but the view is hidden for a null or blank remark, so a
        // placeholder such as "( null )" never shows.
        binding.remarkTV.text = "( $remark )"
        binding.remarkTV.setViewVisible(!remark.isNullOrBlank())
    }

    /**
     * Stores the server profile first, because setSvipIcon and the click handlers read the field,
     * and then redraws every part of the card from it. The server values replace what bindProfile
     * drew from the summary.
     */
    private fun setUserInfo(userInfo: BizUserInfo) {
        this.userInfo = userInfo
        setBeautyNo(userInfo)
        setNickname(userInfo.nickname)
        setRemark(userInfo.relationRemark)
        loadAvatar(userInfo.avatar)
        setAvatarFrame(userInfo.avatarFrame)
        setGenderAndAge(userInfo.gender, userInfo.age)
        setLocation(userInfo.city)
        // isDisplayHi keeps its default of false, so for another user the private-chat button
        // shows and say-hi stays hidden until something calls this again with true.
        updateActionVisibility(userInfo.uid, followed = userInfo.followed)
        updateAdminControl(userInfo.uid)
        updateFollowButton(userInfo.uid, userInfo.followed)
        // The marks row is hidden only when both astro and timbre_name are empty. Otherwise each
        // of the two hides itself when it is empty.
        userInfo.apply {
            if (TextUtils.isEmpty(astro) && TextUtils.isEmpty(timbre_name)) {
                binding.profileMarksContainer.visibility = View.GONE
            } else {
                binding.profileMarksContainer.visibility = View.VISIBLE
                setAstro(astro)
                setVoice(timbre_name)
            }
        }
        setSignature(userInfo.signature)
        setLevelIcons(userInfo.charmLevelPic, userInfo.wealthLevelPic, userInfo.gender)
        setSvipIcon()
        // A cached animation plays at once. On a cache miss the animation is decoded from the URL,
        // and UserInfoFrameCacher receives that URL. The view is shown only when a resource URL
        // exists.
        userInfo.profileBackground?.resource?.let { url ->
            SVGAEntityCache.get(url)?.let { svgaEntity ->
                binding.perBgSVGAImage.setVideoItem(svgaEntity)
                binding.perBgSVGAImage.startAnimation()
            } ?: run {
                binding.perBgSVGAImage.decodeFromURLEntity(
                    url, null,
                    true, true, null,
                    UserInfoFrameCacher(url)
                )
            }
        }
        binding.perBgSVGAImage.setViewVisible(
            userInfo.profileBackground?.resource != null
        )
    }

    /**
     * Sends a kick for userId in the listener's party. permanent true sends withIsTemporary(0),
     * and the default sends 1, so ACTION_KICK is temporary and ACTION_KICK_PERMANENT is not.
     */
    fun kickUser(permanent: Boolean = false) {
        RoomKickRequest.create()
            .withLiveId(listener?.partyId)
            .withUid(userId)
            .withIsTemporary(if (permanent) 0 else 1)
            .setListener(KickRequestListener())
            .createSimpleEngine()
    }

    /**
     * Logs an exposure event with exp_from "1" for the host and "2" for others. It then sets up
     * view models, insets, click handlers, EventBus and both lists, and calls bindProfile last, so
     * every observer and adapter is ready before any data arrives.
     */
    override fun initViews() {
        val isHost = listener?.isHost ?: false
        val eventName = if (isHost) "1" else "2"
        EventAgentWrapper.trackEventPairs("party_user_data_card_expo", "exp_from" to eventName)
        initViewModels()

        // 监听键盘改变位置
        val layoutParams = binding.vBottomPlaceholder.layoutParams as ConstraintLayout.LayoutParams
        dialog?.window?.let { window ->
            window.decorView?.let {
                // The insets listener on the decor view is given the bottom placeholder's layout
                // params to adjust.
                it.setWindowInsetsListener(AfterViewsInsetsListener(layoutParams))
            }
        }
        // Everything below needs a Context. Without one, setup stops here, and neither the lists
        // nor bindProfile run.
        val ctx = context ?: return

        binding.clSayHi.background = createGradientDrawable(
            intArrayOf(ContextCompat.getColor(ctx, R.color.ib), ContextCompat.getColor(ctx, R.color.A9)),
            DensityUtil.dp2px(28f).toFloat(), DensityUtil.dp2px(2f).toFloat()
        )

        // Uses the same host and non-admin test as the icon chosen in bindProfile: the action
        // sheet for the host, and a report for everyone else.
        binding.imgProfileMore.setOnSingleClickListener {
            val isHostUser = listener?.isHost ?: false
            val isAdminUser = listener?.isAdmin(userId) ?: false
            if (isHostUser && !isAdminUser) {
                showActionDialog()
            } else {
                reportUser()
            }
        }

        // Opens the detail page only after the server profile has loaded.
        binding.imgProfileAvatar.setOnSingleClickListener {
            val info = userInfo ?: return@setOnSingleClickListener
            UserDetailActivity.start(activity, info.uid)
        }

        // When the listener allows gifting, the card closes. A false answer, or no listener, shows
        // a toast instead.
        binding.clProfileSendGift.setOnSingleClickListener {
            userInfo ?: return@setOnSingleClickListener
            if (listener?.canSendGift(userInfo) == true) {
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.yD))
            }
        }

        // The single wide gift button that updateActionVisibility shows on the viewer's own card
        // behaves exactly like clProfileSendGift.
        binding.clProfileOneBtSendGift.setOnSingleClickListener {
            userInfo ?: return@setOnSingleClickListener
            if (listener?.canSendGift(userInfo) == true) {
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.yD))
            }
        }

        // Closes the card first, then asks the listener to invite the loaded user's uid, and logs
        // the summary userId.
        binding.clInviteToSpeak.setOnSingleClickListener {
            dismissAllowingStateLoss()
            listener?.inviteToSpeak(userInfo?.uid)
            EventAgentWrapper.trackEventPairs("data_card_invite_mic_click", "invited_user_id" to (userId ?: ""))
        }

        // Passes the loaded profile, which is null if the request has not returned yet.
        binding.clProfileSayTo.setOnSingleClickListener {
            dismiss()
            listener?.sayTo(userInfo)
        }
        binding.clSayHi.setOnSingleClickListener {
            sendHiVM?.sendHi(userId ?: "")
        }
        // Ignores a tap on the viewer's own card. startPrivateChat returns Unit, so the direct
        // chat-screen fallback runs only when there is no listener.
        binding.clProfilePrivateChat.setOnSingleClickListener {
            val info = userInfo ?: return@setOnSingleClickListener
            if (info.uid == BizUtils.getUid()) {
                return@setOnSingleClickListener
            }
            dismiss()
            listener?.startPrivateChat(info) ?: run {
                IMChatActivityBuilder.create(info.uid)
                    .setUserName(info.nickname)
                    .setAvatar(info.avatar)
                    .setSourceData("roomUserDialog")
                    .launchDefault()
            }
        }
        // Leaves the viewer's own seat and logs the party id, or an empty string when there is
        // none.
        binding.clProfileHangUp.setOnSingleClickListener {
            dismissAllowingStateLoss()
            listener?.hangUpMic()
            EventAgentWrapper.trackEventPairs("party_room_mic_off", "party_id" to (listener?.partyId ?: ""))
        }
        // The host tapping their own card leaves the mic. In every other case the target is
        // removed from the seat. The dialog closes either way.
        binding.seatSwitch.setOnSingleClickListener {
            val isHostUser = listener?.isHost ?: false
            val isSelfUser = isSelf(userId)
            if (isHostUser && isSelfUser) {
                listener?.hangUpMic()
                EventAgentWrapper.trackEventPairs("party_room_mic_off", "party_id" to (listener?.partyId ?: ""))
            } else {
                listener?.kickFromSeat(userId)
            }
            dismissAllowingStateLoss()
        }
        // Updates the icon from the new checked state right away, then sends the request. A target
        // without a seat sends position -1. If the request fails, the seatSetting observer
        // restores the switch.
        binding.micSwitch.setOnSingleClickListener {
            updateMicState(binding.micSwitch.isChecked)
            roomMicVM?.micSeatSetting(
                listener?.partyId ?: "",
                listener?.getSeatInfo(userId)?.position ?: -1,
                null,
                binding.micSwitch.isChecked
            )
        }
        // Sends the close-seat switch state in the third argument and null in the fourth. The mic
        // switch does the reverse, so each request carries only one of the two settings.
        binding.closeSeatSwitch.setOnSingleClickListener {
            roomMicVM?.micSeatSetting(
                listener?.partyId ?: "",
                listener?.getSeatInfo(userId)?.position ?: -1,
                binding.closeSeatSwitch.isChecked,
                null
            )
        }
        binding.ivProfileFollow.setOnSingleClickListener {
            onFollowClicked()
        }

        // 注册 EventBus
        if (!EventBusManager.getInstance().defaultBus.isRegistered(this)) {
            EventBusManager.getInstance().defaultBus.register(this)
        }

        binding.giftList.layoutManager = LinearLayoutManager(ctx,LinearLayoutManager.HORIZONTAL,false)
        binding.giftList.addItemDecoration(GridItemDecoration(0, 10.dpToPxInt(),0,0))
        binding.giftList.adapter = giftWallAdapter
        // Opens the gift wall only when both userId and the summary nickname are non-blank.
        binding.giftWallView.setOnSingleClickListener {
            if (!userId.isNullOrBlank() && !nickname.isNullOrBlank()) {
                GiftWallActivity.start(ctx, userId ?: "", nickname ?: "")
            }
        }

        binding.rvMedal.layoutManager = LinearLayoutManager(ctx,LinearLayoutManager.HORIZONTAL,false)
        binding.rvMedal.adapter = medalWallAdapter
        // Marks the tapped medal as not owned (is_own = 0) on the adapter's own item, then shows
        // it in DecoMedalDialog with an empty success callback.
        medalWallAdapter.setOnItemClickListener { _, _, position ->
            val decoration = medalWallAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            val medalDialog = DecoMedalDialog()
            decoration.is_own = 0
            medalDialog.decoration = decoration
            medalDialog.successCallback = { }
            medalDialog.showDialog(childFragmentManager, null)
        }

        // Runs last so that the listeners, adapters and observers above exist before data starts
        // arriving.
        bindProfile()
    }

    /**
     * Sends a silence request for userId in the listener's party, and SilenceRequestListener
     * handles the reply.
     */
    fun silenceUser() {
        RoomSilenceRequest.create()
            .withLiveId(listener?.partyId)
            .withUid(userId)
            .setListener(SilenceRequestListener())
            .createSimpleEngine()
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.Kl
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null userId matches when BizUtils.getUid()
     * is also null.
     */
    fun isSelf(userId: String?): Boolean {
        if (TextUtils.equals(BizUtils.getUid(), userId)) {
            return true
        }
        return false
    }

    /**
     * Dims the area behind the sheet to 75 percent.
     */
    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getLayoutRes(): Int {
        return R.layout.c6
    }

    /**
     * On the viewer's own card, the social buttons are hidden. A seated non-host gets hang-up and
     * the normal gift button, and everyone else gets only the wide gift button. On another user's
     * card, say-hi and private chat are alternatives chosen by isDisplayHi, and follow is hidden
     * once followed. The host viewing an unseated user also gets invite-to-speak, with the gift
     * button capped at 50 dp. The actions container appears 500 ms later in both cases.
     */
    fun updateActionVisibility(userId: String?, isDisplayHi: Boolean = false, followed: Boolean = false) {
        val isSelf = isSelf(userId)
        val isSelfOnSeat = isOnSeat(BizUtils.getUid())
        val isHost = listener?.isHost ?: false
        val targetOnSeat = isOnSeat(userId)

        if (isSelf) {
            binding.clProfileSendGift.visibility = View.VISIBLE
            binding.clSayHi.visibility = View.GONE
            binding.clInviteToSpeak.visibility = View.GONE
            binding.clProfilePrivateChat.visibility = View.GONE
            binding.clProfileSayTo.visibility = View.GONE
            binding.ivProfileFollow.visibility = View.GONE
            if (isSelfOnSeat && !isHost) {
                binding.clProfileHangUp.visibility = View.VISIBLE
            } else {
                binding.clProfileSendGift.visibility = View.GONE
                binding.clProfileOneBtSendGift.visibility = View.VISIBLE
            }
            binding.clProfileSendGift.postDelayed({
                binding.profileActionsContainer.visibility = View.VISIBLE
            }, 500)
        } else {
            binding.clSayHi.visibility = if (isDisplayHi) View.VISIBLE else View.GONE
            binding.clProfilePrivateChat.visibility = if (isDisplayHi) View.GONE else View.VISIBLE
            binding.clProfileSayTo.visibility = View.VISIBLE
            binding.clProfileSendGift.visibility = View.VISIBLE
            binding.clProfileHangUp.visibility = View.GONE
            binding.ivProfileFollow.visibility = if (followed) View.GONE else View.VISIBLE
            if (isHost && !targetOnSeat) {
                binding.clInviteToSpeak.visibility = View.VISIBLE
                binding.clProfileSendGift.maxWidth = 50.dpToPxInt()
            }
            binding.clProfileSendGift.postDelayed({
                binding.profileActionsContainer.visibility = View.VISIBLE
            }, 500)
        }
    }

    fun updateAdminControl(userId: String?) {
        val isHost = listener?.isHost ?: false
        // Hidden first, so a card whose target is not seated, or whose viewer is not the host,
        // never shows the controls.
        binding.clAdminControl.visibility = View.GONE
        val isTargetOnSeat = isOnSeat(userId)
        val isSelf = isSelf(userId)
        if (isHost && isTargetOnSeat) {
            binding.clAdminControl.visibility = View.VISIBLE
            binding.ivSeatSet.setImageResource(R.drawable.icon_room_profile_seat_unenable)
            // Only the host's own card swaps the remove-mic label for a different string.
            if (isSelf) {
                binding.tvRemoveMic.text = StringUtils.getStringRes(R.string.Sv)
            }
            if (listener?.isMicEnabled(userId) == true) {
                binding.ivMicSet.setImageResource(R.drawable.icon_room_profile_mic_enable)
            } else {
                binding.ivMicSet.setImageResource(R.drawable.icon_room_profile_mic_unenable)
            }
        }
    }

    /**
     * false shows the disabled mic icon with one label, and true shows the enabled icon with the
     * other. Both the switch handler and the seat-setting error path use this.
     */
    fun updateMicState(open: Boolean) {
        if (!open) {
            binding.ivMicSet.setImageResource(R.drawable.icon_room_profile_mic_unenable)
            binding.tvMicText.text = StringUtils.getStringRes(R.string.Qv)
        } else {
            binding.ivMicSet.setImageResource(R.drawable.icon_room_profile_mic_enable)
            binding.tvMicText.text = StringUtils.getStringRes(R.string.Mv)
        }
    }

    /**
     * The text is set even when empty, but the view is then GONE.
     */
    fun setAstro(astro: String?) {
        binding.tvProfileAstro.visibility = if (TextUtils.isEmpty(astro)) View.GONE else View.VISIBLE
        binding.tvProfileAstro.text = astro
    }

    private fun loadAvatar(url: String?) {
        binding.imgProfileAvatar.loadImage(url)
    }

    /**
     * Same cache-or-decode pattern as the profile background, using AvatarFrameCacher. A null
     * frame or resource hides the frame view.
     */
    fun setAvatarFrame(avatarFrame: UserResource?) {
        avatarFrame?.resource?.let { url ->
            SVGAEntityCache.get(url)?.let { svgaEntity ->
                binding.mSVGAImage.setVideoItem(svgaEntity)
                binding.mSVGAImage.startAnimation()
            } ?: run {
                binding.mSVGAImage.decodeFromURLEntity(
                    url, null,
                    true, true, null,
                    AvatarFrameCacher(url)
                )
            }
        }
        binding.mSVGAImage.setViewVisible(avatarFrame?.resource != null)
    }

    /**
     * Only stores the values and draws nothing. Call it before the dialog is shown, because
     * bindProfile reads these fields once, during initViews.
     */
    fun setUserSummary(
        uid: String?,
        nickname: String?,
        remark: String?,
        avatar: String?,
        gender: String?,
        age: Long?,
        avatarFrame: UserResource?
    ) {
        this.userId = uid
        this.nickname = nickname
        this.remark = remark
        this.avatar = avatar
        this.gender = gender
        this.age = age
        this.avatarFrame = avatarFrame
    }

    /**
     * A blank beautyNo shows the plain id row. A set beautyNo hides that row and shows the
     * nice-number widget instead. huajiao_id is written in both cases.
     */
    fun setBeautyNo(userInfo: BizUserInfo) {
        if (userInfo.beautyNo.isNullOrBlank()) {
            binding.tvProfileUid.setViewVisible(true)
            binding.ivIconId.setViewVisible(true)
            binding.niceNumber.setViewVisible(false)
        } else {
            binding.tvProfileUid.setViewVisible(false)
            binding.ivIconId.setViewVisible(false)
            binding.niceNumber.setViewVisible(true)
            binding.niceNumber.setNiceNumber(userInfo.beautyNo)
        }
        binding.tvProfileUid.text = userInfo.huajiao_id.toString()
    }

    /**
     * The follow button is always hidden on the viewer's own card, and on another user's card only
     * while that user is followed.
     */
    fun updateFollowButton(userId: String?, isFollow: Boolean) {
        if (isSelf(userId)) {
            binding.ivProfileFollow.visibility = View.GONE
            return
        }
        binding.ivProfileFollow.visibility = if (isFollow) View.GONE else View.VISIBLE
    }

    /**
     * "M" maps to male and any other non-empty value to female. An empty gender hides only
     * vProfileSex and leaves sexView as it was. Both views get the same data, and setLevelIcons
     * later decides which one is visible.
     */
    fun setGenderAndAge(gender: String?, age: Long?) {
        if (TextUtils.isEmpty(gender)) {
            binding.vProfileSex.visibility = View.GONE
            return
        }
        binding.vProfileSex.setSex(if ("M" == gender) SexView.Sex.Male else SexView.Sex.Female)
        binding.vProfileSex.setAge(age.toString())

        binding.sexView.setSex(if ("M" == gender) SexView.Sex.Male else SexView.Sex.Female)
        binding.sexView.setAge(age.toString())
    }

    /**
     * Five empty entries keep the gift row filled with blank cells when there is no gift data.
     */
    fun showEmptyGiftWall() {
        val list = ArrayList<GiftWallInfo.Info>()
        list.add(GiftWallInfo.Info())
        list.add(GiftWallInfo.Info())
        list.add(GiftWallInfo.Info())
        list.add(GiftWallInfo.Info())
        list.add(GiftWallInfo.Info())
        giftWallAdapter.setList(list)
    }

    /**
     * Loads both level images with Coil and shows each only when its URL is non-empty. With a
     * gender present, sexView shows if any level image exists, otherwise vProfileSex. For example,
     * an empty charm URL and a non-empty wealth URL give sexView.
     */
    fun setLevelIcons(charmPicRes: String?, wealthPicRes: String?, gender: String?) {
        binding.ivLevelCharm.let { charmImageView ->
            Coil.imageLoader(charmImageView.context)
                .enqueue(ImageRequest.Builder(charmImageView.context)
                    .data(charmPicRes)
                    .target(charmImageView)
                    .build())
        }
        binding.ivLevelWealth.let { wealthImageView ->
            Coil.imageLoader(wealthImageView.context)
                .enqueue(ImageRequest.Builder(wealthImageView.context)
                    .data(wealthPicRes)
                    .target(wealthImageView)
                    .build())
        }

        binding.ivLevelCharm.setViewVisible(
            !TextUtils.isEmpty(charmPicRes)
        )
        binding.ivLevelWealth.setViewVisible(
            !TextUtils.isEmpty(wealthPicRes)
        )

        // Without a gender, the visibility that setGenderAndAge already set is left alone.
        if (TextUtils.isEmpty(gender)) {
            return
        }

        if (TextUtils.isEmpty(charmPicRes) && TextUtils.isEmpty(wealthPicRes)) {
            binding.sexView.visibility = View.GONE
            binding.vProfileSex.visibility = View.VISIBLE
        } else {
            binding.sexView.visibility = View.VISIBLE
            binding.vProfileSex.visibility = View.GONE
        }
    }

    fun setLocation(addr: String?) {
        if (TextUtils.isEmpty(addr)) {
            binding.locationTV.visibility = View.GONE
            return
        }

        binding.locationTV.visibility = View.VISIBLE
        binding.locationTV.text = addr
    }

    fun setNewTagVisible(visible:Boolean) {
        binding.tvNewTag.setViewVisible(visible)
    }

    /**
     * The EventBus unregister is called both here and in onDetach.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().defaultBus.unregister(this)
    }

    /**
     * Releases the ImmersionBar state that onResume set up for this dialog's window.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { dialog ->
            activity?.let { activity ->
                ImmersionBar.destroy(activity, dialog)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBusManager.getInstance().defaultBus.unregister(this)
    }

    /**
     * Ignores null events, events for another uid and events with a non-zero errno, so only a
     * successful change for the user on this card is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent?) {
        event ?: return

        if (!TextUtils.equals(event.uid, userInfo?.uid)) {
            return
        }

        if (event.errno != 0) {
            return
        }

        when (event.event) {
            // FOLLOW marks the user followed, shows a toast and hides the follow button.
            FollowEvent.FOLLOW -> {
                userInfo?.followed = true
                ToastUtils.showToastByResId(R.string.sJ)
                updateFollowButton(userInfo?.uid, true)
            }
            // UNFOLLOW only clears the flag. The follow button stays as it is.
            FollowEvent.UNFOLLOW -> {
                userInfo?.followed = false
            }
        }
    }

    override fun onResume() {
        // Makes the dialog's bars transparent before the normal resume runs.
        ImmersionBar.with(this, true).apply {
            transparentBar()
            init()
        }
        super.onResume()
    }

    /**
     * Reads userInfo, so it must run after setUserInfo assigns that field. The view shows only for
     * a non-blank vipLevelPic, but the image request is sent either way.
     */
    fun setSvipIcon() {
        binding.ivSvip.let { svipImageView ->
            val vipPic = userInfo?.vipLevelPic
            svipImageView.setViewVisible(!vipPic.isNullOrBlank())

            val svipPic = userInfo?.vipLevelPic
            Coil.imageLoader(svipImageView.context)
                .enqueue(ImageRequest.Builder(svipImageView.context)
                    .data(svipPic)
                    .target(svipImageView)
                    .build())
        }
    }

    fun setSignature(signature: String?) {
        binding.tvProfileSign.visibility = if (TextUtils.isEmpty(signature)) View.GONE else View.VISIBLE
        binding.tvProfileSign.text = signature
    }

    fun setVoice(voice: String?) {
        binding.tvProfileVoice.visibility = if (TextUtils.isEmpty(voice)) View.GONE else View.VISIBLE
        binding.tvProfileVoice.text = voice
    }

    /**
     * Needs a loaded profile and a Context. Report is always offered. Kick and permanent kick need
     * canManage, silence needs canSilence, and all three are left out on the viewer's own card.
     */
    fun showActionDialog() {
        if (userInfo == null || context == null) {
            return
        }
        val clickListener = object : SimpleBottomActionOnClickListener() {
            override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {
                // Closes the action sheet before acting, then dispatches on model.position against
                // the ACTION_ constants.
                dialog?.dismissAllowingStateLoss()
                model ?: return
                when (model.position) {
                    ACTION_REPORT -> {
                        reportUser()
                    }
                    ACTION_KICK_PERMANENT -> {
                        kickUser(true)
                    }
                    ACTION_KICK -> {
                        kickUser()
                    }
                    ACTION_SILENCE -> {
                        silenceUser()
                    }
                    ACTION_BLOCK -> {
                        listener?.blockUser(userId)
                    }
                    ACTION_REMOVE_FROM_SEAT -> {
                        listener?.kickFromSeat(userId)
                    }
                }
            }
        }
        val builder = BottomActionDialogBuilder.create(requireContext())
        builder.addAction(ACTION_REPORT, StringUtils.getStringRes(R.string.Ls))
        if (listener?.canManage() == true && !TextUtils.equals(BizUtils.getUid(), userId)) {
            builder.addAction(ACTION_KICK, StringUtils.getStringRes(R.string.Os))
        }
        if (listener?.canSilence() == true && !TextUtils.equals(BizUtils.getUid(), userId)) {
            builder.addAction(ACTION_SILENCE, StringUtils.getStringRes(R.string.no))
        }
        if (listener?.canManage() == true && !TextUtils.equals(BizUtils.getUid(), userId)) {
            // The permanent kick is added last and is drawn in its own colour.
            builder.addAction(ACTION_KICK_PERMANENT, StringUtils.getStringRes(R.string.Ps), ContextCompat.getColor(BizUtils.getContext(), R.color.Z8))
        }
        builder.setOnClickListener(clickListener).addCancelAndShow()
    }

    /**
     * Shows the report dialog on the top activity's fragment manager, which outlives this card,
     * and then dismisses this card. Nothing is reported until the server profile supplies a uid.
     */
    fun reportUser() {
        val userInfo = userInfo ?: return
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            val reportDialog = RoomReportDialog()
            reportDialog.targetId = userInfo.uid
            reportDialog.show(activity.supportFragmentManager, "RoomReportDialog")
        }
        dialog?.dismiss()
    }

    /**
     * Implemented by the room screen. It answers questions about roles, seats and the mic, and
     * carries out the actions that change the room.
     */
    interface UserProfileListener {
        val isHost: Boolean
        val partyId: String?
        fun isRoomLocked(): Boolean
        fun isAdmin(userId: String?): Boolean
        fun canManage(): Boolean
        fun canSilence(): Boolean
        fun getSeatInfo(userId: String?): BizMsgLinkInfo.ContentsBean?
        fun isMicEnabled(userId: String?): Boolean
        val isAudioEnabled: Boolean
        fun isRoomActive(): Boolean
        val isPartyOpen: Boolean
        fun getContext(): Context?
        fun inviteToSpeak(uid: String?)
        fun kickFromSeat(userId: String?)
        fun setMicEnabled(userId: String?, open: Boolean)
        fun blockUser(userId: String?)
        fun sayTo(user: BizUserInfo?)
        fun canSendGift(user: BizUserInfo?): Boolean
        fun hangUpMic()
        fun startPrivateChat(user: BizUserInfo?)
    }

    /**
     * Action ids passed to BottomActionDialogBuilder and matched in showActionDialog. Each value
     * is distinct.
     */
    companion object {
        const val ACTION_REPORT = 106
        const val ACTION_KICK = 110
        const val ACTION_SILENCE = 109
        const val TAG = "RoomUserProfileDialog"
        const val ACTION_BLOCK = 111
        const val ACTION_REMOVE_FROM_SEAT = 116
        const val ACTION_KICK_PERMANENT = 118

        /**
         * Takes no arguments. The caller must still set the listener and call setUserSummary
         * before showing the dialog.
         */
        fun newInstance(): RoomUserProfileDialog {
            return RoomUserProfileDialog()
        }
    }
}
