/*
 * Sends a moment's comment-visibility change through a Retrofit service and publishes the outcome
 * as a Result on a shared flow.
 */
package com.melrilia.livo.dynamic.vm

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 评论可见变更与广播
 */
class DynamicPermissionVM : ViewModel() {
    /**
     * With no replay and one buffer slot, any result emitted while nobody collects is lost.
     */
    private val mutablePermissions = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 1)
    val permissions: SharedFlow<Result<Unit>> = mutablePermissions

    fun updatePermission(momentId: String, commentVisible: Int) {
        request({
            val body = JsonObject().apply {
                // A non-numeric id such as "abc" leaves momentId out of the body, while "42" is
                // sent as the number 42.
                val momentIdValue = momentId.toIntOrNull()
                if (momentIdValue != null) {
                    addProperty("momentId", momentIdValue)
                }
                addProperty("commentVisible", commentVisible)
            }
            RetrofitClient.instance.createService(DynamicPermissionApi::class.java).changeCommentVisible(body)
            // This line runs only when the service call doesn't throw; the second lambda emits
            // failures carrying its message.
            mutablePermissions.tryEmit(Result.success(Unit))
        }, { _, msg ->
            mutablePermissions.tryEmit(Result.failure(IllegalStateException(msg)))
        })
    }
}
