/*
 * Tests search through the app's request classes, the history view, and SearchAllRoomActivity.
 * Before each test Bob signs up and creates a room, then Alice logs in, so every search runs as
 * Alice looking for Bob. call attaches a success-only listener, starts the request in one of two
 * ways, and waits for the answer. The history test makes a new SearchHistoryView for each read, so
 * it sees what was stored rather than one view's memory. The last test checks how the result list
 * is laid out on screen.
 */
package com.melrilia.livo.main.search

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.feed.data.LiveFeed
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.main.search.adapter.SearchHistoryAdapter
import com.melrilia.livo.main.search.adapter.SearchResultAdapter
import com.melrilia.livo.main.search.bean.SearchResultListItemBean
import com.melrilia.livo.main.search.bean.SearchResultUserBean
import com.melrilia.livo.main.search.request.SearchRequest
import com.melrilia.livo.main.search.request.SearchUserRequest
import com.melrilia.livo.main.search.view.SearchHistoryView
import com.melrilia.livo.room.create.bean.RoomCreateResultBean
import com.melrilia.livo.room.create.request.RoomCreateRequest
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Search through the app's search requests, the history view and the screen listing all the rooms found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTest {
    @get:Rule
    val host = AppHost()

    private var bobRoom: String? = null
    /**
     * Bob's uid; searched users are compared with it.
     */
    private lateinit var bob: String

    /** Bob signs up and opens a room (through the app's create request); Alice signs in. */
    @Before
    fun signIn() {
        bob = ProfileTesting.signIn(host, "bob@example.com").uid
        // Room creation is sent through createSimpleEngine (post = true); search requests use the
        // default createEngine.
        bobRoom = call<RoomCreateResultBean>(RoomCreateRequest.create().withPrname("Bob's room"), post = true).data.liveid
        host.logIn("alice@example.com")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: BizBaseRequest, post: Boolean = false): BizInfo<T> {
        // Only onSuccess sets the answer. A failed request leaves the wait condition false, and
        // the wait never ends with success.
        var answer: BizInfo<T>? = null
        request.setListener(object : SimpleModelRequestListener<T>() {
            override fun onSuccess(response: BizInfo<T>?) { answer = response }
        })
        if (post) request.createSimpleEngine() else request.createEngine()
        host.idleUntil(request.javaClass.simpleName) { answer != null }
        return answer!!
    }

    @Test
    fun wordsFindRoomsAndUsers() {
        // The uppercase "BOB" must still find Bob's room and Bob himself. The sections come back
        // as room first, then user.
        val sections = call<ArrayList<SearchResultListItemBean>>(SearchRequest.newInstance().withKeyword("BOB")).data
        assertEquals(listOf("room", "user"), sections.map { it.type })
        // Section entries are raw JSON, so each is turned into a string and parsed into its bean.
        assertEquals(bobRoom, JSONUtils.fromJson(LiveFeed::class.java, sections[0].list!!.single().toString()).liveid)
        assertEquals(bob, JSONUtils.fromJson(BizUserInfo::class.java, sections[1].list!!.single().toString()).uid)
        // The partial word "bo" finds Bob only, not the signed-in Alice.
        val users = call<SearchResultUserBean>(SearchUserRequest.newInstance().withKeyword("bo")).data
        assertEquals(listOf(bob), users.list!!.map { it.uid })

        // a section's "more": all the rooms found, a page at a time
        val all = Robolectric.buildActivity(SearchAllRoomActivity::class.java,
            Intent().putExtra("keyword", "room")).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.lH).adapter as SearchResultAdapter
        host.idleUntil("rooms") { !list.isDataEmpty }
        assertEquals(listOf(bobRoom), list.data!!.map { it.room!!.liveid })
        // Without a keyword extra, the all-rooms screen finishes at once.
        assertTrue(Robolectric.buildActivity(SearchAllRoomActivity::class.java).setup().get().isFinishing) // no words
    }

    @Test
    fun historyIsKeptNewestFirstWithoutRepeats() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A new view on every call, so each read reloads the stored history.
        fun history() = SearchHistoryView(screen).apply { setup() }
        fun words(view: SearchHistoryView) =
            (ProfileTesting.find<RecyclerView>(view)!!.adapter as SearchHistoryAdapter).data!!.map { it.keyword }
        history().apply { addKeyword("bob"); addKeyword("carol"); addKeyword("bob") }
        // Trace for bob, carol, bob: the repeat moves bob to the front instead of adding a second
        // entry. The trailing empty row is the clear-history row.
        assertEquals(listOf("bob", "carol", ""), words(history())) // the last row clears the history
        // a full history searched again for one of its words keeps all ten
        history().apply { (1..10).forEach { addKeyword("w$it") }; addKeyword("w5") }
        // After w1..w10 the history holds ten words, w10 down to w1, and bob and carol are gone.
        // Adding w5 again moves it to the front without dropping anything, which gives w5,
        // w10..w6, w4..w1.
        assertEquals(listOf("w5", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2", "w1", ""), words(history()))
        val other = RuntimeEnvironment.getApplication()
        host.logIn("dave@example.com")
        // A different context and a different user see an empty history.
        assertEquals(emptyList<String>(), words(SearchHistoryView(other).apply { setup() })) // each user has their own
    }

    @Test
    fun theUsersFoundFollowRightUnderTheirSectionTitle() {
        SearchActivity.start(RuntimeEnvironment.getApplication())
        // The intent SearchActivity.start recorded on the application is started by the host.
        val search = host.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        search.findViewById<EditText>(R.id.Dc).setText("bob")
        search.findViewById<View>(R.id.P4).performClick()
        val list = search.findViewById<RecyclerView>(R.id.lH)
        // Waiting for !isLayoutRequested makes sure the four rows have positions before they are
        // measured.
        host.idleUntil("results") { list.adapter!!.itemCount == 4 && !list.isLayoutRequested } // rooms title, room, users title, user
        val usersTitle = list.findViewHolderForAdapterPosition(2)?.itemView
        val user = list.findViewHolderForAdapterPosition(3)?.itemView
        assertNotNull("the users title on the screen", usersTitle)
        // The user row starts exactly where its section title ends, with no gap between them.
        assertEquals(usersTitle!!.bottom, user?.top)
        // The user row lies fully inside the list.
        assertTrue(user!!.bottom <= list.height)
    }
}
