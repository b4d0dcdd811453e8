/*
 * Carries the context, ear-monitoring flag and TRTCListener that ITRtcEngineManager.initEngine
 * receives.
 */
package com.melrilia.livo.biz.link.engine

import android.content.Context

class InitParam(
    val context:Context,
    val isEarMonitoringOpen:Boolean,
    val handlerListener:TRTCListener
) {
}
