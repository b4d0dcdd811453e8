/*
 * Opens the room's dialogs and view models directly on a bare FragmentActivity under a plain
 * Application, signed in as the owner, and checks their effects against the server state held by
 * host.server. setUp signs bob in, registers the application with blankj's Utils, creates his room
 * and builds the host activity, keeping its controller in opened so tearDown can shut it down,
 * including after recreate(). Dialogs are found with shown() and lists with list(). Gifts go
 * through roses(), whose sender is whichever user logged in last.
 */
package com.melrilia.livo.room

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.request.BizSendGiftRequest
import com.melrilia.livo.room.data.PKConfig
import com.melrilia.livo.room.dialog.RoomSendRedPacketDialog
import com.melrilia.livo.room.dialog.RoomRedPacketRecordDialog
import com.melrilia.livo.room.dialog.redpacket.RedPacketRecordFragment
import com.melrilia.livo.databinding.FragmentRedPacketRecordBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.melrilia.livo.room.pk.dialog.RoomPKStartDialog
import com.melrilia.livo.room.rank.vm.RoomRankViewModel
import com.melrilia.livo.room.rank.bean.RoomRankResult
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.dialog.like.RoomLevelInfoDialog
import android.view.View
import com.google.gson.Gson
import org.robolectric.shadows.ShadowDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.StandInKeys
import com.melrilia.livo.testing.OtherPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Room play through the room's own dialogs and view models as the room screen opens them, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomPlayTest {
    @get:Rule
    val host = AppHost()

    private lateinit var liveId: String
    private lateinit var owner: String
    private lateinit var activity: FragmentActivity
    /**
     * Every activity controller built here, so tearDown can take each through pause, stop and
     * destroy; recreate() keeps the same controller, so the recreated activity is the one
     * destroyed.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Bob opens his room; the screen that hosts the room's dialogs. */
    @Before
    fun setUp() {
        StandInKeys.set() // the gift requests' keys
        owner = ProfileTesting.signIn(host, "bob@example.com").uid
        // Registers the application with blankj's Utils before any dialog is shown, as the plain
        // Application named in @Config does nothing at startup.
        Utils.init(RuntimeEnvironment.getApplication())
        liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened.add(it) }.get()
    }

    @After
    fun tearDown() {
        StandInKeys.clear()
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * First fragment of type T in the activity's own fragment manager, or null; dialogs held in
     * child fragment managers are not searched.
     */
    private inline fun <reified T : DialogFragment> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Returns root if it is a RecyclerView, else the first RecyclerView found depth first among
     * its descendants, or null.
     */
    private fun list(root: View): RecyclerView? =
        root as? RecyclerView ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /**
     * The values of the server's red-envelope store; clearing this collection removes the packets
     * from the store.
     */
    private fun packets() = host.server.state.store<JsonObject>("redEnvelopes").values

    @Test
    fun aRedPacketIsPaidOpensInTheRoomAndIsListedAndMoreThanTheBalanceOpensTheChargeDialog() {
        // 500 coins: the 200-coin packet leaves 300, and the later 400-coin packet is more than
        // that.
        host.server.state.user(owner).coins = 500
        val form = RoomSendRedPacketDialog().apply { message = liveId } // as RoomRedPacketManager opens it
        form.showDialog(activity.supportFragmentManager, null)
        // noticeAmount arrives with the server's rule, so waiting for it makes sure the form is
        // loaded before any input.
        host.idleUntil("the rule") { form.noticeAmount == 10000 }
        form.binding.numberET.setText("5")
        form.binding.totalCoinsET.setText("200")
        Thread.sleep(600) // the time it takes to type: the form ignores a close within 500 ms (wall clock) of opening
        // 5 packets sharing 200 coins.
        form.binding.sendTV.performClick()
        host.idleUntil("the packet sent") { shown<RoomSendRedPacketDialog>() == null }
        assertEquals(300, host.server.state.user(owner).coins)
        val packet = packets().single()
        assertEquals(liveId, packet.get("relateId").asString)
        // All 5 remain, since none has been drawn yet.
        assertEquals(5, packet.get("remainingNum").asInt)
        val records = RoomRedPacketRecordDialog() // the form's record icon
        records.showDialog(activity.supportFragmentManager, null)
        host.idleUntil("the sent packet listed") {
            records.isAdded && records.childFragmentManager.fragments.filterIsInstance<RedPacketRecordFragment>().firstOrNull()?.view
                ?.let { list(it)?.adapter?.itemCount } == 1
        }
        // the system recreates the screen (a rotation): the sent page it restores (beside the pages the dialog builds
        // again) still lists the sent packet
        activity = opened.last().recreate().get() as FragmentActivity
        // The dialog restored by the fragment manager, not a new instance.
        val restored = shown<RoomRedPacketRecordDialog>()!!
        host.idleUntil("the restored sent page") {
            restored.childFragmentManager.fragments.filterIsInstance<RedPacketRecordFragment>().first().view?.let { list(it)?.adapter?.itemCount } == 1
        }
        // Waits out the same 500 ms window before closing the restored dialog.
        Thread.sleep(600)
        restored.dismiss()

        val second = RoomSendRedPacketDialog().apply { message = liveId }
        second.showDialog(activity.supportFragmentManager, null)
        host.idleUntil("the rule") { second.noticeAmount == 10000 }
        second.binding.numberET.setText("5")
        second.binding.totalCoinsET.setText("400")
        Thread.sleep(600)
        second.binding.sendTV.performClick()
        // 400 coins exceed the 300 left, so the form gives way to the charge dialog; both halves
        // must hold.
        host.idleUntil("the charge dialog") { shown<ChargeDialog>() != null && shown<RoomSendRedPacketDialog>() == null }
        // The refused send changes neither the balance nor the packet count.
        assertEquals(300, host.server.state.user(owner).coins)
        assertEquals(1, packets().size)

        // with the packet gone on the server, a pull to refresh empties the records' sent page
        val again = RoomRedPacketRecordDialog().also { it.showDialog(activity.supportFragmentManager, null) }
        lateinit var page: FragmentRedPacketRecordBinding
        host.idleUntil("the sent packet listed again") {
            again.isAdded && again.childFragmentManager.fragments.filterIsInstance<RedPacketRecordFragment>().firstOrNull()?.view
                ?.let { page = FragmentRedPacketRecordBinding.bind(it); page.mList.childCount == 1 } == true
        }
        // Cleared only after the page lists the packet, so an empty list can come only from a
        // fresh load.
        packets().clear()
        page.srl.autoRefresh() // pulled down
        host.idleUntil("the refreshed page's empty state") { page.root.findViewById<View>(com.melrilia.livo.R.id.P7).isShown }
        assertEquals(0, page.mList.childCount)
    }

    @Test
    fun theOwnerStartsAPkOfTheChosenLength() {
        // Switches the room to mode 4 before its PK settings are read.
        OtherPhone.call(host.server, BizUtils.getToken(), "/publicRoomV2/switchMode", "liveid", liveId, "mode", "4")
        // The reply's config.pk object becomes the dialog's PKConfig below.
        val permissions = OtherPhone.call(host.server, BizUtils.getToken(), "/PublicRoomV2/getMyPermission", "liveid", liveId)
        val start = RoomPKStartDialog().apply { // as the more menu opens it, with the room's PK settings
            roomId = liveId
            pkConfig = Gson().fromJson(permissions.getAsJsonObject("config").get("pk"), PKConfig::class.java)
        }
        start.showDialog(activity.supportFragmentManager, null)
        // The two lengths come from pkConfig; waiting on the adapter count makes sure the form is
        // bound.
        host.idleUntil("the lengths") { start.view != null && start.binding.rvTimeSelect.adapter?.itemCount == 2 }
        // The start button shows at full opacity before it is clicked.
        assertEquals(1f, start.binding.ivPkStart.alpha)
        Thread.sleep(600) // the form ignores a close within 500 ms (wall clock) of opening
        start.binding.ivPkStart.performClick()
        // The confirmation is a plain Dialog, reached as Robolectric's latest shown dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(com.melrilia.livo.R.id.a2).performClick() // start, in the confirmation
        host.idleUntil("the PK started") { shown<RoomPKStartDialog>() == null }
        assertEquals(5, host.server.state.store<JsonObject>("pk")[liveId]!!.get("pkDurationId").asInt) // the first length offered
    }

    /** Roses (10 coins each) to a user in a room, as the room's gift panel sends them. */
    private fun roses(room: String, to: String, count: Int) {
        // sent flips only in onSuccess, so the wait below ends only on the server's success reply.
        var sent = false
        BizSendGiftRequest.create().withGiftId("1").withFeedId(room).withReceiver(to).withCount(count)
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) { sent = true }
            }).createFileEngine()
        host.idleUntil("the gift sent") { sent }
    }

    @Test
    fun theHourAndDayRanksListRoomsByTheHeatTheirGiftsBroughtInThatPeriod() {
        // Logging ann in switches the session, so the next room is created as hers.
        val ann = host.logIn("ann@example.com")
        val annRoom = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Ann's room").get("liveid").asString
        // The sam account becomes the sender, with 100 coins, enough for the 4 roses (40 coins)
        // below.
        host.server.state.user(host.logIn("sam@example.com")).coins = 100
        roses(liveId, owner, 1)
        // 1 rose gives the owner's room 10 heat; 3 give ann's room 30.
        roses(annRoom, ann, 3)
        fun rank(type: String, period: String): RoomRankResult {
            // A fresh view model per call, so a value from an earlier fetch cannot end the wait.
            val tab = RoomRankViewModel() // as a tab of the rank dialog loads it
            tab.fetchRankInfo(liveId, type, period)
            host.idleUntil("the rank") { tab.rankResult.value != null }
            return tab.rankResult.value!!
        }
        val hour = rank("hours", "current")
        // Ordered by heat, highest first: ann's room at 30 ahead of the owner's at 10, which
        // leaves liveId, the room passed to fetchRankInfo, at ranking 2.
        assertEquals(listOf(annRoom, liveId), hour.list!!.map { it.liveId })
        assertEquals(listOf(30, 10), hour.list!!.map { it.heat })
        assertEquals(2, hour.roomRanking!!.ranking)
        // Both gifts also fall in the current day, so the day rank has the same order.
        assertEquals(listOf(annRoom, liveId), rank("days", "current").list!!.map { it.liveId })
        assertEquals(0, rank("hours", "last").list!!.size) // no gifts in the hour before
    }

    @Test
    fun giftsRaiseTheRoomLevelShownInTheRoomCardWhoseOwnerEditsTheAnnouncement() {
        // The sam account sends; 200 coins cover 12 roses at 10 each.
        host.server.state.user(host.logIn("sam@example.com")).coins = 200
        roses(liveId, owner, 12) // 120 exp: level 1 (100), 20 of the 900 to level 2
        // Back to bob, so the feed read and the announcement edit run as the owner.
        host.logIn("bob@example.com")
        // The whole reply is parsed into RoomInfo for the card.
        val info = Gson().fromJson(OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId), RoomInfo::class.java)
        val card = RoomLevelInfoDialog().apply { roomInfo = info; owner = true; followed = true } // the header's room card
        card.showDialog(activity.supportFragmentManager, null)
        // Waiting for the level text makes sure the card has bound the room info before the
        // experience text is checked.
        host.idleUntil("the level") { card.view != null && card.binding.tvRoomLevelTitle.text.toString() == "1" }
        assertEquals("20/900", card.binding.tvLevelExperience.text.toString())

        // Edit, type and save as the owner would; success is read from the server's feed content,
        // not from the card.
        card.binding.ivEditAnnouncement.performClick()
        card.binding.etInputAnnouncement.setText("Quiz at nine")
        card.binding.tvSaveInput.performClick()
        host.idleUntil("the announcement saved") {
            OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId).getAsJsonObject("feed").get("content").asString == "Quiz at nine"
        }
    }
}
