/*
 * Keeps one state flow and one paging offset per tab, filled by a callback-based list request.
 * Each loader checks the tab's current state to skip repeated work. It then starts a launchRequest
 * whose block awaits getDynamicsApi, saves the returned offset and emits Success, while onError
 * emits Error. The offset saved by one load is where the next getMoreDynamics call on that tab
 * starts.
 */
package com.melrilia.livo.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.dynamic.bean.DynamicListResultBean
import com.melrilia.livo.dynamic.request.DynamicListRequest
import com.melrilia.livo.lib.utils.HLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 动态 VM — 动态列表数据管理 (MVVM)
 *
 * 管理 3 个 Tab 的数据状态
 * - StateFlow 持有各 Tab 的数据状态
 * - 使用 launchRequest 处理 HTTP 请求
 */
class DynamicVM : ViewModel() {

    /**
     * These keys index tabContexts and are also sent as the request topic.
     */
    companion object {
        const val TAB_1 = "1"
        const val TAB_2 = "2"
        const val TAB_3 = "3"
    }

    // ======================== 每个 Tab 独立的状态和数据 ========================

    /** 各 Tab 的状态 */
    private val tabContexts = mapOf(
        TAB_1 to DyTabContext(),
        TAB_2 to DyTabContext(),
        TAB_3 to DyTabContext()
    )


    /** 各 Tab 持有的数据和状态 */
    class DyTabContext {
        // Starts Idle, so the first getDynamics or loadInitialTabs call is never skipped.
        val state = MutableStateFlow<DynamicState>(DynamicState.Idle)
        // Paging cursor from the last successful response; set to 0 before a first-page load.
        var offset: Int = 0
    }


    /** 获取指定 Tab 的状态流 */
    fun getStateFlow(dynamicType: String): StateFlow<DynamicState>? {
        // Unlike getTabContext, there is no fallback here, so an unknown type such as "4" gives
        // null.
        return tabContexts[dynamicType]?.state
    }

    // ======================== 加载操作 ========================

    /**
     * 加载指定 Tab 的初始数据
     * 如果正在加载或已有数据，且非强制刷新，则跳过
     */
    fun getDynamics(dynamicType: String, forcedLoad: Boolean) {
        val ctx = getTabContext(dynamicType)
        val flow = ctx.state

        // 正在加载或已有数据，且非强制刷新时跳过加载
        if ((flow.value is DynamicState.Loading || flow.value is DynamicState.Success) && !forcedLoad) {
            return
        }
        ctx.offset = 0

        // The result's offset is stored before Success is emitted, so a getMoreDynamics call made
        // after that point continues from it.
        launchRequest(
            block = {
                // 标记加载中
                flow.emit(DynamicState.Loading)
                val result = getDynamicsApi(dynamicType, ctx.offset)
                ctx.offset = result.offset

                flow.emit(DynamicState.Success(result, isLoadMore = false))

            },
            onError = { _, errMsg ->
                flow.tryEmit(DynamicState.Error(errMsg, isLoadMore = false))
            }
        )
    }

    /**
     * 调用动态列表接口（将请求回调转为 suspend）
     */
    private suspend fun getDynamicsApi(dynamicType: String, offset: Int): DynamicListResultBean {
        // Resumes with the data on success, or with an exception holding the error text on
        // failure.
        return suspendCancellableCoroutine { cont ->
            val listener = object : SimpleModelRequestListener<DynamicListResultBean>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<DynamicListResultBean>?
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i("DynamicFragment", "getDynamics:onFailure:errCode:${errCode} errMsg:${errMsg}" )
                    }
                    // A null or empty error text is replaced by a string resource, so the
                    // exception always has a message.
                    val msg = if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    cont.resumeWithException(IllegalAccessException(msg))
                }

                override fun onSuccess(response: BizInfo<DynamicListResultBean>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i("DynamicFragment", "getDynamics:onResponse:data:${response.data}")
                    }
                    val data = response.data
                    if (data == null) {
                        // A success without data is treated as a failure with an empty message,
                        // which then takes the fallback above.
                        onFailure(-1, "", null)
                    } else {
                        cont.resume(data)
                    }
                }
            }

            DynamicListRequest.create()
                .withOffset(offset)
                .withTopic(dynamicType)
                .setListener(listener)
                .createEngine()
        }
    }

    /**
     * 预加载全部 Tab
     */
    fun loadInitialTabs() {
        // 避免重复加载
        val flow = getTabContext(TAB_1).state
        // Only tab 1's state guards the whole preload, so once tab 1 leaves Idle, this method
        // preloads no tab again.
        if (flow.value is DynamicState.Loading || flow.value is DynamicState.Success || flow.value is DynamicState.Error) {
            return
        }

        val tab1Ctx = getTabContext(TAB_1)
        tab1Ctx.offset = 0
        // Loading is set before the request is launched, so a getDynamics call made right after
        // this skips.
        tab1Ctx.state.tryEmit(DynamicState.Loading)
        getDynamicsPreCall(TAB_1, tab1Ctx.offset, tab1Ctx.state)
        // 并行预加载 Tab 2 和 3
        val tab2Ctx = getTabContext(TAB_2)
        tab2Ctx.offset = 0
        tab2Ctx.state.tryEmit(DynamicState.Loading)
        getDynamicsPreCall(TAB_2, tab2Ctx.offset, tab2Ctx.state)
        val tab3Ctx = getTabContext(TAB_3)
        tab3Ctx.offset = 0
        tab3Ctx.state.tryEmit(DynamicState.Loading)
        getDynamicsPreCall(TAB_3, tab3Ctx.offset, tab3Ctx.state)
    }

    /**
     * Emits no Loading itself because the caller already did; the offset passed in is always 0.
     */
    private fun getDynamicsPreCall(dynamicType: String, offset: Int, flow: MutableStateFlow<DynamicState>) {
        launchRequest(
            block = {
                val result = getDynamicsApi(dynamicType, offset)
                val tabCtx = getTabContext(dynamicType)
                tabCtx.offset = result.offset
                flow.emit(DynamicState.Success(result, isLoadMore = false))
            },
            onError = { _, errMsg ->
                flow.tryEmit(DynamicState.Error(errMsg, isLoadMore = false))
            }
        )
    }

    /**
     * 加载更多动态
     * offset 使用该 Tab 之前请求返回的 offset
     */
    fun getMoreDynamics(dynamicType: String) {
        val ctx = getTabContext(dynamicType)
        // Read before the launch, so the request uses the offset from the last completed load.
        val offset = ctx.offset
        val flow = ctx.state

        // 避免重复加载
        if (flow.value is DynamicState.Loading) return

        // Both outcomes carry isLoadMore = true, which sets them apart from first-page results.
        launchRequest(
            block = {
                flow.emit(DynamicState.Loading)
                val newResult = getDynamicsApi(dynamicType, offset)
                ctx.offset = newResult.offset
                flow.emit(DynamicState.Success(newResult, isLoadMore = true))
            },
            onError = { _, errMsg ->
                flow.tryEmit(DynamicState.Error(errMsg, isLoadMore = true))
            }
        )
    }

    /**
     * 获取指定 Tab 的上下文，未知类型时回退到 Tab 1
     */
    private fun getTabContext(dynamicType: String): DyTabContext {
        // An unknown type such as "4" reads and writes tab 1's state and offset.
        return tabContexts[dynamicType] ?: tabContexts[TAB_1]!!
    }
}
