/*
 * Bottom dialog where the user types an amount and submits it through RoomInfoVM. The caller sets
 * defaultAmount, bossAmount and bossId before the views are built, because initViews reads them
 * only once: bossAmount goes into the tip and the hint, and defaultAmount prefills the input.
 * Submit sends bossId and the raw text to updateRoomInfoNoPws. The dialog then waits on
 * modifyResult: success shows a toast, hides the keyboard and dismisses; a failure shows its
 * message.
 */
package com.melrilia.livo.room.dialog.more

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.databinding.DialogRoomBossAmountBinding
import com.melrilia.livo.room.vm.RoomInfoVM

class RoomBossAmountDialog: BaseVBFDialogFragment<DialogRoomBossAmountBinding>(DialogRoomBossAmountBinding::inflate) {

    var defaultAmount = 0

    var bossAmount = 0

    private var roomInfoVm: RoomInfoVM? = null

    var bossId = ""

    override fun initViews() {
        binding.tvBossTip.text = StringUtils.getStringRes(R.string.Zo,bossAmount)
        binding.etInputAmount.hint = "$bossAmount"
        binding.etInputAmount.setText("$defaultAmount")
        // The ViewModel is scoped to this dialog, so each instance gets its own and its
        // modifyResult is not shared with the hosting screen.
        roomInfoVm = ViewModelProvider(this)[RoomInfoVM::class.java]
        roomInfoVm?.run {
            // The observer is tied to the dialog's lifecycle. A failed Result skips the success
            // branch and only reaches the exceptionOrNull toast.
            modifyResult.observe(this@RoomBossAmountDialog) { result ->
                if (result.isSuccess) {
                    showToast(StringUtils.getStringRes(R.string.Uo))
                    KeyboardUtils.hideSoftInput(binding.etInputAmount)
                    dismissAllowingStateLoss()
                }
                result.exceptionOrNull()?.let { e ->
                    showToast(e.message ?: "")
                }
            }
        }
        binding.tvSubmit.setOnSingleClickListener{
            submitAmount()
        }
        binding.etInputAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or whitespace-only text disables submit, so typing "  " greys the button
                // out.
                applySubmitStyle(!s.isNullOrBlank())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        applySubmitStyle(true)
    }

    private fun applySubmitStyle(enabled: Boolean) {
        // If the fragment is detached, the method returns without touching the button's enabled
        // state or style.
        val context = context ?: return
        binding.tvSubmit.isEnabled = enabled
        if (enabled) {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.ep))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_enable)
        } else {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.X5))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_unenable)
        }
    }

    override fun setupWindow() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = getDimAmount()
            }
            window.attributes = lp
            // A default ColorDrawable is transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(ColorDrawable())
            dialog?.apply {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }
    }

    /**
     * Each start overwrites the window's dim, width and height with these fixed values, whatever
     * was set earlier.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes!!.let { params ->
            params.dimAmount = 0.75f
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = params
        }
    }

    private fun submitAmount() {
        // A null Editable becomes "". The text is passed as typed, with no numeric parsing here.
        val amountText = binding.etInputAmount.text?.toString().orEmpty()
        roomInfoVm?.updateRoomInfoNoPws(bossId,null,null,null,null,amountText)
    }

}
