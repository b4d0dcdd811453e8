/*
 * Checks that the SVIP settings screen refuses a switch the signed-in user's level does not reach.
 * The test builds SVIPSettingActivity and waits for the first list row, which must be "Hide
 * online" and switched on. It then flips that switch and expects three things: a
 * NotReachedSVIPDialog, the switch back on, and no hideOnline value stored on host.server for this
 * user.
 */
package com.melrilia.livo.my

import android.app.Application
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.databinding.ActivitySvipSettingBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.my.SVIPHolder
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SVIPSettingTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun aSwitchAboveTheUsersSvipLevelStaysAsItWasAndTellsTheLevelNeeded() {
        val me = ProfileTesting.signIn(host, "svip@example.com")
        val activity = Robolectric.buildActivity(SVIPSettingActivity::class.java).setup().get()
        val screen = ActivitySvipSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Rows are bound asynchronously, so the holder at position 0 stays null until the adapter
        // has loaded and laid out the list.
        host.idleUntil("the switches") { screen.rvSettingList.findViewHolderForAdapterPosition(0) != null }
        val row = (screen.rvSettingList.findViewHolderForAdapterPosition(0) as SVIPHolder).binding
        assertEquals("Hide online", row.tvSettingName.text.toString())
        assertTrue(row.switchSetting.isChecked)

        row.switchSetting.performClick()
        host.idleUntil("the level needed") { activity.supportFragmentManager.fragments.any { it is NotReachedSVIPDialog } }
        // The holder is fetched again on each poll instead of reusing row, so a rebind after the
        // refusal is still seen.
        host.idleUntil("the switch back on") { (screen.rvSettingList.findViewHolderForAdapterPosition(0) as SVIPHolder).binding.switchSetting.isChecked }
        // A null value means the refusal happened before any request stored the switch for this
        // uid.
        assertNull(host.server.state.store<JsonObject>("settings")[me.uid]?.get("switch:hideOnline"))
    }
}
