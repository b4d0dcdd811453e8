/*
 * PartyVM holds the screen state for a party feed: one category list plus three tabs (recommend,
 * follow, friendship), each exposed as a StateFlow. The callback-based BizFeed requests are
 * wrapped as suspend functions and run through launchRequest. loadCategoriesPre fetches the
 * categories and then preloads the first page of all three tabs for the first sub-category.
 * loadPartyData reloads one tab, fetching banners and lives in parallel. loadMoreParty pages on
 * from the offset that the previous load stored, drops lives already on screen and turns the
 * results into card or list items.
 */
package com.melrilia.livo.main.party.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.feed.BizFeed
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo
import com.melrilia.livo.biz.feed.data.FeedCategorySubInfo
import com.melrilia.livo.biz.feed.data.FeedLivesResultInfo
import com.melrilia.livo.biz.feed.data.LiveFeed
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.party.api.PartySubApi
import com.melrilia.livo.main.party.bean.PartyCardState
import com.melrilia.livo.main.party.bean.PartyContentState
import com.melrilia.livo.main.party.bean.PartyListState
import com.melrilia.livo.main.party.bean.PartyState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PartyVM : ViewModel() {

    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_FOLLOW = 2
        const val TYPE_FRIENDSHIP = 3

        /**
         * Passed to loadFeedLives as the page size of every live-list request.
         */
        private const val PAGE_SIZE = 15
        /**
         * Limit on how many leading recommend items become PartyCardState, counted across pages,
         * since loadMoreParty subtracts the cards already shown.
         */
        private const val MAX_CARD_COUNT = 4
    }

    /**
     * Moves Idle → Loading → Success or Error. loadCategories can retry from Error, but
     * loadCategoriesPre cannot.
     */
    private val categoriesState = MutableStateFlow<PartyDataState<ArrayList<FeedCategoryInfo>>>(PartyDataState.Idle)
    val categoriesFlow: StateFlow<PartyDataState<ArrayList<FeedCategoryInfo>>> = categoriesState

    /**
     * Per-tab state. offset is the paging position returned by the server; first-page loads reset
     * it to 0 before requesting.
     */
    private class TabContext {
        val state = MutableStateFlow<PartyState>(PartyState.Idle)
        var offset = 0
    }

    /**
     * The map holds exactly three entries. getTabContext falls back to the recommend entry for any
     * other type, while getPartyStateFlow returns null for one.
     */
    private val tabContexts = mapOf(
        TYPE_RECOMMEND to TabContext(),
        TYPE_FOLLOW to TabContext(),
        TYPE_FRIENDSHIP to TabContext()
    )


    /**
     * 去除重复项
     */
    private fun filterDuplicateItems(originData: List<MultiItemEntity>, items: MutableList<LiveFeed>) {
        // removeIf edits the caller's list in place, so loadMoreParty's lives.list is already
        // filtered when it is turned into items.
        if(!originData.isEmpty() && !items.isEmpty() ) {
            items.removeIf { containsLive(it, originData) }
        }
    }

    fun loadCategories() {
        // Repeated calls do nothing while a load runs or after it succeeds; an Error state lets
        // the call retry.
        if (categoriesState.value is PartyDataState.Loading || categoriesState.value is PartyDataState.Success) return
        launchRequest(block = {
            categoriesState.value = PartyDataState.Loading
            val result = getCategoriesApi()
            categoriesState.value = PartyDataState.Success(result)
        }, onError = { _, msg ->
            categoriesState.value = PartyDataState.Error(msg)
        })
    }

    /**
     * Bridges the callback listener into a coroutine. A null or empty category list counts as a
     * failure, so Success never holds an empty list.
     */
    private suspend fun getCategoriesApi(): ArrayList<FeedCategoryInfo> =
        suspendCancellableCoroutine { continuation ->
            BizFeed.loadFeedCategories(object : ModelRequestListener<ArrayList<FeedCategoryInfo>> {
                override fun onFailure(
                    code: Int,
                    msg: String?,
                    response: BizInfo<ArrayList<FeedCategoryInfo>>?
                ) {
                    // The failure code and message are discarded; every failure resumes with the
                    // same exception type.
                    continuation.resumeWithException(IllegalAccessException())
                }

                // Left empty because only onSuccess and onFailure resume the continuation.
                override fun onResponse(response: BizInfo<ArrayList<FeedCategoryInfo>>?) {
                }

                override fun onSuccess(response: BizInfo<ArrayList<FeedCategoryInfo>>?) {
                    val bean = response?.data
                    if (bean == null) {
                        // Routing through onFailure sends null data down the same exception path
                        // as a server failure.
                        onFailure(-1, "", null)
                        return
                    }
                    if (bean.isEmpty()) {
                        onFailure(-1, "", null)
                        return
                    }
                    continuation.resume(bean)
                }
            })
        }

    /**
     * Unlike loadCategories, this also returns on Error, so only a call made while the state is
     * Idle does any work.
     */
    fun loadCategoriesPre() {
        if (categoriesState.value is PartyDataState.Loading ||
            categoriesState.value is PartyDataState.Success ||
            categoriesState.value is PartyDataState.Error
        ) return
        launchRequest(block = {
            categoriesState.value = PartyDataState.Loading
            val result = getCategoriesApi()
            categoriesState.value = PartyDataState.Success(result)
            val category = result.getOrNull(0)
            if (category != null) {
                // Preloading happens only when the first category has at least one child;
                // otherwise all tabs stay Idle.
                val subCategory = category.children?.getOrNull(0)
                if (subCategory != null) {
                    // 预加载 recommend 数据
                    val recommendContext = getTabContext(TYPE_RECOMMEND)
                    // Setting Loading before the request starts makes an unforced loadPartyData
                    // return early for this tab, and makes loadMoreParty wait until the preload
                    // finishes.
                    recommendContext.state.value = PartyState.Loading
                    recommendContext.offset = 0
                    // getPartyDataPre starts its own request and returns at once, so the three
                    // tabs load concurrently.
                    getPartyDataPre(subCategory, TYPE_RECOMMEND, 0, recommendContext.state)

                    val followContext = getTabContext(TYPE_FOLLOW)
                    followContext.state.value = PartyState.Loading
                    followContext.offset = 0
                    getPartyDataPre(subCategory, TYPE_FOLLOW, 0, followContext.state)

                    // 预加载 friendship 数据
                    val friendshipContext = getTabContext(TYPE_FRIENDSHIP)
                    friendshipContext.state.value = PartyState.Loading
                    friendshipContext.offset = 0
                    getPartyDataPre(subCategory, TYPE_FRIENDSHIP, 0, friendshipContext.state)
                }
            }
        }, onError = { _, msg ->
            categoriesState.value = PartyDataState.Error(msg)
        })
    }

    /**
     * Maps the tab type to the server room type; any type that is neither follow nor friendship is
     * requested as "recommend".
     */
    private suspend fun getLiveList(
        feedSubInfo: FeedCategorySubInfo,
        type: Int,
        index: Int
    ): FeedLivesResultInfo =
        suspendCancellableCoroutine { continuation ->
            val roomType = when (type) {
                TYPE_FOLLOW -> { "follow" }
                TYPE_FRIENDSHIP -> { "friendship" }
                else -> { "recommend" }
            }
            BizFeed.loadFeedLives(
                feedSubInfo.pid,
                feedSubInfo.cat_id,
                feedSubInfo.topic_id,
                index,
                PAGE_SIZE,
                roomType,
                object : ModelRequestListener<FeedLivesResultInfo> {
                    override fun onFailure(
                        code: Int,
                        msg: String?,
                        response: BizInfo<FeedLivesResultInfo>?
                    ) {
                        // The log line is written only when BizUtils.isFeatureDisabled() returns
                        // true.
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("PartyCategoryFragment", "getLiveList:onFailure:errCode:$code errMsg:$msg")
                        }
                        // An empty or null message is replaced with a string resource, so the
                        // exception always carries text that can be shown.
                        val realMsg =
                            if (TextUtils.isEmpty(msg)) StringUtils.getStringRes(R.string.IM)
                            else msg ?: ""
                        continuation.resumeWithException(Exception(realMsg))
                    }

                    override fun onResponse(response: BizInfo<FeedLivesResultInfo>?) {}

                    override fun onSuccess(response: BizInfo<FeedLivesResultInfo>?) {
                        val bean = response?.data
                        if (bean == null) {
                            onFailure(-1, "", null)
                            return
                        }
                        continuation.resume(bean)
                    }
                })
        }

    /**
     * A response with null data yields an empty list; network exceptions propagate, and both
     * callers catch them.
     */
    private suspend fun getPartyBanner(): List<BannerBean> {
        val api = RetrofitClient.instance.createService(PartySubApi::class.java)
        return api.getAudioBannerList().data ?: emptyList()
    }

    private fun getTabContext(type: Int): TabContext {
        // The !! relies on the recommend entry always being present in tabContexts.
        return tabContexts[type] ?: tabContexts[TYPE_RECOMMEND]!!
    }

    /**
     * Returns null for an unknown type instead of falling back the way getTabContext does.
     */
    fun getPartyStateFlow(partyType: Int): StateFlow<PartyState>? {
        return tabContexts[partyType]?.state
    }

    fun loadPartyData(feedInfo: FeedCategorySubInfo, type: Int, forcedLoad: Boolean) {
        val tabContext = getTabContext(type)
        val current = tabContext.state.value
        // forcedLoad skips the guard. Idle and Error states always reload.
        if ((current is PartyState.Loading || current is PartyState.Success) && !forcedLoad) return
        tabContext.state.value = PartyState.Loading
        tabContext.offset = 0
        // Both fetches catch their own exceptions. A failed live list therefore becomes Success
        // with no items rather than Error, so onError only sees failures from elsewhere in the
        // block.
        launchRequest(block = {
            val deferredBanners = async {
                // Only the recommend tab shows banners; the other tabs get an empty list without a
                // request.
                if(type != TYPE_RECOMMEND) { emptyList<BannerBean>() }
                else {
                    try { getPartyBanner() } catch (e: Exception) { emptyList() }
                }
            }
            val deferredLives = async {
                try { getLiveList(feedInfo, type, 0) }
                catch (e: Exception) { FeedLivesResultInfo().apply { list = ArrayList() } }
            }
            val banners = deferredBanners.await()
            val lives = deferredLives.await()
            val items = lives.toMultiItems(0, type)
            tabContext.offset = lives.offset
            tabContext.state.value = PartyState.Success(items, banners, lives.hasMore(), false)
        }, onError = { _, msg ->

            tabContext.state.value = PartyState.Error(msg, false)
        })
    }

    /**
     * Same fetch as loadPartyData, except that it writes to the given flow and leaves setting
     * Loading and resetting the offset to the caller.
     */
    private fun getPartyDataPre(
        feedSubInfo: FeedCategorySubInfo,
        type: Int,
        index: Int,
        stateFlow: MutableStateFlow<PartyState>
    ) {
        launchRequest(block = {
            val deferredBanners = async {
                if (type == TYPE_RECOMMEND) {
                    try { getPartyBanner() } catch (e: Exception) { emptyList() }
                } else { emptyList<BannerBean>() }
            }
            val deferredLives = async {
                try { getLiveList(feedSubInfo, type, index) }
                catch (e: Exception) { FeedLivesResultInfo().apply { list = ArrayList() } }
            }
            val banners = deferredBanners.await()
            val lives = deferredLives.await()
            val items = lives.toMultiItems(0, type)
            getTabContext(type).offset = lives.offset
            stateFlow.value = PartyState.Success(items, banners, lives.hasMore(), false)
        }, onError = { _, msg ->
            stateFlow.value = PartyState.Error(msg, false)
        })
    }

    /**
     * Appends the next page of a tab. originData is the list already displayed, used for
     * de-duplication and for counting cards.
     */
    fun loadMoreParty(originData: List<MultiItemEntity>,feedInfo: FeedCategorySubInfo, type: Int) {
        val tabContext = getTabContext(type)
        val index = tabContext.offset
        val current = tabContext.state.value
        // Only Loading blocks paging; a call made from Idle or Error still requests from the
        // stored offset.
        if (current is PartyState.Loading) return
        // Here getLiveList is not wrapped in try, so a failure reaches onError as Error(msg,
        // true). started counts the PartyCardState items already shown, e.g. with 3 shown only the
        // first new item can be a card. The final true marks the Success as an appended page.
        launchRequest(block = {
                val lives = getLiveList(feedInfo, type, index)
                filterDuplicateItems(originData,lives.list)
                val started =  originData.count { it is PartyCardState }
                val items = lives.toMultiItems(started ,type)
                tabContext.offset = lives.offset
                tabContext.state.value = PartyState.Success(items, emptyList(), lives.hasMore(), true)
        }, onError = { _, msg ->
            tabContext.state.value = PartyState.Error(msg, true)
        })
    }

    // 推荐页前 MAX_CARD_COUNT 项（含已展示的卡片）以卡片展示，其余为列表项
    private fun FeedLivesResultInfo.toMultiItems(count: Int, type: Int): List<MultiItemEntity> {
        // Example with count 0 on recommend: indexes 0–3 become cards and the rest list items;
        // with count 4 or more, none are cards. isSelected marks the item at index size*2/3 (index
        // 10 of 15) only when more pages exist.
        return list.mapIndexed { idx, feed ->
            if (idx < MAX_CARD_COUNT - count && type == TYPE_RECOMMEND) {
                PartyCardState(feed).apply { isSelected = idx == list.size * 2 / 3 && hasMore() }
            } else {
                PartyListState(feed).apply { isSelected = idx == list.size * 2 / 3 && hasMore() }
            }
        }
    }

    private fun containsLive(item: LiveFeed, list: List<MultiItemEntity>): Boolean {
        if (list.isEmpty() || item == null) return false
        // Only PartyContentState entries are compared, by liveid; any other item never counts as a
        // duplicate.
        return list.any {
            if(it is PartyContentState) {
                // TextUtils.equals also returns true when both ids are null.
                TextUtils.equals(item.liveid, it.feed.liveid)
            }else{
                false
            }
        }
    }
}
