/*
 * Shows the selectable chat prices for video or voice calls, picked by an Intent extra read once
 * in onCreate. onCreate sets up the list and its click handling, then loadChatPrice fetches the
 * items and the current-price text and hands the items to PriceAdapter. A click on an unselected,
 * available item goes to updatePrice, after a confirmation dialog when the item asks for one.
 * updatePrice sends the new price and, on success, moves the selection mark to that item. The type
 * field picks the business type string sent by both requests and the preference key used by the
 * one-time tip.
 */
package com.melrilia.livo.my

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.ActivityPrivatePriceBinding
import com.melrilia.livo.my.adapter.PriceAdapter
import com.melrilia.livo.my.model.ChatPrice
import com.melrilia.livo.my.model.ChatPriceBean
import com.melrilia.livo.my.request.UpdateVideoChatPriceRequest
import com.melrilia.livo.my.request.VideoChatPriceRequest

class VideoPriceActivity : BaseActivity() {
    companion object{
        const val TYPE_VIDEO = 0
        const val TYPE_VOICE = 1
        const val KEY_TYPE = "key_type"
        /**
         * A null context falls back to BizUtils.getContext(), and type defaults to video; onCreate
         * reads it back from KEY_TYPE.
         */
        fun start(context: Context?,type:Int = TYPE_VIDEO){
            val context = context ?: BizUtils.getContext()
            val intent = Intent(context,VideoPriceActivity::class.java)
            intent.putExtra(KEY_TYPE,type)
            IntentUtils.startIntent(context,intent)
        }

    }
    private lateinit var binding:ActivityPrivatePriceBinding
    /**
     * Any value other than TYPE_VIDEO is sent as business type "3" and uses the voice preference
     * key.
     */
    private var type:Int = TYPE_VIDEO
    @SuppressLint("NotifyDataSetChanged")
    private val priceAdapter:PriceAdapter = PriceAdapter()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivatePriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //设置状态栏
        ImmersionBar.with(this,false)
            .transparentBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        // Must be read before the title, the requests and the tip below, since each of them
        // branches on it; a missing extra means video.
        type = intent.getIntExtra(KEY_TYPE,TYPE_VIDEO)
        // Only TYPE_VOICE gets the TP title; every other value, unknown ones included, gets hG.
        binding.topBar.setTitle(if(type == TYPE_VOICE) StringUtils.getStringRes(R.string.TP) else getString(R.string.hG))
        binding.topBar.setBackClickListener{
            onBackPressed()
        }
        //设置recyclerview
        binding.mList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.mList.addItemDecoration(GridItemDecoration(0, 0, 0, DisplayUtils.dpToPx(12F)))
        // Clicks on the already selected item do nothing, and unavailable items only toast their
        // condition text. All other items update the price, through a confirmation dialog when
        // needConfirm is 1.
        priceAdapter.setOnItemClickListener { _, _, position ->
            val data = priceAdapter.getItem(position)
            if(data.isSelect){
                return@setOnItemClickListener
            }
            if(!data.checkIsAvailable()){
                // A null conditionDesc shows an empty toast.
                showLongToast(data.conditionDesc ?: "")
                return@setOnItemClickListener
            }
            if(data.needConfirm == 1){
                // The update is wired only to the dialog's negative-button callback.
                TipDialogBuilder.create(this)
                    .setContent(data.confirmDesc)
                    .setListener(object :SimpleTipDialogListener(){
                        override fun onNegativeClick(dialog: Dialog) {
                            super.onNegativeClick(dialog)
                            updatePrice(data)
                        }
                    }).show()

            }else{
                updatePrice(data)
            }

        }
        binding.mList.adapter = priceAdapter
        //请求
        loadChatPrice()
        //展示提示
        showDescTipIfNeeded()
    }

    /**
     * Shows the tip once per user and type, because the key joins the type prefix with the uid.
     * The flag is stored before showDiamondsDesc is called, so later visits skip the tip whatever
     * happens after.
     */
    private fun showDescTipIfNeeded() {
        val key = if(type == TYPE_VIDEO){
            "video_price_desc${BizUtils.getUid()}"
        }else{
            "voice_price_desc${BizUtils.getUid()}"
        }
        val isShown = BizPreference.getBoolean(key,false)
        if(isShown){
            return
        }
        BizPreference.putBoolean(key,true)
        showDiamondsDesc(this)
    }

    /**
     * Failures only toast the message and leave the list as it was.
     */
    private fun loadChatPrice() {
        VideoChatPriceRequest.create()
            .withBusinessType(if(type == TYPE_VIDEO) "1" else "3" ).setListener(object : ModelRequestListener<ChatPriceBean>{
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ChatPriceBean>?
                ) {
                    errMsg?.let { showLongToast(it) }
                }

                override fun onSuccess(response: BizInfo<ChatPriceBean>?) {
                    val data = response?.data
                    // Null data puts an empty string with no attributes into tvCurrentDesc.
                    applyStyledText(this@VideoPriceActivity, data?.currentPriceDesc ?: "", data?.currentPriceDescAttrs ?: emptyMap(), binding.tvCurrentDesc, 20.dpToPxInt(), 20.dpToPxInt())
                    data?.list?.let {
                        // apply changes and returns the same objects, so dataList and it hold the
                        // same items and the adapter gets the reset flags.
                        val dataList = it.map { b->
                            b.apply {
                                isSelect = false
                                currentIncomeDesc = data.currentIncomeDesc
                            }
                        }
                        // A missing or out-of-range index leaves nothing selected; for example, a
                        // null usedPriceIndex becomes -1 and getOrNull returns null.
                        val index = data.usedPriceIndex ?: -1
                        dataList.getOrNull(index)?.isSelect = true
                        priceAdapter.setList(it)
                    }
                }
            }).createEngine()
    }

    /**
     * Items without a price are ignored without feedback. The loading dialog shown here is
     * cancelled in both callbacks.
     */
    private fun updatePrice(b:ChatPrice) {
        val price = b.price
        if(price != null){
            RLoadingDialog.show(this,true)
            UpdateVideoChatPriceRequest.create()
                .withBusinessType(if(type == TYPE_VIDEO) "1" else "3" )
                .withPrice(price).setListener(object : ModelRequestListener<ChatPriceBean>{
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<ChatPriceBean>?
                    ) {
                        RLoadingDialog.cancel()
                        errMsg?.let { showLongToast(it) }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(response: BizInfo<ChatPriceBean>?) {
                        RLoadingDialog.cancel()
                        // The selection moves only after the server reports success: every flag is
                        // cleared, b is marked, and the whole list is redrawn, so at most one row
                        // shows as selected.
                        priceAdapter.data.forEach {
                            it.isSelect = false
                        }
                        b.isSelect =true
                        priceAdapter.notifyDataSetChanged()
                        val data = response?.data
                        // Refreshes the current-price text from the update response, with the same
                        // empty fallbacks used when loading.
                        applyStyledText(this@VideoPriceActivity, data?.currentPriceDesc ?: "", data?.currentPriceDescAttrs ?: emptyMap(), binding.tvCurrentDesc, 20.dpToPxInt(), 20.dpToPxInt())
                    }
                }).createEngine()
        }
    }
}
