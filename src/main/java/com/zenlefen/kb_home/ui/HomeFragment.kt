/*
 * Drives the home screen. A refresh asks the view model for banners and article page 0, and a
 * scroll that reaches the last row asks for the next page. Answers come back through three state
 * observers; the article observer replaces or extends the kept list and hands it to the adapter.
 * page, loadingPage and loading together keep one page request out at a time, and page moves
 * forward only after a success. Star taps queue their row positions in pendingCollects, and
 * collect answers drain that queue in order.
 */
package com.zenlefen.kb_home.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.adapter.BannerAdapter
import com.zenlefen.kb_home.adapter.HomeItemClickListener
import com.zenlefen.kb_home.adapter.HomeRVAdapter
import com.zenlefen.kb_home.bean.Article
import com.zenlefen.kb_home.bean.Banner
import com.zenlefen.kb_home.databinding.FragmentHomeBinding
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kb_web.ui.WebActivity
import com.zhpan.bannerview.BannerViewPager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: banners over the article list. Pull to refresh; the next page loads once the end of
 * the list shows; a tap opens the article, the star collects or uncollects it.
 */
class HomeFragment : BaseVMFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    HomeItemClickListener {

    private val viewModel by viewModel<HomeViewModel>()

    private val adapter = HomeRVAdapter(this)

    /**
     * The whole list shown so far. Adapter rows, click positions and pending collect positions all
     * index into it.
     */
    private val articles = mutableListOf<Article.ArticleDetail>()

    private var banners: List<Banner> = emptyList()

    /**
     * The last page that loaded successfully; the next scroll asks for page + 1.
     */
    private var page = 0

    /**
     * The page of the request now out, copied into page only when its answer succeeds. For
     * example, with page at 2 a scroll sets loadingPage to 3; if that load fails, page stays 2 and
     * the next scroll asks for 3 again.
     */
    private var loadingPage = 0

    /**
     * Set when a page request goes out and cleared on the next article answer, so repeated scroll
     * events at the end do not send the same request twice.
     */
    private var loading = false

    /**
     * Row positions of star taps still waiting for an answer, oldest first.
     */
    private val pendingCollects = ArrayDeque<Int>()

    override val layoutId: Int
        get() = R.layout.fragment_home

    @Suppress("UNCHECKED_CAST")
    private val bannerView get() = binding.topView as BannerViewPager<Banner>

    override fun initData() {
        bannerView.setAdapter(BannerAdapter())
            .setLifecycleRegistry(lifecycle)
            .setOnPageClickListener { _, position ->
                WebActivity.start(requireContext(), banners[position].url, banners[position].title)
            }
        binding.bottomView.layoutManager = LinearLayoutManager(requireContext())
        binding.bottomView.adapter = adapter
        binding.bottomView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (adapter.hasMore && !loading && last == adapter.itemCount - 1) {
                    loadArticles(page + 1)
                }
            }
        })
        binding.srlHome.setOnRefreshListener { refresh() }
        refresh()
    }

    private fun refresh() {
        viewModel.getBanner()
        loadArticles(0)
    }

    private fun loadArticles(page: Int) {
        loadingPage = page
        loading = true
        viewModel.getArticle(page)
    }

    override fun observeData() {
        viewModel.bannerState.observe(viewLifecycleOwner, object : BaseStateObserver<List<Banner>>(null) {
            override fun onSuccess(data: List<Banner>) {
                banners = data
                bannerView.create(data)
            }
        })
        viewModel.articleState.observe(viewLifecycleOwner, object : BaseStateObserver<Article>(binding.srlHome) {
            override fun onChanged(value: BaseResp<Article>) {
                // Cleared for every article answer, failed ones included, so the scroll listener
                // can ask again.
                loading = false
                super.onChanged(value)
            }

            override fun onSuccess(data: Article) {
                page = loadingPage
                // Page 0 comes from a refresh, so it replaces the list instead of adding to it.
                if (page == 0) {
                    articles.clear()
                }
                articles.addAll(data.datas)
                adapter.hasMore = !data.over
                adapter.setData(articles)
                if (page == 0) {
                    binding.bottomView.scrollToPosition(0)
                }
            }
        })
        viewModel.collectState.observe(viewLifecycleOwner, object : BaseStateObserver<String>(null) {
            override fun onChanged(value: BaseResp<String>) {
                // A failed answer ends its tap too, so the next answer is taken for the next tap.
                if (value.ResponseState != BaseResp.ResponseState.REQUEST_SUCCESS) {
                    pendingCollects.removeFirstOrNull()
                }
                super.onChanged(value)
            }

            override fun onSuccess(data: String) {
                // Taps on rows 3 then 5 queue [3, 5], and the first success flips row 3. getOrNull
                // skips a position that a refresh has since cut from the list.
                val position = pendingCollects.removeFirstOrNull() ?: return
                val article = articles.getOrNull(position) ?: return
                article.isCollect = !article.isCollect
                adapter.notifyItemChanged(position)
            }
        })
    }

    override fun onItemClick(position: Int) {
        WebActivity.start(requireContext(), articles[position].link, articles[position].title)
    }

    override fun onCollectClick(position: Int) {
        pendingCollects.addLast(position)
        val article = articles[position]
        // A star that is already collected sends an uncollect, and any other sends a collect. The
        // row itself changes only when the answer succeeds.
        if (article.isCollect) {
            viewModel.unCollect(article.id)
        } else {
            viewModel.collect(article.id)
        }
    }
}
