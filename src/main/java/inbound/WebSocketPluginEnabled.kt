/*
 * Converts WebSocketPluginEnabled, an InboundPayload with two nullable strings, id and enabledBy,
 * to and from kotlinx.serialization formats. The descriptor fixes id at index 0 and enabledBy at
 * index 1, and writeSelf, childSerializers and deserialize all rely on that order. deserialize
 * collects both values into locals, in whatever order the decoder reports them, then calls the
 * constructor. serialize delegates to the companion's writeSelf between beginStructure and
 * endStructure, and equals, hashCode and toString cover both fields.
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
class WebSocketPluginEnabled(val id: String? = null, val enabledBy: String? = null) : InboundPayload() {
    companion object {
        @JvmStatic
        fun writeSelf(self: WebSocketPluginEnabled, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each field is written independently: a null one is skipped unless the encoder wants
            // defaults, so an instance with only enabledBy set writes just index 1.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    String.serializer(),
                    self.id
                )
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.enabledBy != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    self.enabledBy
                )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketPluginEnabled) return false

        // Fields are compared in the same order hashCode mixes them, so instances that compare
        // equal also share a hash.
        if (id != other.id) return false
        if (enabledBy != other.enabledBy) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Combines the two hashes as 31 times the first plus the second; for id = null and
        // enabledBy = "a" that is 31 * 0 + 97 = 97.
        result = 31 * result + (enabledBy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebSocketPluginEnabled(id=$id, enabledBy=$enabledBy)"
    }

    object Serializer : GeneratedSerializer<WebSocketPluginEnabled> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPluginEnabled",
                this,
                2
            )
                .apply {
                    // Both elements are optional, so either key may be absent and its field stays
                    // null.
                    addElement("id", isOptional = true)
                    pushAnnotation(JsonNames("id"))
                    addElement("enabledBy", isOptional = true)
                    pushAnnotation(JsonNames("enabledBy"))
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer().nullable, String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): WebSocketPluginEnabled {
            val input = decoder.beginStructure(descriptor)
            var index: Int
            var id: String? = null
            var enabledBy: String? = null

            // Without sequential decoding, keys can arrive in any order, e.g. enabledBy before id,
            // and each index routes the value to its own local.
            if (!input.decodeSequentially()) {
                var go = true
                while (go) {
                    index = input.decodeElementIndex(descriptor)
                    // -1 from decodeElementIndex ends the loop; any index other than 0, 1 or -1
                    // throws UnknownFieldException carrying that index.
                    when (index) {
                        0 -> {
                            id =
                                input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                        }
                        1 -> {
                            enabledBy = input.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                enabledBy
                            )
                        }
                        -1 -> go = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            } else {
                // Sequential decoding reads index 0 then index 1 in declaration order, with no
                // previous value to merge.
                id = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                enabledBy = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            }

            input.endStructure(descriptor)

            return WebSocketPluginEnabled(id, enabledBy)
        }

        override fun serialize(encoder: Encoder, value: WebSocketPluginEnabled) {
            val output = encoder.beginStructure(descriptor)
            WebSocketPluginEnabled.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
