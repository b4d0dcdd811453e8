/*
 * Adds a token cookie and the app user agent to every outgoing request before passing it on.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.melrilia.livo.biz.base.utils.BizUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = BizUtils.getToken()
        // addHeader appends, so an existing Cookie header stays and a second one is added.
        builder.addHeader("Cookie", "token=$token")

        val userAgent = BizUtils.getUserAgent()

        builder.addHeader("User-Agent", userAgent)

        return chain.proceed(builder.build())
    }
}
