/*
 * Declares poll handling: listing polls, creating one from a question and option texts with
 * anonymity and vote-hiding flags, voting for an option, clearing, and applying socket poll
 * updates.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.PollMessage
import dyte.room.PollOption
import inbound.WebSocketPoll

interface PollController2 {
    fun getPolls(): List<PollMessage>

    fun createPoll(question: String, options: List<String>, anonymous: Boolean, hideVotes: Boolean): ActionResult

    fun votePoll(dytePollMessage: PollMessage, dytePollOption: PollOption): ActionResult

    fun clearPolls()

    fun onPollUpdated(websocketPoll: WebSocketPoll)
}
