package com.melrilia.livo.manager

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.databinding.DialogFreeChatCardBinding
import com.melrilia.livo.main.dialog.FreeChatCardDialog
import com.melrilia.livo.testing.AppHost
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The app's socket from the start: it connects after login, heart-beats, comes back when dropped, and hands pushes on. */
@RunWith(RobolectricTestRunner::class)
class SocketPushTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun socketConnectsHeartBeatsReconnectsAndHandsAPushToMainModule() {
        val beats = AtomicInteger()
        host.server.onSocket("0") { _, _ -> beats.incrementAndGet(); host.server.message("1", null) }
        val uid = host.logIn("socket@example.com")
        val main = host.launch() as FragmentActivity
        host.idleUntil("the socket") { SocketManager.isConnected() }
        host.idleUntil("a heart-beat") { beats.get() > 0 }

        assertEquals(1, host.server.drop(uid)) // the network goes
        host.idleUntil("the drop") { !SocketManager.isConnected() }
        host.idleUntil("the socket again") { SocketManager.isConnected() }

        // a free-chat card the server pushes shows over the main screen
        val card = mapOf("title" to "Free chat", "description" to "3 minutes", "confirmButtonText" to "OK")
        assertEquals(1, host.server.push(uid, "1018", card))
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<FreeChatCardDialog>().firstOrNull()?.view }
        host.idleUntil("the card") { shown() != null }
        assertEquals("Free chat", DialogFreeChatCardBinding.bind(shown()!!).tvFreeChatTop.text.toString())
    }

    @Test
    fun aServerNoticeIsShownAsAToast() {
        val uid = host.logIn("notice@example.com")
        host.launch()
        host.idleUntil("the socket") { SocketManager.isConnected() }
        host.server.push(uid, "-1", mapOf("msg" to "Back in five minutes"))
        host.idleUntil("the notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text == "Back in five minutes"
        }
    }
}
