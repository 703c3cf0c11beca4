/*
 * Wraps one required message string and converts it with kotlinx.serialization through a
 * hand-written serializer. The companion's write encodes the message at index 0 every time.
 * Deserialize reads the message either sequentially or by index, records whether it arrived, and
 * throws a missing-field error when it did not. The descriptor has a fixed serial name and a
 * single element.
 */
@file:OptIn(InternalSerializationApi::class)

package platform.model

import com.google.gson.annotations.SerializedName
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SimpleMessageModel.SimpleMessageModelSerializer::class)
class SimpleMessageModel(@field:SerializedName("message") val message: String) {

    companion object SimpleMessageModelCompanion {
        /**
         * The message is written unconditionally, since it has no default that could be skipped.
         */
        fun write(self: SimpleMessageModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.message)
        }

    }
    object SimpleMessageModelSerializer : GeneratedSerializer<SimpleMessageModel> {
        override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.prirevel.core.platform.SimpleMessageModel", SimpleMessageModelSerializer, 1) {
            init {
                // Registers the only element at index 0, the index used by write and deserialize.
                this.addElement("message", false)
            }
        }

        override fun deserialize(decoder: Decoder): SimpleMessageModel {
            val output = decoder.beginStructure(descriptor)
            var local0: String? = null
            // Set to 1 once the message is decoded, and stays 0 when the input lacks the element.
            var seen = 0
            var input: Int
            if (output.decodeSequentially()) {
                local0 = output.decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                var temp = true
                while (temp) {
                    input = output.decodeElementIndex(descriptor)
                    when (input) {
                        CompositeDecoder.DECODE_DONE -> temp = false
                        0 -> {
                            local0 = output.decodeStringElement(descriptor, 0)
                            seen = 1
                        }
                        else -> throw UnknownFieldException(input)
                    }
                }
            }

            output.endStructure(descriptor)
            // The message element is required
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // Getting past the check means local0 was assigned from decodeStringElement, so the
            // non-null assertion holds.
            return SimpleMessageModel(local0!!)
        }

        override fun serialize(encoder: Encoder, value: SimpleMessageModel) {
            val output = encoder.beginStructure(descriptor)
            SimpleMessageModel.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // A single String serializer, in step with the one element.
            return arrayOf(String.serializer())
        }
    }
}
