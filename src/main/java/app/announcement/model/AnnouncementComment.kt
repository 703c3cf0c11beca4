/*
 * Holds one announcement comment as read from a JSON payload. Each field carries both a
 * kotlinx.serialization name and a Gson name for the same snake_case key, so either library maps
 * it the same way.
 */
package app.announcement.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the post model, no field has a default, so every value must be passed when this is built
 * in code.
 */
@Serializable
data class AnnouncementComment(
    @SerialName("id") @SerializedName("id") val id: Int,
    @SerialName("user_id") @SerializedName("user_id") val userId: Int,
    @SerialName("parent_id") @SerializedName("parent_id") val parentId: Int?,
    @SerialName("content") @SerializedName("content") val content: String,
    @SerialName("total_like") @SerializedName("total_like") val totalLike: Int,
    @SerialName("user") @SerializedName("user") val user: AnnouncementUser?,
    @SerialName("user_likes") @SerializedName("user_likes") val userLikes: Set<Int>?,
    @SerialName("comments_count") @SerializedName("comments_count") val commentsCount: Int?,
    @SerialName("readable_date") @SerializedName("readable_date") val readableDate: String?,
)
