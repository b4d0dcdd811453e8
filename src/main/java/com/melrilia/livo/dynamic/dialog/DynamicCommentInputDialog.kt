/*
 * A bottom dialog with one text field for writing a comment. Typing shows or hides the send icon.
 * Either the icon or the keyboard's send action passes the text to onSendComment and then
 * dismisses the dialog. The keyboard is requested after a short coroutine delay, both when the
 * view is created and on every resume, and onStart makes the window resize for it.
 */
package com.melrilia.livo.dynamic.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.databinding.DynamicCommentInputBinding
import kotlinx.coroutines.delay

class DynamicCommentInputDialog : BottomShowDialogFragment() {

    private var binding: DynamicCommentInputBinding? = null

    /**
     * Receives the field text on send. The default does nothing, so a caller must assign it before
     * the user can send.
     */
    var onSendComment: (String) -> Unit = {}

    private val inputTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Reads the binding rather than s, so a null binding gives an empty string and hides
            // the icon; whitespace such as "   " also keeps it GONE.
            val text = binding?.contentET?.text?.toString().orEmpty()
            binding?.sendIV?.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any exception from the send path is printed and swallowed rather than crashing the dialog.
     */
    private var editorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            try {
                handleEditorAction(actionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DynamicCommentInputBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog's window exists by then. ADJUST_RESIZE keeps the input
        // above the keyboard, and STATE_VISIBLE asks for the keyboard on focus.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        setupWindow()
    }

    private fun handleEditorAction(actionId: Int): Boolean {
        return if (EditorInfo.IME_ACTION_SEND == actionId) {
            // Blank or whitespace-only text sends nothing, but the send action still returns true.
            if (!binding?.contentET?.text.isNullOrBlank()) sendComment()
            true
        } else {
            false
        }
    }

    private fun sendComment() {
        // The text is passed untrimmed, and the dialog closes as soon as the callback returns.
        onSendComment(binding?.contentET?.text.toString())
        dismissDialogSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a binding, no listeners are attached and no keyboard is requested.
        val dataBinding = binding ?: return
        if (BizUtils.isRtl()) {
            dataBinding.contentET.textDirection = View.TEXT_DIRECTION_RTL
        }

        dataBinding.contentET.setOnEditorActionListener(editorActionListener)
        dataBinding.contentET.addTextChangedListener(inputTextWatcher)
        dataBinding.contentET.hint = StringUtils.getStringRes(R.string.Ic)
        // This path has no blank check of its own; it relies on the watcher hiding the icon while
        // the text is blank.
        dataBinding.sendIV.setOnSingleClickListener { sendComment() }
        showSystemPanel()
    }

    /**
     * No window animation, no background dimming, and a height that wraps the input row.
     */
    override fun getWindowAnimationsRes(): Int = 0

    override fun getDimAmount(): Float = 0f

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initViews() = Unit
    override fun onResume() {
        super.onResume()
        // Asks for the keyboard again when the dialog returns to the foreground.
        showSystemPanel()
    }

    // Waits briefly, then focuses the input and shows the soft keyboard.
    private fun showSystemPanel() {
        launchRequest({
            delay(300)
            binding?.contentET.showKeyboard()
        })
    }

    /**
     * Uses the dialog's context, so with no context the focus and cursor still change but no
     * keyboard is requested.
     */
    private fun EditText?.showKeyboard() {
        this ?: return
        requestFocus()
        // Places the cursor after any text already typed.
        setSelection(length())
        (this@DynamicCommentInputDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, 0)
    }
}
