package com.melrilia.livo.main.message

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melrilia.livo.databinding.ImConversationItemBinding
import com.melrilia.livo.main.message.conversation.IMConversationFragment
import com.melrilia.livo.testing.ImHost
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chats list: a conversation with its unread count and the peer online; it updates when a message arrives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationsTest {
    @get:Rule
    val host = ImHost()

    private fun bobSays(bob: String, alice: String, text: String) {
        V2TIMManager.getInstance().deliverMessage(bob, alice, null, V2TIMManager.getMessageManager().createTextMessage(text))
    }

    @Test
    fun aConversationShowsUnreadAndOnlineAndUpdatesOnANewMessage() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        bobSays(bob, alice, "hi alice")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = IMConversationFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fun row() = fragment.recyclerView?.getChildAt(0)?.let { ImConversationItemBinding.bind(it) }
        host.idleUntil("bob's chat online") { row()?.vOnlineStatus?.visibility == View.VISIBLE }
        assertEquals("hi alice", row()!!.tvConversationSnippet.text.toString())
        assertEquals("1", row()!!.tvConversationUnreadNum.text.toString())

        bobSays(bob, alice, "are you there?")
        host.idleUntil("updated") { row()!!.tvConversationSnippet.text.toString() == "are you there?" }
        assertEquals("2", row()!!.tvConversationUnreadNum.text.toString())
        assertEquals(1, fragment.adapter!!.data!!.size)
    }
}
