package com.melrilia.livo.video

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.link.service.BizVideoForegroundService
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.payment.ui.FirstChargeDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import com.melrilia.livo.video.dialog.EvaluateCallDialog
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The call screen from the start: calling out (the charge prompt when the coins are short), ringing, in call, hang-up and rating. */
@RunWith(RobolectricTestRunner::class)
class VideoCallScreenTest {
    @get:Rule
    val host = AppHost()

    private fun calls() = host.server.state.store<JsonObject>("calls")

    /**
     * The top activity as ActivityUtils tracks it, used to tell whether the call screen is still
     * in front.
     */
    private fun front(): Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()

    /**
     * The first dialog of type T in the front activity's fragment manager, or null when the front
     * activity is not a FragmentActivity or no such dialog is shown.
     */
    private inline fun <reified T : DialogFragment> shown(): T? =
        (front() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    /** A tap as a person taps: not within the half second the app's single-click guard drops. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** Opens the call screen the app started (the phone creates it). */
    private fun openCallScreen(): VideoCallActivity {
        val app = RuntimeEnvironment.getApplication()
        // Only peeks at the queue, so the intent stays queued until the check passes; if an intent
        // for another activity is ahead of it, this condition stays false.
        host.idleUntil("the call screen started") { shadowOf(app).peekNextStartedActivity()?.component?.className == VideoCallActivity::class.java.name }
        // Takes the intent off the queue and hands it to host.start; the cast holds because the
        // peek above matched the class name.
        return host.start(shadowOf(app).nextStartedActivity) as VideoCallActivity
    }

    /** Waits as the phone does, its clock moving on (the call screen closes and prompts after delays). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // A ten-second ceiling on the wall clock. Each round moves the looper's clock by 100 ms so
        // the app's delayed closes and prompts run, then sleeps 5 ms so work on other threads can
        // answer.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /**
     * Grants the microphone, camera and notification permissions on the application's shadow
     * before the app is launched.
     */
    private fun grantCallPermissions() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)

    /** bob (a woman: the call screen closes between two men) registered, alice signed in with these coins, her app started. */
    private fun aliceStartsTheApp(coins: Long): Pair<String, String> {
        val bob = host.logIn("bob@example.com")
        host.server.state.user(bob).profile.addProperty("gender", "F")
        val alice = host.logIn("alice@example.com")
        host.server.state.user(alice).coins = coins
        grantCallPermissions()
        // The app is launched only after the coins and permissions are set, and the test goes on
        // only once SocketManager reports a connection.
        host.launch()
        host.idleUntil("the app's socket") { SocketManager.isConnected() }
        return alice to bob
    }

    @Test
    fun aCallGoesOutRingsAndTheCallerCancelsUnbilled() {
        val (alice, bob) = aliceStartsTheApp(100)

        RouterConfig.Video.startVideoCall(bob, videoSource = "chat")
        val screen = openCallScreen()
        val cancel = screen.findViewById<View>(R.id.Yo)
        // The call counts as made once the server holds exactly one call and the cancel view is
        // enabled, so the tap below is not dropped.
        host.idleUntil("the call made") { calls().size == 1 && cancel.isEnabled }
        val call = calls().values.single()
        assertEquals(listOf(alice, bob), listOf("from", "to").map { call.get(it).asString })
        assertEquals(View.VISIBLE, cancel.visibility)

        tap(cancel)
        // The server marks a cancelled call with endedAt; waitFor then lets the screen's delayed
        // close run.
        host.idleUntil("the call cancelled") { call.has("endedAt") }
        waitFor("the screen closed") { screen.isFinishing }
        val records = host.server.state.store<List<JsonObject>>("callRecords")
        // Each side gets one record, Cancelled for the caller and Missed for the callee, and
        // alice's coins stay at 100, so a call cancelled while ringing is not charged.
        assertEquals("Cancelled", records[alice]!!.single().get("status").asString)
        assertEquals("Missed", records[bob]!!.single().get("status").asString)
        assertEquals(100L, host.server.state.user(alice).coins)
    }

    @Test
    fun callingWithTooFewCoinsOpensTheChargePrompt() {
        // Ten coins are too few for a call; either charge dialog counts, as long as the call
        // screen has left the front.
        val (_, bob) = aliceStartsTheApp(10)

        RouterConfig.Video.startVideoCall(bob, videoSource = "chat")
        val screen = openCallScreen()
        waitFor("the charge prompt") { front() !is VideoCallActivity && (shown<ChargeDialog>() != null || shown<FirstChargeDialog>() != null) }
        // When the coins are short, no call reaches the server.
        assertTrue(calls().isEmpty())
    }

    @Test
    fun anIncomingCallRingsIsAnsweredMutedAndHungUpThenRated() {
        val (alice, bob) = aliceStartsTheApp(100) // a man answering needs a minute's price in his wallet
        // bob, the caller here, gets 200 coins; connecting charges him 60, which leaves the 140
        // checked below.
        host.server.state.user(bob).coins = 200

        // bob's phone places the call through the API with his token, so alice's app receives an
        // incoming call and starts the call screen.
        OtherPhone.call(host.server, host.server.state.user(bob).token, "/videoCall/initiateVideoCall", "uid", alice, "source", "profile")
        val screen = openCallScreen()
        val callId = calls().keys.single()
        // R.id.Ot is shown while the call rings, and it is the view tapped below to answer.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.Ot).visibility)

        // bob's phone in the call's channel sees alice join and hears her microphone go off
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val bobPhone = RtcEngine.create(RuntimeEnvironment.getApplication(), "call", object : IRtcEngineEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) {
                heard.add("joined $uid")
            }

            override fun onUserMuteAudio(uid: Int, isMuted: Boolean) {
                heard.add("muted $isMuted")
            }

            override fun onUserMuteVideo(uid: Int, muted: Boolean) {
                heard.add("camera muted $muted")
            }
        })
        // Joins channel rtc-<callId> with token call-<callId> and bob's uid as an int, so alice's
        // join can be matched as "joined <alice>".
        bobPhone.joinChannel("rtc-$callId", "call-$callId", bob.toInt(), ChannelMediaOptions())

        tap(screen.findViewById(R.id.Ot))
        host.idleUntil("the call connected") { calls()[callId]!!.has("connectedAt") }
        assertEquals(140, host.server.state.user(bob).coins)
        host.idleUntil("alice in the call's channel") { "joined $alice" in heard }
        // in call: the timer ticks and the call's foreground service runs
        waitFor("two seconds on the call's timer") { screen.findViewById<TextView>(R.id.aR).text.endsWith("00:00:02") }
        // The first service started after answering is the call's foreground service.
        assertEquals(BizVideoForegroundService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)

        // R.id.gp turns alice's microphone off, which bob's engine reports as onUserMuteAudio with
        // true.
        tap(screen.findViewById(R.id.gp))
        host.idleUntil("the microphone off at bob's end") { "muted true" in heard }

        // R.id.jp turns her camera off, which is reported as onUserMuteVideo with true.
        tap(screen.findViewById(R.id.jp))
        host.idleUntil("the camera off at bob's end") { "camera muted true" in heard }

        // R.id.cp hangs up; the server sets endedAt and the rating dialog comes up, and both
        // sides' records then say Connected.
        tap(screen.findViewById(R.id.cp))
        waitFor("the call ended and the rating asked") { calls()[callId]!!.has("endedAt") && shown<EvaluateCallDialog>() != null }
        bobPhone.leaveChannel()
        val records = host.server.state.store<List<JsonObject>>("callRecords")
        assertEquals("Connected", records[alice]!!.single().get("status").asString)
        assertEquals("Connected", records[bob]!!.single().get("status").asString)
    }
}
