/*
 * Robolectric tests of a confession between two users, run against the in-process server that the
 * AppHost rule holds. Each test first makes a pair through the server's own call, then sends a
 * confession, either from the send screen or straight through the server, and checks the sender's
 * coins and the confession store. The receiver then answers from the card in the sender's chat.
 * closePair must run before anything is sent, and answerFromTheCard only finds a card once a
 * confession is stored. The server's user, pair and confession objects are read back after the app
 * acts, so a balance set on them before a step shows that step's charge or refund.
 */
package com.melrilia.livo.intimacy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.im.IMChatActivity
import com.melrilia.livo.biz.im.chatadapter.BizIMChatAdapter
import com.melrilia.livo.databinding.ActivityLayoutSendConfessionBinding
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A confession answered as its receiver does: the app started, the sender's chat opened, the card's Confirm tapped. */
@RunWith(RobolectricTestRunner::class)
class ConfessionTest {
    @get:Rule
    val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The server's confession store, fetched on each call so that every wait or assertion sees
     * entries the app has added since.
     */
    private fun confessions() = host.server.state.store<JsonObject>("confessions")

    /** The pair of the two, as the intimate space makes it, close enough to confess. */
    private fun closePair(a: String, b: String) {
        // The detailInfo call creates the pair record on the server, and the new record is then
        // the last value in the pairs store.
        OtherPhone.call(host.server, host.server.state.user(a).token, "/lovePartner/detailInfo", "partnerUid", b)
        // Only the last-added pair is changed, so this must follow the detailInfo call directly,
        // before any other pair is made.
        host.server.state.store<JsonObject>("pairs").values.last().addProperty("intimacy", 150)
    }

    /** The receiver signs in, starts the app, opens the sender's chat and taps its card's Confirm; the effect plays, then the detail opens. */
    private fun answerFromTheCard(receiver: String, sender: String): ConfessionDetailActivity {
        host.logIn(receiver)
        host.launch()
        // The builder is used under the receiver's session, so the chat opened is the one with the
        // sender; the start is only recorded, and host.start on the next started intent makes it a
        // running activity.
        IMChatActivityBuilder.create(sender).setUserName("sender").launchDefault()
        val list = (host.start(shadowOf(app).nextStartedActivity) as IMChatActivity).findViewById<RecyclerView>(com.melrilia.livo.biz.im.R.id.Zk)
        // Re-reads the adapter on every call, because messages are loaded after the chat opens; a
        // null list counts as no messages.
        val messages = { (list.adapter as BizIMChatAdapter).data.orEmpty() }
        host.idleUntil("the card in the chat") { messages().any { it.type == 521 } }
        // Scrolls the first type-521 message into view so its row is bound, since findViewById on
        // the list only finds views in bound rows.
        list.scrollToPosition(messages().indexOfFirst { it.type == 521 })
        host.idleUntil("the card's Confirm") { list.findViewById<View>(com.melrilia.livo.biz.im.R.id.X4)?.isShown == true }
        // Runs the main-looper work due within the next 600 ms, so the tap comes after anything
        // posted when the card was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        list.findViewById<View>(com.melrilia.livo.biz.im.R.id.X4).performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in opened; a
        // second call would return a later intent or null.
        host.idleUntil("the ring's effect played, then the detail") { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        val detail = host.start(opened!!) as ConfessionDetailActivity
        // The detail counts as loaded once funMaleLayout is visible; the returned activity is the
        // one the tests tap.
        host.idleUntil("the detail with its answers") { detail.binding.funMaleLayout.visibility == View.VISIBLE }
        return detail
    }

    @Test
    fun aConfessionSentWithAKeepsakeIsAcceptedFromItsCard() {
        // logIn returns the uid and leaves that account signed in, so Alice, logged in next, is
        // the one the send screen acts for.
        val bob = host.logIn("bob@example.com")
        val alice = host.server.state.user(host.logIn("alice@example.com"))
        alice.coins = 1000
        closePair(alice.uid, bob)
        val send = host.start(Intent(app, SendConfessionActivity::class.java)
            .putExtra("/app/app/key_intimate_partner_uid", bob)) as SendConfessionActivity
        val form = ActivityLayoutSendConfessionBinding.bind(send.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The send screen must have selected a keepsake and filled in a declaration before confirm
        // can send anything.
        host.idleUntil("keepsakes and a declaration") { send.selectedKeepsake != null && form.contentET.text.isNotBlank() }
        form.confirmTV.performClick()
        host.idleUntil("the confession stored") { confessions().size == 1 }
        val confession = confessions().values.single()
        assertEquals(form.contentET.text.toString(), confession.get("declarationText").asString)
        // 1000 coins before, 900 after: sending with the selected keepsake took 100 coins.
        assertEquals(900L, alice.coins)

        // Signs Bob in, which replaces Alice's session; the confession object read above is still
        // the stored one and is checked again below.
        val detail = answerFromTheCard("bob@example.com", alice.uid)
        assertEquals("Ring", detail.binding.giftNameTV.text.toString())
        detail.binding.agreeMaleTV.performClick()
        host.idleUntil("accepted on both sides") {
            // Status 1 is what the server stores after the receiver agrees, and statusAgree is
            // what the detail shows for it.
            confession.get("status").asInt == 1 && detail.binding.statusAgree.visibility == View.VISIBLE
        }
        // Bob receives 50 diamonds from the 100-coin keepsake once the confession is accepted.
        assertEquals(50L, host.server.state.user(bob).diamonds)
    }

    @Test
    fun aConfessionRejectedFromItsCardGivesTheKeepsakesCoinsBack() {
        val adam = host.server.state.user(host.logIn("adam@example.com"))
        val bea = host.logIn("bea@example.com")
        adam.coins = 500
        closePair(adam.uid, bea)
        // Sends straight through the server with keepsake "1", with no send screen: 500 coins drop
        // to 400.
        OtherPhone.call(host.server, adam.token, "/lovePartner/apply", "partnerUid", bea, "keepsakeId", "1", "declarationText", "Hi")
        assertEquals(400L, adam.coins)

        val detail = answerFromTheCard("bea@example.com", adam.uid)
        detail.binding.rejectMaleTV.performClick()
        host.idleUntil("rejected and shown") { detail.binding.statusReject.visibility == View.VISIBLE }
        // Rejecting stores status 2, gives Adam back the 100 coins (400 to 500), and leaves Bea
        // with no diamonds.
        assertEquals(2, confessions().values.single().get("status").asInt)
        assertEquals(500L, adam.coins)
        assertEquals(0L, host.server.state.user(bea).diamonds)
    }

    @Test
    fun theSendersOwnCardOpensTheConfessionOnItsFirstTap() {
        val cal = host.server.state.user(host.logIn("cal@example.com"))
        val dee = host.logIn("dee@example.com")
        cal.coins = 500
        closePair(cal.uid, dee)
        OtherPhone.call(host.server, cal.token, "/lovePartner/apply", "partnerUid", dee, "keepsakeId", "1", "declarationText", "Hi")

        // the sender opens the receiver's chat: her own card, one tap plays the effect, then the detail opens
        host.logIn("cal@example.com")
        // Dee was logged in last, so Cal logs in again before the app is launched, and the chat is
        // opened under her session.
        host.launch()
        IMChatActivityBuilder.create(dee).setUserName("receiver").launchDefault()
        val list = (host.start(shadowOf(app).nextStartedActivity) as IMChatActivity).findViewById<RecyclerView>(com.melrilia.livo.biz.im.R.id.Zk)
        val messages = { (list.adapter as BizIMChatAdapter).data.orEmpty() }
        // selfSend confirms that the card found is the one Cal sent, not one she received.
        host.idleUntil("her card in the chat") { messages().any { it.type == 521 && it.selfSend } }
        list.scrollToPosition(messages().indexOfFirst { it.type == 521 })
        host.idleUntil("the card's Confirm") { list.findViewById<View>(com.melrilia.livo.biz.im.R.id.X4)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        list.findViewById<View>(com.melrilia.livo.biz.im.R.id.X4).performClick()
        var opened: Intent? = null
        host.idleUntil("the ring's effect played, then the detail") { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        // Only the started intent's class is checked; the detail activity itself is never started
        // here.
        assertEquals(ConfessionDetailActivity::class.java.name, opened!!.component!!.className)
    }
}
