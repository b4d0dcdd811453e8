/*
 * Decides what to show after a call ends: an evaluation dialog, a good-review prompt or an
 * overlay-permission tip. onEnd receives EndCallEvent on the main thread once registerEventBus has
 * subscribed this object. Only for gender "M" with a callId does it ask JudgeListRequest whether
 * the call should be judged; a judge flag of 1 schedules EvaluateCallDialog, and any other flag
 * goes to handleEndCall. Most other outcomes fall back to checkShowFloatingDialog.
 */
package com.melrilia.livo.video

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.EndCallEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.task.ICompleteEvent
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.TaskToken
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.main.dialog.displayGoodReviewDialog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.video.bean.CheckNoFace
import com.melrilia.livo.video.dialog.EvaluateCallDialog
import com.melrilia.livo.video.request.JudgeListRequest
import com.melrilia.livo.video.service.CallFloatingWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object CallManager {

    /**
     * Runs only for answered calls; the 300 ms delay and the top-activity lookup happen on the
     * main thread, and nothing shows if overlay permission is already granted.
     */
    private fun checkShowFloatingDialog(it: EndCallEvent?) {
        if (it?.isAnswer == true) {
            CoroutineScope(Dispatchers.Main + Job()).launch {
                delay(300)
                val activity = ActivityUtils.getTopActivity() ?: return@launch
                if(CallFloatingWindow.hasOverlayPermission(activity)) return@launch
                // The overlay permission is asked for only once
                if (!BizPreference.getBoolean("floating_window_request", false)) {
                    // The flag is set before the tip appears, so a tip dismissed without
                    // confirming still uses up the single request; confirming requests the
                    // permission with code 1001.
                    BizPreference.putBoolean("floating_window_request", true)
                    showPermissionTipRes(activity, R.string.jO, R.string.iO) {
                        CallFloatingWindow.requestOverlayPermission(activity, 1001)
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnd(it: EndCallEvent?) {
        // Any gender other than "M", including null, skips the judge request.
        if (BizUtils.gender != "M") {
            checkShowFloatingDialog(it)
            return
        }

        val callId = it?.callId
        if (callId == null) {
            checkShowFloatingDialog(it)
            return
        }

        JudgeListRequest.create()
            .withCallId(callId.toString())
            .setListener(object : SimpleModelRequestListener<CheckNoFace?>() {
                override fun onSuccess(response: BizInfo<CheckNoFace?>?) {
                    // A null response or null data falls back to the floating-window check.
                    response?.data?.let { data ->
                        if (data.isJudge == 1) {
                            showEvaluateDialog(it)
                        } else {
                            handleEndCall(it)
                        }
                    } ?: checkShowFloatingDialog(it)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<CheckNoFace?>?
                ) {
                    super.onFailure(errCode, errMsg, response)
                    checkShowFloatingDialog(it)
                }
            })
            .createEngine()
    }

    /**
     * Holds the pending evaluation task, so a newer end event cancels the earlier one before
     * scheduling its own.
     */
    private var evaluateTask: TaskToken? = null


    private fun handleEndCall(it: EndCallEvent?) {
        if (it == null) return
        // A missing callType becomes -1 before the voice-call check.
        if (VideoCallActivity.isVoiceCall(it.callType ?: -1)) {
            checkShowFloatingDialog(it)
            return
        }
        // Talk time of 180 or more counts as true, with a missing value taken as 0; the floating
        // check runs only when displayGoodReviewDialog returns false.
        if (!displayGoodReviewDialog((it.talkTime ?: 0) >= 180)) {
            checkShowFloatingDialog(it)
        }
    }

    fun registerEventBus() {
        if (!EventBusManager.instance.defaultBus.isRegistered(this)) {
            EventBusManager.instance.defaultBus.register(this)
        }
    }

    private fun showEvaluateDialog(it: EndCallEvent?) {
        evaluateTask?.cancel()
        // After 300 ms the dialog is shown only if the top activity is a FragmentActivity;
        // otherwise nothing appears.
        evaluateTask = LTaskApi.schedule(300L, object : ICompleteEvent<TaskToken> {
            override fun onComplete(data: TaskToken) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    val dialog = EvaluateCallDialog().apply {
                        sessionId = it?.targetUid
                        roomId = it?.currentUid
                        userId = it?.callId
                    }
                    dialog.showDialog(activity.supportFragmentManager,null)
                }
            }
        })
    }

}
