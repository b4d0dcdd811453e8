/*
 * Hosts a two-tab switcher that shows one of two gift-list child fragments, one for last week and
 * one for this week, in the container R.id.Ae. A tap on either label first restyles both labels,
 * then runs a child-fragment transaction that hides every child and shows or lazily creates the
 * chosen one. Each child is built only on its first selection and is kept in a field, so switching
 * back reuses it with its state. userId and userInfoClickListener are copied into each child when
 * it is created, so both must be set before the tab is first shown.
 */
package com.melrilia.livo.room.view.giftonline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentRoomGiftTabBinding

/**
 * 礼物上下周 tab 容器，内部装载两个 GiftListFragment
 */
class GiftTabFragment : BaseFragment() {

    /**
     * Set in onCreateView; the style and init methods return early while it is null.
     */
    var binding: FragmentRoomGiftTabBinding? = null

    /** 上周Fragment */
    private var lastWeekFragment: GiftListFragment? = null

    /** 本周Fragment */
    private var currentWeekFragment: GiftListFragment? = null

    /** 用户ID */
    var userId: String = ""

    /** 用户信息点击回调 */
    var userInfoClickListener: (String) -> Unit = {}

    /** 当前选中Tab */
    private var selectedTab: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRoomGiftTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the binding exists, since initView returns at once without it.
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val safeBinding = binding ?: return
        safeBinding.run {
            // 初始应用本周样式
            showCurrentWeekStyle()
            // 上周
            tvGiftLastWeek.setOnSingleClickListener {
                showLastWeekStyle()
                showTab(TAB_LAST_WEEK)
            }

            //  本周
            tvGiftCurrentWeek.setOnSingleClickListener {
                showCurrentWeekStyle()
                showTab(TAB_CURRENT_WEEK)
            }
            
            // 默认显示本周
            tvGiftCurrentWeek.performClick()
        }


    }

    /**
     * 显示Tab
     * @param tab Tab 下标
     */
    private fun showTab(tab: Int) {
        selectedTab = tab

        // All hide, add and show operations go into this single transaction, so the switch is
        // applied as one change.
        val transaction = childFragmentManager.beginTransaction()

        // 先隐藏全部fragment
        hideAllFragments(transaction)

        when (tab) {
            TAB_LAST_WEEK -> {
                if (lastWeekFragment == null) {
                    // Created on first use only: keyword takes the current userId and onUserClick
                    // takes the current listener, so later changes to either field do not reach
                    // this instance.
                    lastWeekFragment = GiftListFragment().apply {
                        keyword = userId
                        searchKeyword = "lastWeek"
                        onUserClick = userInfoClickListener
                    }
                    transaction.add(R.id.Ae, lastWeekFragment!!, "lastWeekFragment")
                } else {
                    transaction.show(lastWeekFragment!!)
                }
            }
            TAB_CURRENT_WEEK -> {
                if (currentWeekFragment == null) {
                    currentWeekFragment = GiftListFragment().apply {
                        keyword = userId
                        searchKeyword = "week"
                        onUserClick = userInfoClickListener
                    }
                    transaction.add(R.id.Ae, currentWeekFragment!!, "currentWeekFragment")
                } else {
                    transaction.show(currentWeekFragment!!)
                }
            }
        }

        // Commits even after the host state has been saved, rather than throwing; a change made
        // that late may not survive state restoration.
        transaction.commitAllowingStateLoss()
    }
    
    /**
     * 隐藏所有子fragment
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        childFragmentManager.fragments.forEach { fragment ->
            transaction.hide(fragment)
        }
    }

    /**
     * 显示上周样式
     */
    fun showLastWeekStyle() {
        // Does nothing when detached or after the view is gone, because the colours need a
        // context.
        val safeContext = context ?: return
        val safeBinding = binding ?: return
        safeBinding.run {
            // The inactive label gets the border drawable and the colour Z4, while the active one
            // gets the round drawable and the colour ep; showCurrentWeekStyle mirrors this.
            tvGiftCurrentWeek.setBackgroundResource(R.drawable.border24_a84aff_right)
            tvGiftCurrentWeek.setTextColor(ContextCompat.getColor(safeContext, R.color.Z4))

            tvGiftLastWeek.isSelected = true
            tvGiftLastWeek.setBackgroundResource(R.drawable.round24_a84aff_left)
            tvGiftLastWeek.setTextColor( ContextCompat.getColor(safeContext, R.color.ep))
            tvGiftCurrentWeek.isSelected = false
        }

    }

    /**
     * 显示本周样式
     */
    fun showCurrentWeekStyle() {
        val safeContext = context ?: return
        val safeBinding = binding ?: return
        safeBinding.run {
            tvGiftLastWeek.setBackgroundResource(R.drawable.border24_a84aff_left)
            tvGiftLastWeek.setTextColor(ContextCompat.getColor(safeContext, R.color.Z4))
            tvGiftLastWeek.isSelected = false

            tvGiftCurrentWeek.setBackgroundResource(R.drawable.round24_a84aff_right)
            tvGiftCurrentWeek.setTextColor(ContextCompat.getColor(safeContext, R.color.ep))
            tvGiftCurrentWeek.isSelected = true
        }

    }

    companion object {
        /** 上周Tab */
        const val TAB_LAST_WEEK = 0

        /** 本周Tab */
        const val TAB_CURRENT_WEEK = 1
    }


}
