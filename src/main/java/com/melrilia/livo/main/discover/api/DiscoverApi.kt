/*
 * Declares Retrofit suspend endpoints for the discover screen: a paged new-user list, banners,
 * home tabs, the users of one tab, and a form POST that says hi to a user. Each call sets a host
 * header naming passport, activity or message.
 */
package com.melrilia.livo.main.discover.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo
import com.melrilia.livo.biz.feed.data.DiscoverUsersInfo
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.discover.bean.UserListTabBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call returns a BizInfo; a response without a body fails the call.
 */
interface DiscoverApi {
    /**
     * offset and num page through the list, for example offset 20 with num 20 for the second page.
     */
    @GET("userRecommend/newUserList")
    @Headers("host:passport")
    suspend fun getNewUserList(@Query("offset") offset: Int,
                               @Query("num") num: Int): BizInfo<DiscoverUsersInfo>

    @GET("recommend/banners")
    @Headers("host:activity")
    suspend fun getRecommendBanners(): BizInfo<List<BannerBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL, dropping
     * any path the base URL has.
     */
    @GET("/home/tab/list")
    @Headers("host:passport")
    suspend fun getHomeTabList(): BizInfo<UserListTabBean>

    /**
     * A null code leaves out the code query parameter, because Retrofit skips null query values.
     */
    @GET("/home/tab/index")
    @Headers("host:passport")
    suspend fun getHomeTabUsers(@Query("code") code: String?,
                               @Query("offset") offset: Int,
                               @Query("num") num: Int): BizInfo<DiscoverUsersInfo>

    @POST("chat/hi")
    @Headers("host:message")
    @FormUrlEncoded
    suspend fun sayHi(@Field("targetUid") uid: String): BizInfo<BizFunctionForbiddenInfo>
}
