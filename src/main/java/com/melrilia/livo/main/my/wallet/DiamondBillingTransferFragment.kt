/*
 * Shows a paged list of diamond transfer records in a pull-to-refresh list, fed by a
 * DiamondBillingVM shared at activity scope. onViewCreated wires the loading manager, view model,
 * listeners and adapter; onResume and pull-to-refresh request the first page, and load-more
 * requests the next one. A coroutine collects the view model's events, stops both refresh
 * animations on each one, and replaces or appends the adapter data depending on isLoadMore. Each
 * row's detail text is a spannable in which the keyword "diamond" is drawn as an icon, centered by
 * CenterAlignImageSpan.
 */
package com.melrilia.livo.main.my.wallet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchWithLifecycle
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentCoinsBillingBinding
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.main.my.wallet.vm.DiamondBillingVM
import com.melrilia.livo.main.my.wallet.vm.TransferState
import com.melrilia.livo.payment.data.wallet.BillingTransferInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DiamondBillingTransferFragment : BaseFragment() {

    /**
     * Set in onCreateView. initVMListener captures it once, so it must already be set when
     * onViewCreated runs.
     */
    private var binding: FragmentCoinsBillingBinding? = null

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance. It stays null without an activity, which turns every request into a no-op.
     */
    private var viewModel: DiamondBillingVM? = null

    private val adapter =
        object : BaseQuickAdapter<BillingTransferInfo.TransferInfo, BaseViewHolder>(R.layout.Ha) {

            override fun convert(
                holder: BaseViewHolder,
                item: BillingTransferInfo.TransferInfo
            ) {
                holder.setText(R.id.qa, item.title)
                holder.getView<TextView>(R.id.gO).text = buildTransferText(context, item)
                holder.getView<TextView>(R.id.gO).setLineSpacing(2.dpToPxInt().toFloat(), 1.0f)
                // Rows are recycled, so this view is reset to empty explicitly to drop any text a
                // previous item left behind.
                holder.setText(R.id.F2, "")
                holder.setText(R.id.vz, "${item.amount}")
                holder.getView<ImageView>(R.id.Fx).loadWithDefaultImage(item.icon, R.drawable.icon_diamond_item)
            }

        }.apply {
            setOnItemClickListener { a, v, i ->
                this@DiamondBillingTransferFragment.onItemClick(a, v, i)
            }
        }

    private val refreshListener: OnRefreshListener =
        OnRefreshListener { refreshLayout -> this@DiamondBillingTransferFragment.onRefresh(refreshLayout) }

    private val loadMoreListener: OnLoadMoreListener =
        OnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentCoinsBillingBinding.inflate(inflater, container, false)
            .also { this.binding = it }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before events arrive, because the Success branch calls
        // loadingManager.showContent().
        initLoadingManager(findView(R.id.Wd))
        viewModel = getActivity()?.let {
            ViewModelProvider(it)[DiamondBillingVM::class.java]
        }
        // Runs before the listeners and adapter are attached. It relies only on binding, which
        // onCreateView has already assigned.
        initVMListener()
        binding?.apply {
            srl.setOnRefreshListener(refreshListener)
            srl.setOnLoadMoreListener(loadMoreListener)
            mList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
            mList.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume; the result comes back as a non-load-more Success
        // that replaces the list.
        viewModel?.receiveTransferRecords()
    }

    private fun initVMListener() {
        // If the view was never inflated, nothing is collected.
        val binding = binding ?: return
        launchWithLifecycle {
            // Collection runs while the lifecycle is at least CREATED and restarts each time it
            // re-enters that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel?.events?.collect {
                    // Both indicators are finished on every event, so the spinner stops whichever
                    // request, refresh or load-more, produced it.
                    binding.srl.finishRefresh()
                    binding.srl.finishLoadMore()
                    when (it) {
                        is TransferState.CheckShow -> {}

                        is TransferState.Fail -> {
                            // Load-more failures stay silent; only a failed first-page load shows
                            // a toast.
                            if (!it.isLoadMore) {
                                showToast(it.msg)
                            }
                        }

                        is TransferState.Success -> {
                            val list = it.info.list.orEmpty()
                            // An empty first page clears the rows and shows the content view, then
                            // skips append and setNoMore.
                            if (!it.isLoadMore && list.isEmpty()) {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                                loadingManager.showContent()
                                return@collect
                            }
                            // A first-page result replaces the old rows, while a load-more result
                            // is only appended.
                            if (!it.isLoadMore) {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                            }
                            adapter.addData(it.info.list.orEmpty())
                            // The footer's no-more state is the inverse of hasMore(), so further
                            // load-more requests stop when it is false.
                            binding.srl.setNoMore(!it.info.hasMore())
                        }
                    }
                }
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel?.loadMoreTransferRecords()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.receiveTransferRecords()
    }

    private fun buildTransferText(context: Context, item: BillingTransferInfo.TransferInfo): SpannableStringBuilder {
        // Converts seconds to milliseconds, e.g. 1700000000 becomes 1700000000000. A null
        // timestamp becomes 0, which formats as the epoch.
        val time = TimeUtils.formatDateTime((item.transferTimestamp ?: 0L) * 1000)
        // Builds three lines: the label followed by the keyword and the diamond count, then the NO
        // line, then the time.
        val fullText = "${StringUtils.getStringRes(R.string.HK)}: diamond${item.diamond}\nNO:${item.fromNo}\n${time}"
        val spannable = SpannableStringBuilder(fullText)
        val diamondKeyword = "diamond"
        // Only the first occurrence of the keyword in the whole text gets the icon.
        val keywordIndex = fullText.indexOf(diamondKeyword)

        // Replace the keyword with the diamond icon
        if (keywordIndex != -1) {
            val start = keywordIndex
            // The span covers the seven characters of "diamond", which the image replaces when the
            // text is drawn.
            val end = start + diamondKeyword.length
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_diamond_billing_logo)
            if (drawable != null) {
                val textSize = 14.dpToPxInt()
                // A drawable without bounds draws nothing, so it is given a 14dp square, slightly
                // larger than the 12dp text.
                drawable.setBounds(0, 0, textSize, textSize)
                val imageSpan = CenterAlignImageSpan(drawable)
                spannable.setSpan(
                    imageSpan,
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        val fontSize = 12.dpToPxInt()
        // Sets the whole text to 12dp, converted to pixels, since AbsoluteSizeSpan(int) takes
        // pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(fontSize),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    // Draws the image vertically centered against the text line
    class CenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val b = drawable
            // The save/restore pair keeps the translation from shifting anything drawn after this
            // span.
            canvas.save()
            // Aligns the image's center with the center of the ascent-to-descent band. For
            // example, with baseline 100, ascent -15, descent 5 and bounds 0..14, the result is
            // 100+5-14+(14-20)/2 = 88. The image then spans 88..102, centered at 95 like the text
            // band 85..105.
            val transY = y + paint.fontMetricsInt.descent - b.bounds.bottom + (b.bounds.bottom - b.bounds.top - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent)) / 2
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        const val TAG: String = "DiamondBillingTransferFragment"

        /**
         * Takes no arguments, so the fragment needs no Bundle to work.
         */
        fun newInstance(): DiamondBillingTransferFragment {
            return DiamondBillingTransferFragment()
        }
    }

}
