/*
 * A bottom dialog with a title, one EditText, a character counter and a confirm button.
 * onViewReady finds the four views and disables confirm. The text watcher recounts on each change,
 * optionally through an injected InputLengthCalculator that also cuts over-long text, then updates
 * the counter and enables confirm only for a positive length. setMaxInputCount sets the counter's
 * maximum and installs a LengthFilter, and setFilters replaces the whole filter array, so the
 * order of these calls matters. A confirm tap passes the current text and the dialog to the
 * BottomInputListener.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.input.InputLengthCalculator
import kotlin.jvm.JvmStatic

class BottomInputDialog(context: Context) : BottomShowDialog(context, R.style.v4) {

    var titleView: TextView? = null
    var countView: TextView? = null
    var inputView: EditText? = null
    var confirmButton: Button? = null
    /**
     * This is the maximum shown in the counter and the truncation limit. If it is 0 or less, no
     * LengthFilter is installed and the watcher never truncates.
     */
    var maxCount = 0

    /**
     * When this is null, the watcher counts plain String.length and never truncates. When it is
     * set, the shown count comes from it, but truncation is decided by StringUtils.getCharLength.
     */
    private var calculator: InputLengthCalculator? = null


    private var listener: BottomInputListener? = null

    private val inputWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?, start: Int, before: Int, count: Int
        ) {
            super.onTextChanged(s, start, before, count)
            var content = s?.toString() ?: ""
            var contentLength = content.length
            // 业务注入是否进行限制
            if (calculator != null) {
                contentLength = calculator?.calculateLength(content) ?: 0
                // Example with maxCount 10: if getCharLength gives 12, truncateByWidth cuts the
                // text to 10 and the counter shows 10 of 10, whatever the calculator returned.
                var length = StringUtils.getCharLength(content)
                // 当实际字符长度超过允许限制的最大输入字符数
                if (maxCount > 0 && length > maxCount) {
                    // 截断到允许的最大字符数
                    var substring = StringUtils.truncateByWidth(content, maxCount)
                    setInputText(substring)
                    contentLength = maxCount
                }
            }
            updateCountText(contentLength, maxCount)
            // Confirm stays disabled while the count is 0, for example for empty text or a
            // calculator that returns 0.
            confirmButton?.isEnabled = contentLength > 0
        }
    }

    init {
        inputView?.addTextChangedListener(inputWatcher)
    }

    fun setListener(listener: BottomInputListener?) {
        this.listener = listener
    }

    fun setInputText(text: String?) {
        if (text == null) {
            inputView?.setText("")
            return
        }
        inputView?.setText(text)
        // If a filter shortened the text, text.length can be past the end of the field and
        // setSelection throws IndexOutOfBoundsException. The empty catch drops that and leaves the
        // cursor unmoved.
        try {
            inputView?.setSelection(text.length)
        } catch (e: Exception) {

        }
    }

    /**
     * This resets the counter to 0 of the new maximum, even if the field already holds text.
     */
    fun setMaxInputCount(maxInputCount: Int) {
        maxCount = maxInputCount
        updateCountText(0, maxInputCount)
        applyMaxLength(maxInputCount)
    }

    fun applyMaxLength(maxInputLength: Int) {
        if (maxInputLength <= 0) return

        // The single-entry array replaces every filter set earlier, and a later setFilters call in
        // turn removes this length cap.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxInputLength)
        inputView?.filters = filters
    }

    fun applySoftInputMode(showSoftInputImme: Boolean) {
        var window = window ?: return
        // True asks for the keyboard along with the window. False on API 30 and up only turns off
        // decor fitting to system windows and sets no hidden state.
        if (showSoftInputImme) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window?.setDecorFitsSystemWindows(false)
            } else {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }
        }
    }

    fun setDialogTitle(title: String?) {
        titleView?.text = title
    }

    override fun getLayoutResId(): Int {
        return R.layout.Y0
    }

    override fun onViewReady() {
        super.onViewReady()
        titleView = findViewById(R.id.Pe)
        countView = findViewById(R.id.ve)
        inputView = findViewById(R.id.C4)
        confirmButton = findViewById(R.id.Z1)
        // Confirm stays disabled until the watcher counts a positive length.
        confirmButton?.isEnabled = false
        confirmButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The dialog is passed along so the listener can act on it, for example dismiss it. This
        // method does not dismiss it itself.
        if (v?.id == R.id.Z1) {
            var content = getInputText()
            listener?.onInputConfirmed(content, this)
        }
    }

    fun getInputText(): String? {
        return inputView?.text?.toString()
    }

    /**
     * 设置确认文案
     */
    fun setConfirmText(confirmBtnText: String?) {
        confirmButton?.text = confirmBtnText
    }

    /**
     * 设置输入内容
     */
    fun setInputContent(inputContent: String?) {
        inputView?.setText(inputContent)
        val content = inputContent ?: ""
        // The cursor is clamped to the text actually kept after filtering. With a LengthFilter of
        // 4, "abcdef" keeps 4 characters and the cursor goes to 4, not 6. Null content gives 0.
        val contentLength = minOf(content.length, inputView?.text?.length ?: 0)
        inputView?.setSelection(contentLength)
    }

    /**
     * 更新字数
     */
    fun updateCountText(count: Int, maxCount: Int) {
        countView?.text = StringUtils.getStringRes(R.string.C4, count, maxCount)
    }

    fun setFilters(filters: Array<InputFilter>?) {
        // A null array is ignored, so the current filters stay, including any LengthFilter.
        filters ?: return
        inputView?.setFilters(filters)
    }

    fun setInputHeight(inputHeight: Int) {
        var layoutParams = inputView?.layoutParams
        layoutParams?.height = inputHeight
        // Assigning the params back makes the view take the new height and request a layout.
        inputView?.layoutParams = layoutParams
    }

    fun setInputHint(inputHint: String?) {
        inputView?.setHint(inputHint)
    }

    fun setCalculator(calculator: InputLengthCalculator?) {
        this.calculator = calculator
    }

    companion object {
        @JvmStatic
        fun create(context: Context): BottomInputDialog {
            return BottomInputDialog(context)
        }
    }
}
