/*
 * Checks that MyFragment, hosted in a bare FragmentActivity, shows the signed-in user's nickname,
 * uid and follower count. A second account follows the first, and the test waits for the server's
 * follower count before signing the first account back in. This order matters because signIn
 * switches the current user.
 */
package com.melrilia.livo.main.my

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.databinding.FragmentMainMyBinding
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTabTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun theMeTabSummarisesTheUsersProfileAndFollowers() {
        val me = ProfileTesting.signIn(host, "metab@example.com")
        ProfileTesting.signIn(host, "fan@example.com")
        BizUserFollowManager.follow(me.uid)
        host.idleUntil("followed") { host.server.state.followers(me) == 1L }
        ProfileTesting.signIn(host, "metab@example.com")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MyFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val screen = FragmentMainMyBinding.bind(tab.requireView())
        // The follower count arrives later, so the text is polled until it reads 1 before the
        // nickname and uid are checked.
        host.idleUntil("the summary") { screen.tvFollowersNum.text.toString() == "1" }
        assertEquals("metab", screen.tvMyNickname.text.toString())
        assertTrue(screen.tvMyUid.text.toString().contains(me.uid))
    }
}
