/*
 * Bottom dialog for editing a batch name. It prefills the field with initialText and enables Save
 * only once the text is non-empty and differs from that starting value. On Save it passes the
 * typed text to onClickSave and then dismisses. Tapping the blank area dismisses without saving.
 * Set initialText and onClickSave before the views are built, because afterViews reads them only
 * once.
 */
package com.melrilia.livo.phrases.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogCommentPhrasesEditNameBinding

/**
 * 群组名称
 */
class InputNameDialog : BottomShowVBDialogFragment<DialogCommentPhrasesEditNameBinding>() {

    var initialText: String? = null
    var onClickSave: (String) -> Unit = {}

    override fun getWindowHeight(): Int =
        -1
    override fun getDimAmount(): Float =
        .75f

    private fun updateSaveButton(enable: Boolean) {
        // Returns without styling while the fragment has no context, which happens when it is not
        // attached.
        val context = context ?: return

        binding.tvSave.isEnabled = enable
        if (enable) {
            binding.tvSave.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.B2
                )
            )
            binding.tvSave.setBackgroundResource(R.drawable.round30_fcf54c_98e744)
        } else {
            binding.tvSave.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.X5
                )
            )
            binding.tvSave.setBackgroundResource(R.drawable.round30_aab7c4_alpha20)
        }
    }

    override fun afterViews() {
        updateSaveButton(false)
        // The text is set before the watcher is added, so the prefill does not trigger it and Save
        // stays disabled.
        initialText?.apply { binding.etInputText.setText(this) }

        binding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With initialText "Work": typing back to "Work" or clearing the field disables
                // Save, while "Work2" enables it. Spaces alone count as non-empty.
                updateSaveButton(!TextUtils.isEmpty(s) && s.toString() != initialText)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.vBlank.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvSave.setOnSingleClickListener {
            onClickSave(binding.etInputText.text.toString())
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        KeyboardUtils.hideSoftInput(binding.etInputText)
    }
}
