/*
 * Maps a type with no fields to and from an empty structure through kotlinx.serialization, using a
 * hand-written serializer bound by the @Serializable annotation. Serializing opens a structure,
 * lets the companion write nothing, and closes it. Deserializing opens a structure, accepts only
 * its end, and builds a fresh instance.
 */
@file:OptIn(InternalSerializationApi::class)

package platform.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.PluginGeneratedSerialDescriptor

@Serializable(with = AssignmentResult.AssignmentResultSerializer::class)
class AssignmentResult {

    companion object EmptyModelCompanion {
        /**
         * There are no elements to encode, so the body stays empty and the encoded structure has
         * only its begin and end markers.
         */
        fun write(self: AssignmentResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        }

    }
    object AssignmentResultSerializer : GeneratedSerializer<AssignmentResult> {
        /**
         * Declares zero elements under a fixed serial name that differs from the Kotlin class
         * name, so formats see that name, not AssignmentResult.
         */
        override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.prirevel.core.platform.EmptyModel", AssignmentResultSerializer, 0) {
        }

        override fun deserialize(decoder: Decoder): AssignmentResult {
            val output = decoder.beginStructure(descriptor)
            // There are no elements, so any index other than DECODE_DONE is unknown
            if (!output.decodeSequentially()) {
                while (true) {
                    @Suppress("NAME_SHADOWING") val index = output.decodeElementIndex(descriptor)

                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            output.endStructure(descriptor)
            // Each call yields a new instance, since the type has no state to restore.
            return AssignmentResult()
        }

        override fun serialize(encoder: Encoder, value: AssignmentResult) {
            val output = encoder.beginStructure(descriptor)
            AssignmentResult.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Empty, matching the zero elements in the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf()
        }

    }
}
