/*
 * Hosts two rank lists for a room, one for the last days range and one for the current one, and
 * switches between them with two tab buttons. Each child list is created lazily on its first
 * selection, given the room id and range, and then kept for reuse. Switching hides every child and
 * shows or adds the chosen one in a single transaction. Tab clicks restyle the buttons, record the
 * selection, show the tab and ask that child to reload, and the refresh icon reloads whichever tab
 * is selected. roomId must be set before the view is created, because each child copies it only
 * when it is built.
 */
package com.melrilia.livo.room.rank.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnIntervalClickListener
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentRoomDaysRankBinding

class DaysRankFragment : BaseFragment() {

    var binding: FragmentRoomDaysRankBinding? = null

    private var lastFragment: DaysRankListFragment? = null
    private var currentFragment: DaysRankListFragment? = null
    /**
     * Tab whose list the refresh icon reloads. It starts on the current range to match the initial
     * highlight.
     */
    private var selectedTab = TAB_CURRENT
    /**
     * Stays -1 until showTab first runs; afterwards it records the last tab shown.
     */
    private var currentTab = -1

    companion object {
        const val TAB_LAST = 0
        const val TAB_CURRENT = 1
    }

    var roomId: String = ""

    private fun showTab(tab: Int) {
        currentTab = tab
        val trans = childFragmentManager.beginTransaction()
        // Hiding all children first leaves only the chosen list visible, whatever was shown
        // before.
        hideAllFragments(trans)
        when (tab) {
            TAB_LAST -> {
                // The first visit builds the child with range "last" and adds it to the container;
                // later visits just show the kept instance.
                if (lastFragment == null) {
                    lastFragment =
                        DaysRankListFragment().apply {
                            roomId = this@DaysRankFragment.roomId
                            rangeType = "last"
                        }
                    trans.add(R.id.ga, lastFragment!!, "DaysRankListFragment")
                } else {
                    trans.show(lastFragment!!)
                }
            }

            TAB_CURRENT -> {
                if (currentFragment == null) {
                    currentFragment =
                        DaysRankListFragment().apply {
                            roomId = this@DaysRankFragment.roomId
                            rangeType = "current"
                        }
                    trans.add(R.id.ga, currentFragment!!, "DaysRankListFragment")
                } else {
                    trans.show(currentFragment!!)
                }
            }
        }
        // This tolerates a commit after state has been saved, so a late tap does not throw; the
        // transaction is applied afterwards, not before the caller's next line.
        trans.commitAllowingStateLoss()
    }

    private fun initView() {
        val binding = this.binding ?: return
        highlightCurrentTab()
        binding.lastDays.setOnSingleClickListener {
            highlightLastTab()
            selectedTab = TAB_LAST
            showTab(selectedTab)
            // On the first selection the new child has no view yet, so reload finds no binding and
            // does nothing; the child's initial fetch comes from its own onViewCreated path
            // instead.
            lastFragment?.reload()
        }
        binding.currentDays.setOnSingleClickListener {
            highlightCurrentTab()
            selectedTab = TAB_CURRENT
            showTab(selectedTab)
            currentFragment?.reload()
        }
        binding.refreshIV.setOnSingleClickListener {
            refreshCurrentList()
        }
        // Opens an in-app web page whose address comes from one of two string resources, chosen by
        // BizUtils.isFeatureDisabled().
        binding.helpIV.setOnIntervalClickListener {
            JumpUtils.H5Inner
                .fromUrl(
                    if (BizUtils.isFeatureDisabled()) {
                        StringUtils.getStringRes(R.string.ml)
                    } else {
                        StringUtils.getStringRes(R.string.nl)
                    },
                )
                .launch()
        }
        // 默认选中当前tab，点击以触发列表加载与埋点
        binding.currentDays.performClick()
    }

    /**
     * Hides every child fragment in childFragmentManager, not only the two created by showTab.
     */
    fun hideAllFragments(trans: FragmentTransaction) {
        val fragments = childFragmentManager.fragments
        fragments.forEach { trans.hide(it) }
    }

    /**
     * Does nothing when the selected tab's child has not been created yet.
     */
    fun refreshCurrentList() {
        if (selectedTab == TAB_LAST) {
            lastFragment?.reload()
        } else {
            currentFragment?.reload()
        }
    }

    /**
     * Styles currentDays as selected and lastDays as unselected; highlightLastTab does the mirror
     * image, and both return early before the binding exists.
     */
    fun highlightCurrentTab() {
        val binding = this.binding ?: return
        binding.lastDays.setBackgroundResource(R.drawable.round16_1a919da7)
        binding.lastDays.setTextColor(Color.parseColor("#919da7"))
        binding.lastDays.isSelected = false

        binding.currentDays.setBackgroundResource(R.drawable.round16_1aff6176)
        binding.currentDays.setTextColor(Color.parseColor("#FF6176"))
        binding.currentDays.isSelected = true
    }

    fun highlightLastTab() {
        val binding = this.binding ?: return
        binding.currentDays.setBackgroundResource(R.drawable.round16_1a919da7)
        binding.currentDays.setTextColor(Color.parseColor("#919da7"))
        binding.currentDays.isSelected = false

        binding.lastDays.setBackgroundResource(R.drawable.round16_1aff6176)
        binding.lastDays.setTextColor(Color.parseColor("#FF6176"))
        binding.lastDays.isSelected = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentRoomDaysRankBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
