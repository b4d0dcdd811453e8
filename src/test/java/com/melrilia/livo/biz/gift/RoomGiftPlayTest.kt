package com.melrilia.livo.biz.gift

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.manager.gift.RoomGiftPlayView
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A gift another user sends in a room reaches the room screen over the room's IM group and plays in its gift lane, on the screen. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen
class RoomGiftPlayTest {
    @get:Rule
    val host = AppHost()

    private val keys = listOf("YOUR_ENCRYPT_KEY", "YOUR_RESPONSE_DECRYPT_KEY", "ENCRYPT_KEY_PLACEHOLDER")

    @Before
    fun setUp() = keys.forEachIndexed { i, key -> System.setProperty("livo.key.$key", "0123456789abcde$i") }

    @After
    fun tearDown() = keys.forEach { System.clearProperty("livo.key.$it") }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun tenRosesSentByAnotherUserPlayInTheRoomsGiftLane() {
        val ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        host.server.state.user(ann).coins = 1000
        val bob = host.logIn("bob@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Bob's room").get("liveid").asString
        host.launch()
        RoomJumpBuilder.create(liveId).setEnterWay("party").navigate()
        var opened: Intent? = null
        host.idleUntil("the room opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { opened = it } != null }
        val screen = host.start(opened!!) as RoomActivity
        host.idleUntil("the room shown") { views(screen.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Bob's room" } }

        // Ann's phone sends x10 Roses to Bob in the room, as its gift panel does (the first of a combo)
        val form = FormBody.Builder().add("giftid", "1").add("feedid", liveId).add("receiver", bob).add("count", "10")
            .add("giftjson", """{"proomid":"","repeatId":"ann1","repeatNum":1}""").build()
        OkHttpClient().newCall(Request.Builder().url(host.server.url() + "/publicRoom/sendGift").header("Cookie", "token=$annToken")
            .post(form).build()).execute().use { assertEquals(200, it.code) }

        // the room's gift message is played by the room's gift lane (RoomGiftPlayView in the small-gift container)
        val end = System.currentTimeMillis() + 8_000
        var played: RoomGiftPlayView? = null
        while (played == null) {
            assertTrue("no gift played in the room within 8 s", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            played = views(screen.window.decorView).filterIsInstance<RoomGiftPlayView>().firstOrNull { it.isShown }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // in the lane below the seats, whole on the phone's screen, with the gift's picture and its count
        val screenRect = android.graphics.Rect(0, 0, screen.window.decorView.width, screen.window.decorView.height)
        for (v in listOf(played!!, played.findViewById<View>(com.melrilia.livo.R.id.Gk), played.findViewById<View>(com.melrilia.livo.R.id.oV))) {
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            assertTrue("$v is not on the screen", v.isShown && v.width > 0 && v.height > 0
                    && screenRect.contains(android.graphics.Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)))
        }
    }
}
