/*
 * Serializable Response whose message is read from and written to the "error" field; data and
 * error both default to null when absent.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.shared.network.datamodel.response.simple.SimpleResponse")
class SimpleResponse<T>(
    override val data: T? = null,
    @SerialName("error")
    override val message: SimpleMessage? = null
) : Response<T>
