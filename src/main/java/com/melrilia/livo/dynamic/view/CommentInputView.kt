/*
 * A comment input bar that stays hidden until needed, collects text and passes non-blank text to
 * sendCall. Keyboard changes reported by KeyboardStatusWatcher set showed, toggle the bar's
 * visibility and clear the field. show() makes the bar visible, focuses the field and opens the
 * keyboard 50 ms later. Sending through the IME send action or the send icon clears the field,
 * calls sendCall and then hide(). The hosting context must be a FragmentActivity that is also a
 * LifecycleOwner, or the casts in init throw.
 */
package com.melrilia.livo.dynamic.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.KeyboardStatusWatcher
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.databinding.LayoutDynamicCommentInputBinding

@SuppressLint("SetTextI18n")
class CommentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    private val binding: LayoutDynamicCommentInputBinding
    private var showed = false

    init {
        binding = LayoutDynamicCommentInputBinding.inflate(LayoutInflater.from(context), this, true)

        // The bar starts hidden; only show() or the keyboard callback makes it visible.
        binding.root.visibility = View.GONE
        binding.contentET.clearFocus()
        binding.contentET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.sendIV.setOnSingleClickListener {
            send()
        }

        // Casting context throws ClassCastException when the view is created with any other
        // context type.
        KeyboardStatusWatcher(context as FragmentActivity, context as LifecycleOwner, false, 0, 0) { isShow, _ ->
            setShowed(isShow)
            binding.root.visibility = if (isShow) View.VISIBLE else View.GONE
            // Each keyboard change resets the bar, so a draft is lost when the keyboard closes.
            binding.sendIV.visibility = View.GONE
            binding.contentET.setText("")
        }

        binding.contentET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(ps: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(ps: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                val text = binding.contentET.text.toString()
                // The send icon shows only for non-blank text, so "  " keeps it hidden.
                binding.sendIV.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            }
        })
        // Returning true consumes every touch, so the default EditText touch handling is skipped
        // and the keyboard is opened here instead.
        binding.contentET.setOnTouchListener{ _, _ ->
            KeyboardUtils.showSoftInput(binding.contentET)
            true
        }
        binding.layoutBackground.setOnClickListener {
            hide()
        }
    }

    var sendCall: ((String) -> Unit)? = null

    fun getInputView(): EditText {
        return binding.contentET
    }

    fun isShowed(): Boolean {
        return showed
    }

    /**
     * Only the keyboard callback calls this here, so showed follows the keyboard state, not
     * show().
     */
    fun setShowed(showed: Boolean) {
        this.showed = showed
    }

    fun hide() {
        binding.run {
            KeyboardUtils.hideSoftInput(contentET)
            contentET.clearFocus()
            root.visibility = View.GONE
        }
    }

    private fun send() {
        val text = binding.contentET.text.toString()
        if (text.isBlank())  {
            return
        }
        binding.contentET.setText("")
        sendCall?.invoke(text)
        hide()
    }

    fun show(hintMsg: String? = null) {
        // While the keyboard is reported up, repeated calls return early and leave the hint
        // unchanged.
        if (showed) {
            return
        }

        binding.root.visibility = VISIBLE

        binding.contentET.requestFocus()
        // Falls back to the R.string.Ef resource when no hint is passed.
        binding.contentET.hint = hintMsg ?: context.getString(R.string.Ef)
        // Open the keyboard shortly after the input has taken focus
        binding.contentET.postDelayed({
            KeyboardUtils.showSoftInput(binding.contentET)
        }, 50)

    }
}
