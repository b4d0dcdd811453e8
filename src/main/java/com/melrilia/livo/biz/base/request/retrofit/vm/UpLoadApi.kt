/*
 * Posts one TrackParams as the JSON-free request body to event/track with a fixed host header.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UpLoadApi {
    @Headers("host:datacenter")
    @POST(value = "event/track")
    suspend fun uploadTrack(@Body trackParams: TrackParams)
}
