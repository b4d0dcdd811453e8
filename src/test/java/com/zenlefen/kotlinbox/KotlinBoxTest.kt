package com.zenlefen.kotlinbox

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlefen.kb_common.util.KVUtil
import com.zenlefen.kb_user.ui.LoginActivity
import com.zenlefen.kb_web.ui.WebActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInRedirect
import standin.server.StandInServer
import java.time.Duration

/**
 * The kotlinbox app from its MainActivity, against the stand-in server. Each test seeds the server
 * through its API as user "seed", then works the app's screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KotlinBoxTest {

    private lateinit var server: StandInServer
    /**
     * Empty until setUp logs in; after that it holds only the name=value part of the login's
     * Set-Cookie.
     */
    private var cookie = ""

    @Before
    fun setUp() {
        server = StandInServer.start()
        System.setProperty(StandInRedirect.PROPERTY, server.url())
        MainActivity.start(ApplicationProvider.getApplicationContext())
        // The saved user name is removed, so each test starts with none, as the login test checks.
        KVUtil.remove("user_name")
        api("/user/register", "username" to "seed", "password" to "pw")
        // Logs in with a request of its own instead of api(), because the cookie that api() sends
        // does not exist yet; the !! fails when no Set-Cookie comes back.
        cookie = OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/user/login")
                .post(FormBody.Builder().add("username", "seed").add("password", "pw").build()).build()
        ).execute().use { it.header("Set-Cookie")!!.substringBefore(";") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(StandInRedirect.PROPERTY)
    }

    /** A call as the seed user; a form makes it a POST. Answers the envelope. */
    private fun api(path: String, vararg form: Pair<String, String>): JsonObject {
        // Every call carries the seed user's cookie, and with no form fields the request stays a
        // GET.
        val request = Request.Builder().url(server.url() + path).header("Cookie", cookie)
        if (form.isNotEmpty()) {
            request.post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build())
        }
        // The body is read inside use, so the response is closed; a missing body throws.
        val body = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject
    }

    private fun article(title: String, chapter: String = "C", top: String = "S") =
        api("/lg/user_article/add/json", "title" to title, "link" to "http://localhost/$title",
            "chapterName" to chapter, "superChapterName" to top)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 30-second ceiling on nanoTime. Each round moves the looper's clock by 50 ms and sleeps
        // 10 ms so the network threads can answer.
        val end = System.nanoTime() + 30_000_000_000L
        while (!condition()) {
            assertTrue("waiting for $what", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun tab(main: MainActivity, position: Int) {
        // The tab positions used here are 0 home, 1 projects, 2 navigation and 3 me; the !! fails
        // when there is no tab at that position.
        main.findViewById<TabLayout>(R.id.tab_main).getTabAt(position)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds a top-level fragment by the title it is tagged with; the !! fails if no tab with that
     * title was added.
     */
    private fun fragment(main: MainActivity, title: String): Fragment =
        main.supportFragmentManager.findFragmentByTag(title)!!

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolls the row into view and lets it lay out first, because a RecyclerView binds
        // holders only for rows on screen, and findViewHolderForAdapterPosition returns null for
        // the others.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Clicks wait out the lists' one-second guard against double taps (on the wall clock). */
    private fun click(view: View) {
        // A real sleep, not looper time, because the guard reads the wall clock; 1100 ms clears
        // its one second.
        Thread.sleep(1100)
        view.performClick()
    }

    /**
     * Reads page 0 of the seed user's collections from the server and returns their titles.
     */
    private fun collectedTitles(): List<String> =
        api("/lg/collect/list/0/json").getAsJsonObject("data").getAsJsonArray("datas")
            .map { it.asJsonObject["title"].asString }

    /** Logs in as the seed user through the login screen the me tab opens. */
    private fun login(main: MainActivity): LoginActivity {
        // With no one signed in, the me tab starts LoginActivity, which is built here from that
        // intent.
        tab(main, 3)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(com.zenlefen.kb_user.R.id.edit1).setText("seed")
        login.findViewById<EditText>(com.zenlefen.kb_user.R.id.edit2).setText("pw")
        login.findViewById<View>(com.zenlefen.kb_user.R.id.tx_login).performClick()
        // The login screen finishes itself once the login succeeds.
        waitFor("login") { login.isFinishing }
        return login
    }

    @Test
    fun homeShowsBannersAndArticlesAndLoadsMore() {
        (1..12).forEach { article("A$it") }
        val main = launch().get()
        val list = main.findViewById<RecyclerView>(com.zenlefen.kb_home.R.id.bottom_view)
        waitFor("first page") { list.adapter!!.itemCount == 11 }
        assertEquals("A12", text(row(list, 0), com.zenlefen.kb_home.R.id.h7))
        val banners = main.findViewById<ViewGroup>(com.zenlefen.kb_home.R.id.top_view).getChildAt(0) as ViewPager2
        waitFor("banners") { banners.adapter?.itemCount == 3 }

        // Scrolling to the last row of the first page loads the next page, and A1 lands at
        // position 11.
        list.scrollToPosition(10)
        waitFor("second page") { list.adapter!!.itemCount == 13 }
        assertEquals("A1", text(row(list, 11), com.zenlefen.kb_home.R.id.h7))
    }

    private fun star(list: RecyclerView): ImageView = row(list, 0).findViewById(com.zenlefen.kb_project.R.id.G2)

    private fun starIcon(list: RecyclerView) = shadowOf(star(list).drawable).createdFromResId

    @Test
    fun projectsShowCategoryTabsAndCollectAndUncollect() {
        (1..2).forEach { api("/lg/project/add/json", "title" to "p$it", "link" to "http://localhost/p$it", "desc" to "d", "category" to "K$it") }
        api("/lg/project/add/json", "title" to "p3", "link" to "http://localhost/p3", "desc" to "d", "category" to "K1")
        val controller = launch()
        val main = controller.get()
        login(main)
        tab(main, 1)
        val tabs = main.findViewById<TabLayout>(com.zenlefen.kb_project.R.id.tab_layout)
        waitFor("tabs") { tabs.tabCount == 2 }
        assertEquals("2.K2", tabs.getTabAt(1)!!.text)
        // The project tab is found by its tag, and its first page is the child fragment tagged f0.
        val projects = fragment(main, "项目").childFragmentManager
        waitFor("first category") { projects.findFragmentByTag("f0")?.view != null }
        val list = projects.findFragmentByTag("f0")!!.requireView() as RecyclerView
        waitFor("projects") { list.adapter!!.itemCount == 3 }
        // p3 was added last, so it shows first.
        assertEquals("p3", text(row(list, 0), com.zenlefen.kb_project.R.id.d7))

        // The star's drawable switches to icon_collect_2 once the project is collected and back to
        // icon_collect_1 once it is uncollected, and the server's collection list follows each
        // change.
        click(star(list))
        waitFor("star on") { starIcon(list) == com.zenlefen.kb_project.R.drawable.icon_collect_2 }
        assertEquals(listOf("p3"), collectedTitles())
        click(star(list))
        waitFor("star off") { starIcon(list) == com.zenlefen.kb_project.R.drawable.icon_collect_1 }
        assertEquals(emptyList<String>(), collectedTitles())

        // Rebuilt as when the phone turns, the tab is handed the last answer again, for no tap of its own.
        val mainAgain = controller.recreate().get()
        tab(mainAgain, 1)
        val rebuilt = fragment(mainAgain, "项目").childFragmentManager
        waitFor("category again") { rebuilt.findFragmentByTag("f0")?.view != null }
        val listAgain = rebuilt.findFragmentByTag("f0")!!.requireView() as RecyclerView
        waitFor("projects again") { listAgain.adapter!!.itemCount == 3 }
        // p3 is no longer collected, so the star must read icon_collect_1 after the rebuild too.
        assertEquals(com.zenlefen.kb_project.R.drawable.icon_collect_1, starIcon(listAgain))
    }

    @Test
    fun navigationListsArticlesByChapterAndTheChapterTree() {
        // Two chapters under one top chapter S: C1 holds A and B, and C2 holds C.
        article("A", "C1", "S")
        article("B", "C1", "S")
        article("C", "C2", "S")
        val main = launch().get()
        tab(main, 2)
        val navi = fragment(main, "导航").childFragmentManager
        // The first page lists one row per chapter, two here; the nullable cast keeps the wait
        // polling until the page's view exists.
        waitFor("chapters") { (navi.findFragmentByTag("f0")?.view as RecyclerView?)?.adapter?.itemCount == 2 }
        val chapters = navi.findFragmentByTag("f0")!!.requireView() as RecyclerView
        assertEquals("C1", text(row(chapters, 0), com.zenlefen.kb_navigation.R.id.p7))
        val tags = row(chapters, 0).findViewById<FlexboxLayout>(com.zenlefen.kb_navigation.R.id.l2)
        // C1's row holds one tag view per article, in the order the articles were added.
        assertEquals(listOf("A", "B"), (0 until tags.childCount).map { text(tags.getChildAt(it), com.zenlefen.kb_navigation.R.id.n7) })

        // Moving the pager to page 1 brings up the tree page f1, with one row for S whose flexbox
        // holds its two chapters.
        main.findViewById<ViewPager2>(com.zenlefen.kb_navigation.R.id.view_pager).currentItem = 1
        waitFor("tree") { (navi.findFragmentByTag("f1")?.view as RecyclerView?)?.adapter?.itemCount == 1 }
        val tree = row(navi.findFragmentByTag("f1")!!.requireView() as RecyclerView, 0)
        assertEquals("S", text(tree, com.zenlefen.kb_navigation.R.id.p7))
        assertEquals(2, tree.findViewById<FlexboxLayout>(com.zenlefen.kb_navigation.R.id.l2).childCount)
    }

    @Test
    fun meTabListsTheCollectedArticles() {
        (1..3).forEach { article("A$it") }
        val main = launch().get()
        login(main)
        tab(main, 0)
        val home = main.findViewById<RecyclerView>(com.zenlefen.kb_home.R.id.bottom_view)
        waitFor("articles") { home.adapter!!.itemCount == 4 }
        // Rows 0 and 2 hold A3 and A1, newest first; the me tab then lists them newest collected
        // first, as A1 and then A3.
        click(row(home, 0).findViewById(com.zenlefen.kb_home.R.id.H2))
        waitFor("first collected") { collectedTitles().size == 1 }
        click(row(home, 2).findViewById(com.zenlefen.kb_home.R.id.H2))
        waitFor("second collected") { collectedTitles().size == 2 }

        tab(main, 3)
        val list = main.findViewById<RecyclerView>(com.zenlefen.kb_me.R.id.rv_collect)
        waitFor("collections") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("A1", "A3"), (0..1).map { text(row(list, it), com.zenlefen.kb_me.R.id.Z6) })

        // one more collected moves the rows down; a tap on one still opens its own article
        tab(main, 0)
        // Row 1 holds A2, and collecting it puts A2 at the top of the me list and moves A1 down to
        // row 1.
        click(row(home, 1).findViewById(com.zenlefen.kb_home.R.id.H2))
        waitFor("third collected") { collectedTitles().size == 3 }
        tab(main, 3)
        waitFor("collections read again") { list.adapter!!.itemCount == 4 }
        // The tap on row 1 must open A1's link, so clicks follow the list's new order.
        click(row(list, 1))
        assertEquals("http://localhost/A1", shadowOf(main).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun loginChecksTheFieldsAndSavesTheUserName() {
        val main = launch().get()
        tab(main, 3)
        // Builds LoginActivity straight from the intent the me tab started, so each field check
        // can be made in turn.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val button = login.findViewById<View>(com.zenlefen.kb_user.R.id.tx_login)
        // An empty form is refused with the toast checked next, with no wait needed.
        button.performClick()
        assertEquals("输入有误！", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(com.zenlefen.kb_user.R.id.edit1).setText("seed")
        login.findViewById<EditText>(com.zenlefen.kb_user.R.id.edit2).setText("wrong")
        button.performClick()
        // A wrong password comes back from the server as a toast, and no user name is saved.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "wrong user name or password" }
        assertEquals(null, KVUtil.getString("user_name"))

        login.findViewById<EditText>(com.zenlefen.kb_user.R.id.edit2).setText("pw")
        button.performClick()
        waitFor("login") { login.isFinishing }
        // A successful login saves the name under user_name.
        assertEquals("seed", KVUtil.getString("user_name"))
    }

    @Test
    fun anArticleOpensInTheWebScreen() {
        article("A1")
        val main = launch().get()
        val list = main.findViewById<RecyclerView>(com.zenlefen.kb_home.R.id.bottom_view)
        // One article gives 2 items, one more than the articles, as on the home tab before.
        waitFor("article") { list.adapter!!.itemCount == 2 }
        click(row(list, 0))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The web screen's title is the article's title.
        assertEquals("A1", text(web.window.decorView, com.zenlefen.kb_web.R.id.tx_web_title))
        // The WebView is read as the first child of web_container, and its shadow records the last
        // URL loaded.
        val webView = web.findViewById<ViewGroup>(com.zenlefen.kb_web.R.id.web_container).getChildAt(0) as WebView
        assertEquals("http://localhost/A1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anUnreachableServerShowsTheErrorAsAToast() {
        // The server is stopped before launch, so the app's first request fails and its toast
        // carries the ConnectException text.
        server.stop()
        launch()
        waitFor("error toast") { ShadowToast.getTextOfLatestToast()?.contains("ConnectException") == true }
    }
}
