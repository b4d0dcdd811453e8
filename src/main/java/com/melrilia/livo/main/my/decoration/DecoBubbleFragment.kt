/*
 * Shows two three-column grids of chat-bubble decorations, one for bubbles the user owns and one
 * for bubbles on offer, and lets the user wear, take off or buy them. Both lists are fetched by
 * separate requests, and each request's error path looks at both adapters to decide between a
 * full-page error and a toast. The wear flow updates the selection before the server answers: the
 * click handler stores the old choice in previousWorn and sets wornDecoration, then requestWear
 * confirms the change or restoreWorn rolls it back. Once a change is confirmed, the worn bubble's
 * icon, text colour and tag are pushed to BizUtils.
 */
package com.melrilia.livo.main.my.decoration

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseVPLazyFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentDecoBubbleBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoBubbleDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest
import com.melrilia.livo.main.my.decoration.request.DecoListRequest
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest

class DecoBubbleFragment : BaseVPLazyFragment<FragmentDecoBubbleBinding>() {

    /**
     * Cell backgrounds cycle through these seven drawables by list position, so position 9 gives 9
     * % 7 = 2, the third drawable.
     */
    private val bubbleDrawables = intArrayOf(
        R.drawable.bg_item_deco_avatar1,
        R.drawable.bg_item_deco_avatar2,
        R.drawable.bg_item_deco_avatar3,
        R.drawable.bg_item_deco_avatar4,
        R.drawable.bg_item_deco_avatar5,
        R.drawable.bg_item_deco_avatar6,
        R.drawable.bg_item_deco_avatar7,
    )

    /**
     * The item the grid marks as worn. Cells compare against it with equality to show wearingIV,
     * and its id is sent with wear and take-off requests.
     */
    private var wornDecoration: DecorationBean? = null

    /**
     * The worn item from before the last wear click, which restoreWorn puts back when the server
     * rejects the change.
     */
    private var previousWorn: DecorationBean? = null

    /**
     * Owned cells show either the forever label or the rounded-up remaining duration, depending on
     * forever == 1. Price and the way to obtain the bubble are always hidden here.
     */
    private val ownedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.item_deco_bubble) {
        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(R.id.itemBg, bubbleDrawables[getItemPosition(item) % bubbleDrawables.size])
            holder.setText(R.id.nameTV, item.name)
            holder.setText(R.id.getwayTV, item.getway)
            holder.setText(R.id.durationTV, DateUtils.formatDurationCeil(item.duration))
            holder.setVisible(R.id.wearingIV, wornDecoration == item)
            holder.setGone(R.id.newIV, !item.isNew)
            holder.setGone(R.id.foreverTV, item.forever != 1)
            holder.setGone(R.id.durationTV, item.forever == 1)
            holder.setGone(R.id.priceLayout, true)
            holder.setGone(R.id.getwayTV, true)
            holder.setText(R.id.priceTV, item.sale_price.toString())
            val img = holder.getView<ImageView>(R.id.bubbleIV)
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context).data(item.icon).target(img).build()
            )
        }
    }

    /**
     * Cells for bubbles on offer never show the worn or new markers. validityTV shows the forever
     * text or the rounded-up duration, and the price row and the way to obtain the bubble take
     * turns, depending on isBuy.
     */
    private val notOwnedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.item_deco_bubble) {
        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(R.id.itemBg, bubbleDrawables[getItemPosition(item) % bubbleDrawables.size])
            holder.setText(R.id.nameTV, item.name)
            holder.setText(R.id.getwayTV, item.getway)
            holder.setText(R.id.durationTV, item.duration.toString())
            holder.setText(R.id.validityTV, StringUtils.getStringRes(R.string.deco_forever).takeIf { item.isForever } ?: DateUtils.formatDurationCeil(item.duration))
            holder.setVisible(R.id.wearingIV, false)
            holder.setGone(R.id.newIV, true)
            holder.setGone(R.id.foreverTV, true)
            holder.setGone(R.id.durationTV, true)
            holder.setGone(R.id.priceLayout, !item.isBuy)
            holder.setGone(R.id.getwayTV, item.isBuy)
            holder.setText(R.id.priceTV, item.sale_price.toString())
            val img = holder.getView<ImageView>(R.id.bubbleIV)
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context).data(item.icon).target(img).build()
            )
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment starts with no parameters.
         */
        fun newInstance(): DecoBubbleFragment {
            val fragment = DecoBubbleFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initLoading(binding.container)
        // Both grids use three columns and the same spacing decoration, so their cells line up.
        binding.ownedList.layoutManager = GridLayoutManager(activity, 3)
        binding.ownedList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(16f)))
        binding.ownedList.adapter = ownedAdapter

        binding.notOwnedList.layoutManager = GridLayoutManager(activity, 3)
        binding.notOwnedList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(16f)))
        binding.notOwnedList.adapter = notOwnedAdapter

        // Clicking the bubble already worn sends a take-off request and leaves the selection alone
        // until the server confirms. Any other click switches the selection at once and asks the
        // server to wear it.
        ownedAdapter.setOnItemClickListener { adapter, view, position ->
            if (wornDecoration == ownedAdapter.data[position]) {
                requestWear(false, position)
                return@setOnItemClickListener
            }
            // Finds the row of the previous selection by id so that row can be redrawn without its
            // marker. With nothing worn, the id compared is 0.
            val oldSelectId = ownedAdapter.data.indexOfFirst {
                it.id == wornDecoration?.id ?: 0
            }
            val newSelected = ownedAdapter.data[position]
            // Saved before wornDecoration changes so that a failed wear request can restore it.
            previousWorn = wornDecoration
            wornDecoration = if (wornDecoration == newSelected) null else newSelected
            // Only the old row is redrawn here. The new row is redrawn in requestWear once the
            // server answers.
            adapter.notifyItemChanged(oldSelectId)
            requestWear(true, position)
        }

        notOwnedAdapter.setOnItemClickListener { adapter, view, position ->
            DecoBubbleDialog().apply {
                decoration = notOwnedAdapter.getItem(position)
                bgIndex = position % bubbleDrawables.size
                onBuySuccess = {
                    loadOwned()
                }
            }.showDialog(parentFragmentManager, null)
        }
    }

    override fun loadData() {
        loadOwned()
        loadNotOwned()
        // Checked right after both requests are started. The loading view appears only when
        // neither list holds data yet, so a refresh keeps the old content on screen.
        if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        EventAgentWrapper.trackEventPairs("ride_mall_expo")
    }

    override fun onRetry() {
        super.onRetry()
        loadData()
    }

    /**
     * [isWear] true--装扮；false--脱戴
     */
    private fun requestWear(isWear: Boolean, position: Int) {
        // The modal loading dialog is cancelled in both callbacks below.
        RLoadingDialog.show(context, true)
        val action = if (isWear) DecoWearRequest.WEAR else DecoWearRequest.CANCEL
        DecoWearRequest.create()
            .withDecorationId(wornDecoration?.id)
            .withAction(action)
            .setListener(object : ModelRequestListener<String> {
                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    response?.let {
                        if (it.errno == 0) {
                            // Take-off changes no state until the server agrees. Here the worn
                            // item is cleared, so redrawing the clicked row hides its marker.
                            if (!isWear) {
                                showToast(getString(R.string.deco_take_off_success))
                                wornDecoration = null
                            }
                            // 更新选中状态
                            ownedAdapter.notifyItemChanged(position)
                            // 以下是更新气泡数据
                            if (wornDecoration != null) {
                                BizUtils.setChatBubble(wornDecoration!!.icon)
                                BizUtils.setBubbleTextColor(wornDecoration!!.textColor)
                                BizUtils.setBubbleTag(wornDecoration!!.tagBubble)
                            } else {
                                BizUtils.setChatBubble("")
                                BizUtils.setBubbleTextColor("")
                                BizUtils.setBubbleTag(0)
                            }
                        } else {
                            // A response with non-zero errno is treated the same as a failed
                            // request. A null response only closes the loading dialog.
                            restoreWorn(isWear)
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    restoreWorn(isWear)
                    errMsg?.let {
                        showToast(errMsg)
                    }
                }
            }).createFileEngine()
    }

    /**
     * Only a wear request changed the selection before the call, so only that case is undone. The
     * whole list is redrawn because both the old and the new rows changed.
     */
    private fun restoreWorn(isWear: Boolean) {
        if (isWear) {
            wornDecoration = previousWorn
            ownedAdapter.notifyDataSetChanged()
        }
    }

    private fun loadOwned() {
        DecoListOwnedRequest.create()
            .withType(5)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    // A null response or null data leaves the list and the no-data label as they
                    // were.
                    response?.data?.let {
                        binding.ownedNoDataTV.setViewVisible(it.isEmpty())
                        // An empty list replaces any items shown before, and the scan for the worn
                        // item is skipped.
                        if (it.isEmpty()) {
                            ownedAdapter.setList(it)
                            return
                        }
                        // The last item flagged isWear becomes the worn selection. Only the bubble
                        // icon and text colour are pushed to BizUtils here, not the tag.
                        it.forEach { itemData ->
                            if (itemData.isWear) {
                                wornDecoration = itemData
                                if (wornDecoration == null) {
                                    return@forEach
                                }
                                BizUtils.setChatBubble(wornDecoration!!.icon)
                                BizUtils.setBubbleTextColor(wornDecoration!!.textColor)
                            }
                        }
                        ownedAdapter.setList(it)
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<DecorationBean>>?) {
                    // A full-page error appears only when neither list has anything to show.
                    // Otherwise the owned section's no-data label and a toast appear, and the
                    // toast falls back to the generic network error text when errMsg is empty.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.ownedNoDataTV.setViewVisible(true)
                        (if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.net_error) else errMsg)?.let {
                            showToast(it)
                        }
                    }
                }
            }).createEngine()
    }

    /**
     * Works like loadOwned but without the worn-item scan, since these bubbles cannot be worn yet.
     */
    private fun loadNotOwned() {
        DecoListRequest.create()
            .withType(5)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.data?.let {
                        binding.notOwnedNoDataTV.setViewVisible(it.isEmpty())
                        if (it.isEmpty()) {
                            notOwnedAdapter.setList(it)
                            return
                        }
                        notOwnedAdapter.setList(it)
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<DecorationBean>>?) {
                    // The error path matches loadOwned, so whichever request fails first while
                    // both lists are empty switches the page to the error view.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.notOwnedNoDataTV.setViewVisible(true)
                        (if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.net_error) else errMsg)?.let {
                            showToast(it)
                        }
                    }
                }
            }).createEngine()
    }
}
