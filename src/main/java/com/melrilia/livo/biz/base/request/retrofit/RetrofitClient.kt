/*
 * Builds one OkHttp client and Retrofit instance that services are created from; instance makes it
 * lazily, once, under a lock.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.zenredex.lib.net.CustomLogInterceptor
import com.zenredex.lib.net.ExceptionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * retrofit
 */
class RetrofitClient {

    val retrofit: Retrofit

    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    init {
        val okHttpBuilder = OkHttpClient().newBuilder().apply {
            // Application interceptors see the request in this order and the response in reverse,
            // so exceptions BaseNoInterceptor throws pass up through ExceptionInterceptor.
            addInterceptor(ExceptionInterceptor())
            addInterceptor(BaseNoInterceptor())
            addInterceptor(BaseUrlInterceptor())
            addInterceptor(BaseParamInterceptor())
            addInterceptor(HeadInterceptor())
            addInterceptor(CustomLogInterceptor())
            addInterceptor(standin.server.StandInRedirect())
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
        }

        val client = okHttpBuilder.build()
        // Scalars is asked first, so String and primitive bodies skip Gson, and other types fall
        // through to Gson.
        retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(HostConfig.getBaseUrl())
            .build()
    }

    companion object {
        val instance: RetrofitClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitClient() }
    }
}
