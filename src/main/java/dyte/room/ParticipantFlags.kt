/*
 * Two flags per participant: whether it is a recorder and whether it is hidden.
 */
package dyte.room

data class ParticipantFlags(
    val recorder: Boolean,
    val hiddenParticipant: Boolean
)
