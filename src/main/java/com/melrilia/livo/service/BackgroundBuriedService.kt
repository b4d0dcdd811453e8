/*
 * An ARouter provider that reports whether the app is in the background.
 */
package com.melrilia.livo.service

import com.alibaba.android.arouter.facade.template.IProvider

interface BackgroundBuriedService : IProvider {
    fun isInBackground(): Boolean

}
