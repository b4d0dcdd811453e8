/*
 * Formats a seconds count as minutes and seconds, and slides a view off and back onto the bottom
 * of the screen with 300 ms translationY animations. Both slide methods use screen height minus
 * the view's top as the offset. Hiding moves the view down by that amount, then marks it INVISIBLE
 * and runs the optional callback once the animation ends.
 */
package com.melrilia.livo.room.music.kt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import com.tencent.qcloud.tuicore.util.ScreenUtil

object RoomMusicUtils {
    /**
     * For example, 125 gives "02:05"; minutes are not capped, so 3725 gives "62:05".
     */
    fun formatDuration(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    fun hideBottomView(targetView: View, callback: (() -> Unit)? = null) {
        val distance = ScreenUtil.getScreenHeight(targetView.context).toFloat() - targetView.top
        val animation = ObjectAnimator.ofFloat(targetView, "translationY", 0f, distance)
        animation.duration = 300
        animation.start()
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                targetView.visibility = View.INVISIBLE
                callback?.invoke()
            }
        })
    }

    fun showBottomView(targetView: View) {
        val distance = ScreenUtil.getScreenHeight(targetView.context).toFloat() - targetView.top

        // The view is moved offscreen before it becomes visible, so it does not flash in place
        // before sliding up.
        targetView.translationY = distance
        targetView.visibility = View.VISIBLE

        val animation = ObjectAnimator.ofFloat(targetView, "translationY", distance, 0f)
        animation.duration = 300
        animation.start()
    }
}
