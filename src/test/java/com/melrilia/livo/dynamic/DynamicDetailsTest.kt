/*
 * Drives a moment's details page through several steps. It opens the page with the comment input
 * requested, reads its comment list, sends a comment, deletes it through the long-press action
 * sheet and a confirmation dialog, and opens the moment's image in DynamicMediaActivity. A second
 * test dismisses the input shown on opening and checks that stopping and restarting the page does
 * not show it again. Pages are built from the intent the app last started, and each server effect
 * is checked in ImHost's stored moments.
 */
package com.melrilia.livo.dynamic

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialog
import com.melrilia.livo.databinding.ActivityDynamicDetailsBinding
import com.melrilia.livo.databinding.ActivityDynamicMediaBinding
import com.melrilia.livo.databinding.DynamicCommentInputBinding
import com.melrilia.livo.databinding.ItemDynamicCommentBinding
import com.melrilia.livo.dynamic.dialog.DynamicCommentInputDialog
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
import org.robolectric.shadows.ShadowDialog

/** A moment's details: its comments listed, a comment added from the input and deleted, an image opened full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class DynamicDetailsTest {
    @get:Rule
    val host = ImHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Follows the route the app just navigated to, and opens its page. */
    private fun <T : Activity> opened(type: Class<T>): T {
        // Waits for the start, removes it from the queue, checks that it targets the expected
        // class, and builds that activity with the same intent through setup and visible.
        host.idleUntil("the page for ${type.simpleName}") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /**
     * Reads the comment text at each adapter position that has a bound view holder, in adapter
     * order. Rows whose views do not bind as ItemDynamicCommentBinding are skipped through
     * runCatching.
     */
    private fun comments(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0))
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .mapNotNull { runCatching { ItemDynamicCommentBinding.bind(it).tvContent.text.toString() }.getOrNull() }

    @Test
    fun commentsAreListedAddedAndDeletedAndAnImageOpensFullScreen() {
        // Initializes the utilcode library with the application before the pages are built.
        com.blankj.utilcode.util.Utils.init(app)
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000041")
        // The image URL points at the server's own /oss path, so the moment has an image for the
        // full-screen check at the end.
        val id = moments.publish("at the beach", host.server.url() + "/oss/beach.jpg")
        host.signIn("13800000042")
        moments.comment(id, "first!")
        host.signIn("13800000043")

        // a comment tap on a row opens the details with the input up
        RouterConfig.Dynamic.openDetails(id, "1", true)
        val details = opened(DynamicDetailsActivity::class.java)
        // The page's layout is the first child of the content frame, and it is bound here to reach
        // its views.
        val page = ActivityDynamicDetailsBinding.bind((details.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        host.idleUntil("the comments") { comments(page.commentList) == listOf("first!") }

        var input: DynamicCommentInputDialog? = null
        // The input dialog shows up only after idling, so the wait looks it up again each round
        // and ends once its view exists.
        host.idleUntil("the comment input") {
            input = details.supportFragmentManager.fragments.filterIsInstance<DynamicCommentInputDialog>().firstOrNull()
            input?.view != null
        }
        val box = DynamicCommentInputBinding.bind(input!!.requireView())
        box.contentET.setText("me too")
        box.sendIV.performClick()
        host.idleUntil("my comment") { comments(page.commentList).containsAll(listOf("first!", "me too")) }
        // The server now holds the earlier comment and this one.
        assertEquals(2, host.server.state.store<JsonObject>("moments")[id]!!.getAsJsonArray("comments").size())

        // my comment, deleted from its long press (the sheet offers delete, the tip asks first)
        val list = page.commentList
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { runCatching { ItemDynamicCommentBinding.bind(it).tvContent.text.toString() }.getOrNull() == "me too" }.performLongClick()
        var sheet: BottomActionDialog? = null
        // The sheet counts as ready once the RecyclerView R.id.rb in its dialog has children to
        // click.
        host.idleUntil("the comment's actions") {
            sheet = details.supportFragmentManager.fragments.filterIsInstance<BottomActionDialog>().firstOrNull()
            (sheet?.dialog?.findViewById<RecyclerView>(R.id.rb)?.childCount ?: 0) > 0
        }
        val actions = sheet!!.dialog!!.findViewById<RecyclerView>(R.id.rb)
        (0 until actions.childCount).map { actions.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.ae).text.toString() == details.getString(R.string.we) }.performClick()
        // Idling shows the dialog the action opened, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.a2).performClick()
        host.idleUntil("my comment deleted") { comments(page.commentList) == listOf("first!") }
        // One comment is left on the server after the delete.
        assertEquals(1, host.server.state.store<JsonObject>("moments")[id]!!.getAsJsonArray("comments").size())

        // the image, full screen
        val image = (0 until page.commentList.childCount).map { page.commentList.getChildAt(it) }
            .firstNotNullOf { it.findViewById<View?>(R.id.Bk) }
        image.performClick()
        val media = opened(DynamicMediaActivity::class.java)
        val full = ActivityDynamicMediaBinding.bind((media.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        // For an image, the photo view is shown and the video cover is hidden.
        assertEquals(View.VISIBLE, full.photoView.visibility)
        assertEquals(View.GONE, full.ivVideoCover.visibility)
    }

    @Test
    fun theCommentInputOpenedWithThePageDoesNotOpenAgainOnReturn() {
        com.blankj.utilcode.util.Utils.init(app)
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000044")
        val id = moments.publish("evening walk")
        host.signIn("13800000045")

        RouterConfig.Dynamic.openDetails(id, "1", true)
        host.idleUntil("the details page") { shadowOf(app).peekNextStartedActivity() != null }
        // The controller is kept so the page's lifecycle can be driven later.
        val page = Robolectric.buildActivity(DynamicDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible()
        val details = page.get()
        fun inputs() = details.supportFragmentManager.fragments.filterIsInstance<DynamicCommentInputDialog>()
        host.idleUntil("the comment input") { inputs().firstOrNull()?.view != null }
        inputs().single().dismissAllowingStateLoss()
        // Idling lets the dismissal finish, so the fragment is gone before the count.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, inputs().size)

        // the user switches to another app and back
        page.pause().stop()
        // After being stopped and restarted, the page is idled and must still have no input
        // dialog.
        page.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, inputs().size)
    }
}
