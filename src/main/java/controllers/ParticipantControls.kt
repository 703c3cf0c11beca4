/*
 * Declares the host actions on other participants, each reporting an ActionResult; in
 * ParticipantController2, Failure means the needed host permission was missing.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.Participant

interface ParticipantControls {
    fun muteAll(allowUnmute: Boolean): ActionResult
    fun mutePeerAudio(dyteMeetingParticipant: Participant): ActionResult
    fun acceptAllWaitlist(): ActionResult
    fun rejectWaitlistRequest(dyteMeetingParticipant: Participant): ActionResult
    fun acceptWaitlistRequest(dyteMeetingParticipant: Participant): ActionResult
    fun kickPeer(id: String): ActionResult
    fun mutePeerVideo(dyteMeetingParticipant: Participant): ActionResult

}
