/*
 * Detaches a view from its FrameLayout when the observed animator finishes.
 */
package com.melrilia.livo.biz.baseui.utils

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class RemoveViewWithAlphaListener(
    private val layout: FrameLayout,
    private val view: View
) : Animator.AnimatorListener {

    /**
     * Animator.cancel() also ends the animation and triggers this callback, so the view is removed
     * after a cancel as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        layout.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
