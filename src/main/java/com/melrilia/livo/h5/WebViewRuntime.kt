/*
 * Turns on cookie acceptance in WebView's process-wide CookieManager.
 */
package com.melrilia.livo.h5

import android.webkit.CookieManager

internal object WebViewRuntime {

    fun enableCookies() {
        CookieManager.getInstance().setAcceptCookie(true)
    }

}
