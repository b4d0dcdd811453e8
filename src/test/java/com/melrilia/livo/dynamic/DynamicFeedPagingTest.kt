/*
 * Publishes 22 moments as one user and pages the latest feed, DynamicVM.TAB_2. The first load
 * holds 20, newest first, with more set, and getMoreDynamics brings the remaining two with more
 * cleared. Both loads are read from the tab's one StateFlow, and the second is told apart by
 * isLoadMore.
 */
package com.melrilia.livo.dynamic

import android.app.Application
import com.melrilia.livo.dynamic.vm.DynamicState
import com.melrilia.livo.dynamic.vm.DynamicVM
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed's paging: a further page starts where the last one ended, and the last page says there is no more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicFeedPagingTest {
    @get:Rule
    val host = ImHost()

    @Test
    fun loadingMoreContinuesFromTheLastPageUntilThereIsNoMore() {
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000081")
        // The moments are named "moment 0" to "moment 21", so the newest is "moment 21".
        repeat(22) { moments.publish("moment $it") }

        val feed = DynamicVM()
        val latest = feed.getStateFlow(DynamicVM.TAB_2)!!
        feed.getDynamics(DynamicVM.TAB_2, false)
        host.idleUntil("the first page") { latest.value is DynamicState.Success }
        val first = (latest.value as DynamicState.Success).data
        assertEquals(20, first.list!!.size)
        assertEquals("moment 21", first.list!!.first().description)
        assertTrue(first.more)

        feed.getMoreDynamics(DynamicVM.TAB_2)
        host.idleUntil("the next page") { (latest.value as? DynamicState.Success)?.isLoadMore == true }
        val next = (latest.value as DynamicState.Success).data
        // 22 minus the first 20 leaves two, still newest first.
        assertEquals(listOf("moment 1", "moment 0"), next.list!!.map { it.description })
        assertFalse(next.more)
    }
}
