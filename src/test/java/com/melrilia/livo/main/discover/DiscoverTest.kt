/*
 * Exercises the Discover list and say-hi flows against users and settings written into the host
 * server's state. Users are created through register and configuration records through seed. The
 * view models are then called directly, and their output is read from replayCache, LiveData
 * observers or the activity's fragment manager, with host.idleUntil polling until the expected
 * change appears. The last test instead adds UserListFragment to an activity and clicks the ivHi
 * view of its first row.
 */
package com.melrilia.livo.main.discover

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog
import com.melrilia.livo.databinding.DiscoverUserItemBinding
import com.melrilia.livo.databinding.FragmentUserListBinding
import com.melrilia.livo.main.discover.bean.ContentEntity
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.bean.UserListTabBean
import com.melrilia.livo.main.discover.dialog.SendHiFailDialog
import com.melrilia.livo.main.discover.uistate.DiscoverState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.main.discover.vm.UserListViewModel
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.testing.AppHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInState

/**
 * Discover through the list's view model and the say-hi view model, against the users the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverTest {
    @get:Rule
    val host = AppHost()

    /**
     * Set in signIn before every test; the hi tests compare the stored senders against its uid.
     */
    private lateinit var me: StandInState.User

    @Before
    fun signIn() {
        me = ProfileTesting.signIn(host, "alice@example.com")
        Utils.init(ApplicationProvider.getApplicationContext<Application>()) // as utilcode's own provider does at start
    }

    /**
     * Creates one server user per name, sets the nickname to that name, and returns the users in
     * argument order, so callers can destructure them as (bob, carol).
     */
    private fun register(vararg names: String) = names.map { name ->
        host.server.state.createUser("$name@example.com").also { it.profile.addProperty("nickname", name) }
    }

    /**
     * Replaces the seed store's entry for name with a one-object list. Numbers stay JSON numbers
     * and every other value is stored through toString(), so dailyLimit 1 stays numeric while the
     * URLs become strings.
     */
    private fun seed(name: String, vararg fields: Pair<String, Any>) {
        host.server.state.store<MutableList<JsonObject>>("seed")[name] = mutableListOf(JsonObject().apply {
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        })
    }

    /**
     * Returns the newest state once replayCache's last entry differs by identity from the entry
     * cached on entry. A new but equal state therefore still counts, and an empty cache keeps the
     * wait going.
     */
    private fun UserListViewModel.next(what: String): DiscoverState {
        val before = state.replayCache.lastOrNull()
        host.idleUntil(what) { state.replayCache.lastOrNull().let { it != null && it !== before } }
        return state.replayCache.last()
    }

    /**
     * Pulls nicknames out of either success state. Any other state fails the test with the state
     * in the message, and every item must be a ContentEntity.
     */
    private fun names(state: DiscoverState) = when (state) {
        is DiscoverState.PullLoadSuccess -> state.list
        is DiscoverState.LoadMoreSuccess -> state.list
        else -> throw AssertionError("failed: $state")
    }.map { (it as ContentEntity).userInfo.nickname }

    @Test
    fun usersTabsAndBannersComeFromTheServerAPageAtATime() {
        // Sixteen users, user1 to user16: one more than the fifteen the first page is expected to
        // hold.
        val users = register(*Array(16) { "user${it + 1}" }).map { it.profile.get("nickname").asString }
        seed("banners", "image" to "https://cdn.example/b.png", "jumpData" to "livo://goto/recharge")
        val vm = UserListViewModel()
        var tabs: UserListTabBean? = null
        CoroutineScope(Dispatchers.Main).launch { vm.tabs.collect { tabs = it } }
        vm.loadUserTab()
        host.idleUntil("the server's tabs") { tabs != null }
        assertEquals(listOf("recommend", "new", "online"), tabs!!.list!!.map { it.code })
        var banners: List<String?>? = null
        vm.bannerLiveData.observeForever { banners = it.getOrNull()?.map { b -> b.image } }
        vm.loadBanner()
        host.idleUntil("banners") { banners != null }
        assertEquals(listOf("https://cdn.example/b.png"), banners)

        vm.loadDiscoverContent(4, "new") // type 4: a tab of the server's list, by its code
        // Page one must hold the fifteen newest users, user16 down to user2, and must not be
        // marked as the end.
        val first = vm.next("first page") as DiscoverState.PullLoadSuccess
        assertEquals(users.reversed().take(15), names(first)) // newest first
        assertTrue(!first.isNoMore)
        // Passing the first page's list lets the view model continue after it; the one user left,
        // user1, comes back with isNoMore set.
        vm.loadMoreUsers(4, first.list, "new")
        val more = vm.next("next page") as DiscoverState.LoadMoreSuccess
        assertEquals(listOf("user1"), names(more))
        assertTrue(more.isNoMore)

        // A user registered after paging must come first once the list reloads, which shows that a
        // refresh does not reuse the earlier pages.
        register("newcomer")
        vm.loadDiscoverContent(4, "new") // a pull to refresh starts again from the top
        assertEquals("newcomer", names(vm.next("refreshed")).first())
    }

    @Test
    fun hiReachesTheUserUntilTheDailyLimitThenTheLimitPrompt() {
        val (bob, carol) = register("bob", "carol")
        // With a daily limit of one, the first hi succeeds and the second is refused.
        seed("sayHi", "dailyLimit" to 1)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = SendHiVM()
        var greeted: MainHiState? = null
        vm.state.observeForever { greeted = it }
        vm.sendHi(bob.uid)
        host.idleUntil("hi") { greeted != null }
        assertEquals(bob.uid, (greeted as MainHiState.Success).uid)
        // The server records the sender's uid in the receiver's hiReceived list.
        assertEquals(listOf(me.uid), host.server.state.store<List<String>>("hiReceived")[bob.uid])

        vm.sendHi(carol.uid)
        // Carol's refused hi surfaces as a DiamondsDescDialog in the activity's fragment manager,
        // and nothing is stored for her.
        host.idleUntil("the limit prompt") { screen.supportFragmentManager.fragments.any { it is DiamondsDescDialog } }
        assertEquals(null, host.server.state.store<List<String>>("hiReceived")[carol.uid])
    }

    @Test
    fun aSecondHiToTheSameUserOffersTheChargeDialog() {
        val (bob) = register("bob")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = SendHiVM()
        // Two calls back to back with no idling between them: only one hi may reach the server,
        // and the other must end in SendHiFailDialog.
        vm.sendHi(bob.uid)
        vm.sendHi(bob.uid)
        val fail = { screen.supportFragmentManager.fragments.filterIsInstance<SendHiFailDialog>().firstOrNull() }
        // Waits for the dialog's view rather than just the fragment, since the click below needs
        // an inflated view.
        host.idleUntil("the failure dialog") { fail()?.view != null }
        assertEquals(1, host.server.state.store<List<String>>("hiReceived")[bob.uid]!!.size)
        fail()!!.requireView().findViewById<TextView>(R.id.QR).performClick() // confirm
        host.idleUntil("the charge dialog") { screen.supportFragmentManager.fragments.any { it is ChargeDialog } }
    }

    @Test
    fun theChatIconOnAUserOfOnesOwnGenderOpensTheChatAndSendsNoHi() {
        val (bob) = register("bob")
        // Copies alice's gender value onto bob, so bob's row is of her own gender.
        bob.profile.add("gender", me.profile.get("gender"))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = UserListFragment.newInstance(UserListFragment.TYPE_SINGLE)
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val rows: RecyclerView = FragmentUserListBinding.bind(list.requireView()).rvTabItems
        // Waits for the first row to be bound; bob is the only other registered user, so that row
        // is taken to be his.
        host.idleUntil("bob listed") { rows.findViewHolderForAdapterPosition(0) != null }
        DiscoverUserItemBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView).ivHi.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        host.idleUntil("the chat") { shadowOf(app).nextStartedActivity != null }
        assertEquals(null, host.server.state.store<List<String>>("hiReceived")[bob.uid])
    }
}
