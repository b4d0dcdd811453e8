package com.melrilia.livo.main.party.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.discover.bean.BannerBean
import retrofit2.http.GET
import retrofit2.http.Headers

interface PartySubApi {
    @GET("/Banner/audioList")
    @Headers(
        "host:activity"
    )
    /**
     * Fetches the audio banner list; a response without a body fails the call.
     */
    suspend fun getAudioBannerList(): BizInfo<List<BannerBean>>
}
