/*
 * Checks the Chats list that IMConversationFragment builds from the IM SDK as ImHost provides it.
 * A message is sent while signed in as the second account, then the first account signs back in.
 * The fragment's first row is read for its snippet, unread count and online dot. A message then
 * delivered straight through V2TIMManager must update that same row in place.
 */
package com.melrilia.livo.main.message

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.data.XMessage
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

/** The Chats list: conversations with their unread counts and the peer's online state, updated as messages come. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationsTest {
    @get:Rule
    val host = ImHost()

    /**
     * Binds the row at adapter position 0, or returns null while no holder is bound there; every
     * check reads only that first row.
     */
    private fun row(list: RecyclerView): ImConversationItemBinding? =
        list.findViewHolderForAdapterPosition(0)?.itemView?.let { ImConversationItemBinding.bind(it) }

    @Test
    fun aMessageFromAPeerShowsAsAnUnreadConversationThatCountsUp() {
        val alice = host.signIn("13800000001")
        val bob = host.signIn("13800000002")
        BizIM.getInstance().sendTextMessage(XMessage.createTextMessage(alice, null, "hello alice", "normal"), null, null)
        host.idleUntil("sent") { BizIM.getInstance().getConversation(1, alice) != null }
        // Signing in as the first account again makes it the current user, so the conversation is
        // seen from the receiver's side.
        host.signIn("13800000001")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = IMConversationFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        lateinit var list: RecyclerView
        host.idleUntil("conversation row") {
            list = fragment.recyclerView!!
            row(list) != null
        }
        assertEquals("hello alice", row(list)!!.tvConversationSnippet.text.toString())
        assertEquals("1", row(list)!!.tvConversationUnreadNum.text.toString())
        host.idleUntil("peer online") { row(list)!!.vOnlineStatus.visibility == View.VISIBLE }

        // deliverMessage injects a message from bob to alice without going through BizIM, so the
        // count going from 1 to 2 shows that the list reacts to incoming messages.
        V2TIMManager.getInstance().deliverMessage(bob, alice, null, V2TIMManager.getMessageManager().createTextMessage("are you there"))
        host.idleUntil("second message") { row(list)!!.tvConversationUnreadNum.text.toString() == "2" }
        assertEquals("are you there", row(list)!!.tvConversationSnippet.text.toString())
    }
}
