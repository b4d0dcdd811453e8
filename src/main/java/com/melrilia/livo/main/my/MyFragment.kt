/*
 * Drives the personal tab: a fragment that shows the signed-in user's profile, follow and visitor
 * counts, diamond balance, task and first-charge tips, and a grid of feature entries, and routes
 * taps to other screens. On view creation it binds a locally built BizUserInfo and the cached
 * diamond balance, then issues network requests whose callbacks write straight into the view
 * binding; onResume repeats those requests. The userInfo field holds the last bound profile and is
 * read by the copy, medal and count helpers. Daily sign-in goes through MainVM: refreshMainData
 * shows a loading dialog, and observeDailySign dismisses it and opens a dialog or a toast.
 */
package com.melrilia.livo.main.my

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.event.PersonalRoomAuthRefreshEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.request.BizUserInfoRequest
import com.melrilia.livo.biz.user.utils.BizUserUtils
import com.melrilia.livo.databinding.FragmentMainMyBinding
import com.melrilia.livo.level.TreasureLevelActivity
import com.melrilia.livo.level.UserLevelActivity
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.dialog.NewUserSignDialog
import com.melrilia.livo.main.dialog.SevenDaySignInDialog
import com.melrilia.livo.main.my.activity.MedalWallActivity
import com.melrilia.livo.main.my.data.MyFunInfo
import com.melrilia.livo.main.my.decoration.DecorationActivity
import com.melrilia.livo.main.my.friends.UserFriendsActivity
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.main.my.task.TaskCenterActivity
import com.melrilia.livo.main.my.task.request.TaskCenterTipsRequest
import com.melrilia.livo.main.my.visitor.VisitorLogActivity
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.main.my.wallet.MyDiamondActivity
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.GameManager
import com.melrilia.livo.my.SettingActivity
import com.melrilia.livo.payment.data.FirstChargeBean
import com.melrilia.livo.payment.data.wallet.DiamondBean
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.request.BizPaymentFirstChargeRequest
import androidx.core.widget.NestedScrollView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Lifetimes are split: EventBus registration follows onCreate and onDestroy, while click
 * listeners, observers and the first data load are set up in onViewCreated, after the binding
 * exists.
 */
class MyFragment : BaseFragment() {

    companion object {
        const val TAG = "MyFragment"

        /**
         * Returns a fragment with an empty argument Bundle; no arguments are read anywhere in this
         * class.
         */
        fun newInstance(): MyFragment {
            val fragment = MyFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created lazily on first use and scoped to this fragment, so the sign-in LiveData is shared
     * only between refreshMainData and observeDailySign.
     */
    private val mainVM: MainVM by lazy {
        ViewModelProvider(this)[MainVM::class.java]
    }

    /**
     * Assigned in onCreateView; every update helper and every network callback dereferences it, so
     * none of them may run before the view is created.
     */
    private lateinit var binding: FragmentMainMyBinding

    /**
     * Last profile passed to bindUserInfo. It is null only before the first bind, and the helpers
     * fall back to 0 or an empty nickname while it is null.
     */
    private var userInfo: BizUserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check keeps the fragment from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBusManager.getInstance().defaultBus.isRegistered(this))
            EventBusManager.getInstance().defaultBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the root is returned and the framework
        // attaches it.
        binding = FragmentMainMyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the bus stops holding this fragment once it
        // is destroyed.
        EventBusManager.getInstance().defaultBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PersonalRoomAuthRefreshEvent?) {}

    override fun onResume() {
        super.onResume()
        // Re-fetches profile, wallet, task-tip and coin-tip data each time the page resumes, so
        // values changed on other screens show up on return.
        refreshUserInfo()
        refreshWallet()
        requestTaskCenterTips()
        refreshCoinTips()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFunList()
        binding.btnProfileEdit.setOnSingleClickListener {
            // isFinishing != false is true both when activity is null and when it is finishing, so
            // in either case the tap is ignored. The other navigation listeners use the same
            // guard.
            if (activity?.isFinishing != false) return@setOnSingleClickListener
            UserEditActivity.start(activity)
        }

        binding.imgMyAvatar.setOnSingleClickListener {
            if (activity?.isFinishing != false) return@setOnSingleClickListener

            // Opens the detail page for the current user's own uid.
            UserDetailActivity.start(activity, BizUtils.getUid())
            //埋点
            EventAgentWrapper.trackEventPairs("homepage_personal_info_click")
        }

        binding.arrowRightIV.setOnSingleClickListener {
            if (activity?.isFinishing != false) return@setOnSingleClickListener

            UserDetailActivity.start(activity, BizUtils.getUid())
            //埋点
            EventAgentWrapper.trackEventPairs("homepage_personal_info_click")
        }


        binding.userGroupsNum.setOnSingleClickListener {
            if (activity?.isFinishing != false) return@setOnSingleClickListener

            // Passes the literal 3 as the list type, where the followings and followers entries
            // below pass UserFriendsFragment constants.
            UserFriendsActivity.start(activity, BizUtils.getUid(), 3)
        }

        // 隐藏群组入口
        binding.userGroupsNum.setVisibility(View.GONE)

        binding.tvMyUid.setOnSingleClickListener {
            // Copies the plain id from BizUtils. bindUserInfo shows tvMyUid only when the user has
            // no beauty number.
            val uidStr = BizUtils.getHuajiaoId()

            BizUtils.copyToClipboard(uidStr, getString(R.string.Rd))

        }

        binding.niceNumber.setOnSingleClickListener {
            val uidStr = BizUtils.getHuajiaoId()

            BizUtils.copyToClipboard(uidStr, getString(R.string.Rd))

        }

        binding.imgMyUidCopy.setOnSingleClickListener {
            // Prefers the beauty number when it is non-blank, otherwise the plain id. For example,
            // a beautyNo of "  " counts as blank, so the id is copied.
            val uidStr = if (userInfo?.beautyNo.isNullOrBlank()) {
                BizUtils.getHuajiaoId()
            } else {
                userInfo?.beautyNo
            }

            BizUtils.copyToClipboard(uidStr, getString(R.string.Rd))
        }

        binding.userFollowingsNum.setOnSingleClickListener {
            if (activity?.isFinishing != false) return@setOnSingleClickListener
            // Followings and followers open the same friends screen, told apart by the
            // UserFriendsFragment type constant.
            UserFriendsActivity.start(
                activity,
                BizUtils.getUid(),
                UserFriendsFragment.TYPE_FOLLOWINGS
            )
        }

        binding.userFollowersNum.setOnSingleClickListener {
            if (activity?.isFinishing != false) return@setOnSingleClickListener
            UserFriendsActivity.start(
                activity,
                BizUtils.getUid(),
                UserFriendsFragment.TYPE_FOLLOWERS
            )
        }

        binding.myCoinContainer.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs("homepage_my_wallet_click")
            MyCoinsActivity.launch(this.activity)
        }

        binding.myDiamondContainer.setOnSingleClickListener {
            MyDiamondActivity.start(this.activity)
        }

        binding.myLevelTreasureContainer.setOnSingleClickListener {
            startActivity(Intent(activity, TreasureLevelActivity::class.java))
        }
        binding.myLevelUserContainer.setOnSingleClickListener {
            startActivity(Intent(activity, UserLevelActivity::class.java))
        }

        binding.userVisitorNum.setOnSingleClickListener {
            // Uses context rather than activity and does nothing while the fragment is detached.
            context?.let { VisitorLogActivity.start(it) }
        }

        binding.tvVisitorUnreadCount.setOnSingleClickListener {
            context?.let { VisitorLogActivity.start(it) }
        }

        // Binds a locally built profile first, so name, id and counts appear before the network
        // reply. updateDiamondBalance likewise shows the cached balance until refreshWallet
        // returns.
        bindUserInfo(BizUserUtils.createUserInfo())
        updateDiamondBalance(MyWalletManager.diamondCache)
        refreshUserInfo()
        refreshWallet()
        refreshCoinTips()
        updateFollowCounts()

        // observeDailySign must run here or later because it uses viewLifecycleOwner, which exists
        // only once the view has been created.
        initTopBar()
        observeDailySign()
    }

    /**
     * Receives results through MainVM.dailySignInfoLiveData, which refreshMainData triggers.
     */
    private fun observeDailySign() {
        // Observed with viewLifecycleOwner so a result arriving after the view is gone is not
        // delivered. RLoadingDialog is cancelled in both the success and failure branches.
        mainVM.dailySignInfoLiveData.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                RLoadingDialog.cancel()

                // Success opens either the new-user dialog or the seven-day dialog on the top
                // activity.
                showDailySignDialog(it)
            }

            result.exceptionOrNull()?.let {
                RLoadingDialog.cancel()
                // A null exception message shows an empty toast.
                showLongToast(it.message ?: "")
            }
        }
    }

    // 滚动时切换顶部标题栏
    fun initTopBar() {
        // Sizes the spacer to the status bar height, so the compact title row sits below the
        // system status bar when it is shown.
        val layoutParams = binding.spaceTopTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.spaceTopTitle.layoutParams = layoutParams
        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(
                v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                // canScrollVertically(-1) is true when the content is scrolled away from the top.
                // Example: at scrollY 0 it is false, so the large image shows and the compact
                // title, small image and spacer are hidden; any downward scroll swaps them.
                if (binding.scrollView.canScrollVertically(-1)) {
                    binding.tvUserTitle.visibility=View.VISIBLE
                    binding.ivSmallImage.visibility=View.VISIBLE
                    binding.spaceTopTitle.visibility=View.VISIBLE
                    binding.ivBigImage.visibility=View.GONE

                } else {
                    binding.tvUserTitle.visibility=View.GONE
                    binding.ivSmallImage.visibility=View.GONE
                    binding.spaceTopTitle.visibility=View.GONE
                    binding.ivBigImage.visibility=View.VISIBLE

                }

            }

        })
    }

    fun initFunList() {
        // Each cell shows the item's name and icon; iconRes is converted with toInt() before it is
        // used as a drawable resource id.
        val adapter = object : BaseQuickAdapter<MyFunInfo, BaseViewHolder>(R.layout.R8) {
            override fun convert(holder: BaseViewHolder, item: MyFunInfo) {
                holder.setText(R.id.sA, item.name)
                holder.getView<ImageView>(R.id.Fx)
                    .setImageResource(item.iconRes.toInt())
            }
        }
        // Dispatches on item.type, not on position, so the conditional entries can shift positions
        // without breaking the mapping. The medal entry passes an empty nickname while userInfo is
        // null.
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data[position]
            when (item.type) {
                // 设置
                MyFunInfo.ACTION_SETTING -> {
                    // Needs an activity that is non-null and not finishing; the event is tracked
                    // only when the settings screen actually opens.
                    if (activity != null) {
                        if (activity?.isFinishing != true) {
                            SettingActivity.start(activity)
                            //埋点
                            EventAgentWrapper.trackEventPairs("homepage_set_click")
                        }
                    }
                }

                // 任务中心
                MyFunInfo.ACTION_TASK -> TaskCenterActivity.start(activity)

                // 实名认证
                MyFunInfo.ACTION_FACE_VERIFY -> {
                    ARouter.getInstance()
                        .build("/app/verification/verification")
                        .navigation()
                }

                // 帮助
                MyFunInfo.ACTION_HELP_FEEDBACK -> {
                    // Each H5 entry here chooses between two string resources as the page URL,
                    // picked by BizUtils.isFeatureDisabled().
                    JumpUtils.H5Inner.fromUrl(
                        if (BizUtils.isFeatureDisabled())
                            StringUtils.getStringRes(R.string.Uk)
                        else
                            StringUtils.getStringRes(
                                R.string.Vk
                            )
                    ).launch()
                    //埋点
                    EventAgentWrapper.trackEventPairs("homepage_help_report_click")
                }

                MyFunInfo.ACTION_SVIP -> JumpUtils.H5Inner.fromUrl(
                    if (BizUtils.isFeatureDisabled())
                        StringUtils.getStringRes(R.string.pl)
                    else
                        StringUtils.getStringRes(
                            R.string.ol
                        )
                ).launch()

                // Makes the same two-way URL choice as the other H5 entries, with setDart(false)
                // applied before launch.
                MyFunInfo.ACTION_LEVEL -> JumpUtils.H5Inner.fromUrl(
                    if (BizUtils.isFeatureDisabled())
                        StringUtils.getStringRes(R.string.Wk)
                    else
                        StringUtils.getStringRes(
                            R.string.Xk
                        )
                ).setDart(false).launch()

                // 装扮商城
                MyFunInfo.ACTION_MALL -> DecorationActivity.start(activity)

                // 勋章墙
                MyFunInfo.ACTION_MEDAL -> MedalWallActivity.start(
                    adapter.context,
                    BizUtils.getUid(), userInfo?.nickname ?: ""
                )

                // 签到
                MyFunInfo.ACTION_CHECK_IN -> {
                    // Shows the loading dialog and asks MainVM for sign-in data; the dialog itself
                    // is opened later by observeDailySign.
                    refreshMainData()
                }

                MyFunInfo.ACTION_GUIDE -> JumpUtils.H5Inner.fromUrl(
                    AppConfig.guildHomeUrl
                ).launch()

                MyFunInfo.ACTION_BROKER -> JumpUtils.H5Inner.fromUrl(
                    if (BizUtils.isFeatureDisabled())
                        StringUtils.getStringRes(R.string.Qk)
                    else
                        StringUtils.getStringRes(
                            R.string.Rk
                        )
                ).launch()

                // 游戏中心
                MyFunInfo.ACTION_GAME -> {
                    // Opens the game center with this fragment's parentFragmentManager.
                    GameManager.openGameCenter(
                        activity, parentFragmentManager,
                        true
                    )
                }

                // 邀请
                MyFunInfo.ACTION_SHARE -> {
                    // The config, its share settings and the URL may each be null; the tap does
                    // nothing unless all three are present.
                    val kv = AppConfig.configInfo
                    if (kv != null) {
                        val share = kv.share
                        if (share != null) {
                            val url = share.shareHomeUrl
                            if (url != null) {
                                JumpUtils.H5Inner.fromUrl(url).launch()
                            }
                        }
                    }
                }

            }
        }

        // Four columns. Seven entries are always added and up to two are conditional, so the grid
        // has two or three rows.
        binding.funList.layoutManager = GridLayoutManager(context, 4)
        binding.funList.adapter = adapter

        // The order in which items are added is the display order.
        val list = arrayListOf<MyFunInfo>()

        list.add(MyFunInfo(MyFunInfo.ACTION_MALL, getString(R.string.FQ), R.drawable.list_icon_mall))
        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_SVIP,
                getString(R.string.eK), R.drawable.list_icon_svip
            ))
        )
        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_LEVEL,
                getString(R.string.Be), R.drawable.list_icon_level
            ))
        )

        // The task center entry is added only when AppConfig.isEnabled is false.
        if (!AppConfig.isEnabled) {
            list.add(
                (MyFunInfo(
                    MyFunInfo.ACTION_TASK,
                    getString(R.string.IA), R.drawable.list_icon_task_center
                ))
            )
        }
        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_MEDAL,
                getString(R.string.qO), R.drawable.list_icon_medal
            ))
        )
        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_FACE_VERIFY,
                getString(R.string.dB), R.drawable.list_icon_face_verify
            ))
        )

        // 游戏中心开关
        val kv = AppConfig.configInfo
        if (kv != null) {
            val gameCenter = kv.gameCenter
            // Game center is added only when the config exists and canGame equals 1; a missing
            // config, a missing gameCenter or any other value leaves it out.
            if (gameCenter != null && gameCenter.canGame == 1) {
                list.add(
                    (MyFunInfo(
                        MyFunInfo.ACTION_GAME,
                        getString(R.string.fP), R.drawable.list_icon_game
                    ))
                )
            }
        }
        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_HELP_FEEDBACK, getString(R.string.bq),
                R.drawable.list_icon_help
            ))
        )

        list.add(
            (MyFunInfo(
                MyFunInfo.ACTION_SETTING, getString(R.string.dq),
                R.drawable.list_icon_set_new
            ))
        )

        // A new adapter and a new list are built each time this runs, so the config checks above
        // are re-evaluated whenever the view is recreated.
        adapter.setList(list)
    }

    // 请求签到信息
    fun refreshMainData() {
        // The dialog is dismissed by the success and failure branches in observeDailySign.
        RLoadingDialog.show(context, true)

        // The result comes back through dailySignInfoLiveData, which observeDailySign observes
        // from onViewCreated onward.
        mainVM.dailySignInfo()
    }

    fun showDailySignDialog(data: DailySignInfo) {

        // Uses the top activity rather than this fragment's host. It returns without showing
        // anything if that activity is not a FragmentActivity, because the dialogs need its
        // supportFragmentManager.
        val activity = ActivityUtils.getTopActivity()
        if (activity !is FragmentActivity) return

        // checkIsRewardBoard() selects NewUserSignDialog; otherwise SevenDaySignInDialog is shown.
        // The string arguments are the FragmentManager tags.
        if (data.checkIsRewardBoard()) {
            val dialog = NewUserSignDialog().apply { signInfo = data }
            dialog.show(activity.supportFragmentManager, "NewUserSignDialog")
        } else {
            val dialog = SevenDaySignInDialog().apply { dailySignInfo = data }
            dialog.show(activity.supportFragmentManager, "SevenDaySignInDialog")
        }
    }

    private fun refreshWallet() {
        // Both callbacks log only when BizUtils.isFeatureDisabled() is true. On failure the
        // displayed balance stays as it was.
        MyWalletManager.instance.getDiamond(object : MyWalletManager.DiamondListener {
            override fun onFailure(errCode: Int, errMsg: String?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "refreshMyWallet:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }

            override fun onSuccess(data: DiamondBean) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "refreshMyWallet:onSuccess:diamond:$data")
                }
                // A null account shows 0.
                updateDiamondBalance(data.account?.diamond_balance ?: 0L)
            }
        })
    }

    fun refreshUserInfo() {
        val uid = BizUtils.getUid()
        // An empty or null uid skips the request.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        requestUserInfo(uid)
    }

    private fun requestUserInfo(uid: String) {
        // Repeats the empty check, so a direct caller with an empty uid also makes no request.
        if (TextUtils.isEmpty(uid)) {
            return
        }

        val listener = object : SimpleModelRequestListener<BizUserInfo?>() {
            override fun onFailure(
                errCode: Int, errMsg: String?,
                response: BizInfo<BizUserInfo?>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getUserInfo:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }

            override fun onSuccess(response: BizInfo<BizUserInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getUserInfo:onResponse:data:" + response?.data)
                }

                val info = response?.data
                // A success with no data is routed to onFailure with code -1, which only logs, so
                // the screen keeps its previous values.
                if (info == null) {
                    onFailure(-1, "", null)
                    return
                }

                // bindUserInfo does not load the avatar, so the avatar is updated separately here;
                // the profile is then also applied to BizUser.getInstance().
                bindUserInfo(info)
                updateAvatar(info.avatar)
                BizUser.getInstance().applyUserInfo(info)
            }
        }

        BizUserInfoRequest.create().withUid(uid).setListener(listener).createEngine()
    }

    fun requestTaskCenterTips() {
        // Skipped entirely when AppConfig.isEnabled is true, the same flag that keeps the task
        // center entry out of the grid.
        if (AppConfig.isEnabled) return
        TaskCenterTipsRequest.newInstance().setListener(object : SimpleModelRequestListener<JSONObject>() {
            override fun onSuccess(response: BizInfo<JSONObject>) {
                val data = response.data
                if (data != null) {
                    if (data.has("currencyType")) {
                        // A currencyType of 29 selects the diamond icon, the diamond plus icon and
                        // the blue text color; any other value selects the coin set. Without the
                        // key the icons and color are left unchanged, and they are hidden below.
                        val isDiamond = data.getInt("currencyType") == 29
                        binding.itemTaskCenterRewardIV.setImageResource(if (isDiamond) R.drawable.icon_diamond_logo else R.drawable.icon_coins_logo)
                        binding.itemTaskCenterAddIV.setImageResource(if (isDiamond) R.drawable.icon_task_center_add_diamond else R.drawable.icon_task_center_add_coins)
                        binding.itemTaskCenterRewardTV.setTextColor(Color.parseColor(if (isDiamond) "#FF57ADFF" else "#FFFF8A00"))
                    }
                    // A missing currencyNums counts as 0.
                    val currencyNums = if (data.has("currencyNums")) data.getLong("currencyNums") else 0L
                    binding.itemTaskCenterRewardTV.setText(currencyNums.toString())

                    setViewVisible(binding.itemTaskCenterAddIV, data.has("currencyType"))
                    setViewVisible(binding.itemTaskCenterRewardIV, data.has("currencyType"))
                    setViewVisible(binding.itemTaskCenterRewardTV, data.has("currencyNums"))
                    // The whole reward row is shown only for a positive amount. Example:
                    // {"currencyType":29,"currencyNums":20} shows the diamond icons and "20"; {}
                    // sets the text to "0" and hides the icons, the text and the row.
                    setViewVisible(binding.itemTaskRewardLayout, currencyNums > 0)
                }
            }
        }).createEngine()
    }

    private fun updateAvatar(avatarUrl: String?) {
        binding.imgMyAvatar.loadImage(avatarUrl)
        binding.ivAvatarMin.loadImage(avatarUrl)
    }

    private fun updateUid(uid: String) {
        // Formats the id into the R.string.hr template.
        binding.tvMyUid.setText(StringUtils.getStringRes(R.string.hr, uid))
    }

    private fun updateDiamondBalance(diamondBalance: Long) {
        binding.diamondTV.setText(diamondBalance.toString())
    }

    fun updateNickname(nickname: String?) {
        binding.tvMyNickname.setText(nickname)
        binding.tvNameMin.setText(nickname)
        binding.tvUserTitle.setText(nickname)

    }

    fun updateSexAndAge(gender: String?, age: Long) {
        // Only the exact string "F" gives Female; null, "f" or any other value gives Male.
        val sex = if ("F" == gender) SexView.Sex.Female else SexView.Sex.Male
        binding.sexView.setSex(sex)
        binding.sexView.setAge(age.toString())
    }

    fun updateFollowCounts() {
        // A null userInfo or null fields show 0.
        binding.tvFollowingsNum.text = (userInfo?.following ?: 0L).toString()
        binding.tvFollowersNum.text = (userInfo?.follower ?: 0L).toString()
        binding.tvGroupsNum.text = (userInfo?.groups_num ?: 0L).toString()
    }

    fun updateVisitorCounts() {
        binding.tvVisitorNum.text = (userInfo?.totalVisitors ?: 0).toString()
        binding.tvVisitorNumPlaceholder.text = (userInfo?.totalVisitors ?: 0).toString()

        val visitCount = userInfo?.visitRecordUnreadNum ?: 0

        // Hidden at 0. Otherwise the count is capped for display: 99 shows "99", and 100 or more
        // shows "99+".
        binding.tvVisitorUnreadCount.visibility = if (visitCount == 0) View.GONE else View.VISIBLE

        binding.tvVisitorUnreadCount.text = if (visitCount >= 100) "99+" else visitCount.toString()
    }

    fun updateUserIdentityBroker() {
        // The broker entry needs both the broker flag and AppConfig.isEnabled being false. The
        // same flag also hides the task center entry and skips the task tips request.
        val shouldShow = userInfo?.isBroker() == true && !AppConfig.isEnabled
        setViewVisible(binding.itemBroker, shouldShow)
    }

    private fun bindUserInfo(userInfo: BizUserInfo) {
        // The field is stored first because the count and broker helpers called at the end read
        // this field, not the parameter.
        this.userInfo = userInfo
        val niceNum = userInfo.beautyNo
        // A non-blank beauty number replaces the plain id row and its icon with the niceNumber
        // view; otherwise the id row is shown and niceNumber is hidden.
        if (!niceNum.isNullOrBlank()) {
            setViewVisible(binding.tvMyUid, false)
            setViewVisible(binding.idIV, false)
            setViewVisible(binding.niceNumber, true)
            binding.niceNumber.setNiceNumber(niceNum)
        } else {
            setViewVisible(binding.tvMyUid, true)
            setViewVisible(binding.idIV, true)
            setViewVisible(binding.niceNumber, false)
        }

        // When isFeatureDisabled() is true, the id and the uid are shown together: id 1234 and uid
        // u5 give "1234,Uid:u5". Otherwise only the id is shown.
        val uidTips = "${userInfo.huajiao_id},Uid:${userInfo.uid}"
        updateUid(
            if (BizUtils.isFeatureDisabled())
                uidTips else userInfo.huajiao_id
        )

        // The frame animation is decoded only when a resource is present. The flag passed to
        // setViewInvisible is true exactly when there is no resource.
        userInfo.avatarFrame?.resource?.apply {
            binding.mSVGAImage.decodeFromURL(this, true, null)
        }
        binding.mSVGAImage.setViewInvisible(
            userInfo.avatarFrame == null || userInfo.avatarFrame?.resource == null
        )

        updateNickname(userInfo.nickname)
        updateSexAndAge(userInfo.gender, userInfo.age)
        updateFollowCounts()
        updateVisitorCounts()
        updateUserIdentityBroker()
    }

    override fun onPageHidden() {
        super.onPageHidden()
    }

    fun refreshCoinTips() {
        BizPaymentFirstChargeRequest.newInstance().setListener(object : SimpleModelRequestListener<FirstChargeBean>() {

            override fun onSuccess(response: BizInfo<FirstChargeBean>) {
                // If either text is null, the callback returns and the tips view keeps its
                // previous text.
                val incentiveText = response.data.incentiveText ?: return
                val freeText = response.data.text ?: return

                val tv = binding.coinTipsTV
                val builder: SpannableString = SpannableString(freeText)
                // Only the first occurrence of incentiveText is colored. Example: freeText "Get 50
                // free" with incentiveText "50" finds index 4, so characters 4 to 6 are colored.
                // If incentiveText is absent, the text is shown uncolored.
                if (freeText.indexOf(incentiveText) != -1) {
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFFF965")),
                        freeText.indexOf(incentiveText),
                        freeText.indexOf(incentiveText) + incentiveText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tv.text = builder
            }
        }).createEngine()
    }


}
