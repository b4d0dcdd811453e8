/*
 * Shows the photos and video covers of a dynamic post in a RecyclerView, with two row layouts
 * chosen per item by its bigPhoto flag. Both holders load the cover through Coil with hardware
 * bitmaps turned off, show a list colour behind it, and report clicks to the host through listener
 * and blankClick. The big-photo holder also sizes its frame from the media shape.
 * captureViewBitmap and showBrowseDialog are helpers a host can call to grab a view's pixels and
 * open the full-screen photo browser. The holders read listener and blankClick only when a click
 * happens, so these can be assigned after the rows are bound.
 */
package com.melrilia.livo.dynamic.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicResourceBean
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.ImgLoaderListener
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.kt.loadWithListener
import com.melrilia.livo.biz.baseui.kt.toLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout

class DynamicImageAdapter : BaseRVAdapter<DynamicResourceBean>() {
    var listener: ImageAdapterListener? = null
    var blankClick: () -> Unit = {}

    /**
     * Positions with no item fall back to the plain image layout, so a missing entry never selects
     * the big-photo holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return TYPE_IMAGE
        return if (item.bigPhoto) TYPE_BIG_PHOTO else TYPE_IMAGE
    }

    /**
     * Copies the window pixels under the view's on-screen rectangle into a new ARGB_8888 bitmap.
     * The view's context must be an Activity or the cast throws. A view that is not yet laid out
     * has a width or height of zero, and Bitmap.createBitmap throws on that.
     */
    fun captureViewBitmap(view: View, bitmapCallback: (Bitmap) -> Unit) {
        val width = view.width
        val height = view.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // The copy runs asynchronously and reports back on the main looper. The callback gets the
        // bitmap only when the copy succeeds, so on any other result the caller hears nothing.
        PixelCopy.request(
            (view.context as Activity).window, Rect(
                location[0], location[1],
                location[0] + view.width,
                location[1] + view.height
            ), bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) bitmapCallback(bitmap)
            }, Handler(Looper.getMainLooper())
        )
    }

    /**
     * Any view type other than the two constants also gets the plain image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.C6, parent, false)
                )
            }

            TYPE_BIG_PHOTO -> {
                BigPhotoImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.B6, parent, false)
                )
            }

            else -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.C6, parent, false)
                )
            }
        }
    }

    /**
     * The list is copied into a new mutable list before it is handed to the base adapter, so the
     * caller's list is not the one stored. A null list is passed through as null.
     */
    override fun setData(list: List<DynamicResourceBean>?) {
        super.setData(list?.toMutableList())
    }

    fun showBrowseDialog(
        dynamic: DynamicResourceBean?,
        picUrlList: List<String>,
        imageRectList: List<Rect>,
        loadingBmp: Bitmap,
        currentPhotoPosition: Int,
    ) {
        // Nothing happens when the post is null or the host has no activity, or that activity is
        // finishing. This keeps the dialog from being shown on a window that is going away.
        val activity = listener?.getActivity()
        if (dynamic == null) return
        if (activity != null && !activity.isFinishing) {
            val loadingBitmapCallback: PhotoBrowseView.LoadingBitmapCallback =
                object : PhotoBrowseView.LoadingBitmapCallback {
                    // The same placeholder bitmap is returned for every page, whichever position
                    // the browser asks for.
                    override fun loadBitmap(position: Int): Bitmap? {
                        return loadingBmp
                    }
                }

            // The URLs and the rectangles are read by position, and currentPhotoPosition picks the
            // page the dialog opens on.
            val info = PhotoBrowseInfo.create(picUrlList, imageRectList, currentPhotoPosition)
            val photoBrowseDialog =
                PhotoBrowseDialog.showPhotoBrowse(activity, info, loadingBitmapCallback)
            photoBrowseDialog.setNeedAnim(true)
            photoBrowseDialog.show()
        }
    }

    /**
     * The host implements this to handle image taps, which come with the adapter position, and to
     * supply the activity the browser dialog is attached to.
     */
    interface ImageAdapterListener {
        fun onImageClick(position: Int)
        fun getImageRect(): Rect?
        fun getActivity(): Activity?
    }

    open inner class ImageViewHolder(itemView: View?) :
        BaseRVAdapter.BaseViewHolder<DynamicResourceBean>(itemView), View.OnClickListener {
        var frameLayout: RoundRectFrameLayout? = null
        var imageView: AppCompatImageView? = null
        var loadingView: LottieAnimationView? = null
        var colorView: AppCompatImageView? = null
        private var model: DynamicResourceBean? = null
        /**
         * Holds the position from the last bind. Click handlers read it, so a tap reports the row
         * as it was last bound.
         */
        var itemPosition = -1
        val defaultHeight = DisplayUtils.dpToPx(90f)

        /**
         * The child views are looked up again on each bind, and the image click listener is set
         * again each time. Subclasses can rely on these fields being filled once super.bind
         * returns.
         */
        override fun bind(model: DynamicResourceBean?, position: Int) {
            frameLayout = findView(R.id.Kj)
            imageView = findView(R.id.Bk)
            loadingView = findView(R.id.qx)
            colorView = findView(R.id.nt)
            imageView?.setOnClickListener(this)
            this.model = model
            this.itemPosition = position
            // With no model, a request is only enqueued on the image view. displayImage does not
            // run, the row-level blankClick handler is not set, and the colour view keeps whatever
            // it had before.
            if (model == null) {
                val targetImageView = imageView
                if (targetImageView != null) {
                    val imageLoader = Coil.imageLoader(targetImageView.context)
                    val request = ImageRequest.Builder(targetImageView.context)
                        .data("")
                        .target(targetImageView)
                        .apply {
                            allowHardware(false)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }
            } else {
                displayImage(model, position)
                // A tap on the row outside the image goes to blankClick. Taps on the image itself
                // go through onClick to listener.onImageClick.
                itemView.setOnSingleClickListener {
                    blankClick.invoke()
                }
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.Bk -> {
                    listener?.onImageClick(itemPosition)
                }
            }
        }

        /**
         * The frame's layout params are written back only when the size actually changes.
         * Reassigning layoutParams requests a new layout, so skipping equal sizes avoids needless
         * passes. If the frame has no layout params, the method returns without changing anything.
         */
        fun setCoverSize(widthPx: Int, heightPx: Int) {
            frameLayout?.layoutParams?.also { para ->
                if (para.width != widthPx || para.height != heightPx) {
                    para.width = widthPx
                    para.height = heightPx
                    frameLayout?.layoutParams = para
                }
            } ?: return
            frameLayout?.layoutParams?.also { para ->
                if (para.width != widthPx || para.height != heightPx) {
                    para.width = widthPx
                    para.height = heightPx
                    frameLayout?.layoutParams = para
                }
            }
        }

        /**
         * Videos use their cover URL and images use their thumb URL. The loadImageWithLarge flag
         * then picks the extra-large or the large thumbnail form of that URL.
         */
        open fun displayImage(model: DynamicResourceBean, position: Int) {
            val bean = model
            val imageUrl = if (bean.isVideo()) bean.cover else bean.thumb
            val convertedImageUrl = if (bean.loadImageWithLarge) {
                imageUrl.toXLargeThumbnailUrl()
            } else {
                imageUrl.toLargeThumbnailUrl()
            }

            // The loading animation is shown when the request starts and hidden on error.
            imageView?.loadWithListener(convertedImageUrl, {
                allowHardware(false)
            }, object : ImgLoaderListener {
                override fun start() {
                    loadingView?.setViewVisible(true)
                }

                override fun onError() {
                    loadingView?.setViewVisible(false)
                }
            })

            val context = colorView?.context
            if (context == null) return
            // The colour index is offset by parentPos. For example, the second image (position 1)
            // of a post with parentPos 3 uses list colour 4.
            colorView?.setBackgroundColor(getListColor(context, position + model.parentPos))
        }

    }

    /**
     * Adds a play overlay and an extra clickable icon for videos, and sizes the cover frame from
     * the media dimensions. Its two extra views are found once, when the holder is built, rather
     * than on each bind.
     */
    inner class BigPhotoImageViewHolder(itemView: View?) : ImageViewHolder(itemView) {
        var overlayView: View? = findView(R.id.L20)
        var extraImageView: AppCompatImageView? = findView(R.id.xt)

        /**
         * Taps on the extra icon go to the same image-click callback as the main image, using the
         * last bound position.
         */
        init {
            extraImageView?.setOnSingleClickListener {
                listener?.onImageClick(itemPosition)
            }
        }

        override fun bind(model: DynamicResourceBean?, position: Int) {
            super.bind(model, position)
            if (model == null) {
                return
            }
            // Videos always get a fixed 200×266 dp frame. Photos are sized from their own width
            // and height.
            if (model.isVideo()) {
                setCoverSize(SizeUtils.dpToPx(200f), SizeUtils.dpToPx(266f))
            } else {
                val size = computeImageSize(model.width.toInt(), model.height.toInt())
                setCoverSize(size[0], size[1])
            }
            // Videos are centred without scaling, with the overlay and icon shown. Photos fill the
            // frame with a center crop, and both extras are hidden. Because holders are reused,
            // each branch sets all three views.
            if (model.isVideo()) {
                imageView?.scaleType = ImageView.ScaleType.CENTER
                overlayView?.setViewVisible(true)
                extraImageView?.setViewVisible(true)
            } else {
                imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                overlayView?.setViewVisible(false)
                extraImageView?.setViewVisible(false)
            }
        }

        // Cover size from the screen width: 16:9 for landscape, square for square images,
        // 3:4 at two thirds of the width for portrait.
        fun computeImageSize(width: Int, height: Int): IntArray {
            val size = IntArray(2)
            val screenWidth = BizUtils.getScreenWidth()
            val margin = BizUtils.dpToPx(72f)
            val maxWidth = screenWidth - margin
            if (width > height) {
                size[0] = maxWidth
                size[1] = (maxWidth * 9f / 16f).toInt()
            } else if (width == height) {
                val w = screenWidth - BizUtils.dpToPx(180f)
                size[0] = w
                size[1] = w
            } else {
                // Worked example with maxWidth 900 px: a 600×800 image keeps width 600, which is
                // not over 900, so it becomes 400 and the height becomes 533. A 1200×1600 image is
                // first capped to 900×1200, then becomes 600×800.
                var imgWidth = width * height / height
                var imgHeight = height
                if (imgWidth > maxWidth) {
                    imgHeight = height * maxWidth / width
                    imgWidth = maxWidth
                }
                imgWidth = (imgWidth * 0.6666667f).toInt()
                imgHeight = (imgWidth * 4f / 3f).toInt()
                size[0] = imgWidth
                size[1] = imgHeight
            }
            return size
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and are matched in onCreateViewHolder.
         */
        const val TYPE_IMAGE = 1

        const val TYPE_BIG_PHOTO = 2
    }
}
