/*
 * Runs the optional onEnd callback when an animation ends, including after a cancel; a null
 * callback does nothing.
 */
package com.melrilia.livo.room.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SmoothToAnimatorListener(
    private val onEnd: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
