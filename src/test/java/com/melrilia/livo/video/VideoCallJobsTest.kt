package com.melrilia.livo.video

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.utils.BizUserUtils
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.video.bean.InitiateVideoCallState
import com.melrilia.livo.video.bean.VideoInfoState
import com.melrilia.livo.video.dialog.EvaluateCallDialog
import com.melrilia.livo.video.dialog.VideoHangingUpDialog
import com.melrilia.livo.video.service.CallFloatingWindow
import com.melrilia.livo.video.vm.VideoCallVM
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The call jobs' requests and dialogs (the call screen's view model, the hang-up reasons, the rating) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallJobsTest {
    @get:Rule
    val host = AppHost()

    /**
     * Holds the controller of the last activity open() built, so tearDown can pause, stop and
     * destroy it; it stays null when a test opened none, and the safe calls then do nothing.
     */
    private var screen: ActivityController<FragmentActivity>? = null

    /**
     * Before each test, gives the app's storage and helpers the test application: MMKV and
     * PreferenceHelper first, then BizUtils and Utils.
     */
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        Utils.init(app)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * The server's calls, keyed by call id as a string, each one a JSON object; it is called again
     * at each use, so a later count sees calls added since.
     */
    private fun calls() = host.server.state.store<com.google.gson.JsonObject>("calls")

    /** A tap as a person taps: not within the half second the app's single-click guard drops. */
    private fun tap(view: View) {
        // Moves the main looper's clock by 600 ms, which is past the 500 ms the guard drops, so
        // taps made one right after another still register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /**
     * Builds a plain FragmentActivity and takes it through its full setup to host a dialog, and
     * records its controller in screen for tearDown.
     */
    private fun open(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()

    @Test
    fun aCallStartsAfterThePriceAndBalanceAndTooFewCoinsAreRefused() {
        val bob = host.logIn("bob@example.com")
        val alice = host.logIn("alice@example.com")
        // alice, the caller, gets 100 coins; bob's price reads back as 60, so she can afford the
        // call, and her wallet shows a balance of 100.
        host.server.state.user(alice).coins = 100
        val vm = VideoCallVM()

        // One call loads the callee, the price and the caller's wallet, and the result arrives as
        // a single VideoInfoState on videoInfoLiveData.
        vm.getCallInfo(bob, BizUserUtils.createUserInfo(), true, false)
        host.idleUntil("the callee, price and wallet") { vm.videoInfoLiveData.value != null }
        val info = vm.videoInfoLiveData.value as VideoInfoState.Success
        assertEquals(bob, info.targetUserInfo.uid)
        assertEquals(60, info.cost!!.cost)
        assertEquals(100L, info.wallet!!.account!!.balance_p)

        vm.initiateVideoCall(bob, "chat")
        host.idleUntil("the call") { vm.videoCallLiveData.value != null }
        // The success state's callId, turned into a string, is the key under which the server
        // stores the call.
        val callId = (vm.videoCallLiveData.value as InitiateVideoCallState.Success).callId.toString()
        val call = calls()[callId]!!
        assertEquals(listOf(alice, bob, "1"), listOf("from", "to", "business_type").map { call.get(it).asString })

        // the token of a call is renewed on request
        vm.refreshCallRtcToken(callId)
        host.idleUntil("a new token") { vm.rtcTokenLiveData.value != null }
        // Only the rtc-<callId>- prefix is checked, which ties the renewed token to this call.
        assertTrue(vm.rtcTokenLiveData.value!!.startsWith("rtc-$callId-"))

        val carol = host.logIn("carol@example.com")
        val dave = host.logIn("dave@example.com")
        // dave, who signed in last and so is the caller, has only 10 coins, so the voice call to
        // carol is refused; the count of calls staying at 1 shows that no second call reached the
        // server.
        host.server.state.user(dave).coins = 10
        val poor = VideoCallVM()
        poor.initiateVoiceCall(carol, "profile")
        host.idleUntil("the refusal") { poor.voiceCallLiveData.value != null }
        assertEquals(InitiateVideoCallState.GoldInadequate, poor.voiceCallLiveData.value)
        assertEquals(1, calls().size)
    }

    @Test
    fun hangUpReasonsGoOutWithTheOtherTextOnlyWhenOtherIsChosen() {
        host.logIn("alice@example.com")
        val chosen = mutableListOf<Pair<List<Int>?, String?>>()
        // The two reasons are handed in directly, so no request is needed; onclickHangUp records
        // each submission as the chosen types paired with the typed text.
        val dialog = VideoHangingUpDialog().apply {
            reasons = listOf(1 to "price", 99 to "other").map { (t, s) -> VideoMessageData.CancelReasonItem().apply { type = t; text = s } }.toMutableList()
            onclickHangUp = { types, text -> chosen.add(types to text) }
        }
        dialog.showDialog(open().supportFragmentManager)
        host.idleUntil("the reasons") { dialog.view != null && dialog.binding.rvReason.childCount >= 2 } // the own-words row is laid out once shown
        val list = dialog.binding.rvReason
        // Finds a reason row by its R.id.KW label, or, for an empty text, the row that holds
        // R.id.Md. first throws when no row matches, which the waits below absorb with runCatching
        // while that row is still absent.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.KW)?.text ?: "") == text || text.isEmpty() && it.findViewById<View>(R.id.Md) != null }
        // Nothing is chosen yet, so submit starts out disabled, and choosing one reason enables
        // it.
        assertFalse(dialog.binding.tvSubmit.isEnabled)

        row("price").performClick()
        assertTrue(dialog.binding.tvSubmit.isEnabled)
        // Choosing type 99 brings up the text row; the wait ends once its R.id.e8 view is VISIBLE.
        row("other").performClick()
        host.idleUntil("the text row") { runCatching { row("") }.getOrNull()?.findViewById<View>(R.id.e8)?.visibility == View.VISIBLE }
        row("").findViewById<TextView>(R.id.Md).text = "too late"
        dialog.binding.tvSubmit.performClick()
        // Both types go out in the order they were chosen, together with the typed text, because
        // 99 is among them.
        assertEquals(listOf(1, 99) to "too late", chosen.single())

        // A second click on "other" deselects it and hides the text row, so submitting sends type
        // 1 alone with a null text.
        row("other").performClick()
        host.idleUntil("the text row gone") { runCatching { row("") }.getOrNull()?.findViewById<View>(R.id.e8)?.visibility != View.VISIBLE }
        dialog.submitCancelReasons()
        assertEquals(listOf(1) to null, chosen.last())
    }

    @Test
    fun theRatingChosenAfterACallReachesTheServer() {
        val bob = host.logIn("bob@example.com")
        val alice = host.logIn("alice@example.com")
        host.server.state.user(alice).coins = 100
        // Sets up the caller as in the first test and makes a real call, so the rating refers to a
        // call id the server knows.
        val vm = VideoCallVM()
        vm.initiateVideoCall(bob, "chat")
        host.idleUntil("the call") { vm.videoCallLiveData.value != null }
        val callId = (vm.videoCallLiveData.value as InitiateVideoCallState.Success).callId

        val activity = open()
        // The dialog's fields are filled with alice, bob and the call id as named here; the server
        // stores the rating in that call under judged:<alice>, which is read below.
        val dialog = EvaluateCallDialog().apply { roomId = alice; sessionId = bob; userId = callId }
        dialog.showDialog(activity.supportFragmentManager)
        host.idleUntil("the labels") { dialog.view != null && dialog.binding.labelsFL.childCount == 4 }
        val confirm = dialog.binding.confirmTV
        // Taps the labels at positions 2, 0, 1 and 1. The second tap on 1 deselects it, which
        // leaves 2 and 0 chosen, and these go out as idList "3,1," in tap order.
        listOf(2, 0, 1, 1).forEach { tap(dialog.binding.labelsFL.getChildAt(it)) }
        dialog.binding.otherET.setText("good")
        assertTrue(confirm.isEnabled)
        Thread.sleep(500) // the dialog ignores a close within half a second (real time) of its showing
        tap(confirm)
        host.idleUntil("the rating sent and the dialog closed") { !dialog.isAdded }
        val judged = calls()[callId.toString()]!!.getAsJsonObject("judged:$alice")
        assertEquals("3,1,", judged.get("idList").asString)
        assertEquals("good", judged.get("content").asString)
        // The dialog is also gone from the fragment manager under its TAG, not only detached.
        assertNull(activity.supportFragmentManager.findFragmentByTag(EvaluateCallDialog.TAG))
    }

    @Test
    fun aCallComingInOverAnotherScreenShowsOneStripThatAnswersOrRefuses() {
        // a call that came in while no screen was in front shows no strip and blocks none later
        CallFloatingWindow.show(null, VideoMessageData(), false, {}, {})
        val activity = open()
        // Lists the window manager's added views that contain R.id.Wo, which leaves out every
        // other window.
        val strips = { (Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)).views.filter { it.findViewById<View>(R.id.Wo) != null } }
        val caller = VideoMessageData().apply { nickname = "Bob"; gender = "M"; age = 30 }
        val answered = mutableListOf<String>()

        // Two calls come in one after the other, and only Bob's strip shows, so a show made while
        // a strip is already up adds no second strip.
        CallFloatingWindow.show(activity, caller, false, { answered.add("accept") }, { answered.add("reject") })
        CallFloatingWindow.show(activity, VideoMessageData().apply { nickname = "Carol" }, true, { answered.add("other") }, {})
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Bob", strips().single().findViewById<TextView>(R.id.PZ).text.toString())
        // Clicking R.id.Wo runs only the accept callback and removes the strip.
        strips().single().findViewById<View>(R.id.Wo).performClick()
        assertEquals(listOf("accept"), answered)
        assertTrue(strips().isEmpty())

        // Once the first strip is gone a new one can show; this time R.id.Kp runs the reject
        // callback and again leaves no strip.
        CallFloatingWindow.show(activity, caller, true, { answered.add("accept") }, { answered.add("reject") })
        shadowOf(Looper.getMainLooper()).idle()
        strips().single().findViewById<View>(R.id.Kp).performClick()
        assertEquals(listOf("accept", "reject"), answered)
        assertTrue(strips().isEmpty())
    }
}
