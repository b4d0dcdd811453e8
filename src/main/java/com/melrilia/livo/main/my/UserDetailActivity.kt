package com.melrilia.livo.main.my

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zenredex.lib.net.HttpEngineFactory
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import com.melrilia.livo.biz.base.event.BlackEvent
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.event.ReportEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.arouter.MainBlackVMBuriedService
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackVM
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.PeopleVerifyDialog
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo
import com.melrilia.livo.biz.im.request.BizIMUserIntimacyRequest
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.biz.user.request.BizUserInfoRequest
import com.melrilia.livo.databinding.ActivityUserDetailBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.main.my.activity.MedalWallActivity
import com.melrilia.livo.main.my.adapter.UserDetailMedalAdapter
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoMedalDialog
import com.melrilia.livo.main.my.request.UserLabelUpdateRequest
import com.melrilia.livo.main.my.visitor.vm.VisitorLogVM
import com.melrilia.livo.main.my.vm.UserDetailVM
import com.melrilia.livo.manager.VehicleManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import kotlin.math.abs

/**
 * Profile screen for one user, identified by the "uid" intent extra. onCreate builds the views and
 * view models and sets the click handlers. onResume reloads the profile, intimacy and medals each
 * time the screen returns. Each successful profile response replaces userInfo, and bindUserInfo
 * renders it. The EventBus handlers change the cached userInfo in place and resync the follow
 * button.
 */
class UserDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUserDetailBinding
    /**
     * Stays null until the first successful requestUserInfo response, which replaces the whole
     * object. The event handlers and label updates change it in place, and the next onResume fetch
     * overwrites those changes.
     */
    var userInfo: BizUserInfo? = null
    /**
     * Empty when the intent has no "uid" extra. In that case requestUserInfo and
     * requestIntimacyInfo return at once, and isSelfUser compares "" against the logged-in uid.
     */
    private var uid: String = ""
    private var userDynamicFragment: UserDynamicFragment? = null
    private var userInfoFragment: UserInfoFragment? = null
    /**
     * Read only in initView and never changed, so the pager always opens on tab 0, the dynamic
     * tab.
     */
    private var currentTab: Int = 0
    private var sendHiVM: SendHiVM? = null
    private var visitorLogVM: VisitorLogVM? = null
    var userDetailVM: UserDetailVM? = null
    private var medalAdapter: UserDetailMedalAdapter? = null
    var blackVM: BlackVM? = null
    private var pagerAdapter: BasePagerAdapter? = null
    /**
     * Set on the first bindVehicle call that has a ride, so rebinding on every onResume does not
     * replay the entrance animation.
     */
    private var vehicleShown: Boolean = false
    /**
     * Default-constructed so the video-call click can call canVideo before any response arrives.
     * It is replaced only by a successful response with non-null data.
     */
    private var intimacyInfo: BizImIntimacyInfo = BizImIntimacyInfo()
    /**
     * Kept parallel with tabFragments: title i labels fragment i. Index 1 is the info tab that
     * switchToInfoTab selects.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    private val tabFragments: MutableList<Fragment> = mutableListOf()

    /**
     * Ignores the event when the screen is finishing, the profile is not loaded, the uid differs
     * or errno is non-zero. On BLACK it clears both follow relations. Each counter drops only when
     * its relation was set, so a repeated event cannot decrement twice. Example: followed=true and
     * follower=10 give follower=9 and followed=false. REMOVE_BLACK only clears the blocked flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BlackEvent?) {
        if (isFinishing) {
            return
        }
        val mUserInfo = userInfo
        // Returns here when userInfo is null, so mUserInfo is non-null in the code below.
        val uid = mUserInfo?.uid ?: return
        if (event == null) {
            return
        }
        if (!TextUtils.equals(event.uid, uid)) {
            return
        }
        if (event.errno != 0) {
            return
        }
        when (event.event) {
            BlackEvent.BLACK -> {
                mUserInfo?.blocked = true
                if (mUserInfo == null) {
                    return
                }
                if (mUserInfo.followed) {
                    mUserInfo.follower = mUserInfo.follower - 1L
                }
                if (mUserInfo.followed_me) {
                    mUserInfo.following = mUserInfo.following - 1L
                }
                mUserInfo.followed = false
                mUserInfo.followed_me = false
                // Passes false, so the follow button shows again for another user's profile.
                this.updateFollowButton(mUserInfo.followed)
            }

            BlackEvent.REMOVE_BLACK -> {
                mUserInfo?.blocked = false
            }
        }
    }

    /**
     * Treats a report like a block: it sets blocked, drops the counters for the relations that
     * were set and clears both relations. It has no isFinishing check. The uid test uses Kotlin's
     * nullable !=, so a null event arriving while userInfo is still null compares equal. Then only
     * updateFollowButton(false) runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReportEvent?) {
        if (event?.uid != userInfo?.uid) {
            return
        }
        userInfo?.blocked = true
        val mUserInfo = userInfo
        if (mUserInfo != null) {
            if (mUserInfo.followed) {
                mUserInfo.follower = mUserInfo.follower - 1L
            }
            if (mUserInfo.followed_me) {
                mUserInfo.following = mUserInfo.following - 1L
            }
            mUserInfo.followed = false
            mUserInfo.followed_me = false
        }
        updateFollowButton(mUserInfo?.followed ?: false)
    }

    /**
     * Handles a follow result. On error it shows errMsg, or a string resource when errMsg is
     * empty, and stops. FOLLOW adds one to follower and clears blocked locally, for example 10
     * becomes 11. UNFOLLOW subtracts one. followed_me is never touched here. The button then
     * matches the new followed flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent?) {
        if (isFinishing) {
            return
        }
        val uid = userInfo?.uid ?: return
        if (event == null) {
            return
        }
        if (!TextUtils.equals(event.uid, uid)) {
            return
        }
        if (event.errno != 0) {
            val errMsg = event.errMsg
            ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            return
        } else {
            when (event.event) {
                FollowEvent.FOLLOW -> {
                    ToastUtils.showToastByResId(R.string.sJ)
                    userInfo?.follower = (userInfo?.follower ?: 0L) + 1
                    userInfo?.followed = true
                    userInfo?.blocked = false
                }

                FollowEvent.UNFOLLOW -> {
                    userInfo?.follower = (userInfo?.follower ?: 0L) - 1
                    userInfo?.followed = false
                }
            }
        }

        updateFollowButton(userInfo?.followed ?: false)
    }

    /**
     * Must run after binding and uid are set, because isSelfUser and the tab fragments read uid.
     * Most click handlers read userInfo when the click happens, so they act on the latest response
     * rather than on the state at setup.
     */
    private fun initView() {
        ImmersionBar.with(this, false).transparentStatusBar().statusBarDarkFont(true)
            .fitsSystemWindows(false).navigationBarColor(R.color.ep).navigationBarDarkIcon(true)
            .init()
        // Status-bar height plus 50dp, so the bar's content sits below the transparent status bar
        // set just above.
        binding.topBar.layoutParams.height = BarUtils.getStatusBarHeight() + BizUtils.dpToPx(50f)
        binding.imgTopbarBack.setOnSingleClickListener {
            finish()
        }
        if (BizUtils.isRtl()) {
            binding.tvMyNickname.textDirection = View.TEXT_DIRECTION_RTL
            binding.remarkTV.textDirection = View.TEXT_DIRECTION_RTL
        }
        // The dialog flags come from userInfo at click time. They fall back to false, or to an
        // empty remark, when the profile is not loaded yet.
        binding.tvTopbarRighttext.setOnSingleClickListener {
            val moreDialog = UserDetailMoreDialog()
            moreDialog.followed = userInfo?.followed ?: false
            moreDialog.hidden = userInfo?.followed_me ?: false
            moreDialog.remark = userInfo?.nickname ?: ""
            moreDialog.blocked = userInfo?.blocked ?: false
            moreDialog.setActionClickListener(MoreDialogActionListener(this))
            moreDialog.showDialog(supportFragmentManager, null)
        }

        // Hidden until bindUserInfo makes it visible after data arrives. The four lines below set
        // the own-profile versus other-profile layout, and bindUserInfo adjusts it later.
        binding.bottomContainer.visibility = View.GONE
        binding.tvTopbarRighttext.visibility = if (isSelfUser()) View.GONE else View.VISIBLE
        binding.tvTopbarRighttext2.visibility = if (isSelfUser()) View.GONE else View.VISIBLE
        binding.bottomActionsContainer.visibility = if (isSelfUser()) View.GONE else View.VISIBLE
        binding.btnPublishDynamic.visibility = if (isSelfUser()) View.VISIBLE else View.GONE
        binding.btnFollow.setOnSingleClickListener {
            onFollowClicked()
        }

        binding.bottomContainer.setOnSingleClickListener {
        }
        binding.userInfoContainer.setOnSingleClickListener {
        }

        // The result is observed in initListener, which hides this button on success.
        binding.sayHiIV.setOnSingleClickListener {
            sendHiVM?.sendHi(uid)
        }
        // Checks run in order: hidden info first, then the intimacy threshold. The second toast is
        // formatted with the required videoIntimacy value.
        binding.goImView.setOnSingleClickListener {
            if (userInfo?.isHideInfo() == true) {
                showToast(StringUtils.getStringRes(R.string.oK))
                return@setOnSingleClickListener
            }
            if (intimacyInfo.canVideo().not()) {
                showToast(StringUtils.getStringRes(R.string.MG, intimacyInfo.videoIntimacy))
                return@setOnSingleClickListener
            }
            RouterConfig.Video.startVideoCall(uid)
        }
        // Uses request code 101. onActivityResult reacts to it by reapplying the dynamic-hide
        // state.
        binding.btnPublishDynamic.setOnSingleClickListener {
            RouterConfig.Dynamic.openPost(
                this@UserDetailActivity,
                101,
                2
            )
        }
        // Opens the chat only when the profile is loaded and its info is not hidden. It passes
        // uid, nickname, avatar and the source "userDetail"; ivOneBtn below does the same.
        binding.callBtn.setOnSingleClickListener {

            if (userInfo == null) {
                return@setOnSingleClickListener
            }
            if (userInfo?.isHideInfo() == true) {
                showToast(StringUtils.getStringRes(R.string.dK))
                return@setOnSingleClickListener
            }
            userInfo?.let { userInfo ->
                IMChatActivityBuilder.create(userInfo.uid).setUserName(userInfo.nickname)
                    .setAvatar(
                        userInfo.avatar
                    ).setSourceData("userDetail").launchDefault()
            }

        }
        binding.ivOneBtn.setOnSingleClickListener {
            if (userInfo == null) {
                return@setOnSingleClickListener
            }
            if (userInfo?.isHideInfo() == true) {
                showToast(StringUtils.getStringRes(R.string.dK))
                return@setOnSingleClickListener
            }
            IMChatActivityBuilder.create(userInfo!!.uid).setUserName(userInfo!!.nickname)
                .setAvatar(userInfo!!.avatar).setSourceData("userDetail").launchDefault()
        }

        // Copies the plain id. When beautyNo is set, bindUserInfo hides this view and niceNumber
        // copies beautyNo instead.
        binding.tvUid.setOnSingleClickListener {
            BizUtils.copyToClipboard(userInfo?.huajiao_id, getString(R.string.Rd))
        }
        binding.niceNumber.setOnSingleClickListener {
            BizUtils.copyToClipboard(userInfo?.beautyNo, getString(R.string.Rd))
        }
        binding.ivVerified.setOnSingleClickListener {
            val peopleVerifyDialog = PeopleVerifyDialog().apply {
                avatarUrl = userInfo?.avatar ?: ""
                nickname = userInfo?.nickname ?: ""
                sex = userInfo?.gender ?: ""
                age = userInfo?.age?.toString() ?: ""
                userId = userInfo?.huajiao_id ?: ""
                peerId = userInfo?.uid ?: ""
            }
            peopleVerifyDialog.showDialog(this@UserDetailActivity.supportFragmentManager)
        }
        // Does nothing until the profile is loaded. Otherwise it navigates by ARouter path with
        // the user's uid and nickname as extras.
        binding.userVehicleIV.setOnSingleClickListener {
            userInfo?.let {
                ARouter.getInstance().build("/app/home/userVehicle")
                    .withString("userVehicleUid", it.uid)
                    .withString("userVehicleName", it.nickname)
                    .navigation()
            }
        }
        // Level badge click listeners
        binding.ivLevelCharm.setOnSingleClickListener {
            openH5Help()
        }
        binding.ivLevelWealth.setOnSingleClickListener {
            openH5Help()
        }
        // The tab fragments are built from uid alone, before any profile data exists.
        // userInfoFragment receives the data later through requestUserInfo.
        tabTitles.add(getString(R.string.Si))
        userDynamicFragment = UserDynamicFragment.newInstance(uid)
        tabFragments.add(userDynamicFragment ?: UserDynamicFragment.newInstance(uid))
        tabTitles.add(getString(R.string.Ui))
        userInfoFragment = UserInfoFragment.newInstance(uid)
        tabFragments.add(
            userInfoFragment ?: UserInfoFragment.newInstance(uid)
        )
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(tabFragments)
        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setViewPager(binding.mViewPager)
        binding.mViewPager.addOnPageChangeListener(UserDetailPageChangeListener());
        binding.mViewPager.currentItem = currentTab
        // Alpha stays 0 until |verticalOffset| exceeds 680, then equals (|offset| - 500) / 300,
        // capped at 1. Examples: -680 gives 0, -681 gives about 0.60, and -800 or beyond gives 1.
        // The fade therefore starts at about 0.6, not at 0.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                Timber.log(verticalOffset.toString(), "verticalOffset")
                var alpha = 0f
                if (abs(verticalOffset) > 680) {
                    alpha = (abs(verticalOffset) -500) / 30f/10f
                    alpha = alpha.coerceAtMost(1f)
                }
                binding.topBarBg.alpha = alpha
                binding.imgTopbarBack2.alpha = alpha
                binding.tvTopbarRighttext2.alpha = alpha
            })
        binding.ivMedalRightArrow.setOnSingleClickListener {
            MedalWallActivity.start(this@UserDetailActivity, uid, userInfo?.nickname ?: "")
        }
        binding.rvMedal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        medalAdapter = UserDetailMedalAdapter()
        // Sets is_own = 0 on the adapter's own item object before handing it to the dialog, so the
        // change stays in the shown list.
        medalAdapter?.setOnItemClickListener { _, _, position ->
            val data = medalAdapter?.data
            if (data != null) {
                data.getOrNull(position)?.let {
                    val dialog = DecoMedalDialog()
                    it.is_own = 0
                    dialog.decoration = it
                    dialog.successCallback = DecoMedalSuccessAction
                    dialog.showDialog(supportFragmentManager, null)
                }
            }
        }
        binding.rvMedal.adapter = medalAdapter
    }

    /**
     * Must run after onCreate creates the view models. When userDetailVM or blackVM is null, the
     * matching collection never starts. Both collectors hold a reference to this activity.
     */
    private fun initListener() {
        sendHiVM?.let { vm ->
            vm.state.observe(this
            ) { state ->
                if (state is MainHiState.Success) {
                    binding.run {
                        sayHiIV.visibility = View.GONE
                        ivOneBtn.setImageResource(R.drawable.btn_chat_290)
                    }
                    // Marks the greeting as sent only in the cached profile. The next onResume
                    // fetch replaces the object.
                    userInfo?.sayHi = 1
                }
            }
        }
        launchRequest({
            userDetailVM?.userMedalSharedFlow?.collect(UserDetailFlowCollector(this@UserDetailActivity))
        })
        launchRequest({
            blackVM?.userState?.collect(BlackStateFlowCollector(this@UserDetailActivity))
        })
        binding.vpPhoto.setOnItemClick { data, bitmap ->
            showPhotoBrowse(data, bitmap)
        }
    }

    /**
     * data is the index of the tapped photo. The pager's visible rect is collapsed to its centre
     * point to start the open animation, for example (0,0,1080,900) becomes (540,450,540,450).
     * Measuring happens before the empty check, and nothing opens when the pager has no photos.
     */
    private fun showPhotoBrowse(data: Int, bitmap: Bitmap) {
        val rectRect = Rect()
        binding.vpPhoto.getGlobalVisibleRect(rectRect)
        val width = rectRect.width()
        val height = rectRect.height()
        // Shrink the rect to the center point of the pager for the open animation
        rectRect.left += width / 2
        rectRect.top += height / 2
        rectRect.right -= width / 2
        rectRect.bottom -= height / 2
        val rectList = mutableListOf<Rect>()
        val photos = binding.vpPhoto.data
        if (photos.isNullOrEmpty()) {
            return
        }
        // Adds the same Rect instance once per photo, so the rect list is as long as the photo
        // list.
        for (i in 1..binding.vpPhoto.data!!.size) {
            rectList.add(rectRect)
        }
        val info = PhotoBrowseInfo.create(binding.vpPhoto.data, rectList, data)
        this@UserDetailActivity.let {
            val dialog =
                PhotoBrowseDialog.showPhotoBrowse(
                    this@UserDetailActivity, info
                ) {
                    // returnBitmap hands back the tapped bitmap whatever position the dialog asks
                    // for.
                    returnBitmap(bitmap, it)
                }
            dialog.setNeedAnim(true)
            dialog.show()
        }
    }

    private fun returnBitmap(it: Bitmap, position: Int): Bitmap {
        return it
    }

    /**
     * Runs after every successful profile fetch and redraws all profile views. When userInfo is
     * null only the final setHideDynamic(false) call runs.
     */
    private fun bindUserInfo() {
        userInfo?.let { info ->
            binding.avatarIV.loadImage(userInfo?.avatar)
            info.avatarFrame?.resource?.let {
                binding.mSVGAImage.decodeFromURL(it, true, null, null)
            }
            binding.mSVGAImage.setViewVisible(visible = info.avatarFrame?.resource != null)
            info.profileBackground?.resource?.let {
                binding.perBgSVGAImage.decodeFromURL(it, true, null, null)
            }
            binding.perBgSVGAImage.setViewVisible(visible = info.profileBackground?.resource != null)

            // The flag string is put directly before the nickname, with no separator, only when
            // nationalFlag is non-empty.
            var nickname = when {
                info.nationalFlag.isNullOrEmpty() -> info.nickname
                else -> "${info.nationalFlag}${info.nickname}"
            }

            binding.tvMyNickname.text = nickname
            // The remark is shown in parentheses and hidden when blank.
            binding.remarkTV.text = "( ${info.relationRemark} )"
            binding.remarkTV.setViewVisible(visible = info.relationRemark.isNotBlank())
            binding.locationTV.text = info.city
            binding.locationTV.setViewVisible(visible = info.city.isNotEmpty())
            // When BizUtils.isFeatureDisabled() is true the text also shows the uid. For example,
            // id 123 and uid 9 give "123,Uid:9"; otherwise only 123 is shown.
            binding.tvUid.text = StringUtils.getStringRes(
                R.string.hr,
                ("${info.huajiao_id},Uid:${info.uid}".takeIf { BizUtils.isFeatureDisabled() } ?: info.huajiao_id)
            )
            // A non-blank beautyNo replaces the plain id and its icon with the nice-number view.
            if (info.beautyNo.isNullOrBlank().not()) {
                binding.tvUid.setViewVisible(visible = false)
                binding.idIV.setViewVisible(visible = false)
                binding.niceNumber.setViewVisible(visible = true)
                binding.niceNumber.setNiceNumber(info.beautyNo)
            } else {
                binding.tvUid.setViewVisible(visible = true)
                binding.idIV.setViewVisible(visible = true)
                binding.niceNumber.setViewVisible(visible = false)
            }
            // Only "F" maps to Female; any other value, empty included, shows Male.
            binding.sexView.setSex(if (info.gender == "F") SexView.Sex.Female else SexView.Sex.Male)
            binding.sexView.setAge(info.age.toString())

            // Load level badges
            binding.ivLevelCharm.setViewVisible(visible = !info.charmLevelPic.isNullOrEmpty())
            binding.ivLevelWealth.setViewVisible(visible = !info.wealthLevelPic.isNullOrEmpty())
            binding.ivLevelCharm.load(info.charmLevelPic)
            binding.ivLevelWealth.load(info.wealthLevelPic)

            // Load VIP level badge
            binding.ivLevelSvip.setViewVisible(!info.vipLevelPic.isNullOrEmpty())
            binding.ivLevelSvip.load(info.vipLevelPic)

            // Overrides the layout from initView now that gender is known. Own profile: no
            // actions. Same gender as the logged-in user: the single chat button shows, and the
            // actions become INVISIBLE so they keep their space. Otherwise the full actions row
            // shows.
            if (isSelfUser()) {
                binding.bottomActionsContainer.visibility = View.GONE
                binding.ivOneBtn.visibility = View.GONE
            } else {
                if (info.gender == BizUtils.getGender()) {
                    binding.ivOneBtn.visibility = View.VISIBLE
                    binding.bottomActionsContainer.visibility = View.INVISIBLE
                } else {
                    binding.ivOneBtn.visibility = View.GONE
                    binding.bottomActionsContainer.visibility = View.VISIBLE
                }
            }
            binding.bottomContainer.visibility = View.VISIBLE

            binding.onlineIV.setViewVisible(info.isOnline)
            binding.ivVerified.setViewVisible(info.isVerified())
            updateFollowButton(info.followed)

            // Both run on every bind; bindVehicle plays its animation only the first time.
            refreshPhotos()
            bindVehicle()
            if (info.isHideInfo()) {
                binding.sexView.visibility = View.GONE
            } else {
                binding.sexView.visibility = View.VISIBLE
            }

            // Applies only to the logged-in user's own profile with profileInfoHide set to 1.
            if (info.uid == BizUtils.getUid() && info.profileInfoHide == 1) {
                binding.mTabLayout.hideMsgAt()
            }

            // The animated live avatar shows only when the user is live and their info is not
            // hidden; otherwise the static avatar returns.
            if (info.isInLive() && info.isHideInfo().not()) {
                showLiveAvatar(info)
            } else {
                showStaticAvatar()
            }
        }

        // Sits outside the let block, so a null profile passes false.
        userDynamicFragment?.setHideDynamic(userInfo?.isHideInfo() == true)
    }

    /**
     * The avatar becomes page 0 only when isHideInfo() returns false; a null profile adds nothing.
     * Photo-wall items with no image add an empty string. Example: a visible avatar plus 3 wall
     * photos gives 4 pages.
     */
    private fun refreshPhotos() {
        val photoUrls = mutableListOf<String>()
        if (userInfo?.isHideInfo() == false) {
            photoUrls.add(userInfo?.avatar.toXLargeThumbnailUrl() ?: "")
        }
        userInfo?.photo_wall?.forEach { item ->
            var url = item.image?.toXLargeThumbnailUrl() ?: ""
            photoUrls.add(url)
        }
        // With an empty list the pager is hidden and setData is skipped, so its earlier data stays
        // in place.
        binding.vpPhoto.setViewVisible(photoUrls.isNotEmpty())
        binding.vpPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.vpPhoto.setDotDrawableId(R.drawable.bg_user_details_dot)
        if (photoUrls.isNotEmpty()) {
            binding.vpPhoto.setData(photoUrls)
        }
        // Re-set on every refresh. Only the user's own profile opens the editor.
        binding.tvPhotoUpload.setOnSingleClickListener {
            if (!isSelfUser()) {
                return@setOnSingleClickListener
            }
            userInfo?.let {
                UserEditActivity.start(this@UserDetailActivity)
            }
        }
    }

    /**
     * The vehicle views show only when both ride and its resource are non-null. The icon still
     * loads whenever ride is non-null.
     */
    private fun bindVehicle() {
        val hasVehicle = userInfo?.ride != null && userInfo?.ride?.resource != null
        binding.userVehicleIV.setViewVisible(hasVehicle)
        binding.userVehicleArrowIV.setViewVisible(hasVehicle)
        userInfo?.ride?.let { vehicle ->
            binding.userVehicleIV.load(vehicle.icon)
            // Play the entrance animation only once per screen
            if (!vehicleShown) {
                vehicleShown = true
                VehicleManager.playAnim(this, binding.vehicleFL, vehicle.resourceInfo, false)
            }
        }
    }

    /**
     * Not following and blocked: asks for confirmation before following. Not following: follows at
     * once. Already following: asks before unfollowing. The outcome comes back through the
     * FollowEvent handler, not here.
     */
    private fun onFollowClicked() {
        val uid = userInfo?.uid ?: return
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val info = userInfo
        if (info != null && !info.followed) {
            if (info.blocked) {
                TipDialogBuilder.create(this)
                    .setContent(StringUtils.getStringRes(R.string.Wh, userInfo?.nickname))
                    .setSureText(StringUtils.getStringRes(R.string.L8))
                    .setListener(FollowConfirmListener(uid))
                    .show()
            } else {
                BizUserFollowManager.follow(uid)
            }
        } else {
            TipDialogBuilder.create(this)
                .setContent(StringUtils.getStringRes(R.string.Nk))
                .setSureText(StringUtils.getStringRes(R.string.Lk))
                .setCancelText(StringUtils.getStringRes(R.string.Kk))
                .setListener(UnfollowConfirmListener(uid))
                .show()
        }
    }

    /**
     * The button shows only on another user's profile that is not yet followed.
     */
    private fun updateFollowButton(followed: Boolean) {
        binding.btnFollow.setViewVisible(!isSelfUser() && !followed)
    }

    /**
     * avatarIV is set INVISIBLE rather than GONE, so its layout space is kept. Tapping the ring
     * enters the live room by liveid with a fixed enter-way tag.
     */
    private fun showLiveAvatar(userInfo: BizUserInfo) {
        binding.avatarIV.visibility = View.INVISIBLE
        binding.ivLiving.loadAvatar(userInfo.avatar)
        binding.ivLiving.setRingParams(2, 2, 2)
        binding.ivLiving.setAnimScale(true, 1.35f)
        binding.ivLiving.visibility = View.VISIBLE
        binding.avatarIV.visibility = View.INVISIBLE
        binding.animLiving.visibility = View.VISIBLE
        binding.ivLiving.setOnClickListener {
            RoomJumpBuilder.create(userInfo.liveid)
                .setEnterWay("discover_recommend_list").navigate()
        }
    }

    private fun showStaticAvatar() {
        binding.avatarIV.visibility = View.VISIBLE
        binding.ivLiving.visibility = View.GONE
        binding.animLiving.visibility = View.GONE
    }

    /**
     * Compares the intent uid, not userInfo, so it gives an answer before any fetch completes.
     */
    fun isSelfUser(): Boolean {
        return TextUtils.equals(uid, BizUtils.getUid())
    }

    /**
     * Picks one of two help-page URL string resources depending on BizUtils.isFeatureDisabled().
     */
    private fun openH5Help() {
        val url = if (BizUtils.isFeatureDisabled()) {
            StringUtils.getStringRes(R.string.Wk)
        } else {
            StringUtils.getStringRes(R.string.Xk)
        }
        JumpUtils.H5Inner.fromUrl(url).launch()
    }

    /**
     * Empty string while the profile is not loaded.
     */
    private val liveId: String
        get() {
            return userInfo?.liveid ?: ""
        }

    /**
     * Order matters: binding must exist before initView; uid must be set before initView, which
     * reads it for isSelfUser and the tab fragments; the view models must exist before
     * initListener observes them. Data loading is left to onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Color.TRANSPARENT)
        binding = ActivityUserDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Block screenshots and screen recording of this page
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // A missing extra becomes an empty string.
        uid = intent.getStringExtra("uid") ?: ""

        sendHiVM = ViewModelProvider(this)[SendHiVM::class.java]
        visitorLogVM = ViewModelProvider(this)[VisitorLogVM::class.java]
        userDetailVM = ViewModelProvider(this)[UserDetailVM::class.java]
        // Null when the route resolves to nothing or to a different type; black-state collection
        // then never starts.
        blackVM =
            (ARouter.getInstance().build("/base/service/main/black").navigation() as? MainBlackVMBuriedService)?.getBlackVm()

        initView()
        initListener()

        // A visit is recorded only when someone views another user's profile.
        if (!TextUtils.equals(uid, BizUtils.getUid())) {
            recordVisitorLog(
                visitor = BizUtils.getUid(), interviewee = uid
            )
        }
        EventAgentWrapper.trackEventPairs("my_page_expo");
    }

    private fun recordVisitorLog(visitor: String, interviewee: String) {
        visitorLogVM?.submitVisitReport(visitor, interviewee)
    }

    /**
     * Acts only on RESULT_OK results. Code 101 comes back from the publish screen. Code 199
     * carries the "selected_labels" list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                // Reapplies the same hide state from the cached profile; it does not refetch.
                userDynamicFragment?.setHideDynamic((userInfo?.isHideInfo() == true))
            }

            199 -> {
                data ?: return
                handleLabelsResult(resultCode, data)
            }
        }

    }

    /**
     * Runs on first show and on every return to the screen, so changes made on other screens
     * appear here. The three requests are independent and may finish in any order.
     */
    override fun onResume() {
        super.onResume()
        requestUserInfo()
        requestIntimacyInfo()
        loadUserDetail()
    }

    /**
     * Failure shows the server message if there is one. Success with null data keeps the previous
     * intimacy values.
     */
    private fun requestIntimacyInfo() {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val request = BizIMUserIntimacyRequest().withTargetUid(uid)
        val listener = object : ModelRequestListener<BizImIntimacyInfo> {
            override fun onSuccess(response: BizInfo<BizImIntimacyInfo>?) {
                response?.data?.let {
                    intimacyInfo = it
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizImIntimacyInfo>?) {
                errMsg?.let { showToast(it) }
            }
        }
        HttpEngineFactory.create().setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Success replaces userInfo even when data is null, then feeds the info fragment and rebinds.
     * Failure only logs and keeps the old profile.
     */
    fun requestUserInfo() {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val listener = object : SimpleModelRequestListener<BizUserInfo>() {
            override fun onSuccess(response: BizInfo<BizUserInfo>?) {
                HLog.i(TAG, "getUserInfo:onResponse:data: " + response?.data)
                userInfo = response?.data
                userInfoFragment?.bindUserInfo(userInfo)
                bindUserInfo()
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserInfo>?) {
                HLog.i(TAG, "getUserInfo:onFailure:errCode:$errCode errMsg:$errMsg")
            }
        }
        BizUserInfoRequest.create().withUid(uid).setListener(listener).createEngine()
    }

    /**
     * Medal results arrive through userMedalSharedFlow, which initListener collects.
     */
    private fun loadUserDetail() {
        userDetailVM?.getUserMedal(uid, false)
    }

    /**
     * Mirrors the arrow in RTL layouts. An empty list hides the row but leaves the adapter's
     * earlier items in place.
     */
    fun showMedals(dataList: List<DecorationBean>) {
        if (BizUtils.isRtl()) {
            binding.ivMedalRightArrow.scaleX = -1f
        }
        if (dataList.isEmpty()) {
            binding.rvMedal.visibility = View.GONE
            binding.ivMedalRightArrow.visibility = View.GONE
        } else {
            binding.rvMedal.visibility = View.VISIBLE
            binding.ivMedalRightArrow.visibility = View.VISIBLE
            medalAdapter?.setList(dataList)
        }
    }

    /**
     * Index 1 is the info tab added in initView.
     */
    fun switchToInfoTab() {
        binding.mViewPager.currentItem = 1
    }

    companion object {
        const val TAG = "UserDetailActivity"

        /**
         * A null context falls back to BizUtils.getContext(). A null uid is stored as a null
         * extra, which onCreate reads as an empty string.
         */
        @JvmStatic
        fun start(context: Context?, uid: String?) {
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, UserDetailActivity::class.java)
            intent.putExtra("uid", uid)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    /**
     * Repeats the RESULT_OK check because the method is public and can be called directly.
     */
    fun handleLabelsResult(resultCode: Int, data: Intent) {
        if (resultCode == RESULT_OK) {
            data.getParcelableArrayListExtra<UserLabelItem>("selected_labels")?.let { selectedLabels ->
                updateLabels(selectedLabels)
            }
        }
    }

    /**
     * Only on success are the labels copied into the cached profile, redrawn by the info fragment
     * and saved through BizUser. A failed request leaves all three unchanged.
     */
    private fun updateLabels(labels: ArrayList<UserLabelItem>) {
        addHttpEngine(UserLabelUpdateRequest.create()
            .setLabels(labels)
            .setListener(object : SimpleModelRequestListener<Any>() {
                override fun onSuccess(response: BizInfo<Any>?) {
                    userInfo?.labels = labels
                    userInfoFragment?.renderLabels()
                    BizUser.getInstance().saveLabels(labels)
                    val selectedIds = JSONArray()
                    for (label in labels) selectedIds.put(label.id)
                }
            })
            .createSimpleEngine())
    }

}
