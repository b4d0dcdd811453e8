/*
 * Lets the user choose a private chat price from a list loaded from the server. onCreate sets up
 * the list and PriceAdapter, starts fetchPrices, and may show a one-time tip for each user. A tap
 * goes through onItemClick, which skips the current price and unavailable items and may ask for
 * confirmation first. updatePrice then sends the price and, on success, moves the selection and
 * refreshes the description text. The isSelect flags on the adapter's ChatPrice items are shared
 * state that both fetchPrices and updatePrice rewrite, leaving at most one item marked.
 */
package com.melrilia.livo.my

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.applyStyledText
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.ActivityPrivatePriceBinding
import com.melrilia.livo.my.adapter.PriceAdapter
import com.melrilia.livo.my.model.ChatPrice
import com.melrilia.livo.my.model.ChatPriceBean
import com.melrilia.livo.my.request.PrivateChatPriceRequest
import com.melrilia.livo.my.request.UpdatePrivateChatPriceRequest

/**
 * 私聊定价页
 */
class PrivatePriceActivity : BaseActivity() {
    companion object {
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, PrivatePriceActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    private lateinit var binding: ActivityPrivatePriceBinding
    /**
     * Created with the activity and attached in onCreate; its items' isSelect flags mark which
     * price is in use.
     */
    private val adapter = PriceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivatePriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            fitsSystemWindows(false)
        }.init()

        binding.topBar.setTitle(getString(R.string.iG))
        binding.topBar.setBackClickListener { onBackClick(it) }

        binding.mList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.mList.addItemDecoration(
            GridItemDecoration(
                0,
                0,
                0,
                DisplayUtils.dpToPx(12f)
            )
        )
        // The lambda's adapter parameter shadows this field, which is why onItemClick reaches the
        // field through a qualified this.
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        binding.mList.adapter = adapter

        fetchPrices()
        // Called right after the request starts, so the tip can appear before prices arrive.
        showFirstTimeTip()
    }

    private fun fetchPrices() {
        PrivateChatPriceRequest.create()
            .setListener(object : ModelRequestListener<ChatPriceBean> {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ChatPriceBean>?) {
                    // A failure without a message shows nothing and leaves the list empty.
                    errMsg?.let { showLongToast(it) }
                }

                override fun onSuccess(response: BizInfo<ChatPriceBean>?) {
                    val data = response?.data
                    // A missing description or attribute list becomes empty, so applyStyledText
                    // always gets non-null arguments.
                    val priceDesc = data?.currentPriceDesc.orEmpty()
                    val attrs = data?.currentPriceDescAttrs.orEmpty()
                    applyStyledText(
                        this@PrivatePriceActivity,
                        priceDesc,
                        attrs,
                        binding.tvCurrentDesc,
                        20.dpToPxInt(),
                        20.dpToPxInt()
                    )

                    // With no list, the description is still applied but the adapter keeps its
                    // current contents.
                    val list = data?.list ?: return
                    // Clears every flag so that only the server's usedPriceIndex decides the
                    // selection, and copies the bean-level currentIncomeDesc onto each item.
                    list.forEach {
                        it.isSelect = false
                        it.currentIncomeDesc = data.currentIncomeDesc
                    }
                    // For example, usedPriceIndex 2 in a five-item list selects the third item; a
                    // null index (mapped to -1) or one past the end gives null, so nothing is
                    // selected.
                    val selected = list.getOrNull(data.usedPriceIndex ?: -1)
                    selected?.isSelect = true
                    adapter.setList(list)
                }
            })
            .createEngine()
    }

    fun onBackClick(v: View) {
        onBackPressed()
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = this@PrivatePriceActivity.adapter.getItem(position)
        // Tapping the price already in use sends no request.
        if (target.isSelect) {
            return
        }
        // Items that fail checkIsAvailable only show their conditionDesc as a toast.
        if (!target.checkIsAvailable()) {
            showLongToast(target.conditionDesc ?: "")
            return
        }
        // The update is wired only to the dialog's negative-button callback; any other way of
        // closing the dialog leaves the price unchanged.
        if (target.needConfirm == 1) {
            TipDialogBuilder.create(this)
                .setContent(target.confirmDesc)
                .setListener(object : SimpleTipDialogListener() {
                    override fun onNegativeClick(d: Dialog) {
                        super.onNegativeClick(d)
                        updatePrice(target)
                    }
                })
                .show()
            // Returns so the update isn't also sent straight away without confirmation.
            return
        }

        updatePrice(target)
    }

    fun showFirstTimeTip() {
        // Adding the uid to the key shows the tip once per account on the device.
        val key = "private_chat_price_desc" + BizUtils.getUid()
        if (!BizPreference.getBoolean(key, false)) {
            // The flag is saved before the tip is shown, so it won't come back even if the screen
            // closes while it is open.
            BizPreference.putBoolean(key, true)
            showDiamondsDesc(this)
        }
    }

    fun updatePrice(item: ChatPrice) {
        // Items without a price are ignored with no feedback.
        val price = item.price ?: return
        RLoadingDialog.show(this, true)
        UpdatePrivateChatPriceRequest.create()
            .withPrice(price)
            .setListener(object : ModelRequestListener<ChatPriceBean> {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ChatPriceBean>?) {
                    RLoadingDialog.cancel()
                    errMsg?.let { showLongToast(it) }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(response: BizInfo<ChatPriceBean>?) {
                    RLoadingDialog.cancel()
                    // The item came from getItem on this same adapter, so clearing all flags and
                    // then setting item.isSelect leaves exactly that row selected.
                    this@PrivatePriceActivity.adapter.data.forEach {
                        it.isSelect = false
                    }
                    item.isSelect = true
                    // A full refresh redraws both the old and the new selected row.
                    adapter.notifyDataSetChanged()
                    // Only the description is taken from this response; the list the server
                    // returns is not used, and local flags stay as they are.
                    val data = response?.data
                    val priceDesc = data?.currentPriceDesc.orEmpty()
                    val attrs = data?.currentPriceDescAttrs.orEmpty()
                    applyStyledText(
                        this@PrivatePriceActivity,
                        priceDesc,
                        attrs,
                        binding.tvCurrentDesc,
                        20.dpToPxInt(),
                        20.dpToPxInt()
                    )
                }
            })
            .createEngine()
    }
}
