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
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import androidx.fragment.app.DialogFragment

/**
 * Pending: a gift sent from the chat (BizIMChatFragment's gift button, R.id.k8). The emoticon half now runs in
 * ChatScreenTest (its failure was the test's missing livo.key.* settings and the emoji bubble layout w0 lacking the
 * container id i5; EmoticonsDialog never calls listener.onShow, so the dismissGuard plays no part). Here the panel
 * opens with Rose (find it by type: BaseDialogFragment.show's remove-then-add leaves it without the
 * "UserGiftDialog" tag), but a tap on Rose's cell (b3) sends nothing: no toast, no request, coins stay 15.
 * Left to check: whether Rose is selected when the chat's panel opens (BizGiftAdapter1.onGiftItemClick calls
 * onGiftSelected before selectItem, so a tap on an unselected gift only selects it) and the chat's comboEnabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatEmoticonTest {
    @get:Rule
    val host = ImHost()

    private val keys = listOf("YOUR_ENCRYPT_KEY", "YOUR_RESPONSE_DECRYPT_KEY", "ENCRYPT_KEY_PLACEHOLDER")

    @org.junit.Before
    fun setKeys() = keys.forEachIndexed { i, key -> System.setProperty("livo.key.$key", "0123456789abcde$i") }

    @org.junit.After
    fun clearKeys() = keys.forEach { System.clearProperty("livo.key.$it") }

    private fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun text(root: android.view.View?, text: String) =
        root?.let { views(it).firstOrNull { v -> v is android.widget.TextView && v.text.toString() == text } }

    @Test
    fun aGiftSentFromTheChatReachesThePeer() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        host.server.state.user(alice).coins = 15
        IMChatActivityBuilder.create(bob).setUserName("Bob").launchDefault()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        screen.findViewById<android.view.View>(R.id.k8).performClick()
        fun panel() = screen.supportFragmentManager.fragments.filterIsInstance<UserGiftDialog>().firstOrNull()?.dialog?.window?.decorView
        host.idleUntil("the gift panel") { text(panel(), "Rose") != null && text(panel(), "15") != null }
        var cell = text(panel(), "Rose")!!
        while (cell.findViewById<android.view.View>(R.id.b3) == null) cell = cell.parent as android.view.View
        cell.findViewById<android.view.View>(R.id.b3).performClick()
        host.idleUntil("the gift paid") { host.server.state.user(alice).coins == 5L }

        host.signIn("13800000002")
        var received: List<XMessage> = emptyList()
        BizIM.getInstance().loadHistoryMessages(alice, null, 0, 10) { received = it }
        host.idleUntil("received") { received.isNotEmpty() }
        assertEquals(listOf(XMessage.TYPE_CUSTOM_194), received.map { it.type })
    }
}
