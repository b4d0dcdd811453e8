package com.melrilia.livo.biz.im

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.im.chatadapter.BizIMChatAdapter
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.databinding.ActivityChatProfileBinding
import com.melrilia.livo.my.ChatProfileActivity
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.gift.emoticons.view.EmoticonItemView
import androidx.fragment.app.DialogFragment

/**
 * Pending: in the chat (BizIMChatFragment) the emoticon button's sheet closes at once, as its dismissGuard opens the
 * gift panel; and a Rose tapped in the chat's gift panel (selected, combo off) sent nothing here. Both left to look into.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatEmoticonTest {
    @get:Rule
    val host = ImHost()

    private fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun anEmoticonSentFromTheChatReachesThePeer() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        host.server.state.store<MutableMap<String, Long>>("emojis")[alice] = mutableMapOf("1" to 1L)
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.Zk)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<android.view.View>(R.id.Ca).performClick()
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<BizIMChatFragment>().single()
        fun sheet() = (chat.childFragmentManager.findFragmentByTag("EmoticonsDialog") as? DialogFragment)?.dialog?.window?.decorView
        fun smile() = sheet()?.let { p -> views(p).firstOrNull { it is android.widget.TextView && it.text.toString() == "Smile" } }
        host.idleUntil("the emoticons") { smile() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        var item: android.view.View = smile()!!
        while (item !is EmoticonItemView) item = item.parent as android.view.View
        item.performClick()
        host.idleUntil("the emoticon in the chat") {
            (list.adapter as BizIMChatAdapter).data.orEmpty().any { it is CustomMessage && it.type == XMessage.TYPE_CUSTOM_263 && it.sendStatus == 2 }
        }

        host.signIn("13800000002")
        var received: List<XMessage> = emptyList()
        BizIM.getInstance().loadHistoryMessages(alice, null, 0, 10) { received = it }
        host.idleUntil("received") { received.isNotEmpty() }
        // the emoticon alone, in a type the app knows
        assertEquals(listOf(XMessage.TYPE_CUSTOM_263), received.map { it.type })
    }
}
