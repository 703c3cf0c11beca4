package app.announcement.model

import annotations.SerialName
import serialization.Serializable

/**
 * Null defaults let either field be left out when this is built.
 */
@Serializable
class AnnouncementPostComment(
    @SerialName("announcement_id") val announcementId: Int? = null,
    @SerialName("comment") val comment: String? = null,
)
