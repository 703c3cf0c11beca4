/*
 * Receives the socket's peer, waitlist, consumer, pin, selection and room-state events, and
 * answers queries about participants, media state and the current page. ParticipantController2
 * reads getLocalParticipant().waitlisted from here to admit every waiting peer.
 */
package controllers

import dyte.room.Participant
import dyte.room.RoomParticipants
import inbound.WebSocketMeetingPeerUser
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerResumedModel
import inbound.WebSocketPeerLeftModel
import inbound.WebSocketPeerMuteModel
import inbound.WebSocketPeerPinnedModel
import inbound.WebSocketSelectedPeersModel
import inbound.WebSocketWaitlistPeerAccepted
import inbound.WebSocketWaitlistPeerAdded
import inbound.WebSocketWaitlistPeerClosed
import inbound.WebSocketWaitlistPeerRejected
import socket.outbound.WebSocketJoinRoomModel
import socket.outbound.WebSocketRoomStateModel

interface MeetingEventListener2 {
    fun onPeerJoined(meetingPeerUser: WebSocketMeetingPeerUser)

    /**
     * Takes a socket model, while onParticipantRemoved further down takes a Participant.
     */
    fun onPeerLeft(webSocketPeerLeftModel: WebSocketPeerLeftModel)

    fun onWaitlistPeerClosed(webSocketWaitlistPeerClosed: WebSocketWaitlistPeerClosed)

    fun onWaitlistPeerRejected(webSocketWaitlistPeerRejected: WebSocketWaitlistPeerRejected)

    /**
     * Both onPeerMuted and onPeerMuteChanged take the same WebSocketPeerMuteModel.
     */
    fun onPeerMuted(webSocketPeerMuteModel: WebSocketPeerMuteModel)

    fun onConsumerClosed(webSocketConsumerClosedModel: WebSocketConsumerClosedModel)

    fun onMeetingReset()

    fun onParticipantUpdated(participant: Participant)

    fun onJoinRoom(webSocketJoinRoomModel: WebSocketJoinRoomModel)

    /**
     * Takes a WebSocketConsumerResumedModel, not the closed model that onConsumerClosed takes.
     */
    fun onConsumerClosedEvent(webSocketConsumerClosedModel: WebSocketConsumerResumedModel)

    fun getLocalParticipant(): RoomParticipants

    /**
     * Returns Any?, so callers must cast the tracks themselves; onScreenShareTrack likewise takes
     * its track as Any.
     */
    fun getParticipantTracks(dyteMeetingParticipant: Participant): Any?

    fun onWaitlistPeerAdded(webSocketWaitlistPeerAdded: WebSocketWaitlistPeerAdded)

    fun onRoomState(webSocketRoomStateModel: WebSocketRoomStateModel)

    fun updateParticipant(participant: Participant)

    fun getParticipantCount(): Int

    fun isAudioEnabled(): Boolean

    fun isVideoEnabled(): Boolean

    fun onPeerMuteChanged(webSocketPeerMuteModel: WebSocketPeerMuteModel)

    fun onPeerPinned(webSocketPeerPinnedModel: WebSocketPeerPinnedModel)

    fun clearPeers()

    fun getPageNumber(): Int

    fun onSelectedPeers(webSocketSelectedPeersModel: WebSocketSelectedPeersModel)

    fun isScreenShareEnabled(): Boolean

    fun onWaitlistPeerAccepted(webSocketWaitlistPeerAccepted: WebSocketWaitlistPeerAccepted)

    fun onParticipantRemoved(dyteMeetingParticipant: Participant)

    fun onScreenShareTrack(participant: Participant, screenshareTrack: Any)

    fun setPageNumber(newPageNumber: Int)

}
