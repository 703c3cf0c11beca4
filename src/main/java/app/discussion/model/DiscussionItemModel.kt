/*
 * Describes one discussion entry decoded from snake_case JSON keys, with each key mapped for both
 * kotlinx.serialization and Gson so either library reads the same payload. Replies nest as the
 * same type through comments, so a thread forms a tree of entries. Absent keys fall back to empty
 * strings, zero, a default user, or null lists.
 */
package app.discussion.model

import app.certificate.UserModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name serves as the kotlinx type identifier, so changing it alters what
 * polymorphic payloads must carry. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor.
 */
@Serializable
@SerialName("com.prirevel.discussion.api.model.DiscussionItemModel")
class DiscussionItemModel(

    @SerialName("content")
    @SerializedName("content")
    val content: String = "",

    @SerialName("created_at")
    @SerializedName("created_at")
    val createdAt: String = "",

    @SerialName("id")
    @SerializedName("id")
    val id: Int = 0,

    @SerialName("likes")
    @SerializedName("likes")
    val likes: List<Int>? = null,

    @SerialName("questionbank_comment_id")
    @SerializedName("questionbank_comment_id")
    val questionbankCommentId: Int = 0,

    @SerialName("questionbank_id")
    @SerializedName("questionbank_id")
    val questionbankId: Int = 0,

    @SerialName("readable_date")
    @SerializedName("readable_date")
    val readableDate: String? = null,

    @SerialName("total_comments")
    @SerializedName("total_comments")
    val totalComments: Int = 0,

    @SerialName("total_likes")
    @SerializedName("total_likes")
    val totalLikes: Int = 0,

    @SerialName("updated_at")
    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerialName("user")
    @SerializedName("user")
    val user: UserModel = UserModel(),

    @SerialName("user_id")
    @SerializedName("user_id")
    val userId: Int = 0,

    @SerialName("comments")
    @SerializedName("comments")
    val comments : List<DiscussionItemModel>? = null
)
