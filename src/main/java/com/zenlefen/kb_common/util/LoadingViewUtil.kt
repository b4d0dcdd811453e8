/*
 * Shows one shared loading dialog held in a single field. showLoading builds a fresh dialog only
 * when none is showing, and dismissDialog closes and clears it so the next call builds a new one.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.zenlefen.kb_common.R

object LoadingViewUtil {

    private var dialog: AlertDialog? = null

    fun showLoading(context: Context, isCancel: Boolean) {
        if (context is Activity) {
            // A finishing activity can no longer host a dialog window, so nothing is built.
            if (context.isFinishing) return
        }
        if (dialog?.isShowing != true) {
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context).inflate(R.layout.loading_view, null)
            builder.setView(view)
            builder.setCancelable(isCancel)
            dialog = builder.create()
            if (dialog?.window == null) {
                return
            } else {
                // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
                dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            }
        }
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // The field is cleared even when the dialog was not showing, dropping the reference to the
        // dialog and its context.
        dialog = null
    }
}
