package com.melrilia.livo.lib.msgconnection

import android.app.Application
import android.os.Looper
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.testing.ImHost
import com.tencent.imsdk.v2.V2TIMManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The IM link: signed in with the server's UserSig, hearing the broadcast group, and back after the sig expires. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MsgConnectionTest {

    @get:Rule
    val host = ImHost()

    @Test
    fun signsInWithTheServersSigHearsBroadcastsAndSignsInAgainWhenTheSigExpires() {
        // The sig comes from the server (BizUser.requestTimSign), then the IM signs in with it.
        val uid = host.signIn("13800000077")
        assertTrue(MsgConnection.getApi().isConnected)
        val user = BizUser.getInstance()
        val kicked = mutableListOf<String>()
        user.setLoginListener(object : BizUser.LoginListener {
            override fun onLoginSuccess() {}
            override fun onUserKicked() {
                kicked.add(uid)
            }
            override fun onLogout() {}
        })
        val heard = mutableListOf<String>()
        MsgConnection.getApi().addMsgListener(IConnectionAPI.MsgListener { heard.add(it.content) })

        // Signing in joins the broadcast group, where the server's notices arrive.
        host.idleUntil("the broadcast") {
            host.server.im("admin", BizUtils.getBroadcastGroupId(), true, mapOf("type" to 234, "extends" to mapOf("why" to "upload")))
            heard.isNotEmpty()
        }
        assertTrue(heard[0], heard[0].contains("\"type\":234"))

        // The sig runs out: the user hears of it, a new sig is fetched and the IM signs in again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(7))
        assertEquals(listOf(uid), kicked)
        host.idleUntil("the second IM sign-in") { V2TIMManager.getInstance().loginUser == uid }
    }
}
