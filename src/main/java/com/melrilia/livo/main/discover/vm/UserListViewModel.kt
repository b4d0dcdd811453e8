/*
 * Loads discover-page user lists, tab definitions and banners, and turns the responses into
 * DiscoverState values for the UI. List loads are queued as suspend lambdas on the actions flow. A
 * single collector started in init runs each one in turn and emits its result to the replaying
 * state flow, so a new observer gets the latest state when it subscribes. The page field is shared
 * by the first-page and load-more paths: a first load resets it to zero, and each non-null
 * response stores its offset for the next request. Tabs go out through a non-replaying flow, and
 * banners through bannerLiveData as Result values.
 */
package com.melrilia.livo.main.discover.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.subtractByKey
import com.melrilia.livo.biz.feed.BizFeed
import com.melrilia.livo.biz.feed.data.DiscoverUsersInfo
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.discover.UserListFragment
import com.melrilia.livo.main.discover.api.DiscoverApi
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.discover.bean.ContentEntity
import com.melrilia.livo.main.discover.bean.DiscoverMaleUserContent
import com.melrilia.livo.main.discover.bean.DiscoverUserContent
import com.melrilia.livo.main.discover.bean.UserListTabBean
import com.melrilia.livo.main.discover.uistate.DiscoverState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserListViewModel : ViewModel() {

    // 页面状态
    val state: SharedFlow<DiscoverState> = MutableSharedFlow(replay = 1)

    // 状态事件
    private val actions =
        MutableSharedFlow<suspend () -> DiscoverState>(1, 1, BufferOverflow.DROP_OLDEST)

    // 分页
    private var page = 0
    /**
     * page holds the offset sent with the next list request, and pageSize 15 is sent with every
     * list request here.
     */
    private val pageSize = 15

    /**
     * Banner outcomes are wrapped in Result so that success and failure reach observers through
     * the same LiveData.
     */
    private val bannerEvent = SingleLiveEvent<Result<List<BannerBean>>>()
    val bannerLiveData: LiveData<Result<List<BannerBean>>> = bannerEvent

    // Tab
    private val tabFlow = MutableSharedFlow<UserListTabBean>(extraBufferCapacity = 1)
    val tabs: SharedFlow<UserListTabBean> = tabFlow

    /**
     * The collector runs actions one at a time, so list requests from this class do not overlap
     * and page is written by one action at a time. The actions buffer uses DROP_OLDEST, so tryEmit
     * does not wait; if the buffer is full while a request runs, the oldest waiting action is
     * discarded.
     */
    init {
        // Action 自动分发，状态更新
        launchRequest {
            // state is declared as SharedFlow but created as MutableSharedFlow, and this cast is
            // how the collector emits into it.
            actions.collect {
                (state as MutableSharedFlow<DiscoverState>).emit(it.invoke())
            }
        }
    }

    /**
     * Returns the pair (hasUsers, isEnd): an empty users list with hasMore() false gives (false,
     * true), and 15 users with more pages gives (true, false).
     */
    private fun computeFlags(data: DiscoverUsersInfo): Pair<Boolean, Boolean> {
        val isEmpty = data.users.isNullOrEmpty()
        val isEnd = !data.hasMore()
        return Pair(!isEmpty, isEnd)
    }

    /**
     * TYPE_SINGLE, the new-user list, always uses the non-male content.
     */
    private fun shouldShowMale(type: Int): Boolean =
        BizUtils.isMale() && type != UserListFragment.TYPE_SINGLE

    /**
     * Only the ContentEntity entries of the shown list take part in the comparison, keyed by
     * userInfo.uid; subtractByKey receives the old entries first and the new items second.
     */
    private fun filterDuplicateItems(
        originData: List<MultiItemEntity>,
        items: List<ContentEntity>,
    ): List<ContentEntity> {
        val originContentEntities = originData.mapNotNull { it as? ContentEntity }
        // 去重后保留新数据
        return subtractByKey(originContentEntities, items) { it.userInfo.uid }
    }

    private suspend fun requestTabList(code: String?): DiscoverUsersInfo {
        val service = RetrofitClient.instance.createService(DiscoverApi::class.java)
        val resp = service.getHomeTabUsers(code, page, pageSize)
        return resp.data
    }

    private suspend fun requestNewUserList(): DiscoverUsersInfo {
        val service = RetrofitClient.instance.createService(DiscoverApi::class.java)
        val resp = service.getNewUserList(page, pageSize)
        return resp.data
    }

    private suspend fun requestBanners(): BizInfo<List<BannerBean>> {
        val service = RetrofitClient.instance.createService(DiscoverApi::class.java)
        return service.getRecommendBanners()
    }

    /**
     * Turns the callback API of requestUserListFeed into a suspend call. onSuccess resumes with
     * the data, which may be null. onFailure resumes with an IllegalStateException, which the
     * calling action turns into an error state.
     */
    private suspend fun requestUserLists(type: Int): DiscoverUsersInfo? = suspendCancellableCoroutine { cont ->
        requestUserListFeed(
            type,
            page,
            object : ModelRequestListener<DiscoverUsersInfo> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<DiscoverUsersInfo>?,
                ) {
                    HLog.i("UserListFragment", "getLiveList:onFailure:errCode:$errCode errMsg:$errMsg")
                    var error = errMsg
                    // When the message is null or empty, the text of R.string.IM is used as the
                    // exception message instead.
                    if (TextUtils.isEmpty(error)) {
                        error = StringUtils.getStringRes(R.string.IM)
                    } else {
                        error = error ?: ""
                    }
                    cont.resumeWithException(IllegalStateException(error))
                }

                override fun onSuccess(response: BizInfo<DiscoverUsersInfo>?) {
                    val data = response?.data
                    // errno 1104 is handled as a failure even on the success callback: BizUser is
                    // told the token is invalid, and the call fails with the server's errmsg.
                    if (response?.errno == 1104) {
                        BizUser.getInstance().onTokenInvalid()
                        cont.resumeWithException(IllegalStateException(response.errmsg))
                    } else {
                        cont.resume(data)
                    }
                }

                override fun onResponse(response: BizInfo<DiscoverUsersInfo>?) {
                }
            },
        )
    }

    /**
     * Tabs are emitted only when the response list is non-empty. tabFlow has no replay, so a
     * collector that subscribes after an emit does not receive it.
     */
    fun loadUserTab() {
        launchRequest {
            val service = RetrofitClient.instance.createService(DiscoverApi::class.java)
            val resp = service.getHomeTabList()
            if (resp.data?.list.orEmpty().isNotEmpty()) {
                tabFlow.tryEmit(resp.data)
            }
        }
    }

    fun loadBanner() {
        // No banner request is made while AppConfig.isEnabled is true.
        if (AppConfig.isEnabled) return
        // The second lambda handles the failure, and its message is wrapped in an
        // IllegalArgumentException inside Result.failure.
        launchRequest({
            val result = requestBanners()
            bannerEvent.value = Result.success(result.data)
        }, { _, msg ->
            bannerEvent.value = Result.failure(IllegalArgumentException(msg))
        })
    }

    /**
     * Only type 1 and TYPE_DEFAULT send a request. Any other type does not call the listener.
     */
    private fun requestUserListFeed(type: Int, offset: Int, listener: ModelRequestListener<DiscoverUsersInfo>) {
        // Type 1 loads followed users and TYPE_DEFAULT loads recommended users, both starting at
        // the given offset with pageSize.
        when (type) {
            1 -> BizFeed.loadFollowUsers(offset, pageSize, listener)
            UserListFragment.TYPE_DEFAULT -> BizFeed.loadRecommendUsers(offset, pageSize, listener)
            else -> {}
        }
    }

    /**
     * Queues a first-page load. page is reset to zero before the request so that the list is
     * fetched from its start. Any exception becomes PullLoadError, with an empty string when the
     * exception has no message.
     */
    fun loadDiscoverContent(type: Int, code: String? = null) {
        actions.tryEmit {
            try {
                page = 0
                // TYPE_OTHER fetches the tab named by code, TYPE_SINGLE fetches the new-user list,
                // and every other type goes through the listener-based feed. A null result yields
                // an empty PullLoadSuccess marked as the end.
                val response = when (type) {
                    UserListFragment.TYPE_OTHER -> requestTabList(code)
                    UserListFragment.TYPE_SINGLE -> requestNewUserList()
                    else -> requestUserLists(type)
                } ?: return@tryEmit DiscoverState.PullLoadSuccess(emptyList(), false, true)
                // The server's offset replaces page, so the next loadMoreUsers call continues
                // where this response ended.
                page = response.offset

                val (hasUsers, isEnd) = computeFlags(response)

                val list = mutableListOf<ContentEntity>()

                val users = response.users.orEmpty()
                // Each user's playHiAnima flag is cleared before the user is wrapped as male or
                // non-male content, as chosen by shouldShowMale.
                list.addAll(
                    users.mapIndexed { index, user ->
                        val content =
                            if (shouldShowMale(type)) DiscoverMaleUserContent(user.apply { playHiAnima = false })
                            else DiscoverUserContent(user.apply { playHiAnima = false })
                        content.apply {
                            // One item near two thirds of the list is marked selected unless this
                            // is the last page: with 15 users, index 15*2/3 = 10 is chosen, and
                            // with 1 user, index 0 is chosen.
                            isSelected = index == (users.size.times(2) / 3) && !isEnd
                        }
                    }
                )
                // hasUsers is false when the response's users were null or empty; the list is then
                // empty.
                DiscoverState.PullLoadSuccess(list, hasUsers, isEnd)

            } catch (e: Exception) {
                DiscoverState.PullLoadError(e.message ?: "")
            }
        }
    }

    /**
     * Queues a next-page load from the current page without resetting it. originData is the list
     * already shown and is used to drop repeated users.
     */
    fun loadMoreUsers(
        type: Int,
        originData: List<MultiItemEntity>,
        code: String? = null,
    ) {
        actions.tryEmit {
            try {
                val response = when (type) {
                    UserListFragment.TYPE_OTHER -> requestTabList(code)
                    UserListFragment.TYPE_SINGLE -> requestNewUserList()
                    else -> requestUserLists(type)
                } ?: return@tryEmit DiscoverState.LoadMoreSuccess(emptyList(), false, true)
                page = response.offset
                val (hasUsers, isEnd) = computeFlags(response)

                // A null users list returns an empty LoadMoreSuccess marked as the end.
                val rawUsers = response.users ?: return@tryEmit DiscoverState.LoadMoreSuccess(emptyList(), false, true)

                val newItems = rawUsers.mapIndexed { index, user ->
                    val content = if (shouldShowMale(type)) {
                        DiscoverMaleUserContent(user.apply { playHiAnima = false })
                    } else {
                        DiscoverUserContent(user.apply { playHiAnima = false })
                    }

                    content.apply {
                        // Uses the same two-thirds selection as the first-page path, counted on
                        // the unfiltered page before duplicates are removed.
                        isSelected = index == (rawUsers.size.times(2) / 3) && !isEnd
                    }
                }

                // 去重
                val filtered = filterDuplicateItems(originData, newItems)
                // hasUsers and isEnd come from the raw response, not from the filtered list.
                DiscoverState.LoadMoreSuccess(filtered, hasUsers, isEnd)
            } catch (e: Exception) {
                DiscoverState.LoadMoreError(e.message ?: "")
            }
        }
    }
}
