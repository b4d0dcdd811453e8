/*
 * Buys and wears decorations in DecorationActivity for a user whose coin balance is set directly
 * on the server state. buy switches the activity's ViewPager to a tab, taps the first item of the
 * not-owned list, and clicks confirmTV on the newest BaseVBDialog20PerFragment. buyAndWear then
 * taps the first owned item and waits until the profile holds the worn entry. The lists lambda is
 * run again at each use, so the tab's fragment and binding are looked up afresh after the pager
 * moves.
 */
package com.melrilia.livo.main.my

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.main.my.decoration.DecoAvatarFragment
import com.melrilia.livo.main.my.decoration.DecoBubbleFragment
import com.melrilia.livo.main.my.decoration.DecoVehicleFragment
import com.melrilia.livo.main.my.decoration.DecorationActivity
import com.melrilia.livo.payment.ui.BalanceDialog
import com.melrilia.livo.main.my.ProfileTesting.find
import com.melrilia.livo.main.my.ProfileTesting.tap
import com.melrilia.livo.testing.AppHost
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import standin.server.StandInState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecorationTest {
    @get:Rule
    val host = AppHost()

    /** Taps the tab's first item for sale and confirms its buy dialog. */
    private fun buy(activity: FragmentActivity, tab: Int, lists: () -> Pair<RecyclerView, RecyclerView>) {
        find<ViewPager>(activity.window.decorView)!!.currentItem = tab
        host.idleUntil("catalogue of tab $tab") { lists().second.adapter!!.itemCount > 0 }
        tap(host, lists().second, 0)
        host.idleUntil("buy dialog") { activity.supportFragmentManager.fragments.any { it is BaseVBDialog20PerFragment<*> } }
        // last() takes the most recently added such dialog. confirmTV is read through reflection
        // as a public field of the binding's class, because the binding's type is not known here.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BaseVBDialog20PerFragment<*>>().last()
        (dialog.binding.javaClass.getField("confirmTV").get(dialog.binding) as View).performClick()
    }

    /** Buys the tab's first item, then wears it from the owned list; returns what the profile shows. */
    private fun buyAndWear(activity: FragmentActivity, user: StandInState.User, tab: Int, worn: String,
                           lists: () -> Pair<RecyclerView, RecyclerView>): JsonObject {
        buy(activity, tab, lists)
        host.idleUntil("owned list of tab $tab") { lists().first.adapter!!.itemCount > 0 }
        // Wearing is a tap on the item in the owned list; the profile key named by worn must then
        // appear.
        tap(host, lists().first, 0)
        host.idleUntil("$worn worn") { user.profile.has(worn) }
        return user.profile.getAsJsonObject(worn)
    }

    @Test
    fun framesBubblesAndRidesAreBoughtWithCoinsAndWorn() {
        val user = ProfileTesting.signIn(host, "deco@example.com")
        // 500 coins covers all three purchases: prices of 50, 30 and 100 leave 320, as the last
        // assert checks.
        user.coins = 500
        val activity = Robolectric.buildActivity(DecorationActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val frame = buyAndWear(activity, user, 0, "avatarFrame") {
            fm.fragments.filterIsInstance<DecoAvatarFragment>().first().binding.run { ownedList to notOwnedList }
        }
        val bubble = buyAndWear(activity, user, 1, "chatBubble") {
            fm.fragments.filterIsInstance<DecoBubbleFragment>().first().binding.run { ownedList to notOwnedList }
        }
        // Tab 3, not 2; this test does not use tab 2.
        val ride = buyAndWear(activity, user, 3, "ride") {
            fm.fragments.filterIsInstance<DecoVehicleFragment>().first().binding.run { ownedList to notOwnedList }
        }
        assertEquals(listOf("Gold frame", "Blue bubble", "Car"), listOf(frame, bubble, ride).map { it.get("name").asString })
        assertEquals(500L - 50 - 30 - 100, user.coins)
    }

    @Test
    fun aPurchaseBeyondTheBalanceOpensTheBalancePromptAndBuysNothing() {
        val user = ProfileTesting.signIn(host, "short@example.com")
        // 10 coins is below the 50 the first frame costs in the test above, so the purchase must
        // be refused.
        user.coins = 10
        val activity = Robolectric.buildActivity(DecorationActivity::class.java).setup().get()
        buy(activity, 0) {
            activity.supportFragmentManager.fragments.filterIsInstance<DecoAvatarFragment>().first().binding.run { ownedList to notOwnedList }
        }
        host.idleUntil("balance prompt") { activity.supportFragmentManager.fragments.any { it is BalanceDialog } }
        assertEquals(10L, user.coins)
        // The decorationsOwned store may hold no entry for the user; a missing entry counts as
        // zero items owned.
        assertEquals(0, host.server.state.store<Map<String, Any>>("decorationsOwned")[user.uid]?.size ?: 0)
    }
}
