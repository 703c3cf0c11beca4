package app.announcement.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let any field be left out when this is built; a reply names its comment as parentId.
 */
@Serializable
class AnnouncementPostComment(
    @SerialName("announcement_id") @SerializedName("announcement_id") val announcementId: Int? = null,
    @SerialName("comment") @SerializedName("comment") val comment: String? = null,
    @SerialName("parent_id") @SerializedName("parent_id") val parentId: Int? = null,
)
