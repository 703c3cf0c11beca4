package app.call

import Tm.x_2
import android.webkit.WebView

/**
 * Two-way messaging between native code and an attached WebView.
 */
interface WebViewBridge {
    fun setListener(listener: WebViewListener?)
    fun loadUrl(url: String)
    fun postToWebView(payload: x_2)
    fun reload()
    fun attachWebView(webView: WebView)

    interface WebViewListener {
        fun onMessageReceived(message: x_2)
        fun onWebViewClosed()
    }
}
