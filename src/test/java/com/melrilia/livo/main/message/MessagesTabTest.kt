/*
 * Hosts MessageFragment on a 411x891 dp screen as one signed-in account and works through its
 * controls. It checks the three pages of the tab pager, taps the clear control and confirms its
 * dialog. It then opens the group menu, creates a group, and follows the resulting intent into
 * IMGroupActivity. Each of the two toolbar taps comes after 600 ms of main-looper time.
 */
package com.melrilia.livo.main.message

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.R
import com.melrilia.livo.biz.im.IMGroupActivity
import com.melrilia.livo.databinding.FragmentMainMessageBinding
import com.melrilia.livo.main.message.conversation.IMConversationFragment
import com.melrilia.livo.main.message.fragment.MessageCallHistoryFragment
import com.melrilia.livo.main.message.fragment.MessageFriendsFragment
import com.melrilia.livo.main.message.fragment.MessageMoreDialog
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The messages tab: its Chats, Friends and Calls sub-tabs, and a new group made from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class MessagesTabTest {
    @get:Rule
    val host = ImHost()

    @Test
    fun theSubTabsShowAndANewGroupOpensItsChat() {
        val alice = host.signIn("13800000001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val binding = FragmentMainMessageBinding.bind(tab.requireView())
        // Read right after commitNow, before any idling; all three page types are expected to be
        // attached already.
        val pages = tab.childFragmentManager.fragments
        assertEquals(3, binding.vpMessageTabs.adapter!!.count)
        assertTrue(pages.any { it is IMConversationFragment } && pages.any { it is MessageFriendsFragment } && pages.any { it is MessageCallHistoryFragment })

        // clearing the chat records with no chat to clear leaves no spinner over the tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.clearIV.performClick()
        host.idleUntil("the clear tip") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirms the latest dialog through its R.id.Y1 view. With no chats to clear, no dialog
        // may still be showing once the looper is idle.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Y1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a spinner is left showing", ShadowDialog.getShownDialogs().none { it.isShowing })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.ivGroup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = tab.childFragmentManager.fragments.filterIsInstance<MessageMoreDialog>().single()
        menu.requireView().findViewById<View>(R.id.fx).performClick()
        host.idleUntil("the create tip") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Y1).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var opened: android.content.Intent? = null
        // The intent may be started through the application or through the activity, so both are
        // checked; whichever is found is kept in opened.
        host.idleUntil("the group chat opened") { (shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.also { opened = it } != null }
        val groupId = opened!!.getStringExtra("groupId")!!
        // The groupId extra must name a group the server lists for alice, which shows the group
        // was created on the server.
        assertTrue(host.server.state.user(alice).groups.contains(groupId))
        // Building IMGroupActivity with that intent checks that the chat screen starts from it
        // without throwing.
        Robolectric.buildActivity(IMGroupActivity::class.java, opened).setup()
    }
}
