/*
 * Collects an ID from a text field and submits it in a RoomAddAdminRequest, with the room id taken
 * from the listener's uid. A text watcher and onResume both call updateSureButton, which enables
 * and colours the confirm button while the field holds any text. On success, the listener's
 * onAdminAdded runs, a toast shows and the dialog dismisses; on failure, only a toast shows and
 * the dialog stays open. The listener is set through newInstance or directly; without one the room
 * id passed is null and nothing is notified.
 */
package com.melrilia.livo.room.dialog

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogRoomAddAdminBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.request.RoomAddAdminRequest

class RoomAddAdminDialog : BaseVBDialog20PerFragment<DialogRoomAddAdminBinding>() {

    companion object {
        fun newInstance(listener: AddAdminListener): RoomAddAdminDialog {
            return RoomAddAdminDialog().apply {
                this.listener = listener
            }
        }
    }

    interface AddAdminListener {
        /**
         * Read by getTargetUid and sent as the room id, not as the id being added.
         */
        val uid: String?
        fun onAdminAdded()
    }

    var listener: AddAdminListener? = null

    private val uidTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            super.onTextChanged(s, start, before, count)
            updateSureButton()
        }
    }

    override fun afterViews() {
        binding.editUidContent.addTextChangedListener(uidTextWatcher)
        binding.btnCancel.setOnSingleClickListener {
            dismiss()
        }
        binding.btnSure.setOnSingleClickListener {
            submitAdmin()
        }
        updateSureButton()
    }

    private fun updateSureButton() {
        // Uses the untrimmed text, so spaces alone enable the button, while submitAdmin still
        // returns early for them.
        val enabled = getUidText().isNotEmpty()
        binding.btnSure.isEnabled = enabled
        // isEnabled is set before this check, so the button state updates even without a context;
        // only the background and text colour need one.
        val ctx = context ?: return
        binding.btnSure.setBackgroundDrawable(
            if (enabled) ContextCompat.getDrawable(ctx, R.drawable.bt_confirm_enable)
            else ContextCompat.getDrawable(ctx, R.drawable.round24_gray_aab7c4_alpha20)
        )
        binding.btnSure.setTextColor(
            if (enabled) ContextCompat.getColor(ctx, R.color.ep)
            else ContextCompat.getColor(ctx, R.color.M2)
        )
    }

    private fun getUidText(): String {
        return binding.editUidContent.text?.toString() ?: ""
    }

    private fun getTargetUid(): String? {
        return listener?.uid
    }

    fun submitAdmin() {
        val uid = getUidText().trim()
        // The check and the request both use the trimmed text.
        if (TextUtils.isEmpty(uid.trim())) return
        val engine = RoomAddAdminRequest.create()
            .withRoomId(getTargetUid())
            .withHuajiaoId(uid)
            .setListener(object : SimpleModelRequestListener<Any>() {
                override fun onSuccess(response: BizInfo<Any>) {
                    if (BizUtils.isDebug()) HLog.i("RoomMoreManager", "addAdmin:onResponse:data:${response.data}")
                    listener?.onAdminAdded()
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.ZC))
                    dismiss()
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<Any>?
                ) {
                    // A null or empty errMsg falls back to a resource string; the dialog stays
                    // open so the user can try again.
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
                }
            })
        engine.createSimpleEngine()
    }

    override fun getLayoutRes(): Int {
        return R.layout.s5
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar state tied to this dialog, and only when both the dialog and
        // the activity still exist.
        val dlg = dialog
        if (dlg != null) {
            val act = activity
            if (act != null) ImmersionBar.destroy(act, dlg)
        }
    }

    override fun onResume() {
        // Bar setup runs before super.onResume, and the button is refreshed afterwards so its look
        // matches the current text.
        ImmersionBar.with(this, true).transparentBar().init()
        super.onResume()
        updateSureButton()
    }
}
