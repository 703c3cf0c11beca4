/*
 * Holds an id and label pair, compares it by value, and converts it with kotlinx.serialization
 * through a hand-written serializer. Encoding goes through the companion's write, which may skip
 * empty strings. Decoding accepts elements in any order and falls back to an empty string for any
 * that is absent, so a round trip keeps the values even when defaults are dropped. Both elements
 * are optional in the descriptor.
 */
@file:OptIn(InternalSerializationApi::class)

package platform.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = CertificateCategory.IdLabelModelSerializer::class)
class CertificateCategory(
        val id: String = "",
        val label: String = ""
) {

    /**
     * Two instances are equal when both id and label match; the same-reference check only
     * shortcuts that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateCategory) return false

        if (id != other.id) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual multiplier 31, which keeps hashCode
        // consistent with equals.
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdLabelModel(id=$id, label=$label)"
    }

    companion object IdLabelModelCompanion {
        // Elements still holding their default value are skipped unless the encoder asks for defaults
        fun write(self: CertificateCategory, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // For example, id "" with label "a" writes only label at index 1, unless the encoder
            // is set to encode defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != "")
                output.encodeStringElement(serialDesc, 0, self.id)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.label != "")
                output.encodeStringElement(serialDesc, 1, self.label)
        }

    }

    object IdLabelModelSerializer : GeneratedSerializer<CertificateCategory> {
        /**
         * Element order here fixes the indexes, id at 0 and label at 1, as used by write and
         * deserialize.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.prirevel.core.platform.IdLabelModel") {
                element("id", String.serializer().descriptor, isOptional = true)
                element("label", String.serializer().descriptor, isOptional = true)
        }

        override fun deserialize(decoder: Decoder): CertificateCategory {
            val output = decoder.beginStructure(descriptor)
            var local0: String? = null
            var local1: String? = null
            var input: Int
            // In sequential mode the decoder supplies both elements in declaration order, so no
            // index loop is needed.
            if (output.decodeSequentially()) {
                local0 = output.decodeStringElement(descriptor, 0)
                local1 = output.decodeStringElement(descriptor, 1)
            } else {
                var temp = true
                while (temp) {
                    input = output.decodeElementIndex(descriptor)
                    when (input) {
                        CompositeDecoder.DECODE_DONE -> temp = false
                        0 -> local0 = output.decodeStringElement(descriptor, 0)
                        1 -> local1 = output.decodeStringElement(descriptor, 1)
                        else -> throw SerializationException("An unknown field for index $input")
                    }
                }
            }

            output.endStructure(descriptor)
            // A missing element leaves its local null, and the elvis operator restores the
            // constructor default of an empty string.
            return CertificateCategory(local0 ?: "", local1 ?: "")
        }

        override fun serialize(encoder: Encoder, value: CertificateCategory) {
            val output = encoder.beginStructure(descriptor)
            CertificateCategory.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Order matches the descriptor's elements.
            return arrayOf(String.serializer(), String.serializer())
        }
    }
}
