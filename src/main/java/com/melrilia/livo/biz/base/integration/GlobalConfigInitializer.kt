/*
 * Jetpack App Startup initializer that sets up preference storage and then hands the application
 * context to BizUtils. The work runs between startTimer and endTimer under the same label, so the
 * timing covers both steps.
 */
package com.melrilia.livo.biz.base.integration

import android.content.Context
import androidx.startup.Initializer
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.endTimer
import com.melrilia.livo.biz.base.utils.startTimer
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.storage.PreferenceHelper

class GlobalConfigInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initGlobalConfig(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Returns an empty list, so App Startup runs this initializer without waiting for any
        // other initializer.
        return ArrayList<Class<out Initializer<*>?>>() as MutableList<Class<out Initializer<*>>>
    }

    private fun initGlobalConfig(context: Context) {
        startTimer("GlobalConfigInitializer")
        Zlog.info("UID", "GlobalConfigInitializer ------->create init PreferenceHelper")
        PreferenceHelper.initialize()
        BizUtils.setContext(context)
        endTimer("GlobalConfigInitializer")
    }


}
