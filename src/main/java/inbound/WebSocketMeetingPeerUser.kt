/*
 * Describes a meeting peer as decoded from a socket message. Every field is nullable and defaults
 * to null, so a payload carrying any subset of the keys still decodes.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * Through JsonNames, the name property reads either a name or a displayName key. hiddenParticipant
 * and webinarHiddenParticipant are separate flags, each filled from its own key.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketMeetingPeerUser")
data class WebSocketMeetingPeerUser (

  @JsonNames("id")
   val id: String? = null,
  @JsonNames("userId")
   val userId: String? = null,
  @JsonNames("name","displayName")
   val name: String? = null,
  @JsonNames("device")
   val device: Device? = null,
  @JsonNames("picture")
   val picture: String? = null,
  @JsonNames("isHost")
   val isHost: Boolean? = null,
  @JsonNames("webinarHiddenParticipant")
  val webinarHiddenParticipant: Boolean? = null,
  @JsonNames("flags")
   val flags: MeetingPeerFlags? = null,
  @JsonNames("clientSpecificId")
   val clientSpecificId: String? = null,
  @JsonNames("audioMuted")
   val audioMuted: Boolean? = null,
  @JsonNames("hiddenParticipant")
   val hiddenParticipant: Boolean? = null

):InboundPayload()
