/*
 * Composes a post from text plus either up to nine uploaded images or one analyzed video, then
 * publishes it. On create it asks PublishDyVM for a posting check, and the answer completes a
 * CompletableDeferred that every later media pick awaits before a gallery opens. Picked images
 * upload one by one through DynamicImageUploadManager, are tracked in uploadingImages by local
 * path, and are slotted in before the add placeholder tile when done. A picked video is analyzed
 * by the view model and shown in a card that replaces the grid. Video posts go to MainActivity's
 * MainVM and close the screen at once, while image/text posts wait for PublishDyVM's
 * publishResult.
 */
package com.melrilia.livo.dynamic

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.ImageParam
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.dynamic.DynamicResourceBean
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.GalleryUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.biz.baseui.kt.loadWithRegisterPlaceholder
import com.melrilia.livo.databinding.ActivityPublishDynamicBinding
import com.melrilia.livo.dynamic.adapter.PublishDynamicImageAdapter
import com.melrilia.livo.dynamic.bean.DynamicCheckBean
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean
import com.melrilia.livo.dynamic.event.VideoPublishEvent
import com.melrilia.livo.dynamic.manager.DynamicImageUploadManager
import com.melrilia.livo.dynamic.vm.PublishDyVM
import com.melrilia.livo.dynamic.vm.VideoAnalyzeState
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.vm.MainVM
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Opened through the router; the int extra "key_source_dynamic_post" sets sourceType, which is
 * sent with both kinds of post.
 */
@Route(path = "/app/dynamic/post")
class PublishDynamicActivity : BaseActivity() {

    companion object {
        private const val TAG = "PublishDynamicActivity"
        private const val REQUEST_CODE_PICK = 101
        /**
         * The cap covers tiles already shown plus uploads still in flight, so 5 shown and 2
         * uploading leave 9 - 5 - 2 = 2 more picks.
         */
        private const val MAX_IMAGE_COUNT = 9
        /**
         * A stored permission of 1 marks ivAction2Check; tvPermission1 stores 0, and any value
         * other than 1 marks ivAction1Check.
         */
        private const val DEFAULT_COMMENT_PERMISSION = 1

        // 是否允许发帖
        private const val STATUS_ERROR = 1
        /**
         * Any status other than these two lets handleCheckResult run its pass callback.
         */
        private const val STATUS_NEED_VERIFY = 2
    }

    private lateinit var binding: ActivityPublishDynamicBinding

    private val viewModel: PublishDyVM by lazy {
        ViewModelProvider(this)[PublishDyVM::class.java]
    }

    private val imageAdapter = PublishDynamicImageAdapter()

    /**
     * 正在上传的图片集合
     */
    private val uploadingImages = hashMapOf<String, DynamicPublishImageBean>()

    /**
     * Set only by showVideo after a successful analysis and read by publish and openMediaPreview;
     * cancelling the video card hides it but leaves these values as they were.
     */
    private var videoUrl = ""
    private var videoCover = ""
    private var videoDuration = 0L
    private var sourceType = 3
    /**
     * Built on the first showLoading and reused after that; dismissLoading only stops it.
     */
    private var loadingDialog: BizLoadingDialog? = null

    // 视频的宽和高
    private var videoHeight = 1
    /**
     * Both start at 1 and are replaced by the analyzed size, because the video card that enables a
     * video post only appears through showVideo.
     */
    private var videoWidth = 1

    // 是否键盘弹起
    private var keyboardVisible = false

    // 上传图片占位符
    private var addPlaceholder: DynamicPublishImageBean? = null
    /**
     * Null when no MainActivity is in the activity stack; publish cannot send a video post without
     * it.
     */
    private var mainVM: MainVM? = null

    override fun finish() {
        super.finish()
        Utils.hideKeyboard(binding.editPublishText)
    }

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishDynamicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to a running MainActivity, so it outlives this screen after
        // publish calls finish.
        mainVM = ActivityUtils.getActivityList().filterIsInstance<MainActivity>().firstOrNull()?.let {
           ViewModelProvider(it)[MainVM::class.java]
        }
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }
        EventAgentWrapper.trackEventPairs("dynamic_post_expo")
        EventAgentWrapper.trackEventPairs("post_edit_expo")

        // A null intent or a missing extra both give 3.
        sourceType = intent?.getIntExtra("key_source_dynamic_post", 3) ?: 3

        binding.topBar.setBackImageResource(R.drawable.icon_publish_close)

        // The button disables itself to block repeat taps; publishResult or refreshPublishButton
        // turns it back on. The comment switch is saved here, so only a publish attempt persists
        // it.
        binding.btnPublish.setOnSingleClickListener {
            Utils.hideKeyboard(binding.editPublishText)
            binding.btnPublish.isEnabled = false
            //发布动态
            BizPreference.putBoolean("dynamic_comment_enable", binding.commentSwitch.isChecked)
            publish()
        }
        binding.editPublishText.addTextChangedListener(inputTextWatcher)

        // Three-column grid; the add placeholder takes one cell like an image.
        binding.rvPublishImages.layoutManager = GridLayoutManager(binding.rvPublishImages.context, 3)
        // 关闭RecyclerView的嵌套滑动
        binding.rvPublishImages.isNestedScrollingEnabled = false
        imageAdapter.listener = imageAdapterListener
        binding.rvPublishImages.adapter = imageAdapter

        // The comment options are restored from preferences; the permission row shows only while
        // comments are enabled.
        val commentPermission = BizPreference.getInt("dynamic_comment_permission", DEFAULT_COMMENT_PERMISSION)
        val commentEnable = BizPreference.getBoolean("dynamic_comment_enable", true)
        binding.commentSwitch.isChecked = commentEnable

        binding.tvCommentText.text = StringUtils.getStringRes(R.string.Dc)

        if (commentEnable) {
            binding.clCommentVisibility.visibility = View.VISIBLE
            if (commentPermission == DEFAULT_COMMENT_PERMISSION) {
                updatePermissionCheck(binding.ivAction2Check, true)
                updatePermissionCheck(binding.ivAction1Check, false)
            } else {
                updatePermissionCheck(binding.ivAction2Check, false)
                updatePermissionCheck(binding.ivAction1Check, true)
            }
        } else {
            binding.clCommentVisibility.visibility = View.GONE
        }

        // Toggling only shows or hides the options; the checked state is written when publishing.
        binding.commentSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.clCommentVisibility.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        if (BizUtils.isRtl()) {
            binding.tvPermission1.textDirection = View.TEXT_DIRECTION_RTL
            binding.tvPermission2.textDirection = View.TEXT_DIRECTION_RTL
        }

        // Each option click swaps the two check icons and saves its value at once, unlike the
        // switch.
        binding.tvPermission1.setOnSingleClickListener {
            updatePermissionCheck(binding.ivAction2Check, false)
            updatePermissionCheck(binding.ivAction1Check, true)
            BizPreference.putInt("dynamic_comment_permission", 0)
        }

        binding.tvPermission2.setOnSingleClickListener {
            updatePermissionCheck(binding.ivAction2Check, true)
            updatePermissionCheck(binding.ivAction1Check, false)
            BizPreference.putInt("dynamic_comment_permission", DEFAULT_COMMENT_PERMISSION)
        }

        // Creates addPlaceholder, which imageCount and refreshPublishButton below depend on.
        resetImageList()
        // 监听键盘弹起动作，todo 暂时用不上
        layoutListener.window = window
        // The listener updates keyboardVisible on each layout pass of the decor view.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        refreshPublishButton()
        binding.editPublishText.requestFocus()
        showSoftInput()

        // checkDyCreate's answer reaches checkDeferred through the checkState observer set up
        // here.
        observeViewModel()

        if (BizUtils.isRtl()) {
            binding.editPublishText.textDirection = View.TEXT_DIRECTION_RTL
        }

        viewModel.checkDyCreate()
    }

    /**
     * The dialog can be dismissed with back but not by touching outside it.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this)
            loadingDialog?.apply {
                setCancelable(true)
            }
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.startLoading()
    }

    private fun dismissLoading() {
        loadingDialog?.stopLoading()
    }

    /**
     * 显示更多菜单
     */
    private fun showMoreActions() {
        // handlePublishCheck opens the video picker only for position 1 and the image picker for
        // anything else.
        BottomActionDialogBuilder.create(this)
            // 选择图片
            .addAction(
                2,
                StringUtils.getStringRes(R.string.lf),
                DisplayUtils.getColor(R.color.d6)
            )
            // 选择视频
            .addAction(
                1,
                StringUtils.getStringRes(R.string.kf),
                DisplayUtils.getColor(R.color.d6)
            )
            .setOnClickListener(object : SimpleBottomActionOnClickListener() {

                override fun onActionClick(action: BottomActionBean?, dialog: androidx.fragment.app.DialogFragment?) {
                    // A null action returns early and leaves the dialog open.
                    action ?: return
                    handlePublishCheck(action.position)
                    dialog?.dismissAllowingStateLoss()
                }

            })
            .show()
    }

    private fun showVerification() {
        VerificationDialog().also {
            it.message = StringUtils.getStringRes(R.string.pf)
            it.show(supportFragmentManager, "VerificationDialog")
        }
    }

    /**
     * The bean goes into uploadingImages before uploading starts, so pickImages counts it against
     * the cap and the loading dialog stays up until every upload ends. A second pick of the same
     * path while the first still uploads shares one map entry.
     */
    private fun addImageFromParam(param: ImageParam?) {
        param ?: return
        val path = param.url ?: return
        if (TextUtils.isEmpty(path)) {
            return
        }
        val bean = DynamicPublishImageBean()
        bean.localImagePath = path
        bean.width = param.width
        bean.height = param.height
        uploadingImages[path] = bean

        DynamicImageUploadManager().also {
            it.listener = (object : DynamicImageUploadManager.UploadListener {

                // Success inserts the image before the placeholder, so [a, b, +] gives index 2 and
                // becomes [a, b, new, +]; without the placeholder it is appended, and then the
                // placeholder is appended again.
                override fun onUploadSuccess(uploadManager: DynamicImageUploadManager, url: String?) {
                    val imageBean = uploadManager.imageBean ?: return
                    imageBean.url = url
                    val index = imageAdapter.indexOfItem(addPlaceholder)
                    if (index == -1) {
                        imageAdapter.addItem(imageBean)
                    } else {
                        imageAdapter.addItemAt(imageBean, index)
                    }
                    if (!imageAdapter.containsItem(addPlaceholder)) {
                        imageAdapter.addItem(addPlaceholder)
                    }
                    onUploadFinished(imageBean)
                }

                override fun onUploadFailed(uploadManager: DynamicImageUploadManager, errMsg: String?) {
                    // A null or blank server message is replaced by a local string resource.
                    val errMsgNonNull = if (errMsg.isNullOrBlank()) StringUtils.getStringRes(R.string.IM) else errMsg
                    showToast(errMsgNonNull)
                    // A failed image never reaches the grid; with a null imageBean this returns
                    // before onUploadFinished, so the map entry stays.
                    onUploadFinished(uploadManager.imageBean ?: return)
                }

            })
        }.uploadImage(bean)
    }

    /**
     * A post holds either images or a video, so the grid is cleared before analysis; the result
     * arrives through analyzeState.
     */
    private fun analyzeVideo(videoPath: String) {
        if (videoPath.isBlank()) {
            return
        }
        resetImageList() // 清除图片列表
        viewModel.analyzeVideoCover(videoPath)
    }

    /**
     * Enabled when the video card is visible, the text is non-empty, or at least one image is in
     * the grid; empty text with no image and no video disables it.
     */
    private fun refreshPublishButton() {
        val content = contentText()
        val imageCount = imageCount()
        val noImage = imageCount < 1

        // 视频发动态内容可以为空
        // 所有内容为空时不可发布
        val isEnable = binding.cardVideo.visibility == View.VISIBLE || content.isNotEmpty() || !noImage

        binding.btnPublish.isEnabled = isEnable
        binding.btnPublish.setBackgroundResource(if (isEnable) R.drawable.bt_confirm_enable else R.drawable.bt_confirm_unenable)
        binding.btnPublish.setTextColor(if (isEnable) getColor(R.color.ep) else getColor(R.color.C6))
    }

    /**
     * The placeholder is not an image, so [a, b, +] with itemCount 3 counts as 2.
     */
    private fun imageCount(): Int {
        return if (imageAdapter.containsItem(addPlaceholder)) imageAdapter.itemCount - 1 else imageAdapter.itemCount
    }

    private fun contentText(): String {
        return binding.editPublishText.text?.toString() ?: ""
    }

    /**
     * STATUS_ERROR shows errMsg, STATUS_NEED_VERIFY opens the verification dialog, and only other
     * statuses run pass.
     */
    private fun handleCheckResult(status: Int, errMsg: String, pass: () -> Unit) {
        when (status) {
            STATUS_ERROR -> {
                showToast(errMsg)
            }

            STATUS_NEED_VERIFY -> {
                showVerification()
            }

            else -> {
                pass.invoke()
            }
        }
    }

    /**
     * Waits for the posting check behind a loading dialog; once checkDeferred is complete, later
     * calls get the same result at once. A video pick also needs checkBean.video to pass, and a
     * missing video check counts as status 1 with an empty message.
     */
    private fun handlePublishCheck(selectType: Int) {
        // 打开相册前检测是否允许发帖
        lifecycleScope.launch {
            RLoadingDialog.show(this@PublishDynamicActivity, true)
            val checkBean = checkDeferred.await()
            RLoadingDialog.cancel()
            handleCheckResult(checkBean.status, checkBean.errMsg) {
                if (selectType == 1) { // 是否视频
                    val handle = checkBean.video
                    handleCheckResult(handle?.status ?: 1, handle?.errMsg ?: "") {
                        pickVideo()
                    }
                } else { // 否则是图片
                    pickImages()
                }
            }
        }
    }

    /**
     * Only the first checkState value completes it; later complete calls return false and are
     * ignored.
     */
    private val checkDeferred: CompletableDeferred<DynamicCheckBean> = CompletableDeferred()
    private val layoutListener = GlobalLayoutListener()
    private val imageAdapterListener = object : PublishDynamicImageAdapter.ImageAdapterListener {
        override val activity: Activity
            get() = this@PublishDynamicActivity
        override fun onAddClick() {
            showMoreActions()
        }

        // Removing a tile re-adds the placeholder when the adapter no longer holds it, then
        // rechecks the button.
        override fun onDeleteClick(imageBean: DynamicPublishImageBean?) {
            imageAdapter.removeItem(imageBean)
            if (!imageAdapter.containsItem(addPlaceholder)) {
                imageAdapter.addItem(addPlaceholder)
            }
            refreshPublishButton()
        }

        // Shrinks the grid's visible rect to its center point: (0, 100, 300, 400) has width and
        // height 300, so it becomes (150, 250, 150, 250).
        override val imageRect: Rect get() {
            return Rect().apply {
                binding.rvPublishImages.getGlobalVisibleRect(this)
                val width = width()
                val height = height()
                left += width / 2
                top += height / 2
                right -= width / 2
                bottom -= height / 2
            }
        }

    }

    /**
     * Waits 500 ms before asking for the keyboard, giving the focused field time to attach.
     */
    fun showSoftInput() {
        binding.editPublishText.postDelayed({
            Utils.showKeyboard(this, binding.editPublishText)
        }, 500)
    }

    private val inputTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            refreshPublishButton()
        }
    }

    /**
     * Set while an image/text publish is in progress and cleared by the publishResult observer, so
     * publish ignores repeat calls in between.
     */
    private val publishing = AtomicBoolean()

    private fun pickImages() {
        // Free slots left after counting shown images and uploads still in flight; zero or less
        // shows a toast instead of opening the gallery.
        val photoCount = MAX_IMAGE_COUNT - imageCount() - uploadingImages.size
        if (photoCount <= 0) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.Cf))
            return
        }
        val title = getString(R.string.Vr)
        scanMediaCompressed(
            ScanArgs(maxSelectedCount = photoCount,    confirmText = title), isClipImage = true, callActivityResult = true,
            callback = object : SelectCallback {
                override fun onResult(origin: Boolean, results: List<MediaBean>?) {
                    // Results that give no image param are skipped; the loading dialog is shown
                    // for any non-empty result and closed by onUploadFinished once uploadingImages
                    // is empty.
                    results?.forEach { media ->
                        GalleryUtils.createLargeImageParam(media.path)?.let { addImageFromParam(it) }
                    }
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "ChooseImage:results:$results")
                    }
                    if (!results.isNullOrEmpty()) {
                        showLoading()
                    }
                }

                // Besides the toast, the error message is uploaded as a "CropError" log through
                // LogUploadVM.
                override fun onError(throwable: Throwable?) {
                    val msg = getString(R.string.vL)
                    showToast(msg)
                    val params = TrackParams(
                        biz = "CropError",
                        bizType = "CropError:",
                        data = throwable?.message,
                    )
                    val model = GlobalModel.getModel(LogUploadVM::class.java)
                    model.uploadLog(params)
                }
            }
        )
    }

    /**
     * Single-video pick; only the first result's path is used, and a null path becomes "", which
     * analyzeVideo ignores as blank.
     */
    private fun pickVideo() {
        val title =  getString(R.string.Vr)
        scanMediaCompressed(
            ScanArgs(maxSelectedCount = 1, mediaType = ScanArgs.VIDEO, confirmText = title), isClipImage = false, callActivityResult = true,
            callback = object : SelectCallback {
                override fun onResult(origin: Boolean, results: List<MediaBean>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "ChooseImage:results:$results")
                    }
                    if (!results.isNullOrEmpty()) {
                        val file = results.getOrNull(0)
                        file?.apply {
                            analyzeVideo(path ?: "")
                        }
                    }
                }
            }
        )
    }

    private fun publish() {
        Zlog.info("Dynamic","publishDynamic====> isVideo = ${binding.cardVideo.visibility == View.VISIBLE}")
        // A visible video card decides the post type, so a cancelled video falls through to the
        // image/text branch.
        if (binding.cardVideo.visibility == View.VISIBLE) {
            Zlog.info("Dynamic","publishDynamic mainVm = $mainVM")
            // With a null mainVM nothing is published, so an error is shown and the screen stays open.
            val vm = mainVM
            if (vm == null) {
                showToast(StringUtils.getStringRes(R.string.jf))
                refreshPublishButton()
                return
            }
            // The video post is handed to MainVM and the screen closes without waiting for any
            // result.
            vm.publishVideoDynamic(VideoPublishEvent(videoCover, videoUrl, videoDuration, contentText(),videoWidth,videoHeight, sourceType))
            finish()
        } else {
            // 图文内容
            if (publishing.get()) {
                return
            }
            val content = contentText()
            //需要发布的图片
            val uploadImages = arrayListOf<DynamicPublishImageBean>()
            // The adapter data is copied without nulls or the placeholder; images still uploading
            // are not in the adapter yet, so they are left out.
            if (imageCount() >= 1) {
                imageAdapter.getData()?.let {
                    uploadImages.addAll(it.filterNotNull())
                }
                uploadImages.remove(addPlaceholder)
            }

            // Loading and the publishing flag stay on until publishResult emits.
            showLoading()
            publishing.set(true)
            viewModel.publishDynamic(content, uploadImages, sourceType)
        }
    }

    /**
     * The grid is INVISIBLE rather than GONE while the card shows; cancelling restores the grid
     * and sets the card GONE, which returns publish to image/text mode.
     */
    private fun showVideo(
        cover: String, duration: Long, url: String, videoWidth: Int, videoHeight: Int
    ) {
        videoCover = cover
        videoUrl = url
        videoDuration = duration
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        binding.rvPublishImages.visibility = View.INVISIBLE
        binding.cardVideo.visibility = View.VISIBLE
        binding.ivVideoCover.loadWithRegisterPlaceholder(cover)
        binding.tvVideoTime.text = (GalleryUtils.formatDuration(duration))
        refreshPublishButton()
        binding.ivPlayVideo.setOnSingleClickListener {
            openMediaPreview()
        }
        binding.ivCancelVideo.setOnSingleClickListener {
            binding.rvPublishImages.visibility = View.VISIBLE
            binding.cardVideo.visibility = View.GONE
            refreshPublishButton()
        }
    }

    /**
     * Opens the media detail screen in preview mode with one video resource built from the stored
     * cover and url.
     */
    private fun openMediaPreview() {
        val bean = DynamicBean()
        bean.isPreView = true
        bean.contentType = "5"
        val res = DynamicResourceBean()
        res.type = "video"
        res.cover = videoCover
        res.url = videoUrl
        bean.resource = arrayListOf(res)
        RouterConfig.Dynamic.openMediaDetails(bean, 0)
    }

    /**
     * Called when each upload ends, success or failure; the loading dialog is dismissed only when
     * the last pending upload clears the map.
     */
    private fun onUploadFinished(imageBean: DynamicPublishImageBean?) {
        imageBean ?: return
        uploadingImages.remove(imageBean.localImagePath)
        refreshPublishButton()
        if (uploadingImages.isNotEmpty()) {
            return
        }
        dismissLoading()
    }

    private fun updatePermissionCheck(iv: AppCompatImageView, isCheck: Boolean) {
        iv.setImageResource(if (isCheck) R.drawable.icon_dynamic_permission_select else R.drawable.icon_dynamic_permission_unselect)
    }

    /**
     * 监听键盘弹起弹下动作
     */
    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

        var lastKeyboardVisible: Boolean = false
        var window: Window? = null

        /**
         * The keyboard counts as shown when the hidden height is over a sixth of the display: a
         * 2400 px display with a 1500 px visible frame gives 900 > 400. onKeyboardChanged fires
         * only when this value changes.
         */
        override fun onGlobalLayout() {
            val rect = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(rect)
            val heightDifference = (window?.windowManager?.defaultDisplay?.height ?: 0) - (rect.bottom - rect.top)
            keyboardVisible = heightDifference > (window?.windowManager?.defaultDisplay?.height ?: 0) / 6
            if (keyboardVisible != lastKeyboardVisible) {
                onKeyboardChanged(keyboardVisible)
            }
            lastKeyboardVisible = keyboardVisible
        }

    }

    private fun onKeyboardChanged(isVisible: Boolean) {
        // todo 功能上暂不需要
    }

    /**
     * Each call makes a new placeholder object and replaces all adapter data, dropping any images
     * already added.
     */
    private fun resetImageList() {
        val dataList = arrayListOf<DynamicPublishImageBean?>()
        addPlaceholder = DynamicPublishImageBean().apply {
            isAdd = true
        }
        dataList.add(addPlaceholder!!)
        imageAdapter.setData(dataList)
    }

    private fun observeViewModel() {
        // Fail only shows its message; Success switches the screen to video mode through
        // showVideo.
        viewModel.analyzeState.observe(this) { analyzeState ->
            when (analyzeState) {
                is VideoAnalyzeState.Fail -> {
                    showToast(analyzeState.msg)
                }
                is VideoAnalyzeState.Success -> {
                    showVideo(analyzeState.videoCover, analyzeState.videoDuration, analyzeState.path, analyzeState.videoWith, analyzeState.videoHeight)
                }
            }
        }
        // Every result resets the publishing flag and the button. Success shows a toast, returns
        // RESULT_OK and finishes; failure dismisses loading and shows the error message, or a
        // fallback string when it is null.
        viewModel.publishResult.observe(this) { result ->
            publishing.set(false)
            binding.btnPublish.isEnabled = true

            if (result.isSuccess) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.Ff))
                dismissLoading()
                setResult(Activity.RESULT_OK)
                finish()
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                dismissLoading()
                showToast(error.message ?: StringUtils.getStringRes(R.string.jf))
            }
        }
        // Completes checkDeferred so pending and future handlePublishCheck calls can continue.
        viewModel.checkState.observe(this) { result ->
            checkDeferred.complete(result) //发布审核
        }
    }

}
