/*
 * Routes deep-link URLs through GlobalDispatchManager, and gates game and ferris wheel links on a
 * server check that the user has recharged once. reportUrl sorts the URL by prefix. Gated links go
 * through checkRecharge, which shows a loading dialog on the top FragmentActivity, awaits
 * enterGameCheckApi on the main thread, and then either runs the given action or opens a
 * ChargeDialog. Game links also send a cpId/gameId report on an IO coroutine before dispatching.
 */
package com.melrilia.livo.router

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.create.bean.RoomEnterGameBean
import com.melrilia.livo.room.create.request.RoomEnterGameRequest
import com.melrilia.livo.router.vm.DispatchApi
import com.melrilia.livo.service.DispatchBuriedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@Route(path = "/app/service/dispatch")
class DispatchBuriedServiceImpl : DispatchBuriedService {
    override fun init(context: Context?) {
    }

    override fun reportUrl(url: String) {
        // Both app schemes count. A link that matches neither prefix pair is dispatched at once,
        // with no recharge check.
        val isDispatchGame =
            url.startsWith("appone://one.example/goto/game") || url.startsWith("apptwo://two.example/goto/game")
        val isDispatchFerris =
            url.startsWith("appone://one.example/goto/ferris_wheel") || url.startsWith("apptwo://two.example/goto/ferris_wheel")
        if (isDispatchGame) {
            checkRecharge {
                enterGameReport(url)
            }
        } else if (isDispatchFerris) {
            checkRecharge {
                GlobalDispatchManager.dispatchUrl(null, url)
            }
        } else {
            GlobalDispatchManager.dispatchUrl(null, url)
        }
    }

    /**
     * This runs on a new main-thread scope, so reportUrl returns before the check finishes. If the
     * top activity is not a FragmentActivity, nothing happens, and onEnough does not run. A null
     * bean leads to neither branch.
     */
    private fun checkRecharge(onEnough: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val curTopActivity = ActivityUtils.getTopActivity()
                val curTopAct = curTopActivity as? FragmentActivity ?: return@launch
                RLoadingDialog.show(curTopAct, false)
                val enterGameBean = enterGameCheckApi(coroutineContext)
                RLoadingDialog.cancel()
                if (enterGameBean != null) {
                    // Only the value 1 counts as recharged. Any other value shows the charge
                    // dialog instead of running onEnough.
                    if (enterGameBean.hasOnceRecharge == 1) {
                        onEnough.invoke()
                    } else {
                        val chargeDialog = ChargeDialog()
                        chargeDialog.businessType = 5
                        chargeDialog.showDialog(
                            curTopAct.supportFragmentManager, null
                        )
                    }
                }
            } catch (e: Exception) {
                // A request failure arrives here through resumeWithException, so the loading
                // dialog is closed and the action is skipped.
                RLoadingDialog.cancel()
            }
        }
    }

    /**
     * Turns the callback-based RoomEnterGameRequest into a suspend call. onSuccess resumes with
     * the response data, which may be null. onFailure resumes with an IllegalStateException that
     * carries errMsg. createEngine starts the request.
     */
    private suspend fun enterGameCheckApi(context: CoroutineContext): RoomEnterGameBean? {
        return withContext(context) {
            suspendCancellableCoroutine { continuation ->
                RoomEnterGameRequest.create()
                    .setListener(object : SimpleModelRequestListener<RoomEnterGameBean>() {
                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            response: BizInfo<RoomEnterGameBean>?
                        ) {
                            super.onFailure(errCode, errMsg, response)
                            continuation.resumeWithException(IllegalStateException(errMsg))
                        }

                        override fun onSuccess(response: BizInfo<RoomEnterGameBean>) {
                            continuation.resume(response.data)
                        }
                    }).createEngine()
            }
        }
    }

    private fun enterGameReport(url: String) {
        // The report runs on its own IO coroutine and is not awaited. Failures are only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val uri = Uri.parse(url) ?: return@launch

                // The game link carries a second URL in fullgameurl. Its cp_id and game_id become
                // the report's cpId and gameId. A missing parameter is added as a JSON null
                // property.
                val gameUrl = uri.getQueryParameter("fullgameurl")
                val gameUri = Uri.parse(gameUrl) ?: return@launch
                val cpId = gameUri.getQueryParameter("cp_id")
                val gameId = gameUri.getQueryParameter("game_id")

                val params = JsonObject().apply {
                    addProperty("cpId", cpId)
                    addProperty("gameId", gameId)
                }

                val dispatchApi =
                    RetrofitClient.instance.createService(DispatchApi::class.java)
                dispatchApi.enterGameReport(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Dispatch happens at once on the caller's thread, whatever the outcome of the report.
        GlobalDispatchManager.dispatchUrl(null, url)
    }
}
