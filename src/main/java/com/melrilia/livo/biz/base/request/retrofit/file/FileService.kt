/*
 * Retrofit GET on a URL given per call; @Streaming leaves the body unbuffered, so callers read it
 * as a stream and close it.
 */
package com.melrilia.livo.biz.base.request.retrofit.file

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileService {
    /**
     * 下载文件
     * @param url 下载地址
     * @return 接口返回实体
     */
    @Headers("Connection:keep-alive")
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): ResponseBody
}
