/*
 * Sends a star rating and a comment as JSON to the good-review report endpoint, and emits one
 * Result through reportResult.
 */
package com.melrilia.livo.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest

class GoodReviewsVM : ViewModel() {

    private val reportEvent = SingleLiveEvent<Result<Unit>>()
    val reportResult: LiveData<Result<Unit>>
        get() = reportEvent


    fun report(stars:Int, comment:String) {
        launchRequest({
            val params = JsonObject()
            params.addProperty("stars", stars)
            params.addProperty("comment", comment)
            val api = RetrofitClient.instance.createService(GoodReviewsApi::class.java)
            api.reportGoodReview(params)
            // The response body is ignored, and reaching this line counts as success. On failure,
            // the server message is wrapped in an IllegalStateException.
            reportEvent.value = Result.success(Unit)
        }, { _, msg ->
            reportEvent.value = Result.failure(IllegalStateException(msg))
        })
    }
}
