/*
 * Shows a notification entry point with a badge that is visible only while the unread notify count
 * is positive. While attached, the view subscribes to the EventBus default bus. It re-reads the
 * count from BizNotify on attach and on each unread IMEvent, and it opens NotificationActivity
 * when the container is clicked.
 */
package com.melrilia.livo.main.message

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.IMEvent
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.manager.EventBusManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageNotifyView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : CustomConstraint (context, attrs, defStyleAttr){
    private var notifyContainer :View? =  null
    private var badgeText: TextView? = null

    override fun getLayoutId(): Int = R.layout.X9

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this)
        }
        // The count is read now because unread events posted while the view was detached were
        // never received.
        refreshIMNumber()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusManager.getInstance().getDefaultBus().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMEvent?) {
        // Events that arrive while the host activity is finishing are ignored.
        if(context is  Activity){
            if((context as Activity).isFinishing){
                return
            }
        }
        event?.let {
            if(it.event == IMEvent.EVENT_UNREAD){
                refreshIMNumber()
            }
        }
    }

    override fun onLayoutInflated() {
        notifyContainer = findViewById(R.id.oG)
        badgeText = findViewById(R.id.gz)
        notifyContainer?.setOnSingleClickListener {
            NotificationActivity.start(context)
        }
    }

    private fun refreshIMNumber() {
        setIMNumber(BizNotify.getInstance().getUnreadCount())
    }

    /**
     * This only toggles visibility; the number itself is never written to badgeText. INVISIBLE
     * keeps the badge's space in the layout, so 0 hides the badge without shifting views and 3
     * shows it.
     */
    fun setIMNumber(num:Int){
        if(num <=0){
            badgeText?.visibility = View.INVISIBLE
        }else {
            badgeText?.visibility = View.VISIBLE
        }
    }
}
