package com.melrilia.livo.dynamic

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.databinding.ImConversationItemBinding
import com.melrilia.livo.dynamic.fragment.DynamicMessageFragment
import com.melrilia.livo.main.message.conversation.IMConversationFragment
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The interaction inbox: the likes and comments others made on my moments, reached from the Messages tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicInboxTest {
    @get:Rule
    val host = ImHost()

    /**
     * Reads the list of the DynamicMessageFragment showing the given tab, each row as two text
     * views joined by a colon. A comment reads "bob:nice one", and a like, whose second text is
     * empty, reads "bob:". Only bound view holders are read, and first throws when no fragment
     * shows that tab.
     */
    private fun rows(page: Activity, tab: Int): List<String> {
        val fragment = (page as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DynamicMessageFragment>().first { it.currentTab == tab }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.LG)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
            row.findViewById<android.widget.TextView>(R.id.wV).text.toString() + ":" +
                row.findViewById<android.widget.TextView>(R.id.DP).text
        }
    }

    @Test
    fun likesAndCommentsOthersMadeOnMyMomentsAreListed() {
        // a new process: utilcode's app (and its activity list, which the route's interceptor reads) is this one
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000021")
        val mine = moments.publish("my first moment")
        // The like and comment below go out while this second account is signed in, and the
        // nickname set here is what the inbox rows show for them.
        val bob = host.signIn("13800000022")
        host.server.state.user(bob).profile.addProperty("nickname", "bob")
        moments.like(mine)
        moments.comment(mine, "nice one")
        // Signing back in as the author makes the inbox the one that received bob's actions.
        host.signIn("13800000021")

        // the inbox account's conversation on the Messages tab opens the inbox through its route, whose interceptor
        // asks for a session first
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chats = IMConversationFragment.createInstance()
        from.supportFragmentManager.beginTransaction().add(android.R.id.content, chats).commitNow()
        // Null while the list doesn't exist yet or no bound row shows the snippet, so the same
        // call serves as the wait condition and as the row to click.
        fun entry() = chats.recyclerView?.let { list ->
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { ImConversationItemBinding.bind(it).tvConversationSnippet.text.toString() == "bob commented: nice one" }
        }
        host.idleUntil("the inbox account's conversation") { entry() != null }
        entry()!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        // The route's interceptor asks the server for a session first, so the start arrives later
        // and on the application, which is where it is peeked and then taken.
        host.idleUntil("the inbox page") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DynamicMessageActivity::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra(RouterConfig.Dynamic.sessionKey))
        val inbox = Robolectric.buildActivity(DynamicMessageActivity::class.java, intent).setup().visible().get()

        // The comment, made after the like, is expected first.
        host.idleUntil("the all tab") { rows(inbox, DynamicMessageFragment.TAB_ALL).size == 2 }
        assertEquals(listOf("bob:nice one", "bob:"), rows(inbox, DynamicMessageFragment.TAB_ALL))
        inbox.findViewById<android.view.View>(R.id.KU).performClick()
        // The like tab must drop the comment and keep only bob's like.
        host.idleUntil("the likes tab") { rows(inbox, DynamicMessageFragment.TAB_LIKE) == listOf("bob:") }
        inbox.findViewById<android.view.View>(R.id.LR).performClick()
        host.idleUntil("the comments tab") { rows(inbox, DynamicMessageFragment.TAB_COMMENT) == listOf("bob:nice one") }
    }
}
