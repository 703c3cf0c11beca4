/*
 * Opens a socket connection to a room node, reports each socket lifecycle event to roomController
 * as a ControllerEvent, and routes each parsed server message to another controller in the
 * container according to its event type. init must run first, because it fetches the room node
 * data, builds the connection URL and options, and creates the socket with all of its handlers.
 * After that, connect and disconnect drive the socket, and serialize and buildEvent send outbound
 * JSON through it. The reconnecting flag is shared by the RECONNECT and CONNECT handlers so that a
 * reconnect can be told apart from a first connect.
 */
package controllers

import kotlinx.coroutines.Dispatchers
import events.EventType
import events.EventType as InboundMeetingEventType
import inbound.WebSocketActiveSpeakerModel
import inbound.WebSocketChatMessage
import inbound.WebSocketChatMessagesModel
import inbound.WebSocketConnectTransportModel
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerModel
import inbound.WebSocketConsumerResumedModel
import inbound.WebSocketMeetingPeerUser
import inbound.WebSocketPeerLeftModel
import inbound.WebSocketPeerMuteModel
import inbound.WebSocketPeerPinnedModel
import inbound.WebSocketPluginDisabled
import inbound.WebSocketPluginEnabled
import inbound.WebSocketPluginEventModel
import inbound.WebSocketPoll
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
import inbound.WebSocketWebinarStagePeer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import payloadmodel.InboundPayload
import messages.SocketMessageType
import socket.Socket
import socket.SocketEvent
import app.socket.SocketOptions

/**
 * Serves as both the inbound router and the outbound MeetingEventSender, so sending and receiving
 * share the single socket created in init.
 */
internal class SocketController(
    controllerContainer: ControllerContainer,
) : ControllerBase(controllerContainer), MeetingEventSender {
    /**
     * Assigned only in init; calling connect, disconnect, serialize or buildEvent before init
     * throws Kotlin's UninitializedPropertyAccessException.
     */
    private lateinit var socket: Socket
    /**
     * Set to true by the RECONNECT handler and read and cleared by the next CONNECT handler, so it
     * stays true for exactly one connect after a reconnect.
     */
    private var reconnecting = false

    /**
     * Blocks the calling thread while the room node data is fetched, then builds the socket and
     * registers its handlers; init itself makes no connect call, so connect() must follow.
     */
    fun init() {
        // runBlocking holds the caller until getRoomNodeData finishes, and the catch turns any
        // exception into null, so a failed fetch and a null result take the same error path below.
        val meetingSessionData = runBlocking(Dispatchers.IO) {
            try {
                container.pollController.getRoomNodeData()
            } catch (e: Exception) {
                null
            }
        } ?: run {
            // The error is logged before the throw, so the log records the failure even if the
            // caller catches the IllegalStateException.
            container.recordingController.logError("Socket init failed")
            throw IllegalStateException("Unable to init socket")
        }

        val meetingTitle: String? = meetingSessionData.title
        // The title may be null; then the title stays as it was.
        meetingTitle?.let { container.settingsController.setTitle(it) }

        // Build the connection URL and the socket options from the stored settings.
        val roomNodeLink: String = requireNotNull(meetingSessionData.roomNodeLink)
        // Reaching this call means roomNodeLink was non-null, because requireNotNull just above
        // throws IllegalArgumentException otherwise.
        val url = buildConnectUrl(
            roomNodeLink = roomNodeLink,
            peerId = container.settingsController.getPeerId(),
            meetingName = container.settingsController.getMeetingName(),
            authToken = container.settingsController.getAuthToken(),
        )
        // The same credentials are also sent in the URL query. Here roomURL is the raw meeting
        // name, while the query uses the platform's urlEncode(meetingName).
        val options = SocketOptions(
            queryParams = hashMapOf(
                "roomURL" to container.settingsController.getMeetingName(),
                "peerId" to container.settingsController.getPeerId(),
                "authToken" to container.settingsController.getAuthToken(),
                "version" to "0.5.0",
                "EIO" to "4",
            ),
            transport = SocketOptions.Transport.WEBSOCKET
        )

        // The trailing lambda registers the handlers on the new Socket; most lifecycle handlers
        // only forward a StateChanged event whose string names the socket event.
        socket = Socket(url = url, options = options) {
            on(SocketEvent.CONNECT) {
                // StateChanged is dispatched before the flag is cleared, so listeners see true on
                // a reconnect. On a first connect they get StateChanged("connect", false) followed
                // by Stopped; after a RECONNECT they get StateChanged("connect", true), the flag
                // resets, and Stopped is not sent.
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("connect", reconnecting))
                if (reconnecting) {
                    reconnecting = false
                } else {
                    container.roomController.dispatchEvent(ControllerEvent.Stopped)
                }
            }
            on(SocketEvent.CONNECTING) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("connecting"))
            }
            on(SocketEvent.DISCONNECT) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("disconnect"))
            }
            on(SocketEvent.CONNECT_ERROR) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("error"))
            }
            on(SocketEvent.RECONNECT) {
                // Setting the flag here is what makes the next CONNECT report a reconnect and skip
                // the Stopped event.
                reconnecting = true
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("reconnect"))
            }
            on(SocketEvent.RECONNECT_ATTEMPT) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("reconnect_attempt"))
            }
            on(SocketEvent.PING) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("ping"))
            }
            on(SocketEvent.PONG) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("pong"))
            }
            on(SocketEvent.MESSAGE) {
                container.roomController.dispatchEvent(ControllerEvent.StateChanged("message"))
            }

            // handle server event
            onEvent("event://server-simple-message") { res, res2 ->
                try {
                    // parse gives an event type and a payload. The type name is logged, then the
                    // message is dispatched with res2 as the completion callback. Any exception
                    // from parsing, logging or dispatching, including a failed payload cast, is
                    // caught and dropped, so later messages are still handled; in that case res2
                    // is not called here.
                    val inboundMessage = container.analyticsController.parse(res)
                    container.recordingController.log(inboundMessage.eventType.name)
                    dispatchMeetingEvent(inboundMeetingEventType = inboundMessage.eventType, inboundMessage.payload, res2)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun disconnect() {
        // Closes the socket created in init; handleKicked also calls this.
        socket.disconnect()
    }

    override fun connect() {
        socket.connect()
    }

    /**
     * Sends the payload's JSON text as it is, without a type wrapper, under SEND_MESSAGE. The
     * caller blocks on Dispatchers.IO until send returns, and a null result from send makes
     * requireNotNull throw IllegalArgumentException.
     */
    override fun serialize(payload: JsonObject): String {
        return requireNotNull(runBlocking(Dispatchers.IO) {
            socket.send(SocketMessageType.SEND_MESSAGE.type, payload.toString())
        })
    }

    override fun buildEvent(outboundMeetingEventType: EventType, payload: JsonElement?): String {
        // Unlike serialize, this wraps the data first. An event whose type string is "x", sent
        // with a null payload, goes out as {"type":"x"}; the blocking and null rules are the same
        // as in serialize.
        val message = buildOutboundMessage(outboundMeetingEventType, payload).toString()
        return requireNotNull(runBlocking(Dispatchers.IO) { socket.send(SocketMessageType.SEND_MESSAGE.type, message) })
    }

    /**
     * Each branch casts the payload to the model its handler expects, so a payload of another
     * class throws ClassCastException, which the onEvent catch absorbs. Only NEW_CONSUMER and
     * CONNECT_TRANSPORT pass onDone on; no other branch calls it. Types not listed here fall into
     * else and are ignored.
     */
    private fun dispatchMeetingEvent(
        inboundMeetingEventType: InboundMeetingEventType,
        payloadModel: InboundPayload,
        onDone: () -> Unit,
    ) {
        // Must dispatch to the correct listeners depending on the event type and start the correct
        // function for handling on the correct store
        when (inboundMeetingEventType) {
            InboundMeetingEventType.WEB_SOCKET_PEER_JOINED -> {
                handlePeerJoined(payloadModel as WebSocketMeetingPeerUser)
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_LEFT -> {
                handlePeerLeft(payloadModel as WebSocketPeerLeftModel)
            }

            InboundMeetingEventType.WEB_SOCKET_WAITLIST_PEER_ADDED -> {
                handleWaitlistPeerAdded(payloadModel as WebSocketWaitlistPeerAdded)
            }

            InboundMeetingEventType.WEB_SOCKET_WAITLIST_PEER_ACCEPTED -> {
                handleWaitlistPeerAccepted(payloadModel as WebSocketWaitlistPeerAccepted)
            }

            InboundMeetingEventType.WEB_SOCKET_WAITLIST_PEER_REJECTED -> {
                handleWaitlistPeerRejected(payloadModel as WebSocketWaitlistPeerRejected)
            }

            InboundMeetingEventType.WEB_SOCKET_WAITLIST_PEER_CLOSED -> {
                handleWaitlistPeerClosed(payloadModel as WebSocketWaitlistPeerClosed)
            }

            InboundMeetingEventType.WEB_SOCKET_SELECTED_PEERS -> {
                handleSelectedPeers(payloadModel as WebSocketSelectedPeersModel)
            }

            InboundMeetingEventType.WEB_SOCKET_NEW_CONSUMER -> {
                // onDone is handed to the media controller, so completion of this message depends
                // on consumeRemote.
                handleNewConsumer(payloadModel as WebSocketConsumerModel, onDone)
            }

            InboundMeetingEventType.WEB_SOCKET_RESUME_CONSUMER -> {
                handleResumeConsumer(payloadModel as WebSocketConsumerResumedModel)
            }

            InboundMeetingEventType.WEB_SOCKET_CLOSE_CONSUMER -> {
                handleConsumerClosed(payloadModel as WebSocketConsumerClosedModel)
            }

            InboundMeetingEventType.WEB_SOCKET_PAUSE_CONSUMER -> {
                // PAUSE_CONSUMER is decoded as the same model as CLOSE_CONSUMER but goes to a
                // different handler, which only updates the participant store.
                handlePauseConsumer(payloadModel as WebSocketConsumerClosedModel)
            }

            InboundMeetingEventType.WEB_SOCKET_PRODUCER_CONNECT -> {
                handleProducerConnect(payloadModel as WebSocketProducerConnectModel)
            }

            InboundMeetingEventType.WEB_SOCKET_CONNECT_TRANSPORT -> {
                // The second branch that passes onDone on; see handleConnectTransport for the
                // cases in which it is not used.
                handleConnectTransport(payloadModel as WebSocketConnectTransportModel, onDone)
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_MUTED -> {
                handlePeerMuted(payloadModel as WebSocketPeerMuteModel)
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_UNMUTED -> {
                handlePeerUnmuted(payloadModel as WebSocketPeerMuteModel)
            }

            InboundMeetingEventType.WEB_SOCKET_PRODUCER_CLOSED -> {
                handleProducerClosed(payloadModel as WebSocketProducerClosedModel)
            }

            InboundMeetingEventType.WEB_SOCKET_ON_CHAT_MESSAGE -> {
                handleChatMessage(payloadModel as WebSocketChatMessage)
            }

            InboundMeetingEventType.WEB_SOCKET_ON_CHAT_MESSAGES -> {
                handleChatMessages(payloadModel as WebSocketChatMessagesModel)
            }

            InboundMeetingEventType.WEB_SOCKET_ON_POLLS -> {
                handlePolls(payloadModel as WebSocketPollsModel)
            }

            InboundMeetingEventType.WEB_SOCKET_ON_POLL -> {
                handlePoll(payloadModel as WebSocketPollModel)
            }

            InboundMeetingEventType.WEB_SOCKET_MUTE_ALL_VIDEO -> {
                handleMuteAllVideo()
            }

            InboundMeetingEventType.WEB_SOCKET_MUTE_ALL_AUDIO -> {
                handleMuteAllAudio()
            }

            InboundMeetingEventType.WEB_SOCKET_ACTIVE_SPEAKER -> {
                handleActiveSpeaker(payloadModel as WebSocketActiveSpeakerModel)
            }

            InboundMeetingEventType.WEB_SOCKET_NO_ACTIVE_SPEAKER -> {
                handleNoActiveSpeaker()
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_PINNED -> {
                handlePeerPinned(payloadModel as WebSocketPeerPinnedModel)
            }

            InboundMeetingEventType.WEB_SOCKET_RECORDING_STARTED -> {
                handleRecordingStarted()
            }

            InboundMeetingEventType.WEB_SOCKET_RECORDING_STOPPED -> {
                handleRecordingStopped()
            }

            InboundMeetingEventType.WEB_SOCKET_KICKED -> {
                handleKicked()
            }

            InboundMeetingEventType.WEB_SOCKET_DISABLE_AUDIO -> {
                handleDisableAudio()
            }

            InboundMeetingEventType.WEB_SOCKET_DISABLE_VIDEO -> {
                handleDisableVideo()
            }

            InboundMeetingEventType.WEB_SOCKET_PLUGIN_ENABLED -> {
                handlePluginEnabled(payloadModel as WebSocketPluginEnabled)
            }

            InboundMeetingEventType.WEB_SOCKET_PLUGIN_DISABLED -> {
                handlePluginDisabled(payloadModel as WebSocketPluginDisabled)
            }

            InboundMeetingEventType.WEB_SOCKET_PLUGIN_DATA -> {
                // PLUGIN_DATA and PLUGIN_EVENT share one handler, which is told which one arrived
                // only through the type string passed here.
                handlePluginEvent(inboundMeetingEventType.type, payloadModel as WebSocketPluginEventModel)
            }

            InboundMeetingEventType.WEB_SOCKET_PLUGIN_EVENT -> {
                handlePluginEvent(inboundMeetingEventType.type, payloadModel as WebSocketPluginEventModel)
            }

            InboundMeetingEventType.WEB_SOCKET_REQUEST_TO_JOIN_STAGE_ACCEPTED -> {
                handleRequestToJoinStageAccepted(payloadModel as WebSocketWebinarPresentRequestAccepted)
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_ADDED_TO_STAGE -> {
                handlePeerAddedToStage(payloadModel as WebSocketWebinarStagePeer)
            }

            InboundMeetingEventType.WEB_SOCKET_PEER_REJECTED_TO_JOIN_STAGE -> {
                handlePeerRejectedToJoinStage(payloadModel as WebSocketWebinarStagePeer)
            }

            InboundMeetingEventType.WEB_SOCKET_STOPPED_PRESENTING -> {
                handleStoppedPresenting()
            }

            InboundMeetingEventType.WEB_SOCKET_REQUEST_TO_JOIN_STAGE_PEER_ADDED -> {
                handlePeerAddedToStageRequest(payloadModel as WebSocketRequestPeerAddedToStage)
            }

            else -> {}
        }
    }

    private fun handleRequestToJoinStageAccepted(payload: WebSocketWebinarPresentRequestAccepted) {
        container.waitlistController.onRequestReceived(payload.requestToJoinType)
    }

    private fun handleStoppedPresenting() {
        container.waitlistController.onRefresh()
    }

    private fun handleRecordingStarted() {
        // The recording data fetch is started before the state becomes RECORDING and before Hidden
        // is dispatched, so listeners reacting to Hidden already see the new state.
        container.pluginController.fetchRecordingData()
        container.pluginController.state = RecordingState.RECORDING
        container.roomController.dispatchEvent(ControllerEvent.Hidden)
    }

    private fun handleRecordingStopped() {
        // No fetch is made when recording stops; only the state is reset to IDLE and Shown is
        // dispatched.
        container.pluginController.state = RecordingState.IDLE
        container.roomController.dispatchEvent(ControllerEvent.Shown)
    }

    private fun handleKicked() {
        // The media session is stopped and the socket closed before Kicked is dispatched, so
        // listeners of Kicked find the connection already shut down.
        container.webSocketController.getMediaController().stopSession()
        disconnect()
        container.roomController.dispatchEvent(ControllerEvent.Kicked)
    }

    private fun handlePolls(webSocketPollsModel: WebSocketPollsModel) {
        // A null polls map does nothing; for a non-null map, each value is handled in the map's
        // iteration order and the keys are ignored.
        webSocketPollsModel.polls?.forEach { (_, poll) ->
            handleWebSocketPoll(poll)
        }
    }

    private fun handleWebSocketPoll(webSocketPoll: WebSocketPoll) {
        container.mediaController.onPollUpdated(webSocketPoll)
    }

    private fun handlePoll(webSocketPollModel: WebSocketPollModel) {
        // A single poll takes the same path as each entry of a polls batch, so both end in
        // mediaController.onPollUpdated.
        handleWebSocketPoll(webSocketPollModel.poll)
    }

    private fun handleNewConsumer(
        payload: WebSocketConsumerModel,
        onDone: () -> Unit,
    ) {
        // The event controller is told about the consumer before the media controller consumes it,
        // and onDone goes only to consumeRemote.
        container.eventController.onConsumerCreated(payload)
        container.webSocketController.getMediaController().consumeRemote(payload, onDone)
    }

    private fun handleNoActiveSpeaker() {
        // A missing active speaker is reported as a Loading event, with no payload.
        container.roomController.dispatchEvent(ControllerEvent.Loading)
    }

    private fun handleActiveSpeaker(payload: WebSocketActiveSpeakerModel) {
        // The first joined participant whose id equals peerId is promoted. If none matches,
        // nothing is dispatched. For example, for peerId "p2" and joined ids [p1, p2], p2 is
        // promoted.
        container.participantStore.getLocalParticipant().joined.firstOrNull {
            it.id == payload.peerId
        }?.let { participant ->
            container.roomController.dispatchEvent(ControllerEvent.ParticipantPromoted(participant))
        }
    }

    private fun handlePeerJoined(payload: WebSocketMeetingPeerUser) {
        container.participantStore.onPeerJoined(payload)
    }

    private fun handleWaitlistPeerAdded(webSocketWaitlistPeerAdded: WebSocketWaitlistPeerAdded) {
        container.participantStore.onWaitlistPeerAdded(webSocketWaitlistPeerAdded)
    }

    private fun handleWaitlistPeerAccepted(webSocketWaitlistPeerAccepted: WebSocketWaitlistPeerAccepted) {
        container.participantStore.onWaitlistPeerAccepted(webSocketWaitlistPeerAccepted)
    }

    private fun handleWaitlistPeerRejected(webSocketWaitlistPeerRejected: WebSocketWaitlistPeerRejected) {
        container.participantStore.onWaitlistPeerRejected(webSocketWaitlistPeerRejected)
    }

    private fun handleWaitlistPeerClosed(webSocketWaitlistPeerClosed: WebSocketWaitlistPeerClosed) {
        container.participantStore.onWaitlistPeerClosed(webSocketWaitlistPeerClosed)
    }

    private fun handlePeerLeft(payload: WebSocketPeerLeftModel) {
        container.participantStore.onPeerLeft(payload)
    }

    private fun handlePeerMuted(payloadModel: WebSocketPeerMuteModel) {
        // The local peer is recognised by comparing with the stored peer id: a match goes to the
        // stage controller, and any other peer goes to the participant store.
        if (payloadModel.peerId == container.settingsController.getPeerId()) {
            container.stageController.releaseDevices()
        } else {
            container.participantStore.onPeerMuted(payloadModel)
        }
    }

    private fun handlePeerUnmuted(payloadModel: WebSocketPeerMuteModel) {
        // Same local-versus-remote split as handlePeerMuted, but the local case clears the video
        // producers and the remote case calls onPeerMuteChanged.
        if (payloadModel.peerId == container.settingsController.getPeerId()) {
            container.stageController.clearVideoProducers()
        } else {
            container.participantStore.onPeerMuteChanged(payloadModel)
        }
    }

    private fun handlePeerPinned(websocketPeerPinnedModel: WebSocketPeerPinnedModel) {
        // A null peerId is routed to onMeetingReset instead of onPeerPinned.
        if (websocketPeerPinnedModel.peerId != null) {
            container.participantStore.onPeerPinned(websocketPeerPinnedModel)
        } else {
            container.participantStore.onMeetingReset()
        }
    }

    private fun handleSelectedPeers(webSocketSelectedPeersModel: WebSocketSelectedPeersModel) {
        container.participantStore.onSelectedPeers(webSocketSelectedPeersModel)
    }

    private fun handleProducerClosed(payloadModel: WebSocketProducerClosedModel) {
        container.stageController.clear()
    }

    private fun handleChatMessage(payload: WebSocketChatMessage) {
        container.chatController.onChatMessage(payload)
    }

    private fun handleChatMessages(payload: WebSocketChatMessagesModel) {
        container.chatController.onChatMessages(payload)
    }

    private fun handleDisableVideo() {
        container.stageController.getSelfParticipant()
    }

    private fun handleMuteAllVideo() {
        container.stageController.getSelfParticipant()
    }

    private fun handleDisableAudio() {
        container.stageController.getVideoState()
    }

    private fun handleMuteAllAudio() {
        container.stageController.getVideoState()
    }

    private fun handleConnectTransport(
        payload: WebSocketConnectTransportModel,
        onDone: () -> Unit,
    ) {
        println("SampleSdk | SocketController handleConnectTransport ")
        val mediaController = container.webSocketController.getMediaController()
        // A null id returns here, before onDone is passed on, so for that message the callback is
        // never invoked. A null producing flag counts as false.
        val producerId = payload.id ?: return
        mediaController.resumeProducer(producerId, payload.producing ?: false, onDone)
    }

    private fun handleProducerConnect(payloadModel: WebSocketProducerConnectModel) {
        // A null id throws IllegalArgumentException, which the onEvent catch absorbs, so no
        // producer is removed.
        val producerId = requireNotNull(payloadModel.id)
        container.stageController.removeVideoProducer(producerId)
    }

    private fun handleResumeConsumer(payloadModel: WebSocketConsumerResumedModel) {
        container.participantStore.onConsumerClosedEvent(payloadModel)
    }

    private fun handlePauseConsumer(payload: WebSocketConsumerClosedModel) {
        container.participantStore.onConsumerClosed(payload)
    }

    private fun handleConsumerClosed(payload: WebSocketConsumerClosedModel) {
        // The store is updated from the payload first, and then the same payload is given to
        // createConsumer.
        container.participantStore.onConsumerClosed(payload)
        container.webSocketController.getMediaController().createConsumer(payload)
    }

    private fun handlePeerAddedToStage(payload: WebSocketWebinarStagePeer) {
        // Only the peerId of the stage payload is used.
        container.waitlistController.onPeerJoined(payload.peerId)
    }

    private fun handlePluginEvent(eventType: String, payloadModel: WebSocketPluginEventModel) {
        container.meetingStateController.sendEvent(eventType, payloadModel)
    }

    private fun handlePluginDisabled(payloadModel: WebSocketPluginDisabled) {
        container.meetingStateController.onPluginUpdate(payloadModel)
    }

    private fun handlePluginEnabled(payloadModel: WebSocketPluginEnabled) {
        container.meetingStateController.onPluginEvent(payloadModel)
    }

    private fun handlePeerRejectedToJoinStage(payload: WebSocketWebinarStagePeer) {
        container.waitlistController.onPeerLeft(payload.peerId)
    }

    private fun handlePeerAddedToStageRequest(payload: WebSocketRequestPeerAddedToStage) {
        // Built from the payload's peerId, userId and displayName, in that order.
        container.waitlistController.onRequestToPresent(
            RequestToPresentParticipant(payload.peerId, payload.userId, payload.displayName)
        )
    }

    /**
     * Builds the outbound message for an event
     *
     * @param eventType type of the event, if any
     * @param payload payload of the event, if any
     * @return JSON object with the optional `type` and `payload` entries
     */
    private fun buildOutboundMessage(eventType: EventType?, payload: JsonElement?): JsonObject {
        // Each key is added only when its value is non-null; when both the type and the payload
        // are null, the result is the empty object {}.
        val m = HashMap<String, JsonElement>()
        eventType?.type?.let { s ->
            m["type"] = JsonPrimitive(s)
        }
        payload?.let {
            m["payload"] = it
        }
        return JsonObject(m)
    }

    /**
     * Build the socket URL for connecting to the room node
     *
     * @param roomNodeLink base link of the room node
     * @param peerId id of the local peer
     * @param meetingName name of the meeting
     * @param authToken auth token of the local peer
     * @return the room node link with the connection query parameters
     */
    private fun buildConnectUrl(roomNodeLink: String, peerId: String, meetingName: String, authToken: String): String {
        // These are the same credentials as the socket headers, except that roomURL goes through
        // the platform's urlEncode here.
        val params: HashMap<String, String> = hashMapOf(
            "roomURL" to container.webSocketController.getPlatformUtils().urlEncode(meetingName),
            "peerId" to peerId,
            "authToken" to authToken,
            "version" to "0.5.0",
            "EIO" to "4",
        )
        // params always holds five entries, so the emptiness check always passes and the URL
        // always gets a query. HashMap iteration order is not defined, so the order of the
        // parameters in the URL is not fixed.
        val paramsCopy = HashMap(params.toMap())
        val builder = StringBuilder(roomNodeLink)
        // An empty map would return roomNodeLink unchanged, with no "?".
        if (paramsCopy.isNotEmpty()) {
            builder.append("?")
            val it = paramsCopy.keys.iterator()
            // counter numbers the keys so that "&" goes only between pairs. With 5 keys, counter
            // runs from 0 to 4 and "&" is appended after counters 0 to 3, which gives 4 separators
            // and no trailing "&".
            var counter = 0
            while (it.hasNext()) {
                val key = it.next()
                // Only roomURL was encoded above; the other values are appended as they are.
                builder.append(key).append("=").append(paramsCopy[key])
                if (counter < paramsCopy.keys.size - 1) {
                    builder.append("&")
                }
                counter++
            }
        }
        return builder.toString()
    }
}
