/*
 * Drives account deletion from the settings screen for a user who still holds 5 coins. Tapping the
 * delete item must first show a dialog whose R.id.ke text mentions the remaining coins. Only after
 * its R.id.Y1 view is tapped must the activity have started another activity.
 */
package com.melrilia.livo.my

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ActivitySettingBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun deletingAnAccountWithCoinsLeftWarnsFirstThenOpensTheDeletionPage() {
        val me = ProfileTesting.signIn(host, "leaving@example.com")
        // Set on the server's user before the screen exists, so any balance the warning shows
        // reads 5.
        me.coins = 5
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val screen = ActivitySettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        screen.itemAccountDelete.performClick()
        // The latest dialog may be null or not yet filled while the warning loads, hence the safe
        // calls and polling until its text contains "coins 5".
        host.idleUntil("the warning") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.ke)?.text?.contains("coins 5") == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.Y1).performClick()
        // nextStartedActivity returns an intent the activity started and the test has not read
        // yet; non-null shows the confirm tap opened a new screen.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
