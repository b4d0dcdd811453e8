package com.melrilia.livo.main

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.baseui.dialog.NewUserRewardDialog
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.h5.LucidH5Activity
import com.melrilia.livo.h5.SubscriptH5Activity
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.main.dialog.GoodReviewsDialog
import com.melrilia.livo.main.dialog.NewUserSignDialog
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The popups of the start: the queued pages come one at a time, and the app, corner, good-review and sign-in popups show. */
@RunWith(RobolectricTestRunner::class)
class PopupSequenceTest {
    @get:Rule
    val host = AppHost()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun startUpPopupsShowAndTheQueuedPagesComeOneAtATime() {
        val uid = host.logIn("popup@example.com")
        DialogSeqManager.instance.clear() // as a logout leaves it
        host.server.state.store<Any>("upgrade").putAll(mapOf("version" to "99.0.0", "url" to "https://h5.service-two.example/h5/upgrade"))
        host.server.state.store<MutableList<JsonObject>>("popups")[uid] = mutableListOf(JsonParser.parseString(
            """{"biz":"newUserCoins","maxShowTimes":1,"popupData":{"coins":50,"text":"welcome"}}""").asJsonObject)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)

        // the upgrade sheet comes first, over the main screen with its app popup and corner popup
        val sheet = host.launch()
        assertTrue(sheet is SubscriptH5Activity)
        assertEquals("/h5/upgrade", Uri.parse(sheet.intent.getStringExtra("url")).path)
        val main = com.blankj.utilcode.util.ActivityUtils.getActivityList().filterIsInstance<MainActivity>().single()
        host.idleUntil("the app popup and the corner popup") {
            main.supportFragmentManager.fragments.any { it is NewUserRewardDialog } &&
                main.findViewById<android.view.ViewGroup>(com.melrilia.livo.R.id.i1).childCount == 1
        }

        // a page the backend sends waits while the sheet shows, and comes once it is closed
        GlobalDispatchManager.dispatchUrl(null, "livo://open/goto/h5?screen_type=lucid&url=" + Uri.encode("https://h5.service-two.example/h5/rules"))
        host.idleUntil("the page queued") { true }
        assertNull(shadowOf(app).nextStartedActivity)
        sheet.finish()
        val page = host.follow(sheet)
        assertTrue(page is LucidH5Activity)
        page.finish()
        host.idleUntil("the page closed") { true }

        // the good-review prompt the socket asks for, and the sign-in board two minutes on
        host.idleUntil("the socket and the IM link") { SocketManager.isConnected() && MsgConnection.getApi().isConnected }
        host.server.push(uid, "1032", JsonObject())
        host.idleUntil("the push") { main.supportFragmentManager.fragments.any { it is GoodReviewsDialog } || run {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); false } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(main.supportFragmentManager.fragments.any { it is NewUserSignDialog })
    }
}
