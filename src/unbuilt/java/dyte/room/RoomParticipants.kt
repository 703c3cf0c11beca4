package dyte.room

import controllers.ControllerContainer

/**
 * The lists are fixed at construction, while the methods below query live controller state.
 */
data class RoomParticipants(
    val waitlisted: List<Participant>,
    val joined: List<Participant>,
    val active: List<Participant>,
    val screenshares: List<Participant>,
    private val controllerContainer: ControllerContainer
) {

    fun leave() {
        controllerContainer.participantControls.acceptAllWaitlist()
    }

    fun isAudioMuted(): Boolean {
        return controllerContainer.participantStore.isAudioEnabled()
    }

    fun isVideoMuted(): Boolean {
        return controllerContainer.participantStore.isVideoEnabled()
    }

    /**
     * Mutes everyone's microphone; always lets them unmute (passes true).
     */
    fun muteAll(): ActionResult {
        return controllerContainer.participantControls.muteAll(true)
    }

    fun getPageCount(): Int {
        return controllerContainer.participantStore.getParticipantCount()
    }

    fun getCurrentPage(): Int {
        return controllerContainer.participantStore.getPageNumber()
    }

    fun setPage(pageNumber: Int) {
        controllerContainer.participantStore.setPageNumber(pageNumber)
    }

    fun isRecording(): Boolean {
        return controllerContainer.participantStore.isScreenShareEnabled()
    }

    override fun toString(): String {
        return "DyteRoomParticipants(waitlisted=$waitlisted, joined=$joined, active=$active, screenshares=$screenshares, controllerContainer=$controllerContainer)"
    }
}
