/*
 * Callback pair for a speaker's talking state and permission to talk.
 */
package com.melrilia.livo.room.view

interface ISpeakChange {
    //说话状态改变
    fun onSpeakingChanged(speak: Boolean)
    fun onSpeakAllowChanged(allow: Boolean)
}
