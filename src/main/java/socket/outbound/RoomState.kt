package socket.outbound

import inbound.WebSocketMeetingPeerUser
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The room as the server keeps it: its name and title, the peers in it and the plugins each peer
 * has enabled.
 */
@Serializable
data class RoomState(
    @JsonNames("name") val name: String? = null,
    @JsonNames("displayTitle") val displayTitle: String? = null,
    @JsonNames("roomUUID") val roomUUID: String? = null,
    @JsonNames("participants") val participants: List<WebSocketMeetingPeerUser>? = null,
    @JsonNames("peerInfos") val peerInfos: List<RoomPluginPeer>? = null
)

/**
 * A plugin enabled in the room and the peer who enabled it.
 */
@Serializable
data class RoomPluginPeer(
    @JsonNames("pluginId") val pluginId: String,
    @JsonNames("peerId") val peerId: String? = null
)
