/*
 * Replaces a view's context by writing the private mContext field declared on View through
 * reflection; a null view, or one already using that context, is left untouched.
 */
package com.melrilia.livo.biz.base.utils

import android.content.Context
import android.view.View

object ReflectUtils {

    fun replaceViewContext(view: View?, newContext: Context) {
        if (view == null || view.context == newContext) {
            return
        }
        try {
            val field = View::class.java.getDeclaredField("mContext")
            field?.isAccessible = true
            field?.apply { set(view, newContext) }
        } catch (e: Exception) {
            // Reflection failures are ignored; the view keeps its original context.
        }
    }

}
