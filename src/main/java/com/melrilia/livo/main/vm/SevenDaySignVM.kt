/*
 * Turns the sign-in data into list state for the UI and sends the server requests that toggle the
 * sign-in reminder and sign in for today. Each public method runs its work inside launchRequest
 * and publishes a Result into its own private SingleLiveEvent, which the UI reads through a
 * matching read-only LiveData. Failures from launchRequest's onError and rejections from the
 * server both become Result.failure wrapping an IllegalStateException with the message. The three
 * methods share no state beyond their separate events, and none relies on another being called
 * first.
 */
package com.melrilia.livo.main.vm

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.NewUserSignEvent
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.api.MainApi
import com.melrilia.livo.manager.EventBusManager

class SevenDaySignVM : ViewModel() {
    /**
     * The Triple holds the per-day UI states, whether the reminder is open (checkOpenNotify) and
     * whether today is already signed (checkIsTodaySign).
     */
    private val signListEvent: SingleLiveEvent<Result<Triple<List<SignAdapterUiState>, Boolean, Boolean>>> =
        SingleLiveEvent<Result<Triple<List<SignAdapterUiState>, Boolean, Boolean>>>()
    val signListLiveData: LiveData<Result<Triple<List<SignAdapterUiState>, Boolean, Boolean>>> =
        signListEvent

    private val signEvent: SingleLiveEvent<Result<Unit>> = SingleLiveEvent<Result<Unit>>()
    val signLiveData: LiveData<Result<Unit>> = signEvent

    private val dailySignEvent: SingleLiveEvent<Result<DailySignInfo>> =
        SingleLiveEvent<Result<DailySignInfo>>()
    val dailySignLiveData: LiveData<Result<DailySignInfo>> = dailySignEvent

    /**
     *   转化当前的签到状态
     * 1. 未签到
     * 2. 今天签到
     * 3. 签到
     */
    fun convertSignInfo(signInfo: DailySignInfo) {
        // No request is made here, but wrapping the mapping in launchRequest sends any thrown
        // error to onError as a failure result.
        launchRequest(block = {
            val arrayList = ArrayList<SignAdapterUiState>()
            signInfo.signData?.let { lists ->
                val mutableList = lists.map { signData ->
                    when {
                        (signData.checkIsSign()) -> {
                            SignAdapterUiState(signData, SignAdapterUiState.STATUS_SIGN_OUT)
                        }

                        (signData.checkIsToday()) -> {
                            SignAdapterUiState(signData, SignAdapterUiState.STATUS_SIGN_IN)
                        }

                        else -> {
                            SignAdapterUiState(signData, SignAdapterUiState.STATUS_UN_SIGN)
                        }
                    }
                }
                arrayList.addAll(mutableList)
            }
            signListEvent.value =
                Result.success(
                    Triple(
                        arrayList,
                        signInfo.checkOpenNotify(),
                        signInfo.checkIsTodaySign()
                    )
                )
        }, onError = { code, msg ->
            signListEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun openOrCloseNotify(isOpenNotify: Boolean) {
        launchRequest(block = {
            val requestService =
                RetrofitClient.instance.createService(MainApi::class.java)
            val service = requestService.updateDailySignPush(if (isOpenNotify) 1 else 0)
            if (service.data.status == 1) {
                signEvent.value = Result.success(Unit)
            } else {
                signEvent.value =
                    Result.failure(IllegalStateException(service.errmsg))
            }
        }, onError = { code, msg ->
            signEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun signToday() {
        // The event is posted before the request starts, so subscribers get it whatever the
        // request's outcome.
        EventBusManager.getInstance().defaultBus.post(NewUserSignEvent())
        launchRequest(block = {
            val requestService =
                RetrofitClient.instance.createService(MainApi::class.java)
            val service = requestService.signDaily(BizUtils.getUid())
            if (service.data.checkSuccess()) {
                // On success, the server's returned DailySignInfo is passed on unchanged.
                dailySignEvent.value = Result.success(service.data)
            } else {
                dailySignEvent.value = Result.failure(
                    IllegalStateException(
                        if (TextUtils.isEmpty(service.errmsg)) StringUtils.getStringRes(
                            R.string.nu
                        ) else service.errmsg
                    )
                )
            }
        }, onError = { code, msg ->
            dailySignEvent.value = Result.failure(IllegalStateException(msg))
        })
    }
}
