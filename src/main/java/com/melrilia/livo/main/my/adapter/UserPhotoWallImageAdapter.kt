/*
 * Shows a photo wall in which each item is either a photo or an add placeholder. The host supplies
 * a listener that handles add and delete and provides the browse rect and the host activity. bind
 * shows the card, the delete button and the image for photo items, and only the add button for add
 * items. Every click goes through one onClick keyed by view id. The add button, or a tap on an add
 * item's image, calls onAddClick, and the delete button calls onDeleteClick. A tap on a photo goes
 * to browseFromItem, which builds the URL list and passes it to showBrowseDialog so the viewer
 * opens at that photo.
 */
package com.melrilia.livo.main.my.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.PhotoWallItem
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog

class UserPhotoWallImageAdapter :
    BaseRVAdapter<PhotoWallItem>() {
    /**
     * With no listener, add and delete taps do nothing, and browsing stops in showBrowseDialog
     * because there is no host activity.
     */
    var listener: ImageAdapterListener? = null

    interface ImageAdapterListener {
        /**
         * The same rect is used for every photo in the viewer.
         */
        val imageRect: Rect?

        val hostActivity: Activity?


        fun onDeleteClick(model: PhotoWallItem?)


        fun onAddClick()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ImageViewHolder(inflater.inflate(R.layout.Sc, parent, false))
    }

    inner class ImageViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<PhotoWallItem>(
        itemView), View.OnClickListener {
        var currentItem: PhotoWallItem? = null
        /**
         * Each view may be null, and every use checks for it.
         */
        private var addButton: ImageView?
        private var imageView: AppCompatImageView?
        private var maskView: AppCompatImageView?
        private var cardView: CardView?
        private var deleteButton: ImageView?
        private val imageSize = DisplayUtils.dpToPx(60f)

        /**
         * -1 until the first bind. It is passed to browseFromItem as the start index if the tapped
         * item is not found in the data.
         */
        private var position = -1

        /**
         * The listeners are set once per holder. onClick reads currentItem at the moment of the
         * click, so it always acts on the item most recently bound.
         */
        init {
            addButton = findView<ImageView>(R.id.vk)
            imageView = findView<AppCompatImageView>(R.id.Bk)
            maskView = findView<AppCompatImageView>(R.id.Ck)
            cardView = findView<CardView>(R.id.x5)
            deleteButton = findView<ImageView>(R.id.fl)
            if (addButton != null) {
                addButton!!.setOnClickListener(this)
            }
            if (imageView != null) {
                imageView!!.setOnClickListener(this)
            }
            if (deleteButton != null) {
                deleteButton!!.setOnClickListener(this)
            }
        }

        override fun onClick(v: View?) {
            if (v != null) {
                when (v.id) {
                    R.id.vk -> {
                        if (listener != null) {
                            listener!!.onAddClick()
                        }
                    }
                    // Tapping the image of an add item behaves like the add button.
                    R.id.Bk -> {
                        if (currentItem != null && currentItem!!.isAdd) {
                            if (listener != null) {
                                listener!!.onAddClick()
                            }
                        } else {
                            browseFromItem(currentItem, imageView, position)
                        }
                    }
                    R.id.fl -> {
                        if (listener != null) {
                            listener!!.onDeleteClick(currentItem)
                        }
                    }
                }
            }
        }

        override fun bind(model: PhotoWallItem?, position: Int) {
            currentItem = model
            // Both fields are stored before the null check. After a null bind, a tap on the image
            // reaches browseFromItem with null and returns without doing anything.
            this.position = position
            if (model == null) {
                return
            }
            if (!model.isAdd) {
                if (addButton != null) {
                    addButton!!.visibility = View.GONE
                }
                if (deleteButton != null) {
                    deleteButton!!.visibility = View.VISIBLE
                }
                if (cardView != null) {
                    cardView!!.visibility = View.VISIBLE
                }
                // Crossfade is off, so a recycled holder swaps straight to the new image.
                imageView?.load(model.image) {
                    crossfade(false)
                }
                if (maskView != null) {
                    // The mask color is chosen by position through getListColor.
                    maskView!!.setBackgroundColor(
                        getListColor(
                            view.context, position
                        )
                    )
                }
            } else {
                if (cardView != null) {
                    // INVISIBLE hides the card but keeps its space in the layout, unlike GONE.
                    cardView!!.visibility = View.INVISIBLE
                }
                if (addButton != null) {
                    addButton!!.visibility = View.VISIBLE
                }
                if (deleteButton != null) {
                    deleteButton!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collects image URLs in order, skipping null and add items. Every URL gets the same rect from
     * the listener. The start index becomes the matched item's position in the URL list.
     */
    private fun browseFromItem(
        model: PhotoWallItem?,
        imageView: ImageView?,
        originPosition: Int
    ) {
        if (model == null) {
            return
        }
        val photoList =
            arrayListOf<String>()
        val viewList = ArrayList<Rect?>()
        // Nothing opens when the adapter has no data.
        val data = data ?: return
        // For example, with data [A, add, B], tapping B at position 2 gives photoList [A, B] and
        // index 1. If equality matches no item, index keeps the adapter position.
        var index = originPosition
        for (item in data) {
            if (item == null || item.isAdd) continue
            // A null image still adds an entry, so URL positions stay in step with the rect list
            // built below.
            photoList.add(item.image ?: "")
            if (model == item) {
                index = photoList.size - 1
            }
        }
        val rect = listener?.imageRect
        for (s in photoList) {
            viewList.add(rect)
        }
        showBrowseDialog(
            model,
            photoList,
            viewList,
            PhotoBrowseUtils.captureDrawingCache(imageView),
            index
        )
    }

    private fun showBrowseDialog(
        dynamic: PhotoWallItem?,
        picUrlList: List<String>,
        imageRectList: List<Rect?>,
        loadingBmp: Bitmap?,
        currentPhotoPosition: Int
    ) {
        val activity = listener?.hostActivity
        // No dialog opens without an item or without a live host activity.
        if (dynamic == null) {
            return
        }
        if (activity == null || activity.isFinishing) {
            return
        }
        val loadingCallback: PhotoBrowseView.LoadingBitmapCallback = object : PhotoBrowseView.LoadingBitmapCallback {
            override fun loadBitmap(position: Int): Bitmap? {
                // Returns the same captured bitmap for every position, not only the tapped one.
                return loadingBmp
            }
        }
        val info =
            PhotoBrowseInfo.create(
                picUrlList,
                imageRectList,
                currentPhotoPosition
            )
        val dialog = PhotoBrowseDialog.showPhotoBrowse(
            activity, info, loadingCallback
        )
        // Animation is enabled before show is called.
        dialog.setNeedAnim(true)
        dialog.show()
    }
}
