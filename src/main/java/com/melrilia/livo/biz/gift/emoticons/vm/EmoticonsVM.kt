/*
 * Keeps one EmoticonState in a StateFlow for collectors, starting from the default state.
 */
package com.melrilia.livo.biz.gift.emoticons.vm

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EmoticonsVM : ViewModel() {
    private val mutableState = MutableStateFlow(EmoticonState())
    val state: StateFlow<EmoticonState> = mutableState

    /**
     * block maps the current state to its replacement, for example keeping scrollDy while changing
     * tabIndex.
     */
    fun updateState(block: (EmoticonState) -> EmoticonState) {
        mutableState.value = block(mutableState.value)
    }
}
