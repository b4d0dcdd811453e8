/*
 * Checks which comments a viewer of a moment sees in four cases. After the owner limits visibility
 * to the owner, the owner sees all comments, while another commenter sees only their own plus a
 * notice. A viewer with no comment gets an all-hidden notice. When comments were turned off at
 * publishing, viewers get closed-comment notices and a send is refused. ImHost signs users in by
 * phone and holds the server state the assertions read, and Moments publishes and comments through
 * it. The seen helper reduces a details load to one list of texts and statuses, so each case is a
 * single comparison.
 */
package com.melrilia.livo.dynamic

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.databinding.DialogDynamicCommentPermissionBinding
import com.melrilia.livo.dynamic.bean.DynamicCommentContent
import com.melrilia.livo.dynamic.bean.DynamicCommentVisibleText
import com.melrilia.livo.dynamic.bean.DynamicDetailsUIState
import com.melrilia.livo.dynamic.bean.DynamicPublishResultBean
import com.melrilia.livo.dynamic.dialog.DynamicCommentPerDialog
import com.melrilia.livo.dynamic.request.DynamicPublishRequest
import com.melrilia.livo.dynamic.vm.DynamicDetailsStatus
import com.melrilia.livo.dynamic.vm.DynamicDetailsVM
import com.melrilia.livo.dynamic.vm.DynamicPermissionVM
import com.melrilia.livo.testing.ImHost
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Who sees a moment's comments: the owner's visibility setting, and comments closed at publishing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicCommentRulesTest {
    @get:Rule
    val host = ImHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the details page lists under a moment (comment texts; notices as their text), and the statuses on the way. */
    private fun seen(momentId: String, act: DynamicDetailsVM.() -> Unit = { loadDetailsAndComments(momentId) }): List<Any> {
        // Uses a fresh view model and status list for each call, so statuses from an earlier call
        // are not counted.
        val vm = DynamicDetailsVM()
        val statuses = mutableListOf<DynamicDetailsStatus>()
        val scope = MainScope()
        scope.launch { vm.status.collect { statuses.add(it) } }
        // Idling lets the collector start before act runs, so the statuses act emits are
        // collected.
        shadowOf(Looper.getMainLooper()).idle()
        vm.act()
        // A comment list or a failed send ends the wait, and the scope is cancelled right after to
        // stop the collector.
        host.idleUntil("the details") { statuses.any { it is DynamicDetailsStatus.DynamicCommentSuccess || it is DynamicDetailsStatus.SendCommentFail } }
        scope.cancel()
        // Comment lists turn into their texts, details successes drop out, and other statuses stay
        // as objects. For the owner's moment with two comments this gives ["from bob", "from
        // carol"].
        return statuses.flatMap { s ->
            when (s) {
                is DynamicDetailsStatus.DynamicCommentSuccess -> s.list.mapNotNull(::text)
                is DynamicDetailsStatus.DynamicDetailsSuccess -> emptyList()
                else -> listOf(s)
            }
        }
    }

    /**
     * Rows other than comments and visibility notices map to null and are dropped by mapNotNull.
     */
    private fun text(row: DynamicDetailsUIState): String? = when (row) {
        is DynamicCommentContent -> row.comment.content
        is DynamicCommentVisibleText -> row.visibleText
        else -> null
    }

    @Test
    fun commentsMadeVisibleToTheOwnerOnlyAreHiddenFromOthersButTheirOwn() {
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000071")
        val id = moments.publish("my moment")
        host.signIn("13800000072")
        moments.comment(id, "from bob")
        host.signIn("13800000073")
        moments.comment(id, "from carol")

        // the owner picks "visible to me" in the comment permission sheet
        host.signIn("13800000071")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var saved: Int? = null
        // The sheet gets the moment id as contentText and starts on selectedAction 1. Clicking
        // tvAction1 and then tvConfirm makes visibleCallback report 0, which the server stores as
        // commentVisible.
        val sheet = DynamicCommentPerDialog().apply {
            contentText = id
            selectedAction = 1
            visibleCallback = { saved = it }
        }
        sheet.show(activity.supportFragmentManager, "DynamicCommentPerDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val views = DialogDynamicCommentPermissionBinding.bind(sheet.requireView())
        views.tvAction1.performClick()
        views.tvConfirm.performClick()
        host.idleUntil("the setting saved") { saved == 0 }
        assertEquals(0, host.server.state.store<JsonObject>("moments")[id]!!["commentVisible"].asInt)

        assertEquals(listOf("from bob", "from carol"), seen(id))
        host.signIn("13800000072")
        // Another commenter sees only their own comment, followed by the partly-hidden notice.
        assertEquals(listOf("from bob", app.getString(R.string.dynamic_comments_partly_hidden)), seen(id))
    }

    @Test
    fun aMomentPostedWithCommentsClosedSaysSoAndRefusesAComment() {
        host.signIn("13800000075")
        var id: String? = null
        // withCommentEnable(0) publishes the moment with comments closed. The listener keeps
        // feed_id as text for the checks below.
        DynamicPublishRequest.create().withDescription("quiet").withCommentEnable(0)
            .setListener(object : SimpleModelRequestListener<DynamicPublishResultBean?>() {
                override fun onSuccess(response: BizInfo<DynamicPublishResultBean?>?) {
                    id = response?.data?.feed_id.toString()
                }
            }).createSimpleEngine()
        host.idleUntil("moment posted") { id != null }
        assertEquals(listOf(app.getString(R.string.dynamic_my_comments_closed)), seen(id!!))

        host.signIn("13800000076")
        assertEquals(listOf(app.getString(R.string.dynamic_comments_closed)), seen(id!!))
        // With sendComment as the action, single() requires the flattened list to be exactly one
        // SendCommentFail. The server's message and its still-empty comments array are checked
        // next.
        val refused = seen(id!!) { sendComment(id!!, "hello?") }.single() as DynamicDetailsStatus.SendCommentFail
        assertEquals("comments are closed", refused.msg)
        assertEquals(0, host.server.state.store<JsonObject>("moments")[id]!!.getAsJsonArray("comments").size())
    }

    @Test
    fun aViewerWithNoCommentOfTheirOwnIsToldAllCommentsAreHidden() {
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000077")
        val id = moments.publish("for my eyes")
        host.signIn("13800000078")
        moments.comment(id, "nice")
        host.signIn("13800000077")
        DynamicPermissionVM().updatePermission(id, 0)
        // commentVisible is read with ?. because the moment may lack that field until the setting
        // is saved.
        host.idleUntil("the setting saved") { host.server.state.store<JsonObject>("moments")[id]!!["commentVisible"]?.asInt == 0 }

        host.signIn("13800000079")
        assertEquals(listOf(app.getString(R.string.dynamic_comments_all_hidden)), seen(id))
    }
}
