/*
 * Shows a list of groups as rows, each with an avatar, a name, a formatted group id and a join
 * icon. The view holder keeps the group it was last bound to, so a click on the icon can pass that
 * group's id and name to ChatUtils.reVerifyJoinGroup, together with the type string from the
 * listener the owner may set. Each bind makes the icon visible again and shows an arrow for joined
 * groups and an add icon otherwise. Clicking the icon on a group that is not yet joined hides it.
 */
package com.melrilia.livo.main.my.friends.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.utils.ChatUtils

class UserGroupsAdapter : BaseRVAdapter<BizGroupInfo>() {
    /**
     * Set by the owning screen; when it is null, join clicks pass an empty string as the type.
     */
    var listener: AdapterListener? = null

    interface AdapterListener {
        val type: String
    }

    /**
     * Every row uses the same layout and the same view holder, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.xe, parent, false)
        return GroupViewHolder(itemView)
    }

    inner class GroupViewHolder(itemView: View?) :
        BaseViewHolder<BizGroupInfo>(itemView), View.OnClickListener {
        var groupInfo: BizGroupInfo? = null
        /**
         * Only this view gets a click listener; the avatar and the two texts are display-only.
         */
        private val joinIcon: ImageView? = findView(R.id.Yq)
        private val avatar: CircleImageView? = findView(R.id.Jk)
        private val nameText: TextView? = findView(R.id.CT)
        private val groupIdText: TextView? = findView(R.id.BT)

        init {
            joinIcon?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The id check guards the handler, because the holder is registered as the click
            // listener of the join icon alone.
            if (v != null && v.id == R.id.Yq) {
                if (groupInfo != null) {
                    // A view with no context drops the click without calling the join helper.
                    val context = v.context?:return
                    ChatUtils.reVerifyJoinGroup(
                        context,
                        groupInfo!!.group_id ,
                        groupInfo!!.name,
                        listener?.type ?: ""
                    )
                    // A joined group keeps its arrow icon after the call; only a group that is not
                    // yet joined has its icon hidden.
                    if (groupInfo == null || groupInfo!!.isJoined) {
                        return
                    }
                    joinIcon?.setViewVisible(false)
                }
            }
        }

        /**
         * The group is stored before the null check, so a null bind clears groupInfo and later
         * clicks do nothing, but the views keep whatever they showed before.
         */
        override fun bind(group: BizGroupInfo?, position: Int) {
            groupInfo = group
            if (group == null) {
                return
            }
            avatar?.loadImage(group.avatar)
            nameText?.text = (group.name)
            groupIdText?.text = (StringUtils.getStringRes(R.string.TE, group.group_id))
            // Visibility is reset on every bind because a recycled holder may still have its icon
            // hidden from an earlier click.
            joinIcon?.setViewVisible(true)
            if (group.isJoined) {
                joinIcon?.setImageResource(R.drawable.group_list_icon_arrow)
            } else {
                joinIcon?.setImageResource(R.drawable.group_list_icon_add)
            }
        }
    }
}
