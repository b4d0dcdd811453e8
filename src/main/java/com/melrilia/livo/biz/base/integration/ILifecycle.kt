package com.melrilia.livo.biz.base.integration

import android.app.Application
import android.content.Context
import com.melrilia.livo.biz.base.app.AppLifecycle

/**
 * 应用级生命周期扩展点。
 */
interface ILifecycle {

    /**
     * 注入 App 级生命周期回调。
     * @param context  上下文
     * @param lifecycle App 生命周期回调列表
     */
    fun injectAppLifecycle(context: Context, lifecycle: MutableList<AppLifecycle>) {}

    /**
     * 注入 Activity 生命周期回调。
     * @param context  上下文
     * @param lifecycle Activity 生命周期回调列表
     */
    fun injectActivityLifecycle(context: Context, lifecycle: MutableList<Application.ActivityLifecycleCallbacks>) {}

    /**
     * @param app 应用上下文
     */
     fun attachBaseContext(app: Context) {}

    /**
     * @param app  应用上下文
     */
    fun onModuleLoaded(app: Context)
}
