/*
 * Shows a dialog anchored to the bottom of the screen, with an edit field, a hint text and cancel,
 * save and confirm views. The constructor sets the layout, applies optional immersion-bar styling,
 * and then sizes the window and looks up the views. setContentView must run before initView, or
 * its findViewById lookups find nothing. The views are public nullable fields, so callers can fill
 * them in and attach behaviour.
 */
package com.melrilia.livo.main.my

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener

class ModifySignDialog(context: Context) : Dialog(context, R.style.Xk) {
    var cancelView: TextView? = null
    var saveView: TextView? = null
    var confirmView: TextView? = null
    var editText: EditText? = null
    var hintText: TextView? = null

    init {
        setContentView(R.layout.c5)

        // Immersive bar styling is applied only when an owner activity is set or the context is an
        // activity; otherwise the window keeps its theme's bars.
        (ownerActivity ?: context as? Activity)?.let { ctx ->
            ImmersionBar.with(ctx, this, false)
                .run {
                    transparentBar()
                    // The navigation bar colour and dark icons are set only when the activity
                    // actually shows a navigation bar.
                    if (ctx.hasNavigationBar) {
                        navigationBarColor(R.color.ep)
                        navigationBarDarkIcon(true)
                    }
                    init()
                }
        }
        setupWindow()
        initView()
    }

    fun setupWindow() {
        window!!.apply {
            // The current layout params are edited and then assigned back through attributes, so
            // the window applies the 0.75 dim, the full width and the 304dp height.
            val params = attributes
            params.dimAmount = 0.75f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = BizUtils.dpToPx(304f)
            setGravity(Gravity.BOTTOM)

            setWindowAnimations(R.style.Kl)
            attributes = params
        }
    }

    fun initView() {
        editText = findViewById(R.id.gd)
        hintText = findViewById(R.id.C9)
        cancelView = findViewById(R.id.m5)
        saveView = findViewById(R.id.Zc)
        confirmView = findViewById(R.id.rZ)


        // The text direction is forced to RTL only in right-to-left layouts; otherwise the
        // EditText keeps its default direction.
        if (BizUtils.isRtl()) {
            editText?.setTextDirection(View.TEXT_DIRECTION_RTL)
        }
        cancelView?.setOnSingleClickListener { dismiss() }
        confirmView?.setOnSingleClickListener {

        }
    }
}
