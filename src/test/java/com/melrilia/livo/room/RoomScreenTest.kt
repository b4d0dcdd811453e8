/*
 * Drives the room screen end to end under Robolectric. Each test signs users in through the host
 * rule, creates or joins a room with server calls made as another phone, opens the room through
 * its jump route, then taps views and waits until the screen or the server state shows the
 * expected result. Setup runs through enter or annSeatedInBobsRoom, which create the accounts and
 * room and call open; later then advances the main looper until a condition holds, while views,
 * shows and seatOf search the laid-out tree by visible text. Reflection reaches private fields and
 * the window manager's root views. The last two tests exercise the streamer banners on a bare
 * FragmentActivity.
 */
package com.melrilia.livo.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.databinding.DialogRoomUserProfileBinding
import com.melrilia.livo.room.dialog.RoomReportDialog
import com.melrilia.livo.room.dialog.RoomUserProfileDialog
import com.melrilia.livo.room.view.AbsLinkSeatView
import com.melrilia.livo.room.view.RoomView
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import com.melrilia.livo.room.manager.RoomFloatManager
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.DialogRoomGiftOnlineListBinding
import com.melrilia.livo.room.dialog.RoomAddAdminDialog
import com.melrilia.livo.room.dialog.RoomBottomMoreDialog
import com.melrilia.livo.room.dialog.RoomConversationsDialog
import com.melrilia.livo.room.dialog.RoomGiftOnlineDialog
import com.melrilia.livo.room.manager.RoomMoreManager
import com.melrilia.livo.room.manager.pk.RoomPKResultManager
import com.melrilia.livo.room.pk.dialog.RoomPKStartDialog
import com.melrilia.livo.room.manager.more.adapter.RoomMoreActionAdapter
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionBean
import com.melrilia.livo.room.view.giftonline.OnlineListFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.melrilia.livo.biz.im.BizIMChatFragment
import com.melrilia.livo.room.data.RoomSimpleStreamerInfo
import com.melrilia.livo.room.data.SimpleUserInfo
import com.melrilia.livo.room.manager.RoomLowStreamerManager
import com.melrilia.livo.room.data.RoomStreamerInfo
import com.melrilia.livo.room.view.RoomStreamerManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The room screen as the app opens it (RoomJumpBuilder, the room route), on MyApplication's host, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen: the room's seats, chat and bottom bar
class RoomScreenTest {
    /**
     * Exposed through its getter so JUnit applies the rule; the helpers below use its server,
     * logIn, launch and idleUntil.
     */
    @get:Rule
    val host = AppHost()

    /**
     * Pre-order, depth-first walk: a parent is added before its children, so results follow layout
     * order and firstOrNull finds the outermost match. A non-ViewGroup gives a one-element list.
     * The single out list is passed down so the recursion appends to it instead of merging lists.
     */
    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /**
     * Covers the activity window only. Dialogs have their own decor views, so their text is
     * searched through their own windows.
     */
    private fun shows(screen: Activity, text: String) = shows(screen.window.decorView, text)

    /**
     * Substring match on visible TextViews: isShown needs the view and every ancestor visible and
     * attached. A hidden TextView holding the text does not count, and "bob" also matches any
     * longer text containing it.
     */
    private fun shows(root: View, text: String) =
        views(root).any { it is TextView && it.isShown && it.text.toString().contains(text) }

    /**
     * Uses whichever token was logged in last, and returns the listed uids as strings; the current
     * user's uid is compared against them.
     */
    private fun audience(liveId: String) =
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/onlineUserList", "liveid", liveId)
            .getAsJsonArray("list").map { it.asJsonObject.get("uid").asString }

    /** Bob's room, entered by Ann as a room card opens it; returns the room screen. */
    private lateinit var bobToken: String

    /**
     * Order matters: the owner logs in first to create the room and keep its token, then the
     * viewer logs in last, so BizUtils.getToken() and the opened screen belong to the viewer.
     */
    private fun enter(): Pair<String, RoomActivity> {
        host.logIn("bob@example.com")
        bobToken = BizUtils.getToken()
        // The create call answers with the new room's liveid, used by every later server call.
        val liveId = OtherPhone.call(host.server, bobToken, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        host.logIn("ann@example.com")
        return liveId to open(liveId)
    }

    /** The room opened as a room card opens it, the app started. */
    private fun open(liveId: String): RoomActivity {
        host.launch() // the app started: its socket and IM connect, which the room route waits for
        // navigate only requests an activity start; Robolectric does not launch it, so the started
        // intent is read back below.
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is captured
        // into opened inside the poll.
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        // The cast fails the test if the route led to another screen.
        val screen = host.follow(host.start(opened!!)) as RoomActivity
        // The title text appearing marks the room as loaded and laid out.
        host.idleUntil("the room shown") { shows(screen, "Bob's room") }
        return screen
    }

    /**
     * Waits as the phone does: the main looper's clock moves on (the room takes seat changes once a second) and the
     * next frame lays the screen out.
     */
    private fun later(screen: Activity, what: String, condition: () -> Boolean) = host.idleUntil(what) {
        // Each poll moves the looper clock by 100 ms, so a change the room picks up once a second
        // is seen after about ten polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.window.decorView.requestLayout()
        condition()
    }

    /**
     * Null until a shown seat view holds the name; being pre-order, the match is the seat view
     * itself, not an inner child.
     */
    private fun seatOf(screen: Activity, name: String) =
        views(screen.window.decorView).firstOrNull { it is AbsLinkSeatView && it.isShown && shows(it, name) }

    /** The user of the token sits down on a seat of the room, as a room manager does. */
    private fun sitDown(liveId: String, token: String) {
        // Three steps in this order: join the room, request a link at position 1 (the server
        // returns its linkid), then connect that link.
        OtherPhone.call(host.server, token, "/room/cliJoin", "liveid", liveId)
        val link = OtherPhone.call(host.server, token, "/publicRoomV2/adminLinkIn", "liveid", liveId, "position", "1").get("linkid").asString
        OtherPhone.call(host.server, token, "/publicRoomV2/linkConnect", "liveid", liveId, "linkid", link)
    }

    /** Taps the seated user's avatar; returns the user card that opens. */
    private fun card(screen: RoomActivity, name: String): DialogRoomUserProfileBinding {
        // Waits first because seats are filled by the periodic refresh, then searches again since
        // the seat views may be rebuilt.
        later(screen, "$name on a seat") { seatOf(screen, name) != null }
        seatOf(screen, name)!!.performClick()
        // A local function so the fragment list is read afresh on each poll; the dialog is added
        // only after the tap.
        fun card() = screen.supportFragmentManager.fragments.filterIsInstance<RoomUserProfileDialog>().firstOrNull()?.view
        later(screen, "the user card") { card()?.let { shows(it, name) } == true }
        Thread.sleep(600) // the card ignores a close within 500 ms (wall clock) of opening
        // Binds to the card's existing view tree, so clicks on the binding reach the live dialog.
        return DialogRoomUserProfileBinding.bind(card()!!)
    }

    @Test
    fun anotherUsersSeatAndMessageShowInTheRoom() {
        // The viewer has the room open; the owner then takes seat 1 from the other phone.
        val (liveId, screen) = enter()
        sitDown(liveId, bobToken)
        later(screen, "Bob on a seat") { seatOf(screen, "bob") != null }
        OtherPhone.call(host.server, bobToken, "/chat/send", "liveid", liveId, "content", "welcome, Ann")
        // A RecyclerView binds only rows in view, so each shown, non-empty list is scrolled to its
        // last item before the text search.
        later(screen, "the message in the chat") {
            // as a user scrolls the chat to its newest line
            views(screen.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
                .forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            shows(screen, "welcome, Ann")
        }
    }

    @Test
    fun aSeatedUsersSeatShowsTheirSexIcon() {
        val (liveId, screen) = enter()
        sitDown(liveId, bobToken)
        // Passes once the seat found by name has a shown R.id.Iu child.
        later(screen, "Bob's sex icon on his seat") { seatOf(screen, "bob")?.findViewById<View>(R.id.Iu)?.isShown == true }
    }

    @Test
    fun aListenerFollowsASeatedUserFromTheirCardWhoseMenuOnlyReports() {
        val (liveId, screen) = enter()
        sitDown(liveId, bobToken)
        // Opens the card by tapping the seat, as card() does for every test that needs it.
        val card = card(screen, "bob")
        card.ivProfileFollow.performClick()
        // The seated user's uid is read from server state by token, to check the follow was
        // recorded.
        val bob = host.server.state.byToken(bobToken).uid
        // Checks both sides: the server stores the follow for the current user, and the card hides
        // its follow button.
        later(screen, "followed") { host.server.state.user(BizUtils.getUid()).following.contains(bob) && !card.ivProfileFollow.isShown }
        card.imgProfileMore.performClick() // a listener: no kick or silence, the report sheet
        later(screen, "the report sheet") { screen.supportFragmentManager.fragments.any { it is RoomReportDialog } }
    }

    @Test
    fun theOwnerKicksASeatedUserFromTheirCardsMenu() {
        // Here the owner is the app's user, so the card's menu shows the manager's actions.
        val (ann, liveId, screen) = annSeatedInBobsRoom()
        card(screen, "ann").imgProfileMore.performClick()
        // The sheet is recognised by a visible R.string.no text in the latest dialog's window.
        later(screen, "the manager's sheet") { ShadowDialog.getLatestDialog()?.let { shows(it.window!!.decorView, screen.getString(R.string.no)) } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Climbs from the R.string.Os text to the first ancestor with a click listener, since the
        // row rather than the label may hold it; first throws if none does.
        generateSequence(views(sheet).first { it is TextView && it.text == screen.getString(R.string.Os) }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick() // kick
        // Substring check on the whole JSON answer for the seated user's uid in the kick list.
        later(screen, "kicked") { OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/punish/users", "liveid", liveId, "type", "kick").toString().contains(ann) }
    }

    @Test
    fun theOwnerClosesASeatedUsersSeatFromTheirCardAndOpensItAgain() {
        val (_, liveId, screen) = annSeatedInBobsRoom()
        // Reads the seat list from the server, takes the entry at position 2 and tests its closed
        // flag; first throws if no seat 2 is listed.
        fun closed() = OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/micInfoListWithPk", "liveid", liveId)
            .getAsJsonObject("link").getAsJsonArray("contents").map { it.asJsonObject }.first { it.get("position").asInt == 2 }.get("closed").asInt == 1
        card(screen, "ann").closeSeatSwitch.performClick() // the switch shows the seat open: off closes it
        // All three must hold together: the server records the seat closed, the seat view's model
        // is closed, and the card is dismissed.
        later(screen, "the seat closed, the card gone") {
            closed() && (seatOf(screen, "ann") as AbsLinkSeatView?)?.getModel()?.isClosed == true &&
                screen.supportFragmentManager.fragments.none { it is RoomUserProfileDialog }
        }
        // The card is opened again; its switch must now show the closed seat.
        val card = card(screen, "ann")
        later(screen, "the switch off") { !card.closeSeatSwitch.isChecked }
        card.closeSeatSwitch.performClick()
        later(screen, "the seat open again") { !closed() }
    }

    /** Bob, signed in, owns a room and has put Ann on its seat 2. */
    private fun annSeatedInBobsRoom(): Triple<String, String, RoomActivity> {
        // logIn returns the user's uid here. The seated user logs in only for a token and uid; the
        // owner logs in last, so the app acts as the owner.
        val ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        val screen = open(liveId)
        OtherPhone.call(host.server, annToken, "/room/cliJoin", "liveid", liveId)
        // The owner assigns the seated user to apply_pos 2; the app sees it on its next seat
        // refresh.
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/adminAssignLinkIn", "liveid", liveId, "uid", ann, "apply_pos", "2")
        return Triple(ann, liveId, screen)
    }

    /**
     * Reads the activity's private roomView field by reflection.
     */
    private fun roomView(screen: RoomActivity) =
        RoomActivity::class.java.getDeclaredField("roomView").apply { isAccessible = true }.get(screen) as RoomView

    /** The mini room floating over the app's screens (its window shows the room's title). */
    private fun miniRoom(): View? {
        // Reads the window manager singleton's private mViews list: the root view of every added
        // window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // lastOrNull picks the most recently added clickable window showing the room's title.
        return windows.filterIsInstance<View>().lastOrNull { shows(it, "Bob's room") && it.hasOnClickListeners() }
    }

    @Test
    fun theMinimizedRoomFloatsOverTheAppItsTapBringsItBackAndItsCloseLeavesTheRoom() {
        val (liveId, screen) = enter()
        ShadowSettings.setCanDrawOverlays(true) // overlay permission given
        val held = roomView(screen)
        held.viewCallback!!.onLeaveRoom() // the header menu's minimize
        // Minimizing finishes the activity while the room stays joined.
        host.idleUntil("minimized") { screen.isFinishing }
        Robolectric.buildActivity(FragmentActivity::class.java).setup() // another screen of the app comes up
        host.idleUntil("the mini room") { miniRoom() != null }
        // The floating window's x comes from its window layout params; the assert keeps it inside
        // the display width.
        val x = (miniRoom()!!.layoutParams as android.view.WindowManager.LayoutParams).x
        assertTrue("the mini room at x $x-${x + miniRoom()!!.width}", x >= 0 && x + miniRoom()!!.width <= miniRoom()!!.resources.displayMetrics.widthPixels)
        // While minimized the user is still in the audience.
        assertTrue(audience(liveId).contains(BizUtils.getUid()))
        miniRoom()!!.performClick()
        var opened: Intent? = null
        // Tapping the mini room starts RoomActivity again; the intent is captured as in open.
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val back = host.follow(host.start(opened!!)) as RoomActivity
        assertTrue(roomView(back).linkManager === held.linkManager) // the same room, not entered again
        // After returning, the float manager holds no room view and the floating window is gone.
        assertTrue(!RoomFloatManager.getInstance().hasRoomView() && miniRoom() == null)

        // A second minimize, this time ended through the mini room's R.id.Kp view.
        roomView(back).viewCallback!!.onLeaveRoom()
        host.idleUntil("minimized again") { back.isFinishing }
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.idleUntil("the mini room") { miniRoom() != null }
        miniRoom()!!.findViewById<View>(R.id.Kp).performClick() // its close button
        // The server is polled until the user's uid leaves the audience.
        host.idleUntil("the room left") { !audience(liveId).contains(BizUtils.getUid()) }
        assertTrue(!RoomFloatManager.getInstance().hasRoomView() && miniRoom() == null)
    }

    @Test
    fun enteringShowsTheRoomAndJoinsItsAudienceBackKeepsItAndExitTakesTheUserOut() {
        val (liveId, screen) = enter()
        // The screen reports the liveid the route was opened with.
        assertEquals(liveId, screen.getCurrentLiveId())
        assertTrue(audience(liveId).contains(BizUtils.getUid()))
        screen.onBackPressed() // the back key only refreshes the header: the room stays
        assertTrue(!screen.isFinishing)
        roomView(screen).viewCallback!!.exitRoom() // the exit dialog's button
        host.idleUntil("the room left") { screen.isFinishing && !audience(liveId).contains(BizUtils.getUid()) }
    }


    /** A finger's tap on a control of the room: it must show, with a size, inside the screen. */
    private fun tap(view: View) {
        // Screen coordinates of the view's top-left corner.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val metrics = view.resources.displayMetrics
        // Requires a shown view larger than 1 px each way that overlaps the display. Example: at x
        // = -50 with width 40 it ends at -10 and fails.
        assertTrue("${view.javaClass.simpleName} can't be tapped", view.isShown && view.width > 1 && view.height > 1 &&
            at[0] < metrics.widthPixels && at[1] < metrics.heightPixels && at[0] + view.width > 0 && at[1] + view.height > 0)
        view.performClick()
    }

    /**
     * Reified so filterIsInstance can check T at runtime; null while the fragment's view is absent
     * or hidden.
     */
    private inline fun <reified T : Fragment> shown(screen: RoomActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view?.isShown == true }

    /** The views of every window of the app (dialogs hold their own). */
    private fun windows() = (Class.forName("android.view.WindowManagerGlobal").let { g ->
        g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<*>
    }).filterIsInstance<View>()

    @Test
    fun theOnlineCountOpensTheAudienceListWithEveryoneInTheRoom() {
        val (liveId, screen) = enter()
        // The owner joins as audience too, so two users should be listed.
        OtherPhone.call(host.server, bobToken, "/room/cliJoin", "liveid", liveId)
        later(screen, "the online count") { screen.findViewById<View>(R.id.I20).isShown }
        tap(screen.findViewById(R.id.I20))
        later(screen, "the audience dialog") { shown<RoomGiftOnlineDialog>(screen) != null }
        val dialog = shown<RoomGiftOnlineDialog>(screen)!!
        // Taps the dialog's online tab through a binding of its existing view.
        tap(DialogRoomGiftOnlineListBinding.bind(dialog.requireView()).tvTabOnline)
        // The list is a child fragment of the dialog, found through its childFragmentManager.
        fun list() = dialog.childFragmentManager.fragments.filterIsInstance<OnlineListFragment>().firstOrNull()?.view
        later(screen, "Ann and Bob listed") {
            // A height above zero means the list has been laid out, not just attached.
            list()?.let { it.height > 0 && shows(it, "ann") && shows(it, "bob") } == true }
    }

    @Test
    fun theMessageButtonListsTheUsersChatsAndOpensOneInsideTheRoom() {
        val (_, screen) = enter()
        val bob = host.server.state.byToken(bobToken).uid
        // Hands a text message from the message manager to the IM manager with the owner's uid
        // first and the viewer's second.
        V2TIMManager.getInstance().deliverMessage(bob, BizUtils.getUid(), null,
            V2TIMManager.getMessageManager().createTextMessage("see you on the seats"))
        tap(screen.findViewById(R.id.ns))
        fun conversations() = shown<RoomConversationsDialog>(screen)?.view
        later(screen, "Bob's chat listed") { conversations()?.let { shows(it, "see you on the seats") } == true }
        // The conversation row is found by its message text; a click listener is then sought on it
        // or an ancestor.
        val line = views(conversations()!!).first { it is TextView && it.isShown && it.text.toString().contains("see you on the seats") }
        generateSequence(line) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() // the messages part's row
        later(screen, "the chat opened in the room") {
            // The chat must be shown inside the dialog's R.id.chat_container with a height, and a
            // BizIMChatFragment visible among the dialog's children.
            conversations()!!.findViewById<View>(R.id.chat_container).let { it.isShown && it.height > 0 } &&
                shown<RoomConversationsDialog>(screen)!!.childFragmentManager.fragments.any { it is BizIMChatFragment && it.isVisible }
        }
    }

    /** The room owner's more menu: taps the action of the code given. */
    private fun moreAction(screen: RoomActivity, code: Int) {
        tap(screen.findViewById(R.id.ws))
        later(screen, "the more menu") { shown<RoomBottomMoreDialog>(screen) != null }
        val actions = shown<RoomBottomMoreDialog>(screen)!!.requireView().findViewById<RecyclerView>(R.id.ZG)
        // indexOfFirst gives -1 when no action has the code; the wait below then never holds.
        val at = (actions.adapter as RoomMoreActionAdapter).data.indexOfFirst { it is RoomMoreActionBean && it.code == code }
        actions.scrollToPosition(at)
        // A RecyclerView creates holders only for positions in view, so it scrolls first and then
        // waits for the holder.
        later(screen, "the action's item") { actions.findViewHolderForAdapterPosition(at) != null }
        tap(actions.findViewHolderForAdapterPosition(at)!!.itemView)
    }

    @Test
    fun theOwnerStartsAPkFromTheMoreMenuASecondUsersGiftsScoreAndItsResultShowsAtTheEnd() {
        val ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        host.logIn("sam@example.com")
        val samToken = BizUtils.getToken()
        // Coins are set so the sender can pay for the gift.
        host.server.state.byToken(samToken).coins = 1000
        host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        val screen = open(liveId)
        OtherPhone.call(host.server, annToken, "/room/cliJoin", "liveid", liveId)
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/adminAssignLinkIn", "liveid", liveId, "uid", ann, "apply_pos", "2")
        later(screen, "Ann on a seat") { seatOf(screen, "ann") != null }
        moreAction(screen, RoomMoreManager.ACTION_PK)
        // The form is ready once its length list holds two items.
        later(screen, "the PK lengths") { shown<RoomPKStartDialog>(screen)?.binding?.rvTimeSelect?.adapter?.itemCount == 2 }
        Thread.sleep(600) // the form ignores a close within 500 ms (wall clock) of opening
        shown<RoomPKStartDialog>(screen)!!.binding.ivPkStart.performClick() // start
        // The latest dialog's R.id.a2 view is the button tapped to confirm.
        later(screen, "the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.a2)?.isShown == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.a2))
        // Texts of every shown left-camp score view; the list form also checks that exactly one is
        // shown.
        fun score() = views(screen.window.decorView).filter { it.id == R.id.tv_left_gift_count && it.isShown }.map { (it as TextView).text.toString() }
        // The PK is live once the server's pk store has an entry for this room and the screen
        // shows one score of "0".
        later(screen, "the PK on the seats") { host.server.state.store<JsonObject>("pk")[liveId] != null && score() == listOf("0") }
        // Sam sends Ann (seat 2, the left camp) ten roses; the answer is sealed for the app's keys, which Sam's phone does not read
        runCatching { OtherPhone.call(host.server, samToken, "/publicRoom/sendGift", "giftid", "1", "feedid", liveId, "receiver", ann, "count", "10") }
        // Ten gifts of id 1 are expected to raise the left score to "100".
        later(screen, "the left camp's score") { score() == listOf("100") }
        // Setting endTime to now makes the PK end on the next check.
        host.server.state.store<JsonObject>("pk")[liveId]!!.addProperty("endTime", System.currentTimeMillis()) // its time is up
        // Reaches the RoomView's private pkResultManager by reflection.
        val result = roomView(screen).let { RoomView::class.java.getDeclaredField("pkResultManager").apply { isAccessible = true }.get(it) as RoomPKResultManager }
        later(screen, "the result") { result.isResultShowing && result.view!!.isShown && shows(result.view!!, "100") }
    }

    @Test
    fun theOwnerPicksAPresetBackgroundFromTheMoreMenu() {
        // Seeds the server with one background before the room opens, so the sheet lists it.
        host.server.state.store<List<JsonObject>>("seed")["roomBackgrounds"] = listOf(JsonObject().apply {
            addProperty("id", "7"); addProperty("name", "Dusk"); addProperty("min_img", "https://cdn.example/dusk-s.png")
            addProperty("max_img", "https://cdn.example/dusk.png")
        })
        host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        val screen = open(liveId)
        moreAction(screen, RoomMoreManager.ACTION_ROOM_BG)
        // The last shown window containing R.id.PF; its R.id.hH list holds the backgrounds.
        fun sheet() = windows().lastOrNull { it.isShown && it.findViewById<View>(R.id.PF) != null }?.findViewById<RecyclerView>(R.id.hH)
        later(screen, "the backgrounds") { sheet()?.let { shows(it, "Dusk") } == true }
        val dusk = views(sheet()!!).first { it is TextView && it.isShown && it.text == "Dusk" }
        // Climbs from the name's label to its clickable ancestor and taps it.
        tap(generateSequence(dusk) { it.parent as? View }.first { it.hasOnClickListeners() })
        later(screen, "the background saved") {
            // The saved value must be the seeded max_img, not min_img.
            OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId).getAsJsonObject("feed")
                .get("pr_bg_img").asString == "https://cdn.example/dusk.png"
        }
    }

    @Test
    fun theOwnerAddsAnAdministratorFromTheManagementPage() {
        val ann = host.logIn("ann@example.com")
        host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        val screen = open(liveId)
        moreAction(screen, RoomMoreManager.ACTION_MANAGE)
        // The last shown window whose R.id.H10 view is shown and wider than 1 px; a zero-width
        // button there would not count.
        fun add() = windows().lastOrNull { it.isShown && it.findViewById<View>(R.id.H10)?.let { add -> add.isShown && add.width > 1 } == true }
            ?.findViewById<View>(R.id.H10)
        later(screen, "the management page") { add() != null }
        add()!!.performClick() // (the sheet's holder, a shared dialog base, gives its content the width it wraps)
        later(screen, "the form") { shown<RoomAddAdminDialog>(screen) != null }
        val form = shown<RoomAddAdminDialog>(screen)!!
        // The form takes the new administrator's uid as text.
        form.binding.editUidContent.setText(ann)
        Thread.sleep(600) // the form ignores a close within 500 ms (wall clock) of opening
        tap(form.binding.btnSure)
        later(screen, "Ann an administrator, listed") {
            // Both the server's role list and the page's R.id.BG list must include the user.
            OtherPhone.call(host.server, BizUtils.getToken(), "/PublicRoomV2/roleUsers", "liveid", liveId).toString().contains(ann) &&
                windows().any { it.isShown && it.findViewById<RecyclerView>(R.id.BG)?.let { list -> shows(list, "ann") } == true }
        }
        OtherPhone.call(host.server, BizUtils.getToken(), "/PublicRoomV2/roleUsers/remove", "liveid", liveId, "uid", ann) // from the owner's other phone
        // Found again so the page is the currently shown management window.
        val page = windows().last { it.isShown && it.findViewById<RecyclerView>(R.id.BG) != null }
        // The count text before the refresh; a change marks the refresh as done.
        val count = page.findViewById<TextView>(R.id.TP).text.toString()
        // autoRefresh runs the same refresh as pulling the list down.
        page.findViewById<SmartRefreshLayout>(R.id.xy).autoRefresh() // pulled down
        later(screen, "the list refreshed") { page.findViewById<TextView>(R.id.TP).text.toString() != count }
        // With the only administrator removed on the server, the refreshed list is empty.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.BG).adapter!!.itemCount)
    }

    @Test
    fun aStreamerTipComingAsTheBannerSlidesOutShowsOnceTheBannerIsHidden() {
        // A bare activity: the banner manager is tested without a room.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // !! fails the test if create returns null.
        val low = RoomLowStreamerManager.create(screen, null)!!
        screen.setContentView(low.view)
        val banner = low.view.findViewById<View>(R.id.Q9)
        fun tip(name: String) = low.addStreamer(RoomSimpleStreamerInfo().apply { userInfo = SimpleUserInfo().apply { nickname = name } })
        tip("Ann")
        // The slide-in animation is kept so its slide-out, a different object, can be told apart.
        val slideIn = banner.animation
        later(screen, "Ann's banner slid out") { banner.animation?.let { it !== slideIn && it.hasEnded() } == true }
        tip("Cat") // in the 100 ms before the banner is hidden
        // 200 ms covers the 100 ms before the banner is hidden, so the queued tip should show
        // next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue("Cat's banner shown", banner.isShown && shows(banner, "Cat"))
    }

    @Test
    fun aRoomStreamerComingAsTheBannerSlidesOutShowsOnceTheBannerIsHidden() { // the twin banner
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val top = RoomStreamerManager.create(screen, null)!!
        screen.setContentView(top.view)
        val banner = top.view.findViewById<View>(R.id.Q9)
        top.enqueue(RoomStreamerInfo().apply { content = "Ann" })
        val slideIn = banner.animation
        later(screen, "Ann's banner slid out") { banner.animation?.let { it !== slideIn && it.hasEnded() } == true }
        top.enqueue(RoomStreamerInfo().apply { content = "Cat" }) // in the 100 ms before the banner is hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue("Cat's banner shown", banner.isShown && shows(banner, "Cat"))
    }

}
