/*
 * Robolectric tests of the user and wealth level pages, with exp written straight into the
 * server's exp store under the keys "uid:user" and "uid:wealth". Each test opens a page, waits for
 * the level and its reward to load, checks the progress text or bar, claims the reward, and
 * compares the balance with a snapshot taken before the page opened.
 */
package com.melrilia.livo.level

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ActivityLevelTreasureBinding
import com.melrilia.livo.databinding.ActivityLevelUserBinding
import com.melrilia.livo.databinding.ItemLevelRewardBinding
import com.melrilia.livo.databinding.ItemLevelTableBinding
import com.melrilia.livo.level.views.LevelTableItemView
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LevelRewardTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun aReachedLevelsRewardIsClaimedOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val me = ProfileTesting.signIn(host, "alice@example.com")
        // 20 user exp: level 1, whose reward is 10 coins
        host.server.state.store<Long>("exp")[me.uid + ":user"] = 20L
        // A snapshot taken before claiming, so the checks below depend only on what the claim
        // adds.
        val coins = me.coins
        val page = host.start(Intent(app, UserLevelActivity::class.java))
        val screen = ActivityLevelUserBinding.bind(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // The reward row's layout is the first child of rewardOne and is bound once; its text
        // changes as the page loads and after claims.
        val reward = ItemLevelRewardBinding.bind(screen.rewardOne.getChildAt(0))
        host.idleUntil("the level and its reward") { screen.rewardOne.visibility == View.VISIBLE && reward.tvName.text == "10 coins" }
        // 20 exp out of the 100 needed for the next level.
        assertEquals("20/100", screen.tvProgress.text.toString())
        // Before a claim the button shows string mp; after a claim it shows np.
        assertEquals(app.getString(R.string.mp), reward.tvGet.text.toString())

        reward.tvGet.performClick()
        host.idleUntil("the reward claimed") { reward.tvGet.text.toString() == app.getString(R.string.np) }
        assertEquals(coins + 10, me.coins)

        // a claimed reward is not sent again
        reward.tvGet.performClick()
        // A second tap on a claimed reward shows a toast with string op and leaves the balance
        // unchanged.
        host.idleUntil("the toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text?.toString() == app.getString(R.string.op)
        }
        assertEquals(coins + 10, me.coins)
    }

    @Test
    fun theWealthLevelPageShowsItsProgressAndTableAndPaysItsReward() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val me = ProfileTesting.signIn(host, "alice@example.com")
        // 550 wealth exp: level 1 (100), halfway to level 2 (1000)
        host.server.state.store<Long>("exp")[me.uid + ":wealth"] = 550L
        val coins = me.coins
        val page = host.start(Intent(app, TreasureLevelActivity::class.java))
        val screen = ActivityLevelTreasureBinding.bind(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("the wealth level") { screen.containerLevels.childCount > 0 }
        // Progress goes from level 1 at 100 to level 2 at 1000: (550 − 100) / (1000 − 100) = 450 /
        // 900 = 50.
        assertEquals(50, screen.progressBar.progress)
        assertEquals(listOf("Lv 1", "Lv 2"), (0 until screen.containerLevels.childCount).map {
            // Each level row is a LevelTableItemView whose first child holds the row's layout.
            ItemLevelTableBinding.bind((screen.containerLevels.getChildAt(it) as LevelTableItemView).getChildAt(0)).tvLevel.text.toString()
        })
        val reward = ItemLevelRewardBinding.bind(screen.rewardOne.getChildAt(0))
        assertEquals("20 coins", reward.tvName.text.toString())
        reward.tvGet.performClick()
        host.idleUntil("the reward claimed") { reward.tvGet.text.toString() == app.getString(R.string.np) }
        assertEquals(coins + 20, me.coins)
    }
}
