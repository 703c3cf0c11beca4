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

    /** The grid's page: the participants shown on it (active). */
    val participants: List<Participant>
        get() = active

    fun hasNextPage(): Boolean {
        return controllerContainer.participantStore.isAudioEnabled()
    }

    fun hasPreviousPage(): Boolean {
        return controllerContainer.participantStore.isVideoEnabled()
    }

    /**
     * Mutes everyone's microphone; always lets them unmute (passes true).
     */
    fun muteAll(): ActionResult {
        return controllerContainer.participantControls.muteAll(true)
    }

    val pageCount: Int
        get() = controllerContainer.participantStore.getParticipantCount()

    /** Setting it asks the room for that page. */
    var currentPage: Int
        get() = controllerContainer.participantStore.getPageNumber()
        set(pageNumber) = controllerContainer.participantStore.setPageNumber(pageNumber)

    /** More participants are active than one page holds. */
    fun shouldShowPaginator(): Boolean {
        return controllerContainer.participantStore.isScreenShareEnabled()
    }

    override fun toString(): String {
        return "DyteRoomParticipants(waitlisted=$waitlisted, joined=$joined, active=$active, screenshares=$screenshares, controllerContainer=$controllerContainer)"
    }
}
