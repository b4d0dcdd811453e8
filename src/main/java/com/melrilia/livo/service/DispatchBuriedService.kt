/*
 * An ARouter provider contract that reports a URL for dispatch tracking.
 */
package com.melrilia.livo.service

import com.alibaba.android.arouter.facade.template.IProvider

interface DispatchBuriedService : IProvider {
    fun reportUrl(url: String)
}
