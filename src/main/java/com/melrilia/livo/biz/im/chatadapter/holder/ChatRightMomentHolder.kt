/*
 * Renders the chat bubble for a moment post shared by the current user. bindModel parses the
 * message's extendsData JSON into a BizIMDynamicInfo, keeps it in dynamicInfo, and then picks one
 * of three layouts by resource count: one large image, up to three thumbnails drawn through
 * displayMoreImage, or text only. A remark row with an icon appears only when its localized text
 * is non-blank. Images load asynchronously through Coil's shared loader, and placeholders are
 * hidden when a load succeeds. onClick reads the dynamicInfo saved by the latest bind, so a click
 * only acts on a moment that has already been bound.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizIMDynamicInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.databinding.BizImHolderMomentBinding
import com.melrilia.livo.lib.utils.JSONUtils

/**
 * 我（自己）动态作品消息
 */
class ChatRightMomentHolder(itemView: View?) :
    ChatLeftHolder<CustomMessage>(itemView), View.OnClickListener {

    /**
     * Parsed payload of the currently bound message. It is the only state onClick reads.
     */
    var dynamicInfo: BizIMDynamicInfo? = null
    private var binding: BizImHolderMomentBinding? = null

    init {
        // The content layout is inflated against contentFrame without being attached, then added
        // through addContentView. Background, click listener and like-text color are set once per
        // holder here rather than on every bind.
        binding = BizImHolderMomentBinding.inflate(
            LayoutInflater.from(contentFrame?.context), contentFrame, false
        )
        addContentView(binding?.root)
        binding?.momentContainer?.setBackgroundResource(R.drawable.biz_im_right_bg)
        binding?.momentContainer?.setOnClickListener(this)
        binding?.tvLikeMsg?.setTextColor(
            ContextCompat.getColor(
                this.itemView.context, R.color.b0
            )
        )
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // Cleared before the early returns, so a null message or missing extendsData leaves no
        // moment from a recycled holder for onClick to open.
        dynamicInfo = null
        message ?: return
        val extendsData = message.extendsData ?: return
        try {
            val info = JSONUtils.fromJson(BizIMDynamicInfo::class.java, extendsData)
            dynamicInfo = info
            val moment = info.moment
            val resourceList = moment?.resource
            val resourceSize = resourceList?.size ?: 0
            // A null moment counts as an image, so the play icon stays hidden.
            val isVideo = moment?.isVideo() ?: false
            binding?.apply {
                // The third card shows only for a third resource.
                cardDynamic3.setViewVisible(false)
                // 单个资源
                if (resourceSize == 1) {
                    // resourceSize is 1 here, so index 0 exists, but the entry itself can still be
                    // null.
                    val bean = resourceList?.getOrNull(0)
                    groupMoreImage.setViewVisible(false)
                    groupOneImage.setViewVisible(true)
                    tvDynamicText.setViewVisible(false)

                    // The single image uses the palette color at index 0, the same index as the
                    // first thumbnail in the multi-image grid.
                    val color = getListColor(itemView.context, 0)
                    vPlaceholderOne.setBackgroundColor(color)
                    vPlaceholderOne.setViewVisible(true)
                    ivPlaceholderOne.setViewVisible(true)

                    // Videos show their cover frame and images their thumbnail; a null choice is
                    // still handed to Coil.
                    val select = if (isVideo) bean?.cover else bean?.thumb
                    val loader = Coil.imageLoader(ivDynamicOne.context)
                    val request = ImageRequest.Builder(ivDynamicOne.context).data(select).target(ivDynamicOne).apply {
                        // On error the placeholder stays visible but the play icon is still set
                        // from isVideo; only success removes the placeholder.
                        listener(
                            onError = { _, _ ->
                                ivVideoPlay.setViewVisible(isVideo)
                            },
                            onSuccess = { _, _ ->
                                vPlaceholderOne.setViewVisible(false)
                                ivPlaceholderOne.setViewVisible(false)
                                ivVideoPlay.setViewVisible(isVideo)
                            })
                    }.build()
                    loader.enqueue(request)

                    tvDynamicTextOne.text = moment?.description ?: ""
                } else if (resourceSize >= 2) {
                    groupMoreImage.setViewVisible(true)
                    groupOneImage.setViewVisible(false)
                    tvDynamicText.setViewVisible(true)

                    // take(3) caps the grid at three. With exactly two resources, index 2 never
                    // runs, so the third card keeps the hidden state set above.
                    moment?.resource?.take(3)?.forEachIndexed { index, bean ->
                        when (index) {
                            0 -> {
                                cardDynamic1.setViewVisible(true)
                                displayMoreImage(
                                    bean.thumb ?: "", ivDynamic1, vPlaceholder1, ivPlaceholder1, 0
                                )
                            }

                            1 -> {
                                cardDynamic2.setViewVisible(true)
                                displayMoreImage(
                                    bean.thumb ?: "", ivDynamic2, vPlaceholder2, ivPlaceholder2, 1
                                )
                            }

                            2 -> {
                                cardDynamic3.setViewVisible(true)
                                displayMoreImage(
                                    bean.thumb ?: "", ivDynamic3, vPlaceholder3, ivPlaceholder3, 2
                                )
                            }
                        }
                    }
                    tvDynamicText.text = moment?.description ?: ""
                } else {
                    // 没有封面文本
                    groupMoreImage.setViewVisible(false)
                    groupOneImage.setViewVisible(false)
                    tvDynamicText.setViewVisible(true)
                    tvDynamicText.text = moment?.description ?: ""
                }

                // 最后数据点赞数据
                val remark = info.remark
                // The remark row is driven by the localized text alone; the icon loads only when
                // that text exists and falls back to an empty URL.
                val remarkLike = remark?.languages?.getLocalizedValue()
                if (!remarkLike.isNullOrBlank()) {
                    vMomentFromLine.setViewVisible(true)
                    ivDynamicLike.setViewVisible(true)
                    tvLikeMsg.setViewVisible(true)
                    Coil.imageLoader(ivDynamicLike.context).enqueue(
                        ImageRequest.Builder(ivDynamicLike.context).data(remark?.icon ?: "").target(ivDynamicLike).build()
                    )
                    tvLikeMsg.text = remarkLike
                } else {
                    vMomentFromLine.setViewVisible(false)
                    ivDynamicLike.setViewVisible(false)
                    tvLikeMsg.setViewVisible(false)
                }

            }

        } catch (e: Exception) {

        }
    }

    /**
     * pos picks the placeholder color from getListColor, so each of the three cells gets a
     * distinct color by position. No error listener is set, so a failed load keeps the colored
     * placeholder showing.
     */
    private fun displayMoreImage(
        url: String,
        image: AppCompatImageView,
        vPlaceHolder: View,
        ivPlaceHolder: AppCompatImageView,
        pos: Int
    ) {
        val color = getListColor(vPlaceHolder.context, pos)
        vPlaceHolder.setBackgroundColor(color)
        vPlaceHolder.setViewVisible(true)
        ivPlaceHolder.setViewVisible(true)
        val loader = Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context).data(url).target(image).apply {
            listener(onSuccess = { _, _ ->
                vPlaceHolder.setViewVisible(false)
                ivPlaceHolder.setViewVisible(false)
            })

        }.build()
        loader.enqueue(request)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.Te) {
            val moment = dynamicInfo?.moment
            if (moment != null) {
                if (moment.isJustText()) {
                    // 纯文本动态, 不跳转
                    return
                }
                // Media details always open at the first resource, whichever thumbnail was tapped.
                val router = RouterConfig.Dynamic
                router.openMediaDetails(moment, 0)
            }
        }
    }

}
