/*
 * Tests the seven-day sign-in dialog outside MainActivity. A bare FragmentActivity gets MainVM,
 * whose dailySignInfoLiveData observer shows a new SevenDaySignInDialog for each result. openGrid
 * calls dailySignInfo and waits for a new dialog whose grid holds seven items. The test signs
 * today from the grid and expects NewUserSignDialog plus a server signIn count of 1. It then
 * reopens the grid, finds the sign button unselected, and closes it with a click.
 */
package com.melrilia.livo.main.dialog

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.DialogSevenDaySignInBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailySignInTest {
    @get:Rule
    val host = AppHost()

    private fun grids(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<SevenDaySignInDialog>()

    /** What MainActivity's check does: the day's sign info asked for, and the seven-day grid shown with it. */
    private fun openGrid(activity: FragmentActivity, vm: MainVM): DialogSevenDaySignInBinding {
        // Dialogs already present are recorded, so a leftover one is not mistaken for the one this
        // call opens.
        val before = grids(activity)
        vm.dailySignInfo()
        // A new dialog with seven grid items means the day's info has arrived and been bound.
        host.idleUntil("the seven-day grid") { grids(activity).any { it !in before && it.binding.rvContent.adapter!!.itemCount == 7 } }
        // a moment to read it: the dialog ignores a close within 500 ms of showing
        Thread.sleep(600)
        return grids(activity).first { it !in before }.binding
    }

    @Test
    fun todayIsSignedOnceFromTheGridAndThenShownAsSigned() {
        val me = ProfileTesting.signIn(host, "sign@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[MainVM::class.java]
        // getOrThrow makes an error result fail the test instead of showing an empty grid.
        vm.dailySignInfoLiveData.observe(activity) { result ->
            SevenDaySignInDialog().apply { dailySignInfo = result.getOrThrow() }.show(activity.supportFragmentManager, "SevenDaySignInDialog")
        }
        val grid = openGrid(activity, vm)
        grid.tvSign.performClick()
        host.idleUntil("signed, the reward shown") { activity.supportFragmentManager.fragments.any { it is NewUserSignDialog } }
        // Defaults to -1 when the server has no sign-in record for this user, so a missing record
        // fails the check.
        assertEquals(1L, host.server.state.store<JsonObject>("signIn")[me.uid]?.get("days")?.asLong ?: -1L)

        // The grid closes itself after signing, and openGrid below needs it gone before reopening.
        host.idleUntil("the grid closed") { grids(activity).isEmpty() }
        val again = openGrid(activity, vm)
        assertFalse(again.tvSign.isSelected)
        // Clicking the sign button on an already-signed day closes the grid.
        again.tvSign.performClick()
        host.idleUntil("closed") { grids(activity).isEmpty() }
    }
}
