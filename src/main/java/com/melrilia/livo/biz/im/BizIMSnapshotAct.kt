/*
 * Shows a view-once snapshot image in a window that cannot be captured. Intent extras decide
 * whether the page opens in a tap-to-view state or a destroyed state. A tap asks the view model to
 * load the image, and the view model's state flow, collected in bindListeners, routes Success to
 * showImage, Destroy to the destroyed state and Fail to closing the page. showImage loads the
 * picture with Coil and runs a one-second countdown; when the countdown flow ends, the destroyed
 * state is shown and the URL is evicted from Coil's caches. Every state method first calls
 * hideAllViews and returns early while binding is null, so binding must be set in onCreate before
 * initView and bindListeners run.
 */
package com.melrilia.livo.biz.im

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.dpToPxFloat
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.im.data.BizImSnapshotImageBean
import com.melrilia.livo.biz.im.databinding.BizImSnapshotBinding
import com.melrilia.livo.biz.im.vm.ImSnapshotVM
import com.melrilia.livo.biz.im.vm.SnapshotImageState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * 快照图片查看页面。
 *
 * **展示逻辑**：
 * 1. 首次进入（[destroyMode] = `false`）：显示"点击查看"模式，用户点击后调用 [ImSnapshotVM.loadSnapshotImage]，
 *    请求成功后切换到图片展示；请求失败则 finish。
 * 2. 若已销毁（[destroyMode] = `true`）：直接显示"图片已销毁"状态。
 * 3. 图片展示后根据接口返回的 [BizImSnapshotImageBean.viewTime] 进行倒计时，
 *    倒计时结束后自动切换为"图片已销毁"，并清理 Coil 内存/磁盘缓存。
 */
@Route(path = "/im/im/snapshot")
class BizIMSnapshotAct : BaseActivity() {

    /** ViewBinding 实例，在 [onCreate] 中初始化。 */
    private var binding: BizImSnapshotBinding? = null

    /** 快照 ID，从 Intent extra 中获取。 */
    private var snapshotId: String? = null

    /** 是否进入销毁模式（即快照已销毁，无需重新请求图片）。 */
    private var destroyMode = false

    /** ViewModel：负责请求图片信息并维护 [SnapshotImageState]。 */
    private val viewModel by lazy { ViewModelProvider(this).get(ImSnapshotVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then becomes the whole content view, so its
        // root layout params come from the window.
        binding = BizImSnapshotBinding.inflate(layoutInflater, null, false)
        setContentView(binding?.root)
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        snapshotId = intent.extras?.getString("snapshot_id")
        // A missing extra, or missing extras altogether, yields false, so the page opens in
        // tap-to-view mode.
        destroyMode = intent.extras?.getBoolean("snapshot_destroy") ?: false
        // initView picks the first visible state before bindListeners attaches the tap handler and
        // starts collecting view model states.
        initView()
        bindListeners()
    }

    /**
     * 初始化视图：设置状态栏透明、顶部占位 View 高度跟随系统 WindowInsets、
     * 进度条样式，并根据 [destroyMode] 展示对应初始状态。
     */
    private fun initView() {
        val binding = this.binding ?: return
        ImmersionBar.with(this@BizIMSnapshotAct, false).apply {
            transparentBar()
            statusBarDarkFont(false)
            init()
        }
        // 根据系统状态栏高度动态调整顶部占位 View
        val layoutParams = binding.spaceTopPlaceholder.layoutParams as ConstraintLayout.LayoutParams
        binding.clRoot.setWindowInsetsListener {
            // The same layoutParams object is changed in place on each inset callback, so the
            // placeholder height always equals the current top inset.
            layoutParams.height = it.top
        }
        binding.pbShow.setTrackStroke(
            3f.dpToPxFloat(),
            ContextCompat.getColor(this@BizIMSnapshotAct, R.color.Z9)
        )
        binding.pbShow.setProgressStroke(
            5f.dpToPxFloat(),
            ContextCompat.getColor(this@BizIMSnapshotAct, R.color.z2)
        )
        binding.pbShow.setInnerBackground(
            ContextCompat.getColor(this@BizIMSnapshotAct, R.color.m1)
        )
        if (destroyMode) {
            showDestroyState()
        } else {
            showClickState()
        }
    }

    /**
     * 从 Coil 的内存缓存和磁盘缓存中移除指定 URL 的图片。
     *
     * 接收者 View 用于获取 ImageLoader。
     *
     * @param url 图片地址
     */
    fun ImageView.evictImageCache(url: String) {
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()
        // Without explicit keys, Coil caches a plain URL load under the URL itself in both caches.
        imageLoader.memoryCache?.remove(request.memoryCacheKey ?: MemoryCache.Key(url))
        // The disk copy is removed separately, when a disk cache exists.
        (request.diskCacheKey ?: url).let { key ->
            imageLoader.diskCache?.remove(key)
        }
    }

    /**
     * 创建一个每秒发射一次的倒计时 Flow。
     *
     * @param totalSeconds 总秒数（即初始 countdown 值）
     * @return 从 [totalSeconds] 递减到 `0` 的整数 Flow
     */
    private fun countdownFlow(totalSeconds: Int): Flow<Int> = flow {
        var remaining = totalSeconds
        // Emits totalSeconds down to 0 inclusive. For 3 it emits 3, 2, 1, 0 and waits one second
        // after each value except 0, so the flow completes right after 0. A negative total emits
        // nothing and completes at once.
        while (remaining >= 0) {
            emit(remaining)
            if (remaining > 0) delay(1000L)
            remaining--
        }
    }

    /**
     * 显示"点击查看"模式：带有图标和提示文字，
     * 用户点击后触发 [ImSnapshotVM.loadSnapshotImage] 请求接口。
     */
    fun showClickState() {
        val binding = this.binding ?: return
        hideAllViews()
        binding.ivShow.isVisible = true
        binding.ivClickShow.isVisible = true
        binding.tvClickShowMsg.isVisible = true
    }

    /**
     * 显示"图片已销毁"状态，并设置点击销毁提示区域关闭页面的处理。
     */
    private fun showDestroyState() {
        val binding = this.binding ?: return
        hideAllViews()
        binding.vDestroy.isVisible = true
        binding.ivDestroyIcon.isVisible = true
        binding.tvDestroyMsg.isVisible = true
        binding.vDestroy.setOnSingleClickListener { finish() }
    }

    /**
     * 显示加载中状态：带有进度圈和加载提示文字。
     */
    private fun showLoadingState() {
        val binding = this.binding ?: return
        hideAllViews()
        binding.ivShow.isVisible = true
        binding.pbLoading.isVisible = true
        binding.tvLoadingMsg.isVisible = true
    }

    /**
     * 显示图片内容：加载快照图片到 PhotoView，
     * 根据服务端返回的 [BizImSnapshotImageBean.viewTime] 启动倒计时，
     * 倒计时结束后切换到"图片已销毁"状态并清理缓存。
     *
     * @param imageSnapshot 包含图片地址和观看时长的数据类
     */
    private fun showImage(imageSnapshot: BizImSnapshotImageBean) {
        val binding = this.binding ?: return
        hideAllViews()
        val viewUrl = imageSnapshot.viewUrl
        // A null viewTime falls back to 5 seconds.
        val viewTime = imageSnapshot.viewTime ?: 5

        // The ring's maximum is the number of viewing seconds. At viewTime 5, progress is set to
        // viewTime minus count and steps 0 to 5, while the label counts 5 down to 0.
        binding.pbShow.setMax(viewTime)
        binding.ivImage.isVisible = true
        binding.vImageBg.isVisible = true
        binding.pbShow.isVisible = true
        binding.tvProgress.isVisible = true

        binding.ivImage.let { photoView ->
            val imageLoader = Coil.imageLoader(photoView.context)
            val request = ImageRequest.Builder(photoView.context)
                .data(viewUrl)
                .target(photoView)
                .apply { allowHardware(false) }
                .build()
            imageLoader.enqueue(request)
            // Tapping the image closes the page before the countdown finishes.
            photoView.setOnViewTapListener { _, _, _ -> this@BizIMSnapshotAct.finish() }
        }
        launchRequest({
            countdownFlow(viewTime)
                .onCompletion {
                    // onCompletion also runs when collection is cancelled or fails, so the
                    // destroyed state and cache eviction do not depend on the countdown reaching
                    // 0.
                    showDestroyState()
                    // A null URL is passed as an empty string.
                    binding.ivImage.evictImageCache(viewUrl ?: "")
                }
                .collect { count ->
                    binding.pbShow.setProgress(viewTime - count)
                    binding.tvProgress.setText("$count")
                }
        })
    }

    /** 隐藏当前场景下所有可能显示的 View。 */
    fun hideAllViews() {
        val binding = this.binding ?: return
        // Each view shown by any of the four states is cleared here, so a state method only needs
        // to make its own group visible.
        binding.ivShow.isVisible = false
        binding.ivClickShow.isVisible = false
        binding.tvClickShowMsg.isVisible = false
        binding.pbLoading.isVisible = false
        binding.tvLoadingMsg.isVisible = false
        binding.ivImage.isVisible = false
        binding.vImageBg.isVisible = false
        binding.pbShow.isVisible = false
        binding.tvProgress.isVisible = false
        binding.vDestroy.isVisible = false
        binding.ivDestroyIcon.isVisible = false
        binding.tvDestroyMsg.isVisible = false
    }

    /**
     * 绑定事件监听。
     *
     * - **点击观看**：调用 [ImSnapshotVM.loadSnapshotImage] 请求图片信息。
     * - **图片信息请求结果**：根据 [ImSnapshotVM.imageState] 切换至对应状态。
     */
    fun bindListeners() {
        val binding = this.binding ?: return
        binding.ivShow.setOnSingleClickListener {
            // 显示加载状态并向服务端请求快照图片信息
            showLoadingState()
            // A null snapshotId is sent as an empty string.
            viewModel.loadSnapshotImage(snapshotId.orEmpty())
        }
        launchRequest({
            // States are handled in the order they arrive. Each Success calls showImage again,
            // which loads the image and starts a new countdown.
            viewModel.imageState.collect { state ->
                when (state) {
                    is SnapshotImageState.Destroy -> {
                        // 快照已销毁，切换至销毁提示状态
                        showDestroyState()
                    }

                    is SnapshotImageState.Fail -> {
                        // 请求失败，关闭页面并提示错误信息
                        finish()
                        // finish only schedules the activity to close, so execution continues and
                        // the error toast is still shown.
                        showToast(state.msg)
                    }

                    is SnapshotImageState.Success -> {
                        // 图片信息获取成功，开始展示并倒计时
                        showImage(state.info)
                    }
                }
            }
        })
    }
}
