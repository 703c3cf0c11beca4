/*
 * Serializes and deserializes WebSocketPeerPinnedModel, an InboundPayload whose only field is a
 * nullable peerId that defaults to null. The nested Serializer owns a one-element descriptor and
 * the matching child serializer. deserialize fills peerId from the decoder, while serialize opens
 * one structure and delegates the element writing to the companion's writeSelf. equals, hashCode
 * and toString use peerId only.
 */
@file:OptIn(InternalSerializationApi::class)

package inbound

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
import payloadmodel.InboundPayload

@Serializable
class WebSocketPeerPinnedModel(val peerId: String? = null) : InboundPayload() {
    companion object {
        @JvmStatic
        fun writeSelf(self: WebSocketPeerPinnedModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Writing is skipped for a null peerId unless the encoder asks for default values, so
            // a default instance can encode to an empty structure.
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
        if (other !is WebSocketPeerPinnedModel) return false

        if (peerId != other.peerId) return false
        return true
    }

    override fun hashCode(): Int {
        // Null maps to 0, so all instances without a peerId hash alike, consistent with equals
        // treating them as equal.
        return peerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WebSocketPeerPinnedModel(peerId=$peerId)"
    }

    object Serializer : GeneratedSerializer<WebSocketPeerPinnedModel> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPeerPinnedModel",
                this,
                1
            )
                .apply {
                    // Optional, so an input lacking peerId is accepted and keeps the null default;
                    // no alternative JSON names are registered for this element.
                    addElement("peerId", isOptional = true)
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): WebSocketPeerPinnedModel {
            val input = decoder.beginStructure(descriptor)
            var index: Int
            var peerId: String? = null

            if (!input.decodeSequentially()) {
                var go = true
                while (go) {
                    index = input.decodeElementIndex(descriptor)
                    // The decoder returns -1 once no elements remain, which ends the loop; an
                    // index other than 0 or -1 is rejected through UnknownFieldException.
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

            return WebSocketPeerPinnedModel(peerId)
        }

        override fun serialize(encoder: Encoder, value: WebSocketPeerPinnedModel) {
            val output = encoder.beginStructure(descriptor)
            WebSocketPeerPinnedModel.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
