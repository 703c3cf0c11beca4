/*
 * Serves a small one-page PDF from a local HTTP server and opens it through the launcher from
 * RouterConfig. The test waits for the file to be cached and then taps download. It checks that
 * exactly one DownloadManager request was made for the same URL, and it accepts the downloaded
 * message as Compose text, a toast or a TextView. The server is stopped in finally.
 */
package com.prirevel.app.ui.pdf

import android.app.DownloadManager
import android.content.Context
import app.navigation6.RouteParams
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.ComposeProbe
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.RouterConfig

/** A PDF opens in PDFViewerActivity (through the launcher the app registers) and its button downloads it. */
@RunWith(AppTestRunner::class)
class PDFViewerActivityTest {
    /**
     * The test application, used to build the intent and to reach the download service.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pdfIsFetchedForReadingAndDownloadedOnRequest() {
        // The content is ASCII only, so its length in characters equals its length in bytes. That
        // makes the Content-Length and the cached file size check line up.
        val pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj " +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/notes.pdf") { ex -> ex.sendResponseHeaders(200, pdf.length.toLong()); ex.responseBody.use { it.write(pdf.toByteArray()) } }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/notes.pdf"
            // The intent comes from the launcher the app registers, so the route is tested along
            // with the screen.
            val intent = RouterConfig.pdfViewerLauncher.createIntent(app, RouteParams(RouteParams.RouteData.UrlData(url)))
            val screen = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().get()
            // The cache file name comes from url.hashCode(). Its length matching the served length
            // means the whole body was written.
            awaitUntil("the PDF fetched") { File(screen.cacheDir, "pdf_${url.hashCode()}.pdf").length() == pdf.length.toLong() }
            ComposeProbe.tap(screen, "download")
            val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            // Exactly one request was queued, and it is for the same URL, not the cached copy.
            assertEquals(1, downloads.requestCount)
            assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
            // The message may show in any of three ways, so any one of them passes.
            awaitUntil("the downloaded message") {
                screen.getString(R.string.message_file_downloaded) in ComposeProbe.texts(screen) ||
                    ShadowToast.getTextOfLatestToast() == screen.getString(R.string.message_file_downloaded) ||
                    hasText(screen.window.decorView, screen.getString(R.string.message_file_downloaded))
            }
        } finally {
            // Stops the server even when an assertion fails, which frees the port.
            server.stop(0)
        }
    }

    /**
     * Looks for a TextView with exactly this text, searching the view tree depth first.
     */
    private fun hasText(v: android.view.View, text: String): Boolean =
        (v as? android.widget.TextView)?.text?.toString() == text ||
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { hasText(g.getChildAt(it), text) } } == true
}
