/*
 * Binds an image message into a left-side row with a name, time, avatar and a preview sized into a
 * bounded box. setModel computes the box with computeImageSize and applies it to the container and
 * the preview through resizeViews. It then loads the image, first from a local-file URL and, on
 * error, from the plain imageUrl. The bound message is kept in imageMessage, which the click
 * handler uses to open a zoom view and the long-click handler uses to show bottom actions.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.XMessage

class ChatGroupLeftImageHolder(itemView: View?) : ChatLeftHolder<ImageMessage>(itemView), View.OnClickListener, View.OnLongClickListener {
    var previewImageView: CircleImageView? = null
    var imageContainer: FrameLayout? = null
    var nameView: TextView? = null
    var imageMessage: ImageMessage? = null

    init {
        timeText = itemView?.findViewById(R.id.Nm)
        avatarView = itemView?.findViewById(R.id.ua)
        imageContainer = itemView?.findViewById(R.id.xa)
        imageContainer?.setOnClickListener(this)
        imageContainer?.setOnLongClickListener(this)
        previewImageView = itemView?.findViewById(R.id.ta)
        nameView = itemView?.findViewById(R.id.Mm)
    }

    /**
     * Returns 0, the value ChatContentHolder.initContent treats as no layout to inflate. This
     * row's views come straight from itemView in init.
     */
    override fun getLayoutResId(): Int = 0

    /** 返回图片地址，没有则返回空串 */
    fun getImageUrl(model: ImageMessage?): String {
        if (null == model) return ""
        return model.imageUrl ?: ""
    }

    /**
     * 计算最终显示尺寸
     * @return int[]{width, height} px
     */
    fun computeImageSize(maxWidth: Int, srcWidth: Int, srcHeight: Int): IntArray? {
        val screenW = BizUtils.getScreenWidth()
        val maxSize = BizUtils.dpToPx(120f)
        val minSize = BizUtils.dpToPx(80f)

        // 源图尺寸兜底
        val w = srcWidth.coerceAtLeast(minSize)
        val h = srcHeight.coerceAtLeast(minSize)
        var finalW: Int
        var finalH: Int
        if (w > h) {
            // 宽图：宽顶到 maxSize，高按比例，若高>maxSize 则封顶 maxSize
            finalW = w.coerceAtMost(maxSize)
            finalH = (h.toFloat() / w * finalW).toInt()
            if (finalH > maxSize) {
                finalH = maxSize
            } else if (finalH < minSize) {
                // 高也太小，拉到最小值
                finalH = minSize
            }
        } else {
            // 长图/方图：高顶到 maxSize，宽按比例，若宽>maxSize 则封顶 maxSize
            finalH = h.coerceAtMost(maxSize)
            finalW = (w.toFloat() / h * finalH).toInt()
            if (finalW > maxSize) {
                finalW = maxSize
            } else if (finalW < minSize) {
                // 宽也太小，拉到最小值
                finalW = minSize
            }
        }
        return intArrayOf(finalW, finalH)
    }



    override fun setModel(model: ImageMessage?, position: Int) {
        super.setModel(model, position)
        this.imageMessage = model
        if (null == model) return
        updateTimeText(model)
        loadAvatar()
        val screenW = BizUtils.getScreenWidth()
        val maxW = screenW - BizUtils.dpToPx(140f)
        val size = computeImageSize(maxW, model.width, model.height)
        val url = getImageUrl(model)
        // The !! holds because every path of computeImageSize returns a two-element array.
        resizeViews(size!![0], size[1])
        onBindExtra(model)
        // onError retries with getImageUrl(imageMessage), and that field is read when the error
        // happens. If the holder was rebound in the meantime, the retry loads the newer message's
        // URL.
        previewImageView?.loadWithPlaceholder(BizUtils.toLocalFileUrl(url)){
            crossfade(false)
            listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    previewImageView?.loadWithPlaceholder(getImageUrl(imageMessage)){
                        crossfade(false)
                    }
                }

                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                }

            })
        }
        // The name card is used first, then the nickname. When both are missing, the name is an
        // empty string.
        var name = model.timMessage?.nameCard
        if (TextUtils.isEmpty(name)){
            name = model.timMessage?.nickName ?:""
        }
        nameView?.text = name
    }

    /** 额外装饰，目前为空 */
    fun onBindExtra(model: XMessage) {}

    /**
     * Layout params are reassigned only when the size differs, which avoids a layout request on
     * every rebind. If the container has no layout params, the method returns before touching the
     * preview.
     */
    private fun resizeViews(w: Int, h: Int) {
        imageContainer?.layoutParams?.let {
            if (it.width != w || it.height != h) {
                it.width = w
                it.height = h
                imageContainer?.layoutParams = it
            }
        } ?: return
        previewImageView?.layoutParams?.let {
            if (it.width != w || it.height != h) {
                it.width = w
                it.height = h
                previewImageView?.layoutParams = it
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.xa -> {
                callback?.showImageZoom(
                    imageMessage,
                    PhotoBrowseUtils.getVisibleBounds(previewImageView, true),
                    PhotoBrowseUtils.captureDrawingCache(previewImageView)
                )
            }
        }
    }

    /**
     * A long press on the container shows bottom actions and consumes the event. A null view
     * returns false, and any other view id counts as consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        return when (v?.id) {
            R.id.xa -> {
                showBottomActions(imageMessage)
                true
            }
            null -> false
            else -> true
        }
    }
}
