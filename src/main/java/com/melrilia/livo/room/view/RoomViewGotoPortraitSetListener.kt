/*
 * Confirm-dialog listener that sends the user to portrait setup. With no jump data it opens
 * PortraitSetActivity directly; otherwise it hands the data to the global dispatcher.
 */
package com.melrilia.livo.room.view

import android.app.Dialog

import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.baseui.dialog.ConfirmDialogListener
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.virtual.PortraitSetActivity

class RoomViewGotoPortraitSetListener(private val data: JumpData?, private val view: RoomView) : ConfirmDialogListener {
  override fun onConfirm(dialog: Dialog) {
    if (data == null) {
      IntentUtils.startActivityOfClass(view.context, PortraitSetActivity::class.java)
    } else {
      // Dispatching needs a non-null context, so if the view has none, confirming does nothing.
      view.context?.let { context ->
        GlobalDispatchManager.dispatchJump(context, data)
      }
    }
  }

  override fun onCancel(dialog: Dialog) {
    // Only cancel dismisses the dialog here; onConfirm does not call dismiss.
    dialog.dismiss()
  }
}
