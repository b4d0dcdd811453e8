/*
 * Uses ImHost to sign in several phone numbers and publish moments through the Moments helper,
 * then opens UserDetailActivity for two of those users. texts reads the moment texts from the
 * first UserDynamicFragment's list, and gives an empty list while that tab has no view. pager
 * returns the profile's ViewPager, so the test can see which tab is current.
 */
package com.melrilia.livo.main.my

import android.app.Application
import android.view.ViewGroup
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ActivityUserDetailBinding
import com.melrilia.livo.databinding.FragmentUserDynamicBinding
import com.melrilia.livo.dynamic.Moments
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A user's moments on the profile's first tab; a profile with none turns to the info tab.
 * The profile may load before the pager has made the tab's view; the tab then loads the list when it first shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class UserDynamicTest {
    @get:Rule
    val host = ImHost()

    /**
     * start is called on the application context, so the intent is read from the application's
     * shadow and used to build a visible activity.
     */
    private fun profile(uid: String): UserDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        UserDetailActivity.start(app, uid)
        return Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    private fun pager(page: UserDetailActivity) =
        ActivityUserDetailBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).mViewPager

    private fun texts(page: UserDetailActivity): List<String> {
        val tab = page.supportFragmentManager.fragments.filterIsInstance<UserDynamicFragment>().firstOrNull()?.view ?: return emptyList()
        val list = FragmentUserDynamicBinding.bind(tab).rvDynamics
        // Only positions that have a view holder are read, so the result covers the rows that have
        // been laid out. Rows without an mS text view are dropped.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { it.findViewById<android.widget.TextView?>(R.id.mS)?.text?.toString()?.trim() }
    }

    @Test
    fun aUsersMomentsAreListedNewestFirstAndAProfileWithNoneShowsItsInfo() {
        // Calls the utility library's init with the application before any screen is built.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val moments = Moments(host, host::idleUntil)
        val bob = host.signIn("13800000062")
        moments.publish("one")
        moments.publish("two")
        // Each signIn changes the author, so only the first two moments belong to the first user.
        // The fourth account publishes nothing, and the last signIn makes yet another account the
        // viewer.
        host.signIn("13800000063")
        moments.publish("not bob's")
        val dave = host.signIn("13800000064")
        host.signIn("13800000061")

        val bobs = profile(bob)
        // Newest first: "two" was published after "one", so it comes first, and the page stays on
        // tab 0.
        host.idleUntil("bob's moments") { texts(bobs) == listOf("two", "one") }
        assertEquals(0, pager(bobs).currentItem)

        val daves = profile(dave)
        // This user has no moments, so the page is expected to move to index 1 and its moments
        // list stays empty.
        host.idleUntil("dave's info tab") { pager(daves).currentItem == 1 }
        assertEquals(emptyList<String>(), texts(daves))
    }
}
