/*
 * Launches the full app after one account creates a personal room through OtherPhone and a second
 * account is given 100 coins. The second account then sends gift 1 to the first account, in that
 * room. The test waits for a RewardMedalDialog fragment in the main activity and confirms it. It
 * then builds the activity this starts and checks the first medal cell's name, its alpha and the
 * progress text.
 */
package com.melrilia.livo.main.my

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.request.BizSendGiftRequest
import com.melrilia.livo.databinding.ActivityMedalWallBinding
import com.melrilia.livo.main.my.decoration.dialog.RewardMedalDialog
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a medal rewarded is told over the socket, and its popup opens the medal wall, which lists it as owned. */
@RunWith(RobolectricTestRunner::class)
class MedalWallTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun aRewardedMedalsPopupOpensTheWallThatListsItOwned() {
        val ann = host.logIn("ann@example.com")
        // The room is created while the first account's token is current, so that account owns the
        // room.
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Ann's").get("liveid").asString
        // logIn switches the session to the sender, and the coins are set on that sender's server
        // record.
        host.server.state.user(host.logIn("medals@example.com")).coins = 100
        val main = host.launch() as FragmentActivity
        // The gift is sent only after the socket connects, so the reward notice has a live
        // connection to arrive on.
        host.idleUntil("the socket") { SocketManager.isConnected() }

        // the first gift sent earns the stand-in's "First gift" medal
        BizSendGiftRequest.create().withGiftId("1").withFeedId(liveId).withReceiver(ann)
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                // The response is ignored; the test only watches for the popup.
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) {}
            }).createFileEngine()
        host.idleUntil("the medal's popup") { main.supportFragmentManager.fragments.any { it is RewardMedalDialog } }
        val popup = main.supportFragmentManager.fragments.filterIsInstance<RewardMedalDialog>().first()
        popup.binding.confirmTV.performClick()
        // Runs the work queued by the click, so the started wall activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val wall = host.start(shadowOf(main).nextStartedActivity)
        val screen = ActivityMedalWallBinding.bind(wall.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("the medal listed") { screen.medalList.findViewHolderForAdapterPosition(0) != null }
        val cell = screen.medalList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("First gift", cell.findViewById<TextView>(R.id.sA).text.toString())
        // Full alpha is how the cell marks the medal as owned, with 1 of 1 medals counted below.
        assertEquals(1f, cell.alpha)
        assertEquals("1/1", screen.tvSchedule.text.toString())
    }
}
