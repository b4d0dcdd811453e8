/*
 * Puts text offered for the chat input into the input field with the cursor at its end, then hides
 * the soft keyboard shortly after.
 */
package com.melrilia.livo.biz.im

import android.app.Activity

import com.melrilia.livo.lib.utils.Utils

class AiChatInputCallback(
    private val chatView: BizImChatView,
    private val activity: Activity,
) : (String?) -> Unit {

    override fun invoke(text: String?) {
        text?.let {
            chatView.binding.editTextInput.let { editText ->
                editText.setText(it)
                // The cursor goes after the last character; for example, a five-character text
                // gives offset 5.
                editText.setSelection(it.length)
            }
        }
        // The keyboard hide is posted 100 ms later on ivChatAi and runs even when the text is
        // null.
        chatView.binding.ivChatAi.postDelayed({
            hideInputKeyboard(activity, chatView)
        }, 100)
    }

    private fun hideInputKeyboard(context: Activity, chatView: BizImChatView) {
        Utils.hideSoftInput(context, chatView.binding.editTextInput)
    }
}
