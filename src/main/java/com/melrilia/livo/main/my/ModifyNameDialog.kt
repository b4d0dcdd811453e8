package com.melrilia.livo.main.my

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener

/**
 * Bottom dialog for editing a name. confirmButton gets no handler here, so callers attach it
 * through the public property.
 */
class ModifyNameDialog(context: Context) : Dialog(context, R.style.Xk) {

    var nameInput: EditText? = null
    var confirmButton: TextView? = null
    var cancelButton: TextView? = null

    init {
        setContentView(R.layout.a5)
        // Transparent system bars for the dialog, dark navigation icons where the check passes
        val activity: Activity? = ownerActivity ?: context as? Activity
        // With no owner activity and no activity context, the bar styling is skipped entirely.
        if (activity != null) {
            val bar = ImmersionBar.with(activity, this, false)
            bar.transparentBar()
            if (activity.hasNavigationBar) {
                bar.navigationBarColor(R.color.ep)
                bar.navigationBarDarkIcon(true)
            }
            bar.init()
        }
        initWindow()
        initView()
    }

    private fun initWindow() {
        val window: Window = window!!
        val lp = window.attributes
        lp.dimAmount = 0.75f
        lp.width = LayoutParams.MATCH_PARENT
        // 304dp tall, full width, anchored at the bottom.
        lp.height = BizUtils.dpToPx(304f)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.Kl)
        window.attributes = lp
    }

    private fun initView() {
        nameInput = findViewById(R.id.gd)
        confirmButton = findViewById(R.id.C9)
        cancelButton = findViewById(R.id.m5)
        // RTL text direction is forced only when BizUtils.isRtl holds; otherwise the layout's
        // setting stays.
        if (BizUtils.isRtl()) {
            nameInput?.textDirection = View.TEXT_DIRECTION_RTL
        }
        // Cancel only dismisses the dialog and reports nothing about the entered name.
        cancelButton?.setOnSingleClickListener { dismiss() }
    }

}
