/*
 * Exercises voice-room features by building their dialogs and screens directly, outside the room
 * activity, and checking the results on host.server. setUp signs the owner in, keeps the owner's
 * token, initialises Utils with the application, and creates the room whose liveid every test
 * uses. host.logIn switches the token that BizUtils.getToken() returns, so OtherPhone.call with
 * getToken() acts as the last user signed in, while ownerToken keeps acting as the owner. The
 * tests cover sending from the input box and a refusal after silencing, filing a report, sharing
 * to a friend, the order of the online list, and a persisted ear-monitoring setting.
 */
package com.melrilia.livo.room

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.room.keybroaddialog.RoomKeyboardDialog
import com.melrilia.livo.room.report.ReportActivity
import com.melrilia.livo.room.manager.RoomFeatureSettingsManager
import com.melrilia.livo.room.dialog.RoomFeatureSettingDialog
import android.widget.Switch
import com.melrilia.livo.room.view.giftonline.vm.OnlineListVM
import com.melrilia.livo.room.share.RoomShareFriendActivity
import com.melrilia.livo.room.share.vm.RoomShareVM
import com.melrilia.livo.room.share.vm.RoomShareVMFactory
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.databinding.ActivityRoomShareFriendBinding
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.melrilia.livo.room.report.ReportFragment
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The voice room's core through the room's input box and the report screen as the room opens them,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomCoreTest {
    @get:Rule
    val host = AppHost()

    /**
     * Set in setUp before each test body runs; owner holds the room owner's uid.
     */
    private lateinit var owner: String
    private lateinit var ownerToken: String
    private lateinit var liveId: String

    /** Bob opens his room. */
    @Before
    fun setUp() {
        owner = ProfileTesting.signIn(host, "bob@example.com").uid
        // Read right after the owner signs in, because later logIn calls change what getToken
        // returns.
        ownerToken = BizUtils.getToken()
        Utils.init(RuntimeEnvironment.getApplication())
        // The room is created as the owner with only a name; its liveid keys the server calls and
        // screens below.
        liveId = OtherPhone.call(host.server, ownerToken, "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
    }

    /**
     * Reads the room's recent chat with the given token and turns each entry into a JsonObject, so
     * the tests can count messages and check their fields.
     */
    private fun recent(token: String) =
        OtherPhone.call(host.server, token, "/chat/recentMsg", "liveid", liveId).getAsJsonArray("recent_msg").map { it.asJsonObject }

    @Test
    fun aMessageSentFromTheInputBoxReachesTheRoomAndASilencedUserIsRefused() {
        val ann = host.logIn("ann@example.com")
        // The second user joins the room on the server before sending, as a member of the room
        // would.
        OtherPhone.call(host.server, BizUtils.getToken(), "/room/cliJoin", "liveid", liveId)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Collects what the listener's onSend receives; the assertions read the server, not this
        // list.
        val sent = mutableListOf<String?>()
        val input = RoomKeyboardDialog.newInstance().apply { // as RoomView opens it from the bottom bar
            listener = object : RoomKeyboardDialog.RoomEditInputListener {
                override fun getRoomId() = liveId
                override fun onSend(inputContent: String?) { sent.add(inputContent) }
                override fun onDismiss() {}
            }
        }
        input.showDialog(screen.supportFragmentManager, null)
        host.idleUntil("the input box") { input.view != null }
        Thread.sleep(600) // the box ignores a close within 500 ms (wall clock) of opening
        input.sendComment("hello room")
        // The wait ends once the dialog is removing or detached, which is how a successful send
        // leaves it; the refused send later must leave it added.
        host.idleUntil("the message sent") { input.isRemoving || !input.isAdded }
        val message = recent(ownerToken).single()
        assertEquals("hello room", message.get("content").asString)
        // The stored sender is the second user's uid, not the owner's, because the dialog sends
        // with the signed-in user's token.
        assertEquals(ann, message.get("userid").asString)
        // imSent records the IM messages the server sent out, and the last one must be addressed
        // to the room's liveid.
        assertEquals(liveId, host.server.imSent.last().get("to").asString) // the room's IM group

        // The owner silences the second user, so the server refuses further sends from them in
        // this room.
        OtherPhone.call(host.server, ownerToken, "/manage/silence", "liveid", liveId, "uid", ann)
        // A new dialog reuses the first one's listener, so it reports the same room id.
        val again = RoomKeyboardDialog.newInstance().apply { listener = input.listener }
        again.showDialog(screen.supportFragmentManager, null)
        host.idleUntil("the input box") { again.view != null }
        // Clearing toasts first means the wait below can only succeed on a toast raised by this
        // send.
        ShadowToast.reset()
        again.sendComment("still here?")
        // R.id.r8 is the text view inside the app's own toast layout; the refusal counts as shown
        // once that text is non-empty.
        host.idleUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text?.isNotEmpty() == true }
        assertTrue(again.isAdded) // the box stays open on a refusal
        // Still one message: the refused send never reached the room.
        assertEquals(1, recent(ownerToken).size)
    }

    @Test
    fun aReportOfTheOwnerIsFiledWithTheChosenReason() {
        val ann = host.logIn("ann@example.com")
        // The extras name the reported uid, a "room" origin and the room id, which the server
        // stores as extension.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("uid", owner).putExtra("from", "room").putExtra("key_extension", liveId)
        val screen = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        // The single ReportFragment's binding gives direct access to the reason list and the
        // submit button.
        val report = screen.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().single().binding!!
        ProfileTesting.tap(host, report.rvReportList, 0) // the first reason
        // Choosing a reason must enable submit.
        assertTrue(report.tvSubmitReport.isEnabled)
        report.tvSubmitReport.performClick()
        // Submit opens a confirmation dialog, and the report is sent only after its button with id
        // a2 is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.a2).performClick() // confirm
        host.idleUntil("the report filed") { screen.isFinishing }
        // Reports are stored per reporter uid, so the second user's list must hold exactly one
        // entry.
        val filed = host.server.state.store<List<JsonObject>>("reports")[ann]!!.single()
        // The stored reason must equal the text of R.string.wo, the label of the first reason, and
        // the whole entry is printed on failure.
        assertEquals(filed.toString(), screen.getString(R.string.wo), filed.get("reason").asString)
        assertEquals(owner, filed.get("uid").asString)
        assertEquals(liveId, filed.get("extension").asString)
    }

    @Test
    fun theRoomIsSharedToTheChosenFriendAsACardInTheirChat() {
        val ann = host.logIn("ann@example.com")
        // The owner signs in again last, so the share is sent as the owner and reaches the second
        // user.
        host.logIn("bob@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomShareFriendActivity::class.java)
            .putExtra("key_room_live_id", liveId)
        val screen = Robolectric.buildActivity(RoomShareFriendActivity::class.java, intent).setup().get()
        // ViewModelProvider returns the activity's existing RoomShareVM, so picking a user here
        // changes the state the share button reads; the factory's empty argument is used only if
        // no instance exists yet.
        val picks = ViewModelProvider(screen, RoomShareVMFactory(""))[RoomShareVM::class.java]
        picks.onClickUser(BizUserInfo().apply { uid = ann }) // a row of the friend lists tapped
        // Binding the content frame's first child gives the layout's share button.
        ActivityRoomShareFriendBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).tvShare.performClick()
        host.idleUntil("the room shared") { screen.isFinishing }
        // The last IM message must be the card, addressed to the second user's uid, with data
        // holding a JSON string of type 508 and the room id under extends.
        val card = host.server.imSent.last()
        assertEquals(ann, card.get("to").asString)
        val message = JsonParser.parseString(card.get("data").asString).asJsonObject
        assertEquals(508, message.get("type").asInt)
        assertEquals(liveId, message.getAsJsonObject("extends").get("liveid").asString)
    }

    @Test
    fun theOnlineListPutsSeatedUsersFirstBySeatThenTheAudience() {
        val ann = host.logIn("ann@example.com")
        OtherPhone.call(host.server, BizUtils.getToken(), "/room/cliJoin", "liveid", liveId)
        val sam = host.logIn("sam@example.com")
        OtherPhone.call(host.server, BizUtils.getToken(), "/room/cliJoin", "liveid", liveId)
        // The owner joins last, so join order alone would not put the owner ahead of the audience.
        OtherPhone.call(host.server, ownerToken, "/room/cliJoin", "liveid", liveId)
        val online = OnlineListVM() // as the header's online count opens the list, with the room's seated users
        // The seats passed in are owner on 2 and the third user on 1, so the expected order is
        // third user, owner, then the unseated second user with micPos null.
        online.getOnlineList(liveId, listOf(BizUserInfo().apply { uid = owner; seat = 2 }, BizUserInfo().apply { uid = sam; seat = 1 }))
        host.idleUntil("the online list") { online.refreshResult.value != null }
        // refreshResult holds a Result of the list and a has-more flag; getOrThrow fails the test
        // with the load's error if it failed.
        val (list, more) = online.refreshResult.value!!.getOrThrow()
        assertEquals(listOf(sam, owner, ann), list.map { it.userInfo.uid })
        assertEquals(listOf(1, 2, null), list.map { it.micPos })
        // Three users fit in one page, so no more pages are reported.
        assertEquals(false, more)
    }

    @Test
    fun earMonitoringSwitchedOnInTheSettingsIsToldToTheRoomAndKeptForTheNextRoom() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val told = mutableListOf<Boolean>()
        // Each call builds a fresh RoomFeatureSettingsManager and opens its dialog, so a second
        // call shows the setting as loaded anew and not as the first dialog held it.
        fun sheet(): Switch {
            val settings = RoomFeatureSettingsManager.create(screen, object : RoomFeatureSettingsManager.SettingsListener {
                override fun onEarMonitoringChanged(earMonitoringOpen: Boolean) { told.add(earMonitoringOpen) }
            })!! // as the room's more menu opens its settings
            settings.showDialog()
            // lastOrNull picks the newest settings dialog if older ones are still attached.
            fun switch() = screen.supportFragmentManager.fragments.filterIsInstance<RoomFeatureSettingDialog>().lastOrNull()
                ?.view?.findViewById<Switch>(R.id.Ek)
            host.idleUntil("the settings") { switch() != null }
            return switch()!!
        }
        val first = sheet()
        // The switch starts off in this test's fresh state.
        assertEquals(false, first.isChecked)
        first.performClick()
        // One click reports exactly one change to the listener, with the value true.
        assertEquals(listOf(true), told)
        // A separate manager with no listener already reads the setting as on, so it is kept
        // beyond the dialog.
        assertTrue(RoomFeatureSettingsManager.create(screen, null)!!.isEarMonitoringEnabled())
        // Every settings dialog is dismissed and the wait confirms they are gone, so the next
        // sheet() cannot find the old switch.
        screen.supportFragmentManager.fragments.filterIsInstance<RoomFeatureSettingDialog>().forEach { it.dismissAllowingStateLoss() }
        host.idleUntil("closed") { screen.supportFragmentManager.fragments.none { it is RoomFeatureSettingDialog } }
        assertTrue(sheet().isChecked) // the next room's sheet starts on
    }
}
