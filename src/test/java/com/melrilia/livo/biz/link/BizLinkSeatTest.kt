/*
 * Tests taking a voice-room seat through BizLink, with real HTTP and socket traffic to the host
 * server. setUp initializes the app singletons that BizLink and the socket observers read.
 * connectSocket forwards each server push, by its type, to SocketObserveManager on the main
 * thread, so pushes take effect only while the test idles the looper. A second RtcEngine in the
 * same channel records who is joined as a speaker, and the seat list is finally read back through
 * the owner's HTTP session.
 */
package com.melrilia.livo.biz.link

import android.Manifest
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.link.data.BizLinkListBean
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import com.tencent.mmkv.MMKV
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A listener takes a seat in a voice room through BizLink: the link joins the room's RTC channel as audience,
 * the seat is applied for, the owner (another phone, over HTTP) accepts, and the accept (socket 244) makes the
 * engine a broadcaster whom the others in the channel hear join, and the server seats the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BizLinkSeatTest {
    @get:Rule
    val host = AppHost()

    /**
     * The socket is kept in a field so tearDown can cancel it even when the test fails midway.
     */
    private val http = OkHttpClient()
    private var socket: WebSocket? = null

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        Utils.init(app)
        ARouter.init(app)
        // Granted ahead of time, so any permission check for recording audio or posting
        // notifications passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        socket?.cancel()
    }

    /** This phone's socket: what the server pushes reaches the app's socket observers on the main thread. */
    private fun connectSocket(token: String) {
        // The server hands out the socket address per token, so each phone gets its own
        // connection.
        val address = OtherPhone.call(host.server, token, "/ws/connect").get("connectAddress").asString
        val main = Handler(Looper.getMainLooper())
        socket = http.newWebSocket(Request.Builder().url(address).header("Cookie", "token=$token").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Every push must carry a string "type"; one without it throws on the socket's
                    // thread and is never dispatched.
                    val type = JsonParser.parseString(text).asJsonObject.get("type").asString
                    // Dispatch is posted rather than called, so observers run on the main thread,
                    // and only while the test idles the main looper.
                    main.post { SocketObserveManager.dispatchMessage(type, text) }
                }
            })
    }

    @Test
    fun listenerTakesASeatAsBroadcasterOnceTheOwnerAccepts() {
        host.logIn("owner@example.com")
        // Saved before the next logIn replaces the current token, because the owner's later HTTP
        // calls need it.
        val ownerToken = BizUtils.getToken()
        val liveId = OtherPhone.call(host.server, ownerToken, "/personalRoom/create", "prname", "Evening").get("liveid").asString
        val guestUid = host.logIn("guest@example.com")
        // Connected with the guest's token, so the accept that the server pushes reaches this app.
        connectSocket(BizUtils.getToken())

        // another phone in the room's channel, which hears who speaks
        val speakers = CopyOnWriteArrayList<Int>()
        val observer = RtcEngine.create(ApplicationProvider.getApplicationContext(), "observer", object : IRtcEngineEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) {
                speakers.add(uid)
            }
        })
        // Joins as audience with uid 1; an audience member does not trigger onUserJoined for
        // others, so speakers only fills once the guest becomes a broadcaster.
        observer.joinChannel("", liveId, 1, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_AUDIENCE })

        var joined = false
        var micOn = false
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val link = BizLink(activity)
        // Most callbacks are inert; only onLinkJoined and onMicOn record progress, and the answers
        // for permission, role and enablement let the link proceed.
        link.setLinkListener(object : BizLink.LinkListener {
            override fun getSelfLinkId(): String = ""
            override fun onLinkStopped() {}
            override fun onRtcError(isFatal: Boolean, msg: String?) {}
            override fun isUserOnMic(uid: String?): Boolean = false
            override fun onApplyUserClicked(dataBean: BizLinkListBean?) {}
            override fun isAdminRole(): Boolean = false
            override fun isInviteAllowed(): Boolean = true
            override fun canApplyLink(): Boolean = true
            override fun isLinkEnabled(): Boolean = true
            override fun onLinkJoined() {
                joined = true
            }
            override fun onRemoteUserJoined(remoteUserId: Long) {}
            override fun onLinkClosed() {}
            override fun onLinkStateChanged(linked: Boolean) {}
            override fun onLinkReady() {}
            override fun onPortraitSetRequired(jumpData: JumpData?) {}
            override fun onMicOn() {
                micOn = true
            }
            override fun onApplyListUpdated(linkList: MutableList<BizLinkListBean>?) {}
        })
        // The live id must be set before startLink, which joins that room's channel.
        link.setLiveId(liveId)
        link.startLink()
        host.idleUntil("the RTC channel joined") { joined }
        assertTrue("an audience member is not heard", speakers.isEmpty())

        // selfLinkId stays null until the server has answered the application, which the next wait
        // relies on.
        link.applyLink(1)
        host.idleUntil("the seat applied for") { link.selfLinkId != null }
        // isOnMic is already true right after the application, before the owner has accepted.
        assertTrue(link.isOnMic)
        // The owner accepts through HTTP using the link id the application produced.
        OtherPhone.call(host.server, ownerToken, "/publicRoomV2/linkInvite", "liveid", liveId, "linkid", link.selfLinkId!!)
        host.idleUntil("the seat taken") { micOn }
        // The guest's uid string must parse as an Int, which is the RTC uid the observer sees; a
        // non-numeric uid would throw here.
        host.idleUntil("the broadcaster heard") { speakers.contains(guestUid.toInt()) }

        val seats = OtherPhone.call(host.server, ownerToken, "/publicRoomV2/micInfoListWithPk", "liveid", liveId)
            .getAsJsonObject("link").getAsJsonArray("contents")
        // A seat counts only if its content is a JSON object whose uid is the guest; on failure
        // the message prints the whole seat array.
        assertTrue(seats.toString(), seats.any { seat ->
            seat.asJsonObject.get("content")?.takeIf { it.isJsonObject }?.asJsonObject?.get("uid")?.asString == guestUid })
        // Both engines leave before the activity is destroyed, so no RTC callbacks remain tied to
        // a live screen.
        link.destroy()
        observer.leaveChannel()
        screen.pause().stop().destroy()
    }
}
