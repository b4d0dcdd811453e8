/*
 * All four Animator callbacks are empty. A subclass overriding only onAnimationEnd still satisfies
 * the full listener interface.
 */
package com.melrilia.livo.biz.baseui.anim

import android.animation.Animator

/**
 * Animator 监听的空实现，按需重写
 */
open class SimpleAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
