package com.melrilia.livo.room

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.room.view.AbsLinkSeatView
import com.melrilia.livo.room.view.RoomView
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The room screen (P5-P7) as the app opens it (RoomJumpBuilder, the room route), on MyApplication's host, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomScreenTest {
    @get:Rule
    val host = AppHost()

    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    private fun shows(screen: Activity, text: String) = shows(screen.window.decorView, text)

    private fun shows(root: View, text: String) =
        views(root).any { it is TextView && it.isShown && it.text.toString().contains(text) }

    private fun audience(liveId: String) =
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/onlineUserList", "liveid", liveId)
            .getAsJsonArray("list").map { it.asJsonObject.get("uid").asString }

    /** Bob's room, entered by Ann as a room card opens it; returns the room screen. */
    private lateinit var bobToken: String

    private fun enter(): Pair<String, RoomActivity> {
        host.logIn("bob@example.com")
        bobToken = BizUtils.getToken()
        val liveId = OtherPhone.call(host.server, bobToken, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        host.logIn("ann@example.com")
        host.launch() // the app started: its socket and IM connect, which the room route waits for
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val screen = host.follow(host.start(opened!!)) as RoomActivity
        host.idleUntil("the room shown") { shows(screen, "Bob's room") }
        return liveId to screen
    }

    @Test
    fun enteringShowsTheRoomAndJoinsItsAudienceBackKeepsItAndExitTakesTheUserOut() {
        val (liveId, screen) = enter()
        assertEquals(liveId, screen.getCurrentLiveId())
        assertTrue(audience(liveId).contains(BizUtils.getUid()))
        screen.onBackPressed() // the back key only refreshes the header: the room stays
        assertTrue(!screen.isFinishing)
        val roomView = RoomActivity::class.java.getDeclaredField("roomView").apply { isAccessible = true }.get(screen) as RoomView
        roomView.viewCallback!!.exitRoom() // the exit dialog's button
        host.idleUntil("the room left") { screen.isFinishing && !audience(liveId).contains(BizUtils.getUid()) }
    }

}
