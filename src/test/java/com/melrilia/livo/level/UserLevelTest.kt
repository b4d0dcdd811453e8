package com.melrilia.livo.level

import android.app.Application
import android.view.ViewGroup
import com.melrilia.livo.databinding.ActivityLevelUserBinding
import com.melrilia.livo.databinding.ItemLevelRewardBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLevelTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun aReachedLevelShowsItsProgressAndItsRewardIsClaimedOnce() {
        val me = ProfileTesting.signIn(host, "level@example.com")
        // a day's sign-in gives the exp of level 1
        OtherPhone.call(host.server, me.token, "/dailySign/sign")
        val coins = me.coins
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java).setup().get()
        val screen = ActivityLevelUserBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("the level page") { screen.tvLevelCurrent.text.toString() == "Lv1" }
        assertEquals("10/100", screen.tvProgress.text.toString())

        val reward = ItemLevelRewardBinding.bind(screen.rewardOne.getChildAt(0))
        reward.tvGet.performClick()
        host.idleUntil("the reward paid") { me.coins == coins + 10 }
        reward.tvGet.performClick()
        host.idleUntil("nothing more") { true }
        assertEquals(coins + 10, me.coins)
    }
}
