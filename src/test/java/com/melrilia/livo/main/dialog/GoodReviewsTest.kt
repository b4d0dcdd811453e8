/*
 * Drives the rating dialog on a Robolectric activity by calling its star adapter's click listener
 * directly, then checks the adapter's star list, the visibility of the reason input and what the
 * server state stored. Each test signs in through ProfileTesting, shows the dialog, and waits
 * until the fragment manager holds it. It then idles the main looper for 500 ms so that the work
 * queued by the tap runs before any assertion.
 */
package com.melrilia.livo.main.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodReviewsTest {
    /**
     * JUnit builds a fresh test instance, and so a fresh AppHost, for each test; its server state
     * and idleUntil are what every check below polls.
     */
    @get:Rule
    val host = AppHost()

    @Test
    fun aLowRatingAsksWhyAndReportsItWithTheReason() {
        val me = ProfileTesting.signIn(host, "rate@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GoodReviewsDialog().show(activity.supportFragmentManager, "GoodReviewsDialog")
        host.idleUntil("the stars") { activity.supportFragmentManager.fragments.any { it is GoodReviewsDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<GoodReviewsDialog>().single()
        // the second star tapped
        dialog.scoreAdapter.getOnItemClickListener()!!.onItemClick(dialog.scoreAdapter, dialog.binding.rvGoodCount, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(1, 1, 0, 0, 0), dialog.scoreAdapter.data)
        assertEquals(View.VISIBLE, dialog.binding.groupInput.visibility)

        dialog.binding.etInputGoodReviews.setText("too quiet")
        Thread.sleep(600) // the dialog ignores a close within 500 ms of showing
        dialog.binding.tvSureInput.performClick()
        host.idleUntil("reported and closed") { activity.supportFragmentManager.fragments.none { it is GoodReviewsDialog } }
        // The report is read from the goodReputation store under the signed-in uid. single() fails
        // if more than one report was stored, and stars is the tapped position plus one.
        val report = host.server.state.store<List<JsonObject>>("goodReputation")[me.uid]!!.single()
        assertEquals(2, report.get("stars").asInt)
        assertEquals("too quiet", report.get("comment").asString)
    }

    @Test
    fun aSecondStarTappedWhileTheFirstIsShownChangesNothing() {
        ProfileTesting.signIn(host, "rate2@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GoodReviewsDialog().show(activity.supportFragmentManager, "GoodReviewsDialog")
        host.idleUntil("the stars") { activity.supportFragmentManager.fragments.any { it is GoodReviewsDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<GoodReviewsDialog>().single()
        val stars = dialog.scoreAdapter.getOnItemClickListener()!!
        stars.onItemClick(dialog.scoreAdapter, dialog.binding.rvGoodCount, 1) // two stars
        // Both taps happen before any idling, so the second one lands while the first is still
        // being handled. The asserts expect the two-star state and the open input to survive it.
        stars.onItemClick(dialog.scoreAdapter, dialog.binding.rvGoodCount, 4) // then five, at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(1, 1, 0, 0, 0), dialog.scoreAdapter.data)
        assertEquals(View.VISIBLE, dialog.binding.groupInput.visibility)
        assertEquals(true, dialog.isAdded) // the input stays; the store page is not opened
    }
}
