/*
 * Application entry point that sets up the module delegate only in the app's own process.
 * attachBaseContext records the process name and builds ApplicationDelegate. onCreate and
 * onTerminate forward to the delegate only when that name equals the package string exactly.
 */
package com.melrilia.livo.biz.base.app

import android.app.Application
import android.content.Context
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.utils.ProcessUtil
import com.melrilia.livo.biz.base.utils.endTimer
import com.melrilia.livo.biz.base.utils.startTimer

open class BaseApplication : Application() {

    private var currentProcessName: String? = null
    private lateinit var mAppDelegate: AppLifecycle

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        startTimer("Application attachBaseContext")
        currentProcessName = ProcessUtil.getProcessName(base)
        // Set in every process, and before GlobalModel.initialize, so the singleton is available
        // to code that runs during initialization.
        instance = this
        // A process name that contains the package string plus extra text still gets the delegate
        // and its attachBaseContext. The exact-match checks below skip onCreate and onTerminate
        // for such a process.
        if (currentProcessName != null && currentProcessName!!.contains("com.melrilia.livo")) {
            GlobalModel.initialize(instance)
            mAppDelegate = ApplicationDelegate(this)
            mAppDelegate.attachBaseContext(baseContext)
        }
        endTimer("Application attachBaseContext")
    }

    override fun onCreate() {
        super.onCreate()
        startTimer("Application onCreate")
        if ("com.melrilia.livo" == currentProcessName) {
            mAppDelegate.onCreate(instance)
        }
        endTimer("Application onCreate")
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        if ("com.melrilia.livo" == currentProcessName) {
            mAppDelegate.onTerminate(this)
        }
    }
}
