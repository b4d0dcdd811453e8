/*
 * Robolectric tests that run the gift features end to end through the app's own gift code, against
 * the in-process server reached through the AppHost rule. Each test logs users in on that server,
 * seeds coins or gift entries in its state and opens a FragmentActivity. It then drives the gift
 * panel, emoticon sheet, gift wall or gift effects by tapping views found by their text, waiting
 * with idleUntil until the screen or server changes. Balances, diamonds and sent IM messages are
 * read back from the server state. RoomPanelHost and GiftPageHost are small fragments that embed
 * the panel or a gift manager the way a room screen or chat page does.
 */
package com.melrilia.livo.biz.gift

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.melrilia.livo.biz.base.data.gift.BizGiftEffectInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.biz.gift.anim.GiftAnimFragment
import com.melrilia.livo.biz.gift.download.DownloadGiftRes
import com.melrilia.livo.biz.gift.smallgift.ProomSmallGiftManager
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftView
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.biz.updownload.OssUploadManager
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.melrilia.livo.biz.gift.emoticons.EmoticonsDialog
import com.melrilia.livo.biz.gift.emoticons.UserEmoticonsManager
import com.melrilia.livo.biz.gift.emoticons.data.EmojiExtend
import com.melrilia.livo.biz.gift.emoticons.view.EmoticonItemView
import com.melrilia.livo.main.dialog.GiftWallDescDialog
import com.melrilia.livo.main.my.activity.GiftWallActivity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.request.BizSendGiftRequest
import com.melrilia.livo.biz.gift.view.BizGiftItemComboView
import com.melrilia.livo.biz.gift.vm.BizGiftVM
import com.melrilia.livo.biz.gift.vm.UserGiftInfo
import com.melrilia.livo.testing.OtherPhone
import com.melrilia.livo.testing.StandInKeys
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.testing.AppHost
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The room's gift panel as a room screen hosts it: BizGiftView with the room's receivers, its gift list
 * from the gift VM, and a listener that sends as the room does (BizSendGiftRequest to the room).
 */
class RoomPanelHost : Fragment() {
    /**
     * Set in onCreateView, so it is usable only after the fragment's view exists, for example
     * after commitNow.
     */
    lateinit var panel: BizGiftView
    var liveId = ""
    var receivers: List<BizGiftPlayerInfo> = emptyList()
    /**
     * Combo numbers of the sends the server accepted, in order. A tap followed by a combo tap
     * gives [1, 2].
     */
    val sent = mutableListOf<Int>()
    /**
     * One repeat id per host instance, so every send from this panel shares it, plain or combo.
     */
    private val repeatId = System.nanoTime().toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        BizGiftView(requireContext()).also { panel = it }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Both send paths end in send: a plain send always uses combo 1, and a combo send passes
        // the panel's comboNumber. giftInfo!! throws if the panel sends with no gift chosen.
        panel.listener = object : BizGiftView.GiftPanelListener {
            override val activity get() = requireActivity()
            override val players get() = receivers
            override fun sendGift(giftInfo: BizGiftInfo?, selectedPlayers: List<BizGiftPlayerInfo>, isQuanmai: Boolean,
                                  rewardSource: String, selectNum: Int) = send(giftInfo!!, 1, selectedPlayers, isQuanmai, rewardSource, selectNum)
            override fun sendRepeatGift(giftInfo: BizGiftInfo, comboNumber: Int, selectedPlayers: List<BizGiftPlayerInfo>,
                                        isQuanmai: Boolean, rewardSource: String, selectNum: Int) =
                send(giftInfo, comboNumber, selectedPlayers, isQuanmai, rewardSource, selectNum)
            override fun isAvailable() = true
            override fun onAnchorSelected(anchor: BizGiftPlayerInfo?) {}
            override fun onBannerClicked() {}
        }
        panel.lifecycleOwner = viewLifecycleOwner
        panel.setupViews(true)
        panel.updateAnchorList()
        // The VM is scoped to this fragment. Each userGift value refreshes the panel with zeros
        // for the three numeric arguments and the Room source. loadUserUseGift starts the load
        // that fills it.
        val vm = ViewModelProvider(this)[BizGiftVM::class.java]
        vm.userGift.observe(viewLifecycleOwner) { panel.refreshGiftData(it, this, 0, 0, 0, GiftSourceType.Room) }
        vm.loadUserUseGift(GiftSourceType.Room)
    }

    /**
     * Receivers are joined as comma-separated uids, and null uids are dropped. all picks
     * SEND_ALL_GIFT_EVENT over SEND_GIFT_EVENT. Each request gets a fresh nanoTime dcsn but keeps
     * the host's repeat id. Only a success records the combo and re-reads the balance.
     */
    private fun send(gift: BizGiftInfo, combo: Int, to: List<BizGiftPlayerInfo>, all: Boolean, source: String, count: Int) {
        BizSendGiftRequest.create().withGiftId(gift.giftid).withFeedId(liveId).withReceiver(to.mapNotNull { it.uid }.joinToString(","))
            .withRewardMethod(if (all) BizSendGiftRequest.SEND_ALL_GIFT_EVENT else BizSendGiftRequest.SEND_GIFT_EVENT)
            .withDcsn(System.nanoTime().toString()).withRepeatId(repeatId).withRepeatNum(combo).withRewardSource(source).withCount(count)
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) {
                    sent.add(combo)
                    panel.refreshBalance()
                }
            }).createFileEngine()
    }
}

/** A page inside the screen that holds a gift manager, as a chat page does (its own view as the root). */
class GiftPageHost : Fragment() {
    /**
     * A plain FrameLayout root keeps the page's view separate from the activity content that a
     * gift layer may be added to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(requireContext())
}

/** The gift jobs through the app's own gift code, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftJobsTest {
    @get:Rule
    val host = AppHost()

    private lateinit var activity: FragmentActivity
    /**
     * Every activity controller built here is recorded, so tearDown can pause, stop and destroy
     * it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The keys are set before the storage, utility and routing libraries are initialised, and
        // are cleared again in tearDown.
        StandInKeys.set()
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        Utils.init(app)
        ARouter.init(app)
        // no task rewards for a first gift, so that a wallet shows only what the gifts cost
        host.server.state.store<List<JsonObject>>("seed")["tasks"] = listOf()
    }

    @After
    fun tearDown() {
        StandInKeys.clear()
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * The server's own record for a uid. Tests write coins through it and read coins and diamonds
     * back.
     */
    private fun user(uid: String) = host.server.state.user(uid)

    private fun open() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened.add(it) }.get()
    }

    /**
     * Pre-order walk: the root first, then each child's subtree in child order, all collected into
     * one list.
     */
    private fun views(root: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out)
        return out
    }

    /**
     * Matches the whole text exactly, so "5" does not match "15". Returns the first match in
     * pre-order, or null.
     */
    private fun text(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** Taps a gift of the panel (its cell) by name. */
    private fun tapGift(root: View, name: String) {
        // Climbs from the name's TextView to the first ancestor holding a b3 view and clicks that
        // view. A name that is not shown throws on !!.
        var item = text(root, name)!!.parent as View
        while (item.findViewById<View>(R.id.b3) == null) item = item.parent as View
        item.findViewById<View>(R.id.b3).performClick()
    }

    /**
     * First fragment of type T in the activity's manager, or null once it has been removed.
     */
    private inline fun <reified T : DialogFragment> dialog(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Null until UserGiftDialog is attached and has a window, which is why callers poll it with
     * idleUntil.
     */
    private fun panelRoot(): View? = dialog<UserGiftDialog>()?.dialog?.window?.decorView

    @Test
    fun roomPanelSendsTheChosenCountToTheReceiversWithComboAndBanner() {
        val owner = host.logIn("owner@example.com")
        // The room is created with the current token right after the owner logs in. The coin
        // assertions below show that the last user logged in is the one who sends.
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Evening").get("liveid").asString
        val guest = host.logIn("guest@example.com")
        val sender = host.logIn("sam@example.com")
        user(sender).coins = 1000
        val rose = host.server.state.store<List<JsonObject>>("seed")["gifts"]!!.first { it.get("giftname").asString == "Rose" }
        // Giving the rose's seed entry a banner lets the panel show one for the chosen gift.
        rose.add("banner", JsonParser.parseString("""[{"imgUrl":"","goto":""}]"""))
        open()
        val room = RoomPanelHost().apply {
            this.liveId = liveId
            receivers = listOf(owner, guest).map { uid -> BizGiftPlayerInfo().apply { this.uid = uid; nickname = uid } }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, room).commitNow()
        val panel = room.panel
        host.idleUntil("the gift list and balance") { text(panel, "Rose") != null && text(panel, "1000") != null }
        // the chosen gift's banner shows in place of the level row
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.i7).visibility)

        // f3 opens the count list Fc. Its "x10" entry is clicked through its RecyclerView item,
        // and sg then shows x10.
        panel.findViewById<View>(R.id.f3).performClick()
        host.idleUntil("the count list") { text(panel.findViewById(R.id.Fc), "x10") != null }
        var row = text(panel.findViewById(R.id.Fc), "x10") as View
        // Climbs to the direct child of the RecyclerView, the item view that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertEquals("x10", (panel.findViewById<View>(R.id.sg) as TextView).text.toString())

        tapGift(panel, "Rose")
        // Trace: ten roses to each of two receivers cost 200, so 1000 becomes 800 and each
        // receiver gets 100 diamonds.
        host.idleUntil("the gift sent") { room.sent.size == 1 && text(panel, "800") != null }
        assertEquals(800, user(sender).coins)
        assertEquals(100, user(owner).diamonds)
        assertEquals(100, user(guest).diamonds)

        // the combo on the chosen gift: a second tap sends it again as combo 2
        val combo = panel.findViewById<BizGiftItemComboView>(R.id.m6)
        assertEquals(View.VISIBLE, combo.visibility)
        tapGift(panel, "Rose")
        // The combo repeats the same count and receivers, so 800 becomes 600 and each receiver
        // reaches 200 diamonds. sent holds [1, 2] in order.
        host.idleUntil("the combo sent") { room.sent == listOf(1, 2) && text(panel, "600") != null }
        assertEquals(2, combo.comboNumber)
        assertEquals(200, user(guest).diamonds)

        // a refresh that brings no category map keeps the pages: the backpack button still turns to the backpack page
        panel.refreshGiftData(UserGiftInfo(emptyList(), null, emptyList(), 0), room, 0, 0, 0, GiftSourceType.Room)
        val pages = panel.findViewById<ViewPager2>(R.id.Lh)
        panel.findViewById<View>(R.id.S1).performClick()
        assertEquals(pages.adapter!!.itemCount - 1, pages.currentItem)
    }

    @Test
    fun giftToOneUserIsPaidAndReachesThemInTheChatAndTooFewCoinsOpenTheChargeDialog() {
        val receiver = host.logIn("ann@example.com")
        val sender = host.logIn("bob@example.com")
        user(sender).coins = 15
        open()
        // The manager is hosted in the content view for a private chat. showGiftDialog opens
        // UserGiftDialog for the receiver.
        val manager = UserGiftManager.create(activity.findViewById(android.R.id.content), true, activity, GiftSourceType.PrivateMsg)
        manager.showGiftDialog(receiver, activity)
        host.idleUntil("the gift list") { panelRoot()?.let { text(it, "Rose") } != null }
        val panel = panelRoot()!!
        host.idleUntil("the balance") { text(panel, "15") != null }

        // the first gift of the page is chosen when the panel opens: a tap on it sends it
        tapGift(panel, "Rose")
        // Trace: one rose takes the balance from 15 to 5, so it costs 10 coins, and the receiver
        // gets 10 diamonds. The last IM goes to the receiver with JSON data carrying the gift's
        // name.
        host.idleUntil("the balance after the gift") { text(panel, "5") != null }
        assertEquals(5, user(sender).coins)
        assertEquals(10, user(receiver).diamonds)
        val card = host.server.imSent.last()
        assertEquals(receiver, card.get("to").asString)
        val message = JsonParser.parseString(card.get("data").asString).asJsonObject
        assertEquals(194, message.get("type").asInt)
        assertEquals("Rose", message.getAsJsonObject("extends").getAsJsonObject("giftinfo").get("giftname").asString)

        // Only 5 coins are left, so the second rose cannot be paid. The charge dialog opens, the
        // panel closes and the balance stays at 5.
        tapGift(panel, "Rose")
        host.idleUntil("the charge dialog") { activity.supportFragmentManager.fragments.any { it is ChargeDialog } }
        host.idleUntil("the gift panel closed") { dialog<UserGiftDialog>() == null }
        assertEquals(5, user(sender).coins)
    }

    @Test
    fun giftWallShowsTheGiftsAUserReceived() {
        val ann = host.logIn("ann@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Ann's").get("liveid").asString
        user(host.logIn("bob@example.com")).coins = 100
        var sent = false
        // Sent without any panel: gift id "1", count 3, to the room owner, by the user who logged
        // in last.
        BizSendGiftRequest.create().withGiftId("1").withFeedId(liveId).withReceiver(ann).withCount(3)
            .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) {
                    sent = true
                }
            }).createFileEngine()
        host.idleUntil("the gift sent") { sent }

        val intent = Intent(ApplicationProvider.getApplicationContext(), GiftWallActivity::class.java)
            .putExtra(GiftWallActivity.EXTRA_UID, ann).putExtra(GiftWallActivity.EXTRA_USER_NAME, "ann")
        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, intent).setup().also { opened.add(it) }.get()
        val root = wall.window.decorView
        host.idleUntil("the gift wall") { text(root, "x 3") != null }
        // With only roses received, LX reads 1/2 and the Rocket cell shows its eT view.
        assertEquals("1/2", (wall.findViewById<View>(com.melrilia.livo.R.id.LX) as TextView).text.toString())
        val rocket = text(root, "Rocket")!!.parent as ViewGroup
        assertEquals(View.VISIBLE, rocket.findViewById<View>(com.melrilia.livo.R.id.eT).visibility)

        var cell = text(root, "Rose")!!.parent as View
        while (cell.parent !is RecyclerView) cell = cell.parent as View
        // Tapping the rose's list item opens GiftWallDescDialog, whose text joins the name and
        // count as "Rose x3".
        cell.performClick()
        host.idleUntil("the gift's description") {
            wall.supportFragmentManager.fragments.filterIsInstance<GiftWallDescDialog>().firstOrNull()?.dialog?.window?.decorView
                ?.let { text(it, "Rose x3") } != null
        }
    }

    @Test
    fun blindBoxEmoticonIsPickedAndSentToTheChatPartner() {
        val ann = host.logIn("ann@example.com")
        val bob = host.logIn("bob@example.com")
        // The emojis store maps a uid to owned counts by emoticon id. The sender, who logged in
        // last, owns two of id "1".
        val owned = host.server.state.store<MutableMap<String, Long>>("emojis")
        owned[bob] = mutableMapOf("1" to 2L)
        open()
        var sent: EmojiExtend? = null
        // The manager targets the first user. extendCallback receives the EmojiExtend that was
        // sent.
        val emoticons = UserEmoticonsManager(ann, activity).apply { extendCallback = { sent = it } }
        emoticons.show(activity.supportFragmentManager)
        fun sheet() = dialog<EmoticonsDialog>()?.dialog?.window?.decorView
        host.idleUntil("the emoticons") { sheet()?.let { text(it, "Smile") } != null }

        var item: View = text(sheet()!!, "Smile")!!
        while (item !is EmoticonItemView) item = item.parent as View
        // The "Smile" item is already selected when the sheet opens.
        assertTrue(item.isSelected)
        Thread.sleep(500) // the sheet ignores a dismiss in its first half second
        item.performClick()
        host.idleUntil("the emoticon sent") { sent != null && dialog<EmoticonsDialog>() == null }
        // The owned count drops from 2 to 1, so one send used one emoticon.
        assertEquals(1L, owned[bob]!!["1"])
    }

    /** A VAP effect as the gift server packs it: its folder, with the layout config and the MP4 (a vapc box, 5 frames). */
    private fun effectZip(ver: String): File {
        // MP4 bytes: a 16-byte ftyp box (4-byte size, "ftypisom", a 4-byte zero), then a box of 8
        // header bytes plus the vapc JSON. Both zip entries sit under a folder named after the
        // version, for example rocket7/effect.mp4.
        val vapc = """{"info":{"w":750,"h":1334,"f":5,"fps":50}}""".toByteArray()
        val mp4 = ByteArrayOutputStream().apply {
            DataOutputStream(this).apply {
                writeInt(16); writeBytes("ftypisom"); writeInt(0)
                writeInt(8 + vapc.size); writeBytes("vapc"); write(vapc)
            }
        }.toByteArray()
        val zip = File(activity.cacheDir, "$ver.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("$ver/effect.ini"))
            it.write("""{"imageList":[{"imageWidth":"750","imageHeight":"1334"}]}""".toByteArray())
            it.putNextEntry(ZipEntry("$ver/effect.mp4"))
            it.write(mp4)
            it.closeEntry()
        }
        return zip
    }

    @Test
    fun giftEffectsPlayOnceTheirResourceIsDownloaded() {
        val ann = host.logIn("ann@example.com")
        val liveId = OtherPhone.call(host.server, BizUtils.getToken(), "/personalRoom/create", "prname", "Ann's").get("liveid").asString
        user(host.logIn("bob@example.com")).coins = 2000
        open()
        // the rocket's effect, published on the file store
        val asked = System.currentTimeMillis()
        // The wait ends once the stored auth time is at or after the moment the keys were
        // requested.
        OssManager.instance.requestAuth("main")
        host.idleUntil("the file store keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
        var url: String? = null
        // The remote path becomes the rocket's first effectMp4 url with ver rocket7, so the
        // downloaded folder name matches the zip's folder.
        OssUploadManager.instance.uploadToDir("file", effectZip("rocket7"), object : OssUploadManager.UploadListener {
            override fun onSuccess(remotePath: String, localPath: String) {
                url = remotePath
            }
        })
        host.idleUntil("the effect published") { url != null }
        val rocket = host.server.state.store<List<JsonObject>>("seed")["gifts"]!!.first { it.get("giftname").asString == "Rocket" }
        rocket.getAsJsonObject("property").getAsJsonArray("effectMp4")[0].asJsonObject.apply {
            addProperty("url", url); addProperty("ver", "rocket7")
        }

        // gifts sent in Ann's room, as the room's gift messages carry them
        fun send(gift: String): GiftMsgInfo {
            var sent = false
            BizSendGiftRequest.create().withGiftId(gift).withFeedId(liveId).withReceiver(ann).withRepeatId("r$gift").withRepeatNum(1)
                .setListener(object : SimpleModelRequestListener<BizSendGiftResultInfo>() {
                    override fun onSuccess(response: BizInfo<BizSendGiftResultInfo>) {
                        sent = true
                    }
                }).createFileEngine()
            host.idleUntil("the gift sent") { sent }
            val message = JsonParser.parseString(host.server.imSent.last().get("data").asString).asJsonObject
            return JSONUtils.fromJson(GiftMsgInfo::class.java, message.get("extends").toString())
        }
        val gifts = UserGiftManager.create(activity.findViewById(android.R.id.content), true, activity, GiftSourceType.Room)
        // Sleeping MIN_RESET_INTERVAL_MS first lets that interval pass before the first gift
        // message reaches the manager.
        Thread.sleep(ProomSmallGiftManager.MIN_RESET_INTERVAL_MS)

        // a small gift flies in as a banner
        gifts.onGiftMessage(send("1"))
        host.idleUntil("the banner") { views(activity.window.decorView).any { it is ProomSmallGiftView && it.isShown } }

        // a big gift: its effect is downloaded, unpacked and played full screen by the VAP player until it ends
        gifts.onGiftMessage(send("2"))
        host.idleUntil("the full-screen effect") {
            activity.supportFragmentManager.fragments.any { it is GiftAnimFragment && it.animView != null }
        }
        // The effect path is derived from the version alone, so a BizGiftEffectInfo holding only
        // ver is enough to find effect.mp4.
        assertTrue(File(DownloadGiftRes.getEffectPath(BizGiftEffectInfo().apply { ver = "rocket7" }), "effect.mp4").exists())
        // the player steps through its frames on the clock
        val end = System.currentTimeMillis() + 30_000
        while (activity.supportFragmentManager.fragments.any { it is GiftAnimFragment }) {
            assertTrue("the effect did not play through", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aGiftAboveTheSendersSvipLevelIsNotSentAndTheSvipPromptOpens() {
        val ann = host.logIn("ann@example.com")
        val bob = host.logIn("bob@example.com")
        user(bob).coins = 100
        // With svip 2 on the rose, the tap opens the SVIP prompt instead. The 100 coins stay
        // untouched and no IM is sent.
        host.server.state.store<List<JsonObject>>("seed")["gifts"]!!.first { it.get("giftname").asString == "Rose" }.addProperty("svip", 2)
        open()
        UserGiftManager.create(activity.findViewById(android.R.id.content), true, activity, GiftSourceType.PrivateMsg)
            .showGiftDialog(ann, activity)
        host.idleUntil("the gift list") { panelRoot()?.let { text(it, "Rose") } != null }
        tapGift(panelRoot()!!, "Rose")
        host.idleUntil("the SVIP prompt") { dialog<NotReachedSVIPDialog>() != null }
        assertEquals(100, user(bob).coins)
        assertTrue(host.server.imSent.isEmpty())
    }

    @Test
    fun theGiftLayerOverTheScreenGoesWithThePageThatMadeIt() {
        open()
        val page = GiftPageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The manager is built on the page's view with the page's view lifecycle. Its layer
        // becomes the last child of the activity content, not the page view.
        UserGiftManager.create(page.view as ViewGroup, true, page.viewLifecycleOwner, GiftSourceType.PrivateMsg)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val layer = content.getChildAt(content.childCount - 1)
        assertNotSame(page.view, layer)

        // Removing the page detaches the layer, so the layer lasts only as long as the page's
        // view.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        assertNull(layer.parent)
    }
}
