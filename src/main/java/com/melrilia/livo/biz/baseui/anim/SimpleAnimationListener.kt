/*
 * Every callback is empty, so a subclass overrides just the animation events it reacts to and
 * ignores the rest.
 */
package com.melrilia.livo.biz.baseui.anim

import android.view.animation.Animation

/**
 * Animation 监听的空实现，按需重写
 */
open class SimpleAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
