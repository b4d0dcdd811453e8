/*
 * Tests the chat price choices against the charm level. The test opens ChatSettingActivity, taps a
 * price row, and picks the second choice on the PrivatePrice screen that opens. With no charm the
 * message price is refused with a toast and nothing is stored. Once 100 charm exp is seeded, the
 * voice call price 120 is stored, and it is read back after a resume.
 */
package com.melrilia.livo.my

import android.app.Application
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.databinding.ActivityChatSettingBinding
import com.melrilia.livo.databinding.ActivityPrivatePriceBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatPriceTest {
    @get:Rule
    val host = AppHost()

    /**
     * The price the server stores for a user, or null when nothing has been set.
     */
    private fun price(user: StandInState.User, name: String): Long? =
        host.server.state.store<com.google.gson.JsonObject>("settings")[user.uid]?.get(name)?.asLong

    /** Opens the price screen the chat settings start, and waits for its two choices. */
    private fun open(from: android.app.Activity): RecyclerView {
        // The main looper is idled first, so the click's startActivity is recorded before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = host.start(shadowOf(from).nextStartedActivity)
        val list = ActivityPrivatePriceBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).mList
        // Position 1 being bound shows that both choices are on screen.
        host.idleUntil("the price choices") { list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    @Test
    fun aPriceTheCharmLevelOpensIsSetAndReadBackAndALockedOneIsRefused() {
        val me = ProfileTesting.signIn(host, "prices@example.com")
        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java).setup()
        val screen = ActivityChatSettingBinding.bind(settings.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The screen is ready once the video price shown ends with 60.
        host.idleUntil("the prices") { screen.videoPriceContentTV.text.endsWith("60") }

        // charm level 0: the 10-coin message price stays locked
        screen.itemPrivateChat.performClick()
        // Choice 1 of the message price needs charm level 1, so it is refused and nothing is
        // stored.
        ProfileTesting.tap(host, open(settings.get()), 1)
        assertEquals("charm level 1", ProfileTesting.toastText())
        assertNull(price(me, "privateMsgPrice"))

        // 100 charm exp, as gifts received give: charm level 1
        host.server.state.store<Long>("exp")[me.uid + ":charm"] = 100L
        screen.itemAudioPrice.performClick()
        ProfileTesting.tap(host, open(settings.get()), 1)
        // The same choice index now sets the voice call price to 120 and leaves the video price
        // unset.
        host.idleUntil("the voice call price set") { price(me, "voiceCallPrice") == 120L }
        assertNull(price(me, "videoCallPrice"))

        // Pausing and resuming reads the prices from the server again; video stays at 60.
        settings.pause().resume()
        host.idleUntil("the price read back") { screen.audioPriceContentTV.text.endsWith("120") }
        assertTrue(screen.videoPriceContentTV.text.endsWith("60"))
    }
}
