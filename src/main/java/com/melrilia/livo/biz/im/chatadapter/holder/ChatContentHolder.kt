/*
 * Provides an abstract chat row that looks up the time, avatar, SVGA and content-frame views in
 * itemView, then fills the content frame during construction. A subclass picks a layout id through
 * getLayoutResId or getVariableLayout, or passes a ready view to addContentView. Both
 * inflateContent and addContentView skip a frame that already has children, so whichever fills the
 * frame first wins.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.XMessage
import com.opensource.svgaplayer.SVGAImageView

abstract class ChatContentHolder<T : XMessage>(itemView: View?) : ChatHolder<T>(itemView) {
    var contentFrame: FrameLayout? = null
    init {
        timeText = itemView?.findViewById(R.id.Nm)
        avatarView = itemView?.findViewById(R.id.ua)
        svgaView = itemView?.findViewById(R.id.ke)
        contentFrame = itemView?.findViewById(R.id.n5)
        // initContent runs inside init, so an override of getLayoutResId or getVariableLayout runs
        // before the subclass's own properties are initialized. Such an override should not read
        // those properties.
        initContent()
    }

    open fun getLayoutResId(): Int = getVariableLayout()

    open fun getVariableLayout(): Int = 0

    fun getBubbleView(): View? = contentFrame

    fun initContent() {
        // A result of 0 means there is no layout to inflate, and the frame stays empty for
        // addContentView.
        if (getLayoutResId() != 0) {
            inflateContent(getLayoutResId())
        }
    }

    fun inflateContent(layoutResId: Int) {
        val viewGroup: ViewGroup? = contentFrame
        if (null != viewGroup) {
            if (viewGroup.childCount == 0) {
                View.inflate(itemView.context, layoutResId, viewGroup)
            }
        }
    }

    fun addContentView(targetView: View?) {
        val viewGroup = contentFrame
        if (null != viewGroup && targetView != null) {
            if (viewGroup.childCount == 0) {
                viewGroup.addView(targetView)
            }
        }
    }

    override fun setModel(model: T?, position: Int) {
        super.setModel(model, position)
        if (model == null) return
        updateTimeText(model)
        loadAvatar()
    }
}
