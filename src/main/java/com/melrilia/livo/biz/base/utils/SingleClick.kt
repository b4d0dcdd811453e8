/*
 * Throttles repeated clicks using shared state in the SingleClick object: the last target's hash
 * and the time of its last accepted click. Per-target helpers let a click through at once when the
 * hash differs, and otherwise only after intervalMillis. Interval-only helpers check the same
 * timestamp whatever the target, so an accepted click from any helper delays all the others.
 */
package com.melrilia.livo.biz.base.utils

import android.view.View

object SingleClick {

    var lastViewHash = 0

    var lastClickTime: Long = 0

    var intervalMillis: Long = 500L
}

fun View.singleClick(block: (View) -> Unit) {
    setOnClickListener {
        // Example with 500 ms: a second click on the same view 300 ms later is dropped, while a
        // click on another view runs at once and becomes the tracked target.
        if (hashCode() != SingleClick.lastViewHash) {
            SingleClick.lastViewHash = hashCode()
            SingleClick.lastClickTime = System.currentTimeMillis()
            block(it)
        } else if (System.currentTimeMillis() - SingleClick.lastClickTime > SingleClick.intervalMillis) {
            SingleClick.lastClickTime = System.currentTimeMillis()
            block(it)
        }
    }
}

fun View.setOnIntervalClickListener(spaceTime: Long = SingleClick.intervalMillis, block: () -> Unit) {
    setOnClickListener {
        // spaceTime changes only this listener's threshold; the timestamp it reads and updates is
        // the shared one.
        if (System.currentTimeMillis() - SingleClick.lastClickTime > spaceTime) {
            SingleClick.lastClickTime = System.currentTimeMillis()
            block()
        }
    }
}

fun Any.runSingleClick(block: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - SingleClick.lastClickTime > SingleClick.intervalMillis) {
        SingleClick.lastClickTime = System.currentTimeMillis()
        block()
    }
}

fun Any.runSingleClickPerTarget(block: () -> Unit) {
    if (hashCode() != SingleClick.lastViewHash) {
        SingleClick.lastViewHash = hashCode()
        SingleClick.lastClickTime = System.currentTimeMillis()
        block()
    } else if (System.currentTimeMillis() - SingleClick.lastClickTime > SingleClick.intervalMillis) {
        SingleClick.lastClickTime = System.currentTimeMillis()
        block()
    }
}

/**
 * Runs block for a click unless the same view was clicked within the last
 * OnMultiClickListener.CLICK_INTERVAL_MS; each view keeps its own window.
 */
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    setOnClickListener(object : OnMultiClickListener() {
        override fun onSingleClick(v: View) {
            block(v)
        }
    })
}

@JvmName("setOnSingleClickListenerOf")
fun setOnSingleClickListener(view: View, block: (View) -> Unit) = view.setOnSingleClickListener(block)

fun View.onSingleClick(block: (View) -> Unit) = setOnSingleClickListener(block)
