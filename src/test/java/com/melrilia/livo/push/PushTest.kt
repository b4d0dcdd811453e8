/*
 * Drives push handling under Robolectric through the app's own messaging service. deliver builds
 * the Intent that FCM would send, finds the service the manifest declares for that action within
 * this package, and runs it with create and startCommand. The first test follows the push token to
 * host.server, including a renewal. It then checks that a data message becomes one system
 * notification, and that tapping it goes through DispatchActivity to the linked page. The second
 * test checks that a message arriving while the main screen is up becomes a clickable view in that
 * screen instead of a notification. AppHost, as a JUnit rule, supplies login, launch, the server
 * and idling.
 */
package com.melrilia.livo.push

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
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

/** Firebase pushes from the start: the token reaches the server, and a message is a notification (or an in-app notice) that opens its link. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val host = AppHost()

    /**
     * Both are getters, so each use reads the current application and the current shadow of its
     * NotificationManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** FCM hands a message (or a new token) to the service the manifest names for it. */
    private fun deliver(vararg fields: Pair<String, String>, action: String = FirebaseMessagingService.ACTION_MESSAGING_EVENT) {
        // setPackage keeps resolution inside this app, so resolveService can only return the app's
        // own handler for the action; if none is declared, the !! below throws.
        val message = Intent(action).setPackage(app.packageName)
        fields.forEach { message.putExtra(it.first, it.second) }
        // The resolved ServiceInfo gives a class name, which is loaded and checked to be a Service
        // before Robolectric builds it with the message as its intent.
        val service = Class.forName(app.packageManager.resolveService(message, 0)!!.serviceInfo.name).asSubclass(Service::class.java)
        // startCommand passes flags 0 and start id 1, so the message reaches the service's
        // onStartCommand just as a delivery would.
        Robolectric.buildService(service, message).create().startCommand(0, 1)
    }

    @Test
    fun theTokenIsReportedAndAMessageShowsANotificationWhoseTapOpensItsPage() {
        val uid = host.logIn("push@example.com")
        host.launch()
        // Task.result throws if the task has not completed, so this relies on the token being
        // ready once launch returns.
        val token = FirebaseMessaging.getInstance().token.result
        host.idleUntil("the token report") { host.server.state.user(uid).pushToken == token }
        // The new token arrives under the "token" extra with ACTION_NEW_TOKEN, and the wait then
        // needs the server to hold exactly that value.
        deliver("token" to "rotated:token", action = FirebaseMessagingService.ACTION_NEW_TOKEN) // FCM renews it
        host.idleUntil("the new token's report") { host.server.state.user(uid).pushToken == "rotated:token" }

        deliver("pushTitle" to "Bob", "pushBody" to "sent you a gift", "scheme" to "livo://open/goto/recharge")
        // single() also fails if the message posted no notification or more than one.
        val notification = notifications.allNotifications.single()
        assertEquals("Bob", shadowOf(notification).contentTitle)

        // the tap starts DispatchActivity with the push's link, which opens the page
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DispatchActivity::class.java.name, tap.component!!.className)
        host.start(tap)
        // peek waits without consuming the start; nextStartedActivity below then takes it, so the
        // assertion sees the activity that DispatchActivity started.
        host.idleUntil("the page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MyCoinsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Once the page is open, no notification may still be posted.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aMomentPushInTheAppIsANoticeOnTheScreenNotANotification() {
        host.logIn("moments@example.com")
        val main = host.launch()
        // The body comes under the gcm.n.body key rather than the first test's pushTitle and
        // pushBody, with a scheme carrying momentId 7.
        deliver("gcm.n.body" to "Bob liked your moment", "scheme" to "livo://open/goto/momentDetail?momentId=7")
        assertTrue(notifications.allNotifications.isEmpty())
        // Only the direct children of the content frame are searched, and exactly one must be a
        // TextView showing the message body.
        val notice = main.findViewById<ViewGroup>(android.R.id.content).children
            .single { it is TextView && it.text == "Bob liked your moment" }
        notice.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DispatchActivity::class.java.name, opened.component!!.className)
        // The started intent keeps the push's link as its data, so its momentId query parameter
        // reads back as "7".
        assertEquals("7", opened.data!!.getQueryParameter("momentId"))
    }
}
