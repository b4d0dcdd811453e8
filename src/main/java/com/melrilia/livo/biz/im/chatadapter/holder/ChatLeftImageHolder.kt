package com.melrilia.livo.biz.im.chatadapter.holder

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils
import com.melrilia.livo.biz.baseui.utils.buildHighlightText
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.biz.im.R
import kotlin.math.max

class ChatLeftImageHolder(itemView: View?) :
    ChatLeftHolder<ImageMessage>(itemView),
    View.OnClickListener, View.OnLongClickListener {

    private var message: ImageMessage? = null
    private var previewImageView: ImageView? = null
    private var imageContainer: FrameLayout? = findViewById(R.id.xa)
    private var revealView: AppCompatTextView? = findViewById(R.id.Zm)

    init {
        imageContainer?.setOnClickListener(this)
        imageContainer?.setOnLongClickListener(this)
        revealView?.setOnClickListener(this)
        previewImageView = findViewById(R.id.ta)
    }

    private fun getMessageText(message: ImageMessage?): String {
        return message?.imageUrl ?: ""
    }

    /**
     * 更新宽高
     */
    private fun applyImageSize(width: Int, height: Int) {
        // The image view is skipped too when the container has no layout params.
        val containerLayoutParams = imageContainer?.layoutParams ?: return
        // Layout params are reassigned only when the size changes, so rebinding a holder at the
        // same size does not request a new layout.
        if (containerLayoutParams.width != width ||
            containerLayoutParams.height != height
        ) {
            containerLayoutParams.width = width
            containerLayoutParams.height = height
            imageContainer?.layoutParams = containerLayoutParams
        }

        val imageLayoutParams = previewImageView?.layoutParams ?: return
        if (imageLayoutParams.width != width ||
            imageLayoutParams.height != height
        ) {
            imageLayoutParams.width = width
            imageLayoutParams.height = height
            previewImageView?.layoutParams = imageLayoutParams
        }
    }

    override fun getLayoutResId(): Int = R.layout.z0

    override fun bind(data: ImageMessage?, position: Int) {
        super.bind(data, position)
        // Stored before the null check so that click handlers and the load retry see null, not the
        // previously bound message.
        this.message = data
        data ?: return

        // 解析云端附加数据
        val cloudCustomDataStr = data.timMessage.cloudCustomData ?: ""
        // An empty string, or JSON that parses to null, falls through to the normal image.
        if (cloudCustomDataStr.isNotEmpty()) {
            val cloudCustomData = JSONUtils.fromJson(
                CloudCustomData::class.java, cloudCustomDataStr
            )
            // 需要折叠的图片
            if (null != cloudCustomData &&
                cloudCustomData.isFoldImage()
            ) {
                // 直接不展示具体图片
                showFoldedImage()
            } else {
                showNormalImage()
            }
        } else {
            showNormalImage()
        }

        // 显示范围
        val fullWidth = BizUtils.getScreenWidth() - BizUtils.dpToPx(140f)
        val imageSize = computeDisplaySize(fullWidth, data.width, data.height)

        val imageUrl = getMessageText(data)
        // 限制图片显示范围
        applyImageSize(imageSize!![0], imageSize[1])

        bindExtraData(data)

        previewImageView?.let {
            val imageTarget = BizUtils.toLocalFileUrl(imageUrl)
            // If loading the local file URL fails, it retries with the raw image URL. This reads
            // the message field at failure time, so a holder that has been rebound meanwhile loads
            // the newer message's URL.
            it.loadWithPlaceholder(imageTarget) {
                crossfade(false)
                listener(onError = { _, _ ->
                    // 加载失败时直接用图片地址重新加载
                    previewImageView?.loadWithPlaceholder(
                        getMessageText(message)
                    ) {
                        crossfade(false)
                    }
                })
            }
        }
    }

    /**
     * Each side is first raised to at least minSize, so a zero or negative width or height never
     * divides by zero. The longer side is capped at maxSize, and the other side is scaled to match
     * and then clamped to minSize..maxSize. At density 1 (80..120 px), 400x200 gives 120 wide,
     * 200*120/400 = 60 high, raised to 80. A square image takes the else branch.
     */
    fun computeDisplaySize(parentViewWidth: Int, width: Int, height: Int): IntArray? {
        val result = IntArray(2)
        BizUtils.getScreenWidth()

        val maxSize = BizUtils.dpToPx(120f)
        val minSize = BizUtils.dpToPx(80f)

        val srcWidth = max(minSize, width)
        val srcHeight = max(minSize, height)

        var destWidth: Int
        var destHeight: Int
        if (srcWidth > srcHeight) {
            destWidth = if (srcWidth > maxSize) maxSize else srcWidth
            destHeight = srcHeight * destWidth / srcWidth
            if (destHeight > maxSize) {
                destHeight = maxSize
            } else if (destHeight < minSize) {
                destHeight = minSize
            }
        } else {
            destHeight = if (srcHeight > maxSize) maxSize else srcHeight
            destWidth = srcWidth * destHeight / srcHeight
            if (destWidth > maxSize) {
                destWidth = maxSize
            } else if (destWidth < minSize) {
                destWidth = minSize
            }
        }
        result[0] = destWidth
        result[1] = destHeight
        return result
    }

    fun showFoldedImage() {
        imageContainer?.let {
            setViewVisible(it, false)
        }
        revealView?.let {
            setViewVisible(it, true)
        }
        revealView?.let { textView ->
            val text = StringUtils.getStringRes(R.string.rL)
            val hightLightText = StringUtils.getStringRes(R.string.qL)
            val highLightColor = ContextCompat.getColor(itemView.context, R.color.I3)
            textView.text = buildHighlightText(text, hightLightText, highLightColor)
        }
    }

    /**
     * Both views are set explicitly because a recycled holder may still show the folded state.
     */
    fun showNormalImage() {
        imageContainer?.let {
            setViewVisible(it, true)
        }
        revealView?.let {
            setViewVisible(it, false)
        }
    }

    private fun bindExtraData(msg: XMessage) {

    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.xa -> {
                this.callback?.showImageZoom(
                    this.message,
                    PhotoBrowseUtils.getVisibleBounds(previewImageView, true),
                    PhotoBrowseUtils.captureDrawingCache(previewImageView)
                )
            }

            R.id.Zm -> {
                val rect = Rect()
                val displayMetrics = Resources.getSystem().displayMetrics
                // The image container is hidden when folded, so a zero-size rect at screen centre
                // serves as the zoom origin instead of the image bounds.
                rect.set(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2,
                    displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)
                this.callback?.showImageZoom(
                    this.message, rect,
                    PhotoBrowseUtils.captureDrawingCache(previewImageView)
                )
            }
        }
    }

    override fun onLongClick(view: View?): Boolean {
        view ?: return false
        val message = this.message
        when (view.id) {
            R.id.xa -> {
                showMorePopup(false, message)
            }
        }
        // Any non-null view consumes the long click; only the image container opens the popup.
        return true
    }
}
