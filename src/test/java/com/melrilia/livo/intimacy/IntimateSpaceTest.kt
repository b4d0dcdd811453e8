/*
 * Robolectric tests of the pair's shared tree in the intimate space. lovers() opens the space once
 * so the server creates the pair record, then edits that record into lovers with a tree and one
 * nutrient. The tests then open the space again and read the tree page through tree(), which waits
 * for the page's view and rebinds it on each pass. Fertilizing, the records sheet, recreating the
 * activity, and a socket push that unlocks the tree are each checked against the same stored pair
 * object.
 */
package com.melrilia.livo.intimacy

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.app.BaseApplication
import com.melrilia.livo.databinding.FragmentFertilizationRecordBinding
import com.melrilia.livo.databinding.FragmentIntimateTreeBinding
import com.melrilia.livo.intimacy.dialog.IntimateTreeRecordDialog
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntimateSpaceTest {
    @get:Rule
    val host = AppHost()

    /**
     * Every space in these tests opens for a partner on tab 1, the tab the tree page is read from.
     */
    private fun intent(partnerUid: String) = Intent(ApplicationProvider.getApplicationContext(), IntimateSpaceActivity::class.java)
        .putExtra("/app/app/key_intimate_partner_uid", partnerUid)
        .putExtra("/app/app/key_intimate_tab", 1)

    private fun open(partnerUid: String) = host.start(intent(partnerUid)) as IntimateSpaceActivity

    /** Bob and Alice (signed in) are lovers with a planted tree and a day's nutrient from their gifts: Bob's uid and the pair. */
    private fun lovers(): Pair<String, JsonObject> {
        val bob = ProfileTesting.signIn(host, "bob@example.com")
        ProfileTesting.signIn(host, "alice@example.com")
        val pairs = host.server.state.store<JsonObject>("pairs")
        open(bob.uid)
        // Opening the space makes the server create the pair record; the edits below wait until it
        // exists.
        host.idleUntil("the pair's space") { pairs.isNotEmpty() }
        // Sets status 2, today's date for loveSince, one nutrient, and tree level 1: the stored
        // values these tests use for lovers whose tree is open.
        return bob.uid to pairs.values.single().apply {
            addProperty("status", 2)
            addProperty("loveSince", LocalDate.now().toString())
            addProperty("nutrients", 1)
            getAsJsonObject("tree").addProperty("treeLevel", 1)
        }
    }

    /** The tree page of the space once it shows the tree with its nutrient (x1). */
    private fun tree(space: IntimateSpaceActivity): FragmentIntimateTreeBinding {
        lateinit var tree: FragmentIntimateTreeBinding
        host.idleUntil("the tree with its nutrient") {
            // The fragment or its view may not exist yet, or may be a new one after recreation, so
            // the binding is rebuilt on every pass.
            val view = space.supportFragmentManager.fragments.filterIsInstance<IntimateTreeFragment>().firstOrNull()?.view
            view?.let { tree = FragmentIntimateTreeBinding.bind(it) }
            // The page counts as ready once the tree group is visible and the nutrient count reads
            // "x1".
            view != null && tree.treeGroup.visibility == View.VISIBLE && tree.fertilizerTV.text.toString() == "x1"
        }
        return tree
    }

    @Test
    fun loversFertilizeTheirSharedTree() {
        val (bob, pair) = lovers()
        val space = open(bob)
        val tree = tree(space)
        // At tree level 1 the lock layout is hidden.
        assertEquals(View.GONE, tree.treeLockLayout.visibility)
        tree.fertilizationLayout.performClick()
        host.idleUntil("the nutrient used") { tree.fertilizerAnimTV.text.toString() == "-10" }
        assertEquals(0L, pair.get("nutrients").asLong)
        // One nutrient was used (1 to 0) and gave the tree 10 exp, which matches the "-10" shown
        // in the animation.
        assertEquals(10L, pair.getAsJsonObject("tree").get("treeExp").asLong)

        // the records sheet lists the fertilizing; with the records gone on the server, a pull to refresh empties the list
        // (the rows' times are read under the app's own Application: BaseApplication.instance, which MyApplication sets)
        val base = BaseApplication()
        // Same setup as IntimacyTest.baseApplication: a bare BaseApplication over the activity's
        // Application, stored as the static instance before the records sheet opens.
        android.content.ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(base, space.application)
        BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, base)
        tree.fertilizingLayout.performClick()
        lateinit var records: FragmentFertilizationRecordBinding
        // The sheet and its record page are created after the tap, so they are looked up again
        // until the page shows exactly one row.
        host.idleUntil("the fertilizing record") {
            val sheet = space.supportFragmentManager.fragments.filterIsInstance<IntimateTreeFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<IntimateTreeRecordDialog>().firstOrNull()
            val page = sheet?.childFragmentManager?.fragments?.filterIsInstance<FertilizationRecordFragment>()?.firstOrNull()?.view
            page?.let { records = FragmentFertilizationRecordBinding.bind(it) }
            page != null && records.mList.childCount == 1
        }
        // Empties every list in the server's nutrient record store, so the refresh below gets no
        // rows.
        host.server.state.store<MutableList<JsonObject>>("nutrientRecords").values.forEach { it.clear() }
        records.srl.autoRefresh() // pulled down
        // R.id.P7 is the view that becomes shown once the refreshed list has nothing in it.
        host.idleUntil("the refreshed page's empty state") { records.root.findViewById<View>(R.id.P7).isShown }
        assertEquals(0, records.mList.childCount)
    }

    @Test
    fun theSpaceRecreatedAsOnARotationStillShowsThePairsTree() {
        val bob = lovers().first
        val controller = Robolectric.buildActivity(IntimateSpaceActivity::class.java, intent(bob)).setup()
        tree(controller.get())
        // tree() is called on controller.get() again, because the binding from the first activity
        // belongs to views that were destroyed.
        controller.recreate() // a rotation: the tree page comes back from the saved state
        val tree = tree(controller.get())
        assertEquals(View.GONE, tree.treeLockLayout.visibility)
    }

    @Test
    fun aTreeUnlockedWhileTheSpaceIsOpenShowsAtOnce() {
        val (bob, pair) = lovers()
        // Level 0 locks the tree, so the space first shows the lock layout.
        pair.getAsJsonObject("tree").addProperty("treeLevel", 0)
        val space = open(bob)
        host.idleUntil("the locked tree") {
            space.supportFragmentManager.fragments.filterIsInstance<IntimateTreeFragment>().firstOrNull()?.view
                ?.let { FragmentIntimateTreeBinding.bind(it).treeLockLayout.visibility == View.VISIBLE } == true
        }
        // the tree reaches level 1 while the screen is open: the server's 3200 push over the main screen's socket tells both
        SocketManager.tryReConnect()
        // Connects the socket and waits for it, because the 3200 push is only received over a
        // connected socket.
        host.idleUntil("the socket") { SocketManager.isConnected() }
        val info = JsonObject().apply { addProperty("treeId", pair.get("treeId").asLong); addProperty("treeLevel", 1); addProperty("nextExp", 200) }
        // The pair's key holds both uids separated by ":", so the push goes to both users, with
        // one nutrient and the tree now at level 1.
        host.server.push(pair.get("key").asString.split(":"), "3200", JsonObject().apply { addProperty("nutrientNums", 1); add("treeInfo", info) })
        // tree() waits for the x1 nutrient and the visible tree, after which the lock layout must
        // be hidden without reopening the space.
        assertEquals(View.GONE, tree(space).treeLockLayout.visibility)
    }
}
