/*
 * Extensions giving the pixel height and width from the context's resource display metrics.
 */
package com.melrilia.livo.biz.baseui.utils

import android.content.Context

fun Context.screenHeight() = resources.displayMetrics.heightPixels

fun Context.screenWidth() = resources.displayMetrics.widthPixels
