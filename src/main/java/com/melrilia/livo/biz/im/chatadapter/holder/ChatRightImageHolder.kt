/*
 * Outgoing image bubble that sizes its container and preview to a clamped thumbnail, loads the
 * image from a local file URL with the remote URL as fallback, and routes taps. The parent holder
 * binds the status widgets before this class stores currentMessage, which the click, long-click
 * and load-error handlers read later. Tapping the image opens a zoom view, tapping the resend icon
 * resends the message, and a long press opens a popup menu.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.XMessage
import kotlin.math.max

class ChatRightImageHolder(itemView: View?) : ChatRightHolder<ImageMessage>(itemView),
    View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Kept so that the listeners and the asynchronous error fallback act on the most recently
     * bound message rather than on one captured earlier.
     */
    private var currentMessage: ImageMessage? = null
    private val imageMaxSize = DisplayUtils.getDimenPixelSize(R.dimen.H0)
    private val imageContainer: View?
    private val previewImageView: ImageView?

    init {
        imageView?.setOnClickListener(this)
        imageContainer = findViewById(R.id.xa)
        imageContainer?.setOnClickListener(this)
        imageContainer?.setOnLongClickListener(this)
        previewImageView = findViewById(R.id.ta)
    }

    override fun getLayoutResId(): Int = R.layout.z0

    private fun getMessageText(message: ImageMessage?): String {
        message ?: return ""
        return message.imageUrl ?: ""
    }

    private fun resizeViews(width: Int, height: Int) {
        val params = imageContainer?.layoutParams ?: return
        // Layout params are reassigned only when the size changes, because setting them requests a
        // new layout; a null container also skips the preview resize.
        if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            imageContainer?.layoutParams = params
        }
        val param = previewImageView?.layoutParams ?: return
        if (param.width != width || param.height != height) {
            param.width = width
            param.height = height
            previewImageView?.layoutParams = param
        }
    }

    /**
     * Each side is first raised to at least 80dp, then the longer side is capped at 120dp and the
     * other is scaled by the same ratio and clamped into 80..120dp. At 3x density (min 240px, max
     * 360px), a 1000x500 image gives width 360 and height 500*360/1000=180, which is raised to
     * 240; a 100x50 image becomes 240x240.
     */
    fun computeThumbnailSize(parentViewWidth: Int, width: Int, height: Int): IntArray? {
        val thumbSize = IntArray(2)
        val screenWidth: Int = BizUtils.getScreenWidth()
        val maxSize = BizUtils.dpToPx(120f)
        val minSize = BizUtils.dpToPx(80f)
        val newWidth = max(minSize, width)
        val newHeight = max(minSize, height)
        var thumbWidth: Int
        var thumbHeight: Int
        // Equal sides take the else branch and scale from the height.
        if (newWidth > newHeight) {
            thumbWidth = if (newWidth > maxSize) maxSize else newWidth
            thumbHeight = newHeight * thumbWidth / newWidth
            if (thumbHeight > maxSize) {
                thumbHeight = maxSize
            } else if (thumbHeight < minSize) {
                thumbHeight = minSize
            }
        } else {
            thumbHeight = if (newHeight > maxSize) maxSize else newHeight
            thumbWidth = newWidth * thumbHeight / newHeight
            if (thumbWidth > maxSize) {
                thumbWidth = maxSize
            } else if (thumbWidth < minSize) {
                thumbWidth = minSize
            }
        }
        thumbSize[0] = thumbWidth
        thumbSize[1] = thumbHeight
        return thumbSize
    }

    override fun bindModel(message: ImageMessage?, position: Int) {
        super.bindModel(message, position)
        currentMessage = message
        message ?: return
        val size = computeThumbnailSize(
            BizUtils.getScreenWidth() - BizUtils.dpToPx(140f),
            message.width,
            message.height
        )
        val imageUrl = getMessageText(message)
        // Both views are resized before loading starts, so the placeholder already fills the
        // thumbnail size.
        resizeViews(size!![0], size[1])
        onMessageBound(message)
        // Tries the local file form of the URL first, and on error reloads from the raw imageUrl
        // of currentMessage; both requests disable hardware bitmaps.
        previewImageView?.loadWithPlaceholder(BizUtils.toLocalFileUrl(imageUrl)) {
            allowHardware(false)
            listener(onError = { _, _ ->
                previewImageView.loadWithPlaceholder(getMessageText(currentMessage)) {
                    allowHardware(false)
                }
            })
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.xa ->
                callback?.showMediaZoom(
                    currentMessage,
                    PhotoBrowseUtils.getVisibleBounds(previewImageView, true),
                    PhotoBrowseUtils.captureDrawingCache(previewImageView)
                )
            R.id.va -> {
                resendMessage(currentMessage)
            }
        }
    }

    /**
     * Returns true for any non-null view, consuming the long press even for ids other than the
     * container.
     */
    override fun onLongClick(v: View?): Boolean {
        v ?: return false
        when (v.id) {
            R.id.xa -> showMorePopup(true, currentMessage)
        }
        return true
    }

    private fun onMessageBound(data: XMessage) {

    }

}
