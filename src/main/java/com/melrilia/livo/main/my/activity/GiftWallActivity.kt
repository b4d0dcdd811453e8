/*
 * Shows one user's gift wall as a three-column grid of gifts with a collection summary above it,
 * and opens a detail dialog when a gift is tapped. The uid and user name arrive as intent extras
 * read in initView, which must run before initData because the request uses uid and the loading
 * overlay is created there. initData observes UserDetailVM.giftWallBoardData, starts the load and
 * shows the loading state; each result hides that state and either fills the adapter or shows the
 * default error, and onRetry repeats the same load.
 */
package com.melrilia.livo.main.my.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityGiftWallBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.dialog.GiftWallDescDialog
import com.melrilia.livo.main.my.data.GiftWallInfo
import com.melrilia.livo.main.my.vm.UserDetailVM

/**
 * Implements the loading overlay's retry callback so a failed load can be repeated.
 */
class GiftWallActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {
    private var binding: ActivityGiftWallBinding? = null

    private var loadingManager: LoadingManager? = null

    private var uid = ""

    private var viewModel: UserDetailVM? = null

    /**
     * Starts with no data; renderGiftWall replaces the whole list on each successful result.
     */
    private val giftWallAdapter = object : BaseQuickAdapter<GiftWallInfo.Info, BaseViewHolder>(
        R.layout.G8,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: GiftWallInfo.Info) {
            val tvCount = holder.getView<GradientTextView>(R.id.dT)
            val tvUnbound = holder.getView<AppCompatTextView>(R.id.eT)
            val tvGiftName = holder.getView<AppCompatTextView>(R.id.qT)
            val ivGiftIcon = holder.getView<AppCompatImageView>(R.id.Qq)
            tvGiftName.text = item.gift_name
            ivGiftIcon.load(item.gift_icon)
            
            val gradientColors = intArrayOf(
                ContextCompat.getColor(context, R.color.l4),
                ContextCompat.getColor(context, R.color.e4)
            )
            // A count of zero marks a gift not yet received: the count is hidden, the name takes
            // the other color and the icon is dimmed to 40% opacity.
            if (item.gift_num == 0) {
                tvUnbound.visibility = View.VISIBLE
                tvCount.visibility = View.GONE
                tvGiftName.setTextColor(ContextCompat.getColor(context, R.color.X5))
                ivGiftIcon.alpha = 0.4f
            } else {
                tvUnbound.visibility = View.GONE
                tvCount.visibility = View.VISIBLE
                // Counts above 10000 are shown in whole thousands, rounded down by integer
                // division: 12345 becomes x 12k, while exactly 10000 stays x 10000.
                tvCount.text = "x " +
                        if (item.gift_num > 10000) ((item.gift_num / 1000).toString() + "k") else item.gift_num.toString()
                tvCount.setColors(gradientColors, GradientTextView.GradientDirection.Vertical)
                tvGiftName.setTextColor(ContextCompat.getColor(context, R.color.d6))
                ivGiftIcon.alpha = 1f
            }
        }
    }.apply {
        // Each tap opens a new dialog holding the tapped item.
        setOnItemClickListener { _, _, position ->
            GiftWallDescDialog().run {
                info = getItem(position)
                showDialog(supportFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftWallBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
        initData()
        // Recorded on every onCreate, including recreation.
        EventAgentWrapper.trackEventPairs("gift_wall_expo")
    }

    /**
     * Left empty so the base class applies no status bar color; the bar is made transparent in
     * initImmersionBar instead.
     */
    override fun setStatusBarColorResource(colorResourceId: Int) = Unit

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
    }

    private fun createLoadingManager(root: ViewGroup) {
        loadingManager = LoadingManager(root, this)
    }

    /**
     * Called from the loading overlay's retry action; the new result arrives through the observer
     * set in initData.
     */
    override fun onRetry() = viewModel?.loadGiftWallBoard(uid) ?: Unit

    private fun initData() {
        viewModel = ViewModelProvider(this)[UserDetailVM::class.java]
        // Each emitted result first hides the loading view while keeping its space, then either
        // renders the wall or shows the error.
        viewModel?.let { vm ->
            vm.giftWallBoardData.observe(this) { result ->
                loadingManager?.hideContentKeepSpace()
                result.onSuccess { wallInfo -> renderGiftWall(wallInfo) }
                result.exceptionOrNull()?.let { showError() }
            }
            vm.loadGiftWallBoard(uid)
            loadingManager?.showLoading()
        }
    }

    private fun renderGiftWall(info: GiftWallInfo) {
        // Returns quietly if the binding is not set.
        val binding = binding ?: return
        binding.tvSchedule.text = info.collect
        giftWallAdapter.setList(info.list)
    }

    private fun showError() {
        loadingManager?.showErrorDefault()
    }

    private fun initView() {
        uid = intent.getStringExtra(EXTRA_UID) ?: ""
        val userName = intent.getStringExtra(EXTRA_USER_NAME) ?: ""

        val binding = binding ?: return
        // The status bar is transparent, so this placeholder is sized to its height to keep the
        // content below it.
        val lp = binding.vTopPlaceholder.layoutParams
        lp?.height = ImmersionBar.getStatusBarHeight(this)
        binding.vTopPlaceholder.layoutParams = lp

        createLoadingManager(binding.clRoot)

        // Viewing one's own wall gives a plain title; anyone else's wall puts their name into the
        // title.
        if (uid == BizUtils.getUid()) {
            binding.topBar.setTitle(StringUtils.getStringRes(R.string.lq))
        } else {
            binding.topBar.setTitle(StringUtils.getStringRes(R.string.mq, userName))
        }

        binding.rvGiftWall.layoutManager = GridLayoutManager(this, 3)
        binding.rvGiftWall.adapter = giftWallAdapter

    }

    companion object {

        const val EXTRA_UID = "key_uid"
        const val EXTRA_USER_NAME = "key_user_name"

        fun start(context: Context, uid: String, name: String) {
            context.startActivity(
                Intent(
                    context,
                    GiftWallActivity::class.java
                ).putExtra(
                    EXTRA_UID, uid
                ).putExtra(
                    EXTRA_USER_NAME, name
                )
            )
        }
    }
}
