package com.melrilia.livo.main

import com.melrilia.livo.R
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.main.message.MessageFragment
import com.melrilia.livo.main.my.MyFragment
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell from the start: its services connect, and a tap on a tab shows that tab's page alone. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun mainConnectsItsServicesAndEachTabShowsItsPage() {
        host.logIn("shell@example.com")
        val main = host.launch() as MainActivity
        host.idleUntil("the socket and the IM link") { SocketManager.isConnected() && MsgConnection.getApi().isConnected }

        main.findViewById<MainTabItemView>(R.id.XM).onClick.invoke()
        host.idleUntil("the Me page") { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } }
        main.findViewById<MainTabItemView>(R.id.WM).onClick.invoke()
        host.idleUntil("the Messages page") { main.supportFragmentManager.fragments.any { it is MessageFragment && it.isVisible } }
        assertTrue(main.supportFragmentManager.fragments.none { it is MyFragment && it.isVisible })
        assertTrue(main.findViewById<MainTabItemView>(R.id.WM).isSelected)
    }
}
