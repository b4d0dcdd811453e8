/*
 * Shows the user's vehicle decorations in two two-column grids, one for owned items and one for
 * items not yet owned, each filled by its own list request. loadData starts both requests. A
 * failure shows the full error page only when both grids are empty; otherwise it shows a no-data
 * text and a toast. Tapping an owned item wears or takes off that decoration. Wearing updates
 * wornDeco before the server replies, keeps the old choice in previousWornDeco, and restores it
 * through restoreWornDeco if DecoWearRequest fails. Tapping an unowned item opens
 * DecoVehicleDialog, and confirming it reloads the owned list.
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
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentDecoVehicleBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoVehicleDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest
import com.melrilia.livo.main.my.decoration.request.DecoListRequest
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest

/**
 * 载具装饰页面
 **/
class DecoVehicleFragment : BaseVPLazyFragment<FragmentDecoVehicleBinding>() {

    companion object {

        /**
         * Returns a new instance with an empty arguments bundle; nothing is read from it here.
         */
        fun create(): DecoVehicleFragment {
            val fragment = DecoVehicleFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Item the owned grid marks as worn. convert compares each item to it with ==. loadOwned sets
     * it from isWear, onOwnedItemClick switches it before the server replies, and requestWear
     * clears it after a successful cancel.
     */
    private var wornDeco: DecorationBean? = null

    /**
     * The worn item before the last wear request switched wornDeco.
     */
    private var previousWornDeco: DecorationBean? = null

    /**
     * Undoes an early wear switch by putting back the earlier choice and redrawing the row that
     * holds it.
     */
    private fun restoreWornDeco() {
        wornDeco = previousWornDeco
        ownedAdapter.notifyItemChanged(ownedAdapter.getItemPosition(wornDeco))
    }

    /**
     * 载具背景图资源
     */
    private val vehicleBgs = intArrayOf(
        R.drawable.bg_item_deco_vehicle1, R.drawable.bg_item_deco_vehicle2,
        R.drawable.bg_item_deco_vehicle3, R.drawable.bg_item_deco_vehicle4,
        R.drawable.bg_item_deco_vehicle5, R.drawable.bg_item_deco_vehicle6,
        R.drawable.bg_item_deco_vehicle7
    )

    /**
     * Owned grid. Each cell's background cycles through vehicleBgs by position; for example,
     * position 9 uses 9 % 7 = 2, the third drawable. A cell shows the worn marker, the new badge,
     * and either the forever badge or the remaining time, while the buy button and way-to-get text
     * stay hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val ownedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ga) {

        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            //获取item的位置
            val itemPosition = getItemPosition(item)
            //设置背景图片
            holder.setBackgroundResource(R.id.j3, vehicleBgs[itemPosition % vehicleBgs.size])
            //设置名字
            holder.setText(R.id.qa, item.name)
            //设置获取方式
            holder.setText(R.id.V40, item.getway)
            //设置时间
            holder.setText(
                R.id.A00,
                DateUtils.formatDurationCeil(item.duration)
            )
            //设置是否穿戴
            holder.setVisible(R.id.II, wornDeco == item)
            //设置是否是新装饰
            holder.setGone(R.id.bn, !item.isNew)
            //永久标识
            holder.setGone(R.id.Ze, item.forever != 1)
            //非永久时显示时间
            holder.setGone(R.id.A00, item.forever == 1)
            //购买按钮
            holder.setGone(R.id.a5, true)
            //获取方式
            holder.setGone(R.id.V40, true)
            holder.setText(R.id.vz, item.sale_price.toString())
            //设置图标
            holder.getView<ImageView>(R.id.U30).apply {
                // Loads the medium thumbnail form of the icon URL into the cell's ImageView
                // through Coil's shared loader; enqueue makes binding not wait for the image.
                val iconUrl = item.icon.toMediumThumbnailUrl()
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(iconUrl).target(this).build())
            }
        }

    }.apply {
        // The clicked position goes to onOwnedItemClick, which decides between wearing and taking
        // off.
        setOnItemClickListener { _, _, position -> onOwnedItemClick(position) }
    }

    /**
     * Unowned grid, with the same layout and background cycle as the owned grid. Its validity text
     * is the forever string when isForever is true, and otherwise the duration formatted by
     * formatDurationCeil.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val notOwnedAdapter = object : BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ga) {


        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            //获取item的位置
            val itemPosition = getItemPosition(item)
            //设置背景图片
            holder.setBackgroundResource(R.id.j3, vehicleBgs[itemPosition % vehicleBgs.size])
            //设置名字
            holder.setText(R.id.qa, item.name)
            //设置获取方式
            holder.setText(R.id.V40, item.getway)
            //设置时间
            holder.setText(R.id.A00, item.duration.toString())
            //设置有效期
            holder.setText(
                R.id.uN,
                StringUtils.getStringRes(R.string.ke).takeIf { item.isForever }
                    ?: DateUtils.formatDurationCeil(item.duration)
            )
            // Items in this grid are not worn, so the worn marker is hidden for every cell.
            holder.setVisible(R.id.II, false)
            //设置是否是新装饰
            holder.setGone(R.id.bn, true)
            //永久标识
            holder.setGone(R.id.Ze, true)
            //时间
            holder.setGone(R.id.A00, true)
            //购买按钮
            holder.setGone(R.id.a5, !item.isBuy)
            //获取方式
            holder.setGone(R.id.V40, item.isBuy)
            // The buy button shows only when isBuy is true; otherwise the way-to-get text shows in
            // its place.
            holder.setText(R.id.vz, item.sale_price.toString())
            //设置图标
            holder.getView<ImageView>(R.id.U30).apply {
                val iconUrl = item.icon.toMediumThumbnailUrl()
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(iconUrl).target(this).build())
            }
        }

    }.apply {
        setOnItemClickListener { _, _, position -> onNotOwnedItemClick(position) }
    }

    /**
     * Fetches the unowned list with type 1 and replaces the whole grid on success.
     */
    private fun loadNotOwned() {
        DecoListRequest.create().withType(1)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    // The full error page appears only when neither grid has data; otherwise the
                    // content on screen stays, and the no-data text plus a toast appear, using
                    // errMsg or a fallback string when errMsg is empty.
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        setViewVisible(binding.notOwnedNoDataTV, true)
                        var message = errMsg
                        if (TextUtils.isEmpty(message)) {
                            message = StringUtils.getStringRes(R.string.IM)
                        }
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    // Hides the loading view but keeps the space it took in the layout.
                    loadingManager?.hideContentKeepSpace()
                    response?.apply {

                        data?.apply {
                            // An empty result shows the no-data text and empties the list.
                            setViewVisible(binding.notOwnedNoDataTV, isEmpty())
                            if (isEmpty()) {
                                notOwnedAdapter.setList(null)
                                return
                            }
                            notOwnedAdapter.setList(data)
                        }
                    }
                }

            }).createEngine()
    }

    /**
     * Fetches the owned list with type 1, the same way loadNotOwned does, and also sets which item
     * is worn.
     */
    private fun loadOwned() {
        DecoListOwnedRequest.create().withType(1)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<DecorationBean>>?
                ) {
                    if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
                        loadingManager?.showErrorDefault()
                    } else {
                        setViewVisible(binding.ownedNoDataTV, true)
                        var message = errMsg
                        if (TextUtils.isEmpty(message)) {
                            message = StringUtils.getStringRes(R.string.IM)
                        }
                        message?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<ArrayList<DecorationBean>>?) {
                    loadingManager?.hideContentKeepSpace()
                    response?.apply {
                        data?.apply {
                            setViewVisible(binding.ownedNoDataTV, isEmpty())
                            if (isEmpty()) {
                                ownedAdapter.setList(null)
                                return
                            }
                            // Takes the worn item from the isWear flags. If several items are
                            // flagged, the last one wins. If none is flagged, wornDeco keeps its
                            // earlier value.
                            for (item in data) {
                                if (item.isWear) {
                                    wornDeco = item
                                }
                            }
                            ownedAdapter.setList(data)
                        }
                    }
                }

            }).createEngine()
    }

    /**
     * 没有拥有的item点击事件
     */
    private fun onNotOwnedItemClick(position: Int) {
        // The dialog gets the tapped item and the same background index its grid cell uses, so
        // both show the same drawable.
        DecoVehicleDialog().apply {
            decoration = notOwnedAdapter.getItem(position)
            bgIndex = position % vehicleBgs.size
            // Reloads the owned list once the dialog confirms, so a newly obtained item appears
            // there.
            confirmCallback = {
                loadOwned()
            }
            showDialog(this@DecoVehicleFragment.parentFragmentManager, null)
        }
    }

    /**
     * 拥有的item点击事件
     */
    private fun onOwnedItemClick(position: Int) {
        // Tapping the item that is already worn sends a cancel request. wornDeco stays set until
        // the server accepts the cancel.
        if (wornDeco == ownedAdapter.data[position]) {
            //这个item已经穿戴则取消穿戴
            requestWear(false, position)
            return
        }
        //这个item未穿戴则穿戴
        var index = -1
        // Finds the row of the currently worn item by id so its marker can be redrawn. With no
        // worn item it compares against id 0, and index stays -1 when nothing matches.
        for ((i, item) in ownedAdapter.data.withIndex()) {
            if (item.id == (wornDeco?.id ?: 0)) {
                index = i
                break
            }
        }
        val newWornItem = ownedAdapter.data[position]
        // Saves the current choice so restoreWornDeco can bring it back if the request fails.
        previousWornDeco = wornDeco
        wornDeco = if (wornDeco == ownedAdapter.data[position]) null else newWornItem
        //穿戴改变
        ownedAdapter.notifyItemChanged(index)
        //向服务器发送改变
        requestWear(true, position)
    }

    /**
     * 向服务器发送改变
     */
    private fun requestWear(isWear: Boolean, position: Int) {
        // Shows a loading dialog until one of the two callbacks cancels it.
        RLoadingDialog.show(context, true)
        // Sends wornDeco's id. For a wear request this is already the newly tapped item; for a
        // cancel it is still the worn one.
        DecoWearRequest.create().withDecorationId(wornDeco?.id).withAction(if (isWear) DecoWearRequest.WEAR else DecoWearRequest.CANCEL)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<String>?
                ) {
                    // On failure, only a wear request is rolled back, because a cancel has not yet
                    // changed wornDeco.
                    RLoadingDialog.cancel()
                    if (isWear) restoreWornDeco()
                    errMsg?.apply {
                        showToast(this)
                    }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    response?.apply {

                        // An errno of 0 counts as accepted: a cancel then clears wornDeco and
                        // shows a toast, and the tapped row is redrawn in both cases. A non-zero
                        // errno on a wear request rolls the switch back.
                        if (this.errno == 0) {
                            if (!isWear) {
                                showToast(getString(R.string.EQ))
                                wornDeco = null
                            }
                            ownedAdapter.notifyItemChanged(position)
                        } else if (isWear) {
                            restoreWornDeco()
                        }
                    }
                }
            }).createFileEngine()
    }

    /**
     * Attaches the loading manager to the container and sets up both grids with two columns and
     * 8dp and 16dp item spacing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //添加lodingManager
        initLoading(binding.container)
        //初始化列表
        binding.ownedList.run {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    SizeUtils.dpToPx(8.0f),
                    0,
                    SizeUtils.dpToPx(16.0f)
                )
            )
            adapter = ownedAdapter
        }
        binding.notOwnedList.run {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    SizeUtils.dpToPx(8.0f),
                    0,
                    SizeUtils.dpToPx(16.0f)
                )
            )
            adapter = notOwnedAdapter
        }
    }

    /**
     * Both requests run asynchronously, so the loading view shows only when neither grid holds
     * data yet; a reload after data has arrived keeps the current content on screen.
     */
    override fun loadData() {
        //加载数据
        loadOwned()
        loadNotOwned()
        if (ownedAdapter.data.isEmpty() && notOwnedAdapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends an analytics event each time the fragment resumes.
        EventAgentWrapper.trackEventPairs("ride_mall_expo")

    }

    /**
     * Retrying from the error page runs both list requests again.
     */
    override fun onRetry() {
        super.onRetry()
        loadData()
    }

}
