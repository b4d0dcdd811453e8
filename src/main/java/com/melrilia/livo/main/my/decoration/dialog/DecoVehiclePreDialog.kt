/*
 * Plays a full-screen preview of a vehicle animation from resourceInfo, which must be set before
 * the dialog is shown. initViews starts VehicleManager.playAnim into mainLayout and dismisses the
 * dialog when playback completes or fails; taps on closeIV or on the container also dismiss it.
 * setupWindow sizes the window from the getWindowWidth and getWindowHeight overrides, pins it to
 * the top, applies the animation style and the dim amount, and makes the status bar transparent
 * through ImmersionBar.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.onSingleClick
import com.melrilia.livo.biz.baseui.databinding.DialogDecoVehiclePreBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.manager.VehicleManager

/**
 * 展示坐骑预览
 */
class DecoVehiclePreDialog : BaseVBDialogFragment<DialogDecoVehiclePreBinding>() {

    var resourceInfo: ResourceInfo? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding?.apply {


            // 获取当前的上下文
            val context = context
            // The Fragment context is copied to a local so it can be smart-cast. With no context,
            // no animation starts, and only a tap closes the dialog.
            if(context != null) {

                // 播放坐骑动画
                VehicleManager.playAnim(
                    context, mainLayout, resourceInfo, false,
                    playCompare = { dismissAllowingStateLoss() },
                    error = { dismissAllowingStateLoss() }
                )
            }

            // 点击关闭
            closeIV.onSingleClick {
                dismissAllowingStateLoss()
            }

            // 点击任意空白关闭
            container.onSingleClick {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupWindow() {
        // 获取对话框的window对象
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0) // 确保视图完全铺满窗口
        // 获取window的属性
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // 设置窗口宽度为match_parent
        layoutParams.width = getWindowWidth()


        // 设置窗口的高度为match_parent
        layoutParams.height = getWindowHeight()
        // 设置窗口在屏幕顶部显示
        layoutParams.gravity = android.view.Gravity.TOP

        // 应用动画和背景遮罩
        layoutParams.windowAnimations = getWindowAnimationsRes()
        layoutParams.dimAmount = getDimAmount() // 窗口背景遮罩的透明度

        // 设置修改后的布局参数
        window.attributes = layoutParams

        // A ColorDrawable built with no color is transparent, so only the 0.75 dim shows around
        // the content.
        window.setBackgroundDrawable(ColorDrawable())
        // 设置对话框在触摸外部时可取消和可取消
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // 使用ImmersionBar来处理状态栏
        val immersionBar = ImmersionBar.with(this, false)
        // With a transparent bar and fitsSystemWindows(false), the layout draws under the status
        // bar, which gets dark icons.
        immersionBar.transparentBar()
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(true)
        // init() applies the settings; the calls above only configure the ImmersionBar instance.
        immersionBar.init()
    }
}
