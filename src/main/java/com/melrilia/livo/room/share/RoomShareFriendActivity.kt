/*
 * Lets the user pick users from four tabbed lists, then either shares a room with them or returns
 * the picks to the caller. onCreate reads the room live id, select mode and share type from intent
 * extras and builds RoomShareVM with the select mode. It then wires listeners before building the
 * tabs. The activity learns about the selection only through RoomShareVM. selectedCountSharedFlow
 * shows or hides the share button, and shareResult closes the screen on success or shows the
 * error.
 */
package com.melrilia.livo.room.share

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.databinding.ActivityRoomShareFriendBinding
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.room.share.fragment.RecentChatsFragment
import com.melrilia.livo.room.share.vm.RoomShareVM
import com.melrilia.livo.room.share.vm.RoomShareVMFactory

/**
 * ARouter path under which callers open this screen and pass the key_room_* extras.
 */
@Route(path = "/app/room/share_friend")
class RoomShareFriendActivity : BaseActivity() {
    private var binding: ActivityRoomShareFriendBinding? = null
    private var pagerAdapter: BasePagerAdapter? = null
    private var viewModel: RoomShareVM? = null
    private var loadingDialog: BizLoadingDialog? = null

    /**
     * Kept in step with fragments by index, so titles[i] labels fragments[i] in the tab layout.
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    // 房间直播ID
    private var roomLiveId = ""
    // 选择模式
    private var selectMode = MODE_MULTI
    // 模式类型
    // 房间内分享、跨房间分享
    private var shareType = TYPE_ROOM

    /**
     * Values are compared against the string intent extras, which is why they are strings and not
     * ints.
     */
    companion object {
        // 1 单选 2 多选模式
        const val MODE_SINGLE = "1"
        const val MODE_MULTI = "2"

        // 1 房间内 2 全局
        const val TYPE_ROOM = "1"
        const val TYPE_ALL = "2"
    }

    private fun dismissLoading() {
        loadingDialog?.dismissLoading()
    }

    /**
     * Must run after binding and viewModel are assigned, because it returns silently if either is
     * null.
     */
    private fun initListener() {
        val binding = binding ?: return
        val viewModel = viewModel ?: return

        // Each emitted selection count re-renders the share button, so the button follows
        // selections made inside the child fragments.
        launchRequest({
            viewModel.selectedCountSharedFlow.collect { count ->
                updateShareButton(count)
            }
        })

        viewModel.shareResult.observe(this) { result ->
            dismissLoading()
            result.onSuccess {
                // 分享成功
                finish()
                // The success toast is posted after finish() with a 100 ms delay on the main
                // looper, so it still shows as this activity closes.
                Handler(Looper.getMainLooper()).postDelayed( {
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.share_message_success))
                }, 100 )
            }
            result.onFailure { e ->
                showLongToast(e.message ?: "")
            }
        }

        binding.tvShare.setOnSingleClickListener {
            // TYPE_ALL makes no request here. It serialises selectedUserSet to JSON under
            // "jsonStr" and returns RESULT_OK for the caller to handle. Any other value, including
            // an empty string, shares the room directly.
            when(shareType) {
                TYPE_ALL -> {
                    val users = viewModel.selectedUserSet
                    val usersJson = Gson().toJson(users)
                    val resultIntent = Intent().apply {
                        putExtra("jsonStr", usersJson)
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                else -> {
                    // 分享好友
                    showLoading()
                    viewModel.shareToFriend(roomLiveId, BizUtils.getUid())
                }
            }
        }
    }

    private fun initPager() {
        val binding = binding ?: return
        // A missing or non-numeric uid becomes 0, and that 0 is passed to the three friend-list
        // fragments.
        val uidInt = BizUtils.getUid()?.toIntOrNull() ?: 0
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        titles.clear()
        fragments.clear()

        titles.add(StringUtils.getStringRes(R.string.share_friend_all))
        fragments.add(RecentChatsFragment())

        titles.add(StringUtils.getStringRes(R.string.share_friend_friend))
        fragments.add(UserFriendsFragment.newInstance(UserFriendsFragment.TYPE_FOLLOWINGS, UserFriendsFragment.SOURCE_SHARE, uidInt))

        titles.add(StringUtils.getStringRes(R.string.share_friend_relation))
        fragments.add(UserFriendsFragment.newInstance(UserFriendsFragment.TYPE_FRIENDS, UserFriendsFragment.SOURCE_SHARE, uidInt))

        titles.add(StringUtils.getStringRes(R.string.share_friend_follow))
        fragments.add(UserFriendsFragment.newInstance(UserFriendsFragment.TYPE_FOLLOWERS, UserFriendsFragment.SOURCE_SHARE, uidInt))

        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        binding.vpFragments.adapter = pagerAdapter
        binding.mTabLayout.setViewPager(binding.vpFragments)
        // With four pages this keeps every fragment alive while switching tabs, instead of
        // recreating them.
        binding.vpFragments.offscreenPageLimit = fragments.size
        binding.vpFragments.currentItem = 0
    }

    private fun showLoading() {
        // The dialog is created once and reused. It can be cancelled with back but not by touching
        // outside. Note that cancelling does not stop the request already under way.
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.showLoading()
    }

    private fun initView() {
        val binding = binding ?: return
        binding.topBar.setTitle(StringUtils.getStringRes(R.string.share_select_title))
        // These params object is captured and changed inside the insets listener, so the top bar's
        // margin follows the status bar inset. The bottom inset becomes padding on the root.
        val layoutParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        binding.clRoot.setWindowInsetsListener {
            layoutParams.topMargin = it.top
            binding.clRoot.setPadding(0,0,0,it.bottom)
        }

        binding.mTabLayout.apply {
            setTypeface(ResourcesCompat.getFont(this@RoomShareFriendActivity, R.font.tab_default_font))
            setTypefaceWithStyle(ResourcesCompat.getFont(this@RoomShareFriendActivity, R.font.tab_style_font), Typeface.NORMAL)
            setShowIndicator(false)
        }

        initPager()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
        }.init()
    }

    private fun updateShareButton(count: Int) {
        val binding = binding ?: return
        val layout = binding.clShareBt
        // For example, a count of 3 shows the formatted share_friend_select text and the button
        // bar; a count of 0 hides the bar entirely.
        if(count > 0) {
            binding.tvShare.text = StringUtils.getStringRes(R.string.share_friend_select, count)
            layout.visibility = View.VISIBLE
        } else {
            binding.tvShare.text = ""
            layout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomShareFriendBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Missing extras become "" and not the MODE_MULTI or TYPE_ROOM defaults set on the fields.
        // An empty share type therefore takes the in-room share path.
        roomLiveId = intent.getStringExtra("key_room_live_id") ?: ""
        selectMode = intent.getStringExtra("key_room_share_select_mode") ?: ""
        shareType = intent.getStringExtra("key_room_share_type") ?: ""

        // 初始化ViewModel
        viewModel = ViewModelProvider(this, RoomShareVMFactory(selectMode)).get(RoomShareVM::class.java)

        // initListener runs before initView, so the count collector is already active when the
        // fragments are attached.
        initListener()
        initView()
    }

    /**
     * The empty body applies no colour here, leaving the status bar to the transparent setup in
     * initImmersionBar.
     */
    override fun setStatusBarColorResource(resId: Int) {

    }
}
