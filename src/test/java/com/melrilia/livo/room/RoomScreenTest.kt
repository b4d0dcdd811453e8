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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import com.melrilia.livo.room.manager.RoomFloatManager
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import java.time.Duration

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
        return liveId to open(liveId)
    }

    /** The room opened as a room card opens it, the app started. */
    private fun open(liveId: String): RoomActivity {
        host.launch() // the app started: its socket and IM connect, which the room route waits for
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val screen = host.follow(host.start(opened!!)) as RoomActivity
        host.idleUntil("the room shown") { shows(screen, "Bob's room") }
        return screen
    }

    /**
     * Waits as the phone does: the main looper's clock moves on (the room takes seat changes once a second) and the
     * next frame lays the screen out.
     */
    private fun later(screen: Activity, what: String, condition: () -> Boolean) = host.idleUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.window.decorView.requestLayout()
        condition()
    }

    private fun seatOf(screen: Activity, name: String) =
        views(screen.window.decorView).firstOrNull { it is AbsLinkSeatView && it.isShown && shows(it, name) }

    /** The user of the token sits down on a seat of the room, as a room manager does. */
    private fun sitDown(liveId: String, token: String) {
        OtherPhone.call(host.server, token, "/room/cliJoin", "liveid", liveId)
        val link = OtherPhone.call(host.server, token, "/publicRoomV2/adminLinkIn", "liveid", liveId, "position", "1").get("linkid").asString
        OtherPhone.call(host.server, token, "/publicRoomV2/linkConnect", "liveid", liveId, "linkid", link)
    }

    /** Taps the seated user's avatar; returns the user card that opens. */
    private fun card(screen: RoomActivity, name: String): DialogRoomUserProfileBinding {
        later(screen, "$name on a seat") { seatOf(screen, name) != null }
        seatOf(screen, name)!!.performClick()
        fun card() = screen.supportFragmentManager.fragments.filterIsInstance<RoomUserProfileDialog>().firstOrNull()?.view
        later(screen, "the user card") { card()?.let { shows(it, name) } == true }
        Thread.sleep(600) // the card ignores a close within 500 ms (wall clock) of opening
        return DialogRoomUserProfileBinding.bind(card()!!)
    }

    @Test
    fun anotherUsersSeatAndMessageShowInTheRoom() {
        val (liveId, screen) = enter()
        sitDown(liveId, bobToken)
        later(screen, "Bob on a seat") { seatOf(screen, "bob") != null }
        OtherPhone.call(host.server, bobToken, "/chat/send", "liveid", liveId, "content", "welcome, Ann")
        later(screen, "the message in the chat") { shows(screen, "welcome, Ann") }
    }

    @Test
    fun aListenerFollowsASeatedUserFromTheirCardWhoseMenuOnlyReports() {
        val (liveId, screen) = enter()
        sitDown(liveId, bobToken)
        val card = card(screen, "bob")
        card.ivProfileFollow.performClick()
        val bob = host.server.state.byToken(bobToken).uid
        later(screen, "followed") { host.server.state.user(BizUtils.getUid()).following.contains(bob) && !card.ivProfileFollow.isShown }
        card.imgProfileMore.performClick() // a listener: no kick or silence, the report sheet
        later(screen, "the report sheet") { screen.supportFragmentManager.fragments.any { it is RoomReportDialog } }
    }

    @Test
    fun theOwnerKicksASeatedUserFromTheirCardsMenu() {
        val ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        val screen = open(liveId)
        OtherPhone.call(host.server, annToken, "/room/cliJoin", "liveid", liveId)
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/adminAssignLinkIn", "liveid", liveId, "uid", ann, "apply_pos", "2")
        card(screen, "ann").imgProfileMore.performClick()
        later(screen, "the manager's sheet") { ShadowDialog.getLatestDialog()?.let { shows(it.window!!.decorView, screen.getString(R.string.no)) } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        generateSequence(views(sheet).first { it is TextView && it.text == screen.getString(R.string.Os) }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick() // kick
        later(screen, "kicked") { OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/punish/users", "liveid", liveId, "type", "kick").toString().contains(ann) }
    }

    private fun roomView(screen: RoomActivity) =
        RoomActivity::class.java.getDeclaredField("roomView").apply { isAccessible = true }.get(screen) as RoomView

    /** The mini room floating over the app's screens (its window shows the room's title). */
    private fun miniRoom(): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return windows.filterIsInstance<View>().lastOrNull { shows(it, "Bob's room") && it.hasOnClickListeners() }
    }

    @Test
    fun theMinimizedRoomFloatsOverTheAppItsTapBringsItBackAndItsCloseLeavesTheRoom() {
        val (liveId, screen) = enter()
        ShadowSettings.setCanDrawOverlays(true) // overlay permission given
        val held = roomView(screen)
        held.viewCallback!!.onLeaveRoom() // the header menu's minimize
        host.idleUntil("minimized") { screen.isFinishing }
        Robolectric.buildActivity(FragmentActivity::class.java).setup() // another screen of the app comes up
        host.idleUntil("the mini room") { miniRoom() != null }
        assertTrue(audience(liveId).contains(BizUtils.getUid()))
        miniRoom()!!.performClick()
        var opened: Intent? = null
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val back = host.follow(host.start(opened!!)) as RoomActivity
        assertTrue(roomView(back).linkManager === held.linkManager) // the same room, not entered again
        assertTrue(!RoomFloatManager.getInstance().hasRoomView() && miniRoom() == null)

        roomView(back).viewCallback!!.onLeaveRoom()
        host.idleUntil("minimized again") { back.isFinishing }
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.idleUntil("the mini room") { miniRoom() != null }
        miniRoom()!!.findViewById<View>(R.id.Kp).performClick() // its close button
        host.idleUntil("the room left") { !audience(liveId).contains(BizUtils.getUid()) }
        assertTrue(!RoomFloatManager.getInstance().hasRoomView() && miniRoom() == null)
    }

    @Test
    fun enteringShowsTheRoomAndJoinsItsAudienceBackKeepsItAndExitTakesTheUserOut() {
        val (liveId, screen) = enter()
        assertEquals(liveId, screen.getCurrentLiveId())
        assertTrue(audience(liveId).contains(BizUtils.getUid()))
        screen.onBackPressed() // the back key only refreshes the header: the room stays
        assertTrue(!screen.isFinishing)
        roomView(screen).viewCallback!!.exitRoom() // the exit dialog's button
        host.idleUntil("the room left") { screen.isFinishing && !audience(liveId).contains(BizUtils.getUid()) }
    }

}
