/*
 * Builds the header strip of a live party room and keeps it in step with room data and user
 * actions. onCreate inflates the layout, wires the clicks to dialogs and registers on the
 * EventBus, and updateRoomInfo then fills the views from a RoomInfo. The setters also write their
 * values back into roomInfo.feed, so later reads by the dialogs, the tracking events and the
 * notice and roomTitle getters see the latest values. Network callbacks for audience, owner
 * profile, room heat and gift heat rank feed the same update methods. Room heat refreshes itself
 * through a delayed WeakHandler message, and gift heat rank is polled from a lifecycle coroutine.
 * Host actions go to RoomHeaderListener, which onDestroy clears along with the bus registration,
 * pending messages and jobs.
 */
package com.melrilia.livo.room.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.load
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizTags
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.biz.base.utils.createGradientDrawable
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.biz.user.request.BizUserInfoRequest
import com.melrilia.livo.databinding.RoomHeaderViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.WeakHandler
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.data.RoomAudienceResultInfo
import com.melrilia.livo.room.data.RoomGiftHeatRankInfo
import com.melrilia.livo.room.data.RoomHeatInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomLevelUpgradeInfo
import com.melrilia.livo.room.dialog.RoomGiftOnlineDialog
import com.melrilia.livo.room.dialog.RoomIntroDialog
import com.melrilia.livo.room.dialog.RoomIntroDisplayDialog
import com.melrilia.livo.room.dialog.RoomIntroEditDialog
import com.melrilia.livo.room.dialog.RoomMoreDialog
import com.melrilia.livo.room.dialog.RoomRankDialog
import com.melrilia.livo.room.dialog.RoomReportDialog
import com.melrilia.livo.room.dialog.like.RoomLevelInfoDialog
import com.melrilia.livo.room.manager.IRoomLifecycle
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.request.RoomAudienceRequest
import com.melrilia.livo.room.request.RoomHeatRequest
import com.melrilia.livo.room.request.RoomRankRequest
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.room.vm.RoomHeaderVM
import com.tencent.qcloud.tuicore.interfaces.ITUINotification
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements WeakHandler.IHandler so delayed room-heat refreshes arrive in handleMessage, and
 * ITUINotification so onNotifyEvent receives group notifications; companion create() is the usual
 * way to build one, since it sets the listener and runs onCreate.
 */
class RoomHeaderManager(ctx: Context) : RoomBaseManager(ctx), IRoomLifecycle,
    WeakHandler.IHandler, ITUINotification {
    /**
     * Every use goes through a safe call, so once onDestroy clears it, host callbacks and live-id
     * lookups turn into no-ops or null ids.
     */
    private var listener: RoomHeaderListener? = null
    /**
     * Null until onCreate inflates the layout; every update method checks it, so updates that
     * arrive before then change no views.
     */
    private var binding: RoomHeaderViewBinding? = null
    /**
     * Replaced with a fresh instance in onCreate and disposed in onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Carries the delayed MSG_ROOM_HEAT message that drives the repeating room-heat request.
     */
    private val handler: WeakHandler = WeakHandler(this)
    /**
     * Filled with the three avatar views in onCreate; refreshAudience indexes it by audience
     * position, so it must hold MAX_AVATARS views before any audience arrives.
     */
    private val audienceAvatars: ArrayList<AppCompatImageView> = arrayListOf()

    /**
     * 公会信息
     */
    private var groupInfo: BizGroupInfo? = null

    /**
     * Set only by a successful requestUserInfo; onFollowClicked needs its uid, so follow clicks do
     * nothing until the owner profile has loaded.
     */
    private var ownerInfo: BizUserInfo? = null

    /**
     * Keeps two records of the follow state: feed.followStatus, which the level info dialog reads,
     * and ivAddFollow.isSelected, which isFollowedOrOwner reads. Once followed, the button is
     * hidden, so the followed icon is set on a view that is gone.
     */
    private fun updateFollowState(followed: Boolean) {
        roomInfo?.feed?.followStatus = followed
        binding?.ivAddFollow?.visibility = if (followed) View.GONE else View.VISIBLE
        binding?.ivAddFollow?.setImageResource(
            if (followed) R.drawable.icon_room_head_folloled else R.drawable.icon_room_head_add_follow
        )
        binding?.ivAddFollow?.isSelected = followed
    }

    /**
     * Shared RoomHeaderVM scoped to the activity; stays null when context is not a
     * FragmentActivity, and then refreshViewModel and refreshRoomStatus do nothing.
     */
    internal var viewModel: RoomHeaderVM? = null

    /**
     * Job of the coroutine that collects viewModel.roomInfo; kept so the next initViewModel call
     * can cancel the old collector before it starts a new one.
     */
    private var roomInfoJob: Job? = null

    /**
     * Runs on every updateRoomInfo. It binds closeResult to exitRoom or an error toast, then
     * starts the one collector that turns each feed emission into a background change and a header
     * restyle.
     */
    private fun initViewModel() {
        (context as? FragmentActivity)?.let { activity ->
            val viewModel = ViewModelProvider(activity)[RoomHeaderVM::class.java]
            // The view model is scoped to the activity and this method runs on every setRoomInfo
            // call, so old observers are removed first; otherwise each result would reach
            // exitRoom once per earlier call.
            viewModel.closeResult.removeObservers(activity)
            viewModel.closeResult.observe(activity) { result ->
                if (result.isSuccess) {
                    // 发送更新数据的通知
                    HLog.logInfo("TAG", "===========>")
                    // A successful close from refreshRoomStatus ends here, so closing the room
                    // also leaves it.
                    listener?.exitRoom()
                } else {
                    // 处理失败
                    ToastUtils.showToastByText(result.exceptionOrNull()?.message.orEmpty())
                }
            }
            this.viewModel = viewModel
            // The cancel before launch and the cancel inside the new coroutine together leave only
            // the newest collector running, even if an earlier launch had not yet recorded its
            // Job.
            roomInfoJob?.cancel()
            activity.launchRequest({
                roomInfoJob?.cancel()
                roomInfoJob = currentCoroutineContext()[Job]
                // For each emitted feed, a blank pr_bg_img is ignored by updateBackground, and the
                // header style is taken from this manager's roomInfo, not from the emitted value.
                this@RoomHeaderManager.viewModel?.roomInfo?.collect { feed ->
                    updateBackground(feed.feed?.pr_bg_img)
                    roomInfo?.let { updateHeaderStyle(it) }
                }
            })
        }
    }

    /**
     * Runs once from onCreate, right after binding is assigned, because each listener is attached
     * through binding.
     */
    private fun initViews() {
        binding?.run {
            imgRoomMore.setOnSingleClickListener { showMoreDialog() }
            // 在线人数
            roomAudiencesContainer.visibility = View.GONE
            roomAudiencesContainer.setOnSingleClickListener { showGiftOnlineDialog() }
            rankTV.setOnSingleClickListener { showRankDialog() }
            // Stays hidden until updateFollowState runs from the owner profile or a FollowEvent.
            ivAddFollow.visibility = View.GONE
            ivAddFollow.setOnSingleClickListener {
                // The room owner and users who already follow return here, so no tracking event
                // and no follow dialog happen for them.
                if (isFollowedOrOwner()) {
                    return@setOnSingleClickListener
                }
                trackFollowClick()
                onFollowClicked()
            }
            clInfo.setOnSingleClickListener { showRoomLevelInfoDialog() }
        }
    }

    /**
     * A null newLevel drops the event. Otherwise the level and icon go into the feed, and
     * updateHeaderStyle reloads ivRoomLevelPic from the new roomLevelPic.
     */
    fun onRoomLevelUpgrade(info: RoomLevelUpgradeInfo) {
        info.newLevel?.let {
            roomInfo?.feed?.roomLevel = it.toInt()
            roomInfo?.feed?.roomLevelPic = info.newLevelIcon
            roomInfo?.let { updateHeaderStyle(it) }
        }
    }

    private var introDialog: RoomIntroDialog? = null
    /**
     * Created on first use and then reused, so the same edit dialog instance is shown each time.
     */
    private var introEditDialog: RoomIntroEditDialog? = null

    /**
     * The room owner gets the edit dialog; everyone else gets a read-only dialog with the current
     * notice and the room author. Both need fragmentManager, or nothing is shown.
     */
    private fun showIntroDialog() {
        if (isOwnRoom()) {
            if (introEditDialog == null) {
                introEditDialog = RoomIntroEditDialog.newInstance(
                    object : RoomIntroEditDialog.IntroEditListener {
                        override fun getIntro(): String? {
                            return listener?.getLiveId()
                        }
                    }
                )
                introEditDialog?.isEditable = isOwnRoom()
            }
            // Set before every show, so the reused dialog always shows the current notice and not
            // the one from its creation.
            introEditDialog?.setRoomIntro(notice)
            fragmentManager?.let {
                introEditDialog?.show(it, "RoomIntroEditDialog")
            }
        } else {
            fragmentManager?.let {
                val introDisplayDialog = RoomIntroDisplayDialog().apply {
                    // A null notice is shown as empty text.
                    this.introContent = notice ?: ""
                    this.userInfo = roomInfo?.author
                }
                introDisplayDialog.show(it, "getFragmentManager")
            }
        }

    }


    /**
     * Results come back through the roomInfo flow collected in initViewModel, not through a return
     * value.
     */
    fun refreshViewModel() {
        viewModel?.getSimpleFeedInfo(getLiveId())
    }

    /**
     * If the current user is in the audience list, a confirm dialog is shown first. Otherwise the
     * room is exited at once.
     */
    private fun checkSelfOnMic() {
        // Matches the current user's uid against the listener's audience list; a null list or a
        // missing listener gives null, and the room is exited at once.
        val data = listener?.getAudienceList()?.find { bizUserInfo ->
            bizUserInfo.uid == BizUtils.getUid()
        }
        if (data == null) {
            listener?.exitRoom()
        } else {
            showConfirmDialog()
        }
    }

    /**
     * exitRoom runs only from the negative button; the positive button has no action here.
     */
    fun showConfirmDialog() {
        // Without a context no dialog is shown, so the exit never happens.
        val context = context ?: return
        TipDialogBuilder.create(context).setContent(StringUtils.getStringRes(R.string.vw))
            .setSureText(StringUtils.getStringRes(R.string.tw))
            .setCancelText(StringUtils.getStringRes(R.string.uw))
            .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(context, R.color.f9))
            .setListener(object : TipDialogListener {
                override fun onNegativeClick(dialog: Dialog) {
                    listener?.exitRoom()
                }

                override fun onPositiveClick(dialog: Dialog) {}
            }).show()
    }

    /**
     * The owner check comes first, so the owner counts as followed whatever the button state is.
     * Otherwise the button's selected flag holds the state, which reads false before the layout is
     * inflated.
     */
    fun isFollowedOrOwner(): Boolean {
        if (roomInfo?.feed?.owner_uid == BizUtils.getUid()) {
            return true
        }
        val imgFollow = binding?.ivAddFollow ?: return false
        return imgFollow.isSelected
    }

    /**
     * Closing is asynchronous: the view model posts closeResult, and the observer from
     * initViewModel then exits the room or shows the error message. A missing listener sends an
     * empty live id.
     */
    fun refreshRoomStatus() {
        viewModel?.closeRoom(listener?.getLiveId().orEmpty())
    }

    /**
     * Fetches the profile for uid, and an empty uid sends no request. Only success changes state.
     * Failure just logs, so the follow button stays hidden and follow clicks stay inert.
     */
    fun requestUserInfo(uid: String) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val requestListener: SimpleModelRequestListener<BizUserInfo> =
            object : SimpleModelRequestListener<BizUserInfo>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: com.melrilia.livo.biz.base.data.BizInfo<BizUserInfo>?
                ) {
                    HLog.logWarn(
                        "UserDetailActivity",
                        "getUserInfo:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                }

                override fun onSuccess(
                    response: com.melrilia.livo.biz.base.data.BizInfo<BizUserInfo>?
                ) {
                    HLog.logWarn(
                        "UserDetailActivity",
                        "getUserInfo:onResponse:data: " + response?.data
                    )
                    ownerInfo = response?.data
                    // A null profile or a missing followed flag counts as not followed, which
                    // shows the add-follow button.
                    updateFollowState(ownerInfo?.followed ?: false)
                }
            }
        BizUserInfoRequest.create().withUid(uid).setListener(requestListener).createEngine()
    }

    /**
     * Coroutine that polls the gift heat rank; replaced on each updateRoomInfo and cancelled in
     * onDestroy.
     */
    private var dataJob: Job? = null

    /**
     * A null value clears the stored group. A non-null value is ignored when a different group_id
     * is already stored, for example stored "g1" and incoming "g2". It replaces the stored group
     * when the ids match or nothing is stored.
     */
    fun setGroupInfo(data: BizGroupInfo?, syncLang: Boolean) {
        if (data == null) {
            this.groupInfo = null
            return
        }
        val current = this.groupInfo
        if (current != null && !TextUtils.equals(data.group_id, current.group_id)) {
            return
        }
        this.groupInfo = data
        if (isOwnRoom()) {
        }
    }

    /**
     * Host callbacks: getLiveId supplies the id for every room request, and getAudienceList feeds
     * both the mic check and the online dialog.
     */
    interface RoomHeaderListener {
        fun getLiveId(): String
        fun isHost(): Boolean
        fun getAudienceList(): List<BizUserInfo>?
        fun onAudienceClicked(uid: String)
        fun onShareClick()
        fun onMinimizeClick()
        fun onBackgroundChanged(bg: String)
        fun exitRoom()
    }

    /**
     * Returns after the super call if the manager is destroyed or not inflated, so the audience
     * request, owner lookup, view model binding and polling all need onCreate to have run first.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return
        val binding = this.binding ?: return
        binding.run {
            updateTitle(roomInfo.feed?.pr_name)
            updateNotice(roomInfo.feed?.content)
            updateCover(roomInfo.feed?.pr_cover)
            updateHeaderStyle(roomInfo)
            updateHeatRanking(
                roomInfo.feed?.showSendGiftHeatRanking,
                roomInfo.feed?.onSendGiftHeatRanking,
                roomInfo.feed?.sendGiftHeatRanking
            )
            // Mode three uses tvRoomOutid for the DJ line instead of the room ID and skips the
            // room-heat request, so no heat refresh chain starts in that mode.
            if (isPrModeThree()) {
                updateDjName()
            } else {
                tvRoomOutid.text = "ID " + roomInfo.feed?.out_id

                // 获取房间热度
                requestRoomHeat(listener?.getLiveId())
            }
        }
        updateAudienceAvatarPadding()
        // Assigned before setGroupInfo runs, so its group_id check compares the group with itself
        // and always accepts the room's group.
        groupInfo = roomInfo.group
        setGroupInfo(groupInfo, false)
        requestAudience()
        // The owner profile is fetched only for other people's rooms; in your own room the follow
        // button stays hidden.
        if (!isOwnRoom()) {
            requestUserInfo(roomInfo.feed?.owner_uid ?: "")
        }

        // 设置房间 标签
        updateRoomTags(roomInfo.feed?.roomTags)

        // A null gift count is shown as 0.
        updateGiftCount(roomInfo.feed?.giftCount ?: 0)

        initViewModel()
        dataJob?.cancel()
        // Without a lifecycle owner nothing polls. countdownFlow is given Int.MAX_VALUE and a
        // 30000 ms interval, and each emission requests the gift heat rank. The empty catch means
        // an error ends the poll quietly instead of crashing.
        dataJob = context?.findLifecycleOwner()?.lifecycleScope?.launch {
            countdownFlow(Int.MAX_VALUE, 30000L)
                .onEach { requestGiftHeatRank() }
                .catch { }
                .collect { }
        }
    }

    /**
     * Waits 500 ms in the lifecycle scope, then asks for up to MAX_AVATARS audience members. On
     * success, the list and total go to refreshAudience; failures are ignored, and with no
     * lifecycle owner no request is made.
     */
    fun requestAudience() {
        val owner = context?.findLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            delay(500)
            RoomAudienceRequest.create()
                .withLiveId(listener?.getLiveId())
                .withNum(MAX_AVATARS).setListener(
                    object : SimpleModelRequestListener<RoomAudienceResultInfo>() {
                        override fun onSuccess(response: BizInfo<RoomAudienceResultInfo>?) {
                            val data = response?.data ?: return
                            refreshAudience(data.list, data.total)
                        }
                    }
                ).createSimpleEngine()
        }
    }

    /**
     * 更新房间用户头像的背景和padding
     */
    fun updateAudienceAvatarPadding() {
        // Mode four uses the pixel background with 3 dp padding; every other mode uses the normal
        // background with 2 dp, so switching mode and calling this again restyles all three
        // avatars.
        binding?.run {
            // mode4 的时候， padding要大一点点
            if (isPrModeFour()) {
                imgAudienceAvatar1.setBackgroundResource(R.drawable.room_audience_user_pixel_bg)
                imgAudienceAvatar2.setBackgroundResource(R.drawable.room_audience_user_pixel_bg)
                imgAudienceAvatar3.setBackgroundResource(R.drawable.room_audience_user_pixel_bg)
                val padding = BizUtils.dpToPx(3f)
                imgAudienceAvatar1.setPadding(padding, padding, padding, padding)
                imgAudienceAvatar2.setPadding(padding, padding, padding, padding)
                imgAudienceAvatar3.setPadding(padding, padding, padding, padding)
            } else {
                imgAudienceAvatar1.setBackgroundResource(R.drawable.room_audience_user_bg)
                imgAudienceAvatar2.setBackgroundResource(R.drawable.room_audience_user_bg)
                imgAudienceAvatar3.setBackgroundResource(R.drawable.room_audience_user_bg)
                val padding = BizUtils.dpToPx(2f)
                imgAudienceAvatar1.setPadding(padding, padding, padding, padding)
                imgAudienceAvatar2.setPadding(padding, padding, padding, padding)
                imgAudienceAvatar3.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * Called on each poll tick. Only responses that carry the nested ranking object reach
     * updateHeatRanking, which drops the result again if any of its three fields is null.
     */
    fun requestGiftHeatRank() {
        RoomRankRequest.create().withLiveId(listener?.getLiveId()).setListener(
            object : SimpleModelRequestListener<RoomGiftHeatRankInfo>() {
                override fun onSuccess(response: BizInfo<RoomGiftHeatRankInfo>?) {
                    // 设置送礼热度排行
                    response?.data?.sendGiftHeatRanking?.apply {
                        updateHeatRanking(
                            showSendGiftHeatRanking,
                            onSendGiftHeatRanking,
                            sendGiftHeatRanking
                        )
                    }
                }
            }).createEngine()
    }


    /**
     * 设置听众
     */
    fun refreshAudience(audience: ArrayList<BizUserInfo>?, currentCount: Int) {
        // Shows avatars and the online count only with room info, a non-empty list and a mode
        // other than three; otherwise both are hidden.
        binding?.run {
            if (roomInfo != null && !audience.isNullOrEmpty() && !isPrModeThree()) {
                roomAudiencesContainer.visibility = View.VISIBLE
                tvOnlineCount.visibility = View.VISIBLE
                // 头像隐藏
                for (imageView in audienceAvatars) {
                    imageView.visibility = View.GONE
                }
                // Caps the count at MAX_AVATARS: 5 people show 3 avatars, and 2 show the first two
                // views. The count also sets the overlap below. Avatar 1 gets a -7 dp margin only
                // when 2 or more are shown, and avatar 2 only when 3 are shown. The margin is on
                // the left in RTL and on the right otherwise.
                val count = audience.size.coerceAtMost(MAX_AVATARS)
                for (i in 0..<count) {
                    val imageView: AppCompatImageView = audienceAvatars[i]
                    val audienceInfo: BizUserInfo = audience[i]
                    imageView.visibility = View.VISIBLE
                    val avatarUrl: String? = audienceInfo.avatar.toSmallThumbnailUrl()
                    // Coil shows the round default avatar while loading, when the URL is null or
                    // when loading fails.
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(avatarUrl)
                        .target(imageView)
                        .placeholder(R.drawable.register_avatar_round_def_room)
                        .error(R.drawable.register_avatar_round_def_room)
                        .build()
                    imageLoader.enqueue(request)
                }
                // 处理 avatars 位置
                if (BizUtils.isRtl()) {
                    (imgAudienceAvatar1.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        if (count < 2) 0 else -BizUtils.dpToPx(
                            7f
                        )
                    (imgAudienceAvatar2.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        if (count < 3) 0 else -BizUtils.dpToPx(
                            7f
                        )
                } else {
                    (imgAudienceAvatar1.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                        if (count < 2) 0 else -BizUtils.dpToPx(
                            7f
                        )
                    (imgAudienceAvatar2.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                        if (count < 3) 0 else -BizUtils.dpToPx(
                            7f
                        )
                }
                // 当房间内的人数达到1000时，以1.2k这种格式显示
                val numberText = if (currentCount >= 1000) {
                    // For 1234 people this is 1.234, printed as "1.2k"; 999 stays "999".
                    // String.format uses the default locale, so some locales show a comma as the
                    // decimal separator.
                    val wanValue = currentCount.toFloat() / 1000
                    String.format("%.1fk", wanValue)
                } else {
                    currentCount.toString()
                }
                tvOnlineCount.text = numberText
            } else {
                roomAudiencesContainer.visibility = View.GONE
                tvOnlineCount.visibility = View.GONE
            }
        }
    }

    /**
     * A null value is ignored; otherwise the count is stored in the feed first so later reads
     * match what is shown.
     */
    public fun setGiftCount(giftCount: Int?) {
        if (giftCount != null) {
            roomInfo?.feed?.giftCount = giftCount
            updateGiftCount(giftCount)
        }
    }

    fun updateGiftCount(giftCount: Int) {
        binding?.run {
            // Same rule as the online count: 15600 gifts show as "15.6k", and 980 show as "980".
            val numberText = if (giftCount >= 1000) {
                val wanValue = giftCount.toFloat() / 1000
                String.format("%.1fk", wanValue)
            } else {
                giftCount.toString()
            }
            tvRoomGitfCount.text = numberText
        }
    }

    fun setListener(listener: RoomHeaderListener?) {
        this.listener = listener
    }

    fun getListener(): RoomHeaderListener? {
        return listener
    }

    /**
     * A blank title is ignored, so the old title stays; a new title is also stored in the feed,
     * which the roomTitle getter reads.
     */
    fun updateTitle(prName: String?) {
        if (prName.isNullOrBlank()) return
        roomInfo?.feed?.pr_name = prName
        binding?.tvRoomTitle?.text = prName
    }

    /**
     * Only stores the notice in the feed; nothing is drawn here, and the intro dialogs read it
     * later through the notice getter.
     */
    fun updateNotice(roomNotice: String?) {
        if (roomNotice.isNullOrBlank()) return
        roomInfo?.feed?.content = roomNotice
    }

    val notice: String?
        get() = roomInfo?.feed?.content

    val roomTitle: String?
        get() = roomInfo?.feed?.pr_name

    /**
     * A null or empty list is ignored, so this setter cannot clear the tag; updateRoomTags itself
     * hides the tag when given no tags.
     */
    public fun setRoomTags(roomTags: ArrayList<BizTags>?) {
        if (roomTags == null || roomTags.isEmpty()) {
            return
        }
        roomInfo?.feed?.roomTags = roomTags
        updateRoomTags(roomTags)
    }

    // 更新房间Tags 更新
    fun updateRoomTags(roomTags: ArrayList<BizTags>?) {
        // Only the first tag is shown, with its localized name and its text color parsed with a
        // fallback. Any exception while the tag view is styled hides the tag instead of failing
        // the header update.
        val binding = binding ?: return
        val firstTags = roomTags?.firstOrNull()
        binding.run {
            if (firstTags != null) {
                try {
                    tagView.visibility = View.VISIBLE
                    tagView.setTagImage(firstTags.icon.orEmpty())
                    tagView.setTagNameAndColor(
                        firstTags.nameLanguage?.languages?.getLocalizedValue().orEmpty(),
                        firstTags.textColor.parseColorOrDefault()
                    )
                    tagView.setTagBackground(
                        Color.parseColor("#00000000"), 100.dpToPxInt().toFloat()
                    )
                    tagView.setTagTextSize(10.dpToPxInt().toFloat())
                    tagView.setTagNameBottomMargin(3.dpToPxInt())
                    tagView.setTagPadding(
                        0.dpToPxInt(), 0.dpToPxInt()
                    )
                } catch (e: Exception) {
                    tagView.visibility = View.INVISIBLE
                }
            } else {
                // INVISIBLE keeps the tag's layout space, so the other header views do not shift
                // when there is no tag.
                tagView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * An empty cover is ignored, so the old image stays; a new one is stored in the feed and
     * loaded with Coil.
     */
    fun updateCover(cover: String?) {
        if (TextUtils.isEmpty(cover)) return
        roomInfo?.feed?.pr_cover = cover
        binding?.run {
            ivHeadCover.load(cover)
        }
    }

    /**
     * A blank value is ignored. This manager draws no background; it only stores the value and
     * hands it to the listener.
     */
    fun updateBackground(background: String?) {
        if (background.isNullOrBlank()) return
        roomInfo?.feed?.pr_bg_img = background
        // 通知监听方修改背景
        listener?.onBackgroundChanged(background)
    }

    /**
     * The gradient repeats one color three times, so the fill is flat. The four corner values are
     * mirrored for RTL, 16/8/8/16 dp against 8/16/16/8 dp. The level icon is then reloaded from
     * the roomInfo argument.
     */
    fun updateHeaderStyle(roomInfo: RoomInfo) {
        binding?.run {
            val color = ContextCompat.getColor(BizUtils.getContext(), R.color.q1)
            val colors = intArrayOf(color, color, color)

            val gd = if (BizUtils.isRtl()) {
                createGradientDrawable(
                    colors,
                    BizUtils.getContext(),
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    floatArrayOf(
                        16.dpToPxInt().toFloat(),
                        8.dpToPxInt().toFloat(),
                        8.dpToPxInt().toFloat(),
                        16.dpToPxInt().toFloat()
                    )
                )
            } else {
                createGradientDrawable(
                    colors,
                    BizUtils.getContext(),
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    floatArrayOf(
                        8.dpToPxInt().toFloat(),
                        16.dpToPxInt().toFloat(),
                        16.dpToPxInt().toFloat(),
                        8.dpToPxInt().toFloat()
                    )
                )
            }
            clInfo.background = gd
            ivRoomLevelPic.load(roomInfo.feed?.roomLevelPic)
        }
    }

    // 获取房间热度
    fun requestRoomHeat(liveId: String?) {
        // An empty id ends the heat refresh chain. Success after destroy is dropped, and null data
        // goes to onFailure, which logs only in debug builds. Other data goes to applyRoomHeat,
        // which may schedule the next request.
        if (TextUtils.isEmpty(liveId)) {
            return
        }
        val requestListener: SimpleModelRequestListener<RoomHeatInfo> =
            object : SimpleModelRequestListener<RoomHeatInfo>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: com.melrilia.livo.biz.base.data.BizInfo<RoomHeatInfo>?
                ) {
                    if (BizUtils.isDebug()) {
                        HLog.logWarn(
                            "RoomHeaderView",
                            "getRoomHeat:onFailure:errCode:$errCode errMsg:$errMsg"
                        )
                    }
                }

                override fun onSuccess(response: com.melrilia.livo.biz.base.data.BizInfo<RoomHeatInfo>) {
                    if (BizUtils.isDebug()) {
                        HLog.logWarn("RoomHeaderView", "getRoomHeat:onResponse:data:" + response.data)
                    }
                    if (destroyed.get()) return
                    val data = response.data
                    if (data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    applyRoomHeat(data)
                }
            }
        RoomHeatRequest.create().withLiveId(liveId).setListener(requestListener).createEngine()
    }

    /**
     * Has effect only in mode three, where the DJ name, by default a string resource, is formatted
     * into tvRoomOutid in place of the room ID.
     */
    fun updateDjName(djName: String = StringUtils.getStringRes(R.string.Ue)) {
        if (isPrModeThree()) {
            binding?.tvRoomOutid?.text = StringUtils.getStringRes(R.string.Re, djName)
        }
    }


    companion object {
        /**
         * Number of avatar views in the header and the audience size asked from the server.
         */
        const val MAX_AVATARS = 3
        const val TAG = "RoomHeaderView"

        // 获取房间热度信息
        const val MSG_ROOM_HEAT = 108

        /**
         * A null context gives null. Otherwise the listener is set and onCreate runs before
         * returning, so the binding exists when updateRoomInfo is first called.
         */
        fun create(ctx: Context?, listener: RoomHeaderListener?): RoomHeaderManager? {
            if (ctx == null) {
                return null
            }
            val manager = RoomHeaderManager(ctx)
            manager.setListener(listener)
            manager.onCreate()
            return manager
        }
    }

    /**
     * Detaching the context runs the full onDestroy cleanup.
     */
    override fun detachContext() {
        onDestroy()
    }

    /**
     * Registers on the EventBus before inflating, so follow events can reach this manager from the
     * start. The layout is inflated with no parent and handed to setContentView.
     */
    override fun onCreate() {
        EventBusManager.getInstance().getDefaultBus().register(this)
        disposables = CompositeDisposable()
        val binding = RoomHeaderViewBinding.inflate(LayoutInflater.from(context), null, false)
        this.binding = binding
        setContentView(binding.getRoot())
        initViews()
        binding.run {
            // The order here decides which view shows which audience position: index 0 is the
            // first audience member.
            audienceAvatars.add(imgAudienceAvatar1)
            audienceAvatars.add(imgAudienceAvatar2)
            audienceAvatars.add(imgAudienceAvatar3)
            vOnlineClick.setOnSingleClickListener {
                showGiftOnlineDialog()
            }
        }
    }

    /**
     * The listener is cleared before the pending heat message is removed, so a callback already
     * under way finds no live id and stops. The gift poll and the roomInfo collector are cancelled
     * too.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
        handler.removeMessages(MSG_ROOM_HEAT)
        dataJob?.cancel()
        roomInfoJob?.cancel()
        introDialog = null
        disposables.dispose()
        EventBusManager.getInstance().getDefaultBus().unregister(this)
    }

    /**
     * Needs a FragmentActivity on top, or nothing happens. It sends the info-click event, with
     * empty strings for missing fields, then opens the level dialog. Its follow button leads to
     * onFollowClicked.
     */
    public fun showRoomLevelInfoDialog() {
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            val info = roomInfo?.feed
            val tagsId = info?.roomTags?.firstOrNull()?.id ?: ""
            val liveId = info?.liveid ?: ""
            val roomLevel = info?.roomLevel?.toString() ?: ""
            EventAgentWrapper.trackEventPairs(
                "party_info_click",
                Pair("party_id", liveId),
                Pair("tag_info", tagsId),
                Pair("party_level", roomLevel)
            )

            RoomLevelInfoDialog().apply {
                roomInfo = this@RoomHeaderManager.roomInfo
                // Read from feed.followStatus, which updateFollowState keeps equal to the header
                // button state.
                followed = roomInfo?.feed?.followStatus ?: false
                fromFeed = this@RoomHeaderManager.isOwnRoom()
                owner = listener?.isHost() ?: false
                onFollowClick = {
                    onFollowClicked()
                }
            }.showDialogSafely(activity.supportFragmentManager, "RoomLevelInfoDialog")
        }
    }

    /**
     * Sends the same three room fields as the info-click event, plus two flags that are always
     * "1".
     */
    fun trackFollowClick() {
        val feed = roomInfo?.feed
        val tagsId = feed?.roomTags?.firstOrNull()?.id ?: ""
        val liveId = feed?.liveid ?: ""
        val roomLevel = feed?.roomLevel?.toString() ?: ""
        EventAgentWrapper.trackEventPairs(
            "party_follow_click",
            Pair("party_id", liveId),
            Pair("tag_info", tagsId),
            Pair("party_level", roomLevel),
            Pair("if_follow", "1"),
            Pair("follow_from", "1")
        )
    }

    /**
     * Needs the owner profile, since without it the uid is empty and it returns. Unfollowed and
     * blocked asks first and follows on the positive button; unfollowed and not blocked follows at
     * once; followed asks before unfollowing. The result returns as a FollowEvent.
     */
    fun onFollowClicked() {
        val uid = ownerInfo?.uid.orEmpty()
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val context = context ?: return
        val info = ownerInfo
        if (info != null && !info.followed) {
            if (info.blocked) {
                TipDialogBuilder.create(context).setContent(
                    StringUtils.getStringRes(
                        R.string.Wh,
                        ownerInfo?.nickname
                    )
                ).setCancelText(StringUtils.getStringRes(R.string.L8))
                    .setListener(object : TipDialogListener {
                        override fun onNegativeClick(dialog: Dialog) {}
                        override fun onPositiveClick(dialog: Dialog) {
                            BizUserFollowManager.follow(uid)
                        }
                    }).show()
            } else {
                BizUserFollowManager.follow(uid)
            }
        } else {
            TipDialogBuilder.create(context).setContent(
                StringUtils.getStringRes(R.string.Nk)
            ).setCancelText(StringUtils.getStringRes(R.string.Lk))
                .setSureText(StringUtils.getStringRes(R.string.Kk)).setListener(object : TipDialogListener {
                    override fun onNegativeClick(dialog: Dialog) {}
                    override fun onPositiveClick(dialog: Dialog) {
                        BizUserFollowManager.unfollow(uid)
                    }
                }).show()
        }
    }

    /**
     * Report opens the report dialog for this room, and minimize and share go to the listener;
     * those three then dismiss the menu. Offline and close open their own confirmation paths and
     * leave the menu open.
     */
    fun showMoreDialog() {
        val dialog = RoomMoreDialog.newInstance()
        dialog.listener = object : RoomMoreDialog.RoomMoreListener {
            override fun onReportClick() {
                // 举报
                fragmentManager?.let {
                    RoomReportDialog().apply {
                        this.targetId = getPrId()
                        this.targetType="room"
                    }.show(it, "RoomReportDialog")
                }
                dialog.dismissDialogSafely()
            }

            override fun onMinimizeClick() {
                // 房间设置
                listener?.onMinimizeClick()
                dialog.dismissDialogSafely()
            }

            override fun onOfflineClick() {
                // 结束派对
                showCloseRoomDialog()
            }

            override fun onCloseClick() {
                // 进麦
                checkSelfOnMic()
            }

            override fun onShareClick() {
                // 编辑派对
                listener?.onShareClick()
                dialog.dismissDialogSafely()
            }
        }

        // Hides reporting when the room is the user's own and the room is in mode two.
        dialog.hideReport = this.isOwnRoom() && isPrModeTwo()
        dialog.closeOnBack = this.isPrModeThree()

        fragmentManager?.let {
            dialog.showDialogSafely(it, "RoomMoreDialog")
        }
    }

    /**
     * Any null argument drops the whole update. Otherwise the values go into the feed and the rank
     * group shows only when show is 1. For example, (1, 1, 7) shows "TOP 7", (1, 0, 80) shows "TOP
     * 50+", and (0, 1, 7) hides the group.
     */
    fun updateHeatRanking(
        showSendGiftHeatRanking: Int?,
        onSendGiftHeatRanking: Int?,
        sendGiftHeatRanking: Int?
    ) {
        if (showSendGiftHeatRanking == null || onSendGiftHeatRanking == null || sendGiftHeatRanking == null) {
            return
        }
        roomInfo?.feed?.showSendGiftHeatRanking = showSendGiftHeatRanking
        roomInfo?.feed?.onSendGiftHeatRanking = onSendGiftHeatRanking
        roomInfo?.feed?.sendGiftHeatRanking = sendGiftHeatRanking
        binding?.rankGroup?.setViewVisible(showSendGiftHeatRanking == 1)
        // 未上榜时显示 TOP 50+
        binding?.rankTV?.text =
            if (onSendGiftHeatRanking == 1) "TOP $sendGiftHeatRanking" else "TOP 50+"
    }

    /**
     * As in showConfirmDialog, the action is on the negative button. It calls refreshRoomStatus,
     * and the room is left only after the view model reports a successful close.
     */
    fun showCloseRoomDialog() {
        val context = context ?: return
        TipDialogBuilder.create(
            context
        ).setIconRes(R.drawable.icon_room_close_room).setSureText(StringUtils.getStringRes(R.string.tw))
            .setCancelText(StringUtils.getStringRes(R.string.uw))
            .setContent(
                StringUtils.getStringRes(R.string.Av)
            ).setStyle(
                R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(
                    context, R.color.f9
                )
            ).setListener(object : TipDialogListener {
                override fun onNegativeClick(dialog: Dialog) {
                    refreshRoomStatus()
                }

                override fun onPositiveClick(dialog: Dialog) {}
            }).show()
    }

    /**
     * Opened from both the audience container and vOnlineClick. The live id is passed as keyword,
     * a missing audience list becomes an empty one, and a tapped user goes to onAudienceClicked.
     */
    fun showGiftOnlineDialog() {
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity is FragmentActivity) {
            RoomGiftOnlineDialog().apply {
                this.keyword = listener?.getLiveId() ?: ""
                this.userList = listener?.getAudienceList() ?: arrayListOf()
                this.showUserInfoDialog = {
                    listener?.onAudienceClicked(it)
                }
            }.apply {
                show(activity.supportFragmentManager, "RoomGiftOnlineDialog")
            }
        }
    }

    /**
     * Sends the rank tab click event before opening the rank dialog for the current live id.
     */
    fun showRankDialog() {
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity is FragmentActivity) {
            EventAgentWrapper.trackEventPairs("party_rank_tab_click")
            RoomRankDialog().apply {
                this.roomId = listener?.getLiveId() ?: ""
            }.apply {
                show(activity.supportFragmentManager, "RoomRankDialog")
            }
        }
    }

    /**
     * Entry point for audience pushed from outside; it runs the same checks and rendering as the
     * fetched audience.
     */
    fun updateAudience(audience: ArrayList<BizUserInfo>?, currentCount: Int) {
        refreshAudience(audience, currentCount)
    }

    /**
     * wait_time is in seconds: 30 becomes a 30000 ms delay before the next requestRoomHeat. Zero
     * or less schedules nothing, which ends the refresh chain.
     */
    fun applyRoomHeat(data: RoomHeatInfo) {
        val fever = data.fever
        RoomUtils.formatFever(fever)
        if (data.wait_time > 0) {
            handler.sendEmptyMessageDelayed(MSG_ROOM_HEAT, data.wait_time * 1000.toLong())
        }
    }

    /**
     * Events for users other than this room's owner are ignored. A non-zero errno shows the server
     * message, or a default string if it is empty. Only FOLLOW changes state, and it marks
     * the owner followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent?) {
        if (event == null) {
            return
        }
        if (!TextUtils.equals(event.uid, roomInfo?.feed?.owner_uid)) {
            return
        }
        if (event.errno != 0) {
            val errMsg = event.errMsg
            ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            return
        }
        if (event.event == FollowEvent.FOLLOW) {
            ToastUtils.showToastByResId(R.string.sJ)
            updateFollowState(true)
        }
    }

    /**
     * Null messages and unknown ids are ignored. After onDestroy the listener is null, so
     * requestRoomHeat receives a null id and returns.
     */
    override fun handleMessage(msg: Message?) {
        if (msg == null) {
            return
        }
        when (msg.what) {
            MSG_ROOM_HEAT -> requestRoomHeat(listener?.getLiveId())
            else -> {}
        }
    }

    /**
     * Acts only on "eventGroup" notifications with a non-null sub key and a String groupId equal
     * to the current group's id.
     */
    override fun onNotifyEvent(eventKey: String?, subEventKey: String?, p: Map<String, Any>?) {
        if (TextUtils.equals("eventGroup", eventKey)) {
            if (subEventKey == null) {
                return
            }
            val groupId = p?.get("groupId")
            if (groupId is String) {
                if (TextUtils.equals(this.groupInfo?.group_id, groupId)) {
                    when (subEventKey) {
                        "eventSubKeyJoinGroup" -> {
                        }
                    }
                }
            }
        }
    }
}
