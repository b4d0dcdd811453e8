/*
 * Loads received transfer records page by page and publishes each result as a TransferState on a
 * shared flow. A refresh resets the offset to zero and bumps the generation counter. A load-more
 * reuses the offset from the last applied page, and its result is dropped if a refresh began
 * meanwhile. Both paths fetch through requestRecords.
 */
package com.melrilia.livo.main.my.wallet.vm

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.wallet.BillingTransferInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DiamondBillingVM : ViewModel() {

    /**
     * The server returns the next start as data.offset; the code never adds the page size itself.
     */
    private var offset = 0

    // Bumped by each refresh so that a load-more started before it is not applied afterwards.
    private var generation = 0

    /**
     * tryEmit never suspends: with no replay, events sent while nobody collects are lost. Two
     * buffer slots fit a refresh's CheckShow plus Success or Fail.
     */
    private val mutableEvents = MutableSharedFlow<TransferState>(extraBufferCapacity = 2)
    val events: SharedFlow<TransferState> = mutableEvents

    fun loadMoreTransferRecords() {
        // For example, if 3 is captured and a refresh makes generation 4 before this page returns,
        // the page is discarded.
        val requestGeneration = generation
        launchRequest({
            val bizInfo = requestRecords(offset)
            if (requestGeneration != generation) {
                return@launchRequest
            }
            val data = bizInfo.data
            // A response without data counts as a failure, and errmsg falls back to a local
            // string.
            if (data == null) {
                mutableEvents.tryEmit(
                    TransferState.Fail(bizInfo.errmsg ?: StringUtils.getStringRes(R.string.IM), true)
                )
                return@launchRequest
            }
            offset = data.offset
            mutableEvents.tryEmit(TransferState.Success(data, true))
        }, { _, msg ->
            // Request failed: report the error message
            if (requestGeneration == generation) {
                mutableEvents.tryEmit(TransferState.Fail(msg, true))
            }
        })
    }

    /**
     * With needCheck, CheckShow is emitted before Success or Fail, on failure too, so the check
     * entry is hidden.
     */
    fun receiveTransferRecords(needCheck: Boolean = false) {
        generation++
        launchRequest({
            // The reset happens inside the request block, so a load-more already in flight used
            // the old offset.
            offset = 0
            val bizInfo = requestRecords(offset)
            val data = bizInfo.data
            if (data == null) {
                if (needCheck) {
                    mutableEvents.tryEmit(TransferState.CheckShow(false, null))
                }
                mutableEvents.tryEmit(
                    TransferState.Fail(bizInfo.errmsg ?: StringUtils.getStringRes(R.string.IM), false)
                )
                return@launchRequest
            }
            if (needCheck) {
                mutableEvents.tryEmit(TransferState.CheckShow(data.checkShow(), data))
            }
            offset = data.offset
            mutableEvents.tryEmit(TransferState.Success(data, false))
        }, { _, msg ->
            // Request failed: hide the check entry and report the error message
            if (needCheck) {
                mutableEvents.tryEmit(TransferState.CheckShow(false, null))
            }
            mutableEvents.tryEmit(TransferState.Fail(msg, false))
        })
    }

    /**
     * Uses the default page size of 20. The body is decrypted before parsing, and the TypeToken
     * keeps the generic type for Gson.
     */
    private suspend fun requestRecords(offset: Int): BizInfo<BillingTransferInfo> {
        val apiServer = RetrofitClient.instance
        val service = apiServer.createService(DiamondBillingApi::class.java)
        val body = service.receiveTransferRecords(offset).string()
        // The response body is encrypted
        val info = HttpEncryptUtils.decrypt(body, "YOUR_HTTP_DECRYPT_KEY")
        HLog.logInfo("TAG", "-->" + info)
        val type = object : TypeToken<BizInfo<BillingTransferInfo>>() {}.type
        return Gson().fromJson(info, type)
    }

}
