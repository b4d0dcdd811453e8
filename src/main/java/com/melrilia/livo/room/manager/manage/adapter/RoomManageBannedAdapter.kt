/*
 * Renders RoomAdminBean items as rows of layout Sd, with avatar, nickname, a formatted time, sex,
 * age and one action text view labelled with string kD. Views are looked up once in the holder's
 * properties and init block, then filled for each item in bind. Tapping the action view calls
 * onAction on the adapter's listener with the item last bound to that row. When no listener is
 * set, the tap does nothing.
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

class RoomManageBannedAdapter :
    BaseRVAdapter<RoomAdminBean>() {

    /**
     * Read on every tap rather than captured by holders, so assigning it late still takes effect.
     */
    var listener: ManageBannedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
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
            if (v == null) return
            if (v.id == R.id.v4) {
                listener?.onAction(admin)
            }
        }

        override fun bind(model: RoomAdminBean?, position: Int) {
            admin = model
            // admin is already updated at this point, so an onAction after a null bind gets null
            // rather than the previous row's data.
            if (model == null) return

            avatarView?.run { loadImage(model.avatar) }
            nicknameView?.text = model.nickname
            val time = DateUtils.formatTimestampString(model.create_time)
            timeView?.setText(StringUtils.getStringRes(R.string.hD, time))
            timeView?.text = StringUtils.getStringRes(R.string.hD, time)
            // isMale is true only when gender is exactly "M"; null, "m" or any other value falls
            // through to Female.
            sexView?.setSex(if (model.isMale) SexView.Sex.Male else SexView.Sex.Female)
            sexView?.setAge("${model.age}")
        }
    }

    interface ManageBannedListener {
        fun onAction(model: RoomAdminBean?)
    }
}
