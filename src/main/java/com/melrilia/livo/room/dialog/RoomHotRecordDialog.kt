/*
 * Shows a bottom sheet with two switchable record tabs, each backed by a HotRecordFragment held in
 * the dialog's child fragment manager. afterViews logs an exposure event and wires the close
 * button and the two title buttons, then opens the mine tab. Each title button restyles both
 * buttons and the backgrounds before calling showTab. showTab hides every child fragment, then
 * either shows the cached fragment for the chosen tab or creates it, caches it and adds it. As a
 * result, each tab's fragment is built at most once per dialog instance and keeps its state while
 * hidden.
 */
package com.melrilia.livo.room.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomHotRecordBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.dialog.redpacket.HotRecordFragment

/**
 * 热度弹窗
 */
class RoomHotRecordDialog : BaseVBDialogFragment<DialogRoomHotRecordBinding>() {

    /**
     * Read only when a tab's fragment is first created, so it must be set before the dialog's
     * views are set up; later changes do not reach fragments already built.
     */
    var roomId = ""
    var mineFragment : HotRecordFragment? = null
    var roomFragment : HotRecordFragment? = null

    override fun afterViews() {
        EventAgentWrapper.instance.trackEventPairs("red_envelope_grab_list_expo",Pair("red_envelope_type", "2"))

        setOnSingleClickListener(binding.closeIV){
            dismissAllowingStateLoss()
        }

        setOnSingleClickListener(binding.titleLeftBtn){
            // The selected button gets the first color and 13dp top padding, while the other gets
            // the second color and 17dp, so the selected title sits 4dp higher; in RTL the left
            // and right drawables are swapped.
            binding.titleLeftBtn.setTextColor(Color.parseColor("#FFFBA00E"))
            binding.titleRightBtn.setTextColor(Color.parseColor("#FFC3972D"))
            binding.titleBgView.setImageResource(if (BizUtils.isRtl()) R.drawable.icon_room_hot_record_title_right else R.drawable.icon_room_hot_record_title_left)
            binding.recordBgView.setBackgroundResource(if (BizUtils.isRtl()) R.drawable.round24_white_top_left else R.drawable.round24_white_top_right)
            binding.titleLeftBtn.setPadding(0, SizeUtils.dpToPx(13f), 0, 0)
            binding.titleRightBtn.setPadding(0, SizeUtils.dpToPx(17f), 0, 0)
            showTab(TAB_MINE)
        }

        setOnSingleClickListener(binding.titleRightBtn){
            binding.titleLeftBtn.setTextColor(Color.parseColor("#FFC3972D"))
            binding.titleRightBtn.setTextColor(Color.parseColor("#FFFBA00E"))
            binding.titleBgView.setImageResource(if (BizUtils.isRtl()) R.drawable.icon_room_hot_record_title_left else R.drawable.icon_room_hot_record_title_right)
            binding.recordBgView.setBackgroundResource(if (BizUtils.isRtl()) R.drawable.round24_white_top_right else R.drawable.round24_white_top_left)
            binding.titleLeftBtn.setPadding(0, SizeUtils.dpToPx(17f), 0, 0)
            binding.titleRightBtn.setPadding(0, SizeUtils.dpToPx(13f), 0, 0)
            showTab(TAB_ROOM)
        }
        showTab(TAB_MINE)

    }

    /**
     * Example: the initial call creates the mine fragment; tapping the right button hides it and
     * creates the room one; tapping left again hides both and shows the cached mine fragment.
     */
    private fun showTab(tab: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // Hiding is queued before the add, so a fragment added in this same transaction stays
        // visible.
        hideAllFragments(transaction)
        when (tab) {
            TAB_MINE -> mineFragment?.let {
                transaction.show(it)
            } ?:run {
                mineFragment = HotRecordFragment.newInstance(TAB_MINE, liveId = roomId)
                mineFragment?.let {
                    transaction.add(
                        R.id.xE, it,
                        "mineHotRecordFragment"
                    )
                }
            }
            TAB_ROOM -> roomFragment?.let {
                transaction.show(it)
            } ?:run {
                roomFragment = HotRecordFragment.newInstance(TAB_ROOM, liveId = roomId)
                roomFragment?.let {
                    transaction.add(
                        R.id.xE, it,
                        "roomHotRecordFragment"
                    )
                }
            }
        }
        // Allows the commit even after the host's state is saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss()
    }

    private fun hideAllFragments(trans: FragmentTransaction) {
        for (fragment in childFragmentManager.fragments) {
            trans.hide(fragment)
        }
    }

    override fun setupWindow() {
        val window = this.dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes.also {
            it.width = getWindowWidth()
            it.height = getWindowHeight()
            it.gravity = Gravity.BOTTOM
            it.windowAnimations = getWindowAnimationsRes()
            it.dimAmount = getDimAmount()
        }
        // An empty ColorDrawable is transparent, so only the layout's own backgrounds are drawn.
        window.setBackgroundDrawable(ColorDrawable())
        ImmersionBar.with(this, false).transparentBar()
            .apply {
                // The navigation bar is colored and given dark icons only on devices that report
                // one.
                if (hasNavigationBar) {
                    navigationBarColor(R.color.C5)
                    navigationBarDarkIcon(true)
                }
            }
            .init()
        this.dialog?.setCanceledOnTouchOutside(true)
        this.dialog?.setCancelable(true)
    }

    companion object {
        /**
         * These values are also passed to HotRecordFragment.newInstance as its first argument.
         */
        const val TAB_MINE = 0
        const val TAB_ROOM = 1
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to dim 0.75, full width and content height; the attributes are assigned
        // back because edits to the params object take effect only when set on the window.
        val attributes = dialog?.window?.attributes!!

        attributes.let {
            it.dimAmount = 0.75f
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = it
        }
    }

}
