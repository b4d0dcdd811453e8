/*
 * Collects a room password through a code input and leaves the outcome to the caller's
 * onClickDismiss and onClickSubmit callbacks. Submit passes the text on only when the code is
 * complete and otherwise shows a toast. The caller shows the error line through showInputError,
 * and any typing hides it again.
 */
package com.melrilia.livo.room.dialog

import androidx.core.view.isVisible
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogRoomInputPasswordBinding

class RoomInputPasswordDialog : BaseVBDialog20PerFragment<DialogRoomInputPasswordBinding>() {
    var onClickDismiss: () -> Unit = {}
    var onClickSubmit: (code: String) -> Unit = {}
    override fun afterViews() {
        setOnSingleClickListener(binding.ivRoomOpenClose) {
            onClickDismiss()
            dismissAllowingStateLoss()
        }
        setOnSingleClickListener(binding.tvSubmitPassword) {
            if (binding.inputCode.isCodeComplete()) {
                onClickSubmit(binding.inputCode.getInputText())
            } else {
                showToast(StringUtils.getStringRes(R.string.Tg))
            }
        }
        binding.inputCode.setTextChangedListener {
            binding.tvInputError.isVisible = false
        }
        binding.inputCode.showKeyboardDelayed()
    }

    /**
     * Hides the keyboard on every dismiss, including the close button's.
     */
    override fun dismissAllowingStateLoss() {
        binding.inputCode.hideKeyboard()
        super.dismissAllowingStateLoss()
    }

    fun showInputError() {
        binding.tvInputError.isVisible = true
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches are ignored.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
