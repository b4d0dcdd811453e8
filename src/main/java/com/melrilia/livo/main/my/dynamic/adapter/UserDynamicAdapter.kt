/*
 * Shows a user's dynamic posts in a RecyclerView. An item flagged isUserDetail gets a holder built
 * on the externally supplied headerView, and every other item inflates the post layout. Both
 * holder types share BaseDynamicViewHolder, which binds the post header, a rich-text description
 * with topics, an image grid, a footer and a sticky-top marker. The description's line count is
 * measured once after layout and cached on the bean, and later binds use it to collapse the text
 * to three lines behind an expand toggle. Actions leave through DynamicAdapterListener and
 * likeStateCallback, and navigation goes through RouterConfig.Dynamic.
 */
package com.melrilia.livo.main.my.dynamic.adapter

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.dynamic.adapter.DynamicAdapter
import com.melrilia.livo.dynamic.adapter.DynamicImageAdapter
import com.melrilia.livo.dynamic.view.DynamicFooterView
import com.melrilia.livo.lib.utils.ViewUtils
import com.melrilia.livo.main.my.dynamic.bean.UserDynamicBean
import com.melrilia.livo.main.my.dynamic.view.UserDynamicHeaderView
import com.shuyu.textutillib.RichTextView
import com.shuyu.textutillib.model.TopicModel

/**
 * 用户动态（包含详情头部）
 */
class UserDynamicAdapter : BaseRVAdapter<UserDynamicBean>() {

    /**
     * Read at event time by the holders, so it can be set or replaced after holders exist; when
     * null, actions are dropped.
     */
    var listener: DynamicAdapterListener? = null
    /**
     * Receives the post id, new like count and liked flag from any footer; the default ignores
     * them.
     */
    var likeStateCallback: (String, Long, Boolean) -> Unit = { _, _, _ -> }
    /**
     * Must be set before the detail item's holder is created, because it is used as that holder's
     * itemView rather than being inflated.
     */
    var headerView: View? = null

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the ordinary post type.
        val data = getItem(position) ?: return TYPE_IMAGE_TEXT
        return if (data.isUserDetail) TYPE_USER_DETAIL
        else TYPE_IMAGE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Uses the adapter's headerView instead of inflating, so the detail row shows whatever
            // view was assigned.
            TYPE_USER_DETAIL -> UserDetailViewHolder(headerView)
            TYPE_IMAGE_TEXT -> {
                ImageTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ff, parent, false))
            }
            else -> ImageTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ff, parent, false))
        }
    }

    /**
     * Both holder types behave identically and differ only in where their view comes from.
     */
    inner class ImageTextViewHolder(itemView: View?): BaseDynamicViewHolder(itemView)

    inner class UserDetailViewHolder(itemView: View?): BaseDynamicViewHolder(itemView)

    open inner class BaseDynamicViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<UserDynamicBean>(itemView),
        View.OnClickListener,
        DynamicImageAdapter.ImageAdapterListener,
        DynamicFooterView.DynamicFooterListener {
        var model: UserDynamicBean? = null
        /**
         * Private to the holder and separate from the adapter's headerView of the same name.
         */
        private var headerView: UserDynamicHeaderView? = null
        private var descriptionView: RichTextView? = null
        private var expandView: TextView? = null
        private var imageList: RecyclerView? = null
        private var imageAdapter: DynamicImageAdapter = DynamicImageAdapter()
        private var footerView: DynamicFooterView? = null
        /**
         * Stays null in holders whose view lacks this id, and the safe calls then skip it.
         */
        private var bottomLine: View? = findView(R.id.u40)

        private var stickyTopBackground: View?= null
        private var stickyTopIcon: AppCompatImageView?= null

        init {
            headerView = findView(R.id.mc) as UserDynamicHeaderView?
            headerView?.filledPointFrom = "4"
            descriptionView = findView(R.id.mS) as RichTextView?
            expandView = findView(R.id.SR) as TextView?
            expandView?.setOnClickListener(this)
            imageList = findView(R.id.KG) as RecyclerView?
            imageList?.layoutManager = GridLayoutManager(imageList?.context, 3)
            imageAdapter.listener = this
            imageList?.adapter = imageAdapter
            // Taps on empty grid space open the post detail just like taps on the item.
            imageAdapter.blankClick = { openDetail() }

            // Nested scrolling is switched off so the inner grid does not take part in the outer
            // list's scrolling.
            imageList?.apply {
                isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(this, false)
            }

            footerView = findView(R.id.lc) as DynamicFooterView?
            footerView?.footerListener = this
            footerView?.setFooterVisible(false)
            // Like changes are forwarded with the current post id, and nothing is sent when no
            // model or id is bound.
            footerView?.likeState = { likeCounts: Long, liked: Boolean ->
                model?.id?.let { likeStateCallback(it, likeCounts, liked) }
            }
            footerView?.filledPointFrom = "4"

            stickyTopBackground = findView(R.id.E30)
            stickyTopIcon = findView(R.id.vv) as AppCompatImageView?

            if (BizUtils.isRtl()){
                // Mirrors the icon horizontally for right-to-left layouts.
                stickyTopIcon?.scaleX = -1f
            }
            // Vertical gradient between two theme colours, used behind sticky-top posts.
            val background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(ContextCompat.getColor(view.context, R.color.n5),
                    ContextCompat.getColor(view.context, R.color.ta)))
            stickyTopBackground?.background = background
        }

        private fun openDetail() {
            val model = model ?: return
            // A null id is passed as an empty string.
            RouterConfig.Dynamic.openDetails(model.id ?: "", "4")
        }

        private fun bindContentLines(model: DynamicBean?) {
            if (model == null) return
            setExpand(model.expand)
            // Example: a 5-line description with expand false gets maxLines 3 and a visible
            // toggle; a 2-line description hides the toggle.
            expandView?.visibility = if (model.contentLines > 3) View.VISIBLE else View.GONE
        }

        private fun setExpand(expand: Boolean) {
            // The state is stored on the bean so a recycled holder restores it on the next bind.
            model?.expand = expand
            if (expand) {
                descriptionView?.setMaxLines(1000)
            } else {
                descriptionView?.setMaxLines(3)
            }
            expandView?.text = if (expand) StringUtils.getStringRes(R.string.zf) else StringUtils.getStringRes(R.string.Bf)
        }

        inner class ContentLinesCheckTask(private val textView: TextView?, private val model: DynamicBean, private val listener: DynamicAdapter.CheckLinesListener?) :
            Runnable {

            override fun run() {
                // Without a view it still notifies, so the collapsed state is applied using the
                // bean's existing contentLines.
                if (textView == null) {
                    listener?.onLinesChecked()
                    return
                }
                // Caching the count and setting checkedContentLines lets later binds skip the
                // posted measurement.
                model.contentLines = textView.lineCount
                model.checkedContentLines = true
                listener?.onLinesChecked()
            }
        }

        /**
         * These overrides only relay footer and image events to the adapter's listener.
         */
        override fun getActivity(): Activity? = listener?.getActivity()

        override fun onGiftClick(dynamic: DynamicBean?) {
            listener?.onDynamicAction(dynamic)
        }

        override fun onDeleteSuccess(dynamic: DynamicBean?) {
            // The deleted bean is passed on cast to UserDynamicBean.
            listener?.onUserDynamicAction(dynamic as UserDynamicBean?)
        }

        /**
         * Collapses the grid's on-screen rectangle to its centre point. Example: left 100 and
         * right 400 give width 300, so both edges become 250 and the top and bottom follow the
         * same way.
         */
        override fun getImageRect(): Rect {
            val rect = Rect()
            imageList?.getGlobalVisibleRect(rect)
            val w = rect.width()
            val h = rect.height()
            rect.left += w / 2
            rect.top += h / 2
            rect.right -= w / 2
            rect.bottom -= h / 2
            return rect
        }

        override fun onStickyTopChanged(dynamic: DynamicBean?, isTop: Boolean) {
            listener?.onTopChanged(dynamic, isTop)
        }

        @OptIn(UnstableApi::class)
        override fun onImageClick(position: Int) {
            val model = model?: return
            // Opens the media viewer at the tapped image's index.
            RouterConfig.Dynamic.openMediaDetails(model, position)
        }

        override fun onClick(v: View?) {
            val model = model?: return
            // Only the expand toggle is handled here; item taps go through the single-click
            // listener.
            if (v?.id == R.id.SR) {
                setExpand(!model.expand)
            }
        }

        override fun bind(model: UserDynamicBean?, position: Int) {
            // The model is stored before the null check so callbacks never act on a previously
            // bound post.
            this.model = model
            model?: return
            itemView.setOnSingleClickListener {
                openDetail()
            }
            headerView?.setData(model)
            // Topic entries become name/id TopicModel pairs so the rich text can render them.
            if (!model.topic_map.isNullOrEmpty()){
                val topicList = mutableListOf<TopicModel>()
                model.topic_map?.forEach { topicBean ->
                    topicList.add(TopicModel(topicBean.name,  topicBean.id))
                }
                descriptionView?.setRichTextTopic(model.description + " ",topicList)
            } else {
                descriptionView?.setText(model.description)
            }
            // Visibility depends only on the description text, whichever branch set it.
            descriptionView?.visibility = if (TextUtils.isEmpty(model.description)) View.GONE else View.VISIBLE
            // The limit is lifted before measuring so lineCount reflects the full text and is not
            // capped at three lines.
            descriptionView?.setMaxLines(1000)
            if (!model.checkedContentLines) {
                val linesListener = object : DynamicAdapter.CheckLinesListener{
                    override fun onLinesChecked() {
                        bindContentLines(model)
                    }
                }
                // Posted so the count is read after the TextView has been laid out.
                descriptionView?.post(ContentLinesCheckTask(descriptionView, model, linesListener))
            } else {
                bindContentLines(model)
            }
            // The column count follows the image count up to three. Example: one image uses 1
            // column and is flagged bigPhoto, two use 2, and five use 3 columns across two rows.
            if (!model.resource.isNullOrEmpty()) {
                if (model.resource!!.size == 1) {
                    model.resource!![0].bigPhoto = true
                    imageList?.layoutManager = GridLayoutManager(imageList?.context ?: null, 1)
                } else if (model.resource!!.size == 2) {
                    imageList?.layoutManager = GridLayoutManager(imageList?.context ?: null, 2)
                } else {
                    imageList?.layoutManager = GridLayoutManager(imageList?.context ?: null, 3)
                }
                // Each resource records this adapter position.
                model.resource?.forEach { res ->
                    res.parentPos = position
                }
                imageAdapter.setData(model.resource)
                // This relies on the description's visibility having been set above: the gap is
                // 3dp below a visible description and 12dp otherwise.
                if (descriptionView?.visibility == View.VISIBLE) {
                    ViewUtils.setTopMargin(imageList, DisplayUtils.dpToPx(3f))
                }else{
                    ViewUtils.setTopMargin(imageList, DisplayUtils.dpToPx(12f))
                }
                imageList?.visibility = View.VISIBLE
            } else {
                imageAdapter.clearItems()
                imageList?.visibility = View.GONE
            }
            footerView?.bind(model, 2)
            // Shown only on the item that is last in the list at the time it is bound.
            bottomLine?.setViewVisible( position == itemCount - 1)

            stickyTopBackground?.setViewVisible(model.isStickyTop())
            stickyTopIcon?.setViewVisible(model.isStickyTop())
        }

    }

    /**
     * Implemented by the host to supply the Activity and receive post actions, deletions and
     * sticky-top changes.
     */
    interface DynamicAdapterListener {
        fun getActivity(): Activity?

        fun onDynamicAction(dynamic: DynamicBean?)

        fun onUserDynamicAction(dynamic: UserDynamicBean?)

        fun onTopChanged(dynamic: DynamicBean?, isTop: Boolean)
    }

    companion object {
        const val TAG = "UserDynamicAdapter"
        /**
         * The default view type, also used when no item is found.
         */
        const val TYPE_IMAGE_TEXT = 1
        const val TYPE_USER_DETAIL = 2
    }
}
