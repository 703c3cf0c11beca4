package app.announcement.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys fix the JSON field names, so properties can be renamed. As a Set, userLikes
 * drops duplicate ids.
 */
@Serializable
data class AnnouncementComment(
    @SerialName("id") val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("parent_id") val parentId: Int?,
    @SerialName("content") val content: String,
    @SerialName("total_like") val totalLike: Int,
    @SerialName("user") val user: AnnouncementUser?,
    @SerialName("user_likes") val userLikes: Set<Int>?,
    @SerialName("comments_count") val commentsCount: Int?,
    @SerialName("readable_date") val readableDate: String?,
)
