/*
 * Keeps a local list of polls built from the socket's poll models, and sends create, vote and
 * fetch requests as socket events. Socket updates arrive through onPollUpdated and fetched results
 * through clearPolls. Both go through mergePoll, which replaces a poll with the same id in place
 * or appends a new one, and then dispatch PollCreated for it. Create and vote first check the
 * container's permission controller; when it refuses, they return Failure without sending
 * anything.
 */
package controllers

import kotlinx.coroutines.Dispatchers
import events.EventType
import inbound.WebSocketPoll
import inbound.WebSocketPollsModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import dyte.room.ActionResult
import dyte.room.PollMessage
import dyte.room.PollOption
import dyte.room.PollVote

class PollController(
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), PollController2 {

    private var polls = arrayListOf<PollMessage>()

    // The socket's poll events and a vote's refetch merge from two threads, one at a time.
    @Synchronized
    private fun mergePoll(webSocketPoll: WebSocketPoll): PollMessage {
        // Merging needs the permission controller's canKickPeers; when that is false, updates and
        // fetches throw here instead of changing the list.
        if (!container.permissionController.canKickPeers()) throw UnsupportedOperationException("not allowed to view poll")

        val dytePollOptions = ArrayList<PollOption>()

        webSocketPoll.options.forEach { webSocketPollOption ->

            val votes = ArrayList<PollVote>()
            val dytePollOption =
                PollOption(webSocketPollOption.text, votes, webSocketPollOption.count)

            webSocketPollOption.votes.forEach { webSocketPollVote ->
                val vote = PollVote(webSocketPollVote.id, webSocketPollVote.name)
                votes.add(vote)
            }
            dytePollOptions.add(dytePollOption)
        }


        // An existing poll keeps its question, flags and creator, takes only the new options and
        // stays at the same index. For example, with [A, B] an update for B yields [A, B'] rather
        // than moving B' to the end.
        polls.find { it.id == webSocketPoll.id }?.let { existingPoll ->


            val poll = existingPoll.copy(options = dytePollOptions)

            val idx = polls.indexOf(existingPoll)
            polls.removeAt(idx)
            polls.add(idx, poll)

            return poll
        } ?: run {
            val poll = PollMessage(
                webSocketPoll.id,
                webSocketPoll.question,
                webSocketPoll.anonymous,
                webSocketPoll.hideVotes,
                webSocketPoll.createdBy,
                dytePollOptions
            )

            polls.add(poll)
            return poll
        }
    }

    override fun getPolls(): List<PollMessage> {
        // Returns the backing list itself, not a copy, so it reflects later merges; PollsUpdated
        // carries a copy taken under the same lock as mergePoll.
        return polls
    }

    fun initialize() {
    }


    override fun createPoll(
        question: String,
        options: List<String>,
        anonymous: Boolean,
        hideVotes: Boolean
    ): ActionResult {
        if (!container.permissionController.canAdmitPeers()) return ActionResult.Failure

        val map = HashMap<String, JsonElement>()
        map["question"] = JsonPrimitive(question)
        map["options"] = JsonArray(options.map { JsonPrimitive(it) })
        map["anonymous"] = JsonPrimitive(anonymous)
        map["hideVotes"] = JsonPrimitive(hideVotes)
        // Blocks the caller until the event call returns on an IO thread.
        runBlocking(Dispatchers.IO) {
            container.webinarController.buildEvent(
                EventType.NEW_POLL,
                JsonObject(map)
            )
        }
        return ActionResult.Success
    }

    override fun votePoll(dytePollMessage: PollMessage, dytePollOption: PollOption): ActionResult {
        if (!container.permissionController.canMuteAudio()) return ActionResult.Failure

        val map = HashMap<String, JsonElement>()
        // An option not in this poll's list gives index -1, which is sent as is.
        map["index"] = JsonPrimitive(dytePollMessage.options.indexOf(dytePollOption))
        map["pollId"] = JsonPrimitive(dytePollMessage.id)
        runBlocking(Dispatchers.IO) {

            container.webinarController.buildEvent(
                EventType.VOTE_POLL,
                JsonObject(map)
            )

            // After voting, all polls are refetched and merged before votePoll returns, still
            // inside the blocking IO call.
            clearPolls()

        }
        return ActionResult.Success

    }

    override fun clearPolls() {
        val webSocketPollsModel = container.analyticsController.parse(
            container.webinarController.buildEvent(
                EventType.GET_POLLS,
                null
            )
        ).payload as WebSocketPollsModel

        // A null polls map merges nothing but still dispatches PollsUpdated. Polls missing from
        // the fetch stay in the local list, since merging never removes anything.
        webSocketPollsModel.polls?.values?.forEach {
            updatePoll(it, true)
        }


        container.roomController.dispatchEvent(ControllerEvent.PollsUpdated(synchronized(this) { ArrayList(polls) }))
    }


    override fun onPollUpdated(websocketPoll: WebSocketPoll) {
        updatePoll(websocketPoll, true)
    }

    private fun updatePoll(webSocketPoll: WebSocketPoll, updateUi: Boolean) {
        val dytePollMessage = mergePoll(webSocketPoll)
        if (updateUi)
            container.roomController.dispatchEvent(ControllerEvent.PollCreated(dytePollMessage))
    }
}
