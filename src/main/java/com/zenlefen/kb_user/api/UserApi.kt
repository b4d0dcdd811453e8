package com.zenlefen.kb_user.api

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_user.bean.LoginBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {
    /**
     * A success sets the session cookie that the lg/ calls need.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("username") username: String, @Field("password") password: String):
            BaseResp<LoginBean>
}
