/*
 * Declares Retrofit suspend endpoints for a single moment: fetching its detail, paging its
 * comments by offset, and posting or deleting a comment from a request-body object. Every call
 * sends the same host:feed header and returns its payload wrapped in BizInfo.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.bean.CommentBean
import com.melrilia.livo.dynamic.bean.DeleteCommentParams
import com.melrilia.livo.dynamic.bean.DetailsBean
import com.melrilia.livo.dynamic.bean.SendCommentParams
import com.melrilia.livo.dynamic.bean.SendCommentResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DynamicDetailsApi {

    @Headers("host:feed")
    @GET("/moment/comment/list")
    suspend fun getCommentList(
        @Query("momentId") momentId: String,
        @Query("offset") offset: Int
    ): BizInfo<CommentBean>

    @Headers("host:feed")
    @GET("/moment/detail")
    suspend fun getDetails(
        @Query("momentId") momentId: String
    ): BizInfo<DetailsBean>

    @Headers("host:feed")
    @POST("/moment/comment")
    suspend fun sendComment(
        @Body params: SendCommentParams
    ): BizInfo<SendCommentResult>

    /**
     * The payload is typed Any, so no typed result can be read from the BizInfo wrapper.
     */
    @Headers("host:feed")
    @POST("/moment/comment/delete")
    suspend fun deleteComment(
        @Body params: DeleteCommentParams
    ): BizInfo<Any>
}
