/*
 * Drives the full chat activity through sending text, an emoticon and a gift, receiving a gift, a
 * confession card, the free chat card dialog, and the peer's chat profile with its remark.
 * IMChatActivityBuilder only queues an intent, which each test takes from the application's
 * started-activity queue and builds with Robolectric. Each test signs in the peer first and the
 * sender last, so the sender's session is the active one when the chat opens; receivedByBob signs
 * the peer back in to read history, so it comes last. Coins, diamonds and stores such as emojis,
 * pairs and remarks are seeded and checked through host.server.state. Views are found by walking
 * the whole tree with views and text, and progress waits on host.idleUntil or fixed main-looper
 * idles.
 */
package com.melrilia.livo.biz.im

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import com.melrilia.livo.biz.gift.emoticons.view.EmoticonItemView
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.chatadapter.BizIMChatAdapter
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.databinding.ActivityChatProfileBinding
import com.melrilia.livo.my.ChatProfileActivity
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.im.dialog.ModifyRemarkDialog
import com.melrilia.livo.biz.baseui.databinding.DialogModifyRemarkBinding
import com.melrilia.livo.biz.baseui.databinding.DialogUserDetailMoreBinding
import com.melrilia.livo.testing.ImHost
import com.melrilia.livo.testing.OtherPhone
import com.melrilia.livo.testing.StandInKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The chat screen opened from its builder: text, an emoticon and a gift sent to the peer, a gift from the peer played, a confession card shown at intimacy 100, the free chat card's dialog, and the peer's chat profile opened from its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatScreenTest {
    /**
     * JUnit builds a new test class instance for each test, so every test gets its own rule with
     * its own sessions, server state and idleUntil.
     */
    @get:Rule
    val host = ImHost()

    // the keys of the encrypted gift and emoticon requests, shared with the stand-in server
    @Before
    fun setKeys() = StandInKeys.set()

    /**
     * Runs after every test, whether it passed or failed, paired with setKeys.
     */
    @After
    fun clearKeys() = StandInKeys.clear()

    /**
     * Flattens a view tree depth-first, each root before its children, so a lookup can search
     * every descendant; a view that is not a ViewGroup yields just itself, and a layout holding
     * two TextViews gives a list of three.
     */
    private fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Gives the first TextView whose text equals the string exactly, or null when the root is null
     * (a dialog not shown yet) or nothing matches, so callers can poll it inside idleUntil without
     * failing.
     */
    private fun text(root: android.view.View?, text: String) =
        root?.let { views(it).firstOrNull { v -> v is android.widget.TextView && v.text.toString() == text } }

    @Test
    fun theChatScreenSendsTextToThePeer() {
        // The peer signs in first and the sender last, leaving the sender's session active for the
        // chat.
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        // The builder does not run the activity; the next lines take its intent from the
        // started-activity queue and build the screen from it.
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The peer's id must reach the activity through the intent's extras.
        assertEquals(bob, screen.chatUserId)
        val list = screen.findViewById<RecyclerView>(R.id.Zk)
        // Advances the main looper 600 ms so work posted during creation runs before the input is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<EditText>(R.id.L6).setText("hello bob")
        screen.findViewById<android.view.View>(R.id.O2).performClick()
        // Polls the adapter until it holds the typed text with sendStatus 2, the state every test
        // here waits for as sent.
        host.idleUntil("sent") {
            (list.adapter as BizIMChatAdapter).data.orEmpty().any { it is TextMessage && it.content == "hello bob" && it.sendStatus == 2 }
        }
    }

    /** Bob signed in again: the types of the messages he has from the sender. */
    private fun receivedByBob(sender: String): List<Int> {
        // Switches the active session to the peer and does not switch back, so callers use it as
        // their last step.
        host.signIn("13800000002")
        var received: List<XMessage> = emptyList()
        // The callback assigns the list; it is polled because it need not arrive before the call
        // returns.
        BizIM.getInstance().loadHistoryMessages(sender, null, 0, 10) { received = it }
        host.idleUntil("received") { received.isNotEmpty() }
        // Only the message types are returned, so a caller compares a list such as a single
        // TYPE_CUSTOM_263.
        return received.map { it.type }
    }

    @Test
    fun anEmoticonSentFromTheChatReachesThePeer() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        // Puts entry "1" with value 1 into the sender's emojis store before the chat opens, so the
        // sheet loaded later has an item for the sender.
        host.server.state.store<MutableMap<String, Long>>("emojis")[alice] = mutableMapOf("1" to 1L)
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.Zk)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The sheet opened by R.id.Ca is a child fragment of the one BizIMChatFragment, found by
        // the tag EmoticonsDialog.
        screen.findViewById<android.view.View>(R.id.Ca).performClick()
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<BizIMChatFragment>().single()
        // Null until the dialog fragment has a dialog with a window, which text turns into null
        // rather than a failure.
        fun sheet() = (chat.childFragmentManager.findFragmentByTag("EmoticonsDialog") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView
        host.idleUntil("the emoticons") { text(sheet(), "Smile") != null }
        var item = text(sheet(), "Smile")!!
        // Climbs from the label to its enclosing EmoticonItemView, the view that is clicked; a
        // label outside any item would reach the root, whose parent is not a View, and end in a
        // ClassCastException.
        while (item !is EmoticonItemView) item = item.parent as android.view.View
        item.performClick()
        // The emoticon appears as a CustomMessage of TYPE_CUSTOM_263 once its sendStatus is 2.
        host.idleUntil("the emoticon in the chat") {
            (list.adapter as BizIMChatAdapter).data.orEmpty().any { it is CustomMessage && it.type == XMessage.TYPE_CUSTOM_263 && it.sendStatus == 2 }
        }

        // The peer's history with the sender must hold exactly one message, the emoticon.
        assertEquals(listOf(XMessage.TYPE_CUSTOM_263), receivedByBob(alice))
    }

    @Test
    fun aGiftSentFromTheChatReachesThePeer() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        // The panel must show these 15 coins as "15"; a Rose that leaves 5 after the tap costs 10.
        host.server.state.user(alice).coins = 15
        // no task reward for a first gift, so that the wallet shows only what the gift cost
        host.server.state.store<List<com.google.gson.JsonObject>>("seed")["tasks"] = listOf()
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // the gift button; the panel is found by type (BaseDialogFragment.show's remove-then-add leaves it untagged)
        screen.findViewById<android.view.View>(R.id.k8).performClick()
        // Searched by type among the activity's fragments; null until the dialog is shown.
        fun panel() = screen.supportFragmentManager.fragments.filterIsInstance<UserGiftDialog>().firstOrNull()?.dialog?.window?.decorView
        // Both the Rose label and the seeded "15" must be on the panel before a cell is picked.
        host.idleUntil("the gift panel") { text(panel(), "Rose") != null && text(panel(), "15") != null }
        var cell = text(panel(), "Rose")!!
        // Climbs from the label until an ancestor contains R.id.b3, the part of the cell that is
        // tapped.
        while (cell.findViewById<android.view.View>(R.id.b3) == null) cell = cell.parent as android.view.View
        // the cell as the user sees it: inside the screen, a finger's width
        val tap = cell.findViewById<android.view.View>(R.id.b3)
        // 40 dp in pixels: at density 2 the tap target must be at least 80 px wide, and whole
        // inside its window.
        assertTrue(onScreen(tap) && tap.width >= 40 * tap.resources.displayMetrics.density)
        tap.performClick()
        // 15 - 10 = 5 once the server has charged the sender; the peer then holds 10 diamonds.
        host.idleUntil("the gift paid") { host.server.state.user(alice).coins == 5L }
        assertEquals(10L, host.server.state.user(bob).diamonds)

        // the chat opened again shows the sent gift in its bubble
        screen.finish()
        val again = openChat(bob)
        host.idleUntil("the gift bubble") {
            // The bubble is the R.id.r8 TextView whose text contains the gift's name.
            views(again).any { it.id == R.id.r8 && (it as android.widget.TextView).text.contains("Rose") }
        }

        // The gift reaches the peer as exactly one TYPE_CUSTOM_194 message.
        assertEquals(listOf(XMessage.TYPE_CUSTOM_194), receivedByBob(alice))
    }

    /** The chat with a user, opened from its builder as the app opens it; its message list once laid out. */
    private fun openChat(peer: String): RecyclerView {
        // Launched and built from the queued intent like the tests above; the 600 ms idle lets the
        // list lay out before it is returned.
        IMChatActivityBuilder.create(peer).setUserName("Peer").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return screen.findViewById(R.id.Zk)
    }

    @Test
    fun aChatWithAPartnerAtIntimacy100ShowsTheirConfessionCardAndTheSpaceEntry() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val bobOnServer = host.server.state.user(bob)
        // the pair as the intimate space makes it, close enough for the space; Bob confesses from his phone
        OtherPhone.call(host.server, bobOnServer.token, "/lovePartner/detailInfo", "partnerUid", alice)
        // The pair just created is the last in the pairs store; its intimacy is set to 150 before
        // the confession is applied.
        host.server.state.store<com.google.gson.JsonObject>("pairs").values.last().addProperty("intimacy", 150)
        // The apply call runs under the peer's token, so the coins go to the peer.
        bobOnServer.coins = 500
        OtherPhone.call(host.server, bobOnServer.token, "/lovePartner/apply", "partnerUid", alice, "keepsakeId", "1", "declarationText", "Hi")

        // Opened by the sender, whose session is still the active one.
        val list = openChat(bob)
        // The card is an R.id.me row that contains an R.id.X4 view.
        host.idleUntil("the confession card") { views(list).any { it.id == R.id.me && it.findViewById<android.view.View>(R.id.X4) != null } }
        // The entry is outside the list, so it is searched from the list's root view.
        val space = (list.rootView as android.view.ViewGroup).findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eb)
        // Waits for a loaded Lottie composition as well as visibility, not visibility alone.
        host.idleUntil("the intimate space entry") { space.visibility == android.view.View.VISIBLE && space.composition != null }
    }

    /** Shown, at a size, and whole inside its window. */
    private fun onScreen(v: android.view.View): Boolean {
        // Compares the location in the window with the root view's size, so a view cut by the
        // window's edge fails: at x 300 and 150 wide in a root 411 wide, the right edge 450 lies
        // outside.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return v.isShown && v.width > 0 && v.height > 0 &&
            android.graphics.Rect(0, 0, v.rootView.width, v.rootView.height).contains(android.graphics.Rect(at[0], at[1], at[0] + v.width, at[1] + v.height))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theFreeChatCardOpensACardWithItsButtonOnTheScreen() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        // The card R.id.x3 is outside the list, so it is found from the list's root view.
        val card = openChat(bob).rootView.findViewById<android.view.View>(R.id.x3)
        host.idleUntil("the free chat card") { card.isShown }
        card.performClick()
        // 300 ms for the dialog fragment to be added and shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The card's context is the chat activity, whose fragment manager holds the dialog.
        val screen = card.context as IMChatActivity
        // single fails if the dialog was not added or was added twice.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<com.melrilia.livo.biz.im.dialog.BizIMFreeChatCardDialog>().single()
        val confirm = dialog.dialog!!.window!!.decorView.findViewById<android.widget.TextView>(R.id.je)
        // The confirm button must be whole on screen, at least 40 dp tall and carry text.
        assertTrue(onScreen(confirm) && confirm.height >= confirm.resources.displayMetrics.density * 40 && confirm.text.isNotEmpty())
    }

    @Test
    fun aGiftFromThePeerPlaysOverTheOpenChat() {
        val bob = host.signIn("13800000002")
        val bobOnServer = host.server.state.user(bob)
        val alice = host.signIn("13800000001")
        // The peer pays for the Rose sent from his side.
        bobOnServer.coins = 100
        val list = openChat(bob)
        // the gift lane takes gifts once the chat has been open a moment
        Thread.sleep(com.melrilia.livo.biz.gift.smallgift.ProomSmallGiftManager.MIN_RESET_INTERVAL_MS)

        // Bob's phone sends Alice a Rose, as his chat's gift panel does
        val form = okhttp3.FormBody.Builder().add("giftid", "1").add("receiver", alice).add("count", "1")
            .add("giftjson", """{"proomid":"","repeatId":"bob1","repeatNum":1}""").build()
        // The request goes straight to /privateChat/sendGift under the peer's token cookie; the
        // sender's app makes no call, so the gift can reach its screen only from the server.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(host.server.url() + "/privateChat/sendGift")
            .header("Cookie", "token=${bobOnServer.token}").post(form).build()).execute().use { assertEquals(200, it.code) }
        host.idleUntil("the Rose playing over the chat") {
            // Passes once a ProomSmallGiftView lies whole in the window anywhere under the chat's
            // root.
            views(list.rootView).any { it is com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftView && onScreen(it) }
        }
    }

    @Test
    fun theChatsTitleOpensThePeersChatProfileWhoseInfoRowLeadsToTheRemark() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val chat = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The title is the TextView with id R.id.mo.
        val title = views(chat.window.decorView).first { it.id == R.id.mo && it is android.widget.TextView } as android.widget.TextView
        var opened: android.content.Intent? = null
        // a tap before the peer's profile card has come opens an empty profile: tapped again until it names the peer
        host.idleUntil("the peer's chat profile") {
            // Each poll idles 600 ms before its tap, so taps stay spaced apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            title.performClick()
            // Drains every started intent and keeps the one whose /app/app/key_user_id extra
            // equals the peer; intents from early taps for an empty profile are discarded.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.getStringExtra("/app/app/key_user_id") == bob }?.also { opened = it } != null
        }
        val screen = Robolectric.buildActivity(ChatProfileActivity::class.java, opened).setup().get()
        // The content view's first child is the inflated layout that the binding wraps.
        val binding = ActivityChatProfileBinding.bind((screen.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals("Bob", binding.nameTV.text.toString())
        // each row shows its word
        for (row in listOf(binding.infoLayout, binding.reportLayout, binding.blockLayout))
            // Each row needs a shown TextView with non-empty text, so a missing or hidden label
            // fails.
            assertTrue(views(row).any { it is android.widget.TextView && it.isShown && it.text.isNotEmpty() })

        // The info row's arrow starts UserDetailActivity, which is built from the next started
        // intent.
        binding.infoArrowIV.performClick()
        val page = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the page's userInfo names the peer, since it arrives after the page is
        // built.
        host.idleUntil("the peer's profile") { page.userInfo?.uid == bob }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The top bar's right text opens the more menu as a UserDetailMoreDialog.
        page.binding.tvTopbarRighttext.performClick()
        // idle runs the pending fragment transaction so the menu is found by single.
        shadowOf(Looper.getMainLooper()).idle()
        val more = page.supportFragmentManager.fragments.filterIsInstance<UserDetailMoreDialog>().single()
        DialogUserDetailMoreBinding.bind(more.requireView()).remarkTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val remark = DialogModifyRemarkBinding.bind(page.supportFragmentManager.fragments.filterIsInstance<ModifyRemarkDialog>().single().requireView())
        remark.contentET.setText("Bobby")
        remark.confirmTV.performClick()
        // The remarks store is keyed by the sender, then by the peer.
        host.idleUntil("the remark saved") { host.server.state.store<Map<String, String>>("remarks")[alice]?.get(bob) == "Bobby" }
    }
}
