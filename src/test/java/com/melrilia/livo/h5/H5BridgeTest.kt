/*
 * Builds a web view through SonicHelper with one registered bridge method, then plays a page's
 * messages straight into its JSBridge interface by reflection. A call naming getStatusBarHeight
 * reaches the method with its params. The method's result goes back through callJs as the page's
 * callback applied to the result JSON. An unregistered name, or text that is not JSON, must reach
 * no method and leave the last evaluated script unchanged.
 */
package com.melrilia.livo.h5

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.h5.DefaultJSCall
import com.melrilia.livo.biz.h5.JSBridgeUtil
import com.melrilia.livo.webview.RoundCornerWebView
import com.melrilia.livo.webview.SonicHelper
import com.melrilia.livo.webview.bridge.IJSBridgeMethod
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page's calls through the web view's JSBridge object: the method registered under the name answers in the page's callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class H5BridgeTest {

    @Test
    fun aPageCallReachesTheMethodOfItsNameAndItsAnswerCallsThePageBack() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val sonic = SonicHelper.with(app).setConfig(SonicHelper.Config("Mozilla/5.0 naco")).create("about:blank")
        val asked = mutableListOf<String>()
        // lateinit because the bridge method refers to the view before getWebView returns it; a
        // call before the assignment would throw.
        lateinit var view: RoundCornerWebView
        sonic.setJsBridgeMethods(hashMapOf("getStatusBarHeight" to IJSBridgeMethod { _, callback, params ->
            asked.add(params.toString())
            view.callJs(callback, JSBridgeUtil.buildResult(0, "", JSONObject().put("statusBarHeight", 44)))
        })).setJsCall(DefaultJSCall("H5Inner"))
        view = sonic.getWebView(app)
        val bridge = shadowOf(view).getJavascriptInterface("JSBridge")
        fun page(message: String) {
            bridge.javaClass.getMethod("handleMessage", String::class.java).also { it.isAccessible = true }.invoke(bridge, message)
            // Idles the main looper so work the bridge posts there runs before the assertions read
            // the shadow.
            shadowOf(Looper.getMainLooper()).idle()
        }

        page("""{"method":"getStatusBarHeight","callback":"onHeight","params":{"unit":"px"}}""")
        assertEquals(listOf("""{"unit":"px"}"""), asked)
        // The answer is the callback name applied to the result object, with errno 0, an empty
        // errmsg and the data given.
        assertEquals("""onHeight({"errno":0,"errmsg":"","data":{"statusBarHeight":44}})""", shadowOf(view).lastEvaluatedJavascript)

        // a name nothing registered, and a message that is no JSON, reach no method and answer nothing
        page("""{"method":"getScreenSize","callback":"onSize","params":{}}""")
        page("""getStatusBarHeight(onHeight)""")
        assertEquals(1, asked.size)
        assertEquals("""onHeight({"errno":0,"errmsg":"","data":{"statusBarHeight":44}})""", shadowOf(view).lastEvaluatedJavascript)
    }
}
