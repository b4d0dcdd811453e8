/*
 * Mutable row model for ModeSelectAdapter; type marks which of three modes the row picks,
 * defaulting to free.
 */
package com.melrilia.livo.room.mode.adapter

class ModeSelectBean {
    var iconRes: Int = 0

    var name: String = ""

    var selected: Boolean = false

    var type: ModeSelectType = ModeSelectType.TypeFree

    sealed interface ModeSelectType {
        data object TypeFree : ModeSelectType
        data object TypeHost : ModeSelectType
        data object TypeCouple : ModeSelectType
    }
}
