/*
 * Loads the gift screen's data (gift catalogue, backpack gifts, wealth level, charge-pack entrance
 * and info, emoji list) and publishes each result through its own SingleLiveEvent, SharedFlow or
 * StateFlow. Every loader runs inside launchRequest with a success block and, in most cases, an
 * error block that publishes an empty list or a failed Result. The catalogue is held in
 * giftListInfo alongside the version string from getGiftVersion. A version mismatch destroys the
 * held list and fetches a new one through getGiftListApi, which turns a listener-based request
 * into a suspend call. onCleared destroys whatever list is still held.
 */
package com.melrilia.livo.biz.gift.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.api.GiftApi
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftListInfo
import com.melrilia.livo.biz.gift.data.BizGiftWealthInfo
import com.melrilia.livo.biz.gift.data.ChargePackEntrance
import com.melrilia.livo.biz.gift.data.GiftVersionInfo
import com.melrilia.livo.biz.gift.emoticons.api.EmoticonMineRequest
import com.melrilia.livo.biz.gift.emoticons.api.EmoticonResManager
import com.melrilia.livo.biz.gift.emoticons.data.EmojiListData
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonOwnData
import com.melrilia.livo.biz.gift.request.BizGiftListRequest
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.ChargePackInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 礼物页面的VM
 */
class BizGiftVM : ViewModel() {

    /**
     * Both catalogue loaders post here. loadMemoryGiftInfo can post twice in one call: first the
     * held copy, then the refreshed list if the version changed.
     */
    private val userGiftEvent = SingleLiveEvent<UserGiftInfo>()
    val userGift: LiveData<UserGiftInfo> = userGiftEvent


    /**
     * These flows have no replay, so an emit made while nothing is collecting is dropped; the
     * screen must collect before it calls the matching loader. The single extra buffer slot lets
     * one value wait for a slow collector.
     */
    private val mutableWealthFlow = MutableSharedFlow<Result<BizGiftWealthInfo>>(extraBufferCapacity = 1)
    val wealthFlow: SharedFlow<Result<BizGiftWealthInfo>> = mutableWealthFlow

    private val mutableChargePackPromoFlow = MutableSharedFlow<Result<ChargePackEntrance>>(extraBufferCapacity = 1)
    val chargePackEntranceFlow: SharedFlow<Result<ChargePackEntrance>> = mutableChargePackPromoFlow

    private val mutablePayPackInfoFlow = MutableSharedFlow<Result<ChargePackInfo>>(extraBufferCapacity = 1)
    val chargePackInfoFlow: SharedFlow<Result<ChargePackInfo>> = mutablePayPackInfoFlow

    private val backpackGiftEvent = SingleLiveEvent<List<BizGiftInfo>>()
    val backpackGifts: LiveData<List<BizGiftInfo>> = backpackGiftEvent


    /**
     * Null means the emoji list has not been loaded yet. As a StateFlow it keeps the latest
     * Result, so a collector that subscribes late still receives it.
     */
    private val emojiListState = MutableStateFlow<Result<EmojiListData>?>(null)
    val emojiList: StateFlow<Result<EmojiListData>?> = emojiListState

    /**
     * The catalogue held between calls. It is destroyed before it is replaced and again in
     * onCleared.
     */
    private var giftListInfo: BizGiftListInfo? = null

    /**
     * Version of the held list. The list-request failure path resets it to null, so the next
     * comparison always reports a change and triggers a refetch.
     */
    private var version: String? = null

    companion object {
        const val TAG = "BizGiftVM"
    }

    /**
     * 加载礼物列表
     */
    fun loadUserUseGift(sourceType: GiftSourceType) {
        launchRequest({

            // Once a list is held, this call posts nothing; loadMemoryGiftInfo is the path that
            // republishes a held list.
            if (giftListInfo != null) {
                return@launchRequest
            }

            //获取最新版本号
            val nVersion = getGiftVersion()
            // Example: held "12" and fetched "12" gives no change. If the version request fails,
            // getGiftVersion returns "", which differs from "12", so the list is refetched.
            val versionChanged = version != nVersion
            version = nVersion
            val tmpSourceType = sourceType.toSourceCode()
            //获取最新礼物列表
            val giftBean: BizGiftListInfo? = async {
                val localValue = giftListInfo
                // A held list is reused only when the version is unchanged, and every gift's
                // isSelect flag is cleared first so nothing shows as pre-selected.
                if (versionChanged.not() && localValue != null) {
                    localValue.giftCategoryList.values.forEach { gifts ->
                        gifts.forEach {
                            it.isSelect = false
                        }
                    }
                    return@async localValue
                }
                // A failed fetch is caught here and becomes null. The call then posts an empty
                // category map through the success path instead of reaching the error block.
                return@async try {
                    if (versionChanged) {
                        giftListInfo?.destroy()
                    }
                    getGiftListApi(tmpSourceType)
                        .also { giftListInfo = it }
                } catch (e: Exception) {
                    null
                }
            }.await()

            val useGiftList = emptyList<BizGiftInfo>()
            val giftCategoryList = giftBean?.let { it.giftCategoryList } ?: emptyMap()

            val batchOptions = giftBean?.let { it.batchOptions } ?: emptyList()

            // displayStyle is null when no list was obtained, while the error block below posts 0.
            userGiftEvent.value =
                UserGiftInfo(useGiftList, giftCategoryList, batchOptions, giftBean?.displayStyle)
        }, { _, _ ->
            //出现异常时
            userGiftEvent.value = UserGiftInfo(emptyList(), emptyMap(), emptyList(), 0)
        })
    }

    /**
     * 加载礼物内存中的礼物列表
     */
    fun loadMemoryGiftInfo(sourceType: GiftSourceType) {
        launchRequest({
            // Publishes the held copy immediately, with selections cleared, so the screen has data
            // before the version check finishes.
            val localValue = giftListInfo
            if (localValue != null) {
                localValue.giftCategoryList.values.forEach { gifts ->
                    gifts.forEach {
                        it.isSelect = false
                    }
                }
                val batchOptions = localValue.batchOptions
                userGiftEvent.value = UserGiftInfo(
                    emptyList<BizGiftInfo>(),
                    localValue.giftCategoryList,
                    batchOptions,
                    localValue.displayStyle
                )
            }

            //获取最新版本号
            val nVersion = getGiftVersion()
            val versionChanged = version != nVersion
            version = nVersion
            // The list is refetched only when the version changed. The old list is destroyed and
            // cleared first, so hasGiftListInfo returns false while the request runs, and it stays
            // false if getGiftListApi throws.
            if (versionChanged) {
                val tmpSourceType = sourceType.toSourceCode()
                //获取最新礼物列表
                giftListInfo?.destroy()
                giftListInfo = null
                val giftBean: BizGiftListInfo = getGiftListApi( tmpSourceType)
                    .also {
                        giftListInfo = it
                    }

                val useGiftList = emptyList<BizGiftInfo>()
                val giftCategoryList = giftBean.giftCategoryList

                val batchOptions = giftBean.batchOptions

                userGiftEvent.value =
                    UserGiftInfo(useGiftList, giftCategoryList, batchOptions, giftBean.displayStyle)
            }
        })
    }

    /**
     * Turns the listener callback into a suspend call. Failure clears the held version and
     * throws, so nothing is stored as the held list.
     */
    private suspend fun getGiftListApi(sourceType: String): BizGiftListInfo = suspendCancellableCoroutine {
        BizGiftListRequest.create()
            .withTarget(sourceType)
            .setListener(object : SimpleModelRequestListener<JsonObject>() {
                // Left empty because the parsing and resuming happen in onResponse.
                override fun onSuccess(response: BizInfo<JsonObject>) {

                }

                override fun onResponse(response: BizInfo<JsonObject>?) {
                    super.onResponse(response)
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i("BizGiftManager", "getGiftList:onAsyncResponse:data:" + response?.data)
                    }
                    val jsonData = response?.data
                    // A response without data goes through onFailure, so the coroutine resumes
                    // with an exception rather than hanging.
                    if (jsonData == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    // The Gson JsonObject is re-parsed from its string form into an org.json
                    // JSONObject, which is what BizGiftListInfo.parse receives.
                    val json = JSONObject(jsonData.toString())
                    val giftListInfo = BizGiftListInfo().apply {
                        parse(json)
                    }
                    it.resume(giftListInfo)
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<JsonObject>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i("BizGiftManager", "getGiftList:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                    version = null
                    it.resumeWithException(IllegalStateException(errMsg ?: ""))
                }
            })
            .createSimpleEngine()
    }

    /**
     * 加载背包礼物列表
     */
    fun loadGiftBackpackInfo(selectedGift: BizGiftInfo?, sourceType: GiftSourceType?, displayStyle: Int) {
        launchRequest({
            // With no source type, nothing is posted to backpackGifts.
            if (sourceType == null) {
                return@launchRequest
            }
            val sourceType = sourceType.toSourceCode()
            val result = RetrofitClient.instance
                .createService(GiftApi::class.java)
                .getBackpackList(sourceType)

            // The body is decrypted before parsing; a null body is passed to decrypt as null.
            val kipoData = HttpEncryptUtils.decrypt(result?.string(), "YOUR_RESPONSE_DECRYPT_KEY")
            HLog.i(TAG, "getUserUseGift = $kipoData")

            // The TypeToken keeps the generic type BizInfo<List<BizGiftInfo>> so Gson can build
            // the list items.
            val giftInfoWrap = Gson().fromJson<BizInfo<List<BizGiftInfo>>>(kipoData, object : TypeToken<BizInfo<List<BizGiftInfo>>>() {}.type)

            val times = System.currentTimeMillis()
            val list = giftInfoWrap.data?.mapNotNull {
                // expiresAt is in seconds and is converted to milliseconds before it is compared
                // with the clock. Example: expiresAt 1,700,000,000 becomes 1,700,000,000,000 ms
                // and is kept while the current time is no more than 2 ms past that. A null
                // expiresAt counts as 0, so the item is dropped.
                val bool = ((it.expiresAt ?: 0L) * 1000) >= times - 2
                if (bool) {
                    it.displayStyle = displayStyle
                    it.backpackGift = 1
                    // The tab is looked up by the gift's id in its own giftTabConfig and is set
                    // only when an entry exists.
                    it.giftTabConfig?.get(it.id)?.let{  tab ->
                        it.currentGiftTag = tab
                    }
                    // Restores the caller's selection by matching giftid, since the list is
                    // freshly parsed objects.
                    if (selectedGift != null && it.giftid == selectedGift.giftid) {
                        it.isSelect = true
                    }
                    it
                }else{
                    null
                }
            } ?: emptyList()

            backpackGiftEvent.value = list
        }, { _, _ ->
            backpackGiftEvent.value = emptyList()
        })
    }

    /**
     *  加载用户财富相关的信息
     */
    fun loadWealthLevelInfo() {
        launchRequest({
            val result = RetrofitClient.instance
                .createService(GiftApi::class.java)
                .getUserWealthLevel()
            // A response without data is emitted as a failure with an empty message. Transport
            // errors reach the error block and carry its message.
            mutableWealthFlow.emit(
                result.data?.let {
                    Result.success(it)
                } ?: Result.failure(IllegalStateException(""))
            )
        }, { _, msg ->
            mutableWealthFlow.emit(Result.failure(IllegalStateException(msg)))
        })
    }

    /**
     *  加载充值礼包入口相关的信息
     */
    fun loadPackEntrance() {
        launchRequest({
            val result = RetrofitClient.instance
                .createService(GiftApi::class.java)
                .getChargePackEntrance()

            // A null body is decrypted as an empty string.
            val kipoData = HttpEncryptUtils.decrypt(result?.string() ?: "", "YOUR_RESPONSE_DECRYPT_KEY")
            HLog.i(TAG, "getPackEntrance = $kipoData")

            val packEntranceInfoWrap = Gson().fromJson<BizInfo<ChargePackEntrance>>(kipoData, object : TypeToken<BizInfo<ChargePackEntrance>>() {}.type)

            mutableChargePackPromoFlow.emit(
                packEntranceInfoWrap?.data?.let {
                    Result.success(it)
                } ?: Result.failure(IllegalStateException(""))
            )
        }, { _, msg ->
            mutableChargePackPromoFlow.emit(Result.failure(IllegalStateException(msg)))
        })
    }

    /**
     *  加载充值礼包相关的信息
     */
    fun loadChargePackInfo() {
        launchRequest({
            val result = RetrofitClient.instance
                .createService(GiftApi::class.java)
                .getChargePackInfo()

            val kipoData = HttpEncryptUtils.decrypt(result?.string() ?: "", "YOUR_RESPONSE_DECRYPT_KEY")
            HLog.i(TAG, "getPackEntrance = $kipoData")

            val packInfoWrap = Gson().fromJson<BizInfo<ChargePackInfo>>(kipoData, object : TypeToken<BizInfo<ChargePackInfo>>() {}.type)

            mutablePayPackInfoFlow.emit(
                (if (packInfoWrap.errno == 0) {
                    packInfoWrap?.data?.let {
                        Result.success(it)
                    }
                } else {
                    null
                }) ?: Result.failure(IllegalStateException(packInfoWrap?.errmsg ?: StringUtils.getStringRes(R.string.UB)))
            )
        }, { _, msg ->
            mutablePayPackInfoFlow.emit(Result.failure(IllegalStateException(msg)))
        })
    }

    /**
     * True only while a catalogue is held; loadMemoryGiftInfo clears it during a refetch.
     */
    fun hasGiftListInfo(): Boolean {
        return giftListInfo != null
    }

    // emoji begin

    /**
     * 获取emoji主界面数据
     */
    fun loadBoxEmojiList() {
        launchRequest({
            // 1 先获取个人的emoji列表
            val ownData = loadMineEmoticons(this.coroutineContext)

            // 找本地缓存
            val eEmojilist = EmoticonResManager.instance.getEmojiList()
            // When EmoticonResManager already holds a list, the owned data is merged into it and
            // it is published without any network call.
            if (eEmojilist != null) {
                eEmojilist?.let { model ->
                    model.transformEmojiMap(ownData)
                }
                emojiListState.value = Result.success( eEmojilist)
                return@launchRequest
            }

            val response = RetrofitClient.instance.createService(GiftApi::class.java).getBlindBoxEmojiList()
            val result = HttpEncryptUtils.decrypt(response?.string(), "YOUR_RESPONSE_DECRYPT_KEY")
            val emojiListInfo = Gson().fromJson<BizInfo<EmojiListData>>(result, object : TypeToken<BizInfo<EmojiListData>>() {}.type)

            // A missing wrapper or missing data publishes a failure carrying the server's errmsg.
            if (emojiListInfo == null || emojiListInfo?.data == null) {
                emojiListState.value = Result.failure(IllegalStateException(emojiListInfo.errmsg))
                return@launchRequest
            }

            emojiListInfo.data?.let { model ->
                model.transformEmojiMap(ownData)
                // Storing the model lets the next call take the cached branch above.
                EmoticonResManager.instance.updateEmojiList(model)
                emojiListState.value = Result.success(model)
            }
        }, { _, msg ->
            emojiListState.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * Runs in the caller's coroutine context. Every listener path resumes with data or null, so
     * callers receive null rather than an exception on failure.
     */
    private suspend fun loadMineEmoticons(context: CoroutineContext): EmoticonOwnData? = withContext(context) {
        return@withContext suspendCancellableCoroutine<EmoticonOwnData?> { cont ->
            EmoticonMineRequest.newInstance()
                .setListener(object : SimpleModelRequestListener<EmoticonOwnData>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<EmoticonOwnData>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("RoomEmoctionsDialog", "updateMineEmoticons:onFailure:errCode:$errCode errMsg:$errMsg")
                        }
                        cont.resume(null)
                    }

                    override fun onSuccess(response: BizInfo<EmoticonOwnData>) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("RoomEmoctionsDialog", "updateMineEmoticons:onResponse:data:" + response.data)
                        }
                        val data = response.data
                        data?.let {
                            cont.resume(it)
                        } ?: cont.resume(null)
                    }
                })
                .createSimpleEngine()
        }
    }
    // emoji end

    /**
     * 礼物版本
     */
    private suspend fun getGiftVersion(): String? = try {
        // The version request is limited to 5000 ms. A timeout or any other error returns "",
        // which the callers then compare against the held version.
        withTimeout(5000L) {
            val responseNativeVersion = RetrofitClient.instance
                .createService(GiftApi::class.java)
                .getListVersion()
            val kipoData = HttpEncryptUtils.decrypt(responseNativeVersion.string(), "YOUR_RESPONSE_DECRYPT_KEY")
            HLog.i("TAG", kipoData)
            val version = Gson().fromJson<BizInfo<GiftVersionInfo>>(kipoData, object : TypeToken<BizInfo<GiftVersionInfo>>() {}.type)
            version.data?.version
        }
    } catch (error: Throwable) {
        ""
    }

    /**
     * 来源类型转换
     */
    private fun GiftSourceType.toSourceCode(): String {
        // Maps each source type to the string code sent with the list and backpack requests.
        return when (this) {
            GiftSourceType.Room -> "3"
            GiftSourceType.Video -> "2"
            GiftSourceType.Voice -> "4"
            GiftSourceType.Moment -> "5"
            GiftSourceType.PrivateMsg -> "1"
        }
    }


    /**
     * Destroys the held catalogue when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        giftListInfo?.destroy()
        giftListInfo = null
    }
}
