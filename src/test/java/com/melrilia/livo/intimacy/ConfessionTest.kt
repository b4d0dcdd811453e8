package com.melrilia.livo.intimacy

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.ActivityLayoutSendConfessionBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfessionTest {
    @get:Rule
    val host = AppHost()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun confessions() = host.server.state.store<JsonObject>("confessions")

    @Test
    fun aConfessionSentWithAKeepsakeIsAcceptedFromItsDetail() {
        val bob = ProfileTesting.signIn(host, "bob@example.com")
        val alice = ProfileTesting.signIn(host, "alice@example.com")
        alice.coins = 1000
        val send = host.start(Intent(app, SendConfessionActivity::class.java)
            .putExtra("/app/app/key_intimate_partner_uid", bob.uid)) as SendConfessionActivity
        val form = ActivityLayoutSendConfessionBinding.bind(send.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("keepsakes, a declaration and the pair") {
            send.selectedKeepsake != null && form.contentET.text.isNotBlank() && host.server.state.store<JsonObject>("pairs").isNotEmpty()
        }
        // the two are close enough to confess
        host.server.state.store<JsonObject>("pairs").values.single().addProperty("intimacy", 100)
        form.confirmTV.performClick()
        host.idleUntil("the confession stored") { confessions().size == 1 }
        val confession = confessions().values.single()
        assertEquals(form.contentET.text.toString(), confession.get("declarationText").asString)
        assertEquals(900L, alice.coins)

        ProfileTesting.signIn(host, "bob@example.com")
        val detail = host.start(Intent(app, ConfessionDetailActivity::class.java)
            .putExtra("/app/app/key_confession_id", confession.get("applyId").asInt)
            .putExtra("/app/app/key_confession_apply_uid", alice.uid)) as ConfessionDetailActivity
        host.idleUntil("the detail with its answers") { detail.binding.funMaleLayout.visibility == View.VISIBLE }
        assertEquals("Ring", detail.binding.giftNameTV.text.toString())
        detail.binding.agreeMaleTV.performClick()
        host.idleUntil("accepted on both sides") {
            confession.get("status").asInt == 1 && detail.binding.statusAgree.visibility == View.VISIBLE
        }
        assertEquals(View.GONE, detail.binding.funMaleLayout.visibility)
        assertEquals(50L, bob.diamonds)
    }
}
