package dyte.room

import controllers.ControllerContainer
import meeting.MediaStateListener

abstract class Participant(
        open val id: String,
        open val userId: String,
        open val name: String,
        open val picture: String?,
        open val isHost: Boolean,
        open val clientSpecificId: String?,
        open val flags: ParticipantFlags,
        protected val controllerContainer: ControllerContainer
) {

    var isDirty: Boolean = false

    var isEnabled: Boolean = false

    var isActive: Boolean = false

    /** The screen-share track of a screen-share participant. */
    var extraState: Any? = null

    /** The participant's video track, once the media session has one (null: no video). */
    var extraData: Any? = null

    /**
     * The view that renders the participant's video, fetched from the participant store on every
     * read, never cached here.
     */
    val meetingData: Any?
        get() = controllerContainer.participantStore.getParticipantTracks(this)

    open fun acceptRequest() = controllerContainer.participantControls.acceptWaitlistRequest(this)

    /**
     * Listeners are registered per participant, so removal needs this participant and the same
     * listener.
     */
    fun addUpdateListener(participantUpdateListener: MediaStateListener) {
        controllerContainer.roomController.addParticipantUpdateListener(this, participantUpdateListener)
    }

    /**
     * Kicks by id only, while the other controls receive the whole participant.
     */
    open fun kickParticipant() = controllerContainer.participantControls.kickPeer(this.id)

    open fun rejectRequest() = controllerContainer.participantControls.rejectWaitlistRequest(this)


    open fun removeParticipant() = controllerContainer.participantControls.mutePeerAudio(this)

    fun removeUpdateListener(participantUpdateListener: MediaStateListener) {
        controllerContainer.roomController.removeParticipantUpdateListener(this, participantUpdateListener)
    }

    /**
     * The store is told only after the controls report Success; on Failure it is left unchanged.
     */
    open fun stopRequest(): ActionResult {
        val result = controllerContainer.participantControls.rejectWaitlistRequest(this)
        if (result == ActionResult.Success) controllerContainer.participantStore.onParticipantRemoved(this)
        return result
    }
}
