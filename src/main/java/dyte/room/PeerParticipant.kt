/*
 * Concrete Participant for a room peer; it overrides the identity properties and passes them with
 * the controller container straight to Participant, adding no behavior.
 */
package dyte.room

import controllers.ControllerContainer

class PeerParticipant(
        override val id: String,
        override val userId: String,
        override val name: String,
        override val picture: String?,
        override val isHost: Boolean,
        override val clientSpecificId: String?,
        override val flags: ParticipantFlags,
        controllerContainer: ControllerContainer
) : Participant(id, userId, name, picture, isHost, clientSpecificId, flags, controllerContainer) {

}
