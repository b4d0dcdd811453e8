/*
 * Shows short toasts with the Application context; init must run before showToast, or reading the
 * lateinit field throws.
 */
package com.zenlefen.kb_common.util

import android.app.Application
import android.widget.Toast

object ToastUtil {

    lateinit var mContext: Application

    public fun init(context: Application) {
        this.mContext = context
    }

    fun showToast(text: String) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
    }
}
