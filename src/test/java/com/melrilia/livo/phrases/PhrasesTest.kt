package com.melrilia.livo.phrases

import android.app.Application
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.ActivityCommentPhrasesBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.phrases.dialog.InputTextDialog
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhrasesTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun aTextGreetingIsWrittenSubmittedAndAudited() {
        val me = ProfileTesting.signIn(host, "greet@example.com")
        val activity = Robolectric.buildActivity(CommentPhrasesActivity::class.java).setup().get()
        val screen = ActivityCommentPhrasesBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        screen.tvAddTextHit.performClick()
        host.idleUntil("the text input") { activity.supportFragmentManager.fragments.any { it is InputTextDialog } }
        val input = activity.supportFragmentManager.fragments.filterIsInstance<InputTextDialog>().single()
        input.binding.etInputText.setText("Hello, nice to meet you")
        input.binding.tvSave.performClick()
        host.idleUntil("the text shown") { screen.tvTextContent.text.toString() == "Hello, nice to meet you" }

        screen.tvSubmit.performClick()
        val greets = { host.server.state.store<List<JsonObject>>("greets")[me.uid].orEmpty() }
        host.idleUntil("the greeting audited") { greets().singleOrNull()?.has("status") == true }
        assertEquals("Hello, nice to meet you", greets().single().get("text").asString)
        assertEquals(1, greets().single().get("status").asInt)
    }
}
