/*
 * Loads a single one-time-view image and reports whether it can be shown. loadSnapshotImage
 * fetches the image info and emits Destroy when checkIsDestroy is true. Otherwise it runs the URL
 * through Coil, so Success is emitted only after the image has loaded. Any load error becomes
 * Fail.
 */
package com.melrilia.livo.biz.im.vm

import android.content.Context

import androidx.lifecycle.ViewModel

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest

import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ImSnapshotVM : ViewModel() {
    /**
     * There is no replay and a one-slot buffer, so states emitted with no collector are dropped.
     */
    private val mutableImageState = MutableSharedFlow<SnapshotImageState>(extraBufferCapacity = 1)
    val imageState: SharedFlow<SnapshotImageState> = mutableImageState

    fun loadSnapshotImage(viewId: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(ImSnapshotApi::class.java)
            val imageInfo = service.fetchSnapshotImage(viewId).data
            if (imageInfo == null) {
                mutableImageState.tryEmit(SnapshotImageState.Fail(StringUtils.getStringRes(com.melrilia.livo.biz.base.R.string.common_fail)))
                return@launchRequest
            }

            //检测状态
            if (imageInfo.checkIsDestroy()) {
                mutableImageState.tryEmit(SnapshotImageState.Destroy())
                return@launchRequest
            } else {
                //加载图片
                val ctx = BizUtils.getContext()
                // Cancellation is rethrown so the coroutine still stops when its scope is
                // cancelled. Every other throwable, including the one loadImage raises for an
                // ErrorResult, becomes Fail.
                try {
                    loadImage(ctx, imageInfo.viewUrl ?: "")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    mutableImageState.tryEmit(SnapshotImageState.Fail(StringUtils.getStringRes(com.melrilia.livo.biz.base.R.string.common_fail)))
                    return@launchRequest
                }
                mutableImageState.tryEmit(SnapshotImageState.Success(imageInfo))
            }
        }, { code, message ->
            if (code == 5012) {
                mutableImageState.tryEmit(SnapshotImageState.Destroy())
            } else {
                mutableImageState.tryEmit(SnapshotImageState.Fail(message))
            }
        })
    }

    /**
     * Coil's execute returns an ErrorResult instead of throwing, so its throwable is rethrown here
     * to reach the catch in the caller.
     */
    private suspend fun loadImage(ctx: Context, url: String) {
        val request = ImageRequest.Builder(ctx).data(url).build()
        val result = Coil.imageLoader(ctx).execute(request)
        if (result is ErrorResult) throw result.throwable
    }
}
