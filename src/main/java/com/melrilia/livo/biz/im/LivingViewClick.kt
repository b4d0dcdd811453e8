/*
 * A click callback shared as a single object; every click it receives is ignored.
 */
package com.melrilia.livo.biz.im

import android.view.View

object LivingViewClick : (View) -> Unit {

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private fun onViewClick(view: View) {
        // Clicks are ignored here.
    }
}
