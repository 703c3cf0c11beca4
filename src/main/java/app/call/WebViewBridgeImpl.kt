package app.call

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Bridge to one plugin WebView: the page posts JSON messages through the "NativeBridge" script
 * interface, native code posts JSON to the page as a window message event.
 */
class WebViewBridgeImpl(private val utilsProvider: ServiceLocator) : WebViewBridge {
    private var listener: WebViewBridge.WebViewListener? = null
    private var webView: WebView? = null
    /** The page asked for, loaded again when a view is attached (the plugin's page is asked for first). */
    private var url: String? = null

    override fun setListener(listener: WebViewBridge.WebViewListener?) {
        this.listener = listener
    }

    override fun loadUrl(url: String) {
        this.url = url
        webView?.loadUrl(url)
    }

    override fun postToWebView(payload: JsonObject) {
        val webView = webView ?: return
        utilsProvider.getPlatformUtils().runOnMainThread {
            webView.evaluateJavascript("window.postMessage($payload, '*');", null)
        }
    }

    override fun reload() {
        webView?.reload()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun attachWebView(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(message: String) {
                val json = Json.parseToJsonElement(message).jsonObject
                utilsProvider.getPlatformUtils().runOnMainThread { listener?.onMessageReceived(json) }
            }
        }, "NativeBridge")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                listener?.onWebViewClosed()
            }
        }
        url?.let { webView.loadUrl(it) }
    }
}
