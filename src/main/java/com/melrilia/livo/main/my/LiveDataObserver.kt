/*
 * Adapts a Kotlin function into a LiveData Observer whose equality and hash come from the wrapped
 * function.
 */
package com.melrilia.livo.main.my

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(obj: Any?): Boolean {
        // Two wrappers around the same function compare equal, so removing an observer by an equal
        // wrapper matches the one that was added.
        return obj is Observer<*> && obj is FunctionAdapter &&
                getFunctionDelegate() == obj.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
