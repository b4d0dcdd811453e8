/*
 * Screen for creating or editing a set of comment phrases made of an image, a voice clip and a
 * text. initData seeds the original values and the working imagePath, voicePath and voiceDuration
 * from the launch extras. Edits come in through pickers and dialogs and are uploaded through
 * PhrasesVM; observers on uploadStatus, submitStatus, downloadStatus and deleteResult write the
 * results back into those fields and refresh the views. Each update*State call ends by recomputing
 * hasChanges to enable or disable submit. onCreate must build binding before initView and
 * initData, since the view helpers return early while it is null.
 */
package com.melrilia.livo.phrases

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.ScanArgs
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AudioPlayer
import com.melrilia.livo.biz.base.AudioPlayerListener
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadWithRegisterPlaceholder
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.databinding.ActivityCommentPhrasesBinding
import com.melrilia.livo.phrases.data.FileStatus
import com.melrilia.livo.phrases.data.SubmitPhrasesStatus
import com.melrilia.livo.phrases.dialog.InputTextDialog
import com.melrilia.livo.phrases.dialog.InputVoiceDialog
import com.melrilia.livo.phrases.vm.PhrasesVM

/**
 * 评论常用语编辑页面
 */
@Route(path = "/app/home/phrases")
@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class CommentPhrasesActivity : BaseActivity() {

    // 状态常量
    companion object {
        /**
         * Status codes compared against the launch extra; isRejectedStatus compares against
         * STATUS_REJECTED, while isDraftStatus compares against 0 directly.
         */
        const val STATUS_DRAFT = 1
        const val STATUS_REJECTED = 2
        const val STATUS_PENDING = 1

        // 类型常量
        const val TYPE_IMAGE = 1
        const val TYPE_VOICE = 2
        const val TYPE_TEXT = 2
    }

    /**
     * Created on the first local playback in playVoice and released and nulled in onDestroy.
     */
    private var audioPlayer: AudioPlayer? = null

    /**
     * The uploading dialog is nulled on every dismiss, so each upload builds a fresh one; the
     * loading dialog is kept and reused.
     */
    private var uploadingDialog: BizUploadingDialog? = null
    private var loadingDialog: BizLoadingDialog? = null

    /**
     * Stays null until onCreate inflates it; the view helpers return early while it is null.
     */
    private var binding: ActivityCommentPhrasesBinding? = null
    /**
     * Clip length in seconds, used as the countdown total and sent on submit; it is reset to 0
     * when a voice upload fails.
     */
    private var voiceDuration = 0
    /**
     * Launch values that hasChanges compares the working fields against; all stay null when the
     * screen is opened without extras.
     */
    private var originalImagePath: String? = null
    private var originalVoicePath: String? = null
    private var originalVoiceDuration: Int? = null
    private var originalText: String? = null
    /**
     * A non-empty batchId means edit mode; it is passed to both submit and delete.
     */
    private var batchId: String? = null
    private var batchName: String? = null
    private var status: Int? = null
    /**
     * Review failure messages; they are shown only for a rejected entry.
     */
    private var textFailReason: String? = null
    private var imageFailReason: String? = null
    private var voiceFailReason: String? = null
    private val viewModel: PhrasesVM by lazy { ViewModelProvider(this)[PhrasesVM::class.java] }
    /**
     * Working media paths: after a successful upload they hold the remote path from the result,
     * and an empty string means no media.
     */
    private var imagePath: String = ""
    private var voicePath: String = ""
    /**
     * Local copy of the clip, either just recorded or downloaded; playback prefers it over
     * voicePath.
     */
    private var recordedVoicePath: String = ""

    /**
     * Main-thread handler that player progress callbacks post view updates to; onDestroy clears
     * its queue.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Wires every click handler; submit starts disabled until hasChanges allows it.
     */
    private fun initView() {
        val binding = binding ?: return
        binding.topBar.setTitle(R.string.Ra)
        updateSubmitButton(false)
        // A selected voice background means idle, ready to play; a click toggles the state and
        // starts or stops playback.
        binding.ivVoiceBg.setSelected(true)

        binding.vInputImage.setOnSingleClickListener {
            selectImage()
        }
        binding.ivImage.setOnSingleClickListener {
            showPhotoBrowse()
        }
        binding.vEditImage.setOnSingleClickListener {
            selectImage()
        }

        binding.tvAddTextHit.setOnSingleClickListener {
            showInputTextDialog() // 显示文字输入框对话框
        }
        binding.ivEditText.setOnSingleClickListener {
            showInputTextDialog(binding.tvTextContent.text.toString())
        }
        binding.tvAddVoiceHit.setOnSingleClickListener {
            showInputVoiceDialog() // 显示语音输入框对话框
        }
        binding.ivVoiceBg.setOnSingleClickListener {
            if (binding.ivVoiceBg.isSelected) {
                binding.ivVoiceBg.setSelected(false)
                // Falls back to voicePath when no local copy exists; a remote voicePath makes
                // playVoice download the clip first.
                playVoice(
                    TYPE_VOICE,
                    if (TextUtils.isEmpty(recordedVoicePath)) voicePath else recordedVoicePath
                )
            } else {
                binding.ivVoiceBg.setSelected(true)
                stopVoicePlayback()
            }
        }
        binding.ivEditVoice.setOnSingleClickListener {
            // Reopens the recorder on the current local recording so it can be replaced.
            showInputVoiceDialog(
                recordedVoicePath
            )
        }

        binding.tvSubmit.setOnSingleClickListener {
            // Disabled at once so repeat taps can't send a second request; the submitStatus
            // observer turns it back on.
            binding.tvSubmit.setEnabled(false)
            submitPhrases()
        }
        binding.ivDeletePhrases.setOnSingleClickListener {
            showDeletePhrasesDialog()
        }

    }

    /**
     * Only hides the dialog; the instance is kept for the next showLoadingDialog.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    private fun dismissUploadingDialog() {
        if (uploadingDialog != null) {
            // The listener is cleared before dismissing, and the reference is nulled so the next
            // upload creates a new dialog.
            uploadingDialog!!.setOnDismissListener(null)
            uploadingDialog!!.dismiss()
        }
        uploadingDialog = null
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    private fun showUploadingDialog() {
        if (uploadingDialog == null) {
            uploadingDialog = BizUploadingDialog(this)
            // Back can close the dialog, but a touch outside cannot.
            uploadingDialog!!.setCancelable(true)
            uploadingDialog!!.setCanceledOnTouchOutside(false)
        }
        uploadingDialog!!.show()
    }

    /**
     * Left empty; the status bar look comes from initImmersionBar.
     */
    override fun setStatusBarColor(color: Int) {
    }

    /**
     * Makes the system bars transparent and uses dark status bar icons so they read on a light
     * page.
     */
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this, false)
        bar.transparentBar()
        bar.statusBarDarkFont(true)
        bar.init()
    }

    /**
     * 更新提交按钮状态
     * @param enable 是否可点击
     */
    private fun updateSubmitButton(enable: Boolean) {
        // Sets the enabled flag and swaps the text color and background between the enabled and
        // disabled styles.
        val binding = binding ?: return
        binding.tvSubmit.setEnabled(enable)
        if (enable) {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.B2))
            binding.tvSubmit.setBackgroundResource(R.drawable.round30_fcf54c_98e744)
        } else {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.X5))
            binding.tvSubmit.setBackgroundResource(R.drawable.round30_aab7c4_alpha20)
        }
    }


    /**
     * 显示文字输入框对话框
     */
    private fun showInputTextDialog(currentText: String? = null) {
        // Text is never uploaded; saving only writes it into tvTextContent, which hasChanges and
        // submitPhrases read back.
        val dialog = InputTextDialog()
        dialog.initialText = currentText // 设置初始化内容
        dialog.onClickSave = {
            updateTextState(true, it)
        }
        dialog.show(
            supportFragmentManager,
            "InputTextDialog"
        )
    }

    /**
     * 显示语音输入框对话框
     */
    private fun showInputVoiceDialog(recordPath: String? = null) {
        // Asks for microphone access on every open and shows the recorder only after it is
        // granted.
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        PermissionManager.requestPermissions(
            this,
            permissions,
            object : PermissionManager.PermissionRequestCallBack {
                override fun onSuccess() {
                    val dialog = InputVoiceDialog()
                    dialog.recordFile = recordPath ?: "" // 初始化内容
                    // Seeded with the current file and duration so an existing recording is shown
                    // in the dialog.
                    dialog.recordSeconds = voiceDuration// 初始化时长
                    // Keeps the local path and duration, then uploads; voicePath changes only once
                    // the upload succeeds.
                    dialog.onClickSave = { path, duration ->
                        voiceDuration = duration
                        recordedVoicePath = path
                        uploadFile(TYPE_VOICE, path)
                    }
                    dialog.show(
                        supportFragmentManager,
                        "InputVoiceDialog"
                    )
                }

                override fun onDenied() {
                    showPermissionTipRes(this@CommentPhrasesActivity, R.string.Aq)
                }
            })
    }


    /**
     * Pauses rather than releases the player, resets the label to the full duration and marks the
     * button idle; completion also calls this.
     */
    private fun stopVoicePlayback() {
        val binding = binding ?: return
        audioPlayer?.pause()
        updateVoiceLength(0, voiceDuration)
        binding.playAnimAV.pauseAnimation()
        binding.ivVoiceBg.setSelected(true)
    }

    private fun startVoicePlayAnimation() {
        val binding = binding ?: return
        // Rewinds and loops the animation without end until stopVoicePlayback pauses it.
        binding.playAnimAV.setProgress(0f)
        binding.playAnimAV.setRepeatCount(LottieDrawable.INFINITE)
        // 在开始位置开始播放
        binding.playAnimAV.playAnimation()
    }
    

    /**
     * 显示删除照片确认对话框
     */
    private fun showDeletePhotoDialog() {
        // Only the negative button acts: it clears imagePath and restores the add-image
        // placeholder. The positive button does nothing.
        TipDialogBuilder.create(this)
            .setContent("Are you sure you don't want to delete this photo?")
            .setCancelText(StringUtils.getStringRes(R.string.Qz))
            .setSureText(StringUtils.getStringRes(R.string.qJ))
            .setStyle(
                R.drawable.stroke1_round24_ff3d7e,
                ContextCompat.getColor(this, R.color.f9)
            )
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(dialog: Dialog) {

                }

                override fun onNegativeClick(dialog: Dialog) {
                    imagePath = ""
                    updateImageState(false)
                }
            })
            .show()
    }

    /**
     * 更新图片状态
     * @param submitImage 是否提交图片
     */
    private fun updateImageState(submitImage: Boolean, imagePath: String? = null) {
        // Shows either the add placeholder or the image card; the nullable parameter hides the
        // field of the same name.
        val binding = binding ?: return
        val hitVisibility = if (submitImage) View.GONE else View.VISIBLE
        val contentVisibility = if (submitImage) View.VISIBLE else View.GONE

        binding.vInputImage.setVisibility(hitVisibility)
        binding.ivInputImage.setVisibility(hitVisibility)
        binding.cardImage.setVisibility(contentVisibility)
        // Loads the argument, which is null when the image is cleared.
        binding.ivImage.loadWithRegisterPlaceholder(imagePath)

        // 检查是否有内容变化
        updateSubmitButton(hasChanges())
    }

    /**
     * 更新文字状态
     * @param addText 是否添加文字
     */
    private fun updateTextState(addText: Boolean, text: String? = null) {
        // tvTextContent is the only store of the current text, so its content must be set before
        // hasChanges runs below.
        val binding = binding ?: return
        val contentVisibility = if (addText) View.VISIBLE else View.GONE
        binding.tvAddTextHit.setVisibility(if (addText) View.GONE else View.VISIBLE)
        binding.ivEditText.setVisibility(contentVisibility)
        binding.tvTextContent.setVisibility(contentVisibility)
        binding.tvTextContent.setText(text)

        // 检查是否有内容变化
        updateSubmitButton(hasChanges())
    }

    /**
     * 更新语音状态
     * @param submitVoice 是否添加语音
     */
    private fun updateVoiceState(submitVoice: Boolean, voicePath: String? = null) {
        // The length labels read the voiceDuration field, so callers must update it before
        // calling.
        val binding = binding ?: return
        val hitVisibility = if (submitVoice) View.GONE else View.VISIBLE
        val contentVisibility = if (submitVoice) View.VISIBLE else View.GONE

        binding.tvAddVoiceHit.setVisibility(hitVisibility)
        binding.ivEditVoice.setVisibility(contentVisibility)
        binding.ivVoiceBg.setVisibility(contentVisibility)
        binding.tvVoiceLen.setVisibility(contentVisibility)
        binding.tvVoiceLen.setText(voiceDuration.toString() + "‘’")
        binding.tvVoiceLenPlaceholder.setText(voiceDuration.toString() + "‘’")
        binding.playAnimAV.setVisibility(contentVisibility)

        // 检查是否有内容变化
        updateSubmitButton(hasChanges())
    }

    /**
     * 同步显示语音时长
     * @param time 当前时长
     * @param duration 总时长
     */
    fun updateVoiceLength(time: Int, duration: Int) {
        // Shows the seconds left as a countdown, e.g. duration 15 and time 4 give "11‘’".
        val binding = binding ?: return
        val realTime = (duration - time)
        binding.tvVoiceLen.setText("$realTime‘’")
    }


    /**
     * 删除常用语
     */
    private fun deletePhrases() {
        // Sends an empty id when batchId is null; the outcome arrives on deleteResult.
        viewModel.deletePhrases(batchId ?: "")
    }

    /**
     * 根据文件类型上传文件
     * @param type 文件类型
     * @param file 文件
     */
    private fun uploadFile(type: Int, file: String?) {
        // A null path is ignored; the dialog opened here is dismissed by the uploadStatus
        // observer.
        if (file == null) return

        showUploadingDialog()
        viewModel.uploadFile(type, file)
    }


    /**
     * 根据文件类型下载文件
     * @param type 文件类型
     * @param file 文件路径
     */
    private fun uploadPhrasesFile(type: Int, file: String?) {
        // Starts a download, not an upload; empty paths are skipped and the result arrives on
        // downloadStatus.
        if (file.isNullOrEmpty()) return

        viewModel.downloadFile(type, file)
    }

    /**
     * 创建或修改常用语
     */
    private fun submitPhrases() {
        // The loading dialog is dismissed in the submitStatus observer; text comes from the view,
        // and the media from the working paths.
        showLoadingDialog()
        viewModel.submit(
            binding?.tvTextContent?.text.toString(),
            imagePath,
            voicePath,
            voiceDuration,
            batchId,
            batchName
        )
    }

    // ==================== 页面传值初始化 ====================

    /**
     * 初始化页面传值
     */
    private fun initData() {
        // Must run after initView, since it fills views whose handlers are already set and
        // registers every observer.
        val binding = binding ?: return

        // 获取Intent传递的参数
        val intent = intent
        val bundle = intent.extras

        // 解析传递的参数
        status = bundle?.getInt("key_phrases_status")
        originalImagePath = bundle?.getString("key_phrases_image")
        originalVoicePath = bundle?.getString("key_phrases_voice")
        originalVoiceDuration = bundle?.getInt("key_phrases_voice_duration")
        originalText = bundle?.getString("key_phrases_text")
        batchId = bundle?.getString("key_phrases_batch_id")
        batchName = bundle?.getString("key_phrases_batch_name")

        // 解析审核失败消息
        textFailReason = bundle?.getString("key_phrases_text_reason")
        imageFailReason = bundle?.getString("key_phrases_image_reason")
        voiceFailReason = bundle?.getString("key_phrases_audio_reason")

        // The working fields start equal to the originals, so an unchanged edit leaves hasChanges
        // false.
        imagePath = originalImagePath ?: ""
        voicePath = originalVoicePath ?: ""
        voiceDuration = originalVoiceDuration ?: 0

        // 如果是编辑模式，恢复已有资源
        if (isEditMode) {
            // A rejected entry shows only the sections that have content and leaves add hints for
            // the rest.
            if (isRejectedStatus) { // 已退回
                if (TextUtils.isEmpty(imagePath)) {
                    updateImageState(false)
                } else {
                    updateImageState(true, imagePath)
                }
                if (TextUtils.isEmpty(voicePath)) {
                    updateVoiceState(false)
                } else {
                    updateVoiceState(true, voicePath)
                    // Downloads the existing clip ahead of time; with the image type code, the
                    // download observer stores the local copy in recordedVoicePath without
                    // starting playback.
                    uploadPhrasesFile(TYPE_IMAGE, voicePath)
                }
                if (TextUtils.isEmpty(originalText)) {
                    updateTextState(false)
                } else {
                    updateTextState(true, originalText)
                }
                // 显示审核失败的信息
                if (!TextUtils.isEmpty(textFailReason)) {
                    binding.includeTextFail.root.setVisibility(View.VISIBLE)
                    binding.includeTextFail.tvFailMsg.setText(textFailReason)
                }
                if (!TextUtils.isEmpty(imageFailReason)) {
                    binding.includeImageFail.root.setVisibility(View.VISIBLE)
                    binding.includeImageFail.tvFailMsg.setText(imageFailReason)
                }
                if (!TextUtils.isEmpty(voiceFailReason)) {
                    binding.includeVoiceFail.root.setVisibility(View.VISIBLE)
                    binding.includeVoiceFail.tvFailMsg.setText(voiceFailReason)
                }
            } else {
                // A non-rejected edit shows all three sections as filled, whatever the values are.
                updateImageState(true, imagePath)
                updateVoiceState(true, voicePath)
                updateTextState(true, originalText)
                uploadPhrasesFile(TYPE_IMAGE,voicePath)
            }
            // The delete control is offered only in edit mode.
            binding.ivDeletePhrases.setVisibility(View.VISIBLE)
        }

        // 编辑模式下该状态隐藏所有编辑按钮
        if (isDraftStatus && isEditMode) {
            binding.vEditImage.setVisibility(View.GONE)
            binding.ivEditImage.setVisibility(View.GONE)
            binding.ivEditVoice.setVisibility(View.GONE)
            binding.ivEditText.setVisibility(View.GONE)
            binding.tvSubmit.setVisibility(View.GONE)
        }

        // 观察上传状态
        viewModel.uploadStatus.observe(this) { status ->
            dismissUploadingDialog()
            when (status.type) {
                TYPE_IMAGE -> { // 图片类型
                    if (status is FileStatus.Success) { // 上传成功
                        // The remote path replaces the local one; hasChanges then compares it
                        // against the original path.
                        imagePath = status.remotePath // 获取远程路径
                        updateImageState(
                            true,
                            imagePath
                        ) // 更新图片状态
                    } else if (status is FileStatus.Fail) { // 上传失败
                        imagePath = ""
                        updateImageState(false)
                    }
                }

                TYPE_VOICE -> { // 语音类型
                    if (status is FileStatus.Success) { // 上传成功
                        voicePath = status.remotePath // 获取远程路径
                        updateVoiceState(
                            true,
                            voicePath
                        )
                    } else if (status is FileStatus.Fail) { // 上传失败
                        // Clears the path and duration, while recordedVoicePath keeps the local
                        // file.
                        voicePath = ""
                        voiceDuration = 0
                        updateVoiceState(false)
                    }
                }
            }
        }

        // 观察提交状态
        viewModel.submitStatus.observe(this) { status ->
            dismissLoadingDialog()
            // Re-enabled for every outcome, which undoes the disable done on tap.
            binding.tvSubmit.isEnabled = true
            // 根据状态执行不同操作
            when (status) {
                is SubmitPhrasesStatus.AuditFailed -> { // 审核不通过
                    // 显示审核失败的原因
                    showLongToast(status.reason)
                    // The result type picks what to clear: type 1 clears the image, and type 2
                    // clears the text view.
                    when (status.type) {
                        TYPE_IMAGE -> { // 清空图片
                            imagePath = ""
                            updateImageState(false)
                        }

                        TYPE_TEXT -> { // 清空文字
                            updateTextState(false, "")
                        }
                    }
                }

                is SubmitPhrasesStatus.Fail -> { // 失败
                    // 显示错误信息
                    showLongToast(status.msg)
                }

                is SubmitPhrasesStatus.Success -> { // 成功
                    // On success, opens the phrases list and closes this screen.
                    RouterConfig.Home.openPhrasesList(false)
                    finish()
                }
            }
        }

        // 观察下载状态
        viewModel.downloadStatus.observe(this) { status ->
            if (status is FileStatus.Fail) {
                // 播放失败
                if (status.type == TYPE_VOICE) {
                    showLongToast("播放失败")
                }
            } else if (status is FileStatus.Success) {
                recordedVoicePath = status.localPath
                if (status.type == TYPE_VOICE) {
                    playVoice(TYPE_VOICE, status.localPath)
                }
            }
        }

        // Result-wrapped delete outcome: success closes the screen and shows a toast; an exception
        // shows its message, or an empty toast when it has none.
        viewModel.deleteResult.observe(this) {
            if (it.isSuccess) {
                finish()
                showLongToast(StringUtils.getStringRes(R.string.AF))
            }
            it.exceptionOrNull()?.let { e ->
                showLongToast(e.message ?: "")
            }
        }

    }


    // ==================== 需要重写的方法 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding is built before initView and initData, which both need it.
        binding = ActivityCommentPhrasesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // 初始化视图
        initView()

        // 初始化数据
        initData()
    }


    /**
     * 播放语音
     * @param path 语音文件路径
     */
    private fun playVoice(type: Int, path: String) {
        // Paths starting with "http" are downloaded first, and the download observer then calls
        // back here with the local path.
        if (path.startsWith("http")) {
            uploadPhrasesFile(type, path)
        } else {
            if (audioPlayer == null) {
                audioPlayer = AudioPlayer()
                audioPlayer!!.progressListener = (object : AudioPlayerListener {
                    override fun onProgress(time: Int, duration: Int) {
                        // Progress arrives in milliseconds and is posted to the main thread, e.g.
                        // 4500 of 15000 becomes updateVoiceLength(4, 15) and shows "11‘’".
                        handler.post {
                            updateVoiceLength(time / 1000, duration / 1000)
                        }
                    }
                })
                // The animation starts only when the player reports it is prepared, not when play
                // is called.
                audioPlayer!!.onPreparedListener = MediaPlayer.OnPreparedListener {
                    startVoicePlayAnimation()
                }
                audioPlayer!!.onCompletionListener = MediaPlayer.OnCompletionListener {
                    stopVoicePlayback()
                }
                // On error, only the label is reset to the full duration; the animation and the
                // button state are left as they are.
                audioPlayer!!.onErrorListener = MediaPlayer.OnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
                    updateVoiceLength(
                        0,
                        voiceDuration
                    )
                    false
                }
            }
            // The listeners are attached only when the player is first created; later calls reuse
            // it.
            audioPlayer?.play(path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player so it can't call back into this screen, then drops any pending
        // progress posts.
        if (audioPlayer != null) {
            audioPlayer!!.release()
            audioPlayer = null
        }
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 判断是否有内容变化
     */
    private fun hasChanges(): Boolean {
        // Rules: a rejected entry needs all three parts non-empty; edit mode needs any one
        // changed; create needs all three changed, where changed means non-empty and different
        // from the original. Example: creating with an image and text but no voice returns false.
        val currentText = binding?.tvTextContent?.text?.toString()
        if (isRejectedStatus) { // 已退回
            return !TextUtils.isEmpty(imagePath) &&
                    !TextUtils.isEmpty(voicePath) &&
                    !TextUtils.isEmpty(currentText)
        }

        // 检查图片是否变化
        val imageChanged = !TextUtils.isEmpty(imagePath) && imagePath != originalImagePath

        // 检查语音是否变化
        val voiceChanged = !TextUtils.isEmpty(voicePath) && voicePath != originalVoicePath

        // 检查文字是否变化
        val textChanged = !TextUtils.isEmpty(currentText) &&
                !TextUtils.equals(currentText, originalText)

        // 编辑模式下：只要有任意一项变化就可提交
        return if (isEditMode) {
            textChanged || voiceChanged || imageChanged
        } else {
            textChanged && voiceChanged && imageChanged
        }
    }

    /**
     * 是否编辑模式
     */
    private val isEditMode: Boolean
        get() = !TextUtils.isEmpty(batchId)

    /**
     * 是否退回状态
     */
    private val isRejectedStatus: Boolean
        get() = status == STATUS_REJECTED

    /**
     * Compares against 0 rather than a named constant; a missing status key with other extras
     * present also reads as 0.
     */
    private val isDraftStatus: Boolean
        get() = status == 0

    private fun showPhotoBrowse() {
        // Shrinks the on-screen image rectangle to its center as the start of the zoom animation,
        // e.g. left 100 and right 300 both become 200.
        val binding = binding ?: return
        // Returns no preloaded bitmap, so the browser loads the image from the path itself.
        val loadingBitmapCallback = PhotoBrowseView.LoadingBitmapCallback { null }
        val startRect = Rect()
        binding.ivImage.getGlobalVisibleRect(startRect)
        val startW = startRect.width()
        val startH = startRect.height()
        startRect.left = startRect.left + startW / 2
        startRect.top = startRect.top + startH / 2
        startRect.right = startRect.right - startW / 2
        startRect.bottom = startRect.bottom - startH / 2

        val urls: MutableList<String?> = ArrayList<String?>()
        // A single image at index 0, paired with the one start rectangle.
        urls.add(imagePath)

        val rects: MutableList<Rect?> = ArrayList<Rect?>()
        rects.add(startRect)

        val photoBrowseInfo = PhotoBrowseInfo.create(urls, rects, 0)

        val dialog = PhotoBrowseDialog.showPhotoBrowse(
            this, photoBrowseInfo,
            loadingBitmapCallback
        )
        dialog.setNeedAnim(true)
        dialog.show()
    }

    /**
     * Takes the path of the first returned item and uploads it as an image; a null or empty result
     * is ignored.
     */
    private fun selectImage() { // 相册选择的图片
        scanMediaCompressed(
            ScanArgs(
                false,
                1,
                StringUtils.getStringRes(R.string.Vr),
                true,
                false,
                0,
                0,
                false
            ),
            300, callActivityResult = true
        ) { _, list ->
            if (list != null && list.isNotEmpty()) {
                uploadFile(TYPE_IMAGE, list[0].path)
            }
        }
    }

    /**
     * 显示删除常用语确认对话框
     */
    private fun showDeletePhrasesDialog() {
        // A draft opened in edit mode can't be deleted, so a toast is shown and no dialog opens.
        if (isDraftStatus && isEditMode) {
            showLongToast(StringUtils.getStringRes(R.string.yF))
            return
        }

        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.zF))
            .setSureText(StringUtils.getStringRes(R.string.tw))
            .setCancelText(StringUtils.getStringRes(R.string.uw))
            .setStyle(
                R.drawable.stroke1_round24_ff3d7e,
                ContextCompat.getColor(
                    this,
                    R.color.f9
                )
            )
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(dialog: Dialog) {

                }

                // Deletion runs from the negative button; the positive button does nothing.
                override fun onNegativeClick(dialog: Dialog) {
                    deletePhrases()
                }
            })
            .show()
    }


}
