/*
 * Tests the app's socket after login. One test counts heartbeats, drops the connection and waits
 * for it to come back, then pushes a free-chat card and finds it over the main screen. Another
 * pushes a server notice and reads it from the latest toast. The last one has Bob create a room
 * through direct server calls and Ann enter it through RoomJumpBuilder. When Bob ends the room,
 * the room screen must show a TipDialog. Every step waits on the app or the server instead of
 * sleeping.
 */
package com.melrilia.livo.manager

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.dialog.TipDialog
import com.melrilia.livo.biz.baseui.databinding.DialogFreeChatCardBinding
import com.melrilia.livo.main.dialog.FreeChatCardDialog
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app's socket from the start: it connects after login, heart-beats, comes back when dropped, and hands pushes to MainModule and the room. */
@RunWith(RobolectricTestRunner::class)
class SocketPushTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun socketConnectsHeartBeatsReconnectsAndHandsAPushToMainModule() {
        val beats = AtomicInteger()
        // Each socket message of type "0" is counted as a heartbeat, and the server answers it
        // with a type "1" message.
        host.server.onSocket("0") { _, _ -> beats.incrementAndGet(); host.server.message("1", null) }
        val uid = host.logIn("socket@example.com")
        val main = host.launch() as FragmentActivity
        host.idleUntil("the socket") { SocketManager.isConnected() }
        host.idleUntil("a heart-beat") { beats.get() > 0 }

        // drop returns how many connections it closed; 1 means the app held exactly one.
        assertEquals(1, host.server.drop(uid)) // the network goes
        host.idleUntil("the drop") { !SocketManager.isConnected() }
        // The disconnect is seen first, then the reconnect, so a socket that never dropped cannot
        // pass this step.
        host.idleUntil("the socket again") { SocketManager.isConnected() }

        // a free-chat card the server pushes shows over the main screen
        val card = mapOf("title" to "Free chat", "description" to "3 minutes", "confirmButtonText" to "OK")
        // Type "1018" carries the card fields; 1 is the number of connections the push reached.
        assertEquals(1, host.server.push(uid, "1018", card))
        // A lambda, so each poll searches the fragments again.
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<FreeChatCardDialog>().firstOrNull()?.view }
        host.idleUntil("the card") { shown() != null }
        assertEquals("Free chat", DialogFreeChatCardBinding.bind(shown()!!).tvFreeChatTop.text.toString())
    }

    @Test
    fun aServerNoticeIsShownAsAToast() {
        val uid = host.logIn("notice@example.com")
        host.launch()
        host.idleUntil("the socket") { SocketManager.isConnected() }
        // A type "-1" push whose msg must appear in the latest toast's r8 text.
        host.server.push(uid, "-1", mapOf("msg" to "Back in five minutes"))
        host.idleUntil("the notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text == "Back in five minutes"
        }
    }

    @Test
    fun theRoomHearsOverTheSocketThatItsOwnerEndedIt() {
        host.logIn("bob@example.com")
        // Bob's token is kept before Ann logs in, so the later server calls act as Bob.
        val bob = BizUtils.getToken()
        val liveId = OtherPhone.call(host.server, bob, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        // logIn returns Ann's uid, which is checked against the audience list.
        val ann = host.logIn("ann@example.com")
        host.launch()
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        // The jump only records an intent; the host starts it and follows it to the RoomActivity.
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val room = host.follow(host.start(opened!!)) as RoomActivity
        // Fetched again on every call, so each poll sees the current audience.
        fun audience() = OtherPhone.call(host.server, bob, "/publicRoomV2/onlineUserList", "liveid", liveId).getAsJsonArray("list")
        host.idleUntil("Ann in the audience") { audience().any { it.asJsonObject.get("uid").asString == ann } }

        // Bob stops the room while Ann is inside it.
        OtherPhone.call(host.server, bob, "/personalRoom/stopLive", "liveid", liveId)
        host.idleUntil("the room's end") { (ShadowDialog.getLatestDialog() as? TipDialog)?.isShowing == true }
        // The dialog's ke text must be the zv string.
        assertEquals(room.getString(R.string.zv), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ke).text.toString())
    }
}
