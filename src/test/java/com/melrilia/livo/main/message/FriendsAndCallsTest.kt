/*
 * Builds follow relationships between three accounts and a run of missed calls in the server
 * state, then checks what the Friends tabs and the call-history screens show. follow waits on the
 * request listener. The Friends pager is switched page by page, and each UserFriendsFragment's
 * adapter is read. The call-history fragment is checked for the caller's name, the name's room
 * beside a neighbouring view, paging from 20 to 21 rows, and its state after an activity
 * recreation. findList and findPager walk the view tree depth first and return the first match.
 */
package com.melrilia.livo.main.message

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.databinding.FragmentCallHistoryBinding
import com.melrilia.livo.main.message.fragment.MessageFriendsFragment
import com.melrilia.livo.main.message.fragment.MissedCallHistoryFragment
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Friends tab (followings, friends, followers) and the call history, from the users' follows and calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsAndCallsTest {
    @get:Rule
    val host = ImHost()

    /**
     * Follows uid as the currently signed-in account and waits until the listener's onSuccess
     * runs; only onSuccess sets done, so any other outcome leaves the wait unsatisfied.
     */
    private fun follow(uid: String) {
        var done = false
        BizUserFollowManager.follow(uid, object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(response: BizInfo<Any>?) {
                done = true
            }
        })
        host.idleUntil("follow $uid") { done }
    }

    /**
     * Collects the text of every TextView under view in depth-first order, so a name can be found
     * anywhere in a row without knowing its id.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the nickname the server holds for uid, which is the value the lists are expected to
     * show.
     */
    private fun name(uid: String) = host.server.state.user(uid).profile.get("nickname").asString

    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun followsMakeTheFriendListsAndAMissedCallIsListed() {
        // The follows below leave bob and carol following alice, and alice following bob. From
        // alice's side, bob is a following, a friend and a follower, while carol is only a
        // follower.
        val alice = host.signIn("13800000001")
        val bob = host.signIn("13800000002")
        follow(alice)
        val carol = host.signIn("13800000003")
        follow(alice)
        host.signIn("13800000001")
        follow(bob)
        // Carol called 21 times: a first page of 20 and one more on the next
        for (i in 1..21) host.server.state.store<MutableList<JsonObject>>("callRecords").getOrPut(alice) { mutableListOf() }.add(JsonObject().apply {
            addProperty("id", "$i")
            addProperty("peer", carol)
            addProperty("duration", 0)
            addProperty("status", "Missed")
            addProperty("business_type", "1")
            // Record i is i seconds older than now, so record 1 is the newest and record 21 the
            // oldest, which is the one left for the second page.
            addProperty("created_at", System.currentTimeMillis() / 1000 - i)
            addProperty("read", 0)
        })

        val tabs = MessageFriendsFragment.create()
        show(tabs)
        val pager = findPager(tabs.requireView())!!
        // Reads nicknames from the pager page whose friendsType matches. A page not yet created,
        // or one without a BaseRVAdapter, gives an empty list, so the waits below simply keep
        // polling.
        fun listed(type: Int): List<String> {
            val page = tabs.childFragmentManager.fragments.filterIsInstance<UserFriendsFragment>().firstOrNull { it.friendsType == type }
            val rows = page?.view?.let { findList(it) }?.adapter as? BaseRVAdapter<*>
            return rows?.data?.map { (it as BizUserInfo).nickname } ?: emptyList()
        }
        // Page 0 is not checked; pages 1 to 3 are expected to host the followings, friends and
        // followers lists in that order.
        pager.currentItem = 1
        host.idleUntil("followings") { name(bob) in listed(UserFriendsFragment.TYPE_FOLLOWINGS) }
        assertFalse(name(carol) in listed(UserFriendsFragment.TYPE_FOLLOWINGS))
        pager.currentItem = 2
        host.idleUntil("friends") { name(bob) in listed(UserFriendsFragment.TYPE_FRIENDS) }
        assertFalse(name(carol) in listed(UserFriendsFragment.TYPE_FRIENDS))
        pager.currentItem = 3
        host.idleUntil("followers") { listed(UserFriendsFragment.TYPE_FOLLOWERS).containsAll(listOf(name(bob), name(carol))) }

        val missed = MissedCallHistoryFragment.newInstance(MissedCallHistoryFragment.TYPE_MISSED)
        show(missed)
        host.idleUntil("missed call") { name(carol) in texts(missed.requireView()) }
        // the name whole, in the room left of the call-back button
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = (findList(missed.requireView())!!.getChildAt(0) as ViewGroup)
        val nameView = row.findViewById<TextView>(R.id.sA)
        val at = IntArray(2).also { nameView.getLocationInWindow(it) }
        val button = IntArray(2).also { row.findViewById<View>(R.id.d5).getLocationInWindow(it) }
        // Passes only if the view is at least as wide as the drawn name and its right edge ends at
        // or before the left edge of the R.id.d5 view, both measured in window coordinates.
        assertTrue(nameView.width >= nameView.paint.measureText(name(carol)) && at[0] + nameView.width <= button[0])
        // the next page holds Carol's 21st call: listed too
        val rows = findList(missed.requireView())!!.adapter!!
        assertEquals(20, rows.itemCount)
        // autoLoadMore triggers the refresh layout's load of the next page, which must add exactly
        // the 21st record.
        FragmentCallHistoryBinding.bind(missed.requireView()).subTabPullrefresh.autoLoadMore()
        host.idleUntil("the 21st call") { rows.itemCount == 21 }

        // the all-calls list recreated as on a rotation: still all calls, each row with its status
        val all = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        all.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MissedCallHistoryFragment.newInstance(MissedCallHistoryFragment.TYPE_ALL)).commitNow()
        // recreate destroys and rebuilds the activity, so the fragment found below is the one the
        // fragment manager restored, not the instance added above.
        all.recreate()
        val restored = all.get().supportFragmentManager.fragments.filterIsInstance<MissedCallHistoryFragment>().single()
        host.idleUntil("all calls") { findList(restored.requireView())!!.getChildAt(0) != null }
        assertEquals(View.VISIBLE, findList(restored.requireView())!!.getChildAt(0).findViewById<View>(R.id.h5).visibility)
    }

    /**
     * Returns view itself if it is a RecyclerView, else the first one found depth first among its
     * children, or null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Same depth-first search as findList, for the first ViewPager.
     */
    private fun findPager(view: View): ViewPager? = when (view) {
        is ViewPager -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPager(view.getChildAt(it)) }
        else -> null
    }
}
