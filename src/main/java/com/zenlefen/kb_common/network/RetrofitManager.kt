package com.zenlefen.kb_common.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInRedirect

/**
 * Makes the API services. The server is a setting: the system property livo.standin.server holds its
 * base URL (the stand-in server's), read again on every request. The session cookie the login sets is
 * kept for the later requests.
 */
object RetrofitManager {

    private val cookieJar = object : CookieJar {
        private val cookies = LinkedHashMap<String, Cookie>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { this.cookies[it.name] = it }
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            return cookies.values.filter { it.matches(url) }
        }
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(StandInRedirect.PROPERTY, "http://localhost") + "/")
            .client(
                OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .addInterceptor(StandInRedirect())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> getService(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun <T> create(service: Class<T>): T {
        return getService(service)
    }
}
