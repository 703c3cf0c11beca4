/*
 * Every field has both a Gson and a kotlinx name for the same JSON key, so either parser decodes
 * it the same way. Missing keys become null, and the badges list may hold null entries.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One group of api/v3/user/badge/all: a title and its badges.
 */
@Serializable
class BadgesModel(
    @SerialName("title") @SerializedName("title") val title: String? = null,
    @SerialName("badges") @SerializedName("badges") val badges: List<Badge?>? = null
) {
    /**
     * Received is a nullable Boolean, so a missing flag (null) can be told apart from false.
     */
    @Serializable
    class Badge(
        @SerialName("badge_title") @SerializedName("badge_title") val badgeTitle: String? = null,
        @SerialName("badge_image") @SerializedName("badge_image") val badgeImage: String? = null,
        @SerialName("date") @SerializedName("date") val date: String? = null,
        @SerialName("received") @SerializedName("received") val received: Boolean? = null
    )
}
