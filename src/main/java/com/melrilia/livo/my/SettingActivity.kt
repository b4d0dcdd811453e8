/*
 * The settings screen: onCreate inflates a view binding and gives each row a single-click action,
 * which may navigate, open a web page, show a dialog or call a view model, and it fills in the
 * version and cache-size labels. Two lazily created view models report back through LiveData. The
 * cache-size result updates a label, and the RTC log upload result closes the uploading dialog.
 * Account deletion first sends a request, and the response decides whether the web page opens at
 * once or only after a tip dialog. The binding must exist before initObservers runs, because the
 * observers write to its views.
 */
package com.melrilia.livo.my

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.databinding.ActivitySettingBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.my.model.DelAccountDescBean
import com.melrilia.livo.my.request.DelAccountDescRequest
import com.melrilia.livo.my.vm.RtcUploadVM
import com.melrilia.livo.my.vm.SettingActivityVM
import com.melrilia.livo.upgrade.UpgradeManager

class SettingActivity : BaseActivity() {
    companion object {
        /**
         * The parameter is shadowed by a local var so that a null caller context can be replaced
         * by the context from BizUtils; IntentUtils then starts the activity with whichever
         * context was chosen.
         */
        fun start(context: Context?) {
            var context = context
            if (context == null) {
                context = BizUtils.getContext()
            }
            IntentUtils.startIntent(context, Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingBinding


    /**
     * Created on the first showUploadingDialog call and reused after that; dismissUploadingDialog
     * sets it back to null, so the next upload builds a new dialog.
     */
    private var uploadingDialog: BizUploadingDialog? = null
    /**
     * The dismiss listener is removed before dismiss() so that no listener runs for this
     * dismissal. When no dialog exists, only the field is reset.
     */
    private fun dismissUploadingDialog() {
        if (uploadingDialog != null) {
            uploadingDialog!!.setOnDismissListener(null)
            uploadingDialog!!.dismiss()
        }
        uploadingDialog = null
    }

    /**
     * Both view models are built on first access, which happens in initObservers during onCreate.
     * They come from this activity's ViewModelProvider, so they live as long as the activity's
     * ViewModelStore.
     */
    private val rtcUploadVM by lazy { ViewModelProvider(this).get(RtcUploadVM::class.java) }
    private val settingActivityVM by lazy { ViewModelProvider(this).get(SettingActivityVM::class.java) }
    private fun initObservers() {
        // Every emission closes the uploading dialog and shows the same toast, whatever value it
        // carries.
        rtcUploadVM.resultData.observe(this) {
            dismissUploadingDialog()
            showToast(StringUtils.getStringRes(R.string.eh))
        }

        // cacheResult holds a Kotlin Result. On success the label shows the string inside it, and
        // on failure it shows "0KB". A Result is never both, so only one of the two branches
        // writes.
        settingActivityVM.cacheResult.observe(this) {
            if (it.isSuccess) {
                binding.tvCacheSize.text = it.getOrNull()
            }

            if (it.exceptionOrNull() != null) {
                binding.tvCacheSize.text = "0KB"
            }
        }
    }

    private fun clearCache() {
        settingActivityVM.clearCache(this)
    }

    /**
     * Shows the loading dialog and sends DelAccountDescRequest; createEngine is the last call in
     * the chain. Both callbacks cancel the loading dialog before doing anything else.
     */
    private fun requestDelAccountDesc() {
        RLoadingDialog.show(this, true)
        DelAccountDescRequest.create().setListener(object :
            SimpleModelRequestListener<DelAccountDescBean>() {
            // On failure a fixed tip dialog appears, and only its cancel button has an action.
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<DelAccountDescBean>?) {
                super.onFailure(errCode, errMsg, response)
                RLoadingDialog.cancel()
                TipDialogBuilder.create(this@SettingActivity)
                    .setTitle(StringUtils.getStringRes(R.string.FK))
                    .setContent(StringUtils.getStringRes(R.string.bO))
                    .setSureText(StringUtils.getStringRes(R.string.lF))
                    .setCancelText(StringUtils.getStringRes(R.string.KQ))
                    .setListener(object : TipDialogListener {
                        override fun onNegativeClick(dialog: Dialog) {
                            // The page resource depends on isFeatureDisabled: Yk when it returns
                            // true, otherwise Zk. The same choice is repeated in both success
                            // paths.
                            JumpUtils.H5Inner
                                .fromUrl(if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Yk) else StringUtils.getStringRes(
                                    R.string.Zk
                                ))
                                .setDart(false).launch()
                        }

                        override fun onPositiveClick(dialog: Dialog) {}
                    }).show()
            }

            // When the response or its data is null, the loading dialog is cancelled and nothing
            // else happens.
            override fun onSuccess(response: BizInfo<DelAccountDescBean>?) {
                RLoadingDialog.cancel()
                if (response != null) {
                    val bean = response.data
                    if (bean != null) {
                        // A showAlert of 0 opens the deletion page directly. Any other value, for
                        // example 1, shows a dialog first, with content and sure-button text taken
                        // from the server's hint and confirmBtnText.
                        if (bean.showAlert == 0) {
                            JumpUtils.H5Inner
                                .fromUrl(if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Yk) else StringUtils.getStringRes(
                                    R.string.Zk
                                ))
                                .setDart(false).launch()
                        } else {
                            TipDialogBuilder.create(this@SettingActivity)
                                .setTitle(StringUtils.getStringRes(R.string.FK))
                                .setContent(bean.hint)
                                .setCancelText(StringUtils.getStringRes(R.string.kF))
                                .setSureText(bean.confirmBtnText)
                                .setListener(object : TipDialogListener {
                                    // The cancel button records click_name "2" and then hands the
                                    // server's goto value to GlobalDispatchManager instead of
                                    // opening the deletion page.
                                    override fun onNegativeClick(dialog: Dialog) {
                                        EventAgentWrapper.trackEventPairs(
                                            "delete_attention_click",
                                            Pair("click_name", "2")
                                        )
                                        GlobalDispatchManager.dispatchUrl(this@SettingActivity, bean.goto)
                                    }

                                    // The sure button records click_name "1" and then opens the
                                    // same page that the showAlert == 0 path opens.
                                    override fun onPositiveClick(dialog: Dialog) {
                                        //前往注销
                                        EventAgentWrapper.trackEventPairs(
                                            "delete_attention_click",
                                            Pair("click_name", "1")
                                        )
                                        JumpUtils.H5Inner
                                            .fromUrl(
                                                if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Yk) else StringUtils.getStringRes(
                                                    R.string.Zk
                                                )
                                            )
                                            .setDart(false).launch()
                                    }
                                }).show()
                            // The exposure event is sent right after the dialog is shown, with
                            // attentionType converted to a string.
                            EventAgentWrapper.trackEventPairs(
                                "delete_attention_expo",
                                Pair("attention_type", bean.attentionType.toString())
                            )
                        }
                    }
                }
            }
        }).createEngine()
    }

    //获取设置信息
    private fun requestSettingInfo() {
        // The cache label is written only by the cacheResult observer registered in initObservers.
        settingActivityVM.getCacheSize(this)
    }

    private fun handleLogoutClick() {
        showLogoutDialog()
    }

    //upgrade dot start
    fun updateUpgradeDot() {
        // Both the dot and the description come from a single hasUpgradeData read, so they always
        // agree. In this class it is called only from onCreate.
        val hasUpgradeData = UpgradeManager.hasUpgradeData()
        binding.vUpgradeDot.visibility = if (hasUpgradeData) View.VISIBLE else View.GONE
        binding.tvUpgradeDesc.text =
            if (hasUpgradeData) StringUtils.getStringRes(R.string.vF) else StringUtils.getStringRes(R.string.wF)
    }

    //upgrade dot end
    fun showLogoutDialog() {
        // Logout runs from onNegativeClick; the positive button keeps SimpleTipDialogListener's
        // own behaviour. super is called first, then the UID log line is written, then
        // AccountUtils.logout runs.
        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.sq))
            .setStyle(
                R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(
                    this, R.color.f9
                )
            )
            .setListener(object : SimpleTipDialogListener() {
                override fun onNegativeClick(dialog: Dialog) {
                    super.onNegativeClick(dialog)
                    Zlog.info("UID", "SettingActivity showLogoutDialog-------->")
                    AccountUtils.logout(this@SettingActivity)
                }
            })
            .show()
    }

    fun showUploadingDialog() {
        // Back press can cancel the dialog but a touch outside cannot, and the same instance is
        // shown again until it is dismissed.
        if (uploadingDialog == null) {
            uploadingDialog = BizUploadingDialog(this)
            uploadingDialog!!.setCancelable(true)
            uploadingDialog!!.setCanceledOnTouchOutside(false)
        }
        uploadingDialog!!.show()
    }

    /**
     * Each result toasts only while the activity is neither finishing nor destroyed. onProgress
     * only defers to the interface's default.
     */
    private val uploadListener: OssUploadManager.UploadListener = object : OssUploadManager.UploadListener {
        override fun onError(e: Exception?) {
            super.onError(e)
            if (!isFinishing && !isDestroyed) {
                ToastUtils.showToastByText("Upload Failed")
            }
        }

        override fun onSuccess(remotePath: String, localPath: String) {
            if (!isFinishing && !isDestroyed) {
                ToastUtils.showToastByText("Upload Succeed")
            }
        }

        override fun onProgress(bytesWritten: Long, totalSize: Long) {
            super.onProgress(bytesWritten, totalSize)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before any other line touches
        // binding.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The transparent bar and dark status-bar font are configured first, and init() then
        // applies them.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.tF))
        binding.topBar.setBackClickListener { onBackPressed() }

        setOnSingleClickListener(
            binding.itemBeauty
        ) {
            // Asks for the camera permission. Denial is ignored, and only a grant navigates to the
            // face-beauty route.
            PermissionManager.requestPermissions(
                this@SettingActivity, arrayOf(
                    Manifest.permission.CAMERA
                ), object : PermissionManager.PermissionRequestCallBack {
                    override fun onDenied() {}

                    override fun onSuccess() {
                        ARouter.getInstance().build("/video/beauty/faceBeauty").navigation()
                    }
                })
        }
        setOnSingleClickListener(binding.itemChatSetting) {
            ChatSettingActivity.start(
                this@SettingActivity
            )
        }
        //只有女性可见
        setViewVisible(
            binding.itemChatSetting, !BizUtils.isMale() && !AppConfig.isEnabled
        )
        // Uses the same condition as the chat-setting row: visible only when the user is not male
        // and AppConfig.isEnabled is false. For a male user, both rows are hidden.
        binding.itemHiGreeting.visibility =
            if (!BizUtils.isMale() && !AppConfig.isEnabled) View.VISIBLE else View.GONE
        setOnSingleClickListener(
            binding.itemHiGreeting
        ) {
            ARouter.getInstance().build("/app/home/phrasesList").navigation()
        }
        setOnSingleClickListener(binding.itemAboutUs) {
            JumpUtils.H5Inner.fromUrl(
                (if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Ok) else StringUtils.getStringRes(
                    R.string.Pk
                )))
                .launch()
        }
        setOnSingleClickListener(binding.itemClearCache) { clearCache() }
        setOnSingleClickListener(binding.itemUpgrade) {
            // The network check comes first. When offline, a toast is shown and the handler
            // returns without asking UpgradeManager.
            if (!NetworkUtils.isNetworkAvailable(this@SettingActivity)) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
                return@setOnSingleClickListener
            }
            if (UpgradeManager.hasUpgradeData()) {
                UpgradeManager.showUpgradeDialog(this@SettingActivity)
            } else {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.wF))
            }
        }

        setOnSingleClickListener(binding.itemAccountDelete) {
            // The click event is recorded before the request starts, so it is logged even when the
            // request later fails.
            EventAgentWrapper.trackEventPairs(
                "setting_delete_click"
            )
            requestDelAccountDesc()
        }

        setOnSingleClickListener(binding.itemLogout) { handleLogoutClick() }

        setOnSingleClickListener(binding.itemBlackList) {
            JumpUtils.H5Inner.fromUrl(if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Sk) else StringUtils.getStringRes(
                R.string.Tk
            ))
                .launch()
            EventAgentWrapper.trackEventPairs("homepage_black_list_click")
        }

        setViewVisible(binding.itemShare, false)
        setOnSingleClickListener(binding.itemShare) { }
        setOnSingleClickListener(
            binding.itemUploadRtcLog
        ) {
            // The dialog opens before the upload starts, and the resultData observer closes it.
            showUploadingDialog()
            rtcUploadVM.uploadRtcLog()
        }

        // Hidden whenever AppConfig.isEnabled is true, whatever the user's gender.
        setViewVisible(binding.itemPrivateChat, !AppConfig.isEnabled)
        setOnSingleClickListener(
            binding.itemPrivateChat
        ) { ChatSwitchActivity.start(this) }
        setOnSingleClickListener(
            binding.itemSvip
        ) {
            SVIPSettingActivity.start(
                this@SettingActivity
            )
        }
        setOnSingleClickListener(binding.itemDynamicMessage) { DynamicMsgSettingAct.start(this) }

        // The upgrade dot is set first. Observers are registered before the cache-size request is
        // made.
        updateUpgradeDot()
        initObservers()
        requestSettingInfo()
        binding.tvVerName.text = StringUtils.getStringRes(R.string.U6)

        val appVersion = BizUtils.getAppVersionName()
        // Every ".0000" is removed from the version name, so "3.2.0000" is shown as "3.2".
        binding.tvVersion.text = appVersion.replace(".0000", "")

        if (BizUtils.isFeatureDisabled()) {
            // This label is set only when isFeatureDisabled returns true; otherwise it keeps the
            // text from the layout.
            binding.tvFeedbackVersion.text = "ID:${BizUtils.getUid()} No:${BizUtils.getHuajiaoId()}"
        }
    }
}
