/*
 * Tests the stranger chat switches on ChatSwitchActivity against the server's "settings" store.
 * Turning stranger chat off must also clear the match chat and video settings on the server. While
 * it is off, the chat switch refuses to turn on and shows a tip. A second test makes the server
 * refuse the change and checks that the switches stay as they were.
 */
package com.melrilia.livo.my

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ActivityChatSwitchBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.StandInState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSwitchTest {
    @get:Rule
    val host = AppHost()

    /**
     * A user's stored setting from the server, or null when nothing has been set.
     */
    private fun setting(user: StandInState.User, name: String): Long? =
        host.server.state.store<com.google.gson.JsonObject>("settings")[user.uid]?.get(name)?.asLong

    @Test
    fun strangerChatOffTurnsMatchmakingOffAndKeepsItsSwitchesOff() {
        val me = ProfileTesting.signIn(host, "switch@example.com")
        val activity = Robolectric.buildActivity(ChatSwitchActivity::class.java).setup().get()
        val screen = ActivityChatSwitchBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Both switches start checked, as loaded from the server.
        host.idleUntil("the switches as the server has them") { screen.strangerSwitch.isChecked && screen.chatSwitch.isChecked }

        screen.strangerSwitch.performClick()
        // One click on the stranger switch must clear allowStranger and matchChat together, and
        // matchVideoCall is checked just after.
        host.idleUntil("stranger chat off on the server") { setting(me, "allowStranger") == 0L && setting(me, "matchChat") == 0L }
        assertEquals(0L, setting(me, "matchVideoCall"))
        assertEquals(View.VISIBLE, screen.vChat.visibility)

        screen.chatSwitch.performClick()
        // The chat switch stays off while stranger chat is off, and the tip toast is shown
        // instead.
        assertFalse(screen.chatSwitch.isChecked)
        assertEquals(activity.getString(R.string.stranger_switch_off_tip), ProfileTesting.toastText())
        // The refused click sends nothing, so matchChat stays 0.
        assertEquals(0L, setting(me, "matchChat"))
    }

    @Test
    fun aRefusedStrangerChatChangeKeepsItOnWithChatAndVideoSwitchesUncovered() {
        ProfileTesting.signIn(host, "refused@example.com")
        // Every call to this path now fails with code 500 and the message "Try later".
        host.server.route("/AllowStranger/switch") { throw StandInServer.Fail(500, "Try later") }
        val activity = Robolectric.buildActivity(ChatSwitchActivity::class.java).setup().get()
        val screen = ActivityChatSwitchBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("stranger chat on as the server has it") { screen.strangerSwitch.isChecked }

        screen.strangerSwitch.performClick()
        // The server's own failure message is what the toast shows.
        host.idleUntil("the refusal") { ProfileTesting.toastText() == "Try later" }
        assertTrue(screen.strangerSwitch.isChecked)
        assertEquals(View.GONE, screen.vChat.visibility)
        // After the refusal the chat and video rows stay hidden.
        assertEquals(View.GONE, screen.vVideo.visibility)
    }
}
