package com.melrilia.livo.intimacy

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.FragmentIntimateTreeBinding
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntimateSpaceTest {
    @get:Rule
    val host = AppHost()

    private fun open(partnerUid: String) = host.start(
        Intent(ApplicationProvider.getApplicationContext(), IntimateSpaceActivity::class.java)
            .putExtra("/app/app/key_intimate_partner_uid", partnerUid)
            .putExtra("/app/app/key_intimate_tab", 1)
    ) as IntimateSpaceActivity

    @Test
    fun loversFertilizeTheirSharedTree() {
        val bob = ProfileTesting.signIn(host, "bob@example.com")
        ProfileTesting.signIn(host, "alice@example.com")
        val pairs = host.server.state.store<JsonObject>("pairs")
        open(bob.uid)
        host.idleUntil("the pair's space") { pairs.isNotEmpty() }
        // the two are lovers with a planted tree and a day's nutrient from their gifts
        val pair = pairs.values.single().apply {
            addProperty("status", 2)
            addProperty("loveSince", LocalDate.now().toString())
            addProperty("nutrients", 1)
            getAsJsonObject("tree").addProperty("treeLevel", 1)
        }

        val space = open(bob.uid)
        lateinit var tree: FragmentIntimateTreeBinding
        host.idleUntil("the tree with its nutrient") {
            val view = space.supportFragmentManager.fragments.filterIsInstance<IntimateTreeFragment>().firstOrNull()?.view
            view?.let { tree = FragmentIntimateTreeBinding.bind(it) }
            view != null && tree.treeGroup.visibility == View.VISIBLE && tree.fertilizerTV.text.toString() == "x1"
        }
        assertEquals(View.GONE, tree.treeLockLayout.visibility)
        tree.fertilizationLayout.performClick()
        host.idleUntil("the nutrient used") { tree.fertilizerAnimTV.text.toString() == "-10" }
        assertEquals(0L, pair.get("nutrients").asLong)
        assertEquals(10L, pair.getAsJsonObject("tree").get("treeExp").asLong)
    }
}
