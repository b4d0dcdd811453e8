package com.melrilia.livo.push

import android.app.NotificationManager
import android.content.Intent
import android.app.Service
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.melrilia.livo.dispatch.DispatchActivity
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Firebase pushes from the start: the token reaches the server, and a message is a notification whose tap opens its link. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun theTokenIsReportedAndAMessageShowsANotificationWhoseTapOpensItsPage() {
        val uid = host.logIn("push@example.com")
        host.launch()
        val token = FirebaseMessaging.getInstance().token.result
        host.idleUntil("the token report") { host.server.state.user(uid).pushToken == token }

        // FCM hands a message to the service the manifest names for it
        val app = RuntimeEnvironment.getApplication()
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
            .putExtra("pushTitle", "Bob").putExtra("pushBody", "sent you a gift").putExtra("scheme", "livo://open/goto/recharge")
        val service = Class.forName(app.packageManager.resolveService(message, 0)!!.serviceInfo.name).asSubclass(Service::class.java)
        Robolectric.buildService(service, message).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        assertEquals("Bob", shadowOf(notification).contentTitle)

        // the tap starts DispatchActivity with the push's link, which opens the page
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DispatchActivity::class.java.name, tap.component!!.className)
        host.start(tap)
        host.idleUntil("the page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MyCoinsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
