/*
 * Chat price settings screen: three rows open the private message, video and voice price editors,
 * and each row's text shows the current price. Prices are fetched in onResume, and the success
 * callback formats each one with buildPriceText, which appends a diamond icon and a coloured
 * number to a label.
 */
package com.melrilia.livo.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan
import com.melrilia.livo.databinding.ActivityChatSettingBinding
import com.melrilia.livo.my.model.UserChatPriceBean
import com.melrilia.livo.my.request.UserChatPriceRequest
import com.scwang.smartrefresh.layout.util.DensityUtil

class ChatSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityChatSettingBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this, false).transparentBar().statusBarDarkFont(true)
            .fitsSystemWindows(false).init()

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.fG))
        binding.topBar.setBackClickListener { onBackPressed() }

        binding.itemPrivateChat.setOnSingleClickListener {
            PrivatePriceActivity.start(this)
        }

        binding.itemVideoPrice.setOnSingleClickListener {
            VideoPriceActivity.start(this)
        }

        binding.itemAudioPrice.setOnSingleClickListener {
            // Audio price reuses the video price screen, with TYPE_VOICE passed as its second
            // argument.
            VideoPriceActivity.start(this, VideoPriceActivity.TYPE_VOICE)
        }

    }

    companion object {
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, ChatSettingActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    /**
     * Runs on every resume, so coming back from a price editor re-requests and redraws all three
     * prices.
     */
    override fun onResume() {
        super.onResume()
        UserChatPriceRequest.create().setListener(object : ModelRequestListener<UserChatPriceBean> {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<UserChatPriceBean>?
            ) {
                // A failure with no message is silent and leaves the previous text.
                errMsg?.let { showToast(it) }
            }

            override fun onSuccess(response: BizInfo<UserChatPriceBean>?) {
                // A null response or data leaves all three rows unchanged.
                response?.data?.let { data ->
                    updatePrivateChatPrice(data.privateMsgPrice)
                    updateVideoPrice(data.videoCallPrice)
                    updateAudioPrice(data.voiceCallPrice)
                }
            }

        }).createEngine()
    }

    /**
     * Each update helper differs only in its label resource and target view.
     */
    private fun updatePrivateChatPrice(price: Int) {
        binding.privateChatContentTV.text = buildPriceText(
            getString(R.string.sp),
            price
        )
    }

    private fun updateVideoPrice(price: Int) {
        binding.videoPriceContentTV.text = buildPriceText(
            getString(R.string.rG),
            price
        )
    }

    private fun updateAudioPrice(price: Int) {
        binding.audioPriceContentTV.text = buildPriceText(
            getString(R.string.UP),
            price
        )
    }

    /**
     * Builds label, icon, then price. For text "Price " (6 chars) and price 50: "diamond" fills 6
     * to 13 and is covered by the icon span, and "50" at 13 to 15 gets the colour span.
     */
    private fun buildPriceText(text: String, price: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(text)
        builder.append("diamond")
        // If the drawable cannot be loaded, the literal word "diamond" stays visible in the text.
        ContextCompat.getDrawable(this, R.drawable.icon_diamond_logo)?.let { drawable ->
            drawable.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            val span = VerticalImageSpan(drawable, DensityUtil.dp2px(3f), DensityUtil.dp2px(3f))
            // The end offset adds 7, the length of "diamond", so the span covers exactly that
            // placeholder.
            builder.setSpan(span, text.length, text.length + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val priceStr = price.toString()
        // Start is taken after the placeholder so the colour covers only the digits.
        val priceStart = builder.length
        builder.append(priceStr)
        val colorSpan =
            ForegroundColorSpan(Color.parseColor("#FFA84AFF"))
        builder.setSpan(
            colorSpan,
            priceStart,
            priceStart + priceStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

}
