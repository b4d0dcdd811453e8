/*
 * Runs the task center from login onward. The test records the user's server coins as a baseline,
 * opens TaskCenterActivity, and reaches the first new-user task through two nested RecyclerViews:
 * the page's first block, then that block's first tile. It clicks the task's action, posts a
 * moment through DynamicPublishRequest, and checks the 20-coin reward, the finish popup that
 * arrives over the socket, and the done state after a resume. A second post must pay nothing.
 * task() is looked up again on every use, because the rows are rebound after each refresh.
 */
package com.melrilia.livo.main.my.task

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.databinding.FragmentTaskCenterListBinding
import com.melrilia.livo.databinding.ItemTaskCenterListTilingBinding
import com.melrilia.livo.dynamic.request.DynamicPublishRequest
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.dialog.TaskFinishDialog
import com.melrilia.livo.main.my.task.fragment.TaskCenterListFragment
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The task center from the start: tasks listed, a task's go opens its page, a task done is paid once and goes no more. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    @get:Rule
    val host = AppHost()

    /** Posts a moment as the publish page does. */
    private fun postMoment() {
        // Only onSuccess sets the flag, so a failed post leaves the wait condition false.
        var done = false
        DynamicPublishRequest.create().withDescription("hello").setListener(object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(response: BizInfo<Any>?) {
                done = true
            }
        }).createEngine()
        host.idleUntil("the moment posted") { done }
    }

    @Test
    fun aTaskIsListedItsGoOpensItsPageAndOnceDoneItIsPaidOnceAndGoesNoMore() {
        host.logIn("tasks@example.com")
        host.launch()
        // The finish popup later arrives over the socket, so the socket must be up before any task
        // is done.
        host.idleUntil("the socket") { SocketManager.isConnected() }
        val me = host.server.state.user(BizUtils.getUid())
        // Both payment checks compare against this baseline plus 20.
        val coins = me.coins
        val center = Robolectric.buildActivity(TaskCenterActivity::class.java).setup()
        // the first page: the new-user tasks, in one block of rows
        fun task(): View? {
            // Each step returns null while its view is not laid out yet. That lets task() and
            // progress() be polled inside waits.
            val page = center.get().supportFragmentManager.fragments.filterIsInstance<TaskCenterListFragment>().firstOrNull()?.view ?: return null
            val block = FragmentTaskCenterListBinding.bind(page).rvTaskList.findViewHolderForAdapterPosition(0) ?: return null
            return ItemTaskCenterListTilingBinding.bind(block.itemView).rvTilingContent.findViewHolderForAdapterPosition(0)?.itemView
        }
        fun progress() = task()?.findViewById<TextView>(R.id.progressTV)?.text?.toString()
        // "0/1" means the task is not done yet, and seeing it also proves the tile is bound.
        host.idleUntil("the new-user task") { progress() == "0/1" }
        assertEquals("Post a moment", task()!!.findViewById<TextView>(R.id.taskNameTV).text.toString())
        assertEquals("+20", task()!!.findViewById<TextView>(R.id.rewardCountTV).text.toString())

        task()!!.findViewById<View>(R.id.actionLL).performClick()
        // The task's action opens the main screen, where moments are posted.
        assertEquals(MainActivity::class.java.name, shadowOf(center.get()).nextStartedActivity.component!!.className)

        postMoment()
        // The reward is already on the server right after the post: baseline + 20.
        assertEquals(coins + 20, me.coins)
        // the finished task told over the socket: its popup (shown a second later)
        host.idleUntil("the task finished popup") {
            // Each poll advances the main looper 200 ms, so the delayed popup shows after about
            // five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            center.get().supportFragmentManager.fragments.any { it is TaskFinishDialog }
        }
        // Pausing and resuming makes the list read its tasks again; the wait below expects "1/1".
        center.pause().resume()
        host.idleUntil("the task done") { progress() == "1/1" }
        assertEquals(View.VISIBLE, task()!!.findViewById<View>(R.id.completedView).visibility)
        task()!!.findViewById<View>(R.id.actionLL).performClick()
        // A done task's action starts nothing.
        assertNull(shadowOf(center.get()).nextStartedActivity)

        // done once, paid once
        postMoment()
        // The second post leaves the coins at baseline + 20, so the reward is paid once.
        assertEquals(coins + 20, me.coins)
    }
}
