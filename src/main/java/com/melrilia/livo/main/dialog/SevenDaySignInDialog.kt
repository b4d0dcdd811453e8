/*
 * Shows a seven-day sign-in dialog. afterViews sets up a four-column grid, the header texts taken
 * from dailySignInfo and the click handlers, then initData passes dailySignInfo to SevenDaySignVM
 * and observes three LiveData results. The list result fills the adapter, sets the notify switch
 * and selects the sign button when today is not yet signed. A successful sign-in closes this
 * dialog and opens NewUserSignDialog. The switch listener is removed around every change the code
 * makes to isChecked, so that only a user's toggle calls openOrCloseNotify.
 */
package com.melrilia.livo.main.dialog

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogSevenDaySignInBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.vm.SevenDaySignVM
import com.melrilia.livo.main.vm.SignAdapterUiState

class SevenDaySignInDialog : BaseVBDialog20PerFragment<DialogSevenDaySignInBinding>() {
    private val viewModel by lazy {
        ViewModelProvider(this)[SevenDaySignVM::class.java]
    }
    /**
     * Must be set before the views are built; if it is null, initData dismisses the dialog without
     * loading anything.
     */
    var dailySignInfo: DailySignInfo? = null

    private val signAdapter = object : BaseQuickAdapter<SignAdapterUiState, BaseViewHolder>(
        R.layout.p9
    ) {
        override fun convert(holder: BaseViewHolder, item: SignAdapterUiState) {
            val signInfo = item.signData
            val context = holder.itemView.context
            val contentBg = holder.getView<View>(R.id.n10)
            val tvDay = holder.getView<AppCompatTextView>(R.id.hY)
            val tvDaySigned = holder.getView<AppCompatTextView>(R.id.iY)
            val ivIconGold = holder.getView<AppCompatImageView>(R.id.br)
            val ivIconAvatar = holder.getView<AppCompatImageView>(R.id.zo)
            val ivSign = holder.getView<AppCompatImageView>(R.id.Ou)
            val tvPrizeSigned = holder.getView<AppCompatTextView>(R.id.lY)
            val ivTodaySign = holder.getView<View>(R.id.s10)
            val signCover = holder.getView<View>(R.id.C30)

            val prize = signInfo.prize

            tvPrizeSigned.text = prize?.name
            tvDay.text = StringUtils.getStringRes(R.string.ty, signInfo.day.toString())
            tvDaySigned.text = StringUtils.getStringRes(R.string.ty, signInfo.day.toString())

            // The same icon is loaded into both image views, and the when block below decides
            // which one is visible.
            val icon = prize?.icon
            ivIconGold.load(icon)
            ivIconAvatar.load(icon)

            val gems = prize?.rewardNumDesc
            // This overwrites the name set above. If prize or rewardNumDesc is null, the name
            // stays.
            tvPrizeSigned.text = gems ?: prize?.name

            // 显示礼品图标
            when {
                // Gold is checked first, so a prize that passes both checks shows the gold icon; a
                // null prize falls to the else branch and shows the avatar view.
                prize?.checkIsGold() == true -> {
                    // 如果是金币，显示金币图标
                    ivIconGold.visibility = View.VISIBLE
                    ivIconAvatar.visibility = View.INVISIBLE
                }

                prize?.checkIsAvatar() == true -> {
                    // 如果是头像，显示头像图标
                    ivIconGold.visibility = View.INVISIBLE
                    ivIconAvatar.visibility = View.VISIBLE
                }

                else -> {
                    // 默认显示头像图标
                    ivIconGold.visibility = View.INVISIBLE
                    ivIconAvatar.visibility = View.VISIBLE
                }
            }

            // Status 2 is a claimed day: the signed day text replaces the plain one and the cover
            // is shown. Status 3 is the day to sign: the today marker and sign image are shown.
            // Any other value is drawn as a plain day.
            when (item.status) {
                2 -> {
                    //领取成功
                    ivTodaySign.visibility = View.GONE
                    contentBg.setBackgroundColor(ContextCompat.getColor(context, R.color.ta))
                    tvDay.visibility = View.GONE
                    tvDaySigned.visibility = View.VISIBLE
                    ivSign.visibility = View.GONE
                    tvPrizeSigned.setTextColor(ContextCompat.getColor(context, R.color.z5))
                    signCover.visibility = View.VISIBLE
                }

                3 -> {
                    //签到日
                    ivTodaySign.visibility = View.VISIBLE
                    contentBg.setBackgroundColor(ContextCompat.getColor(context, R.color.x5))
                    tvDay.visibility = View.VISIBLE
                    tvDaySigned.visibility = View.GONE
                    ivSign.visibility = View.VISIBLE
                    tvPrizeSigned.setTextColor(ContextCompat.getColor(context, R.color.z5))
                    signCover.visibility = View.GONE
                }

                else -> {
                    ivTodaySign.visibility = View.GONE
                    contentBg.setBackgroundColor(ContextCompat.getColor(context, R.color.x5))
                    tvDay.visibility = View.VISIBLE
                    tvDaySigned.visibility = View.GONE
                    ivSign.visibility = View.GONE
                    tvPrizeSigned.setTextColor(ContextCompat.getColor(context, R.color.z5))
                    signCover.visibility = View.GONE
                }
            }

        }
    }

    override fun getWindowAnimationsRes(): Int = 0

    override fun afterViews() {
        val gridLayoutManager = binding.rvContent.run {
            val layoutManager = GridLayoutManager(context, 4)

            // Position 6, the seventh day, spans 2 of the 4 columns, so days 1 to 4 fill the first
            // row and days 5 to 7 fill the second as 1 + 1 + 2 = 4.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val span = if (position == 6) {
                        2
                    } else {
                        1
                    }
                    return span
                }
            }

            layoutManager
        }


        binding.rvContent.layoutManager = gridLayoutManager
        binding.rvContent.adapter = signAdapter

        binding.tvDayTime.text = dailySignInfo?.title1
        binding.tvSignTips.text = dailySignInfo?.title2
        binding.tvSevenSignTips.text = dailySignInfo?.bottomTitle

        //状态
        unbindSwitchListener()
        bindSwitchListener()

        // Stays unselected until the list result reports today as unsigned; a tap in this state
        // only closes the dialog.
        binding.tvSign.isSelected = false
        binding.tvSign.setOnSingleClickListener {
            if (binding.tvSign.isSelected) {
                // Stays disabled until dailySignLiveData answers, which enables it again, so
                // repeated taps cannot send several sign requests.
                binding.tvSign.isEnabled = false
                viewModel.signToday()
            } else {
                // 签到过后直接退出
                dismissAllowingStateLoss()
            }
        }

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        initData()
    }

    private fun initData() {
        // 七天签到列表
        viewModel.signListLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Destructured in component order: the day list, whether notifications are on, and
                // whether today is already signed.
                val (list, todayNotifyStatus, todaySignStatus) = it.getOrThrow()
                signAdapter.setList(list)
                //状态
                unbindSwitchListener()
                binding.notifySwitch.isChecked = todayNotifyStatus
                bindSwitchListener()

                // Selected means today is still unsigned. For example, todaySignStatus false gives
                // isSelected true, so the button takes the sign style and a tap calls signToday.
                binding.tvSign.isSelected = todaySignStatus.not()
                updateSignButton()
            }
            // Any failure to load the list shows its message and closes the dialog.
            it.exceptionOrNull()?.apply {
                showLongToast(message ?: "")
                dismissAllowingStateLoss()
            }
        }

        // 监听开关通知状态变化是否成功
        viewModel.signLiveData.observe(viewLifecycleOwner) {
            // On failure the switch is flipped back, on the basis that its current state is the
            // one the user just chose. The listener is removed during the flip so the rollback
            // does not send another request.
            if (it.isFailure) {
                //开关改为原状态
                unbindSwitchListener()
                binding.notifySwitch.isChecked = binding.notifySwitch.isChecked.not()
                bindSwitchListener()
            }
        }

        // 签到结果
        viewModel.dailySignLiveData.observe(viewLifecycleOwner) {
            // Enabled again on both success and failure.
            binding.tvSign.isEnabled = true
            if (it.isSuccess) {
                dismiss()

                // The follow-up dialog receives the returned sign data and opens only when the top
                // activity is a FragmentActivity; otherwise nothing is shown after this dialog
                // closes.
                ActivityUtils.getTopActivity()?.let { activity ->
                    if (activity is FragmentActivity) {
                        NewUserSignDialog().apply {
                            this.signInfo = it.getOrNull()
                            this.showBottomTitle = true
                        }.show(activity.supportFragmentManager, "NewUserSignDialog")
                    }
                }
            }
            it.exceptionOrNull()?.apply {
                showLongToast(message ?: "")
            }
        }

        // The observers are already registered at this point, but with no data the dialog closes
        // before any request is made.
        if (dailySignInfo == null) {
            dismiss()
            return
        }
        // 解析数据
        viewModel.convertSignInfo(dailySignInfo!!)
    }

    private fun bindSwitchListener() {
        binding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // 设置开关通知状态
            onNotifySwitchChanged(buttonView, isChecked)
        }
    }

    /**
     * Sends the new state to the view model and records an on or off analytics event.
     */
    private fun onNotifySwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.openOrCloseNotify(isChecked)

        if (isChecked) {
            EventAgentWrapper.trackEventPairs("daily_sign_on_click")
        } else {
            EventAgentWrapper.trackEventPairs("daily_sign_off_click")
        }
    }

    private fun unbindSwitchListener() {
        binding.notifySwitch.setOnCheckedChangeListener(null)
    }

    /**
     * Selected gives the call-to-action background, text and color; unselected gives the finished
     * style.
     */
    private fun updateSignButton() {
        if (binding.tvSign.isSelected) {
            binding.tvSign.setBackgroundResource(R.drawable.bg_dialog_new_user_sign_bt)
            binding.tvSign.text = StringUtils.getStringRes(R.string.Hy)
            binding.tvSign.setTextColor(ContextCompat.getColor(binding.tvSign.context, R.color.ta))
        } else {
            binding.tvSign.setBackgroundResource(R.drawable.bg_sign_bt_finish)
            binding.tvSign.text = StringUtils.getStringRes(R.string.uy)
            binding.tvSign.setTextColor(ContextCompat.getColor(binding.tvSign.context, R.color.k5))
        }
    }

}
