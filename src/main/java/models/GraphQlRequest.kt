/*
 * Pairs a GraphQL query string with its typed variables, and encodes as an object with a "query"
 * key and a nested "variables" object.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Neither property has a default, so decoding fails when either key is absent.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.GraphQlRequest")
data class GraphQlRequest(
    @JsonNames("query")
    val query: String,
    @JsonNames("variables")
    val variables: GraphQlRequestVariables
)
