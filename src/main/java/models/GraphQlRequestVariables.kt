/*
 * Carries the room name and password sent as the variables object of a GraphQL request.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Both strings are required and non-null, so input missing either key fails to decode.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.GraphQlRequestVariables")
data class GraphQlRequestVariables(
    @JsonNames("roomName")
    val roomName: String,
    @JsonNames("password")
    val password: String
)
