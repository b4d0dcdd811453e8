/*
 * Result of saying hi. Success is the only case; it carries the target uid and an optional
 * dynamicId, which is null by default.
 */
package com.melrilia.livo.main.discover.bean

sealed interface MainHiState {
    class Success(val uid: String, val dynamicId: String? = null): MainHiState
}
