/*
 * Shows the first gift bag from giftList on the wallet screen. Its header holds the name, the
 * total coins and either a rebate percentage or a remaining duration. The bottom area offers
 * either a purchase button or a daily claim, and a four-column grid shows the per-day progress
 * items. initView runs once from onViewCreated, after onCreateView has filled binding, so giftList
 * must be assigned before the view is created. Every action goes through a safe cast to
 * MyCoinsActivity, so under any other host the actions do nothing.
 */
package com.melrilia.livo.main.my.wallet.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan
import com.melrilia.livo.databinding.FragmentMyCoinsSuperGiftBinding
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.payment.data.PaymentChargePackInfo
import com.melrilia.livo.payment.data.PaymentGiftListInfo
import com.melrilia.livo.payment.data.PaymentGiftProgress
import java.math.RoundingMode
import java.text.DecimalFormat

class SuperValueGiftFragment : BaseFragment() {
    /**
     * Set in onCreateView and nullable, so initView returns early without it.
     */
    private var binding: FragmentMyCoinsSuperGiftBinding? = null
    /**
     * Must be set by the caller before the view is created. Only element 0 is shown, and a null or
     * empty list leaves the layout as inflated.
     */
    var giftList: List<PaymentGiftListInfo>? = null

    /**
     * One cell per PaymentGiftProgress. The cell takes one of three looks, chosen in a fixed
     * order: finished first, then current day, then default.
     */
    private val adapter =
        object : BaseQuickAdapter<PaymentGiftProgress, BaseViewHolder>(R.layout.Q8) {
            override fun convert(holder: BaseViewHolder, item: PaymentGiftProgress) {
                val background = holder.getView<View>(R.id.n10)
                val icon = holder.getView<AppCompatImageView>(R.id.kr)
                val badge = holder.getView<AppCompatImageView>(R.id.Hp)
                val numText = holder.getView<AppCompatTextView>(R.id.MV)
                val tagImage = holder.getView<AppCompatImageView>(R.id.zv)
                val progressDay = holder.getView<AppCompatTextView>(R.id.xZ)
                // Coil loads the icon asynchronously into the view, so the image can appear after
                // the text is bound.
                Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context).data(item.icon).target(icon).build())
                numText.text = "x ${item.num}"
                progressDay.text = StringUtils.getStringRes(R.string.Lb, item.day)
                // Because the finished check comes first, an item that is both finished and the
                // current day is drawn as finished.
                if (item.isFinishedGift()) {
                    background.setBackgroundColor(ContextCompat.getColor(context, R.color.i6))
                    badge.setViewVisible(true)
                    numText.setTextColor(ContextCompat.getColor(context, R.color.Aa))
                    // Every branch sets alpha, badge and tag again because cells are recycled.
                    // Without this, a reused finished cell would stay dimmed for a later item.
                    icon.alpha = 0.45f
                    tagImage.setImageResource(R.drawable.icon_coins_super_tag_unenable)
                } else if (item.isCurrentDay()) {
                    background.setBackgroundResource(R.drawable.bg_coins_super_gift_item)
                    badge.setViewVisible(false)
                    numText.setTextColor(ContextCompat.getColor(context, R.color.Na))
                    icon.alpha = 1f
                    tagImage.setImageResource(R.drawable.icon_coins_super_tag_enable)
                } else {
                    background.setBackgroundColor(ContextCompat.getColor(context, R.color.ta))
                    badge.setViewVisible(false)
                    numText.setTextColor(ContextCompat.getColor(context, R.color.Na))
                    icon.alpha = 1f
                    tagImage.setImageResource(R.drawable.icon_coins_super_tag_enable)
                }
            }
        }

    /**
     * Starts an order on the host with isSuperValueGiftBag = true.
     */
    private fun refreshCoins() {
        (activity as? MyCoinsActivity)?.submitOrder(isSuperValueGiftBag = true)
    }

    /**
     * Returns null when the host is not MyCoinsActivity or has no pack chosen.
     */
    private fun getSelectedPack(): PaymentChargePackInfo? {
        return (activity as? MyCoinsActivity)?.packInfo
    }

    /**
     * Forwards the gift id and the daily coin amount to the host's receivedGiftBag.
     */
    private fun claimDaily(id: Int, coins: Long) {
        (activity as? MyCoinsActivity)?.receivedGiftBag(giftId = id, coins = coins)
    }

    /**
     * Clears only the host's orderId and leaves packInfo in place.
     */
    private fun clearSelectedPack() {
        (activity as? MyCoinsActivity)?.orderId = null
    }

    /**
     * Writes the host's packInfo, and null is accepted.
     */
    private fun selectChargePack(selectBean: PaymentChargePackInfo?) {
        (activity as? MyCoinsActivity)?.packInfo = selectBean
    }

    /**
     * Shows the host's loading dialog.
     */
    private fun showPayment() {
        (activity as? MyCoinsActivity)?.showLoadingDialog()
    }

    /**
     * Returns without changes if the binding, the list or the context is missing, or the list is
     * empty.
     */
    private fun initView() {
        val binding = binding ?: return
        val giftBeanList = giftList ?: return
        val context = context ?: return
        if (giftBeanList.isEmpty()) {
            return
        }

        val giftBag = giftBeanList[0]
        val gradientColorGift = intArrayOf(
            ContextCompat.getColor(context, R.color.Va),
            ContextCompat.getColor(context, R.color.p9)
        )
        binding.giftBagNameTV.text = giftBag.name
        binding.giftBagTotalCoinsTV.text = "${giftBag.totalCoin}"
        // takeIf yields null once purchased is not 0, so the elvis falls through to the duration.
        // For example, an unpurchased bag with rebate 30 shows "30%", and a purchased bag shows
        // its endTime formatted, with null treated as 0.
        binding.giftBagDaysTV.text =
            "${giftBag.rebate}%".takeIf { giftBag.purchased == 0 } ?: DateUtils.formatDurationText(
                giftBag.endTime ?: 0L
            )
        binding.giftBagDaysTV.setColors(
            colors = gradientColorGift,
            direction = GradientTextView.GradientDirection.Vertical
        )
        binding.giftBagTipsTV.text =
            StringUtils.getStringRes(R.string.Cb).takeIf { giftBag.purchased == 0 }
                ?: StringUtils.getStringRes(R.string.Jb)

        // Three layouts: purchased == 0 shows the buy button with its price; purchased with
        // received != 1 shows the received group with the open image; received == 1 shows it with
        // the close image. A null received counts as not received.
        if (giftBag.purchased == 0) {
            binding.groupReceived.visibility = View.GONE
            binding.tvSuperGiftMsg.setViewVisible(true)
            binding.ivBottomBt.setViewVisible(true)
            binding.tvBtText1.setViewVisible(true)
            binding.tvBtText2.setViewVisible(true)
            binding.tvBtText3.setViewVisible(true)
            binding.tvBtText4.setViewVisible(false)
            // FLOOR with "#.##" cuts extra digits instead of rounding: 4.999 becomes "4.99" and
            // 5.0 becomes "5". A missing price leaves the text empty.
            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            binding.tvBtText3.text = giftBag.packInfo?.currentPrice?.let { decimalFormat.format(it) } ?: ""
            binding.tvSuperGiftMsg.text = StringUtils.getStringRes(R.string.Za)
        } else {
            if (giftBag.received != 1) {
                binding.groupReceived.visibility = View.VISIBLE
                binding.tvSuperGiftMsg.setViewVisible(false)
                binding.ivBottomBt.setViewVisible(false)
                binding.tvBtText1.setViewVisible(false)
                binding.tvBtText2.setViewVisible(false)
                binding.tvBtText3.setViewVisible(false)
                binding.tvBtText4.setViewVisible(false)
                binding.tvReceivedCount.text =
                    buildChargeText(context, (giftBag.receivedCoin ?: 0L).toInt())
                binding.ivBottomBtReceived.setImageResource(R.drawable.icon_coins_super_gift_open)
                binding.tvBottomReceived.text = StringUtils.getStringRes(R.string.Ab)
            } else {
                binding.groupReceived.visibility = View.VISIBLE
                binding.tvSuperGiftMsg.setViewVisible(false)
                binding.ivBottomBt.setViewVisible(false)
                binding.tvBtText1.setViewVisible(false)
                binding.tvBtText2.setViewVisible(false)
                binding.tvBtText3.setViewVisible(false)
                binding.tvBtText4.setViewVisible(false)
                binding.tvReceivedCount.text =
                    buildChargeText(context, (giftBag.receivedCoin ?: 0L).toInt())
                binding.ivBottomBtReceived.setImageResource(R.drawable.icon_coins_super_gift_close)
                binding.tvBottomReceived.text = StringUtils.getStringRes(R.string.Bb)
            }
        }

        // giftBag is captured here, so the click reflects the list as it was when initView ran.
        // The steps run in order: set packInfo, show loading, clear orderId, then submitOrder.
        // submitOrder therefore sees this bag's pack with no previous orderId.
        binding.ivBottomBt.setOnSingleClickListener {
            if (giftBag.purchased == 0) {
                val packInfo = giftBag.packInfo
                selectChargePack(packInfo)
                showPayment()
                clearSelectedPack()
                refreshCoins()
            }
        }

        // Claims only while received is not 1. If id or dailyCoin is missing, the click returns
        // silently.
        binding.ivBottomBtReceived.setOnSingleClickListener {
            val received = giftBag.received
            if (received != 1) {
                val id = giftBag.id ?: return@setOnSingleClickListener
                val dailyCoin = giftBag.dailyCoin ?: return@setOnSingleClickListener
                claimDaily(id, dailyCoin)
            }
        }

        // With 7 progress items, the last index is 6. Items 0–3 fill row one, and row two holds
        // items 4 and 5 at one column each plus item 6 at two columns, which fills all four. With
        // no items the index is -1 and no position matches.
        val progressSize = giftBag.progress?.size ?: 0
        val giftListMaxCurrentIndex = progressSize - 1
        val spanCount = 4
        val layoutManager = GridLayoutManager(context, spanCount)
        // The last progress item spans two columns
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == giftListMaxCurrentIndex) 2 else 1
            }
        })
        binding.rvSuperGiftContent.layoutManager = layoutManager
        binding.rvSuperGiftContent.adapter = adapter
        adapter.setList(giftBag.progress)
    }

    /**
     * For num 120 the text is the localized prefix, then " Charge 120", and the icon covers the
     * word "Charge".
     */
    fun buildChargeText(context: Context, num: Int): SpannableStringBuilder {
        val targetStr = "Charge"
        val localStr = StringUtils.getStringRes(R.string.Kb) + " ${targetStr} $num"
        // indexOf finds the first "Charge", so if the prefix contains that word, the icon covers
        // the earlier one.
        val index = localStr.indexOf(targetStr)
        // If the drawable is null, the text is returned with the literal word still visible.
        val drawable = ContextCompat.getDrawable(context, R.drawable.biz_ui_game_gold)
        val spanBuilder = SpannableStringBuilder(localStr)
        // Replace the "Charge" placeholder with the coin icon
        drawable?.let {
            // A drawable draws within its bounds, which start empty, so without this line the span
            // would draw nothing.
            it.setBounds(
                0,
                0,
                it.intrinsicWidth,
                it.intrinsicHeight
            )
            var verticalImageSpan = VerticalImageSpan(it, 0, 0)
            spanBuilder.setSpan(
                verticalImageSpan,
                index,
                index + targetStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spanBuilder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, which only supplies layout parameters; the fragment
        // manager attaches the root.
        binding = FragmentMyCoinsSuperGiftBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, so initView's binding guard passes here.
        initView()
    }
}
