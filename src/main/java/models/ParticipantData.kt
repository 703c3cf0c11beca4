/*
 * A serializable participant record with id, name, client-specific id and organization id.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is required for JsonNames, which lets decoding also accept the snake_case keys
 * alongside the property names.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ParticipantData(
    val id: String,
    val name: String,
    @JsonNames("client_specific_id")
    val clientSpecificId: String,
    @JsonNames("organization_id")
    val organizationId: String
)
