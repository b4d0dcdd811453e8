/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message and each refreshed
 * registration token to the shared PushManager instance for routing or reporting.
 */
package com.melrilia.livo.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melrilia.livo.lib.utils.HLog

class MyFirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        PushManager.getInstance().dispatchMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        HLog.logInfo(TAG, "new token: $token")
        PushManager.getInstance().reportToken(token)
    }

    companion object {
        const val TAG = "MyFirebaseMessageService"
    }
}
