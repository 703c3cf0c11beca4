/*
 * Maps WebSocketPluginDisabled, an InboundPayload carrying one nullable id, to and from
 * kotlinx.serialization formats. Its Serializer describes a single optional element named id.
 * deserialize reads that element into a local and passes it to the constructor, and serialize
 * opens a structure, hands element writing to the companion's writeSelf and closes it. equals,
 * hashCode and toString depend on id alone.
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
class WebSocketPluginDisabled(val id: String? = null) : InboundPayload() {
    companion object {
        @JvmStatic
        fun writeSelf(self: WebSocketPluginDisabled, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null id is omitted unless shouldEncodeElementDefault says defaults must be
            // written; decoding the resulting empty structure still yields id = null because the
            // element is optional.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    String.serializer(),
                    self.id
                )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketPluginDisabled) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WebSocketPluginDisabled(id=$id)"
    }

    object Serializer : GeneratedSerializer<WebSocketPluginDisabled> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPluginDisabled",
                this,
                1
            )
                .apply {
                    addElement("id", isOptional = true)
                    // Registers id as an accepted JSON name for element 0, the same as its
                    // declared name.
                    pushAnnotation(JsonNames("id"))
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): WebSocketPluginDisabled {
            val input = decoder.beginStructure(descriptor)
            var index: Int
            // This null start value is also the result when the input has no id key.
            var id: String? = null

            // decodeSequentially returning true means the format supplies element 0 in order
            // without indices, so it is read once with no previous value.
            if (!input.decodeSequentially()) {
                var go = true
                while (go) {
                    index = input.decodeElementIndex(descriptor)
                    when (index) {
                        0 -> {
                            id =
                                input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                        }
                        -1 -> go = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            } else {
                id = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            }

            // Closes the structure opened above before the constructor runs.
            input.endStructure(descriptor)

            return WebSocketPluginDisabled(id)
        }

        override fun serialize(encoder: Encoder, value: WebSocketPluginDisabled) {
            val output = encoder.beginStructure(descriptor)
            WebSocketPluginDisabled.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
