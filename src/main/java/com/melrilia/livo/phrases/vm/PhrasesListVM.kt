/*
 * Supplies the phrases list screen with data. getPhrasesList fetches the user's config list and
 * publishes it as adapter items. editPhrasesName renames one batch and publishes success or
 * failure. Both requests go through launchRequest, whose onError path wraps the error message in a
 * failed Result. Each output is a private SingleLiveEvent exposed read-only as LiveData.
 */
package com.melrilia.livo.phrases.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.phrases.api.PhrasesApi
import com.melrilia.livo.phrases.data.AuditGreet
import com.melrilia.livo.phrases.data.PhrasesContent
import com.melrilia.livo.phrases.data.PhrasesEmpty

/**
 * 话术列表页面vm
 */
class PhrasesListVM : ViewModel() {

    /**
     * Each emission is either the whole item list or a failure carrying the request's error
     * message.
     */
    private val _liveData = SingleLiveEvent<Result<MutableList<MultiItemEntity>>>()
    val listLiveData: LiveData<Result<MutableList<MultiItemEntity>>>
        get() = _liveData

    /**
     * A null response or null data yields an empty list, which still gets the placeholder, so the
     * screen receives one item rather than a failure.
     */
    fun getPhrasesList() {
        launchRequest(
            block = {
                val api = RetrofitClient.instance.createService(PhrasesApi::class.java)
                val res = api.fetchUserConfigList()
                val tempData = mutableListOf<MultiItemEntity>()
                tempData.addAll(res?.data?.map { PhrasesContent(it) } ?: listOf())
                //不足3个补位组件
                if (tempData.size < 3) {
                    // Only one placeholder is added whatever the shortfall: two items become
                    // three, and zero items become one.
                    tempData.add(PhrasesEmpty())
                }
                _liveData.value = Result.success(tempData)
            },
            onError = { code, msg ->
                _liveData.value = Result.failure(IllegalStateException(msg))
            }
        )
    }

    /**
     * Carries only whether the rename succeeded; the new name is not sent back through it.
     */
    private val _liveEditData = SingleLiveEvent<Result<Unit>>()
    val liveEditData: LiveData<Result<Unit>>
        get() = _liveEditData

    //编辑话术列表名称
    fun editPhrasesName(newName: String, greet: AuditGreet) {
        launchRequest(
            block = {
                val api = RetrofitClient.instance.createService(PhrasesApi::class.java)
                val res = api.updateBasicInfo(
                    userid = BizUtils.getUid(),
                    batchId = greet.batchId.toString(),
                    batchName = newName,
                )
                val subData = res?.data
                if (subData == null || subData.status != 1) {
                    // Missing data or any status other than 1 counts as failure, using the
                    // server's errmsg, which may be null.
                    _liveEditData.value = Result.failure(IllegalStateException(res?.errmsg))
                } else {
                    _liveEditData.value = Result.success(Unit)
                }
            },
            onError = { code, msg ->
                _liveEditData.value = Result.failure(IllegalStateException(msg))
            }
        )
    }
}
