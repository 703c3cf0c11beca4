/*
 * Describes a join-room reply that kotlinx.serialization decodes into an InboundPayload subtype;
 * each field defaults to null, so any key absent from the JSON leaves that field null.
 */
package socket.outbound

import inbound.WebSocketMeetingPeerUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.WebSocketJoinRoomModel")
data class WebSocketJoinRoomModel(
    @JsonNames("waitlisted")
    val waitlisted: Boolean? = null,
    @JsonNames("peers")
    val peers: List<WebSocketMeetingPeerUser>? = null,
    @JsonNames("waitlistedPeers")
    val waitlistedPeers: List<WebSocketMeetingPeerUser>? = null,
    val startedAt: String? = null,
    val pinnedPeerId: String? = null,
) : InboundPayload()
