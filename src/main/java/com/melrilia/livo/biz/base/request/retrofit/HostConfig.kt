/*
 * Chooses the Retrofit base URL once and holds header strings of the form host:value, whose value
 * BaseUrlInterceptor maps to a real host.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.melrilia.livo.biz.base.utils.BizUtils

object HostConfig {
    val BASE_URL: String

    /**
     * Runs once on first access of BASE_URL or getBaseUrl, so later changes to isFeatureDisabled
     * do not change the base URL.
     */
    init {
        BASE_URL =
            if (BizUtils.isFeatureDisabled()) {
                "https://api.service-one.example"
            } else {
                "https://api.service-two.example"
            }
    }
    fun getBaseUrl(): String = BASE_URL

    const val HOST_ACTIVITY = "host:activity"
    //计费
    const val HOST_PAYMENT = "host:payment"
    const val HOST_PASSPORT = "host:passport"
    const val HOST_FEED = "host:feed"
    const val HOST_MESSAGE = "host:message"
    //游戏
    const val HOST_GAME = "host:game"
    const val HOST_SYNC = "host:sync"
    const val HOST_CONNECT = "host:connect"
    const val HOST_ROUTER = "host:router"
    //用户相关
    const val HOST_USER = "host:user"

    const val HOST_DATACENTER = "host:datacenter"
    //玩法
    const val HOST_PLAY = "host:play"

    const val HOST_PROMOTION = "host:promotion"
}
