package dyte.io.uikit

import android.webkit.WebView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shownView
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.ui.live.loader.joinLiveClass
import com.prirevel.app.ui.live.loader.openOptions
import core.DyteMeetingSdk
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The live class meeting's plugins: the room's plugins in the meeting's options, and the one the teacher starts on the student's screen. */
@RunWith(AppTestRunner::class)
class MeetingPluginsTest {
    @Test
    fun studentMayNotStartAPluginButSeesTheOneTheTeacherRunsWhileItRuns() {
        val joined = joinLiveClass()
        val screen = joined.screen
        val teacher = RoomPeer(joined.room, "42", "Ms. Rivera", true)
        fun shownPage() = screen.shownView(WebView::class.java)?.let { shadowOf(it).lastLoadedUrl }
        fun running() = teacher.request("GET_ROOM_STATE", "{}")["roomState"]!!.jsonObject["peerInfos"]!!.jsonArray

        // The meeting's options list the room's plugins; the student's tap starts none (only a host may).
        screen.openOptions()
        screen.tap("Plugins")
        awaitUntil("the room's plugins") { screen.shows("Class roster") }
        screen.tap("Turn plugin on or off")
        awaitUntil("the plugins sheet closed") { !screen.shows("Class roster") }
        assertEquals(0, running().size)

        // The teacher starts it: the student's grid opens its page, with a token the meeting server gave the student.
        val plugin = DyteMeetingSdk.meeting.plugins.getMessages().single { it.name == "Class roster" }
        teacher.request("ADD_ROOM_PLUGIN", """{"id":"${plugin.id}","staggered":false}""")
        awaitUntil("the plugin's page on the student's screen") { shownPage() != null }
        val view = shadowOf(screen.shownView(WebView::class.java)!!)
        val page = view.lastLoadedUrl
        assertTrue(page, page.startsWith(plugin.baseUrl + "?auth="))
        fun open() = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.code to it.body!!.string() }
        val (status, html) = open()
        assertEquals(200, status)
        assertTrue(html, html.contains("Class roster"))

        // The page asks the meeting for the room's peers through the client's bridge (as its script does) and is answered.
        val bridge = view.getJavascriptInterface("NativeBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"type":"getJoinedPeers"}""")
        awaitUntil("the room's peers sent to the page") { view.lastEvaluatedJavascript?.contains("Ms. Rivera") == true }

        // The teacher closes it: it leaves the student's screen, and its token opens the page no more.
        teacher.request("REMOVE_ROOM_PLUGIN", """{"id":"${plugin.id}"}""")
        awaitUntil("the plugin gone from the student's screen") { screen.shownView(WebView::class.java) == null }
        assertEquals(401, open().first)

        // Started again, it opens afresh, with a new token.
        teacher.request("ADD_ROOM_PLUGIN", """{"id":"${plugin.id}","staggered":false}""")
        awaitUntil("the plugin's page again") { shownPage().let { it != null && it != page } }
        teacher.leave()
    }
}
