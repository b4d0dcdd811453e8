/*
 * Shows the hourly ranking screen with two tabs, current hours and last hours, and gives each tab
 * its own HoursRankListFragment child. A tab click restyles both buttons, records the tab and
 * swaps which child is visible. The first visit to a tab creates its child, and later visits only
 * show it. The refresh button and refreshCurrentList reload the child that matches the recorded
 * tab.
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
import com.melrilia.livo.databinding.FragmentRoomHoursRankBinding

class HoursRankFragment : BaseFragment() {

    var binding: FragmentRoomHoursRankBinding? = null

    /**
     * Each list fragment is created on the first visit to its tab and then reused, so its list
     * state survives tab switches.
     */
    private var lastListFragment: HoursRankListFragment? = null
    private var currentListFragment: HoursRankListFragment? = null

    /**
     * Decides which child refreshCurrentList reloads. It starts as CURRENT_TAB and is updated by
     * the tab click listeners.
     */
    private var tab: Int = CURRENT_TAB
    /**
     * This value is copied into each child as roomId only when that child is created. initView
     * already creates the current child, so it must be set before onViewCreated.
     */
    var roomParam: String = ""
    private var selectedTab = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRoomHoursRankBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Hides every child in childFragmentManager, not only the two lists, so only the one shown
     * afterwards stays visible.
     */
    private fun hideAllFragments(trans: FragmentTransaction) {
        childFragmentManager.fragments.forEach { trans.hide(it) }
    }

    private fun highlightLastTab() {
        val binding = binding ?: return
        binding.currentHours.setBackgroundResource(R.drawable.round16_1a919da7)
        binding.currentHours.setTextColor(Color.parseColor("#919da7"))
        binding.currentHours.isSelected = false
        binding.lastHours.setBackgroundResource(R.drawable.round16_1aff6176)
        binding.lastHours.setTextColor(Color.parseColor("#FF6176"))
        binding.lastHours.isSelected = true
    }

    private fun highlightCurrentTab() {
        val binding = binding ?: return
        binding.lastHours.setBackgroundResource(R.drawable.round16_1a919da7)
        binding.lastHours.setTextColor(Color.parseColor("#919da7"))
        binding.lastHours.isSelected = false
        binding.currentHours.setBackgroundResource(R.drawable.round16_1aff6176)
        binding.currentHours.setTextColor(Color.parseColor("#FF6176"))
        binding.currentHours.isSelected = true
    }

    /**
     * Uses one transaction that hides all children and then shows the tab's existing child, or
     * creates and adds it into R.id.ga. For example, clicking Current, then Last, then Current
     * adds the current child, adds the last child and then only shows the current child again.
     */
    private fun showTab(tab: Int) {
        selectedTab = tab
        val transaction = childFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        when (tab) {
            LAST_TAB -> {
                lastListFragment?.let {
                    transaction.show(it)
                } ?: run {
                    lastListFragment = HoursRankListFragment().apply {
                        roomId = roomParam
                        tabType = "last"
                    }
                    transaction.add(R.id.ga, lastListFragment!!, "HoursRankListFragment")
                }
            }

            CURRENT_TAB -> {
                currentListFragment?.let {
                    transaction.show(it)
                } ?: run {
                    currentListFragment = HoursRankListFragment().apply {
                        roomId = roomParam
                        tabType = "current"
                    }
                    transaction.add(R.id.ga, currentListFragment!!, "HoursRankListFragment")
                }
            }
        }
        // The switch still runs after state has been saved, but the change may be lost if the
        // fragment is restored.
        transaction.commitAllowingStateLoss()
    }


    private fun initView() {
        val binding = binding ?: return
        highlightCurrentTab()
        // showTab runs before reload, so on a first visit lastListFragment is already assigned and
        // reload has a target.
        binding.lastHours.setOnSingleClickListener {
            highlightLastTab()
            tab = LAST_TAB
            showTab(LAST_TAB)
            lastListFragment?.reload()
        }
        binding.currentHours.setOnSingleClickListener {
            highlightCurrentTab()
            tab = CURRENT_TAB
            showTab(CURRENT_TAB)
            currentListFragment?.reload()
        }
        binding.refreshIV.setOnSingleClickListener {
            refreshCurrentList()
        }
        // The help URL comes from one of two string resources, chosen by
        // BizUtils.isFeatureDisabled().
        binding.helpIV.setOnIntervalClickListener {
            val tempUrl =
            if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.ml)
            else StringUtils.getStringRes(R.string.nl)
            JumpUtils.H5Inner.fromUrl(tempUrl).launch()
        }

        // 设置默认标签
        binding.currentHours.performClick()
    }

    /**
     * LAST_TAB selects lastListFragment and any other value selects the current one. Nothing
     * happens if that child does not exist yet.
     */
    fun refreshCurrentList() {
        val listFragment = if (tab == LAST_TAB) {
            lastListFragment
        } else {
            currentListFragment
        }
        listFragment?.reload()
    }

    companion object {
        /**
         * showTab does nothing for any other value except hide all children.
         */
        const val LAST_TAB = 0
        const val CURRENT_TAB = 1
    }
}
