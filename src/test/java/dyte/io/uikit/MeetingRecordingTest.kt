package dyte.io.uikit

import app.socket.SocketOptions
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shows
import com.prirevel.app.ui.live.loader.joinLiveClass
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import socket.Socket

/** Someone else in the live class's room, joined over a socket of their own, who calls the meeting server's REST API
 *  with their participant token as the meeting client does. */
private class RecordingPeer(room: String, userId: String, name: String, host: Boolean) {
    private val meetings = AppTestRunner.backend.meetings
    private val token = meetings.addParticipant(room, userId, name, host)
    private val socket: Socket
    val meetingId: String

    init {
        val session = call("POST", "/v2/internals/rooms", "{}").second!!["data"]!!.jsonObject
        meetingId = session["meetingId"]!!.jsonPrimitive.content
        socket = Socket(session["roomNodeLink"]!!.jsonPrimitive.content,
            SocketOptions(mapOf("authToken" to token, "peerId" to UUID.randomUUID().toString()), SocketOptions.Transport.WEBSOCKET))
        socket.connect()
        val joined = runBlocking { socket.send("event://client-simple-message", """{"type":"JOIN_ROOM","payload":{}}""") }
        check(joined != Socket.NO_ACK && "error" !in Json.parseToJsonElement(joined!!).jsonObject) { "JOIN_ROOM refused: $joined" }
    }

    /** A REST call under the meeting's base URL: the status and the JSON answer. */
    fun call(method: String, path: String, body: String): Pair<Int, JsonObject?> =
        OkHttpClient().newCall(Request.Builder().url(meetings.meetingUrl() + path).header("Authorization", "Bearer $token")
            .method(method, if (method == "GET") null else body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { it.code to if (it.isSuccessful) Json.parseToJsonElement(it.body!!.string()).jsonObject else null }

    fun leave() = socket.disconnect()
}

/** Job 41: in the live class's meeting, the student sees when the teacher records the class. */
@RunWith(AppTestRunner::class)
class MeetingRecordingTest {
    @Test
    fun theRecordingIndicatorFollowsTheTeachersRecording() {
        val joined = joinLiveClass()
        val meetings = AppTestRunner.backend.meetings
        val classmate = RecordingPeer(joined.room, "41", "Ana Lee", false)
        val teacher = RecordingPeer(joined.room, "42", "Ms. Rivera", true)
        awaitUntil("three in the room") { meetings.joinedNames(joined.room).size == 3 }
        // The meeting header's indicator ("Recording"; earlier meeting fragments' views stay detached).
        fun indicatorShown() = joined.screen.shows("Recording")
        assertEquals("nothing is recorded yet", false, indicatorShown())

        // Only the host may record: the classmate's start is refused and nobody sees a recording.
        assertEquals(403, classmate.call("POST", "/v2/recordings", """{"meeting_id":"${classmate.meetingId}"}""").first)

        // The teacher starts a recording as the meeting client's RecordingController does; the student's header shows it.
        val (started, recording) = teacher.call("POST", "/v2/recordings", """{"meeting_id":"${teacher.meetingId}"}""")
        assertEquals(200, started)
        val id = recording!!["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        awaitUntil("the recording indicator") { indicatorShown() }

        // The teacher stops it; the indicator goes.
        assertEquals(200, teacher.call("PUT", "/v2/recordings/$id", """{"action":"stop"}""").first)
        awaitUntil("the recording indicator gone") { !indicatorShown() }
        assertEquals(404, teacher.call("GET", "/v2/recordings/active-recording/${teacher.meetingId}", "").first)
        classmate.leave()
        teacher.leave()
    }
}
