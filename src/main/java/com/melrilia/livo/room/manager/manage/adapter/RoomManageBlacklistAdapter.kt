/*
 * Builds RecyclerView rows for RoomAdminBean entries. Each holder inflates layout Sd, and bind
 * fills in the avatar, nickname, a time line built from string mD, sex and age. The action text
 * view carries string kD and is the only view wired for clicks. Its taps reach the adapter's
 * ManageBlacklistListener through the inner holder, passing the item stored by the most recent
 * bind.
 */
package com.melrilia.livo.room.manager.manage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.room.manager.manage.bean.RoomAdminBean

class RoomManageBlacklistAdapter :
    BaseRVAdapter<RoomAdminBean>() {

    var listener: ManageBlacklistListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params resolve.
        return AdminViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.Sd, parent, false)
        )
    }

    inner class AdminViewHolder(itemView: View?) :
        BaseViewHolder<RoomAdminBean>(itemView), View.OnClickListener {

        var actionView: TextView? = null
        var admin: RoomAdminBean? = null

        var avatarView = findView<AppCompatImageView>(R.id.Oj)
        var nicknameView = findView<TextView>(R.id.UP)
        var timeView = findView<TextView>(R.id.SP)
        var sexView: SexView? = null

        init {
            actionView = findView<TextView>(R.id.v4)
            actionView?.setText(R.string.kD)
            actionView?.setOnClickListener(this)

            sexView = findView(R.id.u1)
        }

        override fun onClick(v: View?) {
            // Only the action view has this holder as its click listener, and the id check still
            // keeps any other view from triggering onAction.
            if (v == null) return
            if (v.id == R.id.v4) {
                listener?.onAction(admin)
            }
        }

        override fun bind(model: RoomAdminBean?, position: Int) {
            admin = model
            if (model == null) return

            avatarView?.run { loadImage(model.avatar) }
            nicknameView?.text = model.nickname
            val time = DateUtils.formatTimestampString(model.create_time)
            timeView?.setText(StringUtils.getStringRes(R.string.mD, time))
            sexView?.setSex(if (model.isMale) SexView.Sex.Male else SexView.Sex.Female)
            // age is a Long that defaults to 0, so an unset age shows as "0".
            sexView?.setAge("${model.age}")
        }
    }

    interface ManageBlacklistListener {
        fun onAction(model: RoomAdminBean?)
    }
}
