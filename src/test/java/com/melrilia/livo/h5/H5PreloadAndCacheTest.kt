package com.melrilia.livo.h5

import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.AppConfigInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.StandInServerRule
import com.tencent.mmkv.MMKV
import com.melrilia.livo.webview.SonicHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** H5 pages kept by the session cache (shown at once, asked again with their tag), and the web view preloaded after start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class H5PreloadAndCacheTest {
    @get:Rule
    val server = StandInServerRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
    }

    /**
     * Polls the condition, idling the main looper and sleeping 5 ms between checks so background
     * threads can progress. check throws IllegalStateException once 30 seconds have passed.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun hits(): Long = server.server.state.store<Long>("h5Hits")["rules"] ?: 0L

    /** Opens the page in a new H5 view, as an H5 screen does, and returns the HTML it shows once the server was asked [asked] times. */
    private fun open(url: String, asked: Long): String {
        val view = SonicHelper.with(app).setConfig(SonicHelper.Config("Mozilla/5.0 naco")).create("about:blank").also { it.getWebView(app) }
        view.loadUrl(url)
        // The request count can reach its value before the response is shown, so the short sleep
        // and one more idle let the delivery run on the main looper before the loaded HTML is
        // read.
        idleUntil("the server asked $asked times") { hits() == asked }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(view.getWebView(app)).lastLoadDataWithBaseURL.data
    }

    @Test
    fun aPageIsShownFromTheCacheAndUpdatedWhenItChanged() {
        val state = server.server.state
        val user = state.createUser("test:reader")
        state.newToken(user)
        user.profile.addProperty("nickname", "Reader")
        val page = "https://h5.service-two.example/h5/rules"
        CookieManager.getInstance().setCookie(page, "token=${user.token}")

        // The expected request counts run 1, 2, 3, 3. The fourth open, still within its 600
        // max-age, adds no request, which the final assertion confirms.
        assertTrue(open("$page?maxAge=0", 1).contains("Reader"))
        // kept: shown at once, then asked again with its tag; unchanged, so the kept copy stays
        assertTrue(open("$page?maxAge=0", 2).contains("Reader"))
        user.profile.addProperty("nickname", "Renamed")
        assertTrue(open("$page?maxAge=600", 3).contains("Renamed"))
        // within its max-age the kept copy is shown without asking
        assertTrue(open("$page?maxAge=600", 3).contains("Renamed"))
        assertEquals(3L, hits())
    }

    @Test
    fun theWebViewIsPreloadedAfterTheConfiguredDelayAndLetGoWhenItsPageFinished() {
        AppConfig.configInfo = AppConfigInfo(delayPreLoadSec = 3)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WebViewPreFlow.startWebViewPre(activity)
        val looper = shadowOf(Looper.getMainLooper())
        // Two seconds in, before the three second delay, no preload fragment exists yet; one more
        // second reaches the delay.
        looper.idleFor(Duration.ofSeconds(2))
        assertNull(activity.supportFragmentManager.findFragmentByTag(WebViewPreFlow.fragmentTag))
        looper.idleFor(Duration.ofSeconds(1))
        idleUntil("the preload page") { activity.supportFragmentManager.findFragmentByTag(WebViewPreFlow.fragmentTag) != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag(WebViewPreFlow.fragmentTag) as BizH5PreloadFragment
        // Five more seconds give the fragment time to load before its web view is searched.
        looper.idleFor(Duration.ofSeconds(5))
        val webView = (fragment.requireView() as android.view.ViewGroup).let { root -> findWebView(root) }
        assertNotNull("preloading web view", webView)
        // The page finish is delivered by hand with the last loaded URL; a second later the
        // fragment must have been removed.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentByTag(WebViewPreFlow.fragmentTag))
    }

    /**
     * Depth-first search that returns the first WebView found, or null.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
