/*
 * Shows a custom message whose extendsData holds a moment as JSON. bindModel parses it into
 * dynamicInfo, picks one of three layouts by the number of media resources, and then shows or
 * hides the remark row. Images load asynchronously through Coil, and each sits behind a coloured
 * placeholder that is hidden only when its load succeeds. The view tree comes from a binding
 * inflated in init and attached with addContentView. onClick reads whatever dynamicInfo the last
 * bindModel left, so the click and the bound data must come from the same bind.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizIMDynamicInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.databinding.BizImHolderMomentBinding
import com.melrilia.livo.lib.utils.JSONUtils

class ChatLeftMomentHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
        View.OnClickListener {
    /**
     * Holds the parsed moment of the bound message. It is set to null when the message or its
     * extendsData is null, and onClick reads it to open the details page.
     */
    var dynamicInfo: BizIMDynamicInfo? = null
    private var binding: BizImHolderMomentBinding

    init {
        // The binding is inflated against contentFrame for its layout params but not attached,
        // because addContentView adds the root right after; attaching here as well would give the
        // root a parent before that call.
        binding = BizImHolderMomentBinding.inflate(
            LayoutInflater.from(contentFrame?.context), contentFrame, false
        )
        addContentView(binding.root)
        binding.momentContainer.setBackgroundResource(R.drawable.biz_im_left_bg)
        // The listener is set once here, so it stays in place across every later bindModel on this
        // reused holder.
        binding.momentContainer.setOnClickListener(this)
    }

    /**
     * The content is built from the binding in init rather than from a layout id, so this returns
     * 0.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Loads one thumbnail of a multi-image moment and hides its placeholder once loaded.
     */
    private fun displayMoreImage(
        url: String,
        image: AppCompatImageView,
        vPlaceHolder: View,
        ivPlaceHolder: AppCompatImageView,
        pos: Int
    ) {
        vPlaceHolder.context.let {
            // pos is the card index (0, 1 or 2) and is passed straight to getListColor, so each
            // grid slot gets its own placeholder colour.
            vPlaceHolder.setBackgroundColor(getListColor(it, pos))
        }
        // Placeholders are shown again before every request because a reused holder may have
        // hidden them after an earlier successful load.
        vPlaceHolder.setViewVisible(true)
        ivPlaceHolder.setViewVisible(true)
        image.context.imageLoader.enqueue(
            ImageRequest.Builder(image.context)
                .data(url).target(image)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    // On error the placeholders stay visible, so a failed thumbnail keeps its
                    // coloured block.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        vPlaceHolder.setViewVisible(false)
                        ivPlaceHolder.setViewVisible(false)
                    }
                }).build()
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // Clearing dynamicInfo here stops a recycled holder's click from opening the previous
        // moment; the views themselves keep their old content.
        if (message == null || message.extendsData == null) {
            dynamicInfo = null
            return
        }
        try {
            dynamicInfo = JSONUtils.fromJson(BizIMDynamicInfo::class.java, message.extendsData)
            val resources = dynamicInfo?.moment?.resource
            // A null resource list counts as 0 and falls through to the text-only branch.
            val size = resources?.size ?: 0
            // A missing moment is treated as not a video.
            val isVideo = dynamicInfo?.moment?.isVideo() ?: false
            // The third card shows only for a third resource.
            binding.cardDynamic3.setViewVisible(false)
            // For example, one resource shows the large single-image group, and tvDynamicText is
            // hidden because the description goes into tvDynamicTextOne.
            if (size == 1) {
                val resource = resources?.getOrNull(0)
                binding.run {
                    groupMoreImage.setViewVisible(false)
                    groupOneImage.setViewVisible(true)
                    tvDynamicText.setViewVisible(false)
                    // Colour index 0 is the same one the first grid card uses.
                    vPlaceholderOne.setBackgroundColor(getListColor(view.context, 0))
                    vPlaceholderOne.setViewVisible(true)
                    ivPlaceholderOne.setViewVisible(true)
                    // Videos show their cover, images their thumbnail
                    ivDynamicOne.context.imageLoader.enqueue(
                        ImageRequest.Builder(ivDynamicOne.context)
                            .data(if (isVideo) resource?.cover else resource?.thumb)
                            .target(ivDynamicOne)
                            .listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {
                                }

                                override fun onCancel(request: ImageRequest) {
                                }

                                override fun onError(
                                    request: ImageRequest, result: ErrorResult
                                ) {
                                    // The play icon follows isVideo even when the cover fails,
                                    // while the placeholders stay shown.
                                    ivVideoPlay.setViewVisible(isVideo)
                                }

                                override fun onSuccess(
                                    request: ImageRequest, result: SuccessResult
                                ) {
                                    vPlaceholderOne.setViewVisible(false)
                                    ivPlaceholderOne.setViewVisible(false)
                                    ivVideoPlay.setViewVisible(isVideo)
                                }
                            })
                            .build()
                    )
                    tvDynamicTextOne.text = dynamicInfo?.moment?.description ?: ""
                }
            } else if (size >= 2) {
                binding.run {
                    groupMoreImage.setViewVisible(true)
                    groupOneImage.setViewVisible(false)
                    tvDynamicText.setViewVisible(true)
                    // The index picks the card, and a null thumb becomes an empty URL.
                    resources?.take(3)?.forEachIndexed { index, mediaBean ->
                        when (index) {
                            0 -> {
                                cardDynamic1.setViewVisible(true)
                                displayMoreImage(
                                    mediaBean.thumb ?: "",
                                    ivDynamic1,
                                    vPlaceholder1,
                                    ivPlaceholder1,
                                    0
                                )
                            }

                            1 -> {
                                cardDynamic2.setViewVisible(true)
                                displayMoreImage(
                                    mediaBean.thumb ?: "",
                                    ivDynamic2,
                                    vPlaceholder2,
                                    ivPlaceholder2,
                                    1
                                )
                            }

                            2 -> {
                                cardDynamic3.setViewVisible(true)
                                displayMoreImage(
                                    mediaBean.thumb ?: "",
                                    ivDynamic3,
                                    vPlaceholder3,
                                    ivPlaceholder3,
                                    2
                                )
                            }
                        }
                    }
                    tvDynamicText.text = dynamicInfo?.moment?.description ?: ""
                }
            } else {
                binding.run {
                    groupMoreImage.setViewVisible(false)
                    groupOneImage.setViewVisible(false)
                    tvDynamicText.setViewVisible(true)
                    tvDynamicText.text = dynamicInfo?.moment?.description ?: ""
                }
            }
            // The remark row appears only when the localized remark text is non-blank; otherwise
            // the line, icon and text are all hidden.
            val rmkTx =
                dynamicInfo?.remark?.languages?.getLocalizedValue()
            binding.run {
                if (!rmkTx.isNullOrBlank()) {
                    vMomentFromLine.setViewVisible(true)
                    ivDynamicLike.setViewVisible(true)
                    tvLikeMsg.setViewVisible(true)
                    ivDynamicLike.context.imageLoader.enqueue(
                        ImageRequest.Builder(ivDynamicLike.context)
                            .data(dynamicInfo?.remark?.icon ?: "")
                            .target(ivDynamicLike)
                            .build()
                    )
                    tvLikeMsg.text = rmkTx
                } else {
                    vMomentFromLine.setViewVisible(false)
                    ivDynamicLike.setViewVisible(false)
                    tvLikeMsg.setViewVisible(false)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Only a view whose id is R.id.Te reacts. It returns when there is no moment or when the
     * moment is text only, and otherwise opens the media details at index 0.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Te -> {
                val mediaBean = dynamicInfo?.moment ?: return
                if (mediaBean.isJustText()) return
                RouterConfig.Dynamic
                    .openMediaDetails(mediaBean, 0)
            }
        }
    }
}
