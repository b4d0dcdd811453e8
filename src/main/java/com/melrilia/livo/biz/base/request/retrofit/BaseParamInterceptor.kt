/*
 * Appends the query parameters BaseParams returns for the request's full URL, which already
 * carries any earlier interceptor's host rewrite, and sends the rewritten request on.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.melrilia.livo.biz.base.params.BaseParams
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BaseParamInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().url.newBuilder()
        val url = chain.request().url.toString()
        val params = BaseParams.getInstance().getParams(url)
        for ((key, value) in params) {
            // addQueryParameter appends, so a key already in the URL ends up there twice.
            newBuilder.addQueryParameter(key, value)
        }
        val newRequest = chain.request().newBuilder()
            .url(newBuilder.build())
            .build()
        return chain.proceed(newRequest)
    }
}
