/*
 * Models a selectable entry with an id, a label, a checked state and a private url, compares by
 * all four, and converts with kotlinx.serialization. The checked state is a mutable property
 * seeded from the constructor, so it can change after creation. Encoding through the companion's
 * write skips values equal to their defaults unless the encoder asks for defaults. Decoding takes
 * elements in any order, and any absent one comes back as its default, an empty string or false.
 */
@file:OptIn(InternalSerializationApi::class)

package platform.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.PluginGeneratedSerialDescriptor

@Serializable(with = SubjectItem.IdLabelCheckableModelSerializer::class)
class SubjectItem(
        val id: String = "",
        val label: String = "",
        checked: Boolean = false,
        private val url: String = ""
) {
    /**
     * Only this property holds the state, because the constructor parameter checked is not kept as
     * a field.
     */
    var isChecked = checked

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectItem) return false

        if (id != other.id) return false
        if (label != other.label) return false
        // isChecked takes part in equals and hashCode, so two items that differ only in that state
        // are unequal.
        if (isChecked != other.isChecked) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdLabelCheckableModel(id=$id, label=$label, checked=$isChecked, url=$url)"
    }

    companion object IdLabelCheckableModelCompanion {
        // Elements still holding their default value are skipped unless the encoder asks for defaults
        fun write(self: SubjectItem, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != "")
                output.encodeStringElement(serialDesc, 0, self.id)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.label != "")
                output.encodeStringElement(serialDesc, 1, self.label)
            // The default is false, so only a true value is written unless defaults are requested.
            // For example, id "7", label "", unchecked and url "" encodes just the id.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.isChecked)
                output.encodeBooleanElement(serialDesc, 2, self.isChecked)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.url != "")
                output.encodeStringElement(serialDesc, 3, self.url)
        }

    }

    object IdLabelCheckableModelSerializer : GeneratedSerializer<SubjectItem> {
        /**
         * The four elements are registered in order, giving id index 0, label 1, checked 2 and url
         * 3, as write and deserialize expect. The serial name differs from the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.prirevel.core.platform.IdLabelCheckableModel", IdLabelCheckableModelSerializer, 4) {
            init {
                this.addElement("id", true)
                this.addElement("label", true)
                this.addElement("checked", true)
                this.addElement("url", true)
            }
        }

        override fun deserialize(decoder: Decoder): SubjectItem {
            val output = decoder.beginStructure(descriptor)
            var local0: String? = null
            var local1: String? = null
            // Starts at false, the constructor default, so an absent checked element decodes as
            // unchecked without a null marker.
            var local2 = false
            var local3: String? = null
            var input: Int
            // Sequential mode reads all four elements in declaration order.
            if (output.decodeSequentially()) {
                local0 = output.decodeStringElement(descriptor, 0)
                local1 = output.decodeStringElement(descriptor, 1)
                local2 = output.decodeBooleanElement(descriptor, 2)
                local3 = output.decodeStringElement(descriptor, 3)
            } else {
                var temp = true
                while (temp) {
                    input = output.decodeElementIndex(descriptor)
                    when (input) {
                        CompositeDecoder.DECODE_DONE -> temp = false
                        0 -> local0 = output.decodeStringElement(descriptor, 0)
                        1 -> local1 = output.decodeStringElement(descriptor, 1)
                        2 -> local2 = output.decodeBooleanElement(descriptor, 2)
                        3 -> local3 = output.decodeStringElement(descriptor, 3)
                        else -> throw UnknownFieldException(input)
                    }
                }
            }

            output.endStructure(descriptor)
            // Absent strings fall back to empty, matching the constructor defaults, so encoding
            // and then decoding an item restores the same values.
            return SubjectItem(local0 ?: "", local1 ?: "", local2, local3 ?: "")
        }

        override fun serialize(encoder: Encoder, value: SubjectItem) {
            val output = encoder.beginStructure(descriptor)
            IdLabelCheckableModelCompanion.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Serializer order matches element indexes 0 to 3.
            return arrayOf(String.serializer(), String.serializer(), Boolean.serializer(), String.serializer())
        }
    }
}
