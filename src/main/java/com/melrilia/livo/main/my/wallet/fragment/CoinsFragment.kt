/*
 * Shows a vertical list of coin charge packs loaded from the server and passes the chosen pack to
 * the hosting MyCoinsActivity. onViewCreated sets up the list and its padding, then
 * requestChargePacks fills the adapter when the request succeeds. The selected pack is stored on
 * the activity, not here, so every bind reads it back through findSelectedPack. A tap stores the
 * pack, redraws, shows loading, detaches the click listener, clears orderId and asks the activity
 * to submit. After that, bindItemClickListener must be called before the list responds to taps
 * again.
 */
package com.melrilia.livo.main.my.wallet.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.runSingleClickPerTarget
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.databinding.FragmentMyCoinsContentBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.my.wallet.ChargeMultiQuickItem
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.payment.data.PaymentChargePackInfo
import com.melrilia.livo.payment.data.PaymentChargePackResultInfo
import com.melrilia.livo.payment.request.PaymentChargePackRequest
import java.math.RoundingMode
import java.text.DecimalFormat

class CoinsFragment : BaseFragment() {
    /**
     * Read only in onViewCreated, so it must be set before the view is created. When false, the
     * background view is hidden and the card gets a flat color.
     */
    var contentEnabled: Boolean = false
    /**
     * Set in onCreateView and null before that, so onViewCreated stops early without it.
     */
    private var binding: FragmentMyCoinsContentBinding? = null

    @SuppressLint("NotifyDataSetChanged")
    private val chargeAdapter = object : BaseMultiItemQuickAdapter<ChargeMultiQuickItem, BaseViewHolder>() {
        init {
            // The item type of each ChargeMultiQuickItem picks one of these two layouts.
            addItemType(1, R.layout.qa)
            addItemType(2, R.layout.ra)

        }

        override fun convert(holder: BaseViewHolder, item: ChargeMultiQuickItem) {
            val info = item.packInfo
            // Selection compares the pack with the activity's packInfo using ==. When the host is
            // not MyCoinsActivity, the result is null and no row is selected.
            holder.itemView.isSelected = findSelectedPack() == info
            val ivCover = holder.getView<ImageView>(R.id.Fx)
            ivCover.loadWithDefaultImage(info.icon, R.drawable.icon_coins_item)
            val selected = findSelectedPack() == info
            holder.setBackgroundResource(R.id.Q9, if (selected) R.drawable.bg_pay_item_selected else R.drawable.bg_pay_item)
            // With amount 100 and bonusAmount 20 this shows "100+20". With a bonus of 0 or less it
            // shows just "100".
            val amountContent = if (info.bonusAmount > 0) "${info.amount}+${info.bonusAmount}" else null
            holder.setText(R.id.qa, amountContent ?: info.amount.toString())
            // An isFirstCharge of 0 picks the Mn tag and hides Zv. Any other value picks Qn and
            // shows Zv.
            val tvTagId = if (info.isFirstCharge == 0) R.string.Mn else R.string.Qn
            holder.setText(R.id.an, getString(tvTagId))
            holder.setText(R.id.R3, info.bonusAmount.toString())
            holder.setText(R.id.xj, info.getCurrencyIdentifier())
            // FLOOR with "#.##" cuts the price to at most two decimals and drops trailing zeros,
            // so 4.999 shows "4.99" and 5.0 shows "5".
            val formatPrice = DecimalFormat("#.##").also {
                it.roundingMode = RoundingMode.FLOOR
            }
            holder.setText(R.id.vz, formatPrice.format(info.currentPrice))
            holder.setGone(R.id.Zv, info.isFirstCharge == 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val chargeOnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            runSingleClickPerTarget {
                // packInfo is stored before notifyDataSetChanged, so the redraw already highlights
                // the tapped pack.
                submitChargePack(chargeAdapter.data[position].packInfo)
                chargeAdapter.notifyDataSetChanged()
                refreshPaymentPage()
                // While the listener is removed, further taps do nothing until
                // bindItemClickListener attaches it again.
                chargeAdapter.setOnItemClickListener(null)
                // orderId is cleared before submitOrder(false) runs in the next step.
                clearSelection()
                dismissLoading()
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the host is another activity.
     */
    private fun findSelectedPack(): PaymentChargePackInfo? =
        (activity as? MyCoinsActivity)?.packInfo

    private fun refreshPaymentPage() {
        val parent = activity
        if (parent is MyCoinsActivity) parent.showLoadingDialog()
    }

    private fun submitChargePack(selectBean: PaymentChargePackInfo) {
        val parent = activity
        // Has no effect unless the host is MyCoinsActivity, and the same holds for the other
        // activity helpers.
        if (parent is MyCoinsActivity) parent.packInfo = selectBean
    }

    fun dismissLoading() {
        val parent = activity
        if (parent is MyCoinsActivity) parent.submitOrder(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindItemClickListener() {
        // Restores tapping after a selection and redraws so rows reflect the current packInfo.
        chargeAdapter.setOnItemClickListener(chargeOnItemClickListener)
        chargeAdapter.notifyDataSetChanged()
    }

    fun clearSelection() {
        (activity as? MyCoinsActivity)?.orderId = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyCoinsContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: return
        currentBinding.mList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        currentBinding.mList.adapter = chargeAdapter
        currentBinding.mList.isNestedScrollingEnabled = false
        chargeAdapter.setOnItemClickListener(chargeOnItemClickListener)
        // The bottom padding uses navigationBarHeight only when hasNavigationBar holds; otherwise the root gets zero padding.
        val bottomPadding = this.navigationBarHeight.takeIf { this.hasNavigationBar }
        currentBinding.clRoot.setPadding(0, 0, 0, bottomPadding ?: 0)
        if (!contentEnabled) {
            currentBinding.vBg.setViewVisible(false)
            currentBinding.cardContent.setBackgroundColor(ContextCompat.getColor(BizUtils.getContext(), R.color.ta))
        }

        // 请求支付列表
        requestChargePacks()
    }

    // 请求支付列表
    private fun requestChargePacks() {
        addHttpEngine(
            PaymentChargePackRequest.create()
                .setListener(object : SimpleModelRequestListener<PaymentChargePackResultInfo>() {
                    override fun onSuccess(response: BizInfo<PaymentChargePackResultInfo>?) {
                        HLog.i("querySkuDetails", "getChargePackList:onResponse:data:${response?.data}")
                        // A null response, data or pack_list leaves the list as it was.
                        val resultDataBeans = response?.data?.pack_list ?: return
                        val mutableList = mutableListOf<ChargeMultiQuickItem>().also {
                            resultDataBeans.forEach { bean ->
                                it.add(ChargeMultiQuickItem(bean))
                            }
                        }
                        // setList replaces the whole list, so an empty pack_list clears it.
                        chargeAdapter.setList(mutableList)
                    }
                })
                .createFileEngine()
        )
    }
}
