package com.melrilia.livo.main.message.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.CallHistoryUnReadEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip
import com.melrilia.livo.databinding.FragmentMainMessageCallHistoryBinding
import com.melrilia.livo.main.message.bean.CallHistoryUnReadInfo
import com.melrilia.livo.main.message.request.CallHistoryUnReadRequest
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.video.service.CallFloatingWindow

/**
 * Hosts two call-history tabs (missed, connected) and a tip asking for the overlay permission.
 * Refresh calls are passed on to the tab fragments.
 */
class MessageCallHistoryFragment : BaseFragment(), IRefresh {
    private var binding: FragmentMainMessageCallHistoryBinding? = null
    private var pagerAdapter: BasePagerAdapter? = null
    private var permissionTipDismissed = false

    private val titles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainMessageCallHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the permission on every resume, so the tip hides after the user grants it
        // elsewhere and comes back.
        updatePermissionView()
        // Asks for the unread status on each resume.
        getCallUnReadStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = BasePagerAdapter(childFragmentManager)

        initTabs()
    }

    override fun startRefresh() {
        val currentBinding = binding ?: return
        
        val currentItem = currentBinding.vpFragments.currentItem
        // getOrNull returns null instead of throwing if the pager's index has no fragment in the
        // list.
        val fragment = fragments.getOrNull(currentItem)
        (fragment as? IRefresh)?.startRefresh()
    }

    override fun finishRefresh() {
        // Finishing goes to every tab, not only the visible one, so a tab that started refreshing
        // and was then swiped away still finishes.
        fragments.forEach { fragment ->
            (fragment as? IRefresh)?.finishRefresh()
        }
    }

    private fun initTabs() {
        val currentBinding = binding ?: return
        titles.clear()
        fragments.clear()

        updatePermissionView()
        if (BizUtils.isRtl()) {
            currentBinding.tvPermissionTip.textDirection = View.TEXT_DIRECTION_RTL
        }

        // Titles and fragments are added in pairs, so index 0 is missed and index 1 is connected.
        // Keep both lists in the same order.
        var t = getString(R.string.VK)
        titles.add(t)
        fragments.add(MissedCallHistoryFragment.newInstance(0))
        t = getString(R.string.WK)
        titles.add(t)
        fragments.add(ConnectedCallHistoryFragment.newInstance(1))
        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        currentBinding.vpFragments.adapter = pagerAdapter

        val tabLayout: MainPagerSlidingTabStrip = currentBinding.mTabLayout
        val context = tabLayout.context
        // If the context is null, the tab fonts are simply left unset.
        if (context != null) {
            tabLayout.setTypeface(ResourcesCompat.getFont(context, R.font.f))
            tabLayout.setTypefaceWithStyle(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        }
        tabLayout.setShowIndicator(false)
        tabLayout.setViewPager(currentBinding.vpFragments)
        currentBinding.vpFragments.currentItem = 0

        currentBinding.ivClose.setOnSingleClickListener {
            // The dismissal is kept only in this field and is not saved to the state bundle. A new
            // instance shows the tip again.
            permissionTipDismissed = true
            updatePermissionView()
        }
        currentBinding.tvOpenPermission.setOnSingleClickListener {
            val activity = getActivity() ?: return@setOnSingleClickListener
            // 1001 is the request code for the overlay permission screen
            CallFloatingWindow.requestOverlayPermission(activity, 1001)
            // The tip is hidden as soon as the screen is opened, whether or not the permission is
            // then granted.
            permissionTipDismissed = true
            updatePermissionView()
        }
    }

    fun updatePermissionView() {
        val currentBinding = binding ?: return
        val activity = activity ?: return
        val hasOverlayPermission = CallFloatingWindow.hasOverlayPermission(activity)
        currentBinding.groupPermission.isVisible = !hasOverlayPermission && !permissionTipDismissed
    }

    /**
     * An event is posted only on success with non-null data. Failures post nothing, so listeners
     * keep their last state.
     */
    fun getCallUnReadStatus() {
        CallHistoryUnReadRequest.newInstance()
            .setListener(object : SimpleModelRequestListener<CallHistoryUnReadInfo>() {
                override fun onSuccess(response: BizInfo<CallHistoryUnReadInfo>?) {
                    val info = response?.data ?: return
                    EventBusManager.getInstance().defaultBus.post(
                        CallHistoryUnReadEvent(info.hasUnRead),
                    )
                }
            })
            .createEngine()
    }

    companion object {
        fun create(): MessageCallHistoryFragment = MessageCallHistoryFragment().apply {
            arguments = Bundle()
        }
    }
}
