/*
 * Shows a bottom dialog with three tabbed pages for a tree: fertilization tasks, fertilization
 * records and planting records. The caller sets treeId and treeName before showing it. initViews
 * builds the pages and links the tab strip to the ViewPager. setupWindow anchors the window to the
 * bottom and makes it cancelable. onStart runs later and replaces its size and dim.
 */
package com.melrilia.livo.intimacy.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.databinding.DialogIntimateTreeRecordBinding
import com.melrilia.livo.intimacy.FertilizationRecordFragment
import com.melrilia.livo.intimacy.FertilizationTaskFragment
import com.melrilia.livo.intimacy.PlantingRecordFragment

class IntimateTreeRecordDialog :BaseVBFDialogFragment<DialogIntimateTreeRecordBinding>(DialogIntimateTreeRecordBinding::inflate) {
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Zero means no tree was chosen, and initViews then dismisses without building any pages.
     */
    var treeId = 0
    var treeName = ""

    var pagerAdapter: BasePagerAdapter? = null

    override fun initViews() = binding.run{
        // Without a context the getString and font lookups below cannot run, so the dialog closes
        // instead.
        context ?: return@run dismissAllowingStateLoss()
        if(0 == treeId) return@run dismissAllowingStateLoss()

        // Titles and fragments are appended in pairs, so titles[i] labels fragments[i]. The task
        // page is given the tree name, while both record pages are given the tree id.
        titles.add(getString(R.string.fertilization_task))
        fragments.add(FertilizationTaskFragment.newInstance(treeName))
        titles.add(getString(R.string.fertilization_record))
        fragments.add(FertilizationRecordFragment.newInstance(treeId))
        titles.add(getString(R.string.planting_record))
        fragments.add(PlantingRecordFragment.newInstance(treeId))

        // The child fragment manager keeps the page fragments nested under this dialog rather than
        // its host.
        pagerAdapter = BasePagerAdapter(childFragmentManager).apply {
            setTitles(this@IntimateTreeRecordDialog.titles)
        }
        pagerAdapter?.setFragments(fragments)
        mViewPager.adapter = pagerAdapter
        //设置选中和未选中两种字体样式(可选)
        mTabLayout.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.tab_normal))
        mTabLayout.setSelectedTypeface(ResourcesCompat.getFont(requireContext(), R.font.tab_selected), 0)
        mTabLayout.setTextGravity(Gravity.CENTER)
        mTabLayout.setShowIndicator(false)

        // Runs after the ViewPager has its adapter and the tab fonts are set.
        mTabLayout.setViewPager(mViewPager)

    }

    override fun setupWindow() {
        // If there is no dialog window yet, nothing is configured.
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        with(window.attributes) {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = Gravity.BOTTOM
            windowAnimations = getWindowAnimationsRes()
            dimAmount = getDimAmount()
            window.attributes = this
        }
        // Replaces the default window background with a new, colorless ColorDrawable.
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.apply {
            // Tapping outside the dialog or pressing back closes it.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        setupImmersionBar()
    }

    override fun onStart() {
        super.onStart()
        // This runs after setupWindow and overrides its size and dim. Width is MATCH_PARENT,
        // height is WRAP_CONTENT, and dim is 0.75. The !! throws if there is no dialog or
        // window.
        val params = dialog?.window?.attributes!!
        params.dimAmount = 0.75f
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

}
