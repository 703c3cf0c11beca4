/*
 * Forwards poll creation, listing and voting to the media controller in the shared controller
 * container, returning its results unchanged.
 */
package dyte.room

import controllers.ControllerContainer

class PollController(private val controllerContainer: ControllerContainer) {

    /**
     * Arguments pass through in the same order; nothing here checks for an empty question or
     * option list.
     */
    fun createPoll(
        question: String,
        options: List<String>,
        anonymous: Boolean,
        hideVotes: Boolean
    ): ActionResult {
        return controllerContainer.mediaController.createPoll(
            question,
            options,
            anonymous,
            hideVotes
        )
    }

    fun getPolls(): List<PollMessage> {
        return controllerContainer.mediaController.getPolls()
    }

    fun votePoll(
        pollMessage: PollMessage,
        pollOption: PollOption
    ): ActionResult {
        return controllerContainer.mediaController.votePoll(
            pollMessage,
            pollOption
        )
    }
}
