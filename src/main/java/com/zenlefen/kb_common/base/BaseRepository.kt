package com.zenlefen.kb_common.base

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import kotlinx.coroutines.CancellationException

open class BaseRepository {

    /**
     * Runs the call and puts its answer into data: REQUEST_SUCCESS for errorCode 0, REQUEST_FAILED
     * for another code, REQUEST_ERROR with the exception when the call itself failed.
     */
    suspend fun <T> request(block: suspend () -> BaseResp<T>, data: RespStateData<T>) {
        val resp = try {
            block().apply {
                ResponseState = if (errorCode == 0) {
                    BaseResp.ResponseState.REQUEST_SUCCESS
                } else {
                    BaseResp.ResponseState.REQUEST_FAILED
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResp<T>().apply {
                ResponseState = BaseResp.ResponseState.REQUEST_ERROR
                error = e
            }
        }
        data.value = resp
    }
}
