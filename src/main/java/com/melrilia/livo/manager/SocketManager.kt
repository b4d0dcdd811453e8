/*
 * Keeps one OkHttp WebSocket open for the signed-in user. It fetches a server address over
 * Retrofit, opens the socket with uid, token and device id in the query string, and reconnects
 * when an activity resumes, the network changes, the socket fails or heartbeats go unanswered.
 * Connection state lives in shared mutable fields, and connectRunning and connectJob gate
 * tryReConnect so that only one attempt is pending at a time. Incoming text is parsed for its
 * type: heartbeat acks reset the miss counter, and each message is dispatched to
 * SocketObserveManager on the main thread.
 */
package com.melrilia.livo.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.hjq.gson.factory.GsonFactory
import com.zenredex.lib.net.AutoDomainInterceptor
import com.zenredex.lib.net.CustomLogInterceptor
import com.zenredex.lib.net.ExceptionInterceptor
import com.zenredex.lib.net.exception.CustomHttpException
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.event.SocketEvent
import com.melrilia.livo.biz.base.request.retrofit.BaseParamInterceptor
import com.melrilia.livo.biz.base.request.retrofit.ErrNoCode
import com.melrilia.livo.biz.base.request.retrofit.HeadInterceptor
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.manager.api.WebSocketApi
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * 基于 OkHttp WebSocket 的连接管理封装。
 * This class handles connecting, reconnecting, heartbeat and message dispatching.
 */
object SocketManager {

    const val LOG_TAG = "WebSocketManager"

    // WebSocket 连接建立后会保存到这里；创建新连接前会先清空旧值，避免发送到已关闭的旧连接。
    private var webSocket: WebSocket? = null
    // 保存服务端下发的 WebSocket 地址，用于断线重连时直接复用，避免每次重新请求地址。
    private var connectAddress: String? = null
    // 记录最近一次发送的心跳时间，收到服务端心跳响应后用来计算延时。
    private var lastPingTime = 0L
    // WebSocket 是否处于已连接状态，控制心跳、消息发送和 UI 在线状态通知。
    private var connected = false
    // 连接协程正在等待或执行时为 true，防止网络变化、页面回前台等先后触发导致重复连接。
    private var connectRunning = false
    // 重连次数，用于记录当前失败次数，达到上限后重置重连次数。
    private val connectCount = AtomicInteger(0)

    // 连续未收到心跳 ACK 的次数，超过上限后主动断开连接并重新建连。
    private val missedAckCount = AtomicInteger(0)

    // 管理重连任务，新的重连请求会取消旧的等待任务，避免延迟任务叠加。
    private var connectJob: Job? = null
    // 管理心跳任务，连接成功启动、连接关闭/失败取消、进入下一轮前重建。
    private var heartbeatJob: Job? = null

    // 使用全局独立协程管理器运行连接、重连、心跳任务，确保后台重连不互相抵消
    private val scope = CoroutineScope(Dispatchers.Default + Job())
    /**
     * Listener callbacks and coroutines run off the main thread, so observer notifications and
     * toasts are posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 使用 OkHttp 创建 WebSocket 连接，并串联常用拦截器。
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        // 自动域名拦截器，用于处理域名变更。
        .addInterceptor(AutoDomainInterceptor())
        // 自定义异常拦截器
        .addInterceptor(ExceptionInterceptor())
        // 业务参数拦截器，维持和网络请求保持一致
        .addInterceptor(BaseParamInterceptor())
        // 请求头拦截器，维持和网络请求保持一致
        .addInterceptor(HeadInterceptor())
        // 自定义日志拦截器
        .addInterceptor(CustomLogInterceptor())
        .addInterceptor(standin.server.StandInRedirect())
        .build()

    // 监听app进入前后台的状态，如果进入前台则触发重连
    init {
        // app 进入前后台的状态监听，如果进入前台则触发重连
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            // Fires on every resume of any activity, but only once MainActivity is in the back
            // stack. tryReConnect's own guards turn repeated calls into no-ops while a connection
            // is live or an attempt is in flight.
            override fun onActivityResumed(activity: Activity) {
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    Zlog.info(LOG_TAG, "init ----> ActivityLifecycleCallbacks")
                    tryReConnect()
                }
            }
        })
        // 网络状态变化监听，网络获取到，则触发重连
        NetworkUtils.registerNetworkStatusChangedListener {
            // Any network status change triggers an attempt, and tryReConnect does nothing while
            // there is no token.
            Zlog.info(LOG_TAG, "init ----> NetworkUtils")
            tryReConnect()
        }

    }

    /**
     * 请求服务端获取 WebSocket 连接地址，成功后建立连接。
     */
    fun requestConnect() {
        // Runs on the IO dispatcher because fetchConnectInfo is a network call. On success it
        // caches the address and calls connect, which then skips the fetch branch and opens the
        // socket after its delay.
        scope.launch (Dispatchers.IO){
            try {
                val apiService = RetrofitClient.instance.createService(WebSocketApi::class.java)
                val baseResponse = apiService.fetchConnectInfo()
                Zlog.info(LOG_TAG, "requestConnect ====>")
                if (baseResponse.errno == ErrNoCode.CODE_SUCCESS) {
                    connectAddress = baseResponse.data.connectAddress
                    connect()
                } else {
                    connectRunning = false
                }
            } catch (e: Exception) {
                // A CustomHttpException with code 402 is only logged, with no reset and no retry.
                // Every other failure clears state and goes back through tryReConnect.
                if (e is CustomHttpException && e.code == 402) {
                    Zlog.info(
                        LOG_TAG,
                        "requestConnect error = code = " + e.code + " msg = " + e.msg + " http msg = " + e.message
                    )
                } else {
                    Zlog.info(LOG_TAG, "requestConnect error = " + e.message)
                    resetConnection()
                    tryReConnect()
                }
            }
        }
    }

    /**
     * WebSocket 事件监听。
     */
    private val listener = object : WebSocketListener() {
        // Opening marks the link live, clears connectRunning so later tryReConnect calls can pass,
        // zeroes the attempt counter and starts the heartbeat.
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            EventBusManager.getInstance().getEventBus().post(SocketEvent("Socket已连接"))
            Zlog.info(LOG_TAG, "onOpen ---> response = $response")
            connected = true
            connectRunning = false
            connectCount.set(0)
            startHeartbeat()
            mainHandler.post { notifyOnline() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            onMessageReceived(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Zlog.info(LOG_TAG, "onClosing ====> code = $code ====> reason = $reason")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            EventBusManager.getInstance().getEventBus().post(SocketEvent("Socket已断开"))
            Zlog.info(LOG_TAG, "onClosed ====> code = $code ====> reason = $reason")
            // Callbacks from a socket that connect or disconnect has since replaced or nulled are
            // ignored, so a late close of an old socket cannot reset the current connection.
            if (webSocket !== SocketManager.webSocket) return
            resetConnection()

        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Zlog.info(LOG_TAG, "onFailure ----> msg = $t ====> response = $response")
            if (webSocket !== SocketManager.webSocket) return
            // A 401 or 403 logs the user out instead of retrying. Other failures report the
            // current attempt count, reset state and retry.
            if (response != null && response.code == 403 || (response != null && response.code == 401)) {
                Zlog.info("UID", "SocketManager onFailure-------->")
                AccountUtils.logout(BizUtils.getContext(), true)
            } else {
                EventBusManager.getInstance().getEventBus().post(SocketEvent("Socket第${connectCount.get()}次连接失败"))
                resetConnection()
                tryReConnect()
            }
        }
    }

    // 连接成功的通知
    private fun notifyOnline() {
        // Uses the same dispatch channel as server messages, with a fixed type and an empty body,
        // so observers learn the link is up.
        SocketObserveManager.dispatchMessage("666", "")
    }

    // 连接断开的通知
    private fun notifyDisconnect() {
        SocketObserveManager.dispatchMessage("-666", "")
    }


    /**
     * 重置连接状态位并停止心跳。
     */
    fun resetConnection() {
        // Clears both flags, so isConnected turns false and tryReConnect is allowed again, and
        // cancels the heartbeat so no pings go out on a dead link. The socket itself is not closed
        // here; disconnect does that.
        mainHandler.post { notifyDisconnect() }
        connected = false
        connectRunning = false
        heartbeatJob?.cancel()
    }

    fun tryReConnect() {
        Zlog.info(LOG_TAG, "tryReConnect ----> connectNum = ${connectCount.get()}")
        // connectCount counts sockets created since the last onOpen. Example: after four failed
        // attempts it is 4, which exceeds 3, so the cached address is dropped and the counter
        // zeroed. The next connect then fetches a fresh address through requestConnect.
        if (connectCount.get() > MAX_RECONNECT_COUNT) {
            connectAddress = null
            connectCount.set(0)
        }
        val inReConnect = connectJob?.isActive ?: false
        val event =
            "tryReConnect count = ${connectCount.get()} \nconnectRunning:$connectRunning"
        EventBusManager.getInstance().getEventBus().post(SocketEvent(event))
        Zlog.info(
            LOG_TAG,
            "tryReConnect ----> inReConnect = $inReConnect - isConnect = ${isConnected()} - token = ${if (BizUtils.getToken().isNullOrEmpty()) "" else "***"} - connectRunning = $connectRunning"
        )
        // Every guard must hold: not connected, no connect job still in its delay, a token present
        // and no attempt in flight. disconnect runs first to close any half-open socket and clear
        // state before connect starts.
        if (!isConnected() && !inReConnect && BizUtils.getToken().isNotEmpty() && !connectRunning) {
            Zlog.info(LOG_TAG, "real ReConnect ---->")
            disconnect()
            connect()
        }
    }


    /**
     * 实际建立 WebSocket 连接。
     */
    fun connect() {
        // Cancelling the previous job means only the latest call's delayed attempt survives.
        connectJob?.cancel()
        connectRunning = true
        connectJob = scope.launch {
            try {
                val address = connectAddress
                // Without a cached address the fetch path runs instead, and requestConnect calls
                // connect again once it has one. connectRunning stays true in the meantime.
                if (address.isNullOrEmpty()) {
                    requestConnect()
                    return@launch
                }
                // Every attempt, including the first, waits RECONNECT_DELAY_MS before opening,
                // which spaces out retries after repeated failures.
                delay(RECONNECT_DELAY_MS)
                val reconnectAddress =
                    "$connectAddress?userId=${BizUtils.getUid()}&token=${BizUtils.getToken()}&deviceId=${BizUtils.getDeviceId()}"
                // The logged URL has the token masked; the real one goes only into the request.
                Timber.log(
                    "$connectAddress?userId=${BizUtils.getUid()}&token=***&deviceId=${BizUtils.getDeviceId()}",
                    LOG_TAG
                )
                val request = Request.Builder()
                    .url(reconnectAddress)
                    .build()
                // Storing the new socket before it opens is what lets the listener's identity
                // checks drop callbacks from earlier sockets. The counter grows once per attempt
                // and is reset only by onOpen or by tryReConnect once past the limit.
                webSocket = httpClient.newWebSocket(request, listener)
                connectCount.incrementAndGet()
                val event =
                    "reConnect count = ${connectCount.get()} " + "time = $RECONNECT_DELAY_MS" + "s \nconnectRunning:$connectRunning"
                EventBusManager.getInstance().getEventBus().post(SocketEvent(event))
                Zlog.info(LOG_TAG, event)
            } catch (ex: Throwable) {

            }
        }
    }

    // 关闭当前 WebSocket 并重置连接状态
    fun disconnect() {
        // 1000 is the normal-closure status in the WebSocket protocol. Because the field is nulled
        // right after, this socket's later onClosed fails the identity check and does not reset
        // state a second time.
        webSocket?.close(1000, null)
        webSocket = null
        resetConnection()
    }

    // socket 是否连接：被实例化并且是连接状态， 这样需要返回 true
    fun isConnected(): Boolean {
        // Both checks are needed: a socket can exist before onOpen sets connected, and disconnect
        // nulls the field.
        return webSocket != null && connected
    }

    // 处理收到的文本消息
    fun onMessageReceived(message: String) {
        try {
            // 转化成json
            val bean = JSONObject(message)
            // getString throws when type is missing, so such a message lands in the catch and
            // shows a toast instead of being dispatched.
            val type = bean.getString("type")
            if (type == "1") {
                // 收到心跳响应
                val event = "心跳延时：${System.currentTimeMillis() - lastPingTime} ms"
                EventBusManager.getInstance().getEventBus().post(SocketEvent(event))
                missedAckCount.set(0)
            }
            Timber.log("receiver text = $message", LOG_TAG)
            mainHandler.post { handleMessage(type, bean, message) }

        } catch (e: Exception) {
            showToast("Socket Error:${e.message}")
        }
    }

    // 有效类型的消息分发给观察者，否则提示服务端返回的 msg
    private fun handleMessage(type: String?, json: JSONObject, text: String) {
        // A null, empty or "-1" type is treated as an error that carries extends.msg, which is
        // shown to the user. getJSONObject throws if extends is absent.
        if (!type.isNullOrEmpty() && type != "-1") {
            SocketObserveManager.dispatchMessage(type, text)
        } else {
            val msg = json.getJSONObject("extends").getString("msg")
            showToast(msg)
        }
    }


    fun sendMessage(message: String): Boolean {
        // Returns false without a live connection. Otherwise the result is OkHttp's, which is
        // false when the socket is closing or its outgoing queue is full.
        if (!isConnected()) return false
        return webSocket?.send(message) ?: false
    }

    fun sendMessage(jsonBean: Any): Boolean {
        val message = GsonFactory.getSingletonGson().toJson(jsonBean)
        HLog.logWarn(LOG_TAG, "sendMessage = $message ----> isConnect = ${isConnected()}")
        return sendMessage(message)
    }

    fun sendTypeMessage(code: String): Boolean {
        // Builds a message that carries only the type. Type "0" is the heartbeat and is logged
        // under its own tag.
        val data = BaseSocketBean<Any>()
        data.type = code
        val pingJson = GsonFactory.getSingletonGson().toJson(data)
        HLog.logWarn(
            if (code == "0") "Heart" else LOG_TAG,
            "sendMessage = $pingJson ----> isConnect = ${isConnected()}"
        )
        return sendMessage(pingJson)
    }

    fun startHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            // Each round waits the interval, pings, stamps lastPingTime and counts one missed ack,
            // which an incoming type "1" clears. Example: with no acks, the count reaches 4 on the
            // fourth ping, about 12 seconds in, which exceeds 3 and triggers a reset and
            // reconnect.
            while (isActive) {
                delay(HEARTBEAT_INTERVAL_MS)
                sendTypeMessage("0")
                lastPingTime = System.currentTimeMillis()
                val missed = missedAckCount.incrementAndGet()
                if (missed > MAX_MISSED_ACKS) {
                    Zlog.info(LOG_TAG, "Missed ACKs exceeded limit, reconnecting...")
                    resetConnection()
                    tryReConnect()
                    // resetConnection has just cancelled this job, so the loop exits here, and
                    // onOpen of the next socket starts a fresh one.
                    break
                }
            }
        }
    }

    /**
     * The check in tryReConnect is strictly greater than this, so the cached address is dropped
     * once the count reaches 4.
     */
    const val MAX_RECONNECT_COUNT = 3
    const val RECONNECT_DELAY_MS = 3_000L
    private const val HEARTBEAT_INTERVAL_MS = 3_000L

    /**
     * The number of unanswered pings tolerated. With no ack, the fourth ping in a row forces a
     * reconnect.
     */
    private const val MAX_MISSED_ACKS = 3

}
