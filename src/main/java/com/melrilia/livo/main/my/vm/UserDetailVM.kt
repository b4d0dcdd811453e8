/*
 * Loads a user's gift wall, medal and decoration data, and toggles whether a moment is pinned.
 * Each public method creates a UserDetailApi service from RetrofitClient and runs one call inside
 * launchRequest. It then pushes a Result into its own stream: success with the payload, or failure
 * wrapping the error description. Three calls read a raw body, decrypt it with HttpEncryptUtils
 * and parse it with Gson into BizInfo before taking the data out. Each call writes only to its own
 * stream, so the methods can be called in any order.
 */
package com.melrilia.livo.main.my.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils
import com.melrilia.livo.main.my.api.UserDetailApi
import com.melrilia.livo.main.my.data.GiftWallInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class UserDetailVM : ViewModel() {

    /**
     * Each private event is paired with a read-only LiveData view so observers cannot post values;
     * only the request methods below write to it.
     */
    private val giftWallListEvent = SingleLiveEvent<Result<GiftWallInfo>>()
    val giftWallListData: LiveData<Result<GiftWallInfo>> = giftWallListEvent

    private val giftWallBoardEvent = SingleLiveEvent<Result<GiftWallInfo>>()
    val giftWallBoardData: LiveData<Result<GiftWallInfo>> = giftWallBoardEvent

    /**
     * With replay 0 and one extra buffer slot, a collector that subscribes after an emission never
     * sees it, and tryEmit with no active collector drops the value instead of suspending.
     */
    private val userMedalFlow = MutableSharedFlow<Result<List<DecorationBean>>>(0, 1)
    val userMedalSharedFlow: SharedFlow<Result<List<DecorationBean>>> = userMedalFlow

    private val medalWallListEvent = SingleLiveEvent<Result<DecorationBoardBean>>()
    val medalWallListData: LiveData<Result<DecorationBoardBean>> = medalWallListEvent

    private val medalListEvent = SingleLiveEvent<Result<DecorationBoardBean>>()
    val medalListData: LiveData<Result<DecorationBoardBean>> = medalListEvent

    private val momentTopStatusEvent = SingleLiveEvent<Result<Unit>>()
    val momentTopStatusData: LiveData<Result<Unit>> = momentTopStatusEvent

    private val decorationInfoEvent = SingleLiveEvent<Result<DecorationBean>>()
    val decorationInfoData: LiveData<Result<DecorationBean>> = decorationInfoEvent


    /**
     * Posts result.data as the service returns it; errors from launchRequest become a failure
     * carrying the description, and the first callback argument is ignored.
     */
    fun getGiftWallList(uid: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            val result = service.getGiftWallList(uid)
            giftWallListEvent.value = Result.success(result.data)
        }, { _, desc ->
            giftWallListEvent.value = Result.failure(IllegalStateException(desc))
        })
    }

    fun loadGiftWallBoard(uid: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            val result = service.getGiftWallBoard(uid = uid)
            giftWallBoardEvent.value = Result.success(result.data)
        }, { _, desc ->
            giftWallBoardEvent.value = Result.failure(IllegalStateException(desc))
        })
    }

    /**
     * Passes decoration type 4 positionally, the same value the medal wall calls send by name, and
     * reads the response without decrypting it.
     */
    fun getMedalList(uid: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            val result = service.getMedalList(4, uid)
            medalListEvent.value = Result.success(result.data)
        }, { _, desc ->
            medalListEvent.value = Result.failure(IllegalStateException(desc))
        })
    }

    fun getMedalWallList(uid: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            val result =
                service.getUserDetailMedalWall(
                    uid = uid,
                    decorationType = 4
                )

            // the response body is encrypted and has to be decrypted before parsing
            val decryptedStr =
                HttpEncryptUtils.decrypt(result.string(), "HTTP_DECRYPT_KEY_PLACEHOLDER")

            // The anonymous TypeToken subclass keeps the generic argument at runtime so Gson
            // builds a DecorationBoardBean inside BizInfo rather than a plain map.
            val jsonType = object : TypeToken<BizInfo<DecorationBoardBean>>() {}.type
            val info: BizInfo<DecorationBoardBean> = Gson().fromJson(decryptedStr, jsonType)
            medalWallListEvent.value = Result.success(info.data)
        }, { _, desc ->
            medalWallListEvent.value = Result.failure(IllegalStateException(desc))
        })
    }


    /**
     * Differs from getMedalWallList by flattening the board to its decorationList and emitting on
     * the shared flow; showNotOwned maps to 1 or 0, so the default sends 1.
     */
    fun getUserMedal(uid: String, showNotOwned: Boolean = true) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            val result =
                service.getUserDetailMedalWall(
                    uid = uid,
                    decorationType = 4,
                    showNotOwned = if (showNotOwned) 1 else 0
                )

            val decryptedStr =
                HttpEncryptUtils.decrypt(result.string(), "HTTP_DECRYPT_KEY_PLACEHOLDER")

            val jsonType = object : TypeToken<BizInfo<DecorationBoardBean>>() {}.type
            val info: BizInfo<DecorationBoardBean> = Gson().fromJson(decryptedStr, jsonType)

            // A null data field yields an empty list, so collectors get a success with no medals
            // rather than a failure.
            val medalList: List<DecorationBean> = info.data?.decorationList ?: emptyList()
            userMedalFlow.tryEmit(Result.success(medalList))
        }, { _, desc ->
            userMedalFlow.tryEmit(Result.failure(IllegalStateException(desc)))
        })
    }

    /**
     * isTop is the current state: true calls cancelMomentTop and false calls setMomentTop, so
     * passing the displayed state flips it.
     */
    fun momentTopStatus(isTop: Boolean, id: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)
            if (isTop) {
                service.cancelMomentTop(
                    momentId = id
                )
            } else {
                service.setMomentTop(
                    momentId = id
                )
            }
            // Reached only after the chosen call returns; the response is discarded and success
            // carries Unit.
            momentTopStatusEvent.value = Result.success(Unit)
        }, { _, desc ->
            momentTopStatusEvent.value = Result.failure(IllegalStateException(desc))
        })
    }

    fun queryDecorationInfo(id: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(UserDetailApi::class.java)

            val result =
                service.getSingleDecorationInfo(
                    decorationId = id
                )

            val decryptedStr =
                HttpEncryptUtils.decrypt(result.string(), "HTTP_DECRYPT_KEY_PLACEHOLDER")

            val jsonType = object : TypeToken<BizInfo<DecorationBean>>() {}.type
            val info: BizInfo<DecorationBean> = Gson().fromJson(decryptedStr, jsonType)
            // A null payload becomes a failure with no message, the same shape the error callback
            // produces, so observers cannot tell the two cases apart.
            info.data?.let {
                decorationInfoEvent.value = Result.success(it)
            } ?: run {
                decorationInfoEvent.value = Result.failure(IllegalStateException())
            }
        }, { _, _ ->
            decorationInfoEvent.value = Result.failure(IllegalStateException())
        })
    }

}
