/*
 * Drives the real room screen under Robolectric, with the owner (bob) entering his own room from
 * the launched app; each test checks both the screen and the server state held by host.server.
 * setUp logs both users in, bob last, and creates the room that every test enters through enter().
 * enter() waits first for the room activity's intent and then for the room name on screen, so each
 * test starts with the room drawn. Views are found with views(), a full tree walk, or through
 * roomPart(), which reflects into RoomView's private managers. Waits use host.idleUntil, or
 * playUntil where the main looper's clock must advance.
 */
package com.melrilia.livo.room

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.widget.FrameLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.request.BizSendGiftRequest
import com.melrilia.livo.databinding.RoomLuckyBagViewBinding
import com.melrilia.livo.room.dialog.ReceiveRoomHotDialog
import com.melrilia.livo.payment.ui.ChargeDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.databinding.RoomBottomInteractiveViewBinding
import com.melrilia.livo.room.dialog.RoomBottomInteractiveDialog
import com.melrilia.livo.databinding.DialogRoomWordsBinding
import com.melrilia.livo.room.dialog.RoomDiscoWordsDialog
import com.melrilia.livo.room.manager.RoomMoreManager
import com.melrilia.livo.room.view.RoomBottomManager
import com.melrilia.livo.room.view.RoomDiscoManager
import com.melrilia.livo.room.view.RoomView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.StandInKeys
import com.melrilia.livo.testing.OtherPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.melrilia.livo.room.dialog.RoomRankDialog
import com.melrilia.livo.room.dialog.RoomHotRecordDialog
import com.melrilia.livo.room.dialog.redpacket.HotRecordFragment
import com.melrilia.livo.databinding.FragmentRedPacketRecordBinding

/**
 * Room play in the room screen as the app opens it (RoomJumpBuilder, the room route), on MyApplication's host,
 * against the stand-in server: Bob in his own room.
 */
@RunWith(RobolectricTestRunner::class)
class RoomPlayScreenTest {
    @get:Rule
    val host = AppHost()

    /**
     * Set once per test in setUp: the user ids returned by logIn and the id of the room created
     * for bob.
     */
    private lateinit var ann: String
    private lateinit var bob: String
    private lateinit var liveId: String

    @Before
    fun setUp() {
        StandInKeys.set() // the gift requests' keys
        ann = host.logIn("ann@example.com")
        // bob logs in after ann, so the room creation below and the screen entered later run under
        // his session.
        bob = host.logIn("bob@example.com")
        liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
    }

    @After
    fun tearDown() {
        // Clears the keys set in setUp so they do not carry into later tests.
        StandInKeys.clear()
    }

    /**
     * Collects root and all its descendants depth first, each parent before its children; the
     * default list is made fresh per top-level call, and the recursive calls pass it on so every
     * level appends to the same list.
     */
    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /** Bob opens his room from the started app (the room route waits for its socket and IM); returns the room screen. */
    private fun enter(builder: RoomJumpBuilder = RoomJumpBuilder.create(liveId)): RoomActivity {
        host.launch()
        builder.setEnterWay("party").navigate()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns from the queue, so the intent is
        // captured in the same call that tests it. The `!!` below holds because idleUntil returns
        // only once this condition is true.
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val screen = host.start(opened!!) as RoomActivity // what it opens on top is left to the test
        // Waits for a shown TextView reading exactly the room's name, which shows the room data
        // has been bound and not just the layout inflated.
        host.idleUntil("the room shown") { views(screen.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Bob's room" } }
        return screen
    }

    /** Runs the main looper with its clock (players and delays step on it) until the condition holds. */
    private fun playUntil(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, while idleFor advances the looper's clock 50 ms per
        // pass; a condition that never holds fails the assertion after about 10 real seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun giftsRaiseTheHeatBarAndEachHeatStepDropsALuckyBagTheOwnerDraws() {
        host.server.state.user(bob).coins = 2000
        val screen = enter()
        // The lucky bag layout is the first child of the lG container; binding it gives typed
        // access to the heat text and the bag view.
        val bag = RoomLuckyBagViewBinding.bind(screen.findViewById<FrameLayout>(R.id.lG).getChildAt(0))
        // Waiting for "0%" first makes sure the bar is loaded, so the later 50% comes from the
        // gift alone.
        host.idleUntil("the heat bar") { bag.hotTV.text.toString() == "0%" }
        var sent = false
        // Sent straight through the gift request from bob, in this room, to ann; the listener's
        // flag marks the server's success reply.
        BizSendGiftRequest.create().withGiftId("2").withFeedId(liveId).withReceiver(ann).withCount(1) // a rocket, 1000 heat
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) { sent = true }
            }).createFileEngine()
        // One 1000-heat rocket reads as 50%, and the heat step shows the bag; all three conditions
        // are awaited together since any of them may come last.
        host.idleUntil("the heat risen and the bag dropped") { sent && bag.hotTV.text.toString() == "50%" && bag.luckyBagView.isShown }

        // Balance taken after the gift is paid, so only the draw's gain is measured.
        val before = host.server.state.user(bob).coins
        bag.luckyBagView.performClick()
        // playUntil rather than idleUntil, so the looper clock advances until the draw result
        // dialog appears.
        playUntil("the bag drawn") { screen.supportFragmentManager.fragments.any { it is ReceiveRoomHotDialog } }
        assertEquals(before + 10, host.server.state.user(bob).coins) // a tenth of the 100-coin bag
        assertTrue(!bag.luckyBagView.isShown) // the only bag, drawn

        // the heat records (as the heat dialog's record icon opens them) list the bag; with the records gone on the server,
        // a pull to refresh empties the list
        val records = RoomHotRecordDialog().apply { roomId = liveId }
        records.showDialog(screen.supportFragmentManager, null)
        lateinit var page: FragmentRedPacketRecordBinding
        host.idleUntil("the drawn bag listed") {
            records.isAdded && records.childFragmentManager.fragments.filterIsInstance<HotRecordFragment>().firstOrNull()?.view
                ?.let { page = FragmentRedPacketRecordBinding.bind(it); page.mList.childCount == 1 } == true
        }
        // Clearing the server's store removes the drawn bag's record, so only a real reload can
        // empty the list.
        host.server.state.store<JsonObject>("redEnvelopes").clear()
        page.srl.autoRefresh() // pulled down
        // P7 is the page's empty-state view; its showing marks the refresh's end, and zero list
        // children confirm the old row is gone.
        host.idleUntil("the refreshed page's empty state") { page.root.findViewById<View>(R.id.P7).isShown }
        assertEquals(0, page.mList.childCount)
    }

    @Test
    fun theGameBannerOpensItsPageTheGameLogoAsksAFirstChargeAndTheLotteryOpensItsDrawPage() {
        // The config turns games on with a centre URL, and the seeds give one room game of type 0
        // and one lottery draw page; the room reads these when it opens.
        host.server.state.store<Any>("config")["gameCenter"] = JsonObject().apply { addProperty("canGame", 1); addProperty("gameCenterUrl", "https://h5.service-two.example/games") }
        host.server.state.store<List<JsonObject>>("seed")["roomGames"] = listOf(JsonObject().apply { addProperty("type", 0); addProperty("url", "https://h5.service-two.example/quiz") })
        host.server.state.store<List<JsonObject>>("seed")["luckyDraw"] = listOf(JsonObject().apply { addProperty("drawUrl", "https://h5.service-two.example/draw") })
        val screen = enter(RoomJumpBuilder.create(liveId).setOpenLottery(true)) // as a dispatch to the room's lottery opens it
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started activity and returns the url extra of the last one that has it, or
        // null; because draining consumes the intents, each call sees only pages started since the
        // previous call.
        fun opened(): String? = generateSequence { app.nextStartedActivity }.mapNotNull { it.getStringExtra("url") }.lastOrNull()
        var page: String? = null
        host.idleUntil("the draw page") { opened()?.also { page = it } != null }
        // The URL must carry the room id as locationId, tying the draw page to this room; the
        // message argument prints the actual URL on failure.
        assertTrue(page!!, page!!.startsWith("https://h5.service-two.example/draw") && page!!.contains("locationId=$liveId"))

        val banner = screen.findViewById<View>(R.id.H2) as ViewGroup
        // The banner itself is excluded, so the wait ends only once a clickable child item is
        // bound inside it.
        host.idleUntil("the game banner") { banner.isShown && views(banner).any { it.hasOnClickListeners() && it !== banner } }
        views(banner).first { it.hasOnClickListeners() && it !== banner }.performClick()
        host.idleUntil("the game page") { opened()?.also { page = it } != null }
        assertTrue(page!!, page!!.startsWith("https://h5.service-two.example/quiz"))

        screen.findViewById<View>(R.id.Af).performClick() // the game centre's logo: Bob has never recharged
        // With no recharge order on the server, the logo leads to the charge dialog instead of the
        // game centre.
        host.idleUntil("the charge dialog") { screen.supportFragmentManager.fragments.any { it is ChargeDialog } }
    }

    @Test
    fun aRechargedUsersGameLogoOpensTheGameCentreWithNoLoadingLeftOverTheRoom() {
        host.server.state.store<Any>("config")["gameCenter"] = JsonObject().apply { addProperty("canGame", 1); addProperty("gameCenterUrl", "https://h5.service-two.example/games") }
        // One empty order stored under bob's id is all it takes here to count him as recharged.
        host.server.state.store<List<JsonObject>>("orders")[bob] = CopyOnWriteArrayList(listOf(JsonObject())) // Bob has recharged once
        val screen = enter()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        screen.findViewById<View>(R.id.Af).performClick()
        // Drains started activities until one carries the game centre URL; orEmpty covers intents
        // without a url extra.
        host.idleUntil("the game centre") { generateSequence { app.nextStartedActivity }.any { it.getStringExtra("url").orEmpty().startsWith("https://h5.service-two.example/games") } }
        // The loading dialog, looked up by its tag, must already be gone once the centre page has
        // started.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("CenterLoadingDialog_obj") == null)
    }

    @Test
    fun anInteractionPickedInTheSheetIsSentAndTheRoomHearsItWithItsResult() {
        val screen = enter()
        val heard = mutableListOf<String>()
        // Registered before the sheet opens so the interaction's broadcast cannot be missed; only
        // messages of type 232 are kept.
        SocketObserveManager.addObserver(object : SocketObserveManager.SocketMessageObserve {
            override fun onMessage(socketMsgType: String, msg: String) { if (socketMsgType == "232") heard.add(msg) }
        })
        val sheet = RoomBottomInteractiveDialog.newInstance(liveId, BizUserInfo().apply { uid = bob }) // as the more menu opens it
        sheet.show(screen.supportFragmentManager, "RoomBottomInteractiveDialog")
        fun actions() = sheet.view?.let { RoomBottomInteractiveViewBinding.bind(it).rvInteractiveActions }
        // Two actions in the sheet's list; the first row is the dice.
        host.idleUntil("the actions") { (actions()?.childCount ?: 0) == 2 }
        Thread.sleep(600) // the sheet ignores a close within 500 ms (wall clock) of opening
        actions()!!.getChildAt(0).performClick() // the dice
        // Both the sheet closing and the socket message are awaited, as one click does both.
        host.idleUntil("the sheet closed and the throw heard") { !sheet.isAdded && heard.isNotEmpty() }
        // single() also checks that exactly one type-232 message arrived; its extends object holds
        // the room id and, as a JSON string, the interaction data.
        val told = JsonParser.parseString(heard.single()).asJsonObject.getAsJsonObject("extends")
        assertEquals(liveId, told.get("liveId").asString)
        val dice = JsonParser.parseString(told.get("data").asString).asJsonObject
        assertEquals("Dice", dice.get("name").asString)
        // Only the range is checked, since the throw's value is random.
        assertTrue(dice.get("result").asInt in 0..5)
    }

    private fun <T> roomPart(screen: RoomActivity, name: String): T {
        // Reads RoomActivity's private roomView, then the named private field of that RoomView, by
        // reflection. A wrong name throws NoSuchFieldException; since T is erased the cast is
        // unchecked, so a wrong type fails only where the caller uses the value.
        val room = RoomActivity::class.java.getDeclaredField("roomView").apply { isAccessible = true }.get(screen)
        @Suppress("UNCHECKED_CAST")
        return RoomView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(room) as T
    }

    @Test
    fun aPkRoomLoadsItsDiscoPageAndItsWordsMusicAndDanceReachTheServer() {
        host.server.state.store<List<JsonObject>>("seed")["discoPage"] = listOf(JsonObject().apply { addProperty("url", "https://h5.chatapp.example/h5/disco") })
        OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room", "mode", "8") // a PK room
        val annHears = CopyOnWriteArrayList<String>()
        // ann's own socket, opened with her token on the server's URL with http turned into ws,
        // records an "open" marker and every text frame so her side of the dance invite can be
        // checked.
        val annSocket = OkHttpClient().newWebSocket(Request.Builder().url(host.server.url().replaceFirst("http", "ws") + "/ws?token=" + host.server.state.user(ann).token).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { annHears.add("open") }
                override fun onMessage(webSocket: WebSocket, text: String) { annHears.add(text) }
            })
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication()) // a phone's WebView allows its getInstance; Robolectric's wants this
        val screen = enter()
        // The server counts each load of the disco page; exactly one hit means the room loaded it
        // once.
        host.idleUntil("the disco page loaded into the room's H5 (a whitelisted host)") { host.server.state.store<Long>("h5Hits")["disco"] == 1L }
        // No started activity carries a url, so the page stayed inside the room instead of opening
        // as its own screen.
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.none { it.getStringExtra("url") != null })

        val disco = screen.findViewById<View>(R.id.roomjobs_disco) // the page in its container, over the chat
        host.idleUntil("the disco page shown") { disco.isShown && disco.height > 0 }
        screen.findViewById<View>(R.id.R4).performClick() // the comment bar: in a PK room, the disco words
        fun words() = screen.supportFragmentManager.fragments.filterIsInstance<RoomDiscoWordsDialog>().singleOrNull()?.view?.let { DialogRoomWordsBinding.bind(it).rvCommon }
        // Both adapter items and laid-out children are awaited, since clicking needs a bound row.
        host.idleUntil("the words") { words()?.adapter?.itemCount == 2 && words()!!.childCount > 0 } // "Hello" and the more item
        words()!!.getChildAt(0).performClick()
        // Reads the room's recent messages from the server and keeps just their contents.
        fun recent() = OtherPhone.call(host.server, BizUtils.getToken(), "/chat/recentMsg", "liveid", liveId).getAsJsonArray("recent_msg").map { it.asJsonObject.get("content").asString }
        host.idleUntil("the word sent as a comment") { recent() == listOf("Hello") }

        val music = screen.findViewById<View>(R.id.roomjobs_disco_music)
        // isSelected marks the music as on; the size checks make sure the control is laid out and
        // can be tapped.
        assertTrue(music.isShown && music.width > 1 && music.height > 1 && music.isSelected) // the music plays
        music.performClick()
        // Both the manager's flag and the control's selection must turn off; the server's feed
        // then confirms discoMusic at 0.
        host.idleUntil("the music paused") { !roomPart<RoomDiscoManager>(screen, "discoManager").bgMusicOn && !music.isSelected }
        val feed = OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getSimpleFeedInfo", "liveid", liveId).getAsJsonObject("feed")
        assertEquals(0, feed.get("discoMusic").asInt)

        // Confirms ann's socket connected before the invite, so a missing dance message cannot be
        // put down to a closed socket.
        assertTrue("open" in annHears)
        // no chat holder calls the more menu's onPrivateChat: the test calls it on the listener RoomView hands the menu
        roomPart<RoomMoreManager>(screen, "moreManager").listener!!.onPrivateChat(ann, liveId)
        host.idleUntil("Ann invited to dance") { annHears.any { it.contains("dance") } }
        // Cancelled once the message is in, before parsing, so the socket does not outlive the
        // test.
        annSocket.cancel()
        val told = JsonParser.parseString(annHears.first { it.contains("dance") }).asJsonObject.getAsJsonObject("extends")
        assertEquals(bob, told.get("initiator").asString)
    }

    @Test
    fun aRefusedMusicSwitchLeavesTheMusicOnAndTellsWhy() {
        host.logIn("ann@example.com") // in Bob's room, not one of its managers
        val screen = enter()
        val disco = roomPart<RoomDiscoManager>(screen, "discoManager")
        // Reset so only toasts raised by the toggle below are seen.
        ShadowToast.reset()
        roomPart<RoomBottomManager>(screen, "bottomManager").getListener()!!.toggleBgMusic()
        // The toast's custom view holds its text in r8; the wait ends only on the server's refusal
        // text.
        host.idleUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.r8)?.text?.toString() == "not a room manager" }
        // The manager's flag stays on because the switch was refused.
        assertTrue(disco.bgMusicOn)
    }

    @Test
    fun theRankButtonListsTheRoomsByTheHeatTheirGiftsBrought() {
        host.server.state.user(bob).coins = 2000
        val screen = enter()
        var sent = false
        BizSendGiftRequest.create().withGiftId("2").withFeedId(liveId).withReceiver(ann).withCount(1)
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) { sent = true }
            }).createFileEngine()
        host.idleUntil("the gift sent") { sent }
        val rank = screen.findViewById<View>(R.id.pE) // the header's rank button
        // Sizes above 1 rule out a collapsed button that could not really be tapped.
        assertTrue(rank.isShown && rank.width > 1 && rank.height > 1)
        rank.performClick()
        fun ranks() = screen.supportFragmentManager.fragments.filterIsInstance<RoomRankDialog>().firstOrNull()?.view
        // Waits with the looper clock advancing until the room heated by the gift appears by name
        // in the ranking dialog.
        playUntil("the hour's ranking") {
            ranks()?.let { r -> views(r).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Bob's room" } } == true
        }
    }

}
