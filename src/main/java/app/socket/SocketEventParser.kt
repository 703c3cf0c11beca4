/*
 * Turns one raw socket message string into a typed SocketEvent. parse first rejects the "NO ACK"
 * sentinel, then decodes the message envelope with the shared JSON codec. It maps the envelope's
 * eventName to an EventType and hands the payload object to decodePayload, which picks the
 * serializer for that type. Each failure stage throws from parse rather than returning null: an
 * unknown name, a missing payload, a type with no inbound branch, and malformed JSON from the
 * codec. Callers therefore only ever receive a type paired with a decoded InboundPayload. The
 * class keeps no per-message state; it only reads the codec.
 */
package app.socket

import network.JsonCodecHolder
import inbound.WebSocketActiveSpeakerModel
import inbound.WebSocketChatMessage
import inbound.WebSocketChatMessagesModel
import inbound.WebSocketConnectTransportModel
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerModel
import inbound.WebSocketConsumerResumedModel
import inbound.WebSocketEmptyModel
import inbound.WebSocketGetPageModel
import inbound.WebSocketWebinarStagePeer
import inbound.WebSocketMeetingPeerUser
import inbound.WebSocketPeerLeftModel
import inbound.WebSocketPeerMuteModel
import inbound.WebSocketPeerPinnedModel
import inbound.WebSocketPluginDisabled
import inbound.WebSocketPluginEnabled
import inbound.WebSocketPluginEventModel
import inbound.WebSocketPollModel
import inbound.WebSocketPollsModel
import inbound.WebSocketProducerClosedModel
import inbound.WebSocketProducerConnectModel
import inbound.WebSocketRequestPeerAddedToStage
import inbound.WebSocketSelectedPeersModel
import inbound.WebSocketWaitlistPeerAccepted
import inbound.WebSocketWaitlistPeerAdded
import inbound.WebSocketWaitlistPeerClosed
import inbound.WebSocketWaitlistPeerRejected
import inbound.WebSocketWebinarPresentRequestAccepted
import kotlinx.serialization.json.JsonObject
import payloadmodel.InboundPayload
import models.SocketEvent
import models.SocketMessage
import socket.outbound.SessionModel
import socket.outbound.WebSocketJoinRoomModel
import socket.outbound.WebSocketRoomStateModel
import socket.outbound.RouterCapabilitiesModel
import events.EventType

/**
 * Stateless apart from the codec reference, so one instance can parse any number of messages in
 * sequence.
 */
class SocketEventParser : EventParser {

    /**
     * Whatever configuration this shared codec carries applies to every decode below. For example,
     * whether extra or missing payload fields fail decoding is decided there, not in this class.
     */
    private val json = JsonCodecHolder.codec.json

    /**
     * Scans every EventType constant and compares eventName exactly, so case and whitespace must
     * match. With duplicate eventName values, the constant declared first wins. A null name, or a
     * name with no match such as "foo", gives null, which parse turns into an error.
     */
    private fun findEventType(type: String?): EventType? {
        if (type == null) return null
        // values() returns a fresh array on each call, so each lookup costs a linear pass over all
        // constants.
        val supportedTypes = EventType.values()
        supportedTypes.forEach {
            if (it.eventName == type) return it
        }
        return null
    }

    /**
     * A null payload object returns null before any branch is tried. An event whose branch uses
     * WebSocketEmptyModel therefore still fails in parse if the message carries no payload at all.
     * Every branch decodes the same JsonObject; a shape that doesn't fit the chosen serializer
     * throws from the codec instead of returning null.
     */
    private fun decodePayload(event: EventType, jsonObject: JsonObject?): InboundPayload? {
        if (jsonObject == null) return null
        // str holds the JsonObject itself; no text conversion takes place.
        val str = jsonObject
        // Each inbound EventType needs a branch here; an inbound constant without one decodes to
        // null, which parse rejects.
        return when (event) {
            // The first four branches decode with models imported from socket.outbound rather than
            // inbound, so changing those models also changes how these inbound events decode.
            EventType.WEB_SOCKET_ROOM_STATE -> {
                json.decodeFromJsonElement(
                    WebSocketRoomStateModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ROUTER_CAPABILITY -> {
                json.decodeFromJsonElement(
                    RouterCapabilitiesModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_CREATE_TRANSPORT -> {
                json.decodeFromJsonElement(
                    SessionModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_JOIN_ROOM -> {
                json.decodeFromJsonElement(
                    WebSocketJoinRoomModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_JOINED -> {
                json.decodeFromJsonElement(
                    WebSocketMeetingPeerUser.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_SELECTED_PEERS -> {
                json.decodeFromJsonElement(
                    WebSocketSelectedPeersModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_NEW_CONSUMER -> {
                json.decodeFromJsonElement(
                    WebSocketConsumerModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_CONNECT_TRANSPORT -> {
                json.decodeFromJsonElement(
                    WebSocketConnectTransportModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PRODUCER_CONNECT -> {
                json.decodeFromJsonElement(
                    WebSocketProducerConnectModel.serializer(),
                    str
                )
            }
            // Muted and unmuted decode into the same model. Only the EventType stored in the
            // SocketEvent tells them apart.
            EventType.WEB_SOCKET_PEER_MUTED -> {
                json.decodeFromJsonElement(
                    WebSocketPeerMuteModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_UNMUTED -> {
                json.decodeFromJsonElement(
                    WebSocketPeerMuteModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PRODUCER_CLOSED -> {
                json.decodeFromJsonElement(
                    WebSocketProducerClosedModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_RESUME_CONSUMER -> {
                json.decodeFromJsonElement(
                    WebSocketConsumerResumedModel.serializer(),
                    str
                )
            }
            // Close and pause both decode into WebSocketConsumerClosedModel. The event type alone
            // records whether the consumer was closed or paused.
            EventType.WEB_SOCKET_CLOSE_CONSUMER -> {
                json.decodeFromJsonElement(
                    WebSocketConsumerClosedModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PAUSE_CONSUMER -> {
                json.decodeFromJsonElement(
                    WebSocketConsumerClosedModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_LEFT -> {
                json.decodeFromJsonElement(
                    WebSocketPeerLeftModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ON_CHAT_MESSAGE -> {
                json.decodeFromJsonElement(
                    WebSocketChatMessage.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ON_CHAT_MESSAGES -> {
                json.decodeFromJsonElement(
                    WebSocketChatMessagesModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ON_POLLS -> {
                json.decodeFromJsonElement(
                    WebSocketPollsModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ON_POLL -> {
                json.decodeFromJsonElement(
                    WebSocketPollModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_WAITLIST_PEER_ADDED -> {
                json.decodeFromJsonElement(
                    WebSocketWaitlistPeerAdded.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_WAITLIST_PEER_ACCEPTED -> {
                json.decodeFromJsonElement(
                    WebSocketWaitlistPeerAccepted.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_WAITLIST_PEER_REJECTED -> {
                json.decodeFromJsonElement(
                    WebSocketWaitlistPeerRejected.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_WAITLIST_PEER_CLOSED -> {
                json.decodeFromJsonElement(
                    WebSocketWaitlistPeerClosed.serializer(),
                    str
                )
            }
            // Every branch using WebSocketEmptyModel reads only the fields that model declares, so
            // the payload's contents matter only to the extent that model requires them. A
            // non-null object is still needed.
            EventType.WEB_SOCKET_KICKED -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_GET_PAGE -> {
                json.decodeFromJsonElement(
                    WebSocketGetPageModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_ACTIVE_SPEAKER -> {
                json.decodeFromJsonElement(
                    WebSocketActiveSpeakerModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_NO_ACTIVE_SPEAKER -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_PINNED -> {
                json.decodeFromJsonElement(
                    WebSocketPeerPinnedModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_REMOVED_FROM_STAGE -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_MUTE_ALL_VIDEO -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_MUTE_ALL_AUDIO -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_RECORDING_STARTED -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_RECORDING_STOPPED -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_DISABLE_AUDIO -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_DISABLE_VIDEO -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PLUGIN_ENABLED -> {
                json.decodeFromJsonElement(
                    WebSocketPluginEnabled.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PLUGIN_DISABLED -> {
                json.decodeFromJsonElement(
                    WebSocketPluginDisabled.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_STARTED_PRESENTING -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_STARTED_PRESENTING -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }

            EventType.WEB_SOCKET_STOPPED_PRESENTING -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_STOPPED_PRESENTING -> {
                json.decodeFromJsonElement(
                    WebSocketEmptyModel.serializer(),
                    str
                )
            }
            // Plugin events and plugin data wrap the raw JsonObject without decoding. Any object
            // shape is accepted here, and reading it is left to whoever consumes the
            // WebSocketPluginEventModel.
            EventType.WEB_SOCKET_PLUGIN_EVENT -> {
                WebSocketPluginEventModel(str)
            }
            EventType.WEB_SOCKET_PLUGIN_DATA -> {
                WebSocketPluginEventModel(str)
            }
            EventType.WEB_SOCKET_REQUEST_TO_JOIN_STAGE_PEER_ADDED -> {
                json.decodeFromJsonElement(
                    WebSocketRequestPeerAddedToStage.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_REQUEST_TO_JOIN_STAGE_ACCEPTED -> {
                json.decodeFromJsonElement(
                    WebSocketWebinarPresentRequestAccepted.serializer(),
                    str
                )
            }
            // Added-to-stage and rejected-to-join-stage share WebSocketWebinarStagePeer, so
            // consumers must branch on the event type to tell them apart.
            EventType.WEB_SOCKET_PEER_ADDED_TO_STAGE -> {
                json.decodeFromJsonElement(
                    WebSocketWebinarStagePeer.serializer(),
                    str
                )
            }
            EventType.WEB_SOCKET_PEER_REJECTED_TO_JOIN_STAGE -> {
                json.decodeFromJsonElement(
                    WebSocketWebinarStagePeer.serializer(),
                    str
                )
            }
            // Outbound request types are never inbound events.
            else -> null
        }
    }

    /**
     * Throws IllegalArgumentException for the sentinel, an unknown event name, or a payload that
     * yields no model. The codec throws on text that isn't valid JSON for SocketMessage.
     */
    override fun parse(response: String): SocketEvent {
        // This check must come before decoding, because "NO ACK" is not JSON. Without it, the
        // codec would fail with a parse error instead of this message.
        if (response == "NO ACK") {
            throw IllegalArgumentException("event type not supported")
        }
        val socketMessage = json.decodeFromString(SocketMessage.serializer(), response)
        val event = socketMessage.eventName
        val jsonObject = socketMessage.payload
        // If eventName is null, findEventType gives null and the require fails with "event type
        // not supported null".
        val type = findEventType(event)
        require(type != null) { "event type not supported $event" }
        // Null here has two causes: the message had no payload object, or the type fell into
        // decodePayload's else branch.
        val payload = decodePayload(type, jsonObject)
        requireNotNull(payload) { "payload object not supported $jsonObject" }

        // The payload's static type is only InboundPayload. Consumers use the paired EventType to
        // know which concrete model to expect.
        return SocketEvent(
            type,
            payload
        )
    }
}
