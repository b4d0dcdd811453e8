/*
 * One project category page. On view creation it observes the project list and the collect
 * answers, then asks for page 0 of the category from its arguments. A star tap queues the row
 * position and sends collect or uncollect based on the row's current state. Each answer pops the
 * queue in tap order and flips the star locally.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_project.adapter.ProItemClickListener
import com.zenlefen.kb_project.adapter.ProRVAdapter
import com.zenlefen.kb_project.bean.Project
import com.zenlefen.kb_project.viewmodel.ProjectViewModel
import com.zenlefen.kb_web.ui.WebActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One project tab: the first page of the projects of one category. A tap opens the project, the
 * star collects or uncollects it.
 */
class ProjectChildFragment : Fragment(), ProItemClickListener {

    private val viewModel by viewModel<ProjectViewModel>()

    /**
     * Created with the fragment and set on each new RecyclerView, so it outlives the view.
     */
    private val adapter = ProRVAdapter(this)

    /**
     * The last page shown; clicks and pending collect positions index into it.
     */
    private var projects: List<Project.ProjectDetail> = emptyList()

    /**
     * Positions of star taps still waiting for an answer, oldest first; answers are matched to
     * taps in that order.
     */
    private val pendingCollects = ArrayDeque<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProjectChildFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.projectState.observe(viewLifecycleOwner, object : BaseStateObserver<Project>(null) {
            override fun onSuccess(data: Project) {
                projects = data.datas
                // Only page 0 is ever requested, so the footer shows when that page is already the
                // last one.
                adapter.footerVisible = data.over
                adapter.setData(projects)
            }
        })
        viewModel.nameState.observe(viewLifecycleOwner, object : BaseStateObserver<String>(null) {
            override fun onChanged(value: BaseResp<String>) {
                // A failed answer ends its tap too, so the next answer is taken for the next tap.
                if (value.ResponseState != BaseResp.ResponseState.REQUEST_SUCCESS) {
                    pendingCollects.removeFirstOrNull()
                }
                super.onChanged(value)
            }

            override fun onSuccess(data: String) {
                // Taps on rows 1 then 4 queue [1, 4], and the first success flips row 1's star. A
                // position past the current list is dropped.
                val position = pendingCollects.removeFirstOrNull() ?: return
                val project = projects.getOrNull(position) ?: return
                project.collect = !project.collect
                adapter.notifyItemChanged(position)
            }
        })
        // The category id comes from newInstance, and the page number always starts at 0.
        viewModel.loadProject(0, requireArguments().getInt(CATEGORY_ID))
    }

    override fun onItemClick(position: Int) {
        WebActivity.start(requireContext(), projects[position].link, projects[position].title)
    }

    override fun onCollectClick(position: Int) {
        pendingCollects.addLast(position)
        // The request reads the star as it is shown now; the flag changes only when the answer
        // succeeds.
        if (projects[position].collect) {
            viewModel.uncollectName(projects[position].id)
        } else {
            viewModel.collectName(projects[position].id)
        }
    }

    companion object {
        private const val CATEGORY_ID = "categoryId"

        /**
         * index is the tab's place; the page needs only its category.
         */
        fun newInstance(categoryId: Int, @Suppress("UNUSED_PARAMETER") index: Int): ProjectChildFragment {
            return ProjectChildFragment().apply {
                arguments = Bundle().apply { putInt(CATEGORY_ID, categoryId) }
            }
        }
    }
}
