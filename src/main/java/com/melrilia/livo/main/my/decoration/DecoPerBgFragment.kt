/*
 * Shows decorations of type 6 in two two-column grids, one for items the user owns and one for
 * items they do not, and lets the user wear, take off or buy them. loadData starts one list
 * request per grid. Each listener fills its adapter and toggles that grid's empty text, and the
 * shared error page is used only while both grids are empty. A tap on an owned tile moves
 * wornDecoration at once, then sends the wear or take-off request, and restoreWornDecoration rolls
 * the marker back from formerWornDecoration if a wear is refused. A tap on a not-owned tile opens
 * DecoPerBgDialog, whose success callback reloads the owned grid.
 */
package com.melrilia.livo.main.my.decoration

import android.annotation.SuppressLint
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
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseVPLazyFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.databinding.FragmentDecoPerbgBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoPerBgDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest
import com.melrilia.livo.main.my.decoration.request.DecoListRequest
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest
import com.opensource.svgaplayer.SVGAImageView

class DecoPerBgFragment : BaseVPLazyFragment<FragmentDecoPerbgBinding>() {

    companion object {
        /**
         * The bundle is empty, so the fragment reads no arguments.
         */
        fun newInstance(): DecoPerBgFragment {
            val args = Bundle()
            val fragment = DecoPerBgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // 已佩戴背景
    private var wornDecoration: DecorationBean? = null

    // 上一个已佩戴背景
    private var formerWornDecoration: DecorationBean? = null

    /**
     * Tile backgrounds are picked by list position modulo the array size, so the seven drawables
     * repeat every seven tiles.
     */
    private val bgResIds = intArrayOf(
        R.drawable.bg_item_deco_avatar1, R.drawable.bg_item_deco_avatar2,
        R.drawable.bg_item_deco_avatar3, R.drawable.bg_item_deco_avatar4,
        R.drawable.bg_item_deco_avatar5, R.drawable.bg_item_deco_avatar6,
        R.drawable.bg_item_deco_avatar7
    )

    @SuppressLint("NotifyDataSetChanged")
    private val ownedAdapter =
        object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Fa) {
            // Binds an owned tile: a forever item (forever == 1) shows the Ze view and hides the
            // remaining time, while any other item shows its duration rounded up by
            // formatDurationCeil.
            override fun convert(holder: BaseViewHolder, item: DecorationBean) {
                val position = getItemPosition(item)
                // Example: the tile at position 9 gets 9 % 7 = 2, which is bg_item_deco_avatar3.
                holder.setBackgroundResource(R.id.j3, bgResIds[position % bgResIds.size])
                holder.setText(R.id.qa, item.name)
                holder.setText(R.id.V40, item.getway)
                holder.setText(R.id.A00, DateUtils.formatDurationCeil(item.duration))
                // The worn marker is shown only for the item equal to wornDecoration, so a tile
                // must be rebound (notifyItemChanged) whenever wornDecoration changes.
                holder.setVisible(R.id.II, wornDecoration == item)
                holder.setGone(R.id.bn, !item.isNew)
                holder.setGone(R.id.Ze, item.forever != 1)
                holder.setGone(R.id.A00, item.forever == 1)
                holder.setGone(R.id.a5, true)
                holder.setGone(R.id.V40, true)
                holder.setGone(R.id.Xx, true)
                holder.setText(R.id.vz, item.sale_price.toString())

                val image = holder.getView<ImageView>(R.id.NC)
                // Owned tiles show the current user's avatar rather than the item's icon, with the
                // item's animation drawn over it.
                val imgUrl = BizUtils.getAvatar()
                Coil.imageLoader(image.context)
                    .enqueue(ImageRequest.Builder(image.context).data(imgUrl).target(image).build())
                val decoImage = holder.getView<SVGAImageView>(R.id.Xx)
                item.resource?.let { decoImage.decodeFromURL(it, true, null, null) }
                // Without a resource the animation view is hidden, so a recycled holder does not
                // keep the previous item's animation visible.
                decoImage.setViewInvisible(item.resource == null)
            }
        }

    /**
     * This block must stay below ownedAdapter's declaration, because Kotlin runs property
     * initializers and init blocks in source order and the adapter would not exist yet.
     */
    init {
        ownedAdapter.setOnItemClickListener { _, _, position ->
            if (wornDecoration == ownedAdapter.data[position]) {
                wearDecoration(false, position)
            } else {
                // The index is found before wornDecoration is reassigned, so it points at the tile
                // that held the marker until now.
                val formerPosition =
                    ownedAdapter.data.indexOfFirst { it.id == wornDecoration?.id ?: 0 }
                // The previous choice is kept so that a refused wear can be rolled back by
                // restoreWornDecoration.
                formerWornDecoration = wornDecoration
                wornDecoration =
                    if (wornDecoration == ownedAdapter.data[position]) {
                        null
                    } else {
                        ownedAdapter.data[position]
                    }
                ownedAdapter.notifyItemChanged(formerPosition)
                wearDecoration(true, position)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val notOwnedAdapter =
        object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Fa) {
            // Binds a not-owned tile. No worn, new or forever markers are shown, and the isBuy
            // flag chooses between the a5 view and the getway text.
            override fun convert(holder: BaseViewHolder, item: DecorationBean) {
                val position = getItemPosition(item)
                holder.setBackgroundResource(R.id.j3, bgResIds[position % bgResIds.size])
                holder.setText(R.id.qa, item.name)
                holder.setText(R.id.V40, item.getway)
                holder.setText(R.id.A00, item.duration.toString())
                holder.setText(
                    R.id.uN,
                    StringUtils.getStringRes(R.string.ke).takeIf { item.isForever }
                        ?: DateUtils.formatDurationCeil(item.duration)
                )
                holder.setVisible(R.id.II, false)
                holder.setGone(R.id.bn, true)
                holder.setGone(R.id.Ze, true)
                holder.setGone(R.id.A00, true)
                holder.setGone(R.id.a5, !item.isBuy)
                holder.setGone(R.id.V40, item.isBuy)
                holder.setText(R.id.vz, item.sale_price.toString())

                val image = holder.getView<ImageView>(R.id.NC)
                // Not-owned tiles show the item's own icon instead of the user's avatar.
                val imgUrl = item.icon
                Coil.imageLoader(image.context)
                    .enqueue(ImageRequest.Builder(image.context).data(imgUrl).target(image).build())
            }
        }

    init {
        // This block sits below notOwnedAdapter's declaration for the same initialization-order
        // reason as the block above.
        notOwnedAdapter.setOnItemClickListener { _, _, position ->
            DecoPerBgDialog().apply {
                decoration = notOwnedAdapter.getItem(position)
                // Uses the same modulo as convert, so the dialog gets the background index of the
                // tapped tile.
                selectedIndex = position % bgResIds.size
                // After a successful purchase only the owned grid is reloaded.
                successCallback = {
                    loadOwnedDecorations()
                }
            }.showDialog(parentFragmentManager, null)
        }
    }

    // 加载未拥有
    private fun loadNotOwnedDecorations() {
        DecoListRequest
            .create()
            .withType(6)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    // Both requests share one loading page, so the full error page replaces
                    // content only while neither grid has data. Otherwise this grid shows its
                    // empty text plus a toast.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.notOwnedNoDataTV.setViewVisible(true)
                        // An empty or null server message falls back to the generic string IM.
                        val message = if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else {
                            errMsg
                        }
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.data?.let {
                        binding.notOwnedNoDataTV.setViewVisible(it.isEmpty())
                        if (it.isEmpty()) {
                            notOwnedAdapter.setList(it)
                        } else {
                            notOwnedAdapter.setList(it)
                        }
                    }
                }
            })
            .createEngine()
    }

    // 加载已拥有
    private fun loadOwnedDecorations() {
        // Mirrors loadNotOwnedDecorations but also works out which owned item is currently worn.
        DecoListOwnedRequest
            .create()
            .withType(6)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    // Same rule as the not-owned failure: the error page appears only when both
                    // grids are empty.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.ownedNoDataTV.setViewVisible(true)
                        val message = if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else {
                            errMsg
                        }
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.data?.let {
                        binding.ownedNoDataTV.setViewVisible(it.isEmpty())
                        if (it.isEmpty()) {
                            ownedAdapter.setList(it)
                        } else {
                            // If several items carry isWear, the last one in list order becomes
                            // wornDecoration. If none does, the earlier value is kept.
                            it.forEach { decoration ->
                                if (decoration.isWear) {
                                    wornDecoration = decoration
                                }
                            }
                            ownedAdapter.setList(it)
                        }
                    }
                }
            })
            .createEngine()
    }

    // 佩戴
    private fun wearDecoration(isWear: Boolean, position: Int) {
        // Shows a blocking loading dialog. Both listener paths cancel it before doing anything
        // else.
        RLoadingDialog.show(context, true)
        DecoWearRequest
            .create()
            .withDecorationId(wornDecoration?.id)
            .withAction(if (isWear) 1 else 2)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // A failed take-off changed no local state, so only a wear needs rolling back.
                    if (isWear) {
                        restoreWornDecoration(position)
                    }
                    // Unlike the list loaders there is no fallback text, so a null errMsg shows no
                    // toast.
                    errMsg?.let { showToast(it) }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    response?.let {
                        // Only errno 0 changes state. Any other value closes the dialog without a
                        // message and, for a wear, puts the former worn tile back.
                        if (it.errno == 0) {
                            if (!isWear) {
                                showToast(getString(R.string.EQ))
                                wornDecoration = null
                            }
                            ownedAdapter.notifyItemChanged(position)
                        } else if (isWear) {
                            restoreWornDecoration(position)
                        }
                    }
                }
            })
            .createFileEngine()
    }

    /**
     * Undoes a refused wear: the marker returns to formerWornDecoration, the tapped tile is
     * redrawn without it, and the former tile is redrawn with it.
     */
    private fun restoreWornDecoration(position: Int) {
        wornDecoration = formerWornDecoration
        ownedAdapter.notifyItemChanged(position)
        // When there was no former item, wornDecoration is null and the match compares against 0.
        // A -1 result is skipped by the guard below.
        val formerPosition = ownedAdapter.data.indexOfFirst { it.id == wornDecoration?.id ?: 0 }
        if (formerPosition >= 0) {
            ownedAdapter.notifyItemChanged(formerPosition)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sets up the shared loading, error and retry page on the container before any request can
        // report to it.
        initLoading(binding.container)
        binding.ownedList.apply {
            // Both grids use two columns with the same item spacing.
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    SizeUtils.dpToPx(8f),
                    0,
                    SizeUtils.dpToPx(16f)
                )
            )
            adapter = ownedAdapter
        }
        binding.notOwnedList.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    SizeUtils.dpToPx(8f),
                    0,
                    SizeUtils.dpToPx(16f)
                )
            )
            adapter = notOwnedAdapter
        }
    }

    /**
     * Both requests are started first. The spinner is shown only when both adapters are still
     * empty, as on a first load, so a reload with data on screen shows no spinner.
     */
    override fun loadData() {
        loadOwnedDecorations()
        loadNotOwnedDecorations()
        if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is tracked on every resume, not only on the first display.
        EventAgentWrapper.trackEventPairs("ride_mall_expo")
    }

    /**
     * Retrying from the error page repeats the full two-request load.
     */
    override fun onRetry() {
        super.onRetry()
        loadData()
    }

}
