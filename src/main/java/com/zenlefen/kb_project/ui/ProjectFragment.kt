/*
 * Shows project categories as swipeable tabs. initData asks the view model to load project types,
 * and the observer set in observeData builds the tabs once that load succeeds. The success
 * callback fills tabTitles and pages in one loop, so a tab's position and its page's index refer
 * to the same project type, which the pager adapter and TabLayoutMediator rely on.
 */
package com.zenlefen.kb_project.ui

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ProVPAdapter
import com.zenlefen.kb_project.bean.ProjectType
import com.zenlefen.kb_project.databinding.FragmentProjectBinding
import com.zenlefen.kb_project.viewmodel.ProjectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProjectFragment : BaseVMFragment<FragmentProjectBinding>(FragmentProjectBinding::inflate) {
    private val viewModel by viewModel<ProjectViewModel>()

    private val tabTitles = mutableListOf<String>()

    private val pages = mutableListOf<Fragment>()

    override val layoutId: Int
        get() = R.layout.fragment_project

    override fun initData() {
        viewModel.loadProjectTypes()
    }

    override fun observeData() {
        viewModel.projectTypesState.observe(viewLifecycleOwner, object : BaseStateObserver<List<ProjectType>>(null) {
            override fun onSuccess(projectTypeData: List<ProjectType>) {
                // The first five project types (or fewer, as many as there are) become tabs
                for (i in (0 until minOf(5, projectTypeData.size))) {
                    // Index 2 yields the title "3." plus that type's name.
                    tabTitles.add("${i + 1}." + projectTypeData[i].name)
                    // Each page gets the type's id and its tab index i, so the third type gets
                    // index 2.
                    pages.add(ProjectChildFragment.newInstance(projectTypeData[i].id, i))
                }

                binding.viewPager.adapter = ProVPAdapter(this@ProjectFragment, pages)

                // Five matches the cap on tabs, so all created pages stay in memory instead of
                // being rebuilt on swipe.
                binding.viewPager.offscreenPageLimit = 5

                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = tabTitles[position]
                }.attach()
            }
        })
    }
}
