/*
 * Wraps a ConstraintLayout.LayoutParams as a one-argument function; invoking it with Insets sets
 * that params' height to the bottom inset.
 */
package com.melrilia.livo.room.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import kotlin.jvm.internal.Lambda

internal class AfterViewsInsetsListener(private val params: ConstraintLayout.LayoutParams) : Lambda<Unit>(1), Function1<Insets, Unit> {
    fun applyBottomInset(insets: Insets) {
        this.params.height = insets.bottom
    }

    public override fun invoke(insets: Insets) {
        applyBottomInset(insets)
    }
}
