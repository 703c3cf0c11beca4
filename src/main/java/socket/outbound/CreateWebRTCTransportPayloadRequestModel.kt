/*
 * Serializable request body made of three required Boolean flags. None has a default, so decoding
 * input that lacks any one of them throws a missing-field error.
 */
package socket.outbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The serial name set below replaces the default qualified class name in this type's descriptor.
 * The private properties are still encoded, because the serialization plugin covers all
 * constructor properties regardless of visibility.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.CreateWebRTCTransportPayloadRequestModel")
data class CreateWebRTCTransportPayloadRequestModel(
    @JsonNames("forceTcp") private val forceTcp: Boolean,
    @JsonNames("producing") private val producing: Boolean,
    @JsonNames("consuming") private val consuming: Boolean
)
