/*
 * Shows a full-screen guide overlay with no window animation, and moves its bubble to a screen
 * point the caller gives through anchorX and anchorY. Both values must be set before the views are
 * built. initViews posts the alignment so it runs after the container's first layout, then turns
 * the anchor into margins measured from the container. For right-to-left layouts the horizontal
 * margin is mirrored. Tapping the mask dismisses the overlay. Resume makes the status bar
 * transparent with dark icons, start pads the root by the bottom inset, and destroying the view
 * releases that bar state.
 */
package com.melrilia.livo.biz.im.dialog

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialogPerFragment
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.databinding.BizImDialogAiGuideBinding

/**
 * AI 引导浮层，气泡定位到 anchor 坐标
 */
class BizIMAIGuideDialog : BaseVBDialogPerFragment<BizImDialogAiGuideBinding>() {

    /** anchor 的屏幕 X 坐标（像素） */
    var anchorX: Int = 0

    /** anchor 的屏幕 Y 坐标（像素） */
    var anchorY: Int = 0

    override val verticalRatio: Float
        get() = 0f

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowAnimationsRes(): Int =
        0

    override fun initViews() {
        binding.vMask.setOnSingleClickListener { dismissAllowingStateLoss() }
        // 等 container 完成布局后再读取位置，然后把气泡对齐到 anchor
        binding.container.post { alignBubbleToAnchor() }
    }

    /**
     * 将气泡的顶部对齐到 anchorY，并水平对齐到 anchorX。
     */
    private fun alignBubbleToAnchor() {
        val location = IntArray(2)
        binding.container.getLocationOnScreen(location)
        val containerScreenX = location[0]
        val containerScreenY = location[1]
        // LTR：偏移 = anchor - container。
        // RTL：START 对应右侧，起始边距 = containerWidth - 偏移 - 气泡宽度。
        val rawOffsetX = anchorX - containerScreenX
        // The vertical offset needs no mirroring. For example, an anchorY of 600 with the
        // container at screen Y 100 gives a top margin of 500.
        val rawOffsetY = anchorY - containerScreenY
        val startMargin = if (BizUtils.isRtl()) {
            // Worked case: a container width of 1080, a rawOffsetX of 200 and an ivChatAi width of
            // 300 give 1080 - 200 - 300 = 580 from the right edge. That puts the image's left edge
            // at 200 px, the same as in LTR.
            binding.container.width - rawOffsetX - binding.ivChatAi.width
        } else {
            rawOffsetX
        }
        val cs = ConstraintSet()
        // Cloning copies the container's current constraints, so only the bubble's start and top
        // links are replaced and the rest of the layout stays as inflated.
        cs.clone(binding.container)
        cs.connect(R.id.ai_guide_bubble, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
            startMargin
        )
        cs.connect(R.id.ai_guide_bubble, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
            rawOffsetY
        )
        cs.applyTo(binding.container)
    }

    override fun onResume() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true)
        }.init()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // If the root layout is not found, no insets listener is installed and the content can sit
        // under the navigation bar.
        val bottomLayout = dialog?.findViewById<ConstraintLayout>(R.id.guide_root_layout) ?: return
        dialog?.window?.decorView?.setWindowInsetsListener { insets ->
            bottomLayout.setPadding(0, 0, 0, insets.bottom)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ImmersionBar is released only when both the dialog and the host activity still exist.
        dialog?.let {
            activity?.let { hostActivity -> ImmersionBar.destroy(hostActivity, it) }
        }
    }
}
