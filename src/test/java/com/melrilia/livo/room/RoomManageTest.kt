/*
 * Tests room creation and management screens by building each activity, dialog or view directly
 * and checking the results on host.server. setUp signs the owner in, initialises Utils, and points
 * ARouter's route for room entry at the empty RoomScreen activity, so opening a room after
 * creating it starts only that. form opens RoomInfoActivity with the given extras and waits for
 * its tag list before returning the activity and its binding. Other tests cover the mode page and
 * its SVIP dialog, adding an administrator, refreshing the ban and blacklist pages, room
 * backgrounds including an OSS upload, and the local music search and playlist kept in
 * MusicDatabase.
 */
package com.melrilia.livo.room

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.blankj.utilcode.util.Utils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.databinding.ActivityRoomInfoBinding
import com.melrilia.livo.databinding.ActivityRoomModeBinding
import com.melrilia.livo.room.mode.RoomModeActivity
import com.melrilia.livo.room.dialog.RoomAddAdminDialog
import com.melrilia.livo.room.manager.manage.views.RoomManageBanView
import com.melrilia.livo.room.manager.manage.views.RoomManageBlacklistView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melrilia.livo.room.vm.RoomBackgroundVM
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.updownload.OssManager
import com.google.gson.JsonObject
import java.io.File
import android.content.ContentValues
import android.provider.MediaStore
import com.galbedex.TestMediaStore
import com.melrilia.livo.databinding.ActivityRoomMusicPlayListBinding
import com.melrilia.livo.databinding.ItemRoomMusicPlayListBinding
import com.melrilia.livo.room.music.MusicPlayListActivity
import com.melrilia.livo.room.music.SearchLocalActivity
import com.melrilia.livo.room.music.local.Entity.Music
import android.os.Looper
import com.melrilia.livo.room.music.local.Database.MusicDatabase
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Room creation and management through the room form and the management screens, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomManageTest {
    @get:Rule
    val host = AppHost()

    /**
     * An empty activity that the room-entry route is pointed at in setUp.
     */
    class RoomScreen : Activity()

    private lateinit var owner: String

    @Before
    fun setUp() {
        owner = ProfileTesting.signIn(host, "bob@example.com").uid
        Utils.init(RuntimeEnvironment.getApplication())
        // Reaches ARouter's internal Warehouse.routes map by reflection, since the map is private.
        @Suppress("UNCHECKED_CAST")
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // The entry built here makes "/app/room/enter" resolve to RoomScreen as an activity in
        // group "app".
        routes["/app/room/enter"] = RouteMeta.build(RouteType.ACTIVITY, RoomScreen::class.java, "/app/room/enter", "app", -1, Int.MIN_VALUE)
    }

    private fun form(extras: Intent): Pair<Activity, ActivityRoomInfoBinding> {
        val screen = Robolectric.buildActivity(RoomInfoActivity::class.java, extras).setup().get()
        val form = ActivityRoomInfoBinding.bind((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        // The form is ready once the tag list adapter holds at least one item.
        host.idleUntil("the tags") { (form.rvTypeList.adapter?.itemCount ?: 0) > 0 }
        return screen to form
    }

    /** The text of the app's toast (its own view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text?.toString()

    /**
     * The server's rooms store; empty means no room has been created.
     */
    private fun rooms() = host.server.state.store<Any>("rooms")

    @Test
    fun theFormCreatesTheRoomAndOpensItAndAnEmptyTitleIsRefused() {
        var done = false
        // Gives the owner an avatar first; the wait also needs BizUtils.getAvatar to be non-empty,
        // so the form sees it.
        BizUser.getInstance().updateProfileField("avatar", "https://cdn.example/bob.png", object : BizUser.IRequestListener {
            override fun onFailure(errno: Int, errmsg: String?, data: Any?) {}
            override fun onSuccess(data: Any?) { done = true }
        })
        host.idleUntil("the avatar") { done && BizUtils.getAvatar().isNotEmpty() }
        val (screen, form) = form(Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity::class.java))

        form.tvSubmitInfo.performClick() // no title yet
        // R.string.Kv is the refusal text expected for an empty title.
        host.idleUntil("the refusal") { toast() == screen.getString(R.string.Kv) }
        // The refused submit created no room on the server.
        assertTrue(rooms().isEmpty())

        form.etInputName.setText("Evening talk")
        // The clock moves on one second, so the second submit is spaced from the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.tvSubmitInfo.performClick()
        host.idleUntil("the room created and the form closed") { screen.isFinishing } // then the room route opens it (RoomScreenTest)
        // The new room's live_id is read back as the owner through /personalRoom/auth.
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/auth").getAsJsonObject("data").get("live_id").asString
        val room = OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId)
        // The feed info's JSON text must contain the title; the whole text is printed on failure.
        assertTrue(room.toString(), room.toString().contains("Evening talk"))
    }

    @Test
    fun editingTheTitleSavesItForTheRoom() {
        // The room is created with title Old and tag 1, and the extras open the form in edit mode
        // for it.
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Old", "tags", "1").get("liveid").asString
        val extras = Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity::class.java)
            .putExtra("key_room_live_id", liveId).putExtra("key_room_name", "Old").putExtra("key_room_tag", "1")
        val (screen, form) = form(extras)
        // The form starts with the room's current title.
        assertEquals("Old", form.etInputName.text.toString())
        form.etInputName.setText("New")
        form.tvSubmitInfo.performClick()
        host.idleUntil("saved") { screen.isFinishing }
        val room = OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId)
        // The quotes mean "New" must be a whole JSON string value.
        assertTrue(room.toString(), room.toString().contains("\"New\""))
    }

    @Test
    fun theHostModeWithItsFirstSeatingIsSavedAndCoupleModeWantsTheSvipLevel() {
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Modes").get("liveid").asString
        // The page starts on mode "1" with 8 seats and a couple-mode SVIP level of 3.
        val extras = Intent(RuntimeEnvironment.getApplication(), RoomModeActivity::class.java)
            .putExtra("key_room_live_id", liveId).putExtra("key_room_mode", "1").putExtra("key_room_seat_num", 8)
            .putExtra("key_room_couple_vip_level", 3)
        val screen = Robolectric.buildActivity(RoomModeActivity::class.java, extras).setup().get() as FragmentActivity
        val page = ActivityRoomModeBinding.bind((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        // Position 2 of the mode list is couple, position 1 is host.
        ProfileTesting.tap(host, page.rvModeSelect, 2) // couple
        page.tvSubmitMode.performClick()
        // Submitting couple mode shows NotReachedSVIPDialog, and the page stays open.
        host.idleUntil("the SVIP dialog") { screen.supportFragmentManager.fragments.any { it is NotReachedSVIPDialog } }

        // As in the form test, the clock moves on one second between the two submits.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        ProfileTesting.tap(host, page.rvModeSelect, 1) // host
        page.tvSubmitMode.performClick()
        host.idleUntil("saved") { screen.isFinishing }
        val room = OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId).toString()
        // Saving host mode stores mode "2" and seatNum 10, although 8 seats were passed in, so the
        // mode brings its own first seating.
        assertTrue(room, room.contains("\"mode\":\"2\"") && room.contains("\"seatNum\":10"))
    }

    @Test
    fun theOwnerMakesAUserAnAdministratorByTheirIdWhoMayThenKick() {
        val ownerToken = BizUtils.getToken()
        val liveId = OtherPhone.call(host.server, ownerToken, "/personalRoom/create", "prname", "Admins").get("liveid").asString
        val ann = host.logIn("ann@example.com")
        val annToken = BizUtils.getToken()
        // The owner signs in again after the second user, so the dialog acts as the owner.
        host.logIn("bob@example.com")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var added = 0
        val form = RoomAddAdminDialog.newInstance(object : RoomAddAdminDialog.AddAdminListener { // as the management page opens it
            // The listener's uid carries the room's liveId.
            override val uid: String? = liveId
            override fun onAdminAdded() { added++ }
        })
        form.showDialog(screen.supportFragmentManager, null)
        host.idleUntil("the form") { form.view != null }
        // Confirm starts disabled while no id is entered.
        assertTrue(!form.binding.btnSure.isEnabled)
        form.binding.editUidContent.setText(ann)
        Thread.sleep(600) // the form ignores a close within 500 ms (wall clock) of opening
        form.binding.btnSure.performClick()
        // Done once the listener has fired exactly once and the dialog is gone.
        host.idleUntil("the admin added") { added == 1 && !form.isAdded }
        // Read with the second user's token, so these are the new administrator's own permissions;
        // the list must match exactly, order included.
        val permissions = OtherPhone.call(host.server, annToken, "/PublicRoomV2/getMyPermission", "liveid", liveId)
            .getAsJsonArray("permissions").map { it.asJsonObject.get("name").asString }
        assertEquals(listOf("kick", "silence", "link_invite", "assign_link_in"), permissions) // an administrator's, no PK
    }

    @Test
    fun aSilenceOrAKickLiftedElsewhereLeavesItsListOnItsRefresh() {
        val ann = host.logIn("ann@example.com")
        host.logIn("bob@example.com")
        val ownerToken = BizUtils.getToken()
        val liveId = OtherPhone.call(host.server, ownerToken, "/personalRoom/create", "prname", "Bans").get("liveid").asString
        OtherPhone.call(host.server, ownerToken, "/manage/silence", "liveid", liveId, "uid", ann)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The listener gives the room id as both roomId and banRoomId, plus the activity as
        // context, and the page is made the activity's content so it is attached.
        val page = RoomManageBanView.create(screen, object : RoomManageBanView.BanListener { // the management sheet's second page
            override val roomId: String? = liveId
            override val banRoomId: String? = liveId
            override val context: Context? = screen
        })
        screen.setContentView(page)
        page.onLoadingEnd()
        val rows = page.findViewById<RecyclerView>(R.id.EG)
        // The silenced second user must be the list's only row.
        host.idleUntil("Ann listed") { rows.adapter!!.itemCount == 1 }
        // The silence is lifted on the server directly, so the page can only learn of it by
        // refreshing.
        OtherPhone.call(host.server, ownerToken, "/manage/cancelSilence", "liveid", liveId, "uid", ann) // by another manager
        val count = page.findViewById<TextView>(R.id.GQ)
        val before = count.text.toString()
        page.findViewById<SmartRefreshLayout>(R.id.G2).autoRefresh() // pulled down
        // A change in the count text marks the refresh as done, and then the list must be empty.
        host.idleUntil("the list refreshed") { count.text.toString() != before }
        assertEquals(0, rows.adapter!!.itemCount)

        // The same check is made for a kick on the blacklist page, with its own view ids.
        OtherPhone.call(host.server, ownerToken, "/manage/kick", "liveid", liveId, "uid", ann)
        val kicked = RoomManageBlacklistView.create(screen, object : RoomManageBlacklistView.BlacklistListener { // the sheet's third page
            override fun getRoomId(): String? = liveId
            override fun getPunishRoomId(): String? = liveId
            override fun getContext(): Context? = screen
        })
        screen.setContentView(kicked)
        kicked.onLoadingEnd()
        val kickedRows = kicked.findViewById<RecyclerView>(R.id.rv_blacklist)
        host.idleUntil("Ann blacklisted") { kickedRows.adapter!!.itemCount == 1 }
        OtherPhone.call(host.server, ownerToken, "/manage/cancelKick", "liveid", liveId, "uid", ann)
        val kickedCount = kicked.findViewById<TextView>(R.id.tv_blacklist_count)
        val kickedBefore = kickedCount.text.toString()
        kicked.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        host.idleUntil("the blacklist refreshed") { kickedCount.text.toString() != kickedBefore }
        assertEquals(0, kickedRows.adapter!!.itemCount)
    }

    @Test
    fun aPresetBackgroundAndThenAnUploadedPictureBecomeTheRoomBackground() {
        // Seeds one preset background, with a small and a large image.
        host.server.state.store<List<JsonObject>>("seed")["roomBackgrounds"] = listOf(JsonObject().apply {
            addProperty("id", "7"); addProperty("name", "Dusk"); addProperty("min_img", "https://cdn.example/dusk-s.png")
            addProperty("max_img", "https://cdn.example/dusk.png")
        })
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Backgrounds").get("liveid").asString
        // Returns the room's custom background if the feed has one, otherwise its preset
        // background.
        fun background() = OtherPhone.call(host.server, BizUtils.getToken(), "/feed/getFeedInfo", "liveid", liveId)
            .getAsJsonObject("feed").let { if (it.has("customBgImg")) it.get("customBgImg").asString else it.get("pr_bg_img").asString }
        val backgrounds = RoomBackgroundVM() // as RoomBackgroundManager drives it from the background sheet
        backgrounds.loadRoomBgResources(false)
        host.idleUntil("the presets") { backgrounds.roomBgResourcesLiveData.value != null }
        val preset = backgrounds.roomBgResourcesLiveData.value!!.getOrThrow().single()
        // The preset's large image is applied to the room.
        backgrounds.modifyRoomBackground(preset.max_img!!, liveId)
        host.idleUntil("the preset saved") { backgrounds.roomBgModifyLiveData.value?.isSuccess == true }
        assertEquals("https://cdn.example/dusk.png", background())

        val asked = System.currentTimeMillis() // the OSS keys, as the app's start asks for them
        OssManager.instance.requestAuth("main")
        // The auth time stored by requestAuth must be no earlier than asked, which shows fresh
        // keys were fetched before the upload.
        host.idleUntil("the OSS keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
        // A three-byte file is enough content for the picture.
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "wall.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        backgrounds.uploadBackgroundImage(picture.path, liveId)
        host.idleUntil("the upload") { backgrounds.uploadImageLiveData.value != null }
        val url = backgrounds.uploadImageLiveData.value!!.getOrThrow()
        // The uploaded URL replaces the preset as the room's background.
        assertEquals(url, background())
        // The server's OSS holds the object under the part of the URL after the host.
        assertTrue(host.server.oss.objects.containsKey(url.substringAfter(".example")))
    }

    @Test
    fun theLocalSearchListsSongsLongerThanTenSecondsAndAddsOneToTheRoomPlaylist() {
        val app = RuntimeEnvironment.getApplication()
        // Registers TestMediaStore as the media provider, so the search queries the songs inserted
        // below.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // Two songs of 5 and 185 seconds; the provider stores milliseconds, so 185 becomes 185000.
        for ((title, seconds) in listOf("Jingle" to 5L, "Evening" to 185L)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.TITLE, title); put(MediaStore.Audio.Media.ARTIST, "Band"); put(MediaStore.Audio.Media.ALBUM, "Live")
                put(MediaStore.Audio.Media.DURATION, seconds * 1000); put(MediaStore.Audio.Media.DATA, File(app.filesDir, "$title.mp3").path)
            })
        }
        val screen = Robolectric.buildActivity(SearchLocalActivity::class.java).setup().get()
        val page = ActivityRoomMusicPlayListBinding.bind((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        host.idleUntil("the songs") { page.rvMusicList.findViewHolderForAdapterPosition(0) != null }
        // Only the 185-second song is listed, since the 5-second one is under ten seconds.
        assertEquals(1, page.rvMusicList.adapter!!.itemCount)
        ItemRoomMusicPlayListBinding.bind(page.rvMusicList.findViewHolderForAdapterPosition(0)!!.itemView).ivAddAction.performClick()
        val playlist = MusicDatabase.getDatabase(app).musicDao()
        // The add is done once the database returns a row; runBlocking reads it from the test
        // thread.
        host.idleUntil("the song added") { runBlocking { playlist.getAll() }.isNotEmpty() }
        val song = runBlocking { playlist.getAll() }.single()
        // The playlist stores the duration as 185, in seconds, not the provider's 185000.
        assertEquals("Evening" to 185L, song.title to song.duration)
    }

    @Test
    fun thePlaylistsCardStaysPlayingWhenASongIsAddedFromTheLocalSearch() {
        val app = RuntimeEnvironment.getApplication()
        val playlist = MusicDatabase.getDatabase(app).musicDao() // one per process: emptied before and after
        // Deletes every row; it runs before the test and in finally, so other tests find the
        // playlist empty.
        fun empty() = runBlocking { playlist.getAll().forEach { playlist.delete(it) } }
        empty()
        try {
            runBlocking { playlist.insertAll(listOf(Music(musicId = "1", title = "Morning", artist = "Band", album = "Live", duration = 185L, path = File(app.filesDir, "Morning.mp3").path, expand = ""))) }
            // The database's id for the inserted row, passed in as the current song.
            val current = runBlocking { playlist.getAll() }.single().id
            val screen = Robolectric.buildActivity(MusicPlayListActivity::class.java, Intent().putExtra("key_room_music_current_id", current)).setup().get()
            val page = ActivityRoomMusicPlayListBinding.bind((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
            host.idleUntil("the playlist") { page.rvMusicList.findViewHolderForAdapterPosition(0) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the room's state (paused) shown
            page.ivPlayingAction.performClick() // play
            // Selected marks the playing state.
            assertTrue(page.ivPlayingAction.isSelected)
            // The provider is registered again before the song to be found is inserted.
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.TITLE, "Evening"); put(MediaStore.Audio.Media.ARTIST, "Band"); put(MediaStore.Audio.Media.ALBUM, "Live")
                put(MediaStore.Audio.Media.DURATION, 185_000L); put(MediaStore.Audio.Media.DATA, File(app.filesDir, "Evening.mp3").path)
            })
            val search = Robolectric.buildActivity(SearchLocalActivity::class.java).setup().get()
            val found = ActivityRoomMusicPlayListBinding.bind((search.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
            host.idleUntil("the found song") { found.rvMusicList.findViewHolderForAdapterPosition(0) != null }
            ItemRoomMusicPlayListBinding.bind(found.rvMusicList.findViewHolderForAdapterPosition(0)!!.itemView).ivAddAction.performClick()
            // The playlist screen, still open, must pick up the new song from the database.
            host.idleUntil("the song in the playlist") { page.rvMusicList.adapter!!.itemCount == 2 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Adding a song must not reset the playing state.
            assertTrue("the card still plays", page.ivPlayingAction.isSelected)
        } finally { empty() }
    }
}
