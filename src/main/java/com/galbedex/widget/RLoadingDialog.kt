/*
 * Keeps at most one loading dialog, tied to one Activity, and shows or dismisses it on the main
 * thread. show and cancel only queue work on Dispatchers.Main, and showDialog builds or reuses the
 * dialog. showLock lets a cancel suppress a show that was queued before it. The dialog reference
 * is dropped on cancel, on the dialog's own dismissal, or when a different Activity asks for it.
 */
package com.galbedex.widget

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity

import com.galbedex.R
import com.galbedex.widget.dialog.common.ADialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RLoadingDialog {
    const val TAG = "RLoadingDialog"
    private var dialog: ADialog? = null
    private var showLock: Boolean? = true
    private var dialogContext: Context? = null

    @Synchronized
    fun cancel() {
        // Cleared at once, so a showDialog already queued ahead of the job below skips showing.
        // The job then opens the gate again.
        showLock = false
        val dialog = this.dialog
        if (dialog != null) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLock = true
                    dialog.dismiss()
                    RLoadingDialog.dialog = null
                    Log.e(TAG, "cancel")
                } catch (e: Exception) {
                    e.message?.let { Log.e(TAG, it) }
                }
            }
        } else {
            // Nothing to dismiss: a show already queued on main is still skipped, later ones are not.
            CoroutineScope(Dispatchers.Main).launch { showLock = true }
        }
    }

    @Synchronized
    fun show(context: Context?, cancelable: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            showDialog(context, cancelable, cancelable)
        }
    }

    @Synchronized
    fun showDialog(
        context: Context?,
        canOutsideCancelable: Boolean,
        canCancelable: Boolean
    ) {
        if (context == null) return
        if (context !is Activity) {
            return
        }
        // The dialog is reused while it exists for the same screen, so the cancel options passed here
        // only take effect when it is created.
        val oldDialog = dialog
        // A dialog built for another Activity is dismissed and dropped, so a new one is built for
        // this Activity.
        if (oldDialog != null && dialogContext !== context) {
            dialog = null
            try {
                oldDialog.dismiss()
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
        if (dialog == null) {
            dialogContext = context
            // The dismiss listener clears the reference only while this Activity still owns it, so
            // a late dismissal of an old dialog leaves the newer one in place.
            dialog = ADialog.builder().setContext(context).setLayoutId(R.layout.U)
                .setElevated(false).setGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL)
                .setDimBackground(canCancelable).setCanceledOnTouchOutside(canOutsideCancelable)
                .setDismissListener { if (dialogContext === context) dialog = null }
                .create()
        }
        val dialog = this.dialog
        // Skips showing when the dialog is already showing, when the Activity is finishing, or
        // while a cancel holds showLock.
        if (dialog != null && !dialog.isShowing && !context.isFinishing && showLock == true) {
            try {
                dialog.show()
                dialog.findViewById<GLoadingView>(R.id.i2).startLoading()
                Log.e(TAG, "show")
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
    }
}
