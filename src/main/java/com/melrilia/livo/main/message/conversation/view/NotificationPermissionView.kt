/*
 * A custom constraint layout that shows an action text and a close icon and passes their clicks to
 * a NotificationPermissionListener. onLayoutInflated looks up both views by id and registers this
 * view as their shared click handler. onClick picks the callback from the clicked view's id.
 */
package com.melrilia.livo.main.message.conversation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.CustomConstraint

class NotificationPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {

    private var actionTextView: TextView? = null
    private var closeImageView: ImageView? = null

    interface NotificationPermissionListener {
        fun onConfirm()
        fun onClose()
    }

    /**
     * Optional; while it is null, clicks do nothing. onClick changes no visibility, so hiding the
     * view on close is left to the listener.
     */
    var listener: NotificationPermissionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.n8
    }

    override fun onLayoutInflated() {
        actionTextView = findViewById(R.id.SV)
        actionTextView?.setOnClickListener(this)
        closeImageView = findViewById(R.id.mk)
        closeImageView?.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // A null view, or an id other than the two registered ones, triggers no callback.
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.SV -> {
                listener?.onConfirm()
            }
            R.id.mk -> {
                listener?.onClose()
            }
        }
    }
}
