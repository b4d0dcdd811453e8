/*
 * Follows a lifecycle owner's start and stop to track background state and record when the app
 * went to background. It posts InBackgroundEvent on every stop, and BackRefreshData on a start
 * more than 60000 ms after the last stop.
 */
package com.melrilia.livo.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager

/*******
 * des   : 监听app前后台
 * *****/
object AppLifecycleObserver : DefaultLifecycleObserver {

    private const val TAG = "AppLifecycleObserver"

    //是否进入后台
    @Volatile
    private var inBackground = false

    private var backgroundSince: Long? = null  //进入后台的时间戳

    //app后台起{大于1分钟}回来后刷新数据
    private const val IN_APP = 60 * 1000

    fun isInBackground() = inBackground

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        HLog.logInfo(TAG, "===========>App进入前台")
        // backgroundSince is null before the first stop, so no refresh happens then; stopping at t
        // and starting at t+61000 ms posts the refresh, while t+60000 ms does not.
        backgroundSince?.let {
            if (System.currentTimeMillis() - it > IN_APP) {
                HLog.logInfo(TAG, "===========>refresh app data")
                EventBusManager.getInstance().defaultBus.post(BackRefreshData())
            }
        }
        backgroundSince = null
        inBackground = false

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        HLog.logInfo(TAG, "===========>App进入后台")
        backgroundSince = System.currentTimeMillis()
        inBackground = true
        EventBusManager.getInstance().defaultBus.post(InBackgroundEvent())
    }

}
