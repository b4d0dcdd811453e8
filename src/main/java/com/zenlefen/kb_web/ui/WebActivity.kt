/*
 * Full-screen web view for a url passed through start. The title goes in the header, a progress
 * bar shows until loading ends, and the back button finishes the screen.
 */
package com.zenlefen.kb_web.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_web.R
import com.zenlefen.kb_web.databinding.ActivityWebBinding

/**
 * The web screen: shows the page of a url under its title, with the loading progress.
 */
class WebActivity : BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {

    override fun init() {
        // Built in code and added to the container to fill it in both directions.
        val webView = WebView(this)
        binding.webContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView.settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Visible while progress is below 100, so it hides once a page reaches 100 and
                // shows again for the next load.
                binding.pb.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        binding.txWebTitle.text = intent.getStringExtra(EXTRA_TITLE)
        binding.imgBack.setOnClickListener { finish() }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        /**
         * Callers pass both extras here, and init reads them back under the same keys.
         */
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
