package network

import json.JsonProvider
import kotlinx.serialization.json.Json

/**
 * The JSON codec of the meeting client's socket and REST payloads: the app's lenient codec
 * (unknown keys skipped).
 */
object JsonCodecHolder {
    val json: Json = JsonProvider.json()

    /** The same codec, for the callers that ask for it by call (room handshake, media session). */
    fun json(): Json = json

    /** Parses the JSON text that the media transport hands over (DTLS and RTP parameters). */
    val base64JsonCodec: Json = json

    val codec: JsonCodecHolder get() = this
}
