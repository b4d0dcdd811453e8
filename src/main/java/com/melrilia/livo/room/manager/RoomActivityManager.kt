/*
 * Configures the room's activity widget on each room-info update by setting rounded corners,
 * requesting room data with the pr id, and sending item clicks to the global jump dispatcher.
 * activityView must be assigned before updateRoomInfo runs, because every widget call is skipped
 * while it is null. showItems pushes a list directly, and onDestroy releases the view.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetViewBean
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.widget.WidgetActivityView

class RoomActivityManager(ctx: Context) : RoomBaseManager(ctx) {

    var activityView: WidgetActivityView? = null
    var activityListener: ActivityListener? = null
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        // Once destroyed, no request or click handler reaches the widget.
        if (isDestroyed()) {
            return
        }
        activityView?.setCornerRadius(BizUtils.dpToPx(8f))
        activityView?.requestData("a", "room", getPrIdSafe())
        activityView?.setOnItemClickListener { item ->
            handleItemClick(this, item)
        }
    }

    fun showItems(list: List<WidgetViewBean>) {
        activityView?.updateData("room", list)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityView = null
    }


    interface ActivityListener {

    }

    companion object {
        /**
         * Gives null without a context; otherwise a manager with no view attached.
         */
        fun create(ctx: Context?, ): RoomActivityManager? {
            if (ctx == null) return null
            val manager = RoomActivityManager(ctx)
            return manager
        }

        private fun handleItemClick(manager: RoomActivityManager, item: WidgetViewBean) {
            GlobalDispatchManager.dispatchJump(manager.context, item.jump_data)
        }
    }

}
