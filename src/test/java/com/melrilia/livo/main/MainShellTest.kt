/*
 * Launches MainActivity after an AppHost sign-in and checks, by polling, what its tabs show. The
 * first test waits for SocketManager and the MsgConnection API to connect and for a visible
 * DiscoverFragment. It then invokes two tab items' click handlers and expects MessageFragment
 * visible, MyFragment hidden and the last-clicked item selected. The second test seeds server
 * state before launch: a moment from a followed poster, a vipLevel of 1, and a pack bought today
 * with nothing received. It expects MainVideoFragment first, a dot on one tab, and the unread
 * marker on tab 2 of the dynamic container's strip.
 */
package com.melrilia.livo.main

import android.view.View
import androidx.core.view.isVisible
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip
import com.melrilia.livo.dynamic.DynamicContainerFragment
import com.melrilia.livo.dynamic.Moments
import com.melrilia.livo.main.discover.DiscoverFragment
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.main.message.MessageFragment
import com.melrilia.livo.main.my.MyFragment
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate
import com.melrilia.module_video.MainVideoFragment
import org.robolectric.RobolectricTestRunner

/** The main shell from the start: its services connect, tab 0 is Discover or Video by the noble flag, a tap on a tab shows that tab's page alone. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun mainConnectsItsServicesAndEachTabShowsItsPage() {
        host.logIn("shell@example.com")
        val main = host.launch() as MainActivity
        host.idleUntil("the socket and the IM link") { SocketManager.isConnected() && MsgConnection.getApi().isConnected }
        host.idleUntil("the Discover page") { main.supportFragmentManager.fragments.any { it is DiscoverFragment && it.isVisible } }

        // Invokes the item's onClick lambda directly instead of dispatching a touch.
        main.findViewById<MainTabItemView>(R.id.XM).onClick.invoke()
        host.idleUntil("the Me page") { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } }
        main.findViewById<MainTabItemView>(R.id.WM).onClick.invoke()
        host.idleUntil("the Messages page") { main.supportFragmentManager.fragments.any { it is MessageFragment && it.isVisible } }
        // Once the Messages page shows, the Me page must be hidden, so only one page is visible at
        // a time.
        assertTrue(main.supportFragmentManager.fragments.none { it is MyFragment && it.isVisible })
        assertTrue(main.findViewById<MainTabItemView>(R.id.WM).isSelected)
    }

    @Test
    fun aNobleUsersFirstTabIsVideoAndTheDotsShowWhatWaits() {
        val bob = host.logIn("poster@example.com")
        // The first user publishes a moment before the second signs in, so the reader has an
        // unread post from someone they follow.
        Moments(host, host::idleUntil).publish("news")
        host.logIn("reader@example.com")
        val reader = host.server.state.user(BizUtils.getUid())
        // These changes go into server state before launch, so the app's first requests already
        // see them.
        reader.following.add(bob)
        reader.profile.addProperty("vipLevel", 1)
        // a bought super-value pack with today's coins waiting: the Me tab's dot
        host.server.state.store<JsonObject>("superValueBought")[reader.uid + ":1"] =
            JsonObject().apply { addProperty("day", LocalDate.now().toString()); add("received", JsonArray()) }
        val main = host.launch() as MainActivity
        host.idleUntil("the video page") { main.supportFragmentManager.fragments.any { it is MainVideoFragment && it.isVisible } }

        host.idleUntil("the Me dot") { main.findViewById<MainTabItemView>(R.id.XM).findViewById<View>(R.id.Z20).isVisible }
        main.findViewById<MainTabItemView>(R.id.TM).onClick.invoke()
        host.idleUntil("the follow dot") {
            // The safe-call chain yields null until the fragment's view and tab exist, and null
            // counts as not yet shown.
            main.supportFragmentManager.fragments.filterIsInstance<DynamicContainerFragment>()
                .any { it.view?.findViewById<MainPagerSlidingTabStrip>(R.id.VM)?.getTab(2)?.unReadVisible == true }
        }
    }
}
