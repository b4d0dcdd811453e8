/*
 * Bottom dialog for entering greeting text. It works like the name dialog but adds a live "length
 * / 100" counter. It prefills initialText and keeps Save disabled until the text is non-empty and
 * differs from that starting value. Save passes the text to onClickSave and then dismisses;
 * tapping the blank area only dismisses. Both properties are read once in afterViews, so set them
 * before the dialog is shown.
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
import com.melrilia.livo.databinding.DialogCommentPhrasesInputTextBinding

/**
 * 文字
 */
class InputTextDialog : BottomShowVBDialogFragment<DialogCommentPhrasesInputTextBinding>() {
    var initialText: String? = null
    var onClickSave: (String) -> Unit = {}

    override fun getWindowHeight(): Int =
        -1
    override fun getDimAmount(): Float =
        .75f

    private fun updateSaveButton(enable: Boolean) {
        // Does nothing while the fragment is detached, because the colors need a context.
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

        initialText?.apply {
            binding.etInputText.setText(this)
            // The counter is set by hand here because the watcher is attached only afterwards and
            // would not see the prefill.
            binding.tvInputUnm.text = "${this.length} / 100"
        }

        binding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the characters of the current text, so "hello" shows "5 / 100". This code
                // only shows the count and does not block longer input.
                binding.tvInputUnm.text = "${s?.length ?: 0} / 100"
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
