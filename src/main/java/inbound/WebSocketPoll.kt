/*
 * Converts WebSocketPoll, a record of six required values including a list of WebSocketPollMessage
 * options, to and from kotlinx.serialization formats. writeSelf emits all six elements
 * unconditionally in descriptor order, and serialize wraps it in one structure. deserialize reads
 * elements in whatever order the decoder reports, marks each one read in a bit mask, and rejects
 * the input after endStructure if any bit is unset. Only then are the nullable locals unwrapped
 * into the constructor, and equals, hashCode and toString cover every field.
 */
@file:OptIn(InternalSerializationApi::class)

package inbound

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class WebSocketPoll(
    val id: String,
    val options: List<WebSocketPollMessage>,
    val question: String,
    val anonymous: Boolean,
    val hideVotes: Boolean,
    val createdBy: String
) {
    companion object {
        @JvmStatic
        fun writeSelf(self: WebSocketPoll, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // There is no shouldEncodeElementDefault check here: the constructor parameters have
            // no defaults, so every field is always written, including false booleans.
            output.encodeStringElement(serialDesc, 0, self.id)
            // The options list is encoded element by element with WebSocketPollMessage's
            // serializer, the same ListSerializer used when decoding.
            output.encodeSerializableElement(
                serialDesc,
                1,
                ListSerializer(WebSocketPollMessage.serializer()),
                self.options
            )
            output.encodeStringElement(serialDesc, 2, self.question)
            output.encodeBooleanElement(serialDesc, 3, self.anonymous)
            output.encodeBooleanElement(serialDesc, 4, self.hideVotes)
            output.encodeStringElement(serialDesc, 5, self.createdBy)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketPoll) return false

        if (id != other.id) return false
        // List equality compares options pairwise in order, so the same messages in a different
        // order make two polls unequal.
        if (options != other.options) return false
        if (question != other.question) return false
        if (anonymous != other.anonymous) return false
        if (hideVotes != other.hideVotes) return false
        if (createdBy != other.createdBy) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + question.hashCode()
        // Booleans contribute 1 or 0; two polls differing only in anonymous get hashes that differ
        // by 961, since that 1 is multiplied by 31 twice in the later steps.
        result = 31 * result + (if (anonymous) 1 else 0)
        result = 31 * result + (if (hideVotes) 1 else 0)
        result = 31 * result + createdBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebSocketPoll(id=$id, options=$options, question=$question, anonymous=$anonymous, hideVotes=$hideVotes, createdBy=$createdBy)"
    }

    object Serializer : GeneratedSerializer<WebSocketPoll> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPoll",
                this,
                6
            )
                .apply {
                    // false marks each element required, so the descriptor reports none of the six
                    // as optional.
                    addElement("id", false)
                    addElement("options", false)
                    addElement("question", false)
                    addElement("anonymous", false)
                    addElement("hideVotes", false)
                    addElement("createdBy", false)
                }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                String.serializer(),
                ListSerializer(WebSocketPollMessage.serializer()),
                String.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): WebSocketPoll {
            val input = decoder.beginStructure(descriptor)
            var index: Int
            var id: String? = null
            var options: List<WebSocketPollMessage>? = null
            var question: String? = null
            // These primitives need starting values; false is only a placeholder, because the mask
            // check below still demands both keys.
            var anonymous = false
            var hideVotes = false
            var createdBy: String? = null
            // Bit n is set when element n is read, 0x01 for id up to 0x20 for createdBy, so all
            // six read gives 63.
            var readFields = 0

            if (!input.decodeSequentially()) {
                var go = true
                while (go) {
                    index = input.decodeElementIndex(descriptor)
                    // -1 ends the loop; any index outside 0 to 5 throws UnknownFieldException with
                    // that index.
                    when (index) {
                        0 -> {
                            id = input.decodeStringElement(descriptor, 0)
                            // OR-ing is idempotent, so a repeated key sets the same bit again and
                            // leaves the mask unchanged.
                            readFields = readFields or 0x00000001
                        }
                        1 -> {
                            options = input.decodeSerializableElement(
                                descriptor,
                                1,
                                ListSerializer(WebSocketPollMessage.serializer()),
                                options
                            )
                            readFields = readFields or 0x00000002
                        }
                        2 -> {
                            question = input.decodeStringElement(descriptor, 2)
                            readFields = readFields or 0x00000004
                        }
                        3 -> {
                            anonymous = input.decodeBooleanElement(descriptor, 3)
                            readFields = readFields or 0x00000008
                        }
                        4 -> {
                            hideVotes = input.decodeBooleanElement(descriptor, 4)
                            readFields = readFields or 0x00000010
                        }
                        5 -> {
                            createdBy = input.decodeStringElement(descriptor, 5)
                            readFields = readFields or 0x00000020
                        }
                        -1 -> go = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            } else {
                // The sequential path reads all six in declaration order and sets every bit, so
                // the mask check below always passes for it.
                id = input.decodeStringElement(descriptor, 0)
                readFields = readFields or 0x00000001
                options = input.decodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(WebSocketPollMessage.serializer()),
                    null
                )
                readFields = readFields or 0x00000002
                question = input.decodeStringElement(descriptor, 2)
                readFields = readFields or 0x00000004
                anonymous = input.decodeBooleanElement(descriptor, 3)
                readFields = readFields or 0x00000008
                hideVotes = input.decodeBooleanElement(descriptor, 4)
                readFields = readFields or 0x00000010
                createdBy = input.decodeStringElement(descriptor, 5)
                readFields = readFields or 0x00000020
            }

            input.endStructure(descriptor)

            // All six fields are required
            if ((readFields and 63) != 63) {
                // Example: input lacking question leaves bit 0x04 clear, so readFields is 59 and
                // 59 and 63 is 59, not 63; throwMissingFieldException then gets both masks and the
                // descriptor to report which names are absent.
                throwMissingFieldException(readFields, 63, descriptor)
            }

            // These !! unwraps cannot fail: each of the four values is set to a non-null result
            // whenever its bit is set, and a clear bit would already have thrown above.
            return WebSocketPoll(id!!, options!!, question!!, anonymous, hideVotes, createdBy!!)
        }

        override fun serialize(encoder: Encoder, value: WebSocketPoll) {
            val output = encoder.beginStructure(descriptor)
            WebSocketPoll.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
