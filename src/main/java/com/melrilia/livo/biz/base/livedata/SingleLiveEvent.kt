/*
 * Delivers each value set on this LiveData to observers at most once: setValue raises a pending
 * flag, and every observer is wrapped so that it forwards a value only after atomically clearing
 * that flag.
 */
package com.melrilia.livo.biz.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个只会发送一次值的LiveData。可以用于类似弹窗之类的一次性行为
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> {
            // One flag serves all observers, so only the first wrapper to run receives each value
            // and the others skip it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sets the value to null.
     */
    @MainThread
    fun clear() {
        value = null
    }
}
