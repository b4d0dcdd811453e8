/*
 * Sends gifts in a room through a callback-based request and reports each result as a
 * RoomGiftState on a shared flow. sendGift starts a new combo: it creates a fresh repeatId and
 * sends with combo number 1. sendRepeatGift reuses that stored repeatId with the caller's combo
 * number, so it must follow a sendGift to share that combo's id. Both call sendRepeatGiftApi,
 * which suspends until the request listener answers. Success is emitted only after that call
 * returns; a failed request throws before Success is reached, and the catch block emits Fail.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.zenredex.lib.net.exception.CustomHttpException
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchSafely
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.request.BizSendGiftRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Random
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RoomGiftVM : ViewModel() {

    companion object {
        const val TAG = "RoomGiftVM"
    }

    /**
     * The flow has no replay and one extra buffer slot, so tryEmit never suspends. A state emitted
     * while nothing collects is lost. A state emitted while a collector still has one state
     * undelivered is dropped.
     */
    private val mutableStateFlow = MutableSharedFlow<RoomGiftState>(extraBufferCapacity = 1)
    val stateFlow: SharedFlow<RoomGiftState> = mutableStateFlow

    /**
     * Holds the combo id across calls. Only sendGift writes it and sendRepeatGift reads it, so
     * every combo step after a sendGift carries that send's id until the next sendGift replaces
     * it.
     */
    private var repeatId: String = ""
    private val random = Random()

    /**
     * Joins the uid, a colon, the current millis and a random int. With uid 42, millis 1000 and
     * random 7 it gives "42:10007"; a negative random adds a minus sign, as in "42:1000-7". It is
     * used as the per-request dcsn, so every request, including each combo step, gets its own
     * value.
     */
    private fun createIdWithSeparator(): String {
        return StringBuilder().append(BizUtils.getUid()).append(":")
            .append(System.currentTimeMillis()).append(random.nextInt()).toString()
    }

    /**
     * Uses the same parts without the colon, e.g. "4210007", and serves only as the combo-wide
     * repeatId.
     */
    private fun createId(): String {
        return StringBuilder().append(BizUtils.getUid()).append(System.currentTimeMillis()).append(
            random.nextInt()
        ).toString()
    }

    /**
     * A null list gives an empty string, and players whose uid is null are skipped, so uids "1",
     * null and "3" give "1,3".
     */
    private fun joinSelectedPlayerIds(selectedPlayers: List<BizGiftPlayerInfo>?): String {
        return selectedPlayers?.mapNotNull { it.uid }?.joinToString(",") ?: ""
    }

    /**
     * Starts a new combo and sends nothing when giftInfo is null. The false flag on Success marks
     * a first send rather than a combo step.
     */
    fun sendGift(
        liveId: String, prId: String,
        giftInfo: BizGiftInfo?, selectedPlayers: List<BizGiftPlayerInfo>,
        isQuanmai: Boolean, rewardSource: String,
        selectNum: Int,
    ) {
        launchSafely(
            tryBlock = {
                if (giftInfo != null){
                    // The new id is stored before the request so that later sendRepeatGift calls
                    // in this combo send the same one.
                    repeatId = createId()
                    sendRepeatGiftApi(
                        liveId = liveId,
                        prId = prId,
                        repeatId = repeatId,
                        giftInfo = giftInfo,
                        comboNumber = 1,
                        selectedPlayers = selectedPlayers,
                        isQuanmai = isQuanmai,
                        rewardSource = rewardSource,
                        selectNum = selectNum
                    )
                    // This is reached only if the request succeeded, because a failure throws out
                    // of sendRepeatGiftApi first.
                    mutableStateFlow.tryEmit(
                        RoomGiftState.Success(
                            SendGiftParams().apply {
                                this.giftInfo = giftInfo
                                this.selectedPlayers = selectedPlayers
                                this.isQuanmai = isQuanmai
                                this.rewardSource = rewardSource
                                this.selectNum = selectNum
                            },
                            false
                        )
                    )
                }
            },
            catchBlock = { code, msg ->
                mutableStateFlow.tryEmit(
                    RoomGiftState.Fail(code, msg)
                )
            }
        )

    }

    /**
     * Sends the next step of the current combo with the caller's comboNumber and the stored
     * repeatId, and flags Success as true to mark a combo step. A null giftInfo means nothing is
     * sent or emitted.
     */
    fun sendRepeatGift(
        liveId: String, prId: String,
        comboNumber: Int, giftInfo: BizGiftInfo?,
        selectedPlayers: List<BizGiftPlayerInfo>, isQuanmai: Boolean,
        rewardSource: String, selectNum: Int,
    ) {
        launchSafely(
            tryBlock = {
                if (giftInfo != null) {
                    HLog.i(
                        TAG,
                        "sendRepeatGift ----> comboNumber = $comboNumber"
                    )
                    sendRepeatGiftApi(
                        liveId = liveId,
                        prId = prId,
                        repeatId = repeatId,
                        giftInfo = giftInfo,
                        comboNumber = comboNumber,
                        selectedPlayers = selectedPlayers,
                        isQuanmai = isQuanmai,
                        rewardSource = rewardSource,
                        selectNum = selectNum
                    )
                    mutableStateFlow.tryEmit(
                        RoomGiftState.Success(
                            SendGiftParams().apply {
                                this.giftInfo = giftInfo
                                this.selectedPlayers = selectedPlayers
                                this.isQuanmai = isQuanmai
                                this.rewardSource = rewardSource
                                this.selectNum = selectNum
                            }, true
                        )
                    )
                }
            },
            catchBlock = { code, msg ->
                mutableStateFlow.tryEmit(
                    RoomGiftState.Fail(code, msg)
                )
            }
        )

    }

    /**
     * Turns the listener callbacks into a suspension. onResponse resumes with the passed giftInfo
     * whatever the response body holds. onFailure resumes with a CustomHttpException that carries
     * the error code.
     */
    private suspend fun sendRepeatGiftApi(
        liveId: String, prId: String,
        repeatId: String?, giftInfo: BizGiftInfo,
        comboNumber: Int, selectedPlayers: List<BizGiftPlayerInfo>?,
        isQuanmai: Boolean, rewardSource: String,
        selectNum: Int,
    ): BizGiftInfo {
        return suspendCancellableCoroutine {
            // The analytics report is made before the request is built, so it fires on every
            // attempt, whether the request later succeeds or fails.
            EventAgentWrapper.reportGift(1,
                giftInfo.id, giftInfo.giftname, giftInfo.amount)
            // A send to everyone (isQuanmai) selects a different reward method, but the joined
            // receiver list is still attached in both cases.
            val rewardMethod =
                if (isQuanmai) "PRSendToAllGift" else "PRSendGift"
            val userSelectPlayerIds =
                joinSelectedPlayerIds(selectedPlayers)
            val dcsn = createIdWithSeparator()
            BizSendGiftRequest.create().withGiftId(giftInfo.giftid).withFeedId(liveId)
                .withReceiver(userSelectPlayerIds).withRewardMethod(rewardMethod)
                .withReceiveChannel("microphone").withDcsn(dcsn)
                .withProomId(prId)
                .withRepeatId(repeatId)
                .withRepeatNum(comboNumber).withRewardSource(
                    rewardSource
                )
                .withCount(selectNum)
                .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                    override fun onResponse(response: BizInfo<BizSendGiftResultInfo>?) {
                        // Response data is logged only while this check returns true.
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(
                                TAG,
                                "sendRepeatGift:onResponse:data:" + response?.data
                            )
                        }
                        it.resume(giftInfo)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?,
                                           response: BizInfo<BizSendGiftResultInfo>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(
                                TAG,
                                "sendRepeatGift:onFailure:errCode:$errCode errMsg:$errMsg"
                            )
                        }
                        // A null or empty errMsg is replaced by the R.string.IM text, so the
                        // exception then carries that resource string as its message.
                        val message =
                            if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                        HLog.i(
                            TAG,
                            "sendRepeatGift onFailure------->msg = $errMsg"
                        )
                        it.resumeWithException(CustomHttpException(errCode, message ?: "", null))
                    }
                })
                .createFileEngine()
        }
    }
}
