/*
 * Shows a daily sign-in dialog in one of two states. In the unsigned state, tapping the button
 * asks SevenDaySignVM to sign today. In the signed state, the button either reports a reward link
 * or opens the app's notification settings. afterViews wires the close button, starts observing
 * the view model's result, then renders the signInfo the caller set before showing the dialog. A
 * successful sign dismisses this dialog and shows a fresh instance on the top activity with the
 * returned info, while a failure shows a toast and re-enables the button.
 */
package com.melrilia.livo.main.dialog

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.databinding.DialogNewUserSignBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.vm.SevenDaySignVM
import com.melrilia.livo.service.DispatchBuriedService
import androidx.constraintlayout.widget.ConstraintLayout

class NewUserSignDialog : BaseVBDialog20PerFragment<DialogNewUserSignBinding>() {

    /**
     * Scoped to this fragment, so each dialog instance, including the follow-up shown after a
     * successful sign, gets its own view model.
     */
    private val viewModel: SevenDaySignVM by lazy { ViewModelProvider(this)[SevenDaySignVM::class.java] }

    /**
     * Must be assigned before show; when it is null, afterViews returns early and the layout keeps
     * its defaults.
     */
    var signInfo: DailySignInfo?=null

    /**
     * When true, the signed state shows bottomTitle in both permission cases and skips the
     * analytics event on the notification-settings click.
     */
    var showBottomTitle = false

    override fun getWindowAnimationsRes(): Int {
        return 0;
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun afterViews() {
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }

        initData()
        bindSignInfo(signInfo?:return)
    }

    private fun initData() {
        viewModel.dailySignLiveData.observe(viewLifecycleOwner) {
            // Re-enabled on every result, success or failure, undoing the disable set by the click
            // handler in displayUnSign.
            binding.tvSign.isEnabled = true
            if (it.isSuccess) {
                dismiss()

                // 签到成功->下一次签到弹出框
                val activity = ActivityUtils.getTopActivity()
                // If the top activity is not a FragmentActivity, no follow-up dialog appears even
                // though this one was already dismissed.
                if (activity is FragmentActivity) {
                    val newUserSignDialog = NewUserSignDialog()
                    newUserSignDialog.signInfo=it.getOrNull()
                    newUserSignDialog.show(activity.supportFragmentManager, "NewUserSignDialog")
                }
            }
            // exceptionOrNull is null on success, so the toast appears only on failure; a null
            // message gives an empty toast.
            it.exceptionOrNull()?.run {
                showToast(message.orEmpty())
            }
        }
    }

    fun bindSignInfo(signInfo: DailySignInfo) {
        if (signInfo.checkIsTodaySign()) {
            displaySignSuccess(signInfo)
        } else {
            displayUnSign(signInfo)
        }
    }

    /**
     * Sets the reward text, but loads an icon only for non-gold prizes, so a gold prize keeps
     * whatever ivGold already shows; the avatar, magic-wand and other branches all load the same
     * icon.
     */
    private fun showPrizeIcon(signData: DailySignInfo.SignData, prizePermissionGranted: Boolean? = null) {
        binding.tvGoldCount.text = signData.prize?.rewardNumDesc
        if (signData.prize?.checkIsGold() != true) {
            if(signData.prize?.checkIsAvatar() == true){
                binding.ivGold.load(signData.prize?.icon)
            }else if(signData.prize?.checkIsMagicWand() == true){
                binding.ivGold.load(signData.prize?.icon)
            }else{
                binding.ivGold.load(signData.prize?.icon)
            }
        }
    }

    /**
     * 签到成功后的签到信息展示
     */
    private fun displaySignSuccess(signInfo: DailySignInfo) {
        // Returns before any view is changed when the fragment is detached.
        val ctx = context ?: return

        binding.groupSignSuccess.visibility = View.VISIBLE
        binding.groupTopSign.visibility = View.GONE
        binding.clContent.setBackgroundResource(R.drawable.round24_white_ffffff)

        // Read once per bind, so the button's label and action stay fixed until bindSignInfo runs
        // again.
        val checkPermission = PermissionManager.isNotificationEnabled(activity)
        val successData = signInfo.findTodaySignData()

        if (checkPermission) { // 允许通知
            binding.tvSign.text = signInfo.btnTitle
            binding.tvSign.setBackgroundResource(R.drawable.bg_sign_bt_finish)
            binding.tvSign.setTextColor(ContextCompat.getColor(binding.tvSign.context,R.color.k5))
            // Empty when showBottomTitle is false; for avatar or vehicle prizes, the check further
            // down then hides the message view.
            binding.tvSignMsg.text = if(showBottomTitle) signInfo.bottomTitle else ""
            binding.tvSign.setOnSingleClickListener {
                // 执行回流逻辑
                navigateSignForward(successData,signInfo)
                dismiss()
            }
        } else {
            binding.tvSign.text = StringUtils.getStringRes(R.string.Ky)
            binding.tvSign.setBackgroundResource(R.drawable.bg_dialog_new_user_sign_bt)
            val context = binding.tvSign.context
            binding.tvSign.setTextColor(ContextCompat.getColor(context, R.color.ta))
            binding.tvSignMsg.text = if(showBottomTitle) signInfo.bottomTitle else StringUtils.getStringRes(R.string.Py)
            binding.tvSign.setOnSingleClickListener {
                // 执行打开通知栏的逻辑
                if(showBottomTitle == false){
                    EventAgentWrapper.instance.trackEventPairs("new_daily_sign_inform_click")
                }
                // The package is passed under Settings.EXTRA_APP_PACKAGE and again as
                // "app_package", with the uid under "app_uid"; activity?.packageName is null if
                // the dialog is detached.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                    putExtra("app_package", activity?.packageName)
                    putExtra("app_uid", ctx.applicationInfo.uid)
                }
                startActivity(intent)
                dismiss()
            }
        }

        val contentColor = ContextCompat.getColor(ctx, R.color.ta)
        val dayDesc =  ContextCompat.getColor(ctx, R.color.Ba)
        val highLightColor =  ContextCompat.getColor(ctx, R.color.da)
        val textSize = SizeUtils.dpToPx(32F)
        binding.tvSignSuccessTitle.text =signInfo.title1
        // The title is set even when no entry matches today, but then the prize icon and its
        // sizing are skipped.
        if (successData == null) return
        showPrizeIcon(successData,checkPermission)

        // Avatar and vehicle prizes get a 100dp square icon with a 70dp top margin; other prizes
        // keep their size and get an 80dp margin.
        if (successData.prize?.checkIsAvatar() == true|| successData.prize?.checkIsVehicle() == true) {
            val layoutParams = binding.ivGold.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dpToPx(70f)
            layoutParams.width = SizeUtils.dpToPx(100f)
            layoutParams.height = SizeUtils.dpToPx(100f)
            binding.ivGold.layoutParams = layoutParams
            if(TextUtils.isEmpty(binding.tvSignMsg.text)){
                binding.tvSignMsg.visibility=View.GONE
            }
        }else {
            val layoutParams = binding.ivGold.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dpToPx(80f)
            binding.ivGold.layoutParams = layoutParams
        }
    }

    /**
     * 带有签到功能的签到信息展示
     */
    fun displayUnSign(signInfo: DailySignInfo) {
        binding.groupSignSuccess.visibility = View.GONE
        binding.groupTopSign.visibility = View.VISIBLE

        binding.clContent.setBackgroundResource(R.drawable.round24_white_bottom)

        binding.tvSignMsg.text = signInfo.bottomTitle
        binding.tvTitle.text = signInfo.title1
        binding.tvTips.text = signInfo.title2

        // Previews the prize of the first entry in the list, which need not be today's entry.
        signInfo.signData?.getOrNull(0)?.let {
            showPrizeIcon(it)
        }

        binding.tvSign.text = StringUtils.getStringRes(R.string.Hy)
        binding.tvSign.setOnSingleClickListener {
            // Disabled to block repeat requests until the observer in initData re-enables it on a
            // result.
            binding.tvSign.isEnabled = false
            viewModel.signToday()
        }
    }

    private fun DailySignInfo.findTodaySignData(): DailySignInfo.SignData? {
        // indexOfFirst gives -1 when no entry is today, and getOrNull(-1) then returns null; for
        // example, [yesterday, today] gives index 1 and returns today's entry.
        val index = this.signData?.indexOfFirst { data ->
            data.checkIsToday()
        } ?: return null
        return signData?.getOrNull(index)
    }

    private fun navigateSignForward(signData: DailySignInfo.SignData?,signInfo: DailySignInfo){
        if(signData == null)return

        EventAgentWrapper.instance.trackEventPairs("sign_forward_click", Pair("page_name", "${signData?.jumpUrl}"))

        //执行跳转逻辑或者回流逻辑
        val service = ARouter.getInstance().build("/app/service/dispatch").navigation()
        val dispatchService = service as? DispatchBuriedService
        dispatchService?.reportUrl(signData?.jumpUrl.orEmpty())
    }

}
