package com.prirevel.app.ui.web

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webview.WebViewCache
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.ComposeProbe
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.MyPreferences
import web.WebPageUrl

/** The home's AI button opens the AI tutor page (address from GET api/v3/web-view/list) in MainWebActivity. */
@RunWith(AppTestRunner::class)
class MainWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeAiButtonOpensTheAiTutorPage() {
        val home = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        val cache = WebViewCache(MyPreferences(app))
        awaitUntil("the web page list") { cache.getWebViewList() != null }
        awaitUntil("the home's tabs") { home.getString(R.string.nav_learn) in ComposeProbe.texts(home) }
        ComposeProbe.tapAfter(home, home.getString(R.string.nav_learn))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MainWebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(MainWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webWidget)
        // Loading may happen after setup returns; lastLoadedUrl stays null until the WebView is
        // given a URL.
        awaitUntil("the page loading") { shadowOf(web).lastLoadedUrl != null }
        assertEquals(cache.getWebViewList()!!.aiTutor, shadowOf(web).lastLoadedUrl)
        // This also checks that the cached aiTutor entry really is the tutor address, not just any
        // value the two sides agree on.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("ai-tutor"))
    }

    @Test
    fun closeLinkEndsThePageWithItsParameters() {
        val page = Robolectric.buildActivity(MainWebActivity::class.java,
            MainWebActivity.createIntent(app, WebPageUrl("https://web.prirevel.example/help"))).setup().get()
        val web = page.findViewById<WebView>(R.id.webWidget)
        val link = Uri.parse("prirevel://close?score=3")
        // The client is called directly with a hand-built main-frame GET that has a gesture, so no
        // real navigation takes place.
        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // A true return means the client took the link itself instead of letting the WebView load
        // it.
        assertTrue(handled)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
