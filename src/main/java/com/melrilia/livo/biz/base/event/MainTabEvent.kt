/*
 * Sealed set of eight singleton tab targets, so a when over MainTabEvent can cover every case
 * without an else branch.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * Unlike the other events here, this does not extend BaseEvent or BizDataInfo.
 */
@SuppressLint("ParcelCreator")
sealed interface MainTabEvent {
    data object TabHome : MainTabEvent

    data object TabRandomRoom : MainTabEvent

    data object TabParty : MainTabEvent

    data object TabDynamic : MainTabEvent

    data object TabMessage : MainTabEvent

    data object TabMainVideo : MainTabEvent

    data object TabMy : MainTabEvent

    data object TabMessageIntimacy : MainTabEvent
}
