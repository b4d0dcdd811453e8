/*
 * Declares a Retrofit call that sends an emoji to one user in a private chat as a form-encoded
 * POST, with toUid and content as the fields.
 */
package com.melrilia.livo.biz.gift.emoticons.api

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.emoticons.data.EmojiSourceData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserEmoticonsApi {

    /**
     * Adds a "host" header with the value "message". The call suspends and may return null.
     */
    @Headers(value = ["host:message"])
    @POST("chat/sendPrivateEmoji")
    @FormUrlEncoded
    suspend fun sendPrivateEmoji(
        @Field("toUid") toUid: String,
        @Field("content") content: String,
    ): BizInfo<EmojiSourceData>?

}
