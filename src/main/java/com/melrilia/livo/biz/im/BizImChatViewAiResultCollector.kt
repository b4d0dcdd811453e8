/*
 * Collects the Boolean results of an AI request flow and updates a BizImChatView with each one.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.utils.showToast
import kotlinx.coroutines.flow.FlowCollector

fun BizImChatViewAiResultCollector(view: BizImChatView) = object : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // The button is re-enabled on every result, so a failure also leaves it usable; a success
        // opens the dialog whatever the Boolean inside it is.
        view.binding.ivChatAi.isEnabled = true
        if (value.isSuccess) {
            view.openAIDialog()
        }

        value.exceptionOrNull()?.let {
            showToast(it.message ?: "")
        }
    }
}
