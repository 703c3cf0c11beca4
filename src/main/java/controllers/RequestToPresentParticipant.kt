/*
 * Serializable record of a participant's request, identified by id and name.
 */
package controllers

import kotlinx.serialization.Serializable

@Serializable
data class RequestToPresentParticipant(
    val id: String,
    val name: String,
    val requestToJoinType: String,
)
