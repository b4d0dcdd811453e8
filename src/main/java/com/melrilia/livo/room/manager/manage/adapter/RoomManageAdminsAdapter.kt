/*
 * Lists room admins in a RecyclerView, one row per RoomAdminBean, showing avatar, nickname, a
 * formatted time, sex and age next to a single action text view. Each row inflates layout Sd, and
 * the inner holder looks up its views once and fills them in bind. A tap on the action view sends
 * the bound item to the adapter's listener. The listener is read at tap time, so it may be set
 * after rows exist.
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

class RoomManageAdminsAdapter :
    BaseRVAdapter<RoomAdminBean>() {

    var listener: ManageAdminsListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows use one layout, so viewType is unused. Passing false lets RecyclerView attach
        // the row itself, while parent still supplies the layout params.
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
            actionView?.setText(R.string.eD)
            actionView?.setOnClickListener(this)

            sexView = findView(R.id.u1)
        }

        override fun onClick(v: View?) {
            if (v == null) return
            if (v.id == R.id.v4) {
                listener?.onAction(admin)
            }
        }

        override fun bind(model: RoomAdminBean?, position: Int) {
            // Saved before the null check so that a recycled row bound to null stops reporting its
            // previous item on tap.
            admin = model
            if (model == null) return

            avatarView?.run { loadImage(model.avatar) }
            nicknameView?.text = model.nickname
            val time = DateUtils.formatTimestampString(model.create_time)
            timeView?.setText(StringUtils.getStringRes(R.string.aD, time))
            timeView?.text = StringUtils.getStringRes(R.string.aD, time)
            sexView?.setSex(if (model.isMale) SexView.Sex.Male else SexView.Sex.Female)
            sexView?.setAge("${model.age}")
        }
    }

    interface ManageAdminsListener {
        fun onAction(model: RoomAdminBean?)
    }
}
