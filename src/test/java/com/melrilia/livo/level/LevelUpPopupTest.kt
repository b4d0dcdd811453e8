/*
 * Robolectric test of the level-up and SVIP-up pushes. The server sends each message over the
 * socket to the signed-in user, the main activity shows a dialog fragment for it, and BizUtils
 * keeps the levels the pushes carry. The socket must be connected before anything is pushed, and
 * the three pushes run in order so each check also sees the state the earlier ones left.
 */
package com.melrilia.livo.level

import com.google.gson.JsonParser
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.level.dialog.LevelUpgradeDialog
import com.melrilia.livo.level.dialog.RightsAndInterestsDialog
import com.melrilia.livo.level.dialog.SVIPUpgradeDialog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The level-up and SVIP-up popups the backend pushes over the socket, shown on the screen in front. */
@RunWith(RobolectricTestRunner::class)
class LevelUpPopupTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun levelUpAndSvipUpPushedOverTheSocketShowTheirPopups() {
        val uid = host.logIn("levelup@example.com")
        val main = host.launch() as MainActivity
        // Pushes are only received over a connected socket, so nothing is sent until it connects.
        host.idleUntil("the socket") { SocketManager.isConnected() }

        // A 1014 push of type "1" with no privileges shows the level-up dialog and stores level 5
        // as the wealth level.
        host.server.push(uid, "1014", JsonParser.parseString(
            """{"level":5,"type":"1","upgradeText":{"en":"Wealth level 5"},"upgradeIcon":"","levelPic":"","privilegeList":[]}"""))
        host.idleUntil("the level-up popup") { main.supportFragmentManager.fragments.any { it is LevelUpgradeDialog } }
        assertEquals(5, BizUtils.getWealthLevel())

        // a charm level with privileges shows them instead; only a wealth level is kept
        host.server.push(uid, "1014", JsonParser.parseString(
            """{"level":7,"type":"2","upgradeIcon":"","levelPic":"","privilegeList":[{"name":{"languages":{"en":"Badge"}},"pic":""}]}"""))
        host.idleUntil("the privileges popup") { main.supportFragmentManager.fragments.any { it is RightsAndInterestsDialog } }
        assertEquals(5, BizUtils.getWealthLevel())

        // A 3400 push shows the SVIP-up dialog with the "en" upgrade text and stores 2 as the SVIP
        // level.
        host.server.push(uid, "3400", JsonParser.parseString("""{"level":2,"upgradeText":{"en":"SVIP 2 reached"},"upgradeIcon":""}"""))
        host.idleUntil("the SVIP-up popup") { main.supportFragmentManager.fragments.any { it is SVIPUpgradeDialog } }
        val svipUp = main.supportFragmentManager.fragments.filterIsInstance<SVIPUpgradeDialog>().first()
        assertEquals("SVIP 2 reached", svipUp.binding.tvLevelUpMsg.text.toString())
        assertEquals(2, BizUtils.getSvip())
    }
}
