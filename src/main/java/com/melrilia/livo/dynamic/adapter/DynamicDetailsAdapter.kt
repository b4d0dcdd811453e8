/*
 * Renders a post's detail screen as a list with several row types: the post with its image grid, a
 * comment count header, single comments, and filler rows for an empty state or a visibility
 * message. onCreateDefViewHolder turns view types 1 to 5 into subclasses of the sealed BaseVH, and
 * each subclass holds its view binding. convert picks a branch by holder subtype and casts the
 * item to the matching bean, skipping the row when the cast fails. The two filler rows stretch to
 * fill the list's unused space through calculateSize. That measurement uses the height given to
 * setRecyclerViewHeight, so the height must be set before those rows bind.
 */
package com.melrilia.livo.dynamic.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.formatTimeAgoInContext
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.ItemDynamicCommentBinding
import com.melrilia.livo.databinding.ItemDynamicCommentCountBinding
import com.melrilia.livo.databinding.ItemDynamicDetailsBinding
import com.melrilia.livo.databinding.ItemDynamicEmptyBinding
import com.melrilia.livo.databinding.ItemDynamicVisibleTextBinding
import com.melrilia.livo.dynamic.bean.DynamicCommentContent
import com.melrilia.livo.dynamic.bean.DynamicCommentCount
import com.melrilia.livo.dynamic.bean.DynamicCommentVisibleText
import com.melrilia.livo.dynamic.bean.DynamicDetails
import com.melrilia.livo.dynamic.bean.DynamicDetailsUIState
import com.melrilia.livo.lib.utils.HLog
import com.shuyu.textutillib.model.TopicModel

class DynamicDetailsAdapter : BaseMultiItemQuickAdapter<DynamicDetailsUIState, DynamicDetailsAdapter.BaseVH>() {
    /**
     * Passed to the header view of the post row on every bind; it stays empty unless a caller sets
     * it.
     */
    var filledPointFrom: String = ""
    /**
     * Stays 0 until setRecyclerViewHeight is called, and with 0 every remaining-space result
     * becomes 0.
     */
    private var height: Int = 0

    // 列表（RecyclerView）的总高度，用于计算剩余空间
    fun setRecyclerViewHeight(height: Int) {
        this.height = height
    }

    /**
     * Reports the free vertical space below the laid-out rows, or -1 when the view's parent is not
     * a RecyclerView. It posts first so the view is attached and has a parent by then, and it
     * measures in a pre-draw pass so the row heights are final.
     */
    fun calculateSize(view: View, onResult: (Int) -> Unit) {
        view.post {
            val parent = view.parent
            if (parent is RecyclerView) {
                // OneShotPreDrawListener 在布局完成且即将绘制前调用
                OneShotPreDrawListener.add(parent) {
                    // Positions without a laid-out holder, such as rows scrolled out of view,
                    // count as 0. For example, with height 1800 and rows of 900, 120 and 0 (the
                    // filler itself), total is 1020 and remaining is 780.
                    val total = (0 until data.size).sumOf { i ->
                        parent.findViewHolderForAdapterPosition(i)?.itemView?.height ?: 0
                    }
                    // When the rows are taller than the list, the result is clamped to 0 rather
                    // than going negative.
                    val remaining = (height - total).coerceAtLeast(0)
                    HLog.i("TAG", "---->remaining = $remaining rvh = $height   total = $total")
                    onResult(remaining)
                }
            } else {
                // Callers treat -1 like any small result and fall back to wrap content.
                onResult(-1)
            }
        }
    }

    override fun convert(holder: BaseVH, item: DynamicDetailsUIState) {
        when (holder) {
            is BaseVH.Details -> {
                (item as? DynamicDetails)?.let { data ->
                    holder.binding.apply {
                        // With a null momentDetail this returns from the whole convert call, so
                        // none of the row's views are touched.
                        val bean = data.momentDetail ?: return
                        // The detail view shows the full description, with no line limit.
                        contentView.tvDynamicContent.setMaxLines(Int.MAX_VALUE)
                        // A 3-column grid is the default; it is replaced further down based on how
                        // many resources there are.
                        contentView.rvDynamicImages.layoutManager =
                            GridLayoutManager(context, 3)
                        val dynamicImageAdapter = DynamicImageAdapter()
                        dynamicImageAdapter.listener = (object : DynamicImageAdapter.ImageAdapterListener {
                            override fun getActivity(): Activity = ActivityUtils.getTopActivity()

                            // Shrinks the grid's visible rectangle to its center point. For
                            // example, a visible rect of (0,100,600,700) becomes
                            // (300,400,300,400). With an odd width such as 601, integer division
                            // leaves a 1px-wide rect from 300 to 301.
                            override fun getImageRect(): Rect {
                                val rect = Rect()
                                contentView.rvDynamicImages.getGlobalVisibleRect(rect)
                                val imageWidth = rect.width()
                                val imageHeight = rect.height()
                                rect.left += imageWidth / 2
                                rect.top += imageHeight / 2
                                rect.right -= imageWidth / 2
                                rect.bottom -= imageHeight / 2
                                return rect
                            }

                            override fun onImageClick(position: Int) {
                                // The post is read again when the click happens, and nothing opens
                                // if momentDetail is null by then.
                                val bean = (data as DynamicDetails).momentDetail ?: return
                                RouterConfig.Dynamic.openMediaDetails(bean, position)
                            }
                        })
                        contentView.rvDynamicImages.adapter = dynamicImageAdapter
                        contentView.rvDynamicImages.isNestedScrollingEnabled = false
                        // The footer is hidden in the detail view, and the card and header get
                        // their own margins below.
                        contentView.dynamicFooter.visibility = View.GONE
                        (contentView.cardContent.layoutParams as LinearLayout.LayoutParams).apply {
                            marginStart = 4.dpToPxInt()
                            marginEnd = 4.dpToPxInt()
                            contentView.cardContent.layoutParams = this
                        }
                        (contentView.dynamicHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // 此行代码为动态中的评论页面，显示一条动态的头部
                            marginStart = 5.dpToPxInt()
                            marginEnd = 5.dpToPxInt()
                            contentView.dynamicHeader.layoutParams = this
                        }
                        // The header's filledPointFrom and detail flag are set before setData,
                        // which binds with that state.
                        contentView.dynamicHeader.filledPointFrom = filledPointFrom
                        contentView.dynamicHeader.dynamicDetails = true
                        contentView.dynamicHeader.setData(bean)
                        // Each topic_map entry becomes a TopicModel of name and id for the
                        // rich-text topic rendering; a null map gives no topics.
                        val topics = ArrayList<TopicModel>()
                        bean.topic_map?.forEach {
                            topics.add(TopicModel(it.name, it.id))
                        }
                        // When description is null the template gives the text "null ", but the
                        // view is hidden just below whenever the description is null or blank.
                        contentView.tvDynamicContent.setRichTextTopic(
                            "${bean.description} ", topics
                        )
                        contentView.tvDynamicContent.setViewVisible(
                            !bean.description.isNullOrBlank()
                        )
                        // A null or empty resource list clears the image adapter and hides the
                        // grid, so a reused row shows no old images.
                        if (bean.resource.isNullOrEmpty()) {
                            dynamicImageAdapter.clearItems()
                            contentView.rvDynamicImages.visibility = View.GONE
                        } else {
                            // The column count follows the number of images: 1 gives 1 column and
                            // marks that image bigPhoto, 2 gives 2 columns, and 3 or more give 3
                            // columns.
                            if (bean.resource?.size == 1) {
                                bean.resource?.get(0)?.bigPhoto = true
                                contentView.rvDynamicImages.layoutManager = GridLayoutManager(context, 1)
                            } else if (bean.resource?.size == 2) {
                                contentView.rvDynamicImages.layoutManager = GridLayoutManager(context, 2)
                            } else {
                                contentView.rvDynamicImages.layoutManager = GridLayoutManager(context, 3) // 每行显示三张图
                            }
                            bean.resource?.forEach {
                                it.parentPos = 0
                            }
                            dynamicImageAdapter.setData(bean.resource)
                            contentView.rvDynamicImages.visibility = View.VISIBLE
                        }
                    }
                }
            }
            is BaseVH.CommentCount -> {
                (item as? DynamicCommentCount)?.let { data ->
                    holder.binding.apply {
                        // The text is the string resource, a space, then the count, so a count of
                        // 12 ends the text with " 12".
                        tvCommentCount.text =
                            StringUtils.getStringRes(R.string.Ac) + " " + data.count
                        // RTL direction is only set, never reset, so a holder keeps whatever
                        // direction it was given before.
                        if (BizUtils.isRtl()) {
                            tvCommentCount.textDirection = View.TEXT_DIRECTION_RTL
                        }
                    }
                }
            }
            is BaseVH.CommentContent -> {
                (item as? DynamicCommentContent)?.let { data ->
                    holder.binding.apply {
                        val commentData = data.comment
                        // The click opens the commenter's user detail with their uid, which may be
                        // null when userInfo is missing.
                        avatarIV.setOnSingleClickListener {
                            UserDetailBuilder.create(commentData.userInfo?.uid)
                                .jump()
                        }
                        // Without userInfo the avatar and name are cleared, so a reused row does
                        // not show the previous commenter.
                        commentData.userInfo?.let {
                            avatarIV.loadImage(it.avatar)
                            tvReplyUserName.text = it.nickname
                        } ?: run {
                            avatarIV.setImageDrawable(null)
                            tvReplyUserName.text = ""
                        }
                        if (BizUtils.isRtl()) {
                            tvContent.textDirection = View.TEXT_DIRECTION_RTL
                        }
                        tvContent.text = commentData.content
                        // Timestamps come in seconds and are turned into milliseconds, so 120
                        // becomes 120000. A missing value falls back to the device clock, so if
                        // both are missing the shown age is about zero.
                        val timestamp = (commentData.commentTimestamp?.toLong()?.times(1000))
                            ?: System.currentTimeMillis()
                        val currentTimestamp = (commentData.currentTimestamp?.toLong()?.times(1000))
                            ?: System.currentTimeMillis()
                        tvReplyTime.text = timestamp.formatTimeAgoInContext(context, currentTimestamp)
                    }
                }
            }
            is BaseVH.CommentEmpty -> {
                // Height is set to 0 first so this row adds nothing to the total that
                // calculateSize subtracts.
                val params = holder.itemView.layoutParams
                params.height = 0
                calculateSize(holder.itemView) {
                    // Inside run, `it` is still the remaining space, so the item takes the full
                    // remaining height when that exceeds 222dp, and otherwise wraps. A -1 result
                    // also ends up as wrap.
                    val itemHeight = (it - 222.dpToPxInt()).run { if (this > 0) it else ViewGroup.LayoutParams.WRAP_CONTENT }
                    // Assigning layoutParams again requests a new layout with the computed height.
                    params.height = itemHeight
                    holder.itemView.layoutParams = params
                }
            }
            is BaseVH.CommentVisibleText -> {
                (item as? DynamicCommentVisibleText)?.let { data ->
                    holder.binding.tvCommentVisibleMsg.text = data.visibleText
                    // Works like the empty row but with a 40dp threshold. For example, remaining
                    // 780px at a density of 3 gives 780 - 120 = 660, which is above 0, so the row
                    // takes all 780px. A remaining space of 100px gives wrap content.
                    val params = holder.itemView.layoutParams
                    params.height = 0
                    calculateSize(holder.itemView) {
                        val itemHeight = (it - 40.dpToPxInt()).run { if (this > 0) it else ViewGroup.LayoutParams.WRAP_CONTENT }
                        params.height = itemHeight
                        holder.itemView.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * View types 1 to 5 each inflate their own binding, attached to the parent only for layout
     * params; any other type goes to the base adapter's default holder creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            1 -> {
                BaseVH.Details(ItemDynamicDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                BaseVH.CommentCount(ItemDynamicCommentCountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            3 -> {
                BaseVH.CommentContent(ItemDynamicCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            4 -> {
                BaseVH.CommentEmpty(ItemDynamicEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            5 -> {
                BaseVH.CommentVisibleText(ItemDynamicVisibleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> super.onCreateDefViewHolder(parent,viewType)
        }
    }

    /**
     * Sealed so that convert's when covers every holder subtype; each subclass exposes its binding
     * to convert.
     */
    sealed class BaseVH(view: View) : BaseViewHolder(view) {
        class Details(val binding: ItemDynamicDetailsBinding) : BaseVH(binding.root)
        class CommentCount(val binding: ItemDynamicCommentCountBinding) : BaseVH(binding.root)
        class CommentContent(val binding: ItemDynamicCommentBinding) : BaseVH(binding.root)
        class CommentEmpty(val binding: ItemDynamicEmptyBinding) : BaseVH(binding.root)
        class CommentVisibleText(val binding: ItemDynamicVisibleTextBinding) : BaseVH(binding.root)
    }
}
