/*
 * Drives a mixed feed list with three row kinds: posts (DynamicBean) shown as text, an image grid
 * and a footer; a horizontal strip of rooms (TopicRooms); and a section title (DynamicTitle).
 * getItemViewType maps each item's class to a view type, onCreateViewHolder inflates the matching
 * layout, and each holder's bind redraws the row from its item. Post rows report taps, deletes, hi
 * taps and preload requests through the shared listener, and pass like changes out through
 * likeState. filledPointFrom is copied into the header, the footer and the details route. A post's
 * text line count is measured once after layout and cached on the bean, which decides whether the
 * expand button shows.
 */
package com.melrilia.livo.dynamic.adapter

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.core.view.isVisible
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.dynamic.bean.DynamicTitle
import com.melrilia.livo.dynamic.view.DynamicFooterView
import com.melrilia.livo.dynamic.view.DynamicHeaderView
import com.melrilia.livo.topic.TopicRoomAdapter
import com.melrilia.livo.topic.bean.TopicRooms
import com.shuyu.textutillib.RichTextView
import com.shuyu.textutillib.model.TopicModel

class DynamicAdapter : BaseRVAdapter<Any>() {

    companion object {
        const val TAG = "DynamicAdapter"
        const val TYPE_IMAGE_TEXT = 0
        const val TYPE_ROOMS = 1
        const val TYPE_TITLE = 2
    }

    var listener: DynamicAdapterListener? = null
    /**
     * No-op until set. The footer calls it with the post id, the new count and the liked flag;
     * nothing is sent while no post, or a post without an id, is bound.
     */
    var likeState: (id: String, like: Long, liked: Boolean) -> Unit = { _, _, _ -> }
    var filledPointFrom: String = ""

    interface DynamicAdapterListener {
        fun onDynamicClick(dynamic: DynamicBean?)
        fun onDynamicLongClick(dynamic: DynamicBean?)
        fun onPreLoadRequested()
        fun onHiClick(dynamic: DynamicBean)
        fun getActivity(): Activity?
    }

    /**
     * A null item, or any item that is neither TopicRooms nor DynamicTitle, falls through to the
     * post row type.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position)?.let {
            return when (it) {
                is TopicRooms -> TYPE_ROOMS
                is DynamicTitle -> TYPE_TITLE
                else -> TYPE_IMAGE_TEXT
            }
        }
        return TYPE_IMAGE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ROOMS -> RoomsViewHolder(inflater.inflate(R.layout.I6, parent, false))
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(R.layout.H6, parent, false))
            else -> ImageTextViewHolder(inflater.inflate(R.layout.D6, parent, false))
        }
    }

    /**
     * Holders are reused across positions, so dynamic always holds the post from the latest bind,
     * and every callback below reads it at call time rather than capturing it.
     */
    inner class ImageTextViewHolder(itemView: View?) : BaseViewHolder<Any>(itemView),
        View.OnClickListener, DynamicImageAdapter.ImageAdapterListener,
        DynamicFooterView.DynamicFooterListener {
        var headerView = findView<DynamicHeaderView>(R.id.mc)
        var dynamic: DynamicBean? = null
        var contentText = findView<RichTextView>(R.id.mS)
        var expandButton = findView<TextView>(R.id.SR)
        var imageRecycler = findView<RecyclerView>(R.id.KG)
        var imageAdapter = DynamicImageAdapter()
        var footerView = findView<DynamicFooterView>(R.id.lc)

        init {
            expandButton?.setOnClickListener(this)
            imageRecycler?.run {
                layoutManager =
                    GridLayoutManager(this.context, 3)
            }
            imageAdapter.listener = this
            // Keeps the inner grid from taking part in nested scrolling, so drags scroll the outer
            // feed instead.
            imageRecycler?.isNestedScrollingEnabled = false
            imageRecycler?.adapter = imageAdapter
            // Taps on the grid's empty area open the post details, the same as a tap on the row
            // itself.
            imageAdapter.blankClick = {
                onContentClick(this@ImageTextViewHolder)
            }
            footerView?.likeState = { count, liked ->
                dynamic?.let { dy ->
                    dy.id?.let { id ->
                        likeState.invoke(id, count, liked)
                    }
                }
            }
            footerView?.footerListener = this
        }

        private fun onContentClick(holder: ImageTextViewHolder) {
            holder.openDetail()
        }

        override fun getActivity(): Activity? {
            return listener?.getActivity()
        }

        /**
         * A delete reported by the footer is passed to the listener through onDynamicLongClick
         * with the deleted bean.
         */
        override fun onDeleteSuccess(bean: DynamicBean?) {
            listener?.onDynamicLongClick(bean)
        }

        override fun onStickyTopChanged(bean: DynamicBean?, isSticky: Boolean) {
        }

        override fun bind(model: Any?, pos: Int) {
            if (model is DynamicBean) {
                dynamic = model
                itemView.setOnSingleClickListener { onContentClick(this@ImageTextViewHolder) }
                headerView?.filledPointFrom = filledPointFrom
                headerView?.setData(model)
                headerView?.onClickHi = { v ->
                    listener?.onHiClick(v)
                }
                // With no topics the description is set as plain text; otherwise each topic
                // becomes a TopicModel of name and id, and a trailing space is appended before
                // rich rendering.
                if (model.topic_map.isNullOrEmpty()) {
                    contentText?.setText(model.description)
                } else {
                    val topics = mutableListOf<TopicModel>()
                    model.topic_map?.let { list ->
                        list.forEach {
                            topics.add(TopicModel(it.name, it.id))
                        }
                    }
                    contentText?.setRichTextTopic("${model.description} ", topics)
                }
                // Hidden when the description is null or empty.
                contentText?.isVisible = !TextUtils.isEmpty(model.description)
                // updateExpandState compares the measured count with 3, and a limit of 4 here
                // leaves room for a count above that threshold.
                contentText?.maxLines = 4
                // Line count is measured once after layout, then cached on the bean
                if (!model.checkedContentLines) {
                    // Posting the task defers it until after layout, when lineCount is valid. For
                    // example, a description that wraps past 3 lines stores a count above 3, so
                    // the button shows and the text collapses to 3 lines.
                    val contentLinesCheckTask =
                        ContentLinesCheckTask(contentText, model, object :
                            CheckLinesListener {
                            override fun onLinesChecked() {
                                bindExpandState(this@ImageTextViewHolder, model)
                            }
                        })
                    contentText?.post(contentLinesCheckTask)
                } else {
                    // The cached count is reused, so rebinding needs no new layout pass.
                    updateExpandState(model)
                }
                if (model.resource?.isNullOrEmpty() == false) {
                    // The column count follows the image count. With 1 image there is one column,
                    // a big photo and large loading. With 2 there are two columns with large
                    // loading. With 3 or more there are three columns, so 4 images lay out as rows
                    // of 3 and 1.
                    when (model.resource?.size) {
                        1 -> {
                            val resourceBean = model.resource?.get(0)
                            resourceBean?.bigPhoto = true
                            resourceBean?.loadImageWithLarge = true
                            imageRecycler?.run {
                                layoutManager =
                                    GridLayoutManager(this.context, 1)
                            }
                        }

                        2 -> {
                            model.resource?.forEach { resourceBean ->
                                resourceBean.loadImageWithLarge = true
                            }
                            imageRecycler?.run {
                                layoutManager = GridLayoutManager(this.context, 2)
                            }
                        }

                        else -> {
                            imageRecycler?.run {
                                layoutManager =
                                    GridLayoutManager(this.context, 3)
                            }
                        }
                    }
                    // Each resource records this row's position in parentPos before the list goes
                    // to the image adapter.
                    imageAdapter.setData(model.resource?.apply {
                        forEach {
                            it.parentPos = pos
                        }
                    })
                    imageRecycler?.isVisible = true
                } else {
                    // Clearing stops a reused holder from showing the previous post's images.
                    imageAdapter.clearItems()
                    imageRecycler?.isVisible = false
                }
                footerView?.filledPointFrom = filledPointFrom
                footerView?.bind(model)
                // The flag is cleared before notifying, so rebinding the same bean does not
                // request a preload again.
                if (model.preLoadTag) {
                    model.preLoadTag = false
                    listener?.onPreLoadRequested()
                }
            }
        }

        // Visible rect of the image list, shrunk to its center point
        override fun getImageRect(): Rect {
            val startBound = Rect()
            imageRecycler?.let {
                it.getGlobalVisibleRect(startBound)
                // Example: a visible rect of (0,100,300,400) gives left 150, top 250, right
                // 300−150=150 and bottom 400−150=250, a zero-size rect at (150,250). With no
                // recycler an empty Rect is returned.
                val left: Int = startBound.left + startBound.width() / 2
                val top: Int = startBound.top + startBound.height() / 2
                val widthX: Int = startBound.width() / 2
                val heightX: Int = startBound.height() / 2
                startBound.left = left
                startBound.top = top
                startBound.right -= widthX
                startBound.bottom -= heightX
            }
            return startBound
        }

        @OptIn(UnstableApi::class)
        override fun onImageClick(pos: Int) {
            dynamic?.let {
                RouterConfig.Dynamic.openMediaDetails(it, pos)
            }
        }

        override fun onGiftClick(bean: DynamicBean?) {
            listener?.onDynamicClick(bean)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.SR -> {
                    if (dynamic == null) return
                    // Toggles the flag stored on the bean, so the state survives recycling and
                    // rebinding.
                    setExpand(!dynamic!!.expand)
                }
            }
        }

        fun openDetail() {
            dynamic?.let { model ->
                RouterConfig.Dynamic.openDetails(model.id ?: "", filledPointFrom)
            }
        }

        fun bindExpandState(holder: ImageTextViewHolder, model: DynamicBean) {
            holder.updateExpandState(model)
        }

        fun updateExpandState(model: DynamicBean?) {
            if (model == null) return
            setExpand(model.expand)
            expandButton?.setVisibility(if (model.contentLines > 3) View.VISIBLE else View.GONE)
        }

        /**
         * The flag is written back to the bean. Expanded allows up to 1000 lines and collapsed
         * allows 3, and the button text switches between two string resources to match.
         */
        fun setExpand(expand: Boolean) {
            dynamic?.expand = expand
            if (expand)
                contentText?.setMaxLines(1000)
            else
                contentText?.setMaxLines(3)
            expandButton?.setText(
                if (expand) {
                    StringUtils.getStringRes(R.string.zf)
                } else {
                    StringUtils.getStringRes(R.string.Bf)
                }
            )
        }

        /**
         * Runs on the text view after layout. It stores the line count on the bean, marks it as
         * checked and then fires the callback to reapply the expand state. With no text view the
         * callback still fires, but the bean stays unchecked, so the next bind measures again.
         */
        inner class ContentLinesCheckTask(
            private val textView: TextView?,
            private val model: DynamicBean,
            private val listener: CheckLinesListener?
        ) : Runnable {
            override fun run() {
                // A row rebound to another post skips the check; that post measures on its own bind.
                if (dynamic !== model) return
                if (textView == null) {
                    listener?.onLinesChecked()
                    return
                }
                model.contentLines = textView.lineCount
                model.checkedContentLines = true
                listener?.onLinesChecked()
            }
        }
    }

    /**
     * Shows the rooms as a horizontal list; an item of any other kind hides the row.
     */
    inner class RoomsViewHolder(itemView: View?) : BaseViewHolder<Any>(itemView) {
        var roomRecycler = findView<RecyclerView>(R.id.jH)
        var roomAdapter = TopicRoomAdapter()

        init {
            roomRecycler?.run {
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            }
            roomRecycler?.adapter = roomAdapter
        }

        override fun bind(model: Any?, pos: Int) {
            when(model) {
                is TopicRooms -> {
                    view.setViewVisible(true)
                    roomAdapter.setData(model.rooms)
                }
                else -> {
                    view.setViewVisible(false)
                }
            }
        }
    }

    inner class TitleViewHolder(itemView: View?) : BaseViewHolder<Any>(itemView) {
        var titleText = findView<TextView>(R.id.rZ)
        var linkText = findView<TextView>(R.id.iV)
        /**
         * The link is shown only when it is non-empty, and its click handler is replaced on each
         * bind so that it dispatches the current title's URL with the row's context. A non-title
         * item hides the row.
         */
        override fun bind(model: Any?, pos: Int) {
            when (model) {
                is DynamicTitle -> {
                    view?.setViewVisible(true)
                    titleText?.text = model.title
                    linkText?.setViewVisible(!TextUtils.isEmpty(model.link))
                    linkText?.setOnClickListener {
                        view?.context?.let { c ->
                            val url = model.link
                            GlobalDispatchManager.dispatchUrl(c, url)
                        }
                    }
                }

                else -> {
                    view?.setViewVisible(false)
                }
            }
        }
    }

    /**
     * Callback fired by ContentLinesCheckTask once the line count has been measured or the
     * measurement skipped.
     */
    interface CheckLinesListener {
        fun onLinesChecked()
    }

}
