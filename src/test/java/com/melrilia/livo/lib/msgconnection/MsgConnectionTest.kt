package com.melrilia.livo.lib.msgconnection

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.BuildConfig
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.StandInServerRule
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
    val server = StandInServerRule()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        // As MyApplication.initMsgConnection does.
        MsgConnection.init(app, MsgConnection.ConnectionType.TIM, MsgConnectionConfig().apply {
            sdkAppId = BuildConfig.MSG_SDK_APP_ID
            groupId = BizFileUtils.getRootDir() + "timlog/"
        })
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun signsInWithTheServersSigHearsBroadcastsAndSignsInAgainWhenTheSigExpires() {
        val user = BizUser.getInstance()
        var signedIn = false
        user.requestMobileLogin("13800000077", "0000", object : BizUser.IRequestListener {
            override fun onFailure(errno: Int, errmsg: String?, data: Any?) {}
            override fun onSuccess(data: Any?) {
                signedIn = true
            }
        })
        waitFor("the sign-in") { signedIn }
        val uid = BizUtils.getUid()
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

        // As MyApplication.initBiz does: the sig comes from the server, then the IM signs in.
        user.init()
        waitFor("the IM sign-in") { V2TIMManager.getInstance().loginUser == uid }
        assertTrue(MsgConnection.getApi().isConnected)

        // Signing in joins the broadcast group, where the server's notices arrive.
        waitFor("the broadcast") {
            server.server.im("admin", BizUtils.getBroadcastGroupId(), true, mapOf("type" to 234, "extends" to mapOf("why" to "upload")))
            heard.isNotEmpty()
        }
        assertTrue(heard[0], heard[0].contains("\"type\":234"))

        // The sig runs out: the user hears of it, a new sig is fetched and the IM signs in again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(7))
        assertEquals(listOf(uid), kicked)
        waitFor("the second IM sign-in") { V2TIMManager.getInstance().loginUser == uid }
    }
}
