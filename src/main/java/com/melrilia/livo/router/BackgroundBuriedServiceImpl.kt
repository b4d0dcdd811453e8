/*
 * Answers, under ARouter path /app/service/background, whether the app is backgrounded by asking
 * AppLifecycleObserver.
 */
package com.melrilia.livo.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrilia.livo.service.BackgroundBuriedService
import com.melrilia.livo.utils.AppLifecycleObserver

@Route(path = "/app/service/background")
class BackgroundBuriedServiceImpl : BackgroundBuriedService {
    /**
     * There is nothing to set up, because the state is read again on each query.
     */
    override fun init(context: Context?) {
    }

    override fun isInBackground(): Boolean {
        return AppLifecycleObserver.isInBackground()
    }
}
