package com.melrilia.livo.virtual

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.ActivityPortraitSetBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortraitTest {
    @get:Rule
    val host = AppHost()

    private fun open(): Pair<PortraitSetActivity, ActivityPortraitSetBinding> {
        val page = host.start(Intent(ApplicationProvider.getApplicationContext(), PortraitSetActivity::class.java)) as PortraitSetActivity
        // Binds the first child of the content view, the layout the activity set, so the test can
        // reach its views by name.
        return page to ActivityPortraitSetBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun aPortraitChosenInThePickerIsSetAndShownNextTime() {
        val me = ProfileTesting.signIn(host, "alice@example.com")
        val (page, screen) = open()
        host.idleUntil("no portrait yet") { screen.groupPortraitAdd.visibility == View.VISIBLE }
        screen.vPortraitAdd.performClick()
        var shown: PortraitPeopleSelectDialog? = null
        // The picker is looked up again on each poll, because it joins the fragment manager only
        // after the click is handled; the wait ends once its first grid row is bound.
        host.idleUntil("the picker's first category") {
            shown = page.supportFragmentManager.fragments.filterIsInstance<PortraitPeopleSelectDialog>().firstOrNull()
            shown?.view != null && shown!!.binding.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        val picker = shown!!
        assertEquals(listOf("Male", "Female", "Other"), listOf(picker.binding.tvLeft, picker.binding.tvCenter, picker.binding.tvRight).map { it.text })
        // the tabs, the grid and a person's picture inside the sheet, the sheet within the screen
        val person = picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.melrilia.livo.R.id.Rs)
        // Each view must be shown and have width, and its bottom must stay within its window,
        // whose height must fit the display, so no part of the sheet is cut off.
        assertTrue(listOf(picker.binding.tvLeft, picker.binding.tvRight, picker.binding.recyclerView, person).all { v ->
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            v.isShown && v.width > 0 && at[1] + v.height <= v.rootView.height && v.rootView.height <= v.resources.displayMetrics.heightPixels
        })
        picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.idleUntil("apply enabled") { screen.tvApply.isEnabled }

        screen.tvApply.performClick()
        val mine = host.server.state.store<List<JsonObject>>("portraits")
        // Apply turns disabled again once the server has set the portrait, which marks the request
        // as done.
        host.idleUntil("the portrait set") { !screen.tvApply.isEnabled }
        val set = mine[me.uid]!!.single()
        // The first person in the grid has id 1, and a used value of 1 goes with the portrait in
        // use.
        assertEquals("1", set.getAsJsonObject("resources").getAsJsonObject("people").get("id").asString)
        assertEquals(1, set.get("used").asInt)

        val (_, again) = open()
        host.idleUntil("the portrait in use") { again.ivPeople.visibility == View.VISIBLE }
        assertEquals(View.GONE, again.groupPortraitAdd.visibility)
        assertFalse(again.tvApply.isEnabled)
    }
}
