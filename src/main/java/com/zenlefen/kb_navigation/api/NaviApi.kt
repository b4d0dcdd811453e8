/*
 * Retrofit calls for the navigation tab: the chapter-article list and the chapter tree, each
 * wrapped in BaseResp.
 */
package com.zenlefen.kb_navigation.api

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_navigation.bean.Navi
import com.zenlefen.kb_navigation.bean.Sys
import retrofit2.http.GET

interface NaviApi {
    @GET("navi/json")
    suspend fun getNavi(): BaseResp<List<Navi>>

    @GET("tree/json")
    suspend fun getSys(): BaseResp<List<Sys>>
}
