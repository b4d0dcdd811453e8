/*
 * Checks the friends, followers and groups lists of a user's friends screen against relationships
 * built on the host's server. follow signs in as one account, follows the other and waits for the
 * server's follower count to rise. names waits for a list to show rows, then reads its adapter
 * data sorted. Groups are written directly into the server state and shown through a
 * UserGroupsFragment added to a plain activity, which is then recreated.
 */
package com.melrilia.livo.main.my

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.main.my.ProfileTesting.find
import com.melrilia.livo.main.my.friends.UserFriendsActivity
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.main.my.friends.fragment.UserGroupsFragment
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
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
class FriendsTest {
    @get:Rule
    val host = AppHost()

    private fun follow(who: String, whom: StandInState.User) {
        // Counts the users whose following already has the target, so the wait below checks for an
        // increase rather than a fixed number.
        val before = whom.let { u -> host.server.state.users.values.count { u.uid in it.following } }
        // Signing in switches the current user, so the follow is made by who.
        ProfileTesting.signIn(host, who)
        BizUserFollowManager.follow(whom.uid)
        host.idleUntil("$who follows") { host.server.state.users.values.count { whom.uid in it.following } > before }
    }

    /** What a list holds once it shows rows, by a label of each row's item. */
    private fun <T> names(list: () -> RecyclerView?, label: (T) -> String): List<String> {
        host.idleUntil("rows") { (list()?.childCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        return (list()!!.adapter as BaseRVAdapter<T>).data!!.map(label).sorted()
    }

    @Test
    fun friendsFollowersAndGroupsAreListed() {
        val alice = ProfileTesting.signIn(host, "alice@example.com")
        follow("bob@example.com", alice)
        follow("carol@example.com", alice)
        // follow returns nothing, so the second account's record is found in the server state by
        // its nickname.
        val bob = host.server.state.users.values.first { it.profile.get("nickname")?.asString == "bob" }
        // Following back makes the two accounts mutual. The friends tab should then list only that
        // one account, while followers lists both.
        follow("alice@example.com", bob)

        val meScreen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val me = meScreen.get()
        UserFriendsActivity.start(me, alice.uid, 4)
        // UserFriendsActivity.start only records an intent on the plain activity; host.start
        // builds the screen from it, and the screen is expected to open on page 1.
        val activity = host.start(shadowOf(me).nextStartedActivity) as FragmentActivity
        val pager = find<ViewPager>(activity.window.decorView)!!
        // Gives one supplier per type. Each names poll finds the fragment by friendsType and then
        // its RecyclerView, once the view exists.
        val tab = { type: Int ->
            { activity.supportFragmentManager.fragments.filterIsInstance<UserFriendsFragment>().first { it.friendsType == type }.view?.let { find<RecyclerView>(it) } }
        }
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("bob"), names(tab(UserFriendsFragment.TYPE_FRIENDS)) { u: BizUserInfo -> u.nickname })
        // Moving to page 2 lets the pager create the followers fragment's view.
        pager.currentItem = 2
        assertEquals(listOf("bob", "carol"), names(tab(UserFriendsFragment.TYPE_FOLLOWERS)) { u: BizUserInfo -> u.nickname })

        // A group record under key 800001 is stored and added to the second account's groups, so
        // that uid's list should hold exactly that one.
        host.server.state.store<Any>("groupChats")["800001"] = com.google.gson.JsonObject().apply { addProperty("name", "Night owls") }
        bob.groups.add("800001")
        val fragment = UserGroupsFragment.newInstance(3, bob.uid.toInt())
        me.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("Night owls"), names({ fragment.view?.let { find<RecyclerView>(it) } }) { g: BizGroupInfo -> g.name })

        // the page recreated as the system does after a rotation or process death: still Bob's groups
        val again = meScreen.recreate().get().supportFragmentManager.fragments.filterIsInstance<UserGroupsFragment>().single()
        // single() above needs exactly one restored UserGroupsFragment, and its list must still
        // show the same group after recreation.
        assertEquals(listOf("Night owls"), names({ again.view?.let { find<RecyclerView>(it) } }) { g: BizGroupInfo -> g.name })
    }
}
