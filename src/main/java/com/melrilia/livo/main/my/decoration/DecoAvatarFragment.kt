/*
 * Shows the user's avatar frames in two three-column grids, one for owned items and one for items
 * not yet owned, each filled by its own list request. Tapping an owned item sends a wear request,
 * or a cancel request when that item is already selected. selectedDecoration is changed before the
 * wear request and rolled back from previousSelected if the wear fails. Tapping an unowned item
 * opens a purchase dialog whose success reloads the owned grid. wornDecoration holds the frame the
 * server reported as worn, and leaving the view with a different selection posts a seat update
 * event.
 */
package com.melrilia.livo.main.my.decoration

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.RoomUpdateSeatEvent
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseVPLazyFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.databinding.FragmentDecoAvatarBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoAvatarDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest
import com.melrilia.livo.main.my.decoration.request.DecoListRequest
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest
import com.melrilia.livo.manager.EventBusManager
import com.opensource.svgaplayer.SVGAImageView

/**
 * 装扮 - 头像框
 */
class DecoAvatarFragment : BaseVPLazyFragment<FragmentDecoAvatarBinding>() {

    companion object {
        fun newInstance(): DecoAvatarFragment {
            return DecoAvatarFragment().apply {
                // Only an empty Bundle is attached; no argument keys are set here.
                arguments = Bundle()
            }
        }
    }

    // 要佩戴的装扮
    var selectedDecoration: DecorationBean? = null
    // 当前已佩戴的装扮
    var wornDecoration: DecorationBean? = null
    // 上一个要佩戴的装扮
    private var previousSelected: DecorationBean? = null
    /**
     * Seven card backgrounds are cycled by grid position: item 9 gets index 9 % 7 = 2, the third
     * drawable. The purchase dialog receives the same index through bgIndex.
     */
    private val bgResIds = intArrayOf(
        R.drawable.bg_item_deco_avatar1,
        R.drawable.bg_item_deco_avatar2,
        R.drawable.bg_item_deco_avatar3,
        R.drawable.bg_item_deco_avatar4,
        R.drawable.bg_item_deco_avatar5,
        R.drawable.bg_item_deco_avatar6,
        R.drawable.bg_item_deco_avatar7,
    )

    /**
     * Owned frames. Both the click handler and convert read selectedDecoration, so a change to it
     * shows only after the affected rows are redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val ownedAdapter = object :
        BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ca) {

        init {
            setOnItemClickListener { _, _, position ->
                if (selectedDecoration == data[position]) {
                    wearDeco(false, position)
                    return@setOnItemClickListener
                }
                // 切换选择状态
                val selectedIndex = data.indexOfFirst { decorationBean ->
                    decorationBean.id == (selectedDecoration?.id ?: 0)
                }
                // 如果是同一个点击，就取消选择
                previousSelected = selectedDecoration
                // A repeated tap has already returned above, so this always assigns the tapped
                // item.
                selectedDecoration =
                    if (selectedDecoration == data[position]) null else data[position]
                // Redraws the old selection's row to drop its mark; the new row is redrawn by
                // wearDeco only once the server accepts the wear.
                notifyItemChanged(selectedIndex)
                // 佩戴装扮
                wearDeco(true, position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            // getItemPosition looks the item up in data, so the background follows the item's
            // place in the current list.
            holder.setBackgroundResource(
                R.id.j3,
                bgResIds[getItemPosition(item) % bgResIds.size]
            )
            holder.setText(R.id.qa, item.name)
            holder.setText(R.id.V40, item.getway)
            holder.setText(R.id.A00, DateUtils.formatDurationCeil(item.duration))
            // The mark shows only on the row equal to selectedDecoration, which is why a selection
            // change needs both the old and the new row redrawn.
            holder.setVisible(R.id.II, selectedDecoration == item)
            holder.setGone(R.id.bn, !item.isNew)
            // Permanent items (forever == 1) show the Ze view, and the others show the A00
            // duration text instead.
            holder.setGone(R.id.Ze, item.forever != 1)
            holder.setGone(R.id.A00, item.forever == 1)
            holder.setGone(R.id.a5, true)
            holder.setGone(R.id.V40, true)
            holder.setGone(R.id.Xx, true)
            holder.setText(R.id.vz, "${item.sale_price}")
            val ivAvatar: ImageView = holder.getView(R.id.y2)
            // Every owned card draws the frame around the image from BizUtils.getAvatar(), not
            // around a per-item picture.
            ivAvatar.loadImage(BizUtils.getAvatar())

            val svgaIdentity = holder.getView<SVGAImageView>(R.id.Xx)
            // An SVGA decode starts only for items that have a resource URL.
            item.resource?.let { url ->
                svgaIdentity.decodeFromURL(url, true, null)
            }
            svgaIdentity.setViewInvisible(item.resource == null)
        }
    }

    /**
     * Frames not yet owned. Their rows never show a selection mark, and a tap leads to purchase
     * instead of wearing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val notOwnedAdapter = object :
        BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ca) {

        init {
            setOnItemClickListener { _, _, position ->
                val buyDialog = DecoAvatarDialog().also {
                    it.decoration = getItem(position)
                    // Passes the same modulo index used for this card's background, so the dialog
                    // gets the matching drawable.
                    it.bgIndex = position % bgResIds.size
                    // Only the owned list is reloaded after a purchase; the not-owned grid keeps
                    // its current items.
                    it.onBuySuccess = {
                        loadOwnedDecorations()
                    }
                }
                buyDialog.showDialog(parentFragmentManager, null)
            }
        }

        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(
                R.id.j3,
                bgResIds[getItemPosition(item) % bgResIds.size]
            )
            holder.setText(R.id.qa, item.name)
            holder.setText(R.id.V40, item.getway)
            holder.setText(R.id.A00, "${item.duration}")
            holder.setVisible(R.id.II, false)
            holder.setGone(R.id.bn, true)
            // a5 shows only for items with isBuy, and the V40 getway text only for items without
            // it, so exactly one of the two appears.
            holder.setGone(R.id.a5, !item.isBuy)
            holder.setGone(R.id.V40, item.isBuy)
            holder.setGone(R.id.Ze, true)
            holder.setGone(R.id.A00, true)
            holder.setText(R.id.vz, "${item.sale_price}")
            val ivCover = holder.getView<ImageView>(R.id.w2)
            // Permanent items show the R.string.ke text; the others show their duration through
            // DateUtils.formatDurationCeil.
            holder.setText(
                R.id.uN, StringUtils.getStringRes(R.string.ke).takeIf { item.isForever }
                    ?: DateUtils.formatDurationCeil(item.duration)
            )
            val cover = item.icon.toMediumThumbnailUrl()
            ivCover.load(cover)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Prepares the loading overlay on the container before any request can reach
        // loadingManager.
        initLoading(binding.container)
        binding.apply {
            ownedList.apply {
                // Both grids use three columns and the same GridItemDecoration with 8dp and 16dp
                // spacing values.
                layoutManager = GridLayoutManager(activity, 3)
                addItemDecoration(
                    GridItemDecoration(0, 0, SizeUtils.dpToPx(8f), SizeUtils.dpToPx(16f)
                    )
                )
            }.adapter = ownedAdapter
            notOwnedList.apply {
                layoutManager = GridLayoutManager(activity, 3)
                addItemDecoration(
                    GridItemDecoration(0, 0, SizeUtils.dpToPx(8f), SizeUtils.dpToPx(16f)
                    )
                )
            }.adapter = notOwnedAdapter
        }
    }

    override fun loadData() {
        // The two requests are issued back to back and report to separate listeners, so each grid
        // fills on its own.
        loadOwnedDecorations()
        loadNotOwnedDecorations()

        // The loading view is shown only while neither adapter holds items, so lists that already
        // have data from an earlier load stay on screen.
        if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
    }

    // 已拥有的装扮
    private fun loadOwnedDecorations() {
        DecoListOwnedRequest.create()
            .withType(2)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    // Content is revealed by the first successful response from either list.
                    loadingManager?.hideContentKeepSpace()
                    // A null response or null data leaves this grid and its no-data text as they
                    // were.
                    response?.data?.let { list ->
                        binding.ownedNoDataTV.setViewVisible(list.isEmpty())
                        if (list.isEmpty()) {
                            ownedAdapter.setList(list)
                            return
                        }
                        // Each item flagged isWear becomes both selected and worn, so with several
                        // flags the last one wins. If none is flagged, both fields keep their
                        // earlier values.
                        list.forEach {
                            if (it.isWear) {
                                selectedDecoration = it
                                wornDecoration = it
                            }
                        }
                        ownedAdapter.setList(list)
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    // The full error page appears only when both grids are empty. Otherwise this
                    // grid's no-data text shows, and a toast uses errMsg or the R.string.IM
                    // fallback.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.ownedNoDataTV.setViewVisible(true)
                        val msg = if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                        msg?.let { showToast(it) }
                    }
                }
            }).createEngine()
    }

    // 未拥有的装扮
    private fun loadNotOwnedDecorations() {
        DecoListRequest.create()
            .withType(2)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.data?.let { list ->
                        binding.notOwnedNoDataTV.setViewVisible(list.isEmpty())
                        if (list.isEmpty()) {
                            notOwnedAdapter.setList(list)
                            return
                        }
                        notOwnedAdapter.setList(list)
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    // Same rule as for the owned list: the full error page only when nothing is
                    // shown, otherwise this grid's no-data text plus a toast.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.notOwnedNoDataTV.setViewVisible(true)
                        val msg = if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                        msg?.let { showToast(it) }
                    }

                }
            }).createEngine()
    }

    // 佩戴/取消佩戴
    private fun wearDeco(isWear: Boolean, position: Int) {
        // The dialog stays up until one of the two callbacks cancels it.
        RLoadingDialog.show(context, true)
        // The id is read from selectedDecoration. For a wear the click handler has already set it
        // to the tapped item, and for a cancel it still holds that item.
        DecoWearRequest.create().withDecorationId(selectedDecoration?.id)
            .withAction(if (isWear) DecoWearRequest.WEAR else DecoWearRequest.CANCEL)
            .setListener(object : ModelRequestListener<String> {
                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    response?.let {
                        // Only errno 0 updates state; any other errno puts the former selection
                        // back silently, with the loading dialog already dismissed.
                        if (it.errno == 0) {
                            // 取消佩戴
                            if (!isWear) {
                                val tips = StringUtils.getStringRes(R.string.EQ)
                                showToast(tips)
                                // After a successful cancel nothing is selected, so redrawing the
                                // tapped row removes its mark.
                                selectedDecoration = null
                            }
                            // For a wear this redraws the new row; the old row was already redrawn
                            // in the click handler.
                            ownedAdapter.notifyItemChanged(position)
                        } else {
                            restoreSelected(isWear)
                        }
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<String>?
                ) {
                    RLoadingDialog.cancel()
                    // A null errMsg shows no toast here, unlike the list requests, which fall back
                    // to a default text.
                    restoreSelected(isWear)
                    errMsg?.let { showToast(it) }
                }

            }).createFileEngine()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun restoreSelected(isWear: Boolean) {
        // Only a wear changed the selection before the request, so only a failed wear rolls back;
        // a failed cancel never cleared the selection. The whole list is refreshed because the row
        // index of previousSelected is not kept.
        if (isWear) {
            selectedDecoration = previousSelected
            ownedAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // wornDecoration is set only from the owned list response and never after a wear or
        // cancel. So any selection change during the visit posts the event: worn id 5 with
        // selected id 8, or worn id 5 with selection null after a cancel.
        if (wornDecoration?.id != selectedDecoration?.id) {
            EventBusManager.instance.defaultBus.post(RoomUpdateSeatEvent())
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged each time the fragment resumes.
        EventAgentWrapper.instance.trackEventPairs("avatar_frame_mall_expo")
    }

    override fun onRetry() {
        super.onRetry()
        // After the base class handles the retry, reloads both lists.
        loadData()
    }
}
