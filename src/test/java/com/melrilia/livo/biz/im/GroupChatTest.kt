/*
 * Robolectric tests that drive the real group-chat activity against the in-process IM that the
 * ImHost rule provides. Each test signs users in, launches the screen through its builder, and
 * then rebuilds the recorded intent with Robolectric so the activity runs with the builder's
 * extras. Other members' messages enter the group through deliverMessage, and actions go in
 * through clicks or the action adapters. Each wait is a host.idleUntil poll on adapter data,
 * fragments or server state, so checks run only after the asynchronous IM callbacks have reached
 * the main thread.
 */
package com.melrilia.livo.biz.im

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.jump.IMGroupActivityBuilder
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialog
import com.melrilia.livo.biz.baseui.dialog.adapter.BottomActionAdapter
import com.melrilia.livo.biz.im.chatadapter.BizIMGroupChatAdapter
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.testing.ImHost
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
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

/** A group chat: opened from its builder, text sent and another member's message seen; the group shared; its notifications set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class GroupChatTest {
    /**
     * A JUnit rule, so each test gets its own host with a fresh sign-in, server state and the
     * idleUntil polling helper.
     */
    @get:Rule
    val host = ImHost()

    @Test
    fun theGroupChatKeepsItsGroupWhenTheScreenIsRecreated() {
        host.signIn("13800000001")
        // launchDefault does not create the activity under Robolectric; it only records the start,
        // which is why the next lines take nextStartedActivity and build the activity from that
        // exact intent.
        IMGroupActivityBuilder.create("800001").setGroupName("Alice's group").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(IMGroupActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controller.recreate() // a rotation: the fragment comes back from the saved state
        // Drains the work posted during recreation, so the restored fragment has bound its views
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The group name only reaches the screen through the builder's extras, so the TextView
        // found by mo still showing it after recreate means the name was restored rather than
        // lost.
        assertEquals("Alice's group", controller.get().findViewById<TextView>(R.id.mo).text.toString())
    }

    @Test
    fun aGroupMessageIsSentAndAMembersMessageSeenAndTheGroupShared() {
        // The first user signed in is the one whose id later sends the member message; the user
        // signed in last is the one whose id keys the notification setting checked at the end.
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        // the group as the messages tab creates it in the IM
        var created = false
        // onError is left empty, so a failed creation leaves created false, and the wait below
        // never succeeds instead of an assertion failing here.
        V2TIMManager.getInstance().createGroup("Public", "800001", "Alice's group", object : V2TIMValueCallback<String> {
            override fun onSuccess(t: String?) { created = true }
            override fun onError(code: Int, desc: String?) {}
        })
        host.idleUntil("group created") { created }
        IMGroupActivityBuilder.create("800001").setGroupName("Alice's group").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMGroupActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.Zk)
        // A local function rather than a value, so each poll re-reads the adapter's current list;
        // null data counts as no rows.
        fun texts() = (list.adapter as BizIMGroupChatAdapter).data.orEmpty().filterIsInstance<TextMessage>()

        // Moves the main looper clock forward by 600 ms so delayed work posted during setup runs
        // before any text is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<EditText>(R.id.L6).setText("hello group")
        screen.findViewById<android.view.View>(R.id.O2).performClick()
        // Waits for the row itself to reach sendStatus 2, so seeing the text alone would not
        // satisfy this wait.
        host.idleUntil("sent") { texts().any { it.content == "hello group" && it.sendStatus == 2 } }
        // Sends as the first signed-in user into group 800001 through the IM, so the message
        // arrives the way another member's would.
        V2TIMManager.getInstance().deliverMessage(bob, null, "800001", V2TIMManager.getMessageManager().createTextMessage("hi all"))
        host.idleUntil("bob's message") { texts().any { it.content == "hi all" } }
        // his row: the text beside his avatar, a row high
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Only laid-out children are searched, which is why the clock advanced first; single()
        // fails if no visible row, or more than one, shows the text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.Im)?.text == "hi all" }
        val avatar = row.findViewById<android.view.View>(R.id.ua)
        val text = row.findViewById<android.view.View>(R.id.Im)
        // With a list 800 px high, the row must be under 200 px, the avatar must have a width, and
        // the text must start at or after the avatar's right edge.
        assertTrue(avatar.width > 0 && text.left >= avatar.right && row.height < list.height / 4)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<android.view.View>(R.id.Ra).performClick()
        // The sheet's fragment is committed asynchronously, so the test polls until it is found by
        // its tag and has a view.
        host.idleUntil("share sheet") { screen.supportFragmentManager.findFragmentByTag(BizIMGroupShareDialog.TAG4)?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag(BizIMGroupShareDialog.TAG4)!!.requireView()
        sheet.findViewById<RecyclerView>(R.id.Qh).getChildAt(0).performClick()
        // The shadow records the share intent instead of launching anything, so its package and
        // text can be inspected.
        val shared = shadowOf(screen).nextStartedActivity
        assertEquals("com.whatsapp", shared.`package`)
        // The shared text must end with the group id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("800001"))

        // the group's settings: its notifications turned off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.findViewById<android.view.View>(R.id.Qa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one BottomActionDialog is showing.
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<BottomActionDialog>().single().requireView()
        val rows = settings.findViewById<RecyclerView>(R.id.rb)
        // the second row (notifications off), as its row hands it on when tapped
        val actions = rows.adapter as BottomActionAdapter
        actions.getCallback()!!.onAction(actions.data!![1])
        // The server keeps this setting under the key "userId:groupId", here the user signed in
        // last and the group id.
        host.idleUntil("notifications off") { host.server.state.store<String>("groupNotify")["$alice:800001"] == "2" }
    }

    /**
     * A member's message forwarded from its long-press sheet must still be in the group's history
     * on the server.
     */
    @Test
    fun aMembersMessageForwardedFromItsSheetIsKept() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        var created = false
        V2TIMManager.getInstance().createGroup("Public", "800002", "Alice's group", object : V2TIMValueCallback<String> {
            override fun onSuccess(t: String?) { created = true }
            override fun onError(code: Int, desc: String?) {}
        })
        host.idleUntil("group created") { created }
        IMGroupActivityBuilder.create("800002").setGroupName("Alice's group").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMGroupActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.Zk)
        V2TIMManager.getInstance().deliverMessage(bob, null, "800002", V2TIMManager.getMessageManager().createTextMessage("hi all"))
        host.idleUntil("bob's message") {
            (list.adapter as BizIMGroupChatAdapter).data.orEmpty().any { it is TextMessage && it.content == "hi all" }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.Im)?.text == "hi all" }
        // A long press on the message text opens the action sheet that the next lines read.
        row.findViewById<android.view.View>(R.id.Im).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BottomActionDialog>().single().requireView()
        val actions = sheet.findViewById<RecyclerView>(R.id.rb).adapter as BottomActionAdapter
        // copy, forward, delete: forward
        actions.getCallback()!!.onAction(actions.data!![1])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        var history: List<V2TIMMessage>? = null
        // Reads up to 20 of the group's messages back through the IM, independently of the
        // screen's adapter.
        V2TIMManager.getMessageManager().getHistoryMessageList(
            V2TIMMessageListGetOption().apply { setGroupID("800002"); setCount(20) },
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                // A null list becomes empty, so the wait ends even with no history, and the
                // assertion below decides.
                override fun onSuccess(t: List<V2TIMMessage>?) { history = t.orEmpty() }
                override fun onError(code: Int, desc: String?) {}
            })
        host.idleUntil("the group's messages") { history != null }
        assertTrue(history!!.any { it.textElem?.text == "hi all" })
    }
}
