/*
 * Carries out host actions on other participants: muting, kicking and answering waitlist requests.
 * Each action first reads one host permission flag through container.permissionController; if the
 * flag is off, the call returns Failure and nothing is sent. Otherwise it asks the platform utils
 * of container.webSocketController to run a block on the IO thread, and that block builds the
 * event with container.webinarController. The action then returns Success without waiting for the
 * block.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.Participant
import events.EventType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Gets every collaborator from the shared ControllerContainer, which it passes to ControllerBase
 * as container.
 */
class ParticipantController2 (
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer),
    ParticipantControls {
    /**
     * For example, muteAll(false) with canDisableParticipantAudio set sends MUTE_ALL_AUDIO with
     * the payload {"allowUnMute": false}; the key is spelled allowUnMute, unlike the parameter.
     */
    override fun muteAll(allowUnmute: Boolean): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.canDisableParticipantAudio) {
            return ActionResult.Failure
        }
        // The event is built off the calling thread, so the Success below only means the
        // permission check passed and the block was handed over.
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.MUTE_ALL_AUDIO,
                JsonObject(
                    mapOf(
                        Pair("allowUnMute", JsonPrimitive(allowUnmute))
                    )
                )
            )
        }
        return ActionResult.Success
    }

    fun reset() {}

    /**
     * Uses the same audio permission flag as muteAll but targets one peer by its id.
     */
    override fun mutePeerAudio(dyteMeetingParticipant: Participant): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.canDisableParticipantAudio) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.MUTE_PEER_AUDIO,
                JsonObject(
                    mapOf(
                        Pair("id", JsonPrimitive(dyteMeetingParticipant.id))
                    )
                )
            )
        }
        return ActionResult.Success
    }

    /**
     * Admits the whole waitlist by calling acceptWaitlistRequest for each waitlisted participant,
     * so each peer gets its own permission check and its own IO block. An empty waitlist sends
     * nothing but still returns Success.
     */
    override fun acceptAllWaitlist(): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.acceptWaitingRequests) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            // Reads the waitlist when the block runs, not when acceptAllWaitlist is called, and
            // ignores the ActionResult that each inner call returns.
            container.participantStore.getLocalParticipant().waitlisted.forEach { participant -> acceptWaitlistRequest(participant)}
        }
        return ActionResult.Success
    }

    /**
     * Checks the same acceptWaitingRequests flag as accepting does, so a host who can admit peers
     * can also reject them.
     */
    override fun rejectWaitlistRequest(dyteMeetingParticipant: Participant): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.acceptWaitingRequests) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.REJECT_WAITLIST_REQUEST,
                JsonObject(
                    mapOf(
                        Pair("id", JsonPrimitive(dyteMeetingParticipant.id))
                    )
                )
            )
        }
        return ActionResult.Success
    }

    override fun acceptWaitlistRequest(dyteMeetingParticipant: Participant): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.acceptWaitingRequests) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.ACCEPT_WAITLIST_REQUEST,
                JsonObject(
                    mapOf(
                        Pair("id", JsonPrimitive(dyteMeetingParticipant.id))
                    )
                )
            )
        }
        return ActionResult.Success
    }

    /**
     * Takes the raw id string rather than a Participant, and checks canKickParticipant.
     */
    override fun kickPeer(id: String): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.canKickParticipant) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.KICK_PEER,
                JsonObject(
                    mapOf(
                        Pair("id", JsonPrimitive(id))
                    )
                )
            )
        }
        return ActionResult.Success
    }

    /**
     * Mirrors mutePeerAudio but checks the video flag canDisableParticipantVideo and sends
     * MUTE_PEER_VIDEO.
     */
    override fun mutePeerVideo(dyteMeetingParticipant: Participant): ActionResult {
        if (!container.permissionController.getPermissions().hostPermissions.canDisableParticipantVideo) {
            return ActionResult.Failure
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            container.webinarController.buildEvent(
                EventType.MUTE_PEER_VIDEO,
                JsonObject(
                    mapOf(
                        Pair("id", JsonPrimitive(dyteMeetingParticipant.id))
                    )
                )
            )
        }
        return ActionResult.Success
    }
}
