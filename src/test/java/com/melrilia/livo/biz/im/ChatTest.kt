/*
 * Exercises BizImChatView directly, hosted by openChat in a bare AppCompatActivity, through text
 * sent, recalled and read, blank input, AI suggested replies, remark, block and report from the
 * menu, photos, voice and its intimacy lock, quick replies, and two adapter and holder cases. Most
 * tests sign in the peer and then the sender, act as the sender, then sign the peer in and open a
 * new chat to see what arrived, switching back the same way for a read receipt. The messages
 * extension reads the list adapter's data and is what most waits poll, while type idles 600 ms
 * before every send. Seeds and checks go through host.server.state stores.
 */
package com.melrilia.livo.biz.im

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import com.galbedex.bean.MediaBean
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.databinding.DialogModifyRemarkBinding
import com.melrilia.livo.biz.baseui.databinding.DialogUserDetailMoreBinding
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.baseui.dialog.intimate.BizBaseIntimateLockDialog
import com.melrilia.livo.biz.im.chatadapter.BizIMChatAdapter
import com.melrilia.livo.biz.im.dialog.ModifyRemarkDialog
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.biz.im.data.SoundMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftMomentHolder
import com.melrilia.livo.biz.im.databinding.BizImContentLeftBinding
import com.tencent.imsdk.v2.V2TIMManager
import com.melrilia.livo.biz.base.app.BaseApplication
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImDialogAiContentBinding
import com.melrilia.livo.biz.im.dialog.adapter.BizIMAIContentAdapter
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.room.report.ReportActivity
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A one-to-one chat: text sent, received, recalled, and the read receipt back at the sender. */
@RunWith(RobolectricTestRunner::class)
/* a phone's screen, where a short chat fits */
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatTest {
    /**
     * A new rule for each test, giving it its own sessions, server state and idleUntil.
     */
    @get:Rule
    val host = ImHost()

    /** The chat with a user, set up as BizIMChatFragment sets up its chat view (created, then resumed). */
    private fun openChat(peer: String): BizImChatView {
        // A bare activity with a FrameLayout as content; the chat view attaches to that container
        // through onCreate, with no fragment involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return BizImChatView(activity).apply {
            userInfo = BizImUserInfo().apply { userId = peer; userName = "peer" }
            callback = object : BizImChatView.ImChatViewCallback {
                override fun getActivity(): Activity = activity
                override fun onClickLive(targetId: String, liveId: String) {}
                // A fixed enter time of 1 for every chat.
                override fun getEnterTime(): Long = 1L
                override fun onBackClick() {}
            }
            // userInfo and callback are both assigned before onCreate and loadUserInfo run, so
            // neither runs without the peer or the callback.
            onCreate(container, "", false)
            loadUserInfo()
        }
    }

    /**
     * The adapter's data, or an empty list while it has none.
     */
    private fun BizImChatView.messages(): List<XMessage> =
        (binding.rvChatList.findViewById<RecyclerView>(R.id.Zk).adapter as BizIMChatAdapter).data.orEmpty()

    /**
     * Only text contents in list order; custom messages such as the recall notice are left out.
     */
    private fun BizImChatView.texts() = messages().filterIsInstance<TextMessage>().map { it.content }

    /** Types and taps send, as a user does (not twice within the button's single-click interval). */
    private fun BizImChatView.type(text: String) {
        // Two calls in a row are thus at least 600 ms apart on the main looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.editTextInput.setText(text)
        binding.btnTextSend.performClick()
    }

    @Test
    fun textIsSentReceivedRecalledAndReadBack() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val chat = openChat(bob)
        chat.type("hello bob")
        // The second text is typed only after the first has sendStatus 2, so the two sends never
        // overlap.
        host.idleUntil("sent") { chat.messages().any { it is TextMessage && it.content == "hello bob" && it.sendStatus == 2 } }
        chat.type("oops")
        host.idleUntil("second sent") { chat.messages().any { it is TextMessage && it.content == "oops" && it.sendStatus == 2 } }
        // Recalls the second text; afterwards only the first remains as text and a CustomMessage
        // of type 515 marks the recall.
        chat.revokeMessageRequest(chat.messages().first { it is TextMessage && it.content == "oops" })
        host.idleUntil("recalled") { chat.texts() == listOf("hello bob") && chat.messages().any { it is CustomMessage && it.type == 515 } }

        // Switches to the peer, whose new chat with the sender loads its history.
        host.signIn("13800000002")
        val bobsChat = openChat(alice)
        host.idleUntil("received") { bobsChat.texts() == listOf("hello bob") }
        // The recall notice must reach the peer too.
        assertTrue(bobsChat.messages().any { it is CustomMessage && it.type == 515 })
        // bob scrolls to alice's message, which he has now seen
        val hello = bobsChat.messages().indexOfFirst { it is TextMessage }
        // Brings the message into view, since the list reports the rows it shows for read
        // receipts.
        bobsChat.binding.rvChatList.findViewById<RecyclerView>(R.id.Zk).scrollToPosition(hello)

        // Back as the sender; a new chat must show peerRead true on the first text.
        host.signIn("13800000001")
        val again = openChat(bob)
        host.idleUntil("read by bob") { again.messages().any { it is TextMessage && it.content == "hello bob" && it.peerRead == true } }
    }

    @Test
    fun anEmptyOrBlankMessageIsNotSent() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val chat = openChat(bob)
        // History must load first, so a late history load cannot change the count taken next.
        host.idleUntil("history loaded") { chat.messages().isNotEmpty() }
        val before = chat.messages().size
        // Tries both blank and empty input; either being sent would raise the count.
        chat.type("   ")
        chat.type("")
        // A condition already true, which only gives pending work from the taps a chance to run
        // before counting.
        host.idleUntil("a moment") { true }
        assertEquals(before, chat.messages().size)
        // No TextMessage at all, so neither input became a text.
        assertEquals(0, chat.texts().size)
    }

    /** Opens the chat with the peer and taps its AI button; returns the chat and the AI replies dialog. */
    private fun openAiReplies(peer: String): Pair<BizImChatView, BizImDialogAiContentBinding> {
        val chat = openChat(peer)
        // Idles before the tap so it is spaced from earlier clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.binding.ivChatAi.performClick()
        val activity = chat.callback!!.getActivity() as AppCompatActivity
        // The dialog fragment is tagged BizIMAIDialog; its view exists only once the fragment is
        // created.
        host.idleUntil("AI replies dialog") { activity.supportFragmentManager.findFragmentByTag("BizIMAIDialog")?.view != null }
        // requireView of the same fragment, whose view the wait has just seen.
        return chat to BizImDialogAiContentBinding.bind(activity.supportFragmentManager.findFragmentByTag("BizIMAIDialog")!!.requireView())
    }

    @Test
    fun aSuggestedReplyIsOfferedAndSent() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val (chat, dialog) = openAiReplies(bob)
        // the user allows AI replies, then they come
        dialog.switchSetting.performClick()
        // childCount counts laid-out rows, so at least one suggestion is on screen.
        host.idleUntil("suggestions") { dialog.rvAiList.childCount > 0 }
        // The first suggestion's text is read from the adapter before the tap, to match the sent
        // message.
        val reply = (dialog.rvAiList.adapter as BizIMAIContentAdapter).data[0].content
        dialog.rvAiList.getChildAt(0).performClick()
        host.idleUntil("the reply sent") { chat.messages().any { it is TextMessage && it.content == reply && it.sendStatus == 2 } }
        // Sending a suggestion must also remove the dialog fragment.
        host.idleUntil("dialog closed") { (chat.callback!!.getActivity() as AppCompatActivity).supportFragmentManager.findFragmentByTag("BizIMAIDialog") == null }
    }

    @Test
    fun thePeerIsGivenARemarkAndBlockedFromTheChatsMenu() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val chat = openChat(bob)
        val activity = chat.callback!!.getActivity() as AppCompatActivity
        // Remark and block are read back from profileCardInfo, so it must have loaded first.
        host.idleUntil("profile card") { chat.profileCardInfo != null }
        // Reopens the menu on each call: idles for click spacing, taps, runs idle so the dialog is
        // added, and takes the newest with last if an older one lingers.
        fun menu(): DialogUserDetailMoreBinding {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            chat.binding.imgTopbarMore.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return DialogUserDetailMoreBinding.bind(activity.supportFragmentManager.fragments.filterIsInstance<UserDetailMoreDialog>().last().requireView())
        }
        menu().remarkTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val remark = DialogModifyRemarkBinding.bind(activity.supportFragmentManager.fragments.filterIsInstance<ModifyRemarkDialog>().single().requireView())
        remark.contentET.setText("Bobby")
        remark.confirmTV.performClick()
        // The view's profile card and the server's remarks store, keyed by the sender then the
        // peer, must both hold the remark.
        host.idleUntil("remark saved") { chat.profileCardInfo?.relationRemark == "Bobby" }
        assertEquals("Bobby", host.server.state.store<Map<String, String>>("remarks")[alice]!![bob])

        menu().blackTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the tip's block button is its second one (the first only closes it)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.a2).performClick()
        // Blocked in the view's profile card, and the peer is in the sender's blocked set on the
        // server.
        host.idleUntil("blocked") { chat.profileCardInfo?.blocked == true }
        assertTrue(host.server.state.store<Set<String>>("blocked")[alice]!!.contains(bob))
    }

    @Test
    fun thePeerIsReportedFromTheChatsMenu() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val chat = openChat(bob)
        val activity = chat.callback!!.getActivity() as AppCompatActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.binding.imgTopbarMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The newest menu dialog's view.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<UserDetailMoreDialog>().last().requireView()
        DialogUserDetailMoreBinding.bind(menu).reportTV.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var opened: android.content.Intent? = null
        // Takes the first intent started after the report tap.
        host.idleUntil("the report screen") { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(ReportActivity::class.java.name, opened!!.component!!.className)
        assertEquals(bob, opened!!.getStringExtra("uid"))
        // The report screen gets the peer's uid and "message" as its from extra.
        assertEquals("message", opened!!.getStringExtra("from"))
    }

    @Test
    fun aPhotoPickedIsSentAndReceived() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val chat = openChat(bob)
        // An 8x8 JPEG at quality 90 in the cache dir, a real image file for the picker result.
        val photo = java.io.File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // what the media picker hands the chat
        BizImChatViewMediaSelectCallback(chat).onResult(false, listOf(MediaBean(1).apply { path = photo.path }))
        // An ImageMessage with sendStatus 2 counts as sent.
        host.idleUntil("photo sent") { chat.messages().any { it is ImageMessage && it.sendStatus == 2 } }

        host.signIn("13800000002")
        val bobsChat = openChat(alice)
        // The peer's new chat must contain an image message.
        host.idleUntil("photo received") { bobsChat.messages().any { it is ImageMessage } }
    }

    @Test
    fun withNoAiRepliesLeftTodayTheDialogOffersNone() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        // The counter is keyed by sender and today's date in the default time zone; 1000 used
        // replies leaves none for today.
        host.server.state.store<Long>("aiUsed")["$alice:${java.time.LocalDate.now()}"] = 1000L
        val (_, dialog) = openAiReplies(bob)
        dialog.switchSetting.performClick()
        // The empty view shows and the adapter holds no items.
        host.idleUntil("the empty view") { dialog.clEmptyData.visibility == View.VISIBLE }
        assertEquals(0, dialog.rvAiList.adapter!!.itemCount)
    }

    @Test
    fun aSystemAccountsChatHasNoMenuAndNoInput() {
        host.signIn("13800000001")
        val chat = openChat("10000100")
        // For this peer both the top bar's more button and the whole input container are GONE.
        assertEquals(View.GONE, chat.binding.imgTopbarMore.visibility)
        assertEquals(View.GONE, chat.binding.chatInputContainer.visibility)
    }

    @Test
    fun aWomanOffersAQuickReplyThatIsSentOnce() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        var done = false
        // The chat opens only after this profile update, with gender "F", has succeeded, so it
        // loads with the new profile.
        BizUser.getInstance().updateProfile("alice", "2000-01-01", "F", "", object : BizUser.IRequestListener {
            // A failure leaves done false, and the wait below then times out.
            override fun onFailure(errno: Int, errmsg: String?, data: Any?) {}
            override fun onSuccess(data: Any?) { done = true }
        })
        host.idleUntil("profile") { done }
        val chat = openChat(bob)
        // Visible with at least one row laid out.
        host.idleUntil("quick replies") { chat.binding.greedList.visibility == View.VISIBLE && chat.binding.greedList.childCount > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.binding.greedList.getChildAt(0).performClick()
        host.idleUntil("sent") { chat.messages().any { it is TextMessage && it.sendStatus == 2 } }
        // The list is hidden after one reply is sent, so the reply is offered once.
        assertEquals(View.GONE, chat.binding.greedList.visibility)
    }

    @Test
    fun aVoiceMessageHeldToRecordIsSentAndReceived() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val first = openChat(bob)
        // The first chat loads the pair's intimacy info; audioIntimacy above 0 shows it has
        // arrived.
        host.idleUntil("the pair's intimacy") { first.intimacyInfo.audioIntimacy > 0 }
        // Exactly one pair exists by now; its intimacy is set to 20, and a second chat is opened
        // to read it.
        host.server.state.store<JsonObject>("pairs").values.single().addProperty("intimacy", 20)
        val chat = openChat(bob)
        host.idleUntil("voice unlocked") { chat.intimacyInfo.intimacy == 20 }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Recording needs RECORD_AUDIO granted to the application.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // the recorder writes under the app's own Application (BaseApplication.instance, which MyApplication sets)
        val base = BaseApplication()
        // A new BaseApplication wraps the real application through ContextWrapper's mBase field,
        // then is set by reflection as the static instance.
        android.content.ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(base, app)
        BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, base)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.binding.recordIV.performClick()
        // Touches at (5, 5) with down and event times 0, sent to the hold-to-record input.
        fun touch(action: Int) = chat.binding.editSoundInput.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        touch(android.view.MotionEvent.ACTION_DOWN)
        // Holding 3 s on the looper clock gives a recording of duration 3, and its bubble must
        // then read 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(android.view.MotionEvent.ACTION_UP)
        host.idleUntil("voice sent") { chat.messages().any { it is SoundMessage && it.sendStatus == 2 && it.duration == 3 } }
        // The bubble's R.id.Wl text is the duration followed by a double quote.
        host.idleUntil("its bubble") { chat.binding.rvChatList.findViewById<RecyclerView>(R.id.Zk).findViewById<android.widget.TextView>(R.id.Wl)?.text == "3\"" }

        host.signIn("13800000002")
        val bobsChat = openChat(alice)
        // The peer's new chat must hold a sound message of the same 3 s.
        host.idleUntil("voice received") { bobsChat.messages().any { it is SoundMessage && it.duration == 3 } }
    }

    @Test
    fun voiceStaysLockedBelowItsIntimacy() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val chat = openChat(bob)
        // Waits for the intimacy info so the tap meets a known threshold; the pair's intimacy is
        // left as created.
        host.idleUntil("intimacy") { chat.intimacyInfo.audioIntimacy > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.binding.recordIV.performClick()
        // idle adds the dialog fragment before the check.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = chat.callback!!.getActivity() as AppCompatActivity
        // The record tap shows BizBaseIntimateLockDialog instead of opening the voice input.
        assertTrue(activity.supportFragmentManager.fragments.any { it is BizBaseIntimateLockDialog })
    }

    /** The list reports the rows it shows for read receipts; a last row past the end (a layout not yet redone) gives the messages there are. */
    @Test
    fun theVisibleMessagesOfARangePastTheLastRowAreTheMessagesThere() {
        val bob = host.signIn("13800000002")
        host.signIn("13800000001")
        val chat = openChat(bob)
        chat.type("hello bob")
        host.idleUntil("sent") { chat.messages().any { it is TextMessage && it.content == "hello bob" && it.sendStatus == 2 } }
        val adapter = chat.binding.rvChatList.findViewById<RecyclerView>(R.id.Zk).adapter as BizIMChatAdapter
        val all = adapter.data.orEmpty()
        // all.size + 1 is one past the last row, yet the whole list must come back: a list of 3
        // asked for 0 to 4 gives all 3.
        assertEquals(all, adapter.getVisibleMessages(0, all.size + 1))
    }

    /** A moment card's row, scrolled away and reused for a moment with two pictures, shows two picture cards. */
    @Test
    fun aMomentRowReusedForTwoPicturesShowsTwoCards() {
        host.signIn("13800000001")
        // Only the holder is tested, inflated into a bare activity without a RecyclerView.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = FrameLayout(activity)
        activity.setContentView(list)
        // Builds a received (selfSend false) type-257 message whose moment has the given number of
        // resources, each with an empty thumb.
        fun moment(pictures: Int) = CustomMessage().apply {
            type = 257
            selfSend = false
            // An empty text message fills timMessage.
            timMessage = V2TIMManager.getMessageManager().createTextMessage("")
            extendsData = JsonObject().apply {
                add("moment", JsonObject().apply {
                    addProperty("description", "$pictures pictures")
                    add("resource", JsonArray().apply { repeat(pictures) { add(JsonObject().apply { addProperty("thumb", "") }) } })
                })
            }.toString()
        }
        val row = ChatLeftMomentHolder(BizImContentLeftBinding.inflate(activity.layoutInflater, list, false).root)
        // First bound at position 0 with 3 pictures, attached and laid out.
        row.bind(moment(3), 0)
        list.addView(row.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        // Detached and rebound at position 1 with 2 pictures, as RecyclerView reuses a row.
        list.removeView(row.itemView)
        row.bind(moment(2), 1)
        list.addView(row.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        val cards = listOf(R.id.e3, R.id.f3, R.id.g3).map { row.itemView.findViewById<View>(it).visibility }
        // With two pictures the first two cards are visible and the third is GONE, not left over
        // from the earlier bind.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), cards)
    }
}
