/*
 * Builds a rectangular gradient drawable with rounded corners, converting the radius from dp to
 * pixels using the context's display metrics. Colours run left to right unless another orientation
 * is given.
 */
@file:JvmName("TaskAdapterKt")

package com.melrilia.livo.main.my.task.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

fun createGradientDrawable(
    colors: IntArray,
    cornerRadiusDp: Float,
    context: Context,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable {
    val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, context.resources.displayMetrics
    )

    return GradientDrawable(orientation, colors).apply {
        shape = GradientDrawable.RECTANGLE
        setCornerRadius(cornerRadius)
    }
}
