/*
 * Models a discussion-post response with an optional comment, an optional comment total and a
 * user, plus a nested comment type, each with its own hand-written kotlinx serializer. On decode,
 * each serializer's deserialize reads elements either in fixed order or by index, sets one bit per
 * key it meets, and hands that mask to a secondary constructor that throws if any bit is clear. On
 * encode, serialize opens a structure and calls the companion write, which emits every element by
 * index. Element indices in the descriptor, deserialize, write and childSerializers must stay
 * aligned, and the descriptor names match the Gson SerializedName keys.
 */
@file:OptIn(InternalSerializationApi::class)

package app.announcement.model

import app.certificate.UserModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import serialization.PluginGeneratedSerialDescriptor
import serialization.SerializationConstructorMarker
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument makes kotlinx use the nested serializer object instead of deriving one.
 * Comment and totalComments may hold null, while user is non-null.
 */
@Serializable(with = AnnouncementPostDiscussionResponse.AnnouncementPostDiscussionResponseSerializer::class)
data class AnnouncementPostDiscussionResponse(

    @SerializedName("comment") val comment: Comment?,
    @SerializedName("total_comments") val totalComments: Int?,
    @SerializedName("user") val user: UserModel

) {
    // Each bit of seen0 marks a decoded field; all three fields are required
    constructor(
        seen0: Int,
        comment: Comment?,
        totalComments: Int?,
        user: UserModel?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        comment.also {
            // The check runs inside also, so it fires before user!! is evaluated, and a missing
            // user reports a missing field rather than a null failure. Example: only comment and
            // user seen gives seen0 = 1 or 4 = 5, and 5 and 7 = 5, which is not 7, so
            // total_comments is reported missing.
            if (7 != (seen0 and 7)) {
                throwMissingFieldException(seen0, 7, AnnouncementPostDiscussionResponseSerializer.descriptor)
            }
        },
        totalComments,
        user!!
    )

    object AnnouncementPostDiscussionResponseSerializer : GeneratedSerializer<AnnouncementPostDiscussionResponse> {
        // The element count is 3, and each addElement call's position is the index used in
        // deserialize and write. All three elements are non-optional, so each key must appear even
        // when its value is null.
        override val descriptor = PluginGeneratedSerialDescriptor("com.prirevel.app.online_class.model.announcement.AnnouncementPostDiscussionResponse", this, 3).apply {
            addElement("comment", isOptional = false)
            addElement("total_comments", isOptional = false)
            addElement("user", isOptional = false)
        }

        // The locals start null and the mask starts at 0. Each key that is met fills one local and
        // one bit.
        override fun deserialize(decoder: Decoder): AnnouncementPostDiscussionResponse {
            var comment: Comment? = null
            var total_comments: Int? = null
            var user: UserModel? = null
            var bitMap = 0
            val c = decoder.beginStructure(descriptor)
            // When decodeSequentially is true, the decoder promises every element in index order,
            // so the mask is set to 7 at once instead of being built per key.
            if (c.decodeSequentially()) {
                bitMap = 7
                comment = c.decodeNullableSerializableElement(descriptor, 0, Comment.CommentSerializer, comment)
                total_comments = c.decodeNullableSerializableElement(descriptor, 1, IntSerializer, total_comments)
                user = c.decodeSerializableElement(descriptor, 2, UserModel.serializer(), user)
            } else {
                // decodeElementIndex yields the index of the next key or DECODE_DONE. Any index
                // outside 0 to 2 ends decoding with UnknownFieldException.
                while (true) {
                    when (val i = c.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            comment = c.decodeNullableSerializableElement(descriptor, 0, Comment.CommentSerializer, comment)
                            // The bit is set even when the value is JSON null, so a null comment
                            // counts as present. Only an absent key leaves its bit clear.
                            bitMap = bitMap or 1
                        }
                        1 -> {
                            total_comments = c.decodeNullableSerializableElement(descriptor, 1, IntSerializer, total_comments)
                            bitMap = bitMap or 2
                        }
                        2 -> {
                            user = c.decodeSerializableElement(descriptor, 2, UserModel.serializer(), user)
                            bitMap = bitMap or 4
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            c.endStructure(descriptor)
            // Passing the marker argument selects the mask-checking constructor. For example, a
            // bitMap of 3 (user absent) throws there.
            return AnnouncementPostDiscussionResponse(bitMap, comment, total_comments, user, null)
        }

        override fun serialize(encoder: Encoder, value: AnnouncementPostDiscussionResponse) {
            val c = encoder.beginStructure(descriptor)
            // Element writing is delegated to the companion write between beginStructure and
            // endStructure, so the same method can serve other encoders.
            write(value, c, descriptor)
            c.endStructure(descriptor)
        }

        // Position in this array must equal element index: comment and total_comments are nullable
        // wrappers, while user is not.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Comment.CommentSerializer.nullable, IntSerializer.nullable, UserModel.serializer())
    }

    companion object {
        /**
         * Every element is written on each call, nulls included, because none is optional and the
         * decoder would otherwise report it missing.
         */
        @JvmStatic
        fun write(self: AnnouncementPostDiscussionResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, Comment.CommentSerializer, self.comment)
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, self.totalComments)
            output.encodeSerializableElement(serialDesc, 2, UserModel.serializer(), self.user)
        }

    }

    /**
     * All four properties are nullable, yet each key must still be present for decoding to
     * succeed.
     */
    @Serializable(with = Comment.CommentSerializer::class)
    data class Comment(
        @SerializedName("content") val content: String?,
        @SerializedName("id") val id: Int?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("readable_date") val readableDate: String?
    ) {
        // Each bit of seen0 marks a decoded field; all four fields are required
        constructor(
            seen0: Int,
            content: String?,
            id: Int?,
            userId: Int?,
            readableDate: String?,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) : this(
            content.also {
                // 15 covers bits 1, 2, 4 and 8. Example: content, id and readable_date seen gives
                // 1 + 2 + 8 = 11, and 11 and 15 = 11, so user_id is reported missing.
                if (15 != (seen0 and 15)) {
                    throwMissingFieldException(seen0, 15, CommentSerializer.descriptor)
                }
            },
            id,
            userId,
            readableDate
        )

        object CommentSerializer : GeneratedSerializer<Comment> {
            override val descriptor = PluginGeneratedSerialDescriptor("com.prirevel.app.online_class.model.announcement.AnnouncementPostDiscussionResponse.Comment", this, 4).apply {
                addElement("content", isOptional = false)
                addElement("id", isOptional = false)
                addElement("user_id", isOptional = false)
                addElement("readable_date", isOptional = false)
            }

            override fun deserialize(decoder: Decoder): Comment {
                var content: String? = null
                var id: Int? = null
                var userId: Int? = null
                var readableDate: String? = null
                var bitMap = 0
                val c = decoder.beginStructure(descriptor)
                if (c.decodeSequentially()) {
                    // In sequential mode all four elements are read in index order, so the mask is
                    // set to 15 without tracking each key.
                    bitMap = 15
                    content = c.decodeNullableSerializableElement(descriptor, 0, StringSerializer, content)
                    id = c.decodeNullableSerializableElement(descriptor, 1, IntSerializer, id)
                    userId = c.decodeNullableSerializableElement(descriptor, 2, IntSerializer, userId)
                    readableDate = c.decodeNullableSerializableElement(descriptor, 3, StringSerializer, readableDate)
                } else {
                    while (true) {
                        // A repeated key is decoded again and the later value replaces the earlier
                        // one. Indices above 3 throw UnknownFieldException.
                        when (val i = c.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                content = c.decodeNullableSerializableElement(descriptor, 0, StringSerializer, content)
                                bitMap = bitMap or 1
                            }
                            1 -> {
                                id = c.decodeNullableSerializableElement(descriptor, 1, IntSerializer, id)
                                bitMap = bitMap or 2
                            }
                            2 -> {
                                userId = c.decodeNullableSerializableElement(descriptor, 2, IntSerializer, userId)
                                bitMap = bitMap or 4
                            }
                            3 -> {
                                readableDate = c.decodeNullableSerializableElement(descriptor, 3, StringSerializer, readableDate)
                                bitMap = bitMap or 8
                            }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }

                c.endStructure(descriptor)
                // The mask of seen keys goes to the checking constructor, which throws before any
                // Comment is built if a key was absent.
                return Comment(bitMap, content, id, userId, readableDate, null)
            }

            override fun serialize(encoder: Encoder, value: Comment) {
                val c = encoder.beginStructure(descriptor)
                write(value, c, descriptor)
                c.endStructure(descriptor)
            }

            // The order follows the element indices 0 to 3: string, int, int, string, each wrapped
            // as nullable.
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable)
        }

        companion object {
            /**
             * Writes the four elements in index order with nullable encoding, so a null property
             * is emitted as null rather than skipped.
             */
            @JvmStatic
            fun write(self: Comment, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.content)
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, self.id)
                output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, self.userId)
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.readableDate)
            }

        }
    }
}

/**
 * These file-private serializer instances are shared by both serializers and both write methods,
 * so each call reuses one instance.
 */
private val IntSerializer = Int.serializer()
private val StringSerializer = String.serializer()
