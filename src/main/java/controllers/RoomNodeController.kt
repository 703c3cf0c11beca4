/*
 * Runs the join sequence for a room as a chain of request and reply events. Each request is built
 * by webinarController.buildEvent, its reply is read through analyticsController.parse, and the
 * payload is cast to the expected model. init must run before onViewChanged, because it sets the
 * JSON codec and the ICE server list that later steps read. onViewChanged fetches room state and
 * router capabilities, creates two WebRTC transports and sends the join request, then either waits
 * or finishes joining. onViewReset resumes the producer with the id of the transport requested
 * with consuming = true.
 */
package controllers

import inbound.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import models.IceServerData
import events.EventType
import network.JsonCodecHolder
import dyte.room.RequestStatus
import socket.outbound.CreateWebRTCTransportPayloadRequestModel
import socket.outbound.JoinRoomPayloadRequestModel
import socket.outbound.RouterCapabilitiesModel
import socket.outbound.SessionModel
import socket.outbound.WebSocketJoinRoomModel
import socket.outbound.WebSocketRoomStateModel

internal class RoomNodeController(
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), ViewListener {

    /**
     * Reply to the transport request with producing = true; it is passed to createRecvTransport.
     */
    private lateinit var webRtcCreateTransportModelProducer: SessionModel
    /**
     * Reply to the transport request with consuming = true. It goes to createSendTransport, and
     * its id is what onViewReset resumes.
     */
    private lateinit var webRtcCreateTransportModelConsumer: SessionModel
    private lateinit var roomState: WebSocketRoomStateModel
    private lateinit var routerCapabilities: RouterCapabilitiesModel
    private lateinit var joinRoom: WebSocketJoinRoomModel
    /**
     * Set only by init. If fetching failed, reading it later throws into the catch in
     * onViewChanged.
     */
    private lateinit var iceServers: List<IceServerData>
    private lateinit var jsonParser: Json

    /**
     * Steps run in a fixed order because later ones need earlier replies: router capabilities feed
     * both the media controller and the join payload. Any exception, such as a failed cast or
     * requireNotNull, ends the sequence and is dispatched as ConnectionError.
     */
    override fun onViewChanged() {
        container.recordingController.log("join room started")
        container.roomController.dispatchEvent(ControllerEvent.Initial)
        try {
            // A null payload passes the nullable cast and is rejected by requireNotNull. A payload
            // of another type fails the cast itself.
            roomState =
                requireNotNull(
                    container.analyticsController.parse(
                        container.webinarController.buildEvent(
                            EventType.GET_ROOM_STATE, null
                        )
                    ).payload as WebSocketRoomStateModel?
                )
            container.recordingController.log("room state received")
            container.participantStore.onRoomState(roomState)
            container.meetingStateController.onPluginRoomState(roomState)
            container.recordingController.log("room state processed")
            routerCapabilities = container.analyticsController.parse(
                container.webinarController.buildEvent(
                    EventType.GET_ROUTER_RTP_CAPABILITIES, null
                )
            ).payload as RouterCapabilitiesModel
            container.recordingController.log("received and processed router capabilities")
            container.webSocketController.getMediaController().setRouterRtpCapabilities(
                jsonParser.encodeToString(routerCapabilities)
            )
            container.recordingController.log("loaded router rtp capabilities into media soup device")
            // Both transport requests use the same model and differ only in the producing and
            // consuming flags; neither forces TCP.
            webRtcCreateTransportModelConsumer = container.analyticsController.parse(
                container.webinarController.buildEvent(
                    EventType.CREATE_WEB_RTC_TRANSPORT,
                    jsonParser.encodeToJsonElement(
                        CreateWebRTCTransportPayloadRequestModel(
                            forceTcp = false,
                            producing = false,
                            consuming = true
                        )
                    )
                )
            ).payload as SessionModel
            container.webSocketController.getMediaController().createSendTransport(webRtcCreateTransportModelConsumer, iceServers)
            container.recordingController.log("created receive transport")
            webRtcCreateTransportModelProducer = container.analyticsController.parse(
                container.webinarController.buildEvent(
                    EventType.CREATE_WEB_RTC_TRANSPORT,
                    jsonParser.encodeToJsonElement(
                        CreateWebRTCTransportPayloadRequestModel(
                            forceTcp = false,
                            producing = true,
                            consuming = false
                        )
                    )
                )
            ).payload as SessionModel
            container.webSocketController.getMediaController().createRecvTransport(webRtcCreateTransportModelProducer, iceServers)
            container.recordingController.log("created produce transport")
            joinRoom = container.analyticsController.parse(
                container.webinarController.buildEvent(
                    EventType.JOIN_ROOM, jsonParser.encodeToJsonElement(
                        JoinRoomPayloadRequestModel().apply {
                            // The join payload carries a Device built with true, the stage
                            // participant's name and the router capabilities fetched above.
                            this.setDevice(Device(true))
                            this.setDisplayName(container.stageController.getStage().name)
                            this.setRtpCapabilities(routerCapabilities)
                        }
                    )
                )
            ).payload as WebSocketJoinRoomModel
            container.recordingController.log("join room done!")
            // waitlisted is nullable, so only an explicit true takes the waiting branch; null or
            // false goes on to a full join.
            if (joinRoom.waitlisted == true) {
                container.recordingController.log("aww snap, I'm in waiting room!")

                // Status is set on the stage participant before StatusChanged is dispatched, so
                // listeners reading the stage see WAITING.
                container.stageController.getStage().status = RequestStatus.WAITING
                container.roomController.dispatchEvent(
                    ControllerEvent.StatusChanged(
                        RequestStatus.WAITING
                    )
                )
            } else {
                container.participantStore.onJoinRoom(joinRoom)
                // A missing startedAt throws here, which skips every later step and dispatches
                // ConnectionError.
                container.settingsController.setTimestamp(timestamp = requireNotNull(joinRoom.startedAt))
                container.recordingController.log(
                    "can produce audio ? " + container.permissionController.canPublish() + " } video ? " + container.permissionController.canStream()
                )

                // The producer is connected only if the meeting wants audio or video and at least one of audio
                // or video may be produced.
                if ((container.deviceController.dyteMeetingInfo.isEnableAudio || container.deviceController.dyteMeetingInfo.isEnableVideo) && (container.permissionController.canPublish() || container.permissionController.canStream())) {
                    // Example: with audio enabled and video disabled in the meeting info,
                    // canPublish true and canStream false, the producer is still resumed.
                    onViewReset()
                }

                val pair = container.webSocketController.getMediaController().getRtpCapabilitiesString()
                container.stageController.getStage().extraData = pair.second
                container.participantStore.clearPeers()
                container.roomController.dispatchEvent(
                    ControllerEvent.ParticipantEntered(container.stageController.getStage())
                )
                container.recordingController.log("joined!")

                // The two permission checks are independent. No camera dispatches Connected, no
                // microphone dispatches Ready, and with both missing both are dispatched in that
                // order; with both granted neither is sent.
                if (!container.broadcastController.hasPermission(PermissionType.CAMERA)) {
                    container.recordingController.log("joined without camera permission")
                    container.roomController.dispatchEvent(ControllerEvent.Connected)
                }
                if (!container.broadcastController.hasPermission(PermissionType.MICROPHONE)) {
                    container.recordingController.log("joined without microphone permission")
                    container.roomController.dispatchEvent(ControllerEvent.Ready)
                }
                // Polls and chat are cleared only on a join that was not waitlisted.
                container.mediaController.clearPolls()
                container.chatController.clearChat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            container.roomController.dispatchEvent(ControllerEvent.ConnectionError(e))
        }
    }

    /**
     * runBlocking on Dispatchers.IO blocks the caller until the ICE servers arrive. A failure is
     * only logged, which leaves iceServers unset while jsonParser is already assigned.
     */
    fun init() {
        jsonParser = JsonCodecHolder.json
        try {
            iceServers = runBlocking(context = Dispatchers.IO) {
                fetchIceServers()
            }
        } catch (e: Exception) {
            container.recordingController.logError("error in getting ice servers ${e.message}")
        }
    }

    private suspend fun fetchIceServers(): List<IceServerData> {
        return requireNotNull(container.pollController.getICEServers().iceServers)
    }

    /**
     * Throws if the consuming transport model is not yet assigned or its id is null. An empty
     * lambda is passed as the last argument.
     */
    override fun onViewReset() {
        println("DyteMobileClient | RoomNodeController connectProducerTransport ")
        container.webSocketController.getMediaController().resumeProducer(
            requireNotNull(webRtcCreateTransportModelConsumer.id), true
        ) {}
    }
}
