/*
 * Declares one teardown hook, onDestroy, as a shared lifecycle contract.
 */
package com.melrilia.livo.room.manager

interface IRoomLifecycle {

    /**
     * 统一的生命周期
     */
    fun onDestroy()
}
