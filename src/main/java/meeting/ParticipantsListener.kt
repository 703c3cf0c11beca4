/*
 * Callbacks for the participant roster, grid paging, media state and role changes. Every method
 * has an empty body, so an implementer overrides only the events it handles.
 */
package meeting

import controllers.GridPagesInfo
import dyte.room.Participant
import dyte.room.RoomParticipants

interface ParticipantsListener {
    fun onActiveParticipantsChanged(active: List<Participant>) {}
    fun onParticipantsUpdated() {}
    /**
     * The flag comes before the participant, which is the reverse of MediaStateListener. Check the
     * argument order when forwarding between the two.
     */
    fun onVideoStateChanged(videoEnabled: Boolean, participant: Participant) {}
    fun onParticipantJoined(participant: Participant) {}
    /**
     * Delivers the full roster together with GridPagesInfo in one call.
     */
    fun onGridPagesChanged(participants: RoomParticipants, gridPagesInfo: GridPagesInfo) {}
    fun onParticipantsListChanged(participants: RoomParticipants) {}
    fun onParticipantLeft(participant: Participant) {}
    fun onScreenShareEnded() {}
    fun onParticipantUpdated(participant: Participant) {}
    /**
     * Uses the same flag-then-participant order as onVideoStateChanged.
     */
    fun onAudioStateChanged(audioEnabled: Boolean, participant: Participant) {}
    fun onRoomClosed() {}
    fun onHandRaised(participant: Participant) {}
    fun onSpeakerChanged(participant: Participant) {}
    fun onParticipantPinned(participant: Participant) {}
    fun onParticipantUnpinned(participant: Participant) {}
    fun onPresenterChanged(participant: Participant) {}
    fun onHostChanged(participant: Participant) {}
}
