/*
 * Delivers two custom messages to the signed-in account, then follows them through three screens.
 * The Messages tab's MessageNotifyView starts NotificationActivity, whose IMNotificationFragment
 * row must show two unread. Tapping that row starts an intent that must resolve to
 * IMOfficialMsgActivity. There, both notices are checked for title and contents, and for lying
 * below one view and inside the window. The test ends once BizNotify reports no unread notices.
 */
package com.melrilia.livo.main.message

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.melrilia.livo.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.notification.IMOfficialMsgActivity
import com.melrilia.livo.databinding.ImConversationItemBinding
import com.melrilia.livo.main.message.notification.IMNotificationFragment
import com.melrilia.livo.testing.ImHost
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Official notices: the notice account's messages listed under Notices (opened from the Messages tab), opened (both listed under the bar), and marked read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticesTest {
    @get:Rule
    val host = ImHost()

    @Test
    fun twoNoticesAreListedAndOpeningThemShowsBothUnderTheBarAndClearsTheUnreadCount() {
        val alice = host.signIn("13800000001")
        // two notices, sent two seconds apart
        for ((title, contents) in listOf("Welcome to Livo" to "Your account is ready", "Rules" to "Be kind")) {
            // The sleep puts the second notice's micro_time at least two seconds after the
            // first's, so the two never share a timestamp.
            if (title == "Rules") Thread.sleep(2000)
            // Each payload is a JSON object with a type, the title as text, a millisecond
            // micro_time, and an extends object holding title and contents. It travels as the
            // UTF-8 bytes of a custom message.
            val notice = JSONObject().put("type", 26).put("text", title).put("micro_time", System.currentTimeMillis())
                .put("extends", JSONObject().put("title", title).put("contents", contents))
            V2TIMManager.getInstance().deliverMessage("10000100", alice, null,
                V2TIMManager.getMessageManager().createCustomMessage(notice.toString().toByteArray()))
        }

        // the Messages tab's notices button
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MessageFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Flattens the view tree into a list, root first, so the single MessageNotifyView is found
        // wherever it sits.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val button = views(tab.requireView()).filterIsInstance<MessageNotifyView>().single()
        button.findViewById<View>(R.id.oG).performClick()
        // The notices screen is built from the intent the click started, so it receives whatever
        // extras that click put there.
        val notices = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = notices.supportFragmentManager.fragments.filterIsInstance<IMNotificationFragment>().single()
        lateinit var list: RecyclerView
        host.idleUntil("notice row") {
            list = fragment.recyclerView!!
            list.findViewHolderForAdapterPosition(0) != null
        }
        val row = ImConversationItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("2", row.tvConversationUnreadNum.text.toString())
        row.container.performClick()

        val opened = shadowOf(notices).nextStartedActivity
        // The started intent is resolved through the package manager and must point at
        // IMOfficialMsgActivity; its class is then set on the intent before that activity is built
        // from it.
        val target = notices.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(IMOfficialMsgActivity::class.java.name, target)
        opened.setClassName(notices, target)
        val screen = Robolectric.buildActivity(IMOfficialMsgActivity::class.java, opened).setup().get()
        lateinit var messages: RecyclerView
        host.idleUntil("notices shown") {
            messages = screen.findViewById<RecyclerView>(com.melrilia.livo.biz.im.R.id.Zk)
            // Waits until position 1 is bound, so both notices are laid out.
            messages.findViewHolderForAdapterPosition(1) != null
        }
        // both listed under the bar, inside the screen
        val bar = screen.findViewById<View>(com.melrilia.livo.biz.im.R.id.em)
        // Window y of the view's bottom edge. Each row's top must be at or below it, and each
        // row's bottom within the decor view's height.
        val barBottom = IntArray(2).also { bar.getLocationInWindow(it) }[1] + bar.height
        val shown = (0..1).map { messages.findViewHolderForAdapterPosition(it)!!.itemView }.onEach {
            val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            assertTrue(it.isShown && bar.isShown && at[1] >= barBottom && at[1] + it.height <= screen.window.decorView.height)
        }
        // Compared as sets, so the order in which the two notices are listed does not matter.
        assertEquals(setOf("Welcome to Livo" to "Your account is ready", "Rules" to "Be kind"), shown.map {
            it.findViewById<TextView>(com.melrilia.livo.biz.im.R.id.In).text.toString() to it.findViewById<TextView>(com.melrilia.livo.biz.im.R.id.Gn).text.toString()
        }.toSet())
        // Polls because the unread count may be cleared only after the screen has shown.
        host.idleUntil("marked read") { BizNotify.getInstance().unreadCount == 0 }
    }
}
