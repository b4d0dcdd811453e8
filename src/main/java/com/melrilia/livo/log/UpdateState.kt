/*
 * Result passed to the uploadLocalLog callback, either success or failure.
 */
package com.melrilia.livo.log

sealed interface UpdateState{
    data object Success : UpdateState
    data object Fail : UpdateState
}
