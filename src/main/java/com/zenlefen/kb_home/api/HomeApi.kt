/*
 * Declares the home screen's Retrofit endpoints as suspend calls, each answering in the BaseResp
 * envelope that BaseRepository.request turns into a state.
 */
package com.zenlefen.kb_home.api

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_home.bean.Article
import com.zenlefen.kb_home.bean.Banner
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {
    /**
     * A relative path, resolved against the base URL RetrofitManager builds.
     */
    @GET("banner/json")
    suspend fun getBanners(): BaseResp<List<Banner>>

    /**
     * Pages count from 0; page_size articles a page, newest first.
     */
    @GET("article/list/{page}/json")
    suspend fun getArticleList(@Path("page") page: Int, @Query("page_size") pageSize: Int):
            BaseResp<Article>

    /**
     * The id fills the path segment; the request carries whichever cookies RetrofitManager's jar
     * holds for this URL.
     */
    @POST("lg/collect/{id}/json")
    suspend fun collect(@Path("id") id: Int): BaseResp<String>

    @POST("lg/uncollect_originId/{id}/json")
    suspend fun uncollectOriginId(@Path("id") id: Int): BaseResp<String>
}
