/*
 * Each service is created and started once through Robolectric, and its shadow is checked for the
 * foreground notification it posted: id 1, the link_foreground channel, the ongoing flag and the
 * B6 string as title. The same checks apply to both services.
 */
package com.melrilia.livo.biz.link.service

import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.link.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mic-link and call services go to the foreground with their ongoing, silent notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundServicesTest {

    private fun startAndStop(type: Class<out Service>) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Initialized for each service, before onCreate runs.
        MMKV.initialize(app)
        BizUtils.setContext(app)
        val intent = Intent(app, type)
        // Starts the service with flags 0 and start id 1; the notification is read after the start
        // command has run.
        val controller = Robolectric.buildService(type, intent).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        val notification = service.lastForegroundNotification
        assertEquals(1, service.lastForegroundNotificationId)
        assertEquals("link_foreground", notification.channelId)
        // Bitwise test: any result other than 0 means FLAG_ONGOING_EVENT is set among the
        // notification's flags.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(app.getString(R.string.B6), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun linkAndCallServicesRunInTheForegroundWithAnOngoingNotification() {
        startAndStop(BizLinkForegroundService::class.java)
        startAndStop(BizVideoForegroundService::class.java)
    }
}
