/*
 * Loads two paged user lists: people who visited the current user, and people the current user has
 * browsed. It also reports a single visit. Each list has a first-page load that resets its offset
 * and a load-more that continues from the stored offset. Every page comes from a suspending fetch
 * that wraps the callback-style `request` helper. The page is published to its own LiveData as a
 * `Result` of the page's users paired with a has-more flag.
 */
package com.melrilia.livo.main.my.visitor.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.main.my.visitor.api.VisitorApi
import com.melrilia.livo.main.my.visitor.data.VisitorLogListResultInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class VisitorLogVM : ViewModel() {
    /**
     * Paging cursor for the visitors list. After each page it is overwritten with the offset the
     * server returns.
     */
    private var visitOffset = 0
    /**
     * Paging cursor for the browsed-others list, kept separately so the two lists page
     * independently.
     */
    private var myVisitOffset = 0
    /**
     * Limit sent with every list request, so at most 15 records are asked for per page.
     */
    private val pageSize = 15

    /**
     * Carries first-page results: the page's users and whether more pages exist.
     */
    private val visitorEvent =
        SingleLiveEvent<Result<Pair<List<BizUserInfo>, Boolean>>>()

    /** 我的访客 **/
    val visitorLogs: LiveData<Result<Pair<List<BizUserInfo>, Boolean>>> = visitorEvent

    private val moreVisitorEvent =
        SingleLiveEvent<Result<Pair<List<BizUserInfo>, Boolean>>>()

    /** 我的访客-加载更多 **/
    val moreVisitorLogs: LiveData<Result<Pair<List<BizUserInfo>, Boolean>>> = moreVisitorEvent

    private val myVisitorEvent =
        SingleLiveEvent<Result<Pair<List<BizUserInfo>, Boolean>>>()

    /** 我浏览他人 **/
    val myVisitorLogs: LiveData<Result<Pair<List<BizUserInfo>, Boolean>>> = myVisitorEvent

    private val moreMyVisitorEvent =
        SingleLiveEvent<Result<Pair<List<BizUserInfo>, Boolean>>>()

    /** 我浏览他人-加载更多 **/
    val moreMyVisitorLogs: LiveData<Result<Pair<List<BizUserInfo>, Boolean>>> = moreMyVisitorEvent

    /**
     * 我浏览他人 - 加载更多
     */
    fun loadMoreMyVisitorLogs() {
        request({
            val uid = BizUtils.getUid()
            val info = fetchMyVisitorRecord(uid, myVisitOffset)
            // Stores the server's next offset. If the fetch throws, this line never runs, so the
            // offset stays put and the next load-more asks for the same page again.
            myVisitOffset = info.offset
            // A null list becomes an empty list. For example, a null list with `hasMore()` false
            // publishes `(emptyList, false)`.
            moreMyVisitorEvent.value =
                Result.success((info.list?.toList() ?: listOf<BizUserInfo>()) to info.hasMore())

        }, onError = { _, msg -> moreMyVisitorEvent.value = Result.failure(Exception(msg)) })
    }

    /**
     * 我的访客-加载更多
     */
    fun loadMoreVisitorLogs() {
        request({
            val uid = BizUtils.getUid()
            val info = fetchVisitRecord(uid, visitOffset)
            visitOffset = info.offset
            moreVisitorEvent.value =
                Result.success((info.list?.toList() ?: listOf<BizUserInfo>()) to info.hasMore())

        }, onError = { _, msg -> moreVisitorEvent.value = Result.failure(Exception(msg)) })
    }

    /**
     * 我浏览他人
     */
    fun loadMyVisitorLogs() {
        request({
            // Resetting to 0 before fetching makes a refresh start from the first page, even after
            // load-more calls have moved the cursor on.
            myVisitOffset = 0
            val uid = BizUtils.getUid()
            val info = fetchMyVisitorRecord(uid, myVisitOffset)
            myVisitOffset = info.offset
            myVisitorEvent.value =
                Result.success((info.list?.toList() ?: listOf<BizUserInfo>()) to info.hasMore())

        }, onError = { _, msg -> myVisitorEvent.value = Result.failure(Exception(msg)) })
    }

    /**
     * 挂起直到请求返回记录，data 为空或请求出错时以 IllegalStateException 恢复
     */
    suspend fun fetchMyVisitorRecord(uid: String, offset: Int) =
        suspendCancellableCoroutine<VisitorLogListResultInfo> { continuation ->
            request({
                val service = RetrofitClient.instance.createService(VisitorApi::class.java)
                val data = service.listMyVisitorRecords(uid, offset, pageSize).data
                // Resumes the suspended caller with the page. A response with null `data` resumes
                // it with an `IllegalStateException` that has no message.
                data?.let { continuation.resume(it) } ?: continuation.resumeWithException(
                    IllegalStateException()
                )

            }, {_, message ->
                continuation.resumeWithException(IllegalStateException(message)) })
        }

    /**
     * Same suspension bridge as `fetchMyVisitorRecord`, but it reads the visitors list through
     * `listVisitRecords`.
     */
    suspend fun fetchVisitRecord(uid: String, offset: Int) =
        suspendCancellableCoroutine<VisitorLogListResultInfo> { continuation ->
            request({
                val service = RetrofitClient.instance.createService(VisitorApi::class.java)
                val data = service.listVisitRecords(uid, offset, pageSize).data
                data?.let { continuation.resume(it) } ?: continuation.resumeWithException(
                    IllegalStateException()
                )

            }, {_, message ->
                continuation.resumeWithException(IllegalStateException(message)) })
        }

    /**
     * 我的访客
     */
    fun loadVisitorLogs() {
        request({
            // Same reset as in `loadMyVisitorLogs`, so pull-to-refresh discards the load-more
            // position.
            visitOffset = 0
            val uid = BizUtils.getUid()
            val info = fetchVisitRecord(uid, visitOffset)
            visitOffset = info.offset
            visitorEvent.value =
                Result.success((info.list?.toList() ?: listOf<BizUserInfo>()) to info.hasMore())

        }, onError = { _, msg ->
            visitorEvent.value = Result.failure(Exception(msg))
        })
    }

    /**
     * 访问上报
     * @param visitor 访客id
     * @param interviewee 被访问者id
     */
    fun submitVisitReport(visitor: String, interviewee: String) {
        // No error handler is passed and nothing is published, so the caller never learns whether
        // the report succeeded.
        request({
            val service = RetrofitClient.instance.createService(VisitorApi::class.java)
            service.visitReport(visitor, interviewee)
        })
    }
}
