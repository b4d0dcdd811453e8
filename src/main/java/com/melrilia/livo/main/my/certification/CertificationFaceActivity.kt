/*
 * Runs a real-person verification screen. It collects the view model's state flow and redraws one
 * layout for each RealPersonAuthState, showing the avatar, a face photo, example images and one of
 * several include panels with an action button. Every show* renderer first calls resetViews to
 * hide the state-specific views. It then turns on its own set, stores the avatar and face URLs in
 * currentAvatarUrl and currentFaceUrl, and wires the panel button to the next step. User actions
 * go back to CertificationFaceVM: avatar audit, gallery picks, camera capture, comparison of the
 * stored URLs, reset and removal, while upload and API dialogs follow the emitted states.
 */
package com.melrilia.livo.main.my.certification

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadAvatarImage
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.databinding.ActivityCertificationFaceBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.certification.data.RealPersonAuthState
import com.melrilia.livo.main.my.certification.dialog.CerCancerDialog
import com.melrilia.livo.main.my.certification.dialog.CerSuccessDialog
import com.melrilia.livo.main.my.certification.dialog.StartCollectingDialog
import com.melrilia.livo.main.my.certification.vm.CertificationFaceVM
import java.io.File

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as by an
 * explicit Intent.
 */
@Route(path = "/app/verification/verification")
class CertificationFaceActivity : BaseActivity() {

    /**
     * Nullable binding: every view access goes through binding?.apply, so a renderer called while
     * it is null does nothing instead of throwing.
     */
    private var binding: ActivityCertificationFaceBinding? = null
    /**
     * Set in onCreate before initData. It owns authState and every upload, audit and compare
     * request this screen triggers.
     */
    private var viewModel: CertificationFaceVM? = null

    // 对话框
    private var uploadingDialog: BizUploadingDialog? = null
    /**
     * Created on the first showApiLoading and then reused. Unlike uploadingDialog, it is never
     * discarded when hidden.
     */
    private var loadingDialog: BizLoadingDialog? = null

    // 当前人脸URL
    private var currentFaceUrl: String = ""

    // 当前头像URL
    private var currentAvatarUrl: String = ""

    /**
     * Registered as a property initializer, so it exists before the activity reaches STARTED, as
     * the Activity Result API requires. Results other than RESULT_OK, such as a cancelled capture,
     * are ignored.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A result without the "file_path" extra gives null, which submitFaceUrl drops without
            // contacting the view model.
            val faceUrl = result.data?.getStringExtra("file_path")
            submitFaceUrl(faceUrl)
        }
    }

    /**
     * Builds the screen, starts observing verification state and draws a first panel without
     * waiting for the network.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView and the renderers touch views through
        // binding.
        binding = ActivityCertificationFaceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The view model must exist before initData, which collects authState and calls
        // getAuthProgress on it.
        viewModel = ViewModelProvider(this).get(CertificationFaceVM::class.java)

        initView()
        initData()
        initPlaceholder()
        // Draws the initial panel from the locally cached avatar right after the progress request
        // has been started. Any state the flow delivers afterwards replaces this panel through its
        // renderer's resetViews call.
        showInitial(BizUtils.getAvatar())

        // Exposure event, logged on every onCreate, including when the activity is recreated.
        EventAgentWrapper.trackEventPairs("identify_expo")
    }

    private fun initPlaceholder() {

    }

    /**
     * One-time static setup. Panels and their visibility are handled later by the state renderers.
     */
    private fun initView() {
        binding?.apply {
            topBar.setTitle(R.string.dB)
            // The right icon starts hidden. resetViews hides it again on every render, and only
            // showCertified shows it, so the cancel dialog wired below is reachable only from that
            // state.
            topBar.hideRightIcon()
            topBar.setRightIconTint(ContextCompat.getColor(this@CertificationFaceActivity,R.color.s0))
            topBar.setRightIconClickListener {
                showCancelDialog()
            }

            // Picks example images by the user's gender. Case 1 and case 2 show the same gender
            // unobstructed and occluded, and case 3 shows the other gender.
            if (BizUtils.isMale()) {
                ivCase1.setImageResource(R.drawable.icon_cer_man_face)
                ivCase2.setImageResource(R.drawable.icon_cer_man_occlusion_face)
                ivCase3.setImageResource(R.drawable.icon_cer_woman_face)
            } else {
                ivCase1.setImageResource(R.drawable.icon_cer_woman_face)
                ivCase2.setImageResource(R.drawable.icon_cer_woman_occlusion_face)
                ivCase3.setImageResource(R.drawable.icon_cer_man_face)
            }
        }
    }

    /**
     * Empty override: the base class's status bar coloring is skipped, so only initImmersionBar
     * styles the bar.
     */
    override fun setStatusBarColorResource(color: Int) {
    }

    override fun initImmersionBar() {
        // Transparent status and navigation bars with dark status icons, so content is drawn under
        // a light status bar.
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Maps each emitted RealPersonAuthState to one renderer, dialog call or toast, then asks for
     * the current progress.
     */
    private fun initData() {
        // 观察人脸认证状态变化
        launchRequest({
            // The collection runs inside launchRequest for as long as that coroutine lives. Each
            // emission is handled in order, and a renderer fully replaces the previous panel.
            viewModel?.authState?.collect { state ->

                when (state) {
                    is RealPersonAuthState.ShowUploadLoading -> {
                        // The file is passed so that dismissing the dialog by hand can cancel that
                        // specific upload.
                        showUploadingDialog(state.file)
                    }

                    is RealPersonAuthState.HideUpLoadLoading -> {
                        hideUploadingDialog()
                    }

                    is RealPersonAuthState.ShowApiLoading -> {
                        showApiLoading()
                    }

                    is RealPersonAuthState.HideApiLoading -> {
                        hideApiLoading()
                    }

                    is RealPersonAuthState.ApiFail -> {
                        // API failures only show a toast. The panel currently on screen stays as
                        // it is.
                        showToast(state.msg)
                    }

                    is RealPersonAuthState.ProgressFail -> {
                        showToast(state.msg)
                    }

                    is RealPersonAuthState.Initial -> {
                        // Redraws the initial panel with the server's avatar, replacing the one
                        // drawn from the cache in onCreate.
                        showInitial(state.progress.avatar)
                    }

                    is RealPersonAuthState.InitialUpdateAvatar -> {
                        // 局部更新头像
                        updateAvatar(state.avatar)
                    }

                    is RealPersonAuthState.AvatarAuditSuccess -> {
                        showAvatarAuditSuccess(state.progress.avatar)
                    }

                    is RealPersonAuthState.AvatarAuditFail -> {
                        // A null description is shown as an empty string rather than passed as
                        // null to the text view.
                        showAvatarAuditFail(state.progress.avatar, state.progress.description ?: "")
                    }

                    is RealPersonAuthState.FaceAuditSuccess -> {
                        showFaceAuditSuccess(state.progress.avatar, state.progress.realFaceUrl)
                    }

                    is RealPersonAuthState.FaceAuditFail -> {
                        showFaceAuditFail(state.progress.avatar, state.progress.description ?: "",state.progress.realFaceUrl)
                    }

                    is RealPersonAuthState.UnderReview -> {
                        showUnderReview(state.progress.avatar, state.progress.description ?: "",state.progress.realFaceUrl)
                    }

                    is RealPersonAuthState.AuditFail -> {
                        // The whole state is passed because the renderer also reads the two
                        // compare-fail flags.
                        showAuditFail(state)
                    }

                    is RealPersonAuthState.AuditSuccess -> {
                        showCertified(state.progress.avatar, state.progress.realFaceUrl)
                    }
                }
            }
        })

        // The progress request is issued after the collector has been launched. Its outcome
        // arrives as one of the states handled above.
        viewModel?.getAuthProgress()
    }

    /**
     * Initial panel. The button sends the stored avatar URL to auditAvatar, and the edit area lets
     * the user pick a new image before auditing.
     */
    private fun showInitial(avatar: String?) {
        binding?.apply {
            resetViews()
            showAvatarViews()
            includeInitial.root.visibility = View.VISIBLE
            // 显示编辑图标区域
            vEditPhone.visibility = View.VISIBLE
            ivEditPhone.visibility = View.VISIBLE

            includeInitial.tvSuccessMsg.text = StringUtils.getStringRes(R.string.zL)
            includeInitial.tvBt.text = StringUtils.getStringRes(R.string.Ko)

            // Stored so the button audits whatever avatar is current. updateAvatar overwrites it
            // after a new image is uploaded, without redrawing the panel.
            currentAvatarUrl = avatar ?: ""
            ivAvatar.loadAvatarImage(avatar)

            showCaseAndTitle()
            includeInitial.tvBt.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("identify_start_click")
                viewModel?.auditAvatar(currentAvatarUrl)
            }
            // 点击编辑区域重新上传
            vEditPhone.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("identify_reupload_avatar_click")
                // The chosen image is sent to initialUploadAvatar. The view model then answers
                // with InitialUpdateAvatar, which updates the avatar in place.
                pickFaceFromGallery()
            }

        }
    }

    /**
     * 上传头像
     */
    private fun pickAvatarFromGallery() {
        // 先检查网络状态
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }

        // Single-image picker with cropping enabled. The result comes back through the callback
        // below.
        scanMediaCompressed(
            ScanArgs(maxSelectedCount = 1, confirmText = StringUtils.getStringRes(R.string.Vr), mediaType = ScanArgs.IMAGE),
            isClipImage = true,
            callback = object : SelectCallback {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }

                override fun onResult(isOriginImg: Boolean, results: List<MediaBean>?) {
                    // Only the first result's path is used. A null list, an empty list or a null
                    // path does nothing. The path goes to avatarAuditFailUploadAvatar, the
                    // re-upload used after a failed avatar audit.
                    results?.getOrNull(0)?.path?.let { avatarUrl ->
                        viewModel?.avatarAuditFailUploadAvatar(avatarUrl)
                    }
                }
            })
    }

    /**
     * Avatar passed its audit. The next step is face collection through StartCollectingDialog.
     */
    private fun showAvatarAuditSuccess(avatar: String?) {
        binding?.apply {
            resetViews()
            showAvatarViews()
            includeAvatarAuditSuccess.root.visibility = View.VISIBLE
            // 显示成功消息
            includeAvatarAuditSuccess.tvSuccessMsg.text = StringUtils.getStringRes(R.string.zL)
            includeAvatarAuditSuccess.tvBt.text = StringUtils.getStringRes(R.string.yQ)

            currentAvatarUrl = avatar ?: ""
            ivAvatar.loadAvatarImage(avatar)
            // Caches the approved avatar so a later onCreate draws it through BizUtils.getAvatar.
            BizUtils.setAvatar(avatar)

            showCaseAndTitle()
            includeAvatarAuditSuccess.tvBt.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("identify_next_click")
                showStartCollectDialog()
            }
        }
    }

    /**
     * Avatar failed its audit. This shows the fail overlay on the avatar, hides the success text
     * in favour of the server's reason, and lets the user pick another avatar.
     */
    private fun showAvatarAuditFail(avatar: String?,description: String) {
        binding?.apply {
            resetViews()
            showAvatarViews()
            ivAvatarFail.visibility = View.VISIBLE
            includeAvatarAuditFail.root.visibility = View.VISIBLE
            includeAvatarAuditFail.tvFailMsg.visibility = View.VISIBLE
            includeAvatarAuditFail.tvSuccessMsg.visibility = View.GONE
            includeAvatarAuditFail.tvFailMsg.text = description
            includeAvatarAuditFail.tvBt.text = StringUtils.getStringRes(R.string.FL)

            currentAvatarUrl = avatar ?: ""
            ivAvatar.loadAvatarImage(avatar)
            // The rejected avatar is still cached locally, so the next onCreate starts from it.
            BizUtils.setAvatar(avatar)

            showCaseAndTitle()
            includeAvatarAuditFail.tvBt.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("mugshot_modify_click")
                pickAvatarFromGallery()
            }
        }
    }

    /**
     * A new dialog is created on each call. Its startCollect callback leads to the camera
     * permission check and then to FaceCameraActivity.
     */
    private fun showStartCollectDialog(){
        val dialog = StartCollectingDialog()
        dialog.startCollect = {
            EventAgentWrapper.trackEventPairs("start_collect_click")
            requestCameraPermission()
        }
        dialog.show(supportFragmentManager, "StartCollectingDialog")
    }

    /**
     * 申请相机权限
     */
    private fun requestCameraPermission() {
        // 检查网络
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }

        val permissions = arrayOf(Manifest.permission.CAMERA)
        PermissionManager.requestPermissions(
            this,
            permissions,
            object : PermissionManager.PermissionRequestCallBack {
                override fun onDenied() {
                    // On denial, the user sees a permission tip instead of the camera.
                    showPermissionTipRes(this@CertificationFaceActivity, R.string.Vz)
                }

                override fun onSuccess() {
                    // 权限申请成功后打开相机
                    val intent = Intent(this@CertificationFaceActivity, FaceCameraActivity::class.java)
                    // Launched through cameraLauncher so the captured path comes back to
                    // submitFaceUrl.
                    cameraLauncher.launch(intent)
                }

            }
        )
    }

    /**
     * Face photo failed its audit. This is the only renderer that hides the avatar views. The
     * avatar URL is still stored, so later steps keep it.
     */
    private fun showFaceAuditFail(avatar: String?, description: String,faceUrl:String?) {
        binding?.apply {
            resetViews()
            hideAvatar()
            ivFace.visibility = View.VISIBLE
            tvFaceMsg.visibility = View.VISIBLE
            ivAuditFailFace.visibility = View.VISIBLE
            ivFace.load(faceUrl)
            currentFaceUrl = faceUrl ?: ""
            ivAvatar.loadAvatarImage(avatar)
            currentAvatarUrl = avatar ?: ""

            includeFaceAuditFail.root.visibility = View.VISIBLE
            includeFaceAuditFail.tvFailMsg.visibility = View.VISIBLE
            includeFaceAuditFail.tvSuccessMsg.visibility = View.GONE
            includeFaceAuditFail.tvFailMsg.text = description
            includeFaceAuditFail.tvBt.text = StringUtils.getStringRes(R.string.xQ)

            showCaseAndTitle()

            includeFaceAuditFail.tvBt.setOnSingleClickListener {
                // Retrying goes back through StartCollectingDialog and the permission check, not
                // straight to the camera.
                EventAgentWrapper.trackEventPairs("restart_collect_click")
                showStartCollectDialog()
            }
        }
    }

    /**
     * Waiting for review: avatar, face and review card are shown, the examples are hidden, and the
     * panel button is removed, so the user cannot act until a new state arrives.
     */
    private fun showUnderReview(avatar: String?,description: String,faceUrl:String?) {
        binding?.apply {
            resetViews()
            showAvatarViews()
            ivFace.visibility = View.VISIBLE
            tvFaceMsg.visibility = View.VISIBLE
            cardReview.visibility = View.VISIBLE
            vDottedLine.visibility = View.VISIBLE
            spaceImage50.visibility = View.VISIBLE
            ivFace.load(faceUrl)
            currentFaceUrl = faceUrl ?: ""
            ivAvatar.loadAvatarImage(avatar)
            currentAvatarUrl = avatar ?: ""

            hideCaseGroup()
            includeUnderReview.root.visibility = View.VISIBLE
            includeUnderReview.tvBt.visibility = View.GONE
            // The server's description appears in the success-message view, because the fail view
            // is not used in this panel.
            includeUnderReview.tvSuccessMsg.text = description
        }
    }

    /**
     * 完成
     */
    private fun showFaceAuditSuccess(avatar: String?,faceUrl: String?) {

        // Both photos passed. The button asks the server to compare the avatar with the face.
        binding?.apply {
            resetViews()
            showAvatarViews()
            includeFaceAuditSuccess.root.visibility = View.VISIBLE
            ivFace.visibility = View.VISIBLE
            tvFaceMsg.visibility = View.VISIBLE
            vDottedLine.visibility = View.VISIBLE
            spaceImage50.visibility = View.VISIBLE
            ivFace.load(faceUrl)
            // Both URLs are stored here because the button below sends them to authCompare. Null
            // values are stored as empty strings.
            currentFaceUrl = faceUrl ?: ""
            ivAvatar.loadAvatarImage(avatar)
            currentAvatarUrl = avatar ?: ""
            includeFaceAuditSuccess.tvSuccessMsg.text = StringUtils.getStringRes(R.string.jG)
            includeFaceAuditSuccess.tvBt.text = StringUtils.getStringRes(R.string.y8)


            showCaseAndTitle()
            includeFaceAuditSuccess.tvBt.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("identify_submit_click")
                // Reads the fields when clicked, so a later updateAvatar or re-render changes what
                // is sent.
                viewModel?.authCompare(currentAvatarUrl, currentFaceUrl)
            }

        }
    }

    /**
     * Final comparison failed. Each photo gets a fail mark from its own flag, and the button
     * restarts the flow through resetProgress.
     */
    private fun showAuditFail(state: RealPersonAuthState.AuditFail) {
        val progress = state.progress
        binding?.apply {
            resetViews()
            showAvatarViews()
            ivFace.visibility = View.VISIBLE
            tvFaceMsg.visibility = View.VISIBLE
            vDottedLine.visibility = View.VISIBLE
            spaceImage50.visibility = View.VISIBLE
            ivFace.load(progress.realFaceUrl)
            currentFaceUrl = progress.realFaceUrl ?: ""
            ivAvatar.loadAvatarImage(progress.avatar)
            currentAvatarUrl = progress.avatar ?: ""

            // Only the value 1 shows the mark. For example, avatarCompareFail = 1 with
            // faceImgCompareFail = 0 marks only the avatar, and any other value hides the mark.
            ivAvatarFail.setViewVisible(progress.avatarCompareFail == 1)
            ivAuditFailFace.setViewVisible(progress.faceImgCompareFail == 1)
            includeAuditFail.root.visibility = View.VISIBLE
            includeAuditFail.tvFailMsg.visibility = View.VISIBLE
            includeAuditFail.tvSuccessMsg.visibility = View.GONE
            includeAuditFail.tvFailMsg.text = progress.description
            includeAuditFail.tvBt.text = StringUtils.getStringRes(R.string.wb)

            // Shows the example images without the title texts that the other panels add.
            showCaseOnly()
            includeAuditFail.tvBt.setOnSingleClickListener {
                EventAgentWrapper.trackEventPairs("identify_restart_click")
                viewModel?.resetProgress()
            }

        }
    }

    /**
     * Verified state: both photos and the verified tag are shown, and the examples are hidden.
     */
    private fun showCertified(avatar: String?,faceUrl: String?) {
        binding?.apply {
            resetViews()
            showAvatarViews()
            ivFace.visibility = View.VISIBLE
            tvFaceMsg.visibility = View.VISIBLE
            vDottedLine.visibility = View.VISIBLE
            spaceImage50.visibility = View.VISIBLE
            ivFace.load(faceUrl)
            currentFaceUrl = faceUrl ?: ""
            ivAvatar.loadAvatarImage(avatar)
            currentAvatarUrl = avatar ?: ""
            hideCaseGroup()

            vCerTagBg.visibility = View.VISIBLE
            ivCerIcon.visibility = View.VISIBLE
            tvCerText.visibility = View.VISIBLE
            // resetViews has already hidden the right icon, so only male users get it back, and
            // with it the cancel dialog set up in initView.
            if (BizUtils.isMale()) {
                // 更多
                topBar.setRightIcon(R.drawable.msg_nav_icon_more)
            }
        }
    }


    /**
     * 显示取消认证弹窗
     */
    private fun showCancelDialog() {
        // A fresh dialog is created on each click. Choosing to cancel the verification leads to a
        // second confirmation in showRemoveDialog.
        val dialog = CerCancerDialog()

        dialog.apply {
            onClickCancelCer = {
                showRemoveDialog()
            }
        }

        // Shown through the showDialogSafely helper rather than a plain show.
        dialog.showDialogSafely(supportFragmentManager, "CerCancerDialog")
    }

    /**
     * 移除认证
     */
    private fun showRemoveDialog() {
        // Confirmation before removing the verification. Only the positive button calls cancelCer.
        // The result comes back to initData as a new state.
        TipDialogBuilder.create(this)
            .setTitle(StringUtils.getStringRes(R.string.iA))
            .setContent(StringUtils.getStringRes(R.string.kA))
            .setSureText(StringUtils.getStringRes(R.string.jA))
            .setCancelText(StringUtils.getStringRes(R.string.lA))
            .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(this, R.color.f9))
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(dialog: Dialog) {
                    EventAgentWrapper.trackEventPairs("identify_removal_click")
                    viewModel?.cancelCer()
                }

                // The negative button does nothing beyond what TipDialogBuilder does on its own.
                override fun onNegativeClick(dialog: Dialog) {

                }
            })
            .show()
    }

    /**
     * 查看展示
     */
    private fun showCaseAndTitle() {
        // Example group plus title texts. Used by every panel that offers a next step, except the
        // final audit failure.
        binding?.apply {
            groupCase.visibility = View.VISIBLE
            tvCerMsgTitle.visibility = View.VISIBLE
            tvCerStartMsg.visibility = View.VISIBLE
        }
    }

    private fun showCaseOnly() {
        binding?.apply {
            groupCase.visibility = View.VISIBLE
            tvCerMsgTitle.visibility = View.GONE
            tvCerStartMsg.visibility = View.GONE
        }
    }

    /**
     * 重置所有视图为默认状态
     */
    private fun resetViews() {
        // Hides every state-specific view and the top-bar icon. It does not touch ivAvatar,
        // tvAvatarMsg or the example group, so each renderer must set those itself with
        // showAvatarViews or hideAvatar, and with one of the example-group helpers.
        binding?.apply {
            vDottedLine.visibility = View.GONE
            vEditPhone.visibility = View.GONE
            ivEditPhone.visibility = View.GONE

            ivAvatarFail.visibility = View.GONE
            ivFace.visibility = View.GONE
            ivAuditFailFace.visibility = View.GONE
            tvFaceMsg.visibility = View.GONE
            spaceImage50.visibility = View.GONE

            includeInitial.root.visibility = View.GONE
            includeAvatarAuditSuccess.root.visibility = View.GONE
            includeAvatarAuditFail.root.visibility = View.GONE
            includeFaceAuditFail.root.visibility = View.GONE
            includeFaceAuditSuccess.root.visibility = View.GONE
            includeUnderReview.root.visibility = View.GONE
            includeAuditFail.root.visibility = View.GONE

            vCerTagBg.visibility = View.GONE
            ivCerIcon.visibility = View.GONE
            tvCerText.visibility = View.GONE

            // 更新topBar
            topBar.hideRightIcon()
        }
    }

    /**
     * Called only by showFaceAuditFail. The other renderers call showAvatarViews, which undoes
     * this.
     */
    private fun hideAvatar() {
        binding?.apply {
            ivAvatar.visibility = View.GONE
            tvAvatarMsg.visibility = View.GONE
        }
    }

    private fun showAvatarViews() {
        binding?.apply {
            ivAvatar.visibility = View.VISIBLE
            tvAvatarMsg.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the examples and their titles. Used by the review and verified states, which offer no
     * next step.
     */
    private fun hideCaseGroup(){
        binding?.apply {
            groupCase.visibility = View.GONE
            tvCerMsgTitle.visibility = View.GONE
            tvCerStartMsg.visibility = View.GONE
        }
    }


    /**
     * 提交人脸认证数据
     */
    private fun submitFaceUrl(faceUrl: String?) {
        // The result is dropped when the camera returns no path. Otherwise the path goes to the
        // view model, which uploads it and checks the face.
        if (faceUrl == null) {
            return
        }
        viewModel?.uploadAndCheckFace(faceUrl)
    }

    /**
     * 替换人脸照片
     */
    private fun pickFaceFromGallery() {
        // 先检查网络状态
        if (!NetworkUtils.isNetworkConnected(this)) {
            // Same offline guard as the other pickers: a toast and an early return.
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        scanMediaCompressed(
            ScanArgs(maxSelectedCount = 1, confirmText = StringUtils.getStringRes(R.string.Vr), mediaType = ScanArgs.IMAGE),
            isClipImage = true,
            callback = object : SelectCallback {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }

                override fun onResult(isOriginImg: Boolean, results: List<MediaBean>?) {
                    results?.getOrNull(0)?.path?.let { faceUrl ->
                        // Activity只负责传递数据给ViewModel
                        viewModel?.initialUploadAvatar(faceUrl)
                    }
                }
            })
    }

    /**
     * 更新头像
     */
    private fun updateAvatar(avatar: String) {
        // Caches the new avatar and refreshes only the avatar image and currentAvatarUrl. The
        // panel and its button listeners stay as they are.
        BizUtils.setAvatar(avatar)
        binding?.apply {
            // 更新当前头像URL
            currentAvatarUrl = avatar
            ivAvatar.loadAvatarImage(avatar)
        }
    }

    // 显示上传对话框
    private fun showUploadingDialog(file: File) {

        // Created once per show/hide cycle. It can be dismissed with the back key but not by
        // touching outside.
        if (uploadingDialog == null) {
            uploadingDialog = BizUploadingDialog(this)
            uploadingDialog?.apply {
                setCancelable(true)
            }

            uploadingDialog?.setCanceledOnTouchOutside(false)
        }

        // Set again on every call, so a manual dismissal cancels the file of the latest
        // ShowUploadLoading.
        uploadingDialog?.setOnDismissListener {
            // 用户手动关闭时取消上传
            OssUploadManager.instance.cancelUpload(file)
        }

        uploadingDialog?.show()
    }

    // 隐藏上传对话框
    private fun hideUploadingDialog() {
        // The listener is cleared before dismissing, so a normal end of upload does not trigger
        // cancelUpload. The field is then nulled, so the next upload builds a new dialog.
        uploadingDialog?.setOnDismissListener(null)
        uploadingDialog?.dismiss()
        uploadingDialog = null
    }

    // 显示数据加载对话框
    private fun showApiLoading() {
        // Created lazily and not cancelable, so the user cannot dismiss it while an API call runs.
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this).apply {
                setCancelable(false)
            }
            loadingDialog?.setCanceledOnTouchOutside(false)
        }

        loadingDialog?.showLoading()
    }

    // 隐藏数据加载对话框
    private fun hideApiLoading() {
        // Only hides the dialog. The instance is kept and reused by the next showApiLoading.
        loadingDialog?.hideLoading()
    }

    /**
     * 显示认证通过弹窗
     */
    private fun showCerSuccessDialog() {
        val dialog = CerSuccessDialog()
        dialog.show(supportFragmentManager, "CerSuccessDialog")
    }
}
