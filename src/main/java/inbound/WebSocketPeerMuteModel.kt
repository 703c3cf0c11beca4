/*
 * Converts WebSocketPeerMuteModel, an InboundPayload holding one nullable peerId, to and from any
 * kotlinx.serialization format. The nested Serializer declares a single optional element, reads it
 * either in declaration order or by the indices the decoder reports, and builds the model from
 * what it read. Writing goes the other way through the companion's writeSelf, which serialize
 * wraps between beginStructure and endStructure. Equality, hashing and the text form depend on
 * peerId alone.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package inbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

@Serializable
class WebSocketPeerMuteModel(val peerId: String? = null) : InboundPayload() {
    companion object {
        @JvmStatic
        fun writeSelf(self: WebSocketPeerMuteModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null peerId equals the declared default, so it is left out unless the encoder asks
            // for defaults to be written; a non-null peerId is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.peerId != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    String.serializer(),
                    self.peerId
                )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketPeerMuteModel) return false

        if (peerId != other.peerId) return false
        return true
    }

    override fun hashCode(): Int {
        return peerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WebSocketPeerMuteModel(peerId=$peerId)"
    }

    object Serializer : GeneratedSerializer<WebSocketPeerMuteModel> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPeerMuteModel",
                this,
                1
            )
                .apply {
                    // Optional, so an input with no peerId key is accepted and the field keeps its
                    // null default instead of decoding failing.
                    addElement("peerId", isOptional = true)
                    pushAnnotation(JsonNames("peerId"))
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): WebSocketPeerMuteModel {
            val input = decoder.beginStructure(descriptor)
            var index: Int
            var peerId: String? = null

            // When the decoder reports that elements arrive in declaration order, the single
            // element is read directly with no previous value; otherwise indices are polled until
            // the decoder signals the end.
            if (!input.decodeSequentially()) {
                var go = true
                while (go) {
                    index = input.decodeElementIndex(descriptor)
                    // -1 is the decoder's end-of-structure marker and stops the loop; any index
                    // other than 0 or -1 raises UnknownFieldException with that index.
                    when (index) {
                        0 -> {
                            peerId =
                                input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), peerId)
                        }
                        -1 -> go = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            } else {
                peerId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            }

            input.endStructure(descriptor)

            return WebSocketPeerMuteModel(peerId)
        }

        override fun serialize(encoder: Encoder, value: WebSocketPeerMuteModel) {
            val output = encoder.beginStructure(descriptor)
            WebSocketPeerMuteModel.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
