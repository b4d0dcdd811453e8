/*
 * Tests the party lists through PartyVM against rooms created on the test server. Before each
 * test, Bob creates a room with the app's request classes and moves it to topic 5, then Alice logs
 * in. Two ARouter paths are pointed at empty activities so that navigations show up as started
 * intents. call runs a request and returns its answer or throws its failure, started takes the
 * next started intent and checks its class, and loaded drives one PartyVM tab until its state is
 * Success.
 */
package com.melrilia.livo.main.party

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.feed.data.FeedCategorySubInfo
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.main.party.bean.PartyContentState
import com.melrilia.livo.main.party.bean.PartyState
import com.melrilia.livo.main.party.vm.PartyDataState
import com.melrilia.livo.main.party.vm.PartyVM
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.room.create.bean.RoomCreateResultBean
import com.melrilia.livo.room.create.request.RoomCreateRequest
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.utils.PartyUtils
import org.junit.Assert.assertEquals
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
 * Party through the party view model and the room entries, against the rooms created on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartyTest {
    @get:Rule
    val host = AppHost()

    /**
     * The liveid of Bob's room, set before each test; listed rooms are compared against it.
     */
    private var bobRoom: String? = null

    /**
     * These empty activities are only route targets. A navigation resolves to a class name the
     * test can check.
     */
    class RoomScreen : Activity()
    class RoomForm : Activity()

    /** Bob opens a room on the topic 5 (through the app's room requests); Alice signs in. */
    @Before
    fun roomsAndUsers() {
        /**
         * Bob signs in first so that the room is created under his account.
         */
        ProfileTesting.signIn(host, "bob@example.com")
        Utils.init(RuntimeEnvironment.getApplication()) // as utilcode's own provider does at start
        /**
         * The topic is set by a separate update request that uses the liveid this creation
         * returns.
         */
        bobRoom = call<RoomCreateResultBean>(RoomCreateRequest.create().withPrname("Bob's room").withTags("1")).data.liveid
        call<Any>(RoomUpdateRoomInfoRequest.create().withLiveId(bobRoom).withTopicId("5"))
        /**
         * From here on every request runs as Alice.
         */
        host.logIn("alice@example.com")
        // the room screen and the room form are not in the build yet: ARouter starts a placeholder for them
        @Suppress("UNCHECKED_CAST")
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        mapOf("/app/room/enter" to RoomScreen::class.java, "/app/room/info" to RoomForm::class.java).forEach { (path, screen) ->
            routes[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, "app", -1, Int.MIN_VALUE)
        }
    }

    /** A form post, as the room screens send these requests. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: BizBaseRequest): BizInfo<T> {
        // Holds either the BizInfo from onSuccess or an AssertionError from onFailure. It stays
        // null until one of the callbacks runs.
        var answer: Any? = null
        request.setListener(object : SimpleModelRequestListener<T>() {
            override fun onSuccess(response: BizInfo<T>?) { answer = response }
            // The failure is stored rather than thrown here, so that the return line throws it on
            // the test thread. A 500 with message "x" becomes AssertionError("500 x").
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<T>?) { answer = AssertionError("$errCode $errMsg") }
        }).createSimpleEngine()
        host.idleUntil(request.javaClass.simpleName) { answer != null }
        return (answer as? BizInfo<T>) ?: throw answer as AssertionError
    }

    private fun started(screen: Class<*>): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns. Each call of started therefore checks
        // a different navigation, in the order they happened.
        host.idleUntil(screen.simpleName) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(screen.name, intent!!.component!!.className)
        return intent!!
    }

    private fun PartyVM.loaded(sub: FeedCategorySubInfo, type: Int): PartyState.Success {
        loadPartyData(sub, type, true)
        // The state flow for the type is assumed to exist once loading has begun.
        host.idleUntil("rooms") { getPartyStateFlow(type)!!.value is PartyState.Success }
        return getPartyStateFlow(type)!!.value as PartyState.Success
    }

    @Test
    fun categoriesListTheRoomsCreatedUnderTheBannersAndTheCreateButtonOpensTheForm() {
        // One banner is seeded, so the recommend tab must show exactly its image.
        host.server.state.store<MutableList<JsonObject>>("seed")["banners"] =
            mutableListOf(JsonObject().apply { addProperty("image", "https://cdn.example/a.png"); addProperty("jumpData", "") })
        // A FragmentActivity that serves as the context for entering rooms below.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = PartyVM()
        vm.loadCategories()
        host.idleUntil("categories") { vm.categoriesFlow.value is PartyDataState.Success }
        // The first child of the first category is the party sub that both tabs load.
        val party = (vm.categoriesFlow.value as PartyDataState.Success).data[0].children!![0]
        val recommend = vm.loaded(party, PartyVM.TYPE_RECOMMEND)
        assertEquals(listOf("https://cdn.example/a.png"), recommend.banners.map { it.image })
        // single() requires exactly one item, because Bob's room is the only one created.
        val room = (recommend.data.single() as PartyContentState).feed
        assertEquals(bobRoom, room.liveid)
        // Alice follows nobody, so the follow tab is empty.
        assertEquals(0, vm.loaded(party, PartyVM.TYPE_FOLLOW).data.size) // Alice follows nobody

        // a room opens once the socket and the message connection are up, as the main screen starts them
        SocketManager.tryReConnect()
        BizUser.getInstance().connectMsg()
        // Entering a room is tried only once both connections report connected.
        host.idleUntil("the connections") { SocketManager.isConnected() && MsgConnection.getApi().isConnected }
        PartyUtils.enterLiveRoom(screen, room, "RandomRoom") // the random room, or a tap on a card
        // The started intent carries the room's liveid as an extra.
        assertEquals(bobRoom, started(RoomScreen::class.java).getStringExtra("liveid"))
        PartyManager.enterRoomForSelf(screen) // the create button: Alice has no room yet
        // started fails unless the next intent is RoomForm, so the create button must start the
        // form.
        started(RoomForm::class.java)
    }

    @Test
    fun aTopicListsItsRoomsOnly() {
        // Alice's room is created with no topic; the topic filter must leave it out.
        call<RoomCreateResultBean>(RoomCreateRequest.create().withPrname("Alice's room")) // on no topic
        // Only topic_id is set on the sub.
        val topic = FeedCategorySubInfo().apply { topic_id = "5" } // as TopicRoomsActivity hands it to its list
        val rooms = PartyVM().loaded(topic, PartyVM.TYPE_RECOMMEND).data
        // The topic-5 list holds Bob's room alone.
        assertEquals(listOf(bobRoom), rooms.map { (it as PartyContentState).feed.liveid })
    }
}
