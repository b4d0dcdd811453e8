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

/** The chat screen opened from its builder (text sent to the peer), and the chat profile screen of the peer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatScreenTest {
    @get:Rule
    val host = ImHost()

    @Test
    fun theChatScreenSendsTextToThePeer() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(bob, screen.chatUserId)
        val list = screen.findViewById<RecyclerView>(R.id.Zk)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<EditText>(R.id.L6).setText("hello bob")
        screen.findViewById<android.view.View>(R.id.O2).performClick()
        host.idleUntil("sent") {
            (list.adapter as BizIMChatAdapter).data.orEmpty().any { it is TextMessage && it.content == "hello bob" && it.sendStatus == 2 }
        }
    }

    @Test
    fun theChatProfileShowsThePeer() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), ChatProfileActivity::class.java)
            .putExtra("/app/app/key_user_id", bob).putExtra("/app/app/key_user_name", "Bob").putExtra("/app/app/key_user_online", true)
        val screen = Robolectric.buildActivity(ChatProfileActivity::class.java, intent).setup().get()
        val binding = ActivityChatProfileBinding.bind((screen.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals("Bob", binding.nameTV.text.toString())
        assertEquals(android.view.View.VISIBLE, binding.onlineView.visibility)
    }
}
