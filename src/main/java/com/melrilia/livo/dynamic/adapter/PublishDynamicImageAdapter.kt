/*
 * Shows the images chosen for a new post, where each entry is either a picture or an add
 * placeholder marked by isAdd. Each holder routes its clicks to the ImageAdapterListener: the add
 * control and a placeholder's image call onAddClick, the delete control calls onDeleteClick, and a
 * picture's image opens a full-screen browse dialog. For that dialog, openPhotoBrowse collects the
 * URLs of all non-null, non-placeholder entries and gives each the same start rect.
 * showBrowseDialog then opens the dialog only while the listener's activity exists and is not
 * finishing.
 */
package com.melrilia.livo.dynamic.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean

/**
 * 发动态 media
 */
class PublishDynamicImageAdapter :
    BaseRVAdapter<DynamicPublishImageBean?>() {

    /**
     * Supplies the activity, the start rect and the click handling; while it is null, clicks do
     * nothing and the browser never opens.
     */
    var listener: ImageAdapterListener? = null

    /**
     * Every position uses the same layout; bind decides whether it shows a picture or the add
     * control.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dd, parent, false)
        )
    }

    private fun showBrowseDialog(
        dynamic: DynamicPublishImageBean?,
        picUrlList: MutableList<String>,
        imageRectList: MutableList<Rect?>,
        loadingBmp: Bitmap?,
        currentPhotoPosition: Int,
    ) {
        val activity = listener?.activity
        // dynamic only gates the call here; it is not passed on to the dialog.
        if (dynamic == null || activity == null || activity.isFinishing) {
            return
        }
        // The callback ignores the requested position and returns the one bitmap captured from the
        // clicked view for every page.
        val callback = PhotoBrowseView.LoadingBitmapCallback { position -> loadingBmp }
        val info = PhotoBrowseInfo.create(picUrlList, imageRectList, currentPhotoPosition)
        val dialog = PhotoBrowseDialog.showPhotoBrowse(activity, info, callback)
        dialog.setNeedAnim(true)
        dialog.show()
    }

    private fun openPhotoBrowse(
        model: DynamicPublishImageBean?, imgView: ImageView?,
        originPosition: Int
    ) {
        if (model == null) {
            return
        }

        var position = originPosition
        val picUrlList: ArrayList<String> = ArrayList()
        val data = this.data ?: return
        // Example: with data [A, add, B], clicking B at adapter position 2 gives picUrlList [A, B]
        // and position 1.
        for (img in data) {
            // Null entries and placeholders are left out; a null url is added as an empty string,
            // so each remaining entry still gets a slot.
            if (img != null && !img.isAdd) {
                picUrlList.add(img.url ?: "")
                if (model == img) {
                    // This is the index within picUrlList, so skipped entries are not counted. If no
                    // entry equals model, originPosition is kept.
                    position = picUrlList.size - 1
                }
            }
        }
        val rect = listener?.imageRect
        val imageRectList: ArrayList<Rect?> = ArrayList()
        // One rect is repeated for every URL, so both lists have the same length and every page
        // starts from the same area.
        for (s in picUrlList) {
            imageRectList.add(rect)
        }
        // The drawing-cache capture is evaluated as an argument, before showBrowseDialog runs its
        // activity check.
        showBrowseDialog(
            model,
            picUrlList,
            imageRectList,
            PhotoBrowseUtils.captureDrawingCache(imgView),
            position
        )

    }

    inner class ImageViewHolder(itemView: View?) : BaseViewHolder<DynamicPublishImageBean?>(itemView),
        View.OnClickListener {
        var photoView: AppCompatImageView? = null ;
        private val addImage: ImageView?
        private var deleteButton: ImageView? = null
        var model: DynamicPublishImageBean? = null
        /**
         * Stays -1 until the first bind, and after that holds the last bound adapter position.
         */
        var bindPosition: Int = 0

        init {
            addImage = findView<ImageView?>(R.id.vk)
            addImage?.setOnClickListener(this)

            photoView = findView<AppCompatImageView?>(R.id.Bk)
            photoView?.setOnClickListener(this)

            deleteButton = findView<ImageView?>(R.id.fl)
            deleteButton?.setOnClickListener(this)
            this.bindPosition = -1
        }

        /**
         * Clicks are told apart by view id: vk and a placeholder's Bk go to onAddClick, a
         * picture's Bk opens the browser and fl goes to onDeleteClick.
         */
        override fun onClick(v: View?) {
            if (v == null) return
            val id = v.getId()
            if (id == R.id.vk) {
                listener?.onAddClick()
            } else if (id == R.id.Bk) {
                if (model != null && model!!.isAdd) {
                    listener?.onAddClick()
                } else {
                    // bindPosition is only a fallback; openPhotoBrowse replaces it when it finds
                    // model among the entries.
                    openPhotoBrowse(model, photoView, bindPosition)
                }
            } else if (id == R.id.fl) {
                // model may be null here, for example before the first bind or after a null entry
                // was bound.
                listener?.onDeleteClick(model)
            }
        }

        override fun bind(model: DynamicPublishImageBean?, position: Int) {
            this.model = model
            this.bindPosition = position
            // model and bindPosition are stored before this return, so a null entry leaves the
            // holder's views as the previous bind set them.
            val model = model ?: return

            if (!model.isAdd) {
                photoView?.visibility = View.VISIBLE
                addImage?.visibility = View.GONE
                deleteButton?.visibility = View.VISIBLE
                photoView?.let {
                    it.loadWithPlaceholder(
                        url = model.url.toXLargeThumbnailUrl(),
                    ) {
                        allowHardware(false)
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the picture's space in the layout while the add
                // control shows.
                photoView?.visibility = View.INVISIBLE
                addImage?.visibility = View.VISIBLE
                deleteButton?.visibility = View.GONE
            }
        }
    }


    interface ImageAdapterListener {
        fun onAddClick()

        /**
         * Returning null or a finishing activity keeps the browse dialog from opening.
         */
        val activity: Activity?

        fun onDeleteClick(dynamicImageBean: DynamicPublishImageBean?)

        /**
         * 这个矩形区域是用来做缩放大图的起点
         */
        val imageRect: Rect?
    }
}
