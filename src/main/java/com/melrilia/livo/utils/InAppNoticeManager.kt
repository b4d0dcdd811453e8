package com.melrilia.livo.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.dispatch.DispatchActivity

/**
 * A push shown inside the app instead of as a system notification: a banner over the top of the
 * current screen that opens the push's scheme through DispatchActivity when tapped, as the
 * notification would, and goes away by itself.
 */
object InAppNoticeManager {

    private const val SHOW_MILLIS = 3000L

    fun show(activity: Activity, scheme: String, body: String) {
        if (activity.isFinishing || body.isBlank()) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val padding = SizeUtils.dpToPx(12f)
        val banner = TextView(activity).apply {
            text = body
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                content.removeView(this)
                activity.startActivity(Intent(activity, DispatchActivity::class.java).setData(Uri.parse(scheme)))
            }
        }
        content.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        banner.postDelayed({ content.removeView(banner) }, SHOW_MILLIS)
    }
}
