/*
 * Drives the real RoomActivity through jobs started from the room's own controls, with the second
 * user in the owner's room. enter creates the room as the owner, passing any extra create
 * parameters, then signs the second user in and calls open. open launches the app, routes to the
 * room through RoomJumpBuilder, starts the resulting activity and waits until the room's title is
 * shown. later advances the main looper in 100 ms steps and requests layout on each poll, so
 * timers and layout move on while a condition is awaited. roomPart reads RoomView's private fields
 * by reflection. The tests check chat, sharing, likes, red packets, tags and seats, and count how
 * many LinkListDialog fragments seat changes leave.
 */
package com.melrilia.livo.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.databinding.ActivityRoomShareFriendBinding
import com.melrilia.livo.databinding.RoomEditInputBinding
import com.melrilia.livo.room.keybroaddialog.RoomKeyboardDialog
import com.melrilia.livo.room.manager.RoomTagsManager
import com.melrilia.livo.room.share.RoomShareFriendActivity
import com.melrilia.livo.room.view.RoomView
import com.melrilia.livo.room.view.RoomSeatManager
import com.melrilia.livo.room.dialog.RoomMicDialog
import com.melrilia.livo.biz.link.view.LinkListDialog
import com.melrilia.livo.share.ShareDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Room jobs run from the room's own controls: Ann in Bob's room, Bob acting through the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    @get:Rule
    val host = AppHost()

    /**
     * Filled by enter, or by a test's own setup, before use.
     */
    private lateinit var ann: String
    private lateinit var bob: String
    private lateinit var bobToken: String
    private lateinit var liveId: String

    /**
     * Collects the root and every descendant depth-first, passing one list through the recursion.
     */
    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /**
     * A shown TextView whose text contains the string matches, so a partial match is enough.
     */
    private fun shows(root: View, text: String) =
        views(root).any { it is TextView && it.isShown && it.text.toString().contains(text) }

    /** Bob's room (created with the extra parameters), opened by Ann as a room card opens it; returns the room screen. */
    private fun enter(vararg room: String): RoomActivity {
        bob = host.logIn("bob@example.com")
        bobToken = BizUtils.getToken()
        // The extra values are appended to the create call's name/value pairs; for example
        // enter("tags", "1,2") also sends tags=1,2.
        liveId = OtherPhone.call(host.server, bobToken, "/personalRoom/create", "prname", "Bob's room", *room).get("liveid").asString
        // The second user signs in last, so the room opens as them while bobToken still acts as
        // the owner.
        ann = host.logIn("ann@example.com")
        return open()
    }

    /** The room opened by the signed-in user as a room card opens it, the app started. */
    private fun open(): RoomActivity {
        host.launch() // the app started: its socket and IM connect, which the room route waits for
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        // nextStartedActivity consumes the intent, so the first non-null one is kept in opened.
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        // host.follow is applied to what start returns, and the cast fails if the route ends
        // anywhere but RoomActivity.
        val screen = host.follow(host.start(opened!!)) as RoomActivity
        host.idleUntil("the room shown") { shows(screen.window.decorView, "Bob's room") }
        return screen
    }

    /** Runs the main looper with its clock (the room samples seat changes once a second) until the condition holds. */
    private fun later(screen: Activity, what: String, condition: () -> Boolean) = host.idleUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Requesting layout on every poll lays views out again between checks, so sizes and
        // positions follow the latest state.
        screen.window.decorView.requestLayout()
        condition()
    }

    private fun <T> roomPart(screen: RoomActivity, name: String): T {
        // First RoomActivity's roomView field, then the named field on that RoomView; both must
        // exist, and the cast to T is unchecked, so a wrong type only fails at first use.
        val room = RoomActivity::class.java.getDeclaredField("roomView").apply { isAccessible = true }.get(screen)
        @Suppress("UNCHECKED_CAST")
        return RoomView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(room) as T
    }

    /**
     * Walks up from root through its parents to the first view with a click listener, and throws
     * NoSuchElementException if none has one.
     */
    private fun clickable(root: View) = generateSequence(root) { it.parent as? View }.first { it.hasOnClickListeners() }

    @Test
    fun aCommentSentFromTheInputBarShowsInTheSendersOwnChat() {
        val screen = enter()
        // R.id.R4 is the bar that opens the RoomKeyboardDialog.
        screen.findViewById<View>(R.id.R4).performClick() // the input bar
        fun input() = screen.supportFragmentManager.fragments.filterIsInstance<RoomKeyboardDialog>().singleOrNull()?.view
        later(screen, "the input box") { input() != null }
        val box = RoomEditInputBinding.bind(input()!!)
        Thread.sleep(600) // the box ignores a close within 500 ms (wall clock) of opening
        box.editComment.setText("hello everyone")
        box.btnSend.performClick()
        // The sender's own chat must show the text; the server is not checked here.
        later(screen, "the comment in Ann's own chat") { shows(screen.window.decorView, "hello everyone") }
    }

    @Test
    fun theRoomIsSharedFromTheMoreMenuToAFriendAsACardInTheirChat() {
        val screen = enter()
        // A message from the owner to the second user is delivered through the IM SDK, so the
        // owner appears among the recent chats in the friend picker.
        V2TIMManager.getInstance().deliverMessage(bob, ann, null, V2TIMManager.getMessageManager().createTextMessage("come by"))
        screen.findViewById<View>(R.id.ul).performClick() // the header's more menu
        // The menu fragment is found by its share view, id gx, not by its class.
        later(screen, "the menu") { screen.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.gx) != null } }
        screen.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.gx) }.performClick() // share
        fun sheet() = screen.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.EE)
        // Waits until all four share targets are laid out in the sheet's list.
        later(screen, "the share sheet") { (sheet()?.childCount ?: 0) == 4 }
        Thread.sleep(600)
        // The nearest clickable ancestor of the first TextView in the first item is the friend
        // target.
        clickable(views(sheet()!!.getChildAt(0)).first { it is TextView }).performClick() // the friend item, first
        var opened: Intent? = null
        later(screen, "the friend picker") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val picker = host.start(opened!!) as RoomShareFriendActivity
        val page = ActivityRoomShareFriendBinding.bind(picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Returns the first row of whichever shown list in the picker has rows.
        fun row() = views(page.root).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.childCount > 0 }?.getChildAt(0)
        later(picker, "Bob among the recent chats") { row()?.let { shows(it, "bob") } == true }
        row()!!.performClick()
        page.tvShare.performClick()
        later(picker, "the room shared") { picker.isFinishing }
        // The card is the last IM message sent to the owner's uid; other messages may come before
        // it.
        val card = host.server.imSent.last { it.get("to").asString == bob }
        val message = JsonParser.parseString(card.get("data").asString).asJsonObject
        assertEquals(508, message.get("type").asInt)
        assertEquals(liveId, message.getAsJsonObject("extends").get("liveid").asString)
    }

    @Test
    fun aLikeTappedOnceTheOnlineTaskIsDoneCountsForTheRoom() {
        // Seeds one online task worth 10 exp, done after one second in the room; the like lights
        // once it is done.
        host.server.state.store<List<JsonObject>>("seed")["roomOnlineTask"] = listOf(JsonObject().apply { addProperty("seconds", 1); addProperty("exp", 10) })
        val screen = enter()
        val like = screen.findViewById<View>(R.id.d8)
        Thread.sleep(1100) // a second in the room (wall clock, as the server counts it)
        // The like must be shown and selected, which marks it as ready to count.
        later(screen, "the like lit") { like.isShown && like.isSelected }
        like.performClick()
        // Reads todayExp from the room's level info as the owner; it reaches 10 once the like has
        // counted the seeded task.
        fun exp() = OtherPhone.call(host.server, bobToken, "/roomLevel/level/getLevelAndTasksInfo", "liveId", liveId).getAsJsonObject("levelInfo").get("todayExp").asLong
        later(screen, "the like counted") { exp() == 10L }
    }

    @Test
    fun aRedPacketSentToTheRoomIsGrabbedByTappingItsPendant() {
        val screen = enter()
        // The owner is given 1000 coins to pay for the packet: 200 split into 2 parts, so each
        // grab is 100.
        host.server.state.user(bob).coins = 1000
        OtherPhone.call(host.server, bobToken, "/redEnvelope/userSend", "relateId", liveId, "amount", "200", "num", "2", "countdownOption", "0")
        // The pendant is the parent of the view with id GE, looked up again on each call because
        // the room may rebuild it.
        fun pendant() = views(screen.window.decorView).firstOrNull { it.id == R.id.GE }?.parent as? View
        // Waits until the pendant is shown with a count containing "1", the one packet sent.
        later(screen, "the pendant with its count") { pendant()?.isShown == true && shows(pendant()!!, "1") }
        val at = IntArray(2).also { pendant()!!.getLocationOnScreen(it) }
        val size = screen.resources.displayMetrics
        // The pendant must be at least 40 by 40 pixels and lie wholly within the display; its
        // position and size are printed on failure.
        assertTrue("the pendant at ${at.toList()} ${pendant()!!.width}x${pendant()!!.height}", pendant()!!.width >= 40 && pendant()!!.height >= 40 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + pendant()!!.width <= size.widthPixels && at[1] + pendant()!!.height <= size.heightPixels)
        val follow = screen.findViewById<View>(R.id.ao) // a packet is for the room's followers: the header's follow
        follow.performClick()
        later(screen, "the room followed") { follow.isSelected }
        Thread.sleep(600) // taps within 500 ms (wall clock) of another count once
        val coins = host.server.state.user(ann).coins
        // A DOWN and then an UP at the pendant's centre, with one timestamp, form a tap through
        // the view's touch handling instead of performClick.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) // a finger's tap
            pendant()!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, pendant()!!.width / 2f, pendant()!!.height / 2f, 0))
        // One grab adds 100 coins: 200 over 2 parts.
        later(screen, "the part grabbed") { host.server.state.user(ann).coins == coins + 100 }
    }

    @Test
    fun theTagsManagerIsGivenTheRoomsTagIds() {
        // The room is created with tags and a background image as extra parameters.
        val screen = enter("tags", "1,2", "bg_img", "https://cdn.example/night.png")
        val tags = roomPart<RoomTagsManager>(screen, "tagsManager")
        // tagsListener is nullable, and a null would fail the comparison with "1,2".
        assertEquals("1,2", tags.tagsListener?.getTagIds())
    }

    /**
     * Maps each seat position to its seated uid, or to an empty string when the seat's content is
     * absent or not an object.
     */
    private fun seated(token: String) = OtherPhone.call(host.server, token, "/publicRoomV2/micInfoListWithPk", "liveid", liveId)
        .getAsJsonObject("link").getAsJsonArray("contents").map { it.asJsonObject }
        .associate { it.get("position").asInt to (it.get("content")?.takeIf { c -> c.isJsonObject }?.asJsonObject?.get("uid")?.asString ?: "") }

    /**
     * Counts the LinkListDialog fragments attached to the room's activity.
     */
    private fun linkLists(screen: RoomActivity) = screen.supportFragmentManager.fragments.count { it is LinkListDialog }

    @Test
    fun theOwnerTakesAnEmptySeatFromItsMicDialogAndTheSeatChangesShowOneLinkList() {
        host.logIn("ann@example.com")
        // The owner signs in after the second user, so the owner is the one who opens the room and
        // takes the seat.
        bob = host.logIn("bob@example.com")
        bobToken = BizUtils.getToken()
        liveId = OtherPhone.call(host.server, bobToken, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        // RECORD_AUDIO is granted so taking a seat can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO) // the microphone allowed
        val screen = open()
        val seats = roomPart<RoomSeatManager>(screen, "seatManager")
        // The seats are ready once the view for position 2 is shown.
        later(screen, "the seats") { (seats.getSeatViewByPosition(2) as? View)?.isShown == true }
        (seats.getSeatViewByPosition(2) as View).performClick()
        fun mic() = screen.supportFragmentManager.fragments.filterIsInstance<RoomMicDialog>().singleOrNull()?.view
        later(screen, "the mic dialog") { mic() != null }
        Thread.sleep(600)
        // R.id.x00 is the mic dialog's take-seat action.
        mic()!!.findViewById<View>(R.id.x00).performClick() // take the seat
        // The server must list the owner at position 2, and a seat view must show the owner too.
        later(screen, "Bob seated") { seated(bobToken)[2] == bob && seats.findSeatViewByUid(bob) != null }
        // The first pass makes no call and checks the state after seating; the next two set seat 7
        // closed with "1" and open with "0".
        for (closed in listOf("", "1", "0")) { // then seat 7 closed and opened again
            if (closed.isNotEmpty()) OtherPhone.call(host.server, bobToken, "/publicRoomV2/micSeatSetting", "liveid", liveId, "pos", "7", "closed", closed)
            // Thirty steps of 100 ms give three seconds of looper time, so the once-a-second seat
            // sampling runs several times.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the room settles
            // Exactly one LinkListDialog must be attached after each step.
            assertEquals("link lists after seat update '$closed'", 1, linkLists(screen))
        }
    }

    @Test
    fun aSeatChangeInAPkRoomShowsAtMostOneLinkList() {
        ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        bob = host.logIn("bob@example.com")
        bobToken = BizUtils.getToken()
        liveId = OtherPhone.call(host.server, bobToken, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        OtherPhone.call(host.server, bobToken, "/publicRoomV2/switchMode", "liveid", liveId, "mode", "4") // a PK room
        val screen = open()
        val seats = roomPart<RoomSeatManager>(screen, "seatManager")
        // Like the other settle, but each step also sleeps 20 ms of wall clock, so work timed by
        // the wall clock moves on as well.
        fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        later(screen, "the PK seats") { seats.isPKMode() }
        settle()
        // Counted first, so only dialogs added by the seat change are measured.
        val before = linkLists(screen)
        OtherPhone.call(host.server, annToken, "/room/cliJoin", "liveid", liveId)
        // The owner assigns the second user, who has joined, to position 2.
        OtherPhone.call(host.server, bobToken, "/publicRoomV2/adminAssignLinkIn", "liveid", liveId, "uid", ann, "apply_pos", "2")
        later(screen, "Ann seated") { seats.findSeatViewByUid(ann) != null }
        settle()
        // At most one LinkListDialog may be added, and the message prints how many were.
        assertTrue("${linkLists(screen) - before} link lists", linkLists(screen) - before <= 1)
    }
}
