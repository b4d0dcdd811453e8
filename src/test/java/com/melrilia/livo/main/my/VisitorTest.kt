/*
 * Checks that a profile visit shows up on both users' visitor logs. Two reports go through
 * VisitorLogVM, and after each one the test waits until the server's "visits" store adds up to the
 * expected count. rows opens a new VisitorLogActivity on each call, so it reads the log of whoever
 * is signed in at that moment. Signing Alice back in switches which side's tab is read.
 */
package com.melrilia.livo.main.my

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melrilia.livo.databinding.ItemVisitorLogListBinding
import com.melrilia.livo.main.my.ProfileTesting.find
import com.melrilia.livo.main.my.visitor.VisitorLogActivity
import com.melrilia.livo.main.my.visitor.fragment.VisitorLogListFragment
import com.melrilia.livo.main.my.visitor.vm.VisitorLogVM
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
class VisitorTest {
    @get:Rule
    val host = AppHost()

    /** The names and visit counts the visitor screen lists on a tab. */
    private fun rows(tab: Int): List<String> {
        val activity = Robolectric.buildActivity(VisitorLogActivity::class.java).setup().get()
        // The pager is switched before the wait so the fragment for that tab can appear. Fragments
        // are matched by listType, which is the tab index plus one, so tab 0 matches listType 1.
        find<ViewPager2>(activity.window.decorView)!!.currentItem = tab
        // The list is assigned inside the wait lambda. It is only read once the page has been
        // found.
        lateinit var list: RecyclerView
        host.idleUntil("visits on tab $tab") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<VisitorLogListFragment>()
                .firstOrNull { it.listType == tab + 1 && it.view != null }
            page?.view?.let { list = find(it)!! }
            // `page != null` short-circuits, so the list is never read before it is assigned. Both
            // adapter items and laid-out children are required, because the rows below are bound
            // from child views.
            page != null && list.adapter!!.itemCount > 0 && list.childCount > 0
        }
        // Each child must be a single visitor row. With a root height of 800, a row must be under
        // 200 tall.
        assertTrue("a visitor a row", list.getChildAt(0).height < list.rootView.height / 4)
        // Only laid-out children are mapped, so rows scrolled off screen are not in the result.
        return (0 until list.childCount).map {
            ItemVisitorLogListBinding.bind(list.getChildAt(it)).run { "${tvUserName.text} x${tvCount.text}" }
        }
    }

    @Test
    fun aProfileVisitIsListedForBothSides() {
        val alice = ProfileTesting.signIn(host, "alice@example.com")
        val bob = ProfileTesting.signIn(host, "bob@example.com")
        // The test waits after each report so the counts go 1 and then 2. A negative result from
        // visitsOnServer means the store is still being written, and it simply fails the check.
        for (visits in 1..2) {
            VisitorLogVM().submitVisitReport(bob.uid, alice.uid)
            host.idleUntil("visit $visits reported") { visitsOnServer(alice.uid) == visits.toLong() }
        }
        // Bob's sign-in came last, so his own log tab lists Alice with the two visits.
        assertEquals(listOf("alice x2"), rows(VisitorLogActivity.TAB_MY_LOG))

        ProfileTesting.signIn(host, "alice@example.com")
        // Now Alice's visitor tab lists Bob, with the same count of 2.
        assertEquals(listOf("bob x2"), rows(VisitorLogActivity.TAB_VISITOR_LOG))
    }

    /** The visits the server counts for uid (-1 while the server is writing them). */
    private fun visitsOnServer(uid: String): Long = runCatching {
        (host.server.state.store<List<com.google.gson.JsonObject>>("visits")[uid] ?: emptyList()).sumOf { it.get("count").asLong }
    }.getOrDefault(-1)
}
