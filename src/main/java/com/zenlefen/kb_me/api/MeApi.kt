/*
 * Declares a Retrofit service whose suspending call fetches one page of the collect list, wrapped
 * in BaseResp.
 */
package com.zenlefen.kb_me.api

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_me.bean.MyCollect
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MeApi {
    /**
     * The page number goes into the URL path; the page size is sent as a query parameter.
     */
    @GET("lg/collect/list/{page}/json")
    suspend fun fetchCollectList(@Path("page") page: Int, @Query("page_size") page_size: Int):
            BaseResp<MyCollect>
}
