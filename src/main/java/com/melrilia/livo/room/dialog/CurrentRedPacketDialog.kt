/*
 * Shows a bottom-anchored dialog with a red-packet user's profile and a countdown that gates a go
 * button. Callers set userInfo, countdown and onFinishCallback before afterViews reads them. Each
 * RedPacketCountDownEvent received decrements countdown and restyles the button. At zero, it arms
 * the button to dismiss the dialog and invoke onFinishCallback.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.RedPacketCountDownEvent
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexColorView
import com.melrilia.livo.databinding.DialogCurrentRedPacketBinding
import com.melrilia.livo.room.data.RoomRedPacketDetailUserInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 当前抢的红包
 */
class CurrentRedPacketDialog : BaseVBDialogFragment<DialogCurrentRedPacketBinding>() {

    /**
     * 红包 id
     */
    var redPacketId = 0L

    /**
     * 展示的用户信息
     */
    var userInfo: RoomRedPacketDetailUserInfo? = null

    /**
     * 红包剩余的结束秒数
     */
    var countdown = 0L

    /**
     * 倒计时结束后点击前往的回调
     */
    var onFinishCallback: (() -> Unit)? = null

    private var activeColors: IntArray? = null

    private var defaultColors:IntArray? = null

    /**
     * Anchors the window to the bottom, taking sizes, animation and dim from the base-class
     * getters, and replaces the background with an empty ColorDrawable; the navigation bar is
     * tinted only when one exists.
     */
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = getWindowWidth()
        attributes.height = getWindowHeight()
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = getWindowAnimationsRes()
        attributes.dimAmount = getDimAmount()
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable())
        ImmersionBar.with(this, false).apply {
            transparentBar()
            if (hasNavigationBar) {
                navigationBarColor(R.color.C5)
                navigationBarDarkIcon(true)
            }

        }.init()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        // Without a context both color arrays stay null, and the event handler then sets no colors
        // on goTV.
        context?.let {
            defaultColors = intArrayOf(
                ContextCompat.getColor(it, R.color.Ra),
                ContextCompat.getColor(it, R.color.g9),
                ContextCompat.getColor(it, R.color.g9)
            )

            activeColors = intArrayOf(
                ContextCompat.getColor(it, R.color.la),
                ContextCompat.getColor(it, R.color.la),
                ContextCompat.getColor(it, R.color.la)
            )
        }

        binding.nicknameTV.text = userInfo?.nickname
        binding.avatarIV.loadImage(userInfo?.avatar)
        // Any gender but exactly "F", null included, shows as Male.
        binding.sexView.setSex(
            if (userInfo?.gender == "F") SexColorView.Sex.Female else SexColorView.Sex.Male
        )
        // With no userInfo the age shows empty.
        binding.sexView.setAge(userInfo?.age?.toString() ?: "")
        binding.countdownTV.text = DateUtils.formatDuration(countdown)

        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        // A countdown already at 0 arms the button here, because the event handler returns early
        // at 0 and would never arm it.
        if (countdown == 0L) {
            binding.goView.setOnSingleClickListener {
                dismissAllowingStateLoss()
                onFinishCallback?.invoke()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RedPacketCountDownEvent?) {
        // Keeps countdown from going below 0 and stops further restyling once it has finished.
        if (countdown == 0L) {
            return
        }
        // Example: from countdown 2, one event gives 1 with the unenable background and
        // activeColors; the next gives 0 with the enable background, defaultColors,
        // setViewInvisible(true) and the button armed.
        countdown--
        binding.goBgIV.setImageResource(
            if (countdown <= 0L) {
                R.drawable.icon_red_packet_current_coins_bg_enable
            } else {
                R.drawable.icon_red_packet_current_coins_bg_unenable
            }
        )
        (if (countdown <= 0L) null else activeColors)?.let {
            binding.goTV.setColors(it)
        } ?: let {
            defaultColors?.let {
                binding.goTV.setColors(it)
            }
        }
        binding.countdownTV.setViewInvisible(countdown <= 0L)
        binding.countdownTV.text = DateUtils.formatDuration(countdown)
        if (countdown == 0L) {
            binding.goView.setOnSingleClickListener {
                dismissAllowingStateLoss()
                onFinishCallback?.invoke()
            }
        }
    }

    /**
     * Whenever the dialog starts, these values replace any width, height and dim set earlier, so
     * the window fills the width, wraps its height and dims at 0.75.
     */
    override fun onStart() {
        super.onStart()
        // The !! throws if the dialog or its window is missing at start.
        val attributes = dialog?.window?.attributes!!
        attributes.dimAmount = 0.75f
        attributes.width = MATCH_PARENT
        attributes.height = WRAP_CONTENT
        dialog?.window?.attributes = attributes
    }

}
