package com.melrilia.livo.h5

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.view.children
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.views.ViewError
import com.melrilia.livo.databinding.FragmentMainMyBinding
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.MainTabItemView
import com.melrilia.livo.main.my.MyFragment
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.payment.ui.ChargeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H5 pages served by the stand-in in the app's web screens: the host with its top bar, the page's bridge calls, the dialog variants. */
@RunWith(RobolectricTestRunner::class)
class H5ScreensTest {
    @get:Rule
    val host = AppHost()

    private val page = "https://h5.chatapp.example/h5/rules"

    /** Starts the screen the app's last started intent resolves to (the H5 screens are reached by action). */
    private fun openStarted(): H5Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = shadowOf(app).nextStartedActivity
        // resolveActivity returns null when no activity handles the intent, and the !! then
        // throws. The resolved name is set as the intent's class so the host can build it.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return host.start(intent.setClassName(app, target.name)) as H5Activity
    }

    /**
     * The first WebView found depth-first under the content view; the !! throws when the screen
     * has none.
     */
    private fun webView(screen: Activity): WebView = find(screen.findViewById(android.R.id.content))!!

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Empty until the screen has loaded HTML through loadDataWithBaseURL, so waits on it keep
     * polling.
     */
    private fun shown(screen: Activity): String =
        shadowOf(webView(screen)).lastLoadDataWithBaseURL?.data ?: ""

    /** What a page's script does: JSBridge.handleMessage({method, callback, params}). */
    private fun pageCalls(screen: Activity, method: String, params: String = "{}", callback: String = "") {
        val bridge = shadowOf(webView(screen)).getJavascriptInterface("JSBridge")
        // params is pasted in as raw text, so it must be a JSON object literal. callback defaults
        // to empty for calls whose answer the test doesn't read.
        bridge.javaClass.getMethod("handleMessage", String::class.java).also { it.isAccessible = true }
            .invoke(bridge, """{"method":"$method","callback":"$callback","params":$params}""")
        host.idleUntil("the app's answer to $method") { true }
    }

    /**
     * Last script the web view evaluated, which is how answers reach the page; empty until there
     * is one.
     */
    private fun answered(screen: Activity): String = shadowOf(webView(screen)).lastEvaluatedJavascript ?: ""

    @Test
    fun aPageOpensWithItsTopBarAndItsBridgeCallsDriveTheScreen() {
        host.logIn("reader@example.com")
        host.launch() // the app's config names the hosts its web screens open
        JumpUtils.H5Inner.fromUrl(page).apply { title = "Rules" }.launch()
        val screen = openStarted()
        host.idleUntil("the page") { shown(screen).contains("rules") }
        assertTrue(shown(screen), shown(screen).contains("<p>reader</p>")) // the user's session cookie reached the page
        val topBar = screen.findViewById<View>(R.id.IO)
        assertEquals(View.VISIBLE, topBar.visibility)

        pageCalls(screen, "hideTopBar", """{"isHide":true}""")
        assertEquals(View.GONE, topBar.visibility)
        pageCalls(screen, "showTopBar")
        assertEquals(View.VISIBLE, topBar.visibility)

        pageCalls(screen, "getStatusBarHeight", callback = "onHeight")
        assertTrue(answered(screen), answered(screen).startsWith("onHeight(") && answered(screen).contains("statusBarHeight"))

        // the page keeps values only under its own h5_ keys
        pageCalls(screen, "kachi_cacheAdd", """{"cache_key":"h5_note","cache_value":"kept"}""")
        // A key without the h5_ prefix, which the assertion below expects not to land in the app's
        // own preferences.
        pageCalls(screen, "kachi_cacheAdd", """{"cache_key":"token","cache_value":"stolen"}""")
        pageCalls(screen, "kachi_cacheGet", """{"cache_key":"h5_note"}""", "onNote")
        assertTrue(answered(screen), answered(screen).startsWith("onNote(") && answered(screen).contains("kept"))
        assertFalse(BizPreference.getString("token") == "stolen")

        pageCalls(screen, "goback")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPageThatFailedToLoadLoadsAgainFromTheErrorViewsRetry() {
        host.logIn("reader@example.com")
        host.launch()
        JumpUtils.H5Inner.fromUrl(page).apply { title = "Rules" }.launch()
        val screen = openStarted()
        host.idleUntil("the page") { shown(screen).contains("rules") }
        val web = webView(screen)
        // the network dropped while the page loaded
        shadowOf(web).webViewClient.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription(): CharSequence = "offline"
        })
        val error = screen.findViewById<ViewError>(R.id.wx)
        assertEquals(View.VISIBLE, error.visibility)

        // Retry must load the page again and hide the error view once the page shows.
        error.retryView.performClick()
        host.idleUntil("the page again") { shown(screen).contains("rules") }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun theMeTabsHelpSvipAndLevelTilesOpenTheirPagesWithTheUsersSession() {
        host.logIn("reader@example.com")
        val main = host.launch() as MainActivity
        main.findViewById<MainTabItemView>(R.id.XM).onClick.invoke()
        // The tab item's click handler is invoked directly, and the wait ends when the Me fragment
        // is visible.
        host.idleUntil("the Me page") { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } }
        val tiles = FragmentMainMyBinding.bind(main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()).funList
        // Each tile is found by its label text and must open a page whose HTML names its path and
        // carries the reader's session. Every click starts one screen, which openStarted consumes.
        for ((word, page) in listOf(R.string.bq to "help", R.string.eK to "svip", R.string.Be to "level")) {
            tiles.children.first { it.findViewById<TextView>(R.id.sA).text == main.getString(word) }.performClick()
            val screen = openStarted()
            host.idleUntil("the $page page") { shown(screen).contains("<p>$page</p>") }
            assertTrue(shown(screen), shown(screen).contains("<p>reader</p>"))
        }
    }

    @Test
    fun theDialogPagesOpenAtTheirSizeAndCloseOnAnOutsideTap() {
        host.logIn("reader@example.com")
        host.launch()
        JumpUtils.H5Dialog.createDialog("$page?height=291").launch()
        val dialog = openStarted()
        assertTrue(dialog is DialogH5Activity)
        host.idleUntil("the dialog's page") { shown(dialog).contains("rules") }
        val container = dialog.findViewById<View>(R.id.py)
        // The container height scales 291 of a 375 wide layout to the device's short side: a short
        // side of 360 gives 360 × 291 / 375 = 279.36, truncated to 279.
        assertEquals((DisplayUtils.getShortSide() * (291f / 375f)).toInt(), container.layoutParams.height)
        // The dialog variant must keep the top bar hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.IO).visibility)
        dialog.findViewById<View>(R.id.u10).performClick()
        assertTrue(dialog.isFinishing)

        JumpUtils.H5Lucid.createLucid(page).launch()
        val lucid = openStarted()
        assertTrue(lucid is LucidH5Activity)
        host.idleUntil("the transparent page") { shown(lucid).contains("rules") }

        // Bottom variant with a dialog ratio of 0.5. Each jump type must resolve to its own
        // activity class.
        JumpUtils.SubscriptH5Inner.createSubscript(page).setDialogRatio(0.5f).launch()
        val bottom = openStarted()
        assertTrue(bottom is SubscriptH5Activity)
        host.idleUntil("the bottom page") { shown(bottom).contains("rules") }
    }

    @Test
    fun aGamePageCallsForARechargeAndQuits() {
        host.logIn("player@example.com")
        H5RYGameActivity.start(RuntimeEnvironment.getApplication(), "$page?game=1", "1:1")
        val app = RuntimeEnvironment.getApplication()
        // The game screen's intent is built straight from the pending start, without the resolving
        // step of openStarted.
        val game = host.start(shadowOf(app).nextStartedActivity) as H5RYGameActivity
        // This screen registers its interface as JsBridge, not the JSBridge of the other screens.
        // Its methods take no message and are invoked by reflection.
        val bridge = shadowOf(webView(game)).getJavascriptInterface("JsBridge")
        bridge.javaClass.getMethod("recharge").also { it.isAccessible = true }.invoke(bridge)
        host.idleUntil("the charge dialog") { game.supportFragmentManager.fragments.any { it is ChargeDialog } }
        // single() fails unless exactly one ChargeDialog is shown.
        assertEquals(5, game.supportFragmentManager.fragments.filterIsInstance<ChargeDialog>().single().businessType)
        bridge.javaClass.getMethod("quit").also { it.isAccessible = true }.invoke(bridge)
        assertTrue(game.isFinishing)
    }
}
