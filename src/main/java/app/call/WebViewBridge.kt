/*
 * Contract for driving a WebView: loading and reloading pages, posting JSON to it, and receiving
 * its messages and close events through one optional listener.
 */
package app.call

import kotlinx.serialization.json.JsonObject
import android.webkit.WebView

interface WebViewBridge {
    fun setListener(listener: WebViewListener?)
    fun loadUrl(url: String)
    fun postToWebView(payload: JsonObject)
    fun reload()
    fun attachWebView(webView: WebView)

    interface WebViewListener {
        fun onMessageReceived(message: JsonObject)
        fun onWebViewClosed()
    }
}
