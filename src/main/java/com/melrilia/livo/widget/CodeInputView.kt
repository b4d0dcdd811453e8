/*
 * Shows a four-character code entry in which a single edit field takes the typed text and four
 * display views mirror it, one character each. Every text change runs afterTextChanged. It first
 * notifies the listener set through setTextChangedListener and then calls displayCode to fill the
 * leading views and blank the rest. setCode drives the same path from code, and the keyboard
 * helpers and isCodeComplete all act on the edit field held in binding.
 */
package com.melrilia.livo.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.databinding.CodeInputLayoutBinding

class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: CodeInputLayoutBinding? = null

    private var textChangedListener: ((CharSequence?) -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(getContext())
        binding = CodeInputLayoutBinding.inflate(inflater, this, true)
        binding?.apply {
            // Returning true consumes the long press, so the edit field's own long-press action
            // does not run.
            etInputCode.setOnLongClickListener { view ->
                view.consumeLongClick()
            }
            etInputCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    textChangedListener?.invoke(s)
                    displayCode(s?.toString())
                }

            })
        }
    }

    private fun View.consumeLongClick(): Boolean {
        return true
    }

    private fun showKeyboardNow(binding: CodeInputLayoutBinding) {
        KeyboardUtils.showSoftInput(binding.etInputCode)
    }

    /**
     * Blanks the last count display views. The list runs from the fourth view back to the first,
     * so count 1 clears only inputCode4 and count 4 clears all of them.
     */
    private fun setEmptyText(count: Int) {
        val binding = binding ?: return
        val views = listOf(
            binding.inputCode4,
            binding.inputCode3,
            binding.inputCode2,
            binding.inputCode1
        )

        for (i in 0 until count) {
            views[i].text = ""
        }
    }

    /**
     * Writes the first count characters of input into inputCode1 onward, and any position past the
     * end of input gets an empty string.
     */
    fun fillCodeDigits(input: String, count: Int) {
        val binding = binding ?: return
        val views = listOf(
            binding.inputCode1,
            binding.inputCode2,
            binding.inputCode3,
            binding.inputCode4
        )
        for (i in 0 until count) {
            val char = input.getOrNull(i)?.toString() ?: ""
            views[i].text = char
        }
    }

    fun hideKeyboard() {
        val binding = binding ?: return
        KeyboardUtils.hideSoftInput(binding.etInputCode)
    }

    fun showKeyboardDelayed() {
        val binding = binding ?: return

        // The keyboard request is posted to the field's queue and runs 200 ms later, not
        // immediately.
        binding.etInputCode.postDelayed({
            showKeyboardNow(binding)
        }, 200)
    }

    fun displayCode(paramCode: String?) {
        if (paramCode == null) {
            setEmptyText(4)
            return
        }
        // Example: "12" puts 1 and 2 into inputCode1 and inputCode2 and clears inputCode3 and
        // inputCode4. Empty text, or text longer than four characters, clears all four views.
        when (paramCode.length) {
            1 -> {
                fillCodeDigits(paramCode, 1)
                setEmptyText(3)
            }

            2 -> {
                fillCodeDigits(paramCode, 2)
                setEmptyText(2)
            }

            3 -> {
                fillCodeDigits(paramCode, 3)
                setEmptyText(1)
            }

            4 -> {
                fillCodeDigits(paramCode, 4)
            }

            else -> setEmptyText(4)
        }
    }

    fun getInputText(): String {
        // Returns an empty string, not null, when the binding or its text is missing.
        return binding?.etInputCode?.text?.toString().orEmpty()
    }

    fun setCode(text: String) {
        binding?.etInputCode?.setText(text)
    }

    /**
     * Replaces any earlier listener, and calling it with no argument installs a no-op.
     */
    fun setTextChangedListener(onTextChanged: (CharSequence?) -> Unit = {}) {
        this.textChangedListener = onTextChanged
    }

    fun isCodeComplete(): Boolean {
        val text = binding?.etInputCode?.text?.toString()
        // Complete means exactly four characters, not all of them whitespace, and the null check
        // also lets length be read without a null guard.
        return !text.isNullOrBlank() && text.length == 4
    }
}
