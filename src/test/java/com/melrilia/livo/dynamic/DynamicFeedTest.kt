/*
 * Hosts DynamicContainerFragment in a bare FragmentActivity and checks its three feeds and the
 * actions on a moment's row. Users, genders, likes and follows are set directly in ImHost's server
 * state. The rows helper reads a feed's RecyclerView from the fragment of a pager page, texts and
 * row match rows by their trimmed text, and choose taps a labelled entry in the newest attached
 * action sheet. The second test has MainVM fetch the follow tab's red dot and checks that tapping
 * the tab hides it and records a tracking event.
 */
package com.melrilia.livo.dynamic

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialog
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The moments tab: the three feeds, and a moment's like, delete, report and say-hi from its row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class DynamicFeedTest {
    @get:Rule
    val host = ImHost()

    /**
     * Both are set at the start of each test, before any helper runs.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var tab: DynamicContainerFragment

    /** The rows the feed on this page of the tab shows (the page is brought up first). */
    private fun rows(page: Int): List<View> {
        val pager = tab.requireView().findViewById<ViewPager>(R.id.s40)
        // Until the pager has an adapter, or the page's fragment has a view, this yields no rows
        // instead of failing, so idleUntil keeps polling.
        val list = (pager.adapter as BasePagerAdapter? ?: return emptyList()).fragments[page].view?.findViewById<RecyclerView>(R.id.MG)
        pager.currentItem = page
        // Only positions with a bound view holder give a row.
        return (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun texts(page: Int) = rows(page).map { it.findViewById<TextView>(R.id.mS).text.toString().trim() }

    /**
     * first throws if no row on the page has this text.
     */
    private fun row(page: Int, text: String) = rows(page).first { it.findViewById<TextView>(R.id.mS).text.toString().trim() == text }

    /** Taps the action the row's action sheet offers under this label. */
    private fun choose(label: Int) {
        var sheet: BottomActionDialog? = null
        host.idleUntil("the action sheet") {
            // lastOrNull with isAdded takes the newest sheet that is still attached, not one left
            // over from an earlier choice.
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomActionDialog>().lastOrNull { it.isAdded }
            // Elvis binds tighter than >, so this reads (childCount ?: 0) > 0, and a sheet without
            // a dialog or list counts as empty.
            sheet?.dialog?.findViewById<RecyclerView>(R.id.rb)?.childCount ?: 0 > 0
        }
        val actions = sheet!!.dialog!!.findViewById<RecyclerView>(R.id.rb)
        val text = RuntimeEnvironment.getApplication().getString(label)
        val rows = (0 until actions.childCount).map { actions.getChildAt(it) }
        rows.first { it.findViewById<TextView>(R.id.ae).text.toString() == text }.performClick()
    }

    @Test
    fun feedsListMomentsByTypeAndTheirRowsLikeDeleteReportAndSayHi() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val state = host.server.state
        val moments = Moments(host, host::idleUntil)
        host.signIn("13800000033")
        // signIn returns the uid that state.user and the stores are keyed by.
        val bob = host.signIn("13800000032")
        val popular = moments.publish("popular")
        val plain = moments.publish("plain")
        host.signIn("13800000033")
        moments.like(popular)
        state.user(bob).profile.addProperty("gender", "F")
        val alice = host.signIn("13800000031")
        state.user(alice).profile.addProperty("gender", "M")
        // BizUtils gets the same gender locally that the server profile holds.
        BizUtils.setGender("M")
        val mine = moments.publish("mine")
        state.user(alice).following.add(bob)

        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        tab = DynamicContainerFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // latest (the page shown first), recommended (most liked first), following
        host.idleUntil("the latest feed") { texts(1) == listOf("mine", "plain", "popular") }
        host.idleUntil("the recommended feed") { texts(0).firstOrNull() == "popular" && texts(0).size == 3 }
        host.idleUntil("the following feed") { texts(2) == listOf("plain", "popular") }

        // like another's moment
        row(1, "plain").findViewById<View>(R.id.yk).performClick()
        // The server now has one liker, and the row shows a count of 1.
        host.idleUntil("the like") { state.store<JsonObject>("moments")[plain]!!["likers"].asJsonArray.size() == 1 }
        assertEquals("1", row(1, "plain").findViewById<TextView>(R.id.oS).text.toString())

        // two quick taps on like, the second before the server answers: the moment stays liked
        row(1, "popular").findViewById<View>(R.id.yk).performClick()
        row(1, "popular").findViewById<View>(R.id.yk).performClick()
        // There are two likers now, the earlier one and alice, and the row stays selected, so the
        // second tap did not undo the first.
        host.idleUntil("the second like") { state.store<JsonObject>("moments")[popular]!!["likers"].asJsonArray.size() == 2 }
        assertEquals("2", row(1, "popular").findViewById<TextView>(R.id.oS).text.toString())
        assertTrue(row(1, "popular").findViewById<View>(R.id.yk).isSelected)

        // delete my own
        row(1, "mine").findViewById<View>(R.id.Ak).performClick()
        choose(R.string.qJ)
        // The row leaves the latest feed and the moment leaves the server's store.
        host.idleUntil("the deletion") { texts(1) == listOf("plain", "popular") }
        assertFalse(state.store<JsonObject>("moments").containsKey(mine))

        // report another's: the report page opens for that moment
        row(1, "plain").findViewById<View>(R.id.Ak).performClick()
        choose(R.string.k9)
        val app = RuntimeEnvironment.getApplication()
        host.idleUntil("the report page") { shadowOf(app).peekNextStartedActivity() != null }
        val report = shadowOf(app).nextStartedActivity
        // The report intent carries the moment id under uidKey and "moment" under fromKey.
        assertEquals(plain, report.getStringExtra(RouterConfig.Report.uidKey))
        assertEquals("moment", report.getStringExtra(RouterConfig.Report.fromKey))

        // say hi to its author
        row(1, "plain").findViewById<View>(R.id.gr).performClick()
        // The greeting lands in bob's hiReceived list as coming from alice.
        host.idleUntil("the greeting") { state.store<List<String>>("hiReceived")[bob]?.contains(alice) == true }
    }

    @Test
    fun switchingToTheFollowTabWithItsRedDotTracksTheDot() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val state = host.server.state
        val bob = host.signIn("13800000042")
        Moments(host, host::idleUntil).publish("news")
        val alice = host.signIn("13800000041")
        state.user(alice).following.add(bob)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        tab = DynamicContainerFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val strip = tab.requireView().findViewById<MainPagerSlidingTabStrip>(R.id.VM)
        // The strip may not have a tab at index 2 yet, so the wait comes first. Index 2 is the
        // following feed, as in rows.
        host.idleUntil("the tabs") { strip.getTab(2) != null }

        // the dot as the main screen asks the server for it, then a tap on the follow tab
        ViewModelProvider(activity)[MainVM::class.java].getDynamicFollowRedDot()
        host.idleUntil("the follow tab's red dot") { strip.getTab(2)!!.unReadVisible }
        strip.getTab(2)!!.root.performClick()
        host.idleUntil("the red dot's click event") {
            // The tap must send a track with this bizType for alice, and the dot must be hidden
            // afterwards.
            state.store<List<JsonObject>>("tracks")[alice].orEmpty().any { it["bizType"].asString == "dynamic_message_red_rot_enter_click" }
        }
        assertFalse(strip.getTab(2)!!.unReadVisible)
    }
}
