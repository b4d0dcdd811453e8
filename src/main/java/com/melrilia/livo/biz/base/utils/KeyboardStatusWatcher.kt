/*
 * Detects the soft keyboard by placing an invisible popup over the activity, zero pixels wide and
 * full height, that resizes with the input method. On each layout pass, the popup compares its
 * visible frame with the root view height, updates isKeyboardShowing and keyboardHeight, and
 * reports both to listener whenever the visible height has changed. The popup is shown once the
 * root view is ready and is dismissed when the lifecycle owner is destroyed.
 */
package com.melrilia.livo.biz.base.utils

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardStatusWatcher(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val hasNavBar: Boolean,
    private val navBarHeight: Int,
    private val statusBarHeight: Int,
    private val listener: (keyboardShowing: Boolean, keyboardHeight: Int) -> Unit
) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    var isKeyboardShowing = false
        private set
    var keyboardHeight = 0
        private set
    private var lastVisibleHeight = 0

    private val rootView: View by lazy {
        activity.window.decorView.rootView
    }

    private val popupView: FrameLayout by lazy {
        FrameLayout(activity).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            // The listener is registered when the lazy view is first created, which happens in
            // init when it is set as the content view.
            viewTreeObserver.addOnGlobalLayoutListener(this@KeyboardStatusWatcher)
        }
    }

    init {
        contentView = popupView
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED makes the popup window shrink when the
        // keyboard appears, and that shrinking is what onGlobalLayout measures.
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))

        // Posting delays showing until the root view is attached, since showAtLocation needs its
        // window token.
        rootView.post {
            showPopup()
        }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dismiss()
            }
        })
    }

    private fun showPopup() {
        this.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        val visibleHeight = rect.bottom - rect.top
        // Repeated layouts with an unchanged height return early, so the listener fires only on a
        // change.
        if (lastVisibleHeight == visibleHeight) {
            return
        }

        lastVisibleHeight = visibleHeight

        val keyboardHeight = rootView.height - visibleHeight

        // Differences up to a third of the root height count as no keyboard. With a 2400 px root
        // and 1500 px visible, the 900 px difference exceeds 800, and an 80 px status bar plus a
        // 120 px navigation bar leave a keyboard height of 700 px.
        if (keyboardHeight > rootView.height / 3) { // 判断键盘是否弹出
            isKeyboardShowing = true
            val heightHasBars = keyboardHeight - statusBarHeight
            this.keyboardHeight = if (hasNavBar) {
                heightHasBars - navBarHeight
            } else {
                heightHasBars
            }
        } else {
            isKeyboardShowing = false
            this.keyboardHeight = 0
        }

        listener.invoke(isKeyboardShowing, this.keyboardHeight)
    }
}
