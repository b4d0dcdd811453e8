/*
 * Redirects a request to an HTTPS host chosen from its host header value and removes that header;
 * requests without the header go out untouched.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.melrilia.livo.biz.base.utils.BizUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val builder = request.newBuilder()
        // Header names match case-insensitively, and only the first value is used below.
        val hostHead = request.headers("host")

        return if (hostHead.isNotEmpty()) {
            builder.removeHeader("host")
            val headerUrl = hostHead[0]
            // Example: value activity gives activity.service-two.example unless the feature is
            // disabled; static always gives static.service-one.example.
            val hostStr: String =
                if(BizUtils.isFeatureDisabled()){
                    "$headerUrl.service-one.example"
                }else{
                    if (headerUrl == "static") {
                        "$headerUrl.service-one.example"
                    }else{
                        "$headerUrl.service-two.example"
                    }
                }

            // httpHost supplies the scheme, host and default https port 443, which replace the
            // original URL's while path and query are kept.
            val httpHost = HttpUrl.Builder()
                .scheme("https")
                .host(hostStr)
                .build()

            // 重定向请求
            val newUrl = url.newBuilder()
                .scheme(httpHost.scheme)
                .host(httpHost.host)
                .port(httpHost.port)
                .build()

            chain.proceed(builder.url(newUrl).build())
        } else {
            chain.proceed(request)
        }
    }
}
