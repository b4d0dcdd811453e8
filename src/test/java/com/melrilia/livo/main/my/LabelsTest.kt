/*
 * Checks label picking. From the profile edit screen, the add button starts UserLabelsActivity for
 * a result. The test taps all four offered labels and expects a refusal toast, then hands the
 * picker's result back to the edit screen. Finally it waits until both the server profile and the
 * label container hold three labels, and checks their order.
 */
package com.melrilia.livo.main.my

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ActivityUserEditBinding
import com.melrilia.livo.main.my.ProfileTesting.views
import com.melrilia.livo.main.my.views.UserLabelView
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelsTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun upToThreeLabelsArePickedSavedAndShown() {
        val me = ProfileTesting.signIn(host, "lena@example.com")
        val edit = Robolectric.buildActivity(UserEditActivity::class.java).setup().get()
        val screen = ActivityUserEditBinding.bind(edit.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("the profile") { screen.editNameView.text.isNotEmpty() }

        screen.ivLabelsAdd.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        val labels = Robolectric.buildActivity(UserLabelsActivity::class.java, request.intent).setup().get()
        val chips = { views(labels.window.decorView).filterIsInstance<UserLabelView>().toList() }
        // Waits for four chips, so that tapping every one goes one past the three allowed.
        host.idleUntil("the labels") { chips().size == 4 }
        chips().forEach { it.performClick() }
        assertEquals(labels.getString(R.string.ny), ProfileTesting.toastText())
        // The picker is finished before its result intent is delivered to the edit screen through
        // receiveResult.
        labels.finish()
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(labels).resultIntent)

        host.idleUntil("labels saved") { me.profile.getAsJsonArray("labels")?.size() == 3 }
        host.idleUntil("labels shown") { screen.containerLabels.childCount == 3 }
        // The container is expected to show exactly these three label items, in this order.
        assertEquals(listOf("Music", "Travel", "Games"), (0 until 3).map { (screen.containerLabels.getChildAt(it) as UserLabelView).item })
    }
}
