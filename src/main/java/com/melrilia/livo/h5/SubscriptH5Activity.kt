/*
 * Shows an H5 page in a dialog-style activity built on H5Activity, with its height set
 * dynamically. onCreate makes the system bars transparent and wires the outside view to close the
 * activity. It then passes the launch intent to applyIntentParams, which stores the size extras in
 * fields and picks one of two layouts for rootLayout. The fullscreen layout fixes the container's
 * width and height at once. The portrait layout sets the height inside a window-insets callback.
 */
package com.melrilia.livo.h5

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.video.bean.EventResume

/**
 * 动态定义高度弹窗新Activity
 *
 */
class SubscriptH5Activity : H5Activity() {

    /**
     * Fraction of a screen side used for the container height; it is read from the intent and is 1
     * when the extra is absent.
     */
    private var dialogRatio = 0f
    /**
     * When true, the height is a fraction of the screen width instead of the screen height.
     */
    private var isHwRatio = false
    private var topParent = false

    /**
     * Reads and rewrites rootLayout's layout params, so it must run after super.onCreate has set
     * up the content; the orientation-change extra selects the fullscreen layout, and otherwise
     * the portrait layout is used.
     */
    fun applyIntentParams(intent: Intent) {
        dialogRatio = intent.getFloatExtra(EXTRA_DIALOG_RATIO, 1f)
        isHwRatio = intent.getBooleanExtra(EXTRA_IS_HWRATIO, false)
        topParent = intent.getBooleanExtra(EXTRA_TOP_PARENT, false)
        val ifOrientationChange = intent.getBooleanExtra(EXTRA_IF_ORIENTATION_CHANGE, false)
        rootLayout?.setPadding(0, 0, 0, 0)

        // 设置h5容器
        val wlp = rootLayout?.layoutParams as ConstraintLayout.LayoutParams
        if (ifOrientationChange) {
            setupFullscreenLayout(wlp)
        } else {
            applyPortraitLayout(wlp)
        }
        // Writing the params back applies the width, height and constraint changes made by the
        // chosen layout method.
        rootLayout?.layoutParams = wlp
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The parent handles every click first; this view closes the activity only when
        // canceledOnTouchOutside allows it.
        if (v.id == R.id.u10 && canceledOnTouchOutside) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, which is why this call
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val intent = intent
        // Without an intent there are no size extras to apply, so the activity closes immediately.
        if (null == intent) {
            finish()
            return
        }
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(isDart)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.init()
        findViewById<View>(R.id.u10).setOnClickListener(this)
        applyIntentParams(intent)
    }

    /**
     * Sets the width to the short side of the screen, fills the parent's height, pins the
     * container to the parent's end and hides the status bar with FLAG_FULLSCREEN.
     */
    private fun setupFullscreenLayout(wlp: ConstraintLayout.LayoutParams) {
        setTheme(R.style.Ek)
        wlp.width = DisplayUtils.getShortSide()
        wlp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        wlp.startToStart = ConstraintLayout.LayoutParams.UNSET
        wlp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        overridePendingTransition(R.anim.h0, R.anim.i0)
    }

    override fun onResume() {
        super.onResume()
        // Posts an EventResume on the default bus each time this activity resumes.
        EventBusManager.getInstance().getDefaultBus().post(EventResume())
    }

    fun applyPortraitLayout(wlp: ConstraintLayout.LayoutParams) {
        wlp.width = DisplayUtils.updateScreenWidth()

        val bodyLp = bodyView?.layoutParams as ConstraintLayout.LayoutParams
        // On each insets update, bodyView takes the bottom inset as its height, and the container
        // height becomes the ratio times the chosen screen side plus both insets; for example,
        // width 1080, ratio 0.5, top 80 and bottom 40 give 540 + 40 + 80 = 660.
        rootLayout.setWindowInsetsListener { insets ->
            val top = insets.top
            var bottom = insets.bottom
            // A zero bottom inset is raised to 1, so bodyView stays visible with a one-pixel
            // height.
            if (bottom == 0) {
                bottom = 1
            }
            if (bottom <= 0) {
                bodyView?.visibility = View.GONE
            } else {
                bodyView?.visibility = View.VISIBLE
                bodyLp.height = bottom
                if (isHwRatio) {
                    wlp.height =
                        (DisplayUtils.updateScreenWidth() * dialogRatio).toInt() + bottom + top
                } else {
                    wlp.height =
                        (DisplayUtils.updateScreenHeight() * dialogRatio).toInt() + bottom + top
                }
            }
            // Assigning the params again inside the callback makes each newly computed height take
            // effect.
            rootLayout?.layoutParams = wlp
        }
        wlp.topToTop = ConstraintLayout.LayoutParams.UNSET
        overridePendingTransition(R.anim.P, R.anim.Q)
        HLog.i(
            TAG,
            "height:" + wlp.height + ",width:" + wlp.width + ",mIsHwRatio:" + this.isHwRatio + ",mHeightRatio:" + dialogRatio
        )
    }

    companion object {
        const val TAG: String = "SubscriptH5Activity"
        const val EXTRA_DIALOG_RATIO: String = "dialog_ratio"
        const val EXTRA_IS_HWRATIO: String = "is_hwratio"
        const val EXTRA_TOP_PARENT: String = "topParent"
        const val EXTRA_IF_ORIENTATION_CHANGE = "if_orientation_change"
    }
}
