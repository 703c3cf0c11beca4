/*
 * Serializable Message with text and an optional numeric code; both have defaults, so either may
 * be absent from input.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.shared.network.datamodel.response.simple.SimpleMessage")
class SimpleMessage(
    override val message: String = "",
    val code: Int? = null
) : Message
