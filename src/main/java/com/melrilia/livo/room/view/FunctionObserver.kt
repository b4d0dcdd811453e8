/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to it.
 */
package com.melrilia.livo.room.view

import androidx.lifecycle.Observer

class FunctionObserver<K>(private val function: (K) ->Unit): Observer<K> {
    override fun onChanged(t: K) {
        function.invoke(t);
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
