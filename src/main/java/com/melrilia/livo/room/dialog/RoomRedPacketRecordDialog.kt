/*
 * Shows a bottom dialog with two tabs of red packet records, each page a RedPacketRecordFragment.
 * initViews fills the titles and fragments in matching order and hands both to a pager adapter
 * built on childFragmentManager. It then styles the tab layout and binds it to the pager. The
 * window is set up the same way as the other room dialogs: bottom gravity first, then full screen
 * with a 0.75 dim in onStart.
 */
package com.melrilia.livo.room.dialog

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.databinding.DialogRoomRedPacketRecordBinding
import com.melrilia.livo.room.dialog.redpacket.RedPacketRecordFragment

class RoomRedPacketRecordDialog :
    BaseVBFDialogFragment<DialogRoomRedPacketRecordBinding>(DialogRoomRedPacketRecordBinding::inflate) {

    /**
     * Stays null until initViews creates it.
     */
    private var pagerAdapter: BasePagerAdapter? = null
    /**
     * titles and fragments are parallel lists, so the title at index i labels the fragment at
     * index i. initViews appends without clearing, so each run adds two more entries.
     */
    private val titles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {
        // These hold the same values, 1 and 2, that initViews passes to newInstance for the first
        // and second page.
        const val  TAB_RECEIVED = 1
        const val  TAB_SENT = 2
    }

    override fun initViews() {
        context ?: run { dismissAllowingStateLoss(); return }
        binding.container.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        titles.add(getString(R.string.Ul))
        // The first page is built with 1 and the second with 2, matching the order of the titles.
        fragments.add(RedPacketRecordFragment.newInstance(1))

        titles.add(getString(R.string.Vl))
        fragments.add(RedPacketRecordFragment.newInstance(2))

        // childFragmentManager nests the pages inside this dialog's own fragment.
        pagerAdapter = BasePagerAdapter(childFragmentManager)
        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        binding.mViewPager.adapter = pagerAdapter

        // Unselected tabs use one font, and the selected tab uses another in normal style.
        binding.mTabLayout.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.e))
        binding.mTabLayout.setSelectedTypeface(ResourcesCompat.getFont(requireContext(), R.font.a), Typeface.NORMAL)
        binding.mTabLayout.setTextGravity(Gravity.CENTER)
        binding.mTabLayout.setIndicatorDrawableResource(R.drawable.round4_701e00_line)
        // The tab layout is bound only after the pager already has its adapter.
        binding.mTabLayout.setViewPager(binding.mViewPager)
    }

    /**
     * If there is no window, the method returns before the cancel flags are set.
     */
    override fun setupWindow() {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = getDimAmount()
            }
            setBackgroundDrawable(ColorDrawable())
        } ?: return
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onStart() {
        super.onStart()
        // Uses a non-null assertion on the window attributes, then assigns them back so the
        // full-screen size and dim take effect.
        val attributes = dialog?.window?.attributes!!.apply {
            dimAmount = 0.75f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = attributes
    }
}
