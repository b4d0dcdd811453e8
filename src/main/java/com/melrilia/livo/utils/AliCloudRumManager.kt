/*
 * Sets a started flag once, unless the config's enableMonitor is 0; a missing config does not
 * block it.
 */
package com.melrilia.livo.utils

import com.melrilia.livo.biz.base.AppConfig

object AliCloudRumManager {

    //是否启动
    private var started = false

    fun start() {
        if(AppConfig.configInfo?.enableMonitor == 0){
            //关闭
            return
        }
        if (started) {
            return
        }

        started = true
    }
}
