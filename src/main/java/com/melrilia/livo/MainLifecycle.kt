/*
 * Module lifecycle hook that adds nothing to the app or activity callback lists. Its one action is
 * to register a MainModule as a socket observer once the module has loaded.
 */
package com.melrilia.livo

import android.app.Application
import android.content.Context
import com.melrilia.livo.biz.base.app.AppLifecycle
import com.melrilia.livo.biz.base.integration.ILifecycle
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.manager.MainModule

class MainLifecycle : ILifecycle {
    override fun injectAppLifecycle(context: Context, lifecycle: MutableList<AppLifecycle>) {

    }

    override fun injectActivityLifecycle(
        context: Context,
        lifecycle: MutableList<Application.ActivityLifecycleCallbacks>
    ) {

    }

    override fun attachBaseContext(app: Context) {
        super.attachBaseContext(app)
    }

    /**
     * Each call creates a new MainModule instance and then registers it.
     */
    override fun onModuleLoaded(app: Context) {
        SocketObserveManager.addObserver(MainModule())
    }

}
