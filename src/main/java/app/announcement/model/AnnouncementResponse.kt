package app.announcement.model

import app.certificate.UserModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One announcement of a class's notice board, as the class API returns it. Every field may be
 * missing; userLikes holds the ids of the users who liked it.
 */
@Serializable
data class AnnouncementResponse(
    @SerialName("id") @SerializedName("id") val announcementId: Int? = null,
    @SerialName("title") @SerializedName("title") val title: String? = null,
    @SerialName("content") @SerializedName("content") val content: String? = null,
    @SerialName("type") @SerializedName("type") val type: String? = null,
    @SerialName("teacher") @SerializedName("teacher") val teacher: UserModel? = null,
    @SerialName("user_likes") @SerializedName("user_likes") val userLikes: List<Int>? = null,
    @SerialName("comments_count") @SerializedName("comments_count") val commentsCount: Int? = null,
    @SerialName("readable_date") @SerializedName("readable_date") val readableDate: String? = null,
)
