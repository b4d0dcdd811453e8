/*
 * Shows room background choices in a RecyclerView, one BackgroundViewHolder per
 * RoomBgResourceItem, and reports taps through the optional BackgroundAdapterListener. Each holder
 * looks up its child views once when it is created. After that, bind switches between the add-card
 * layout and the image layout, colours a swatch by position, loads min_img with Coil and draws the
 * selection frame. Selection state lives on the items themselves: a row tap clears isSelect on
 * every data item, sets it on the bound one and redraws the whole list, so bind must read isSelect
 * to draw the frame.
 */
package com.melrilia.livo.room.create.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.widget.drawable.createGradientDrawable
import com.melrilia.livo.room.create.bean.RoomBgResourceItem
import com.scwang.smartrefresh.layout.util.DensityUtil

class CreateRoomBackgroundsAdapter : BaseRVAdapter<RoomBgResourceItem>() {

    interface BackgroundAdapterListener {
        fun onItemClick(position: Int, model: RoomBgResourceItem?)
        fun onAddClick(position: Int, model: RoomBgResourceItem?)
    }

    /**
     * Receives row taps and add taps; when it is null, taps still change selection but nothing is
     * reported.
     */
    var listener: BackgroundAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BackgroundViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.A3, parent, false)
        )
    }

    /**
     * Keeps the bound item and position so that the row click listener, set once in init, acts on
     * whatever was bound last.
     */
    inner class BackgroundViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<RoomBgResourceItem>(itemView), View.OnClickListener {

        private var imageView: ImageView? = null
        private var addCard: CardView? = null
        private var addLabel: AppCompatTextView? = null
        private var addIcon: ImageView? = null
        private var selectBorder: View? = null
        private var checkIcon: ImageView? = null
        private var titleView: TextView? = null
        private var colorView: AppCompatImageView? = null
        private var placeholderCard: CardView? = null
        /**
         * Stays -1 until the first bind, so a click before binding reports position -1.
         */
        private var position = -1
        private var item: RoomBgResourceItem? = null

        init {
            itemView?.setOnClickListener(this)
            imageView = findView(R.id.Zj)
            addCard = findView(R.id.s5)
            addLabel = findView(R.id.sS)
            addIcon = findView(R.id.qq)
            selectBorder = findView(R.id.n30)
            // The selection frame and check mark start hidden; bind shows them only for selected
            // items.
            selectBorder?.visibility = View.GONE
            checkIcon = findView(R.id.Bu)
            checkIcon?.visibility = View.GONE
            titleView = findView(R.id.DQ)
            colorView = findView(R.id.gl)
            placeholderCard = findView(R.id.u5)
            // The frame's gradient background is built once per holder from two colours and two
            // sizes converted from dp to pixels.
            itemView?.context?.let { context ->
                selectBorder?.background = createGradientDrawable(
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.Ma),
                        ContextCompat.getColor(context, R.color.N7)
                    ),
                    DensityUtil.dp2px(8f).toFloat(),
                    DensityUtil.dp2px(3f).toFloat()
                )
            }
        }

        override fun onClick(v: View?) {
            // Single selection: clear every item, then mark this one
            data?.forEach { it.isSelect = false }
            item?.isSelect = true
            listener?.onItemClick(position, item)
            // Rebinds every row so the previously selected item loses its frame and this one gains
            // it.
            notifyDataSetChanged()
        }

        override fun bind(model: RoomBgResourceItem?, position: Int) {
            item = model
            this.position = position
            // A null model only records item and position; the views keep whatever the previous
            // binding left in them.
            if (model == null) {
                return
            }
            // An add item shows the add card and makes the image invisible rather than gone, so
            // the row keeps its size.
            if (model.isAddImg) {
                addCard?.visibility = View.VISIBLE
                imageView?.visibility = View.INVISIBLE
                addLabel?.visibility = View.GONE
                addIcon?.visibility = View.GONE
            } else {
                addCard?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
                // Only the first ordinary item shows the add label and icon, and a tap on that
                // label goes to onAddClick.
                if (position == 0) {
                    addLabel?.visibility = View.VISIBLE
                    addIcon?.visibility = View.VISIBLE
                } else {
                    addLabel?.visibility = View.GONE
                    addIcon?.visibility = View.GONE
                }
            }

            // The first row uses a fixed colour; every other row takes getListColor for its own
            // position, for example row 3 gets getListColor(context, 3).
            val colorInt = if (position == 0) {
                ContextCompat.getColor(itemView.context, R.color.q5)
            } else {
                getListColor(itemView.context, position)
            }
            colorView?.setBackgroundColor(colorInt)

            imageView?.let { imageView ->
                val url = model.min_img
                // Each bind enqueues a new request that targets this image view, and the listener
                // below toggles the placeholder card by outcome.
                val loader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}

                        override fun onCancel(request: ImageRequest) {}

                        // Show the placeholder card only when the image fails to load
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            placeholderCard?.visibility = View.VISIBLE
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            placeholderCard?.visibility = View.GONE
                        }

                    })
                    .build()
                loader.enqueue(request)
            }

            val select = model.isSelect
            selectBorder?.visibility = if (select) View.VISIBLE else View.GONE
            checkIcon?.visibility = if (select) View.VISIBLE else View.GONE
            imageView?.let {
                // A 1 dp inset on a selected image leaves the frame behind it visible around the
                // edges.
                val padding = if (select) DensityUtil.dp2px(1f) else 0
                it.setPadding(padding, padding, padding, padding)
            }

            titleView?.text = model.name

            // These listeners are replaced on each bind, so they capture the current position and
            // model rather than the holder's fields.
            addCard?.setOnSingleClickListener {
                listener?.onItemClick(position, model)
            }

            addLabel?.setOnSingleClickListener {
                listener?.onAddClick(position, model)
            }
        }
    }
}
