/*
 * Four possible states for a piece of data: idle, loading, success carrying data, or error
 * carrying a message.
 */
package com.melrilia.livo.main.party.vm

sealed class PartyDataState<out T> {
    object Idle : PartyDataState<Nothing>()
    object Loading : PartyDataState<Nothing>()
    data class Success<T>(val data: T) : PartyDataState<T>()
    data class Error(val msg: String) : PartyDataState<Nothing>()
}
