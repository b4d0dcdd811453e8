/*
 * Hooks a module implements to follow the application's startup and shutdown.
 */
package com.melrilia.livo.biz.base.app

import android.app.Application
import android.content.Context

interface AppLifecycle {
    fun attachBaseContext(ctx: Context)
    fun onTerminate(app: Application)
    fun onCreate(app: Application)
}
