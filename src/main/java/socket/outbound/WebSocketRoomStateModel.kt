/*
 * Wraps an optional RoomState as an InboundPayload subtype for kotlinx.serialization; when the
 * roomState key is absent, decoding leaves it null.
 */
package socket.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.WebSocketRoomStateModel")
data class WebSocketRoomStateModel(
    @JsonNames("roomState")
    val roomState: RoomState? = null,
) : InboundPayload()
