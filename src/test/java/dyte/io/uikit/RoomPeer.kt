package dyte.io.uikit

import app.socket.SocketOptions
import com.prirevel.app.AppTestRunner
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
import socket.Socket

/**
 * Someone else in the live class's room: a participant token from the meeting server, the session's room node, and a
 * socket of their own that joins the room (the meeting client's socket, as another device would hold it). They call
 * the meeting server's REST API with their token, as the meeting client does.
 */
internal class RoomPeer(room: String, userId: String, name: String, host: Boolean) {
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
        request("JOIN_ROOM", "{}")
    }

    /** A REST call under the meeting's base URL: the status and the JSON answer. */
    fun call(method: String, path: String, body: String): Pair<Int, JsonObject?> =
        OkHttpClient().newCall(Request.Builder().url(meetings.meetingUrl() + path).header("Authorization", "Bearer $token")
            .method(method, if (method == "GET") null else body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { it.code to if (it.isSuccessful) Json.parseToJsonElement(it.body!!.string()).jsonObject else null }

    /** Sends a request to the room node; its answer's payload, or a failure when it was refused. */
    fun request(type: String, payload: String): JsonObject {
        val answer = runBlocking { socket.send("event://client-simple-message", """{"type":"$type","payload":$payload}""") }
        check(answer != Socket.NO_ACK) { "$type got no answer" }
        val json = Json.parseToJsonElement(answer!!).jsonObject
        check("error" !in json) { "$type refused: $answer" }
        return json["payload"]!!.jsonObject
    }

    fun leave() = socket.disconnect()
}
