/*
 * Shows decorations of type 3 in two two-column grids, one for owned items and one for items not
 * yet owned, each filled by its own list request. Tapping an owned card toggles wearing it:
 * wornDecoration is switched at once and a wear request is sent. If the server rejects a wear, the
 * value kept in wornBeforeRequest is put back. Tapping an unowned card opens a detail dialog, and
 * a successful purchase there reloads the owned grid. Both adapters read wornDecoration and
 * effectBackgrounds while binding, so cards must be redrawn whenever the worn item changes.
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
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseVPLazyFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentDecoEntryEffectBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoEntryEffectDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest
import com.melrilia.livo.main.my.decoration.request.DecoListRequest
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest

class DecoEntryEffectFragment : BaseVPLazyFragment<FragmentDecoEntryEffectBinding>() {

    companion object {

        /**
         * Attaches an empty argument bundle; no code here reads arguments.
         */
        fun newInstance(): DecoEntryEffectFragment {
            val fragment = DecoEntryEffectFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The owned decoration currently marked as worn. The owned adapter compares each item to it
     * with equals to place the worn badge, and requestWear sends its id, so it must hold the right
     * item before every wear or unwear request.
     */
    var wornDecoration: DecorationBean? = null

    /** The worn decoration before the last tap on an unworn owned card. */
    private var wornBeforeRequest: DecorationBean? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun restoreWorn(isWear: Boolean) {
        if (isWear) {
            wornDecoration = wornBeforeRequest
            ownedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Card backgrounds are picked cyclically by list position. For example, position 9 takes index
     * 9 % 7 = 2, the third drawable. The dialog uses the same modulo, so its background matches
     * the card.
     */
    private val effectBackgrounds = intArrayOf(
        R.drawable.bg_item_deco_entry_effects1,
        R.drawable.bg_item_deco_entry_effects2,
        R.drawable.bg_item_deco_entry_effects3,
        R.drawable.bg_item_deco_entry_effects4,
        R.drawable.bg_item_deco_entry_effects5,
        R.drawable.bg_item_deco_entry_effects6,
        R.drawable.bg_item_deco_entry_effects7
    )

    @SuppressLint("NotifyDataSetChanged")
    private val ownedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ea) {
        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(R.id.j3, effectBackgrounds[getItemPosition(item) % effectBackgrounds.size])
            holder.setText(R.id.qa, item.name)
            holder.setText(R.id.V40, item.getway)
            holder.setText(R.id.A00, DateUtils.formatDurationCeil(item.duration))
            // The worn badge depends on equality with wornDecoration, so this card is correct only
            // after the adapter is notified that the field changed.
            holder.setVisible(R.id.II, wornDecoration == item)
            holder.setGone(R.id.bn, !item.isNew)
            // Forever items (forever == 1) show the Ze view and hide the remaining-time text; the
            // a5 and V40 views are always hidden in the owned grid.
            holder.setGone(R.id.Ze, item.forever != 1)
            holder.setGone(R.id.A00, item.forever == 1)
            holder.setGone(R.id.a5, true)
            holder.setGone(R.id.V40, true)
            holder.setText(R.id.vz, item.sale_price.toString())
            val v = holder.getView<ImageView>(R.id.Bd)
            val icon = item.icon
            Coil.imageLoader(v.context)
                .enqueue(
                    ImageRequest.Builder(v.context)
                        .data(icon)
                        .target(v)
                        .build()
                )
        }
    }.apply {
        setOnItemClickListener { _, _, position ->
            onOwnedItemClick(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val notOwnedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ea) {
        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(R.id.j3, effectBackgrounds[getItemPosition(item) % effectBackgrounds.size])
            holder.setText(R.id.qa, item.name)
            holder.setText(R.id.V40, item.getway)
            // This text is set, but its view is hidden below; the remaining time reaches the card
            // through uN instead.
            holder.setText(R.id.A00, item.duration.toString())
            //相同的，如果时永久也不显示使用时间
            holder.setText(R.id.uN, item.isForever.takeIf { it }
                ?.let { StringUtils.getStringRes(R.string.ke) }
                ?: DateUtils.formatDurationCeil(item.duration))
            holder.setVisible(R.id.II, false)
            holder.setGone(R.id.bn, true)
            holder.setGone(R.id.Ze, true)
            holder.setGone(R.id.A00, true)
            //未购买支持购买显示购买
            holder.setGone(R.id.a5, !item.isBuy)
            // a5 and V40 are complementary, so exactly one of them is visible on each card,
            // depending on isBuy.
            holder.setGone(R.id.V40, item.isBuy)
            //未购买显示购买价格
            holder.setText(R.id.vz, item.sale_price.toString())
            val v = holder.getView<ImageView>(R.id.Bd)
            val icon = item.icon
            Coil.imageLoader(v.context)
                .enqueue(
                    ImageRequest.Builder(v.context)
                        .data(icon)
                        .target(v)
                        .build()
                )
        }
    }.apply {
        setOnItemClickListener { _, _, position ->
            this@DecoEntryEffectFragment.onNotOwnedItemClick(position)
        }
    }

    /**
     * Lists type-3 decorations the user does not own. On failure, the full error page appears only
     * when neither grid has data. Otherwise the unowned section shows its no-data text and a toast
     * with the server message or a default string.
     */
    private fun loadNotOwnedDecorations() {
        DecoListRequest.create()
            .withType(3)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.notOwnedNoDataTV.setViewVisible(true)
                        val message = if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else errMsg
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    // A null response or null data leaves the grid and its no-data text unchanged,
                    // though the loading view is still hidden.
                    response?.data?.let {
                        binding.notOwnedNoDataTV.setViewVisible(it.isEmpty())
                        if (it.isEmpty()) notOwnedAdapter.setList(it)
                        else
                            notOwnedAdapter.setList(it)

                    }
                }
            }).createEngine()
    }

    /**
     * Same flow as the unowned list, but it fills the owned grid and also derives wornDecoration
     * from the returned items.
     */
    private fun loadOwnedDecorations() {
        DecoListOwnedRequest.create()
            .withType(3)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        binding.ownedNoDataTV.setViewVisible(true)
                        val message = if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else errMsg
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.data?.let {
                        binding.ownedNoDataTV.setViewVisible(it.isEmpty())
                        if (it.isEmpty()) {
                            // An empty owned list clears the worn decoration so no card can match
                            // a stale value.
                            wornDecoration = null
                            ownedAdapter.setList(it)
                        } else {
                            // If several items report isWear, the last one in the list becomes
                            // wornDecoration.
                            it.forEach { deco ->
                                if (deco.isWear) wornDecoration = deco
                            }
                            ownedAdapter.setList(it)
                        }
                    }
                }
            }).createEngine()
    }

    /**
     * bgIndex repeats the adapter's modulo so the dialog shows the same background as the tapped
     * card. A completed purchase reloads only the owned grid, where the new item will appear.
     */
    private fun onNotOwnedItemClick(position: Int) {
        val dialog = DecoEntryEffectDialog()
        dialog.decoration = notOwnedAdapter.getItem(position)
        dialog.bgIndex = position % effectBackgrounds.size
        dialog.buySuccessCallback = {
            loadOwnedDecorations()
        }
        dialog.showDialog(parentFragmentManager, null)
    }

    private fun onOwnedItemClick(position: Int) {
        // Tapping the card already worn sends an unwear request without changing state first;
        // wornDecoration is cleared only after the server confirms.
        if (wornDecoration == ownedAdapter.data[position]) {
            //需要取消佩戴
            requestWear(false, position)
        } else {
            //设置了佩戴
            var wornPosition = -1
            // Finds the previously worn card by id so its badge can be redrawn. With nothing worn,
            // the id falls back to 0, and with no match wornPosition stays -1.
            for ((index, dec) in ownedAdapter.data.withIndex()) {
                if (dec.id == (wornDecoration?.id ?: 0)) {
                    wornPosition = index
                    break
                }
            }
            val decorationBean = ownedAdapter.data[position]
            // Saved before the switch so restoreWorn can put it back if the wear request fails.
            wornBeforeRequest = wornDecoration
            // In this branch the condition holds, so the tapped item becomes worn before the
            // request is built and its id is the one sent.
            wornDecoration = decorationBean.takeIf { wornDecoration != ownedAdapter.data[position] }
            ownedAdapter.notifyItemChanged(wornPosition)
            requestWear(true, position)
        }
    }

    /**
     * Sends the call for wornDecoration's id, with action 1 to wear and 2 to remove, and shows a
     * blocking loading dialog until the reply. A failure, or a reply whose errno is not 0, rolls
     * back a wear attempt; an unwear attempt simply leaves the state as it was.
     */
    private fun requestWear(isWear: Boolean, position: Int) {
        RLoadingDialog.show(context, true)
        DecoWearRequest.create().withDecorationId(wornDecoration?.id)
            .withAction(isWear.takeIf { it }?.let { 1 } ?: 2)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<String>?
                ) {
                    RLoadingDialog.cancel()
                    restoreWorn(isWear)
                    errMsg?.let { showToast(it) }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // A null response closes the dialog but neither redraws nor rolls back.
                    response?.let {
                        if (it.errno == 0) {
                            if (!isWear) {
                                showToast(getString(R.string.EQ))
                                wornDecoration = null
                            }
                            // Redraws the tapped card so its worn badge matches the confirmed
                            // state; the previously worn card was refreshed before the request.
                            ownedAdapter.notifyItemChanged(position)
                        } else restoreWorn(isWear)
                    }
                }
            }).createFileEngine()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initLoading(binding.container)
        // Both grids use two columns and the same spacing decoration, so the two sections line up.
        binding.ownedList.layoutManager = GridLayoutManager(activity, 2)
        binding.ownedList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(16f)))
        binding.ownedList.adapter = ownedAdapter

        binding.notOwnedList.layoutManager = GridLayoutManager(activity, 2)
        binding.notOwnedList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(16f)))
        binding.notOwnedList.adapter = notOwnedAdapter
    }

    override fun loadData() {
        // The two requests run independently, and either success hides the loading view.
        loadOwnedDecorations()
        loadNotOwnedDecorations()
        // The loading view appears only when neither grid holds data yet, so a reload keeps the
        // existing cards visible.
        if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the visit event on every resume, not only on the first load.
        EventAgentWrapper.trackEventPairs("room_entry_mall_expo")
    }

    override fun onRetry() {
        super.onRetry()
        // Reloads both lists, because the error page that offers retry appears only when both
        // grids are empty.
        loadData()
    }

}
