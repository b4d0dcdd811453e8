/*
 * Turns incoming push messages into either nothing, an in-app notice or a system notification, and
 * reports FCM registration tokens to the backend. A message's "scheme" is tagged with in_app=1 and
 * then routed. Routing inspects the current top activity to decide whether to suppress the message
 * or show it in-app. Otherwise it falls through to showNotification, first loading an optional
 * large icon on an IO coroutine. A single lazily created instance holds notificationCounter, which
 * supplies both the notification id and the PendingIntent request code.
 */
package com.melrilia.livo.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.kt.getImageBitmapByUrl
import com.melrilia.livo.biz.im.IMChatActivity
import com.melrilia.livo.dispatch.DispatchActivity
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.push.request.BizReportPushTokenRequest
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.utils.InAppNoticeManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 推送统一处理管理器
 * 1. 信息预处理，获取推送/页面协议等
 * 2. 业务处理，是否在页面内展示
 * 3. 使用系统控件进行弹窗提示
 * 4. 上报 token
 */
class PushManager {
    companion object {
        const val TAG = "PushManager"

        private val instanceLazy: Lazy<PushManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }

        @JvmStatic
        fun getInstance(): PushManager = instanceLazy.value
        @JvmStatic
        fun init() {}
    }

    /**
     * Incremented before each system notification, so the first id handed out is 2.
     */
    private var notificationCounter = 1

    fun dispatchMessage(remoteMessage: RemoteMessage?) {
        // Plain let rather than ?.let, so a null or empty scheme passes through unchanged and only
        // a non-empty one gets in_app=1 appended.
        val targetScheme = remoteMessage?.data?.get("scheme").let {
            if (it.isNullOrEmpty()) it else GlobalDispatchManager.appendParams(
                it,
                mapOf("in_app" to "1")
            )

        }
        // A null message stops here and produces no notification.
        remoteMessage?.let { routeMessage(it, targetScheme) }

    }

    fun requestToken(){
        // The listener runs once the token task finishes; a failed task is only logged, and
        // nothing is reported.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                HLog.logError(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result ?: ""

            HLog.logInfo(TAG, "get token: $token")
            reportToken(token)

        })
    }

    /**
     * Sends an empty token directly, bypassing the emptiness check in reportToken.
     */
    fun reportEmptyToken(){
        BizReportPushTokenRequest.create()
            .withPushToken("")
            .createSimpleEngine()
    }

    fun reportToken(token:String){
        HLog.logInfo(TAG, "report token: $token")
        if(TextUtils.isEmpty(token)){
            return
        }
        BizReportPushTokenRequest.create()
            .withPushToken(token)
            .createSimpleEngine()
    }

    /**
     * The order of checks matters: the open-chat check runs before the moment check, and either
     * can return before any notification id is consumed.
     */
    private fun routeMessage(remoteMessage: RemoteMessage, scheme: String?) {
        var isChatDialog = false
        var isMomentsHome = false
        scheme?.let {
            isChatDialog = scheme.contains("goto/chatDialog")
        }
        // With no top activity, every in-app check is skipped and a system notification is always
        // posted.
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let{
            // Skip when the chat with this user is already open
            if(isChatDialog
                && it is IMChatActivity
            ) {
                // isChatDialog is true only when scheme is non-null. A parse failure falls back to
                // Uri.EMPTY.
                val sUid = try {
                    Uri.parse(scheme)
                } catch (e: Exception) {
                    Uri.EMPTY
                }.getQueryParameter("uid")
                // The push is dropped entirely when the open chat's user matches the scheme's uid,
                // so no system notification is shown.
                if (it.chatUserId == sUid) return
            }

            scheme?.let {
                isMomentsHome = scheme.contains("goto/momentDetail")
            }
            var isOnPageIMChatActivity = it is IMChatActivity
            var isOnPageRoomActivity = it is RoomActivity
            var isOnPageLiveTabActivity = isOnPageIMChatActivity || isOnPageRoomActivity
            if(isMomentsHome) {
                val momentUri = try {
                    Uri.parse(scheme)
                } catch (e: Exception) {
                    Uri.EMPTY
                }
                // A momentDetail scheme counts only if it carries a momentId query parameter.
                isMomentsHome = momentUri.getQueryParameter("momentId") != null
            }
            // A moment push arriving while the user is on a chat or room page is discarded with no
            // notice at all.
            if(isOnPageLiveTabActivity && isMomentsHome) return
            if(isMomentsHome){
                // The in-app notice uses the notification body, not the pushBody data field that
                // showNotification prefers.
                InAppNoticeManager.show(
                    it,
                    scheme.orEmpty(),
                    remoteMessage.notification?.body.orEmpty()
                )
                return
            }

        }

        // Each notification id also serves as the PendingIntent request code, so different
        // notifications do not share one PendingIntent's data.
        notificationCounter++
        val notificationId = notificationCounter

        val largeImageUrl = remoteMessage.data["pushLargeIcon"]
        if (largeImageUrl.isNullOrBlank()) {
            showNotification(remoteMessage, scheme, notificationId)
        }else{
            // The large icon is loaded on IO; if loading throws, the notification is posted without it.
            CoroutineScope(Dispatchers.IO + Job()).launch {
                var imageBitmap: Bitmap? = null
                try {
                    imageBitmap = getImageBitmapByUrl(BizUtils.getContext(), largeImageUrl)
                }catch (e: Exception){
                    imageBitmap = null
                }
                try {
                    // Runs on an IO thread; the id was captured before launch, so concurrent
                    // messages keep distinct ids.
                    showNotification(remoteMessage, scheme, notificationId, imageBitmap)
                }catch (e: Exception){
                    // Failures while showing the notification are ignored
                }
            }
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage, scheme: String?, notificationId: Int, largeIcon: Bitmap? = null) {


        // Initialize the title and message with the contents of the remote message
        val title = remoteMessage.data["pushTitle"] ?: remoteMessage.notification?.title
        val message = remoteMessage.data["pushBody"] ?:remoteMessage.notification?.body
        // A message with both title and text blank posts nothing.
        if((title.isNullOrBlank() && message.isNullOrBlank())
        ) return

        val context = BizUtils.getContext()

        // Initialize the system notification manager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create an intent for the DispatchActivity, adding relevant data to it
        val intent = Intent(context, DispatchActivity::class.java).apply {
            // A null scheme becomes an empty Uri, so DispatchActivity is still launched on tap.
            this.data = Uri.parse(scheme.orEmpty())
        }

        // Create a PendingIntent for the intent created above
        val activityPendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Android accepts re-registering an existing channel id, updating only its name, so the
        // channel is created on every call.
        val channelId = remoteMessage.notification?.channelId ?: "channel_notifications"
        val channelTitle = remoteMessage.data["channel_name"] ?: "Notifications"
        // Register the notification channel
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH)
        )

        // Create a notification object
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setAutoCancel(true)
            setContentIntent(activityPendingIntent)
            // Applies on devices before Android 8; on newer ones the channel's IMPORTANCE_HIGH
            // governs.
            priority = NotificationCompat.PRIORITY_HIGH
            setContentTitle(title.orEmpty())
            setContentText(message.orEmpty())
            setSmallIcon(R.drawable.notification_icon)
        }

        // Set the large icon for the notification if provided
        largeIcon?.let {
            // Only set when the IO load produced a bitmap.
            notification.setLargeIcon(it)
        }

        // Generate and display the notification with the given notificationId
        notificationManager.notify(notificationId, notification.build())
    }
}
