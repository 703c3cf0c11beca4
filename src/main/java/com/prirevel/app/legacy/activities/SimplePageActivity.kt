/*
 * Opens a page inside the app from EXTRA_URL, titled from EXTRA_TITLE.
 */
package com.prirevel.app.legacy.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows one static page (privacy policy, terms) from EXTRA_URL under the title EXTRA_TITLE. */
class SimplePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without EXTRA_TITLE the title is null.
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no EXTRA_URL, nothing is loaded and the screen stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
