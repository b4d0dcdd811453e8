/*
 * Renders search results as a sectioned list in which section-title rows head room, user and group
 * rows. getItemViewType folds the three section-title bean types into one view type, and
 * onCreateViewHolder inflates a layout per view type. Each holder's bind stores the bean, then
 * fills its views from the matching nested object (room, user or group). Section, room and user
 * taps go to the optional listener. Group taps bypass the listener and call
 * ChatUtils.joinAndGoToGroup directly, and the listener interface has no group method.
 */
package com.melrilia.livo.main.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.melrilia.livo.main.search.bean.SearchResultItemBean
import com.melrilia.livo.utils.ChatUtils

class SearchResultAdapter : BaseRVAdapter<SearchResultItemBean>() {

    companion object {
       const val TYPE_SECTION_TITLE = 1
       const val TYPE_ROOM = 2
       const val TYPE_USER = 3
       const val TYPE_GROUP = 4
        const val TAG = "SearchResultAdapter"
    }


    /**
     * Null until the host sets it; section, room and user taps are then ignored.
     */
    var listener: SearchResultAdapterListener? = null

    // Maps item types to view types; unmatched types are shown as section titles.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.type) {
            SearchResultItemBean.TYPE_ROOM_SECTION_TITLE -> TYPE_SECTION_TITLE
            SearchResultItemBean.TYPE_ROOM -> TYPE_ROOM
            SearchResultItemBean.TYPE_USER_SECTION_TITLE -> TYPE_SECTION_TITLE
            SearchResultItemBean.TYPE_USER -> TYPE_USER
            SearchResultItemBean.TYPE_GROUP_SECTION_TITLE -> TYPE_SECTION_TITLE
            SearchResultItemBean.TYPE_GROUP -> TYPE_GROUP
            else -> TYPE_SECTION_TITLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SECTION_TITLE -> SectionTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ze, parent, false))
            TYPE_ROOM -> RoomViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ye, parent, false))
            TYPE_USER -> UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.Ae, parent, false))
            TYPE_GROUP -> GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.xe, parent, false))
            else -> SectionTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ze, parent, false))
        }
    }

    inner class SectionTitleViewHolder(view: View?) : BaseViewHolder<SearchResultItemBean>(view), View.OnClickListener {

        var titleText: TextView? = null
        var moreIcon: ImageView? = null

        /**
         * Last bound bean; onSectionTitleClick receives it, or null if bind got null.
         */
        var item: SearchResultItemBean? = null

        init {
            view?.setOnClickListener(this)
            titleText = findView(R.id.PX) as TextView?
            moreIcon = findView(R.id.xl) as ImageView?
        }

        override fun onClick(v: View?) {
            when (v) {
                itemView -> listener?.onSectionTitleClick(item)
            }
        }

        override fun bind(model: SearchResultItemBean?, position: Int) {
            item = model
            model?:return
            titleText?.text = model.sectionTitle
            // INVISIBLE rather than GONE keeps the icon's layout space, so the title's position
            // does not depend on the more flag.
            moreIcon?.visibility = if (model.more) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class RoomViewHolder(view: View?) : BaseViewHolder<SearchResultItemBean>(view), View.OnClickListener {

        var coverImage: RoundRectImageView? = null

        var nameText: TextView? = null

        var idText: TextView? = null


        var item: SearchResultItemBean? = null

        init {
            view?.setOnClickListener(this)
            coverImage = findView(R.id.rl) as RoundRectImageView?
            nameText = findView(R.id.xX) as TextView?
            idText = findView(R.id.tX) as TextView?
        }

        override fun onClick(v: View?) {
            when (v) {
                itemView -> listener?.onRoomClick(item)
            }
        }

        override fun bind(model: SearchResultItemBean?, position: Int) {
            item = model
            model?:return
            // A bean without a room returns here after item is stored, leaving the cover, name and
            // id views as they were.
            val room = model.room?:return
            coverImage?.let {
                val cover = room.cover
                it.load(cover)
            }
            nameText?.text = room.prname
            // The room's out_id is the format argument of the R.string.WE string resource.
            idText?.text = StringUtils.getStringRes(R.string.WE, room.out_id)
        }
    }

    inner class UserViewHolder(view: View?) : BaseViewHolder<SearchResultItemBean>(view), View.OnClickListener {


        var avatar: CircleImageView? = null
        var nameText: TextView? = null
        var idText: TextView? = null

        var item: SearchResultItemBean? = null

        init {
            view?.setOnClickListener(this)
            avatar = findView(R.id.Jk) as CircleImageView?
            nameText = findView(R.id.PZ) as TextView?
            idText = findView(R.id.RZ) as TextView?
        }

        override fun onClick(v: View?) {
            when (v) {
                itemView -> listener?.onUserClick(item)
            }
        }

        override fun bind(model: SearchResultItemBean?, position: Int) {
            item = model
            model?:return
            // A bean without a user returns early, and the avatar and texts are left untouched.
            val user = model.user?:return
            avatar?.loadImage(user.avatar)
            nameText?.text = user.nickname
            // beautyNo is shown when it has non-blank text; null, "" or "  " all fall back to the
            // other id field. For example, beautyNo "  " shows the other id.
            val s = if (user.beautyNo.isNullOrBlank().not()) user.beautyNo else user.huajiao_id
            idText?.text = StringUtils.getStringRes(R.string.ZE, s)
        }
    }

    inner class GroupViewHolder(view: View?) : BaseViewHolder<SearchResultItemBean>(view), View.OnClickListener {

        var avatar: CircleImageView? = null
        var nameText: TextView? = null
        var idText: TextView? = null

        var joinIcon: ImageView? = null
        var item: SearchResultItemBean? = null
        init {
            view?.setOnClickListener(this)
            // The join icon shares this holder's click handler with the row, so both go through
            // the same join flow.
            joinIcon = findView(R.id.Yq) as ImageView?
            joinIcon?.setOnClickListener(this)
            avatar = findView(R.id.Jk) as CircleImageView?
            nameText = findView(R.id.CT) as TextView?
            idText = findView(R.id.BT) as TextView?
        }

        override fun onClick(v: View?) {
            // A tap on the icon or on the row starts the join-and-open flow. It runs only when the
            // bean has a group and the view has a context.
            if (v?.id == R.id.Yq || v == itemView) {
                item?.group?.let {
                    v?.context?.let { context ->
                        ChatUtils.joinAndGoToGroup(context, it.group_id, it.name, "search")
                        // isJoined is read from the bean, which this handler does not change. For
                        // an unjoined group the icon is hidden only until the next bind makes it
                        // visible again.
                        if (item?.group?.isJoined == false) {
                            joinIcon?.setViewVisible(false)
                        }
                    }
                }
            }
        }

        override fun bind(model: SearchResultItemBean?, position: Int) {
            item = model
            model?:return
            val group = model.group?:return
            avatar?.loadImage(group.avatar)
            nameText?.text = group.name
            idText?.text = StringUtils.getStringRes(R.string.TE, group.group_id)
            // Visibility is reset on every bind because onClick may have hidden the icon on this
            // recycled holder.
            joinIcon?.setViewVisible(true)
            // Set per bind, after the listener was attached in init. An unjoined row does not
            // react to taps, so joining goes only through the add icon, while a joined row opens
            // on any tap.
            itemView.isClickable = group.isJoined
            if (group.isJoined) {
                joinIcon?.setImageResource(R.drawable.group_list_icon_arrow)
            } else {
                joinIcon?.setImageResource(R.drawable.group_list_icon_add)
            }
        }
    }

    /**
     * Has no group callback; group rows handle their own clicks in GroupViewHolder.
     */
    interface SearchResultAdapterListener {
        fun onSectionTitleClick(item: SearchResultItemBean?)
        fun onUserClick(item: SearchResultItemBean?)
        fun onRoomClick(item: SearchResultItemBean?)
    }
}
