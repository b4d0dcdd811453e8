/*
 * Collects settings for a BottomInputDialog through chained setters and applies them in a fixed
 * order in build. No dialog exists until build, and each build or show call makes a new dialog
 * from the same stored values. Unset texts default to empty strings and are passed through as they
 * are. The keyboard shows by default, and a maxInputCount of 0 leaves out the length cap.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.text.InputFilter
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.input.InputLengthCalculator
import kotlin.jvm.JvmStatic

class BottomInputDialogBuilder(val context: Context) {

    private var maxInputCount = 0
    private var showSoftInput = true
    private var inputContent: String? = ""
    private var dialogTitle: String? = ""
    private var confirmText: String? = ""
    private var calculator: InputLengthCalculator? = null
    /**
     * Read from a dimension resource when the builder is created.
     */
    private var inputHeight = DisplayUtils.getDimenPixelSize(R.dimen.G0)
    private var hint: String? = ""
    private var filters: Array<InputFilter>? = null

    private var listener: BottomInputListener? = null

    fun setListener(inputListener: BottomInputListener?): BottomInputDialogBuilder {
        this.listener = inputListener
        return this
    }

    fun setMaxInputCount(maxInputCount: Int): BottomInputDialogBuilder {
        this.maxInputCount = maxInputCount
        return this
    }

    fun setShowSoftInput(showSoftInputImme: Boolean): BottomInputDialogBuilder {
        this.showSoftInput = showSoftInputImme
        return this
    }

    fun setDialogTitle(title: String?): BottomInputDialogBuilder {
        this.dialogTitle = title
        return this
    }

    fun setConfirmText(confirmBtnText: String?): BottomInputDialogBuilder {
        this.confirmText = confirmBtnText
        return this
    }

    fun setInputContent(inputContent: String?): BottomInputDialogBuilder {
        this.inputContent = inputContent
        return this
    }

    fun setCalculator(calculator: InputLengthCalculator): BottomInputDialogBuilder {
        this.calculator = calculator
        return this
    }

    fun setInputHeight(inputHeight: Int): BottomInputDialogBuilder {
        this.inputHeight = inputHeight
        return this
    }

    fun setInputHint(inputHint: String?): BottomInputDialogBuilder {
        this.hint = inputHint
        return this
    }

    fun setFilters(filters: Array<InputFilter>): BottomInputDialogBuilder {
        this.filters = filters
        return this
    }

    fun build(): BottomInputDialog {
        var dialog = BottomInputDialog.create(context)
        dialog.setDialogTitle(dialogTitle)
        dialog.setMaxInputCount(maxInputCount)
        // This runs after setMaxInputCount, so a non-null filters array replaces the LengthFilter
        // that call installed.
        dialog.setFilters(filters)
        dialog.setCalculator(calculator)
        dialog.setInputHeight(inputHeight)
        dialog.setInputHint(hint)
        // Content is set after the filters, so the initial text goes through the final filter
        // array and the cursor clamp sees the filtered length.
        dialog.setInputContent(inputContent)
        dialog.applySoftInputMode(showSoftInput)
        dialog.setConfirmText(confirmText)
        dialog.setListener(listener)
        return dialog
    }

    fun show() {
        // Each call builds a fresh dialog and keeps no reference to it. Use build when the dialog
        // is needed later.
        build().show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): BottomInputDialogBuilder {
            return BottomInputDialogBuilder(context)
        }
    }
}
