/*
 * Shows a bottom dialog with a room's heat value against its current maximum, a progress bar and a
 * numbered list of HTML description lines. hotInfo has to be set before the view is built, because
 * afterViews binds it once. roomId is forwarded to a RoomHotRecordDialog opened from the record
 * icon. setupWindow anchors the window at the bottom and styles the system bars, and onStart
 * rewrites the dim amount, width and height with fixed values.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomHotDescBinding
import com.melrilia.livo.room.data.RoomHotInfo

class RoomHotDescDialog : BaseVBDialogFragment<DialogRoomHotDescBinding>() {

    var roomId: String = ""

    var hotInfo: RoomHotInfo? = null
    override fun afterViews() {
        // A later assignment to hotInfo is not shown, since binding happens only here.
        hotInfo?.let { bindHotInfo(it) }
        binding.hotRecordIV.setOnSingleClickListener {
            // Shown on the parent fragment manager, so the record dialog is a sibling of this one,
            // not a child.
            RoomHotRecordDialog().apply {
                this.roomId=this@RoomHotDescDialog.roomId
            }.showDialog(parentFragmentManager, null)
        }
    }

    override fun setupWindow() {
        val window = dialog?.window ?: return
        // Removing the decor padding lets the content reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = getWindowWidth()
        attributes.height = getWindowHeight()
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = getWindowAnimationsRes()
        attributes.dimAmount = getDimAmount()
        window.attributes = attributes
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable())

        // 设置状态栏样式
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        // The navigation bar color and icon style are applied only on devices that have one.
        if (this.hasNavigationBar) {
            immersionBar.navigationBarColor(R.color.room_hot_desc_navigation_bar)
            immersionBar.navigationBarDarkIcon(true)
        }
        immersionBar.init()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    /**
     * Index labels (isRight false) wrap their content with no margin; text cells (true) fill the
     * rest of the row after a 4dp start margin.
     */
    fun createDescTextView(isRight: Boolean): TextView {
        val textView = TextView(context)
        textView.textSize = 15f
        context?.let {
            textView.setTextColor(it.getColor(R.color.room_hot_desc_text))
            textView.typeface = ResourcesCompat.getFont(it, R.font.room_hot_desc_text)
        }
        val marginLayoutParams =
            LinearLayout.LayoutParams(if (isRight) -1 else -2, -2).apply {
                // takeIf yields null for the label cell, which the elvis turns into a zero margin.
                marginStart = SizeUtils.dpToPx(4f).takeIf { isRight } ?: 0
            }
        textView.layoutParams = marginLayoutParams
        return textView
    }

    @SuppressLint("SetTextI18n")
    fun bindHotInfo(roomHotInfo: RoomHotInfo) {
        binding.currentHotTV.text = roomHotInfo.heatValue.toString()
        binding.totalHotTV.text = "/${roomHotInfo.currentMaxHeatValue}"

        // Each description becomes a new row appended to contentLL; existing rows are never
        // cleared.
        hotInfo?.desc?.forEachIndexed { index, desc ->
            val descItemIndex = index + 1
            val descRoot = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            descRoot.addView(
                createDescTextView(false).apply {
                    // Numbers are padded to two digits: index 0 gives "01." and index 11 gives
                    // "12.".
                    text = "${descItemIndex.toString().padStart(2, '0')}."
                })
            descRoot.addView(
                createDescTextView(true).apply {
                    text = Html.fromHtml(desc)
                })
            binding.contentLL.addView(descRoot)
        }
        // Zero heat leaves the progress bar at its layout value and skips the division.
        if (roomHotInfo.heatValue == 0L) return
        // Float division, e.g. 30/120 gives 0.25 and progress 25; 150/120 gives 1.25, which fails
        // the under-1 check, so progress is capped at 100.
        val percent = roomHotInfo.heatValue.toFloat() / roomHotInfo.currentMaxHeatValue
        binding.progressBar.progress =
            percent.takeIf { it < 1 }?.times(100)?.toInt() ?: 100
    }

    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes!!
        // Fixed overrides of the window attributes, applied each time the dialog starts.
        attributes.dimAmount = 0.75f
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setAttributes(attributes)
    }
}
