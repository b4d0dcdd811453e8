/*
 * Keeps this client's presence in a live room alive and holds the room token. startSendHeart
 * cancels any running work, awaits a callback-based join request, then starts a loop that sends a
 * "201" socket message every 5 seconds. Socket codes feed back into it: "202" resets the miss
 * counter and may schedule a token refresh, "203" asks for a full restart at the next "202", and
 * "222" updates the mic seat that later heartbeats carry. Token writes go through one mutex and
 * keep only a newer token, and all coroutines run in one IO scope that destroy tears down.
 */
package com.melrilia.livo.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.RooReconnectEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.manager.bean.RoomHeartInfo
import com.melrilia.livo.request.RoomJoinHeartRequest
import com.melrilia.livo.room.data.RefreshTokenParams
import com.melrilia.livo.room.data.RoomJoinHeartInfo
import com.melrilia.livo.room.vm.RoomTokenApi
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 房间心跳管理
 * 客户端定时向服务器发送心跳包，并维护房间token
 */
object RoomHeartManager : SocketObserveManager.SocketMessageObserve {
    private const val TAG = "RoomHeartManager"

    //心跳重试计数
    private var retryCount = 1

    //心跳刷新
    private var heartLoopJob: Job? = null

    //心跳延时重试（进房请求失败后延时重新发起）
    private var lateCallJob: Job? = null
    private val tokenMutex = Mutex()

    /**
     * Read without the mutex from socket callbacks and from refreshToken, so the field is volatile
     * to keep the latest write visible across threads.
     */
    @Volatile
    var roomToken: RoomJoinHeartInfo.RoomToken? = null
        private set

    //收到203后，下次收到202时重新发起心跳
    private var resendPending = false

    //添加一个标志位直到进房请求成功后才发重连事件
    private var reconnectPending = false

    private var currentLiveId: String = ""

    //刷新token任务
    private var refreshJob: Job? = null
    /**
     * The SupervisorJob means one failing child job does not cancel the scope or the other jobs in
     * it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Registration runs once, on first access to the object, so socket codes are only seen
        // after the manager is first used.
        SocketObserveManager.addObserver(this)
    }

    //给语聊间用，麦序号
    private var micSeat: String = ""

    //链接状态通知
    override fun onMessage(code: String, msg: String) {
        // Parse failures in "202" and "222" are swallowed, so a bad payload changes nothing except
        // the steps that follow the try block.
        when (code) {
            "202" -> {
                try {
                    val json = JSONObject(msg)
                    if (json.has("time")) {
                        val time = json.getLong("time")
                        val token = roomToken
                        if (token != null) {
                            val expire = token.expireAt ?: 0L
                            // Both values are taken as milliseconds, so a refresh is scheduled
                            // once expiry is at most 10 minutes away. For example, expireAt
                            // 1,000,000 and time 500,000 gives 500,000 ≤ 600,000, so a refresh
                            // runs. A null expireAt counts as 0, so the difference is negative and
                            // a refresh is always scheduled.
                            if (expire - time <= 10 * 60 * 1000) {
                                scheduleRoomTokenRefresh()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Any "202" counts as a reply and restarts the miss count. The lock is the same
                // one the heartbeat loop takes to read and bump the counter.
                synchronized(this) { retryCount = 1 }
                if (resendPending) {
                    // This runs only after a "203" has set the flag. It repeats the join request
                    // and restarts the loop for the current room.
                    startSendHeart(currentLiveId)
                    resendPending = false
                }
            }

            "203" -> {
                resendPending = true
            }

            //更新麦序，心跳包中带麦序
            "222" -> {
                try {
                    val type = object : TypeToken<BaseSocketBean<BizMsgLinkInfo>>() {}.type
                    val bean = Gson().fromJson<BaseSocketBean<BizMsgLinkInfo>>(msg, type)
                    // This picks the link entry whose guest uid matches the current user. The
                    // entry's position becomes the mic seat, and no match clears it, so heartbeats
                    // then send an empty seat.
                    val linkMicSeat = bean?.extends
                        ?.link
                        ?.contents
                        ?.find { it.content?.guest_user?.uid == BizUtils.uid }
                    if (linkMicSeat != null) {
                        micSeat = linkMicSeat.position.toString()
                    } else {
                        micSeat = ""
                    }
                } catch (e: Exception) {
                }
            }

            else -> {}
        }
    }

    /* 取消所有心跳相关任务 */
    fun cancelJobs() {
        heartLoopJob?.cancel()
        heartLoopJob = null

        lateCallJob?.cancel()
        lateCallJob = null

        sendHeartJob?.cancel()
        sendHeartJob = null

        refreshJob?.cancel()
        refreshJob = null
    }

    // 清理roomToken
    private suspend fun clearRoomToken() {
        tokenMutex.withLock { roomToken = null }
    }

    /* 延迟调度：简单且可取消 */
    private fun scheduleLateCall(liveId: String) {
        // A new schedule cancels the old one, so only one delayed retry is ever pending.
        lateCallJob?.cancel()
        lateCallJob = scope.launch {
            try {
                delay(2000)
                startSendHeart(liveId)
            } catch (e: Exception) {
            } finally {
                // The field is cleared only if it still holds this job, so a job that finishes
                // late cannot drop a newer replacement.
                if (lateCallJob === coroutineContext[Job]) lateCallJob = null
            }
        }
    }

    /**
     * The token is cleared in a coroutine because the mutex is a suspending lock. It may still be
     * non-null for a short time after destroy returns.
     */
    fun destroy() {
        currentLiveId = ""
        resendPending = false
        cancelJobs()
        scope.launch {
            clearRoomToken()
        }
    }


    //刷新房间token
    fun scheduleRoomTokenRefresh() {
        // Each call cancels any refresh still running, so repeated "202" messages near expiry
        // leave at most one request active.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            try {
                refreshToken()
            } catch (e: Exception) {
                Zlog.info(TAG, "refreshRoomToken failed")
            } finally {
                if (refreshJob === coroutineContext[Job]) refreshJob = null
            }
        }
    }

    /**
     * This returns false when there is no refresh token, when the response has no data, or on any
     * exception. It returns true only after the new token has been passed to updateRoomToken,
     * which may still keep the older one.
     */
    suspend fun refreshToken(): Boolean = withContext(Dispatchers.IO) {
        try {
            val dto = RefreshTokenParams()
            dto.liveId = currentLiveId
            dto.refreshToken = roomToken?.refreshToken
            if (dto.refreshToken.isNullOrEmpty()) {
                Zlog.info(TAG, "no refreshToken available")
                return@withContext false
            }
            val api = RetrofitClient.instance.createService(RoomTokenApi::class.java)
            val response =
                api.refreshToken(dto)
            val data = response.data ?: return@withContext false
            updateRoomToken(data)
            true
        } catch (e: Exception) {
            Zlog.info(TAG, "refreshToken error e = ${e.message}")
            false
        }
    }

    private var sendHeartJob: Job? = null

    //建立连接
    fun startSendHeart(liveId: String?) {
        liveId ?: return
        currentLiveId = liveId
        // This also stops the heartbeat loop, any delayed retry and any token refresh before the
        // new join starts.
        cancelJobs()
        sendHeartJob?.cancel()
        sendHeartJob = scope.launch {
            try {
                val data =
                    fetchRoomJoinInfo(liveId)
                startHeartLoop(liveId)
                // The reconnect event is posted only after a join has succeeded following a forced
                // restart from the heartbeat loop.
                if (reconnectPending) {
                    EventBusManager.instance.getDefaultBus()
                        .post(RooReconnectEvent())
                    reconnectPending = false
                }
                data.roomToken?.let { updateRoomToken(it) }
            } catch (e: CancellationException) {
                // 被取消时不重试
            } catch (e: Exception) {
                // Any failure other than cancellation, including the IllegalStateException from a
                // failed join, retries the whole join after 2 seconds.
                scheduleLateCall(liveId)
            } finally {
                if (sendHeartJob === coroutineContext[Job]) sendHeartJob = null
            }
        }
    }


    //进房请求，挂起直到回调返回
    private suspend fun fetchRoomJoinInfo(liveId: String): RoomJoinHeartInfo =
        suspendCancellableCoroutine { cont ->
            RoomJoinHeartRequest.create()
                .withLiveId(liveId)
                .setListener(object : SimpleModelRequestListener<RoomJoinHeartInfo>() {
                    // Null data is turned into an exception, so startSendHeart treats it the same
                    // as a request failure and retries.
                    override fun onSuccess(response: BizInfo<RoomJoinHeartInfo>?) {
                        val data = response?.data
                        if (data == null) {
                            cont.resumeWithException(IllegalStateException())
                        } else {
                            cont.resume(data)
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<RoomJoinHeartInfo>?
                    ) {
                        cont.resumeWithException(IllegalStateException())
                    }
                })
                .createFileEngine()
        }

    //心跳循环
    private fun startHeartLoop(liveId: String) {
        heartLoopJob?.cancel()
        heartLoopJob = scope.launch {
            try {
                while (isActive) {
                    // The counter grows by one per beat. Starting from 1, beats go out at 1, 2 and
                    // 3; at 4 it is reset and the join restarts. So three heartbeats without any
                    // "202" in between, about 15 seconds, force a rejoin.
                    if (synchronized(this@RoomHeartManager) {
                            (retryCount > 3).also { if (it) retryCount = 1 else retryCount++ }
                        }) {
                        startSendHeart(currentLiveId)
                        reconnectPending = true
                        break
                    }

                    // The message is built and sent on the main dispatcher. It reads micSeat at
                    // send time, so a "222" update appears in the next beat.
                    withContext(Dispatchers.Main) {
                        val socketBean = BaseSocketBean<RoomHeartInfo>()
                        socketBean.type = "201"
                        val bean = RoomHeartInfo()
                        bean.groupId = liveId
                        bean.micSeat = micSeat
                        socketBean.extends = bean
                        SocketManager.sendMessage(socketBean)
                    }

                    delay(5000)
                }
            } catch (e: CancellationException) {
                // 被取消属于正常情形
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    //如果新 token 不比当前旧 token 新，则不替换
    private suspend fun updateRoomToken(newToken: RoomJoinHeartInfo.RoomToken) {
        tokenMutex.withLock {
            val old = roomToken
            val oldCreated = old?.createdAt ?: 0L
            val newCreated = newToken.createdAt ?: 0L
            // A missing createdAt counts as 0. An equal timestamp keeps the old token, so old 100
            // and new 100 gives no swap, and a new token without createdAt replaces only a null
            // token.
            if (old == null || newCreated > oldCreated) {
                roomToken = newToken
                Zlog.info(TAG, "roomToken updated -> createdAt=$newCreated")
            } else {
                Zlog.info(
                    TAG,
                    "roomToken NOT updated because older/newCreated=$newCreated <= oldCreated=$oldCreated"
                )
            }
        }
    }

}
