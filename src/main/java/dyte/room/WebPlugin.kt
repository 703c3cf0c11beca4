/*
 * Wraps one web plugin and the single WebViewBridge that renders it, stored under the key
 * "default". attachWebView must come first: it stores the auth token, wires the bridge's listener
 * and marks the plugin attached; load then binds an Android WebView and throws if no token was
 * set. Messages from the page go to the meeting state controller, and a closed page disables the
 * plugin. enable and disable call that controller only when the attach state would change,
 * otherwise returning Success.
 */
package dyte.room

import android.webkit.WebView
import controllers.ControllerContainer
import app.call.WebViewBridge
import kotlinx.serialization.json.JsonObject as Job

class WebPlugin(
        val id: String,
        val name: String,
        private val description: String,
        val picture: String,
        private val enabled: Boolean,
        val isStaggered: Boolean,
        val baseUrl: String,
        private val controllerContainer: ControllerContainer
) {
    private var enabledBy: String? = null
    private var authToken: String? = null
    var isAttached: Boolean = false
        private set
    private val webViews: MutableMap<String, WebViewBridge> = mutableMapOf()

    private val listener = object : WebViewBridge.WebViewListener {
        override fun onMessageReceived(message: Job) {
            controllerContainer.meetingStateController.sendPluginMessage(id, message)
        }

        override fun onWebViewClosed() {
            controllerContainer.meetingStateController.disablePlugin(this@WebPlugin)
        }

    }

    fun load(view: WebView) {
        if (authToken == null) throw IllegalStateException("No auth token set for plugin")
        webViews["default"]?.attachWebView(view)
    }

    fun sendPayload(payload: Job) {
        webViews["default"]?.postToWebView(payload)
    }

    fun unload() {
        if (!isAttached) return
        val webView = webViews["default"]
        webView?.reload()
        webViews.remove("default")
        isAttached = false
    }


    fun enable(): ActionResult {
        return if (!isAttached) controllerContainer.meetingStateController.enablePlugin(this)
        else ActionResult.Success
    }

    fun disable(): ActionResult {
        return if (isAttached) controllerContainer.meetingStateController.disablePlugin(this)
        else ActionResult.Success
    }

    fun attachWebView(authToken: String, webView: WebViewBridge, enabledBy: String?) {
        // Repeat attaches are ignored, so the first token, enabler and bridge stay until unload.
        if (isAttached) return
        this.authToken = authToken
        this.enabledBy = enabledBy
        webView.setListener(listener)
        webViews["default"] = webView
        isAttached = true
    }
}
