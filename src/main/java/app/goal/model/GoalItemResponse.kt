/*
 * Describes one goal item, with the same snake_case JSON keys declared for both Gson and
 * kotlinx.serialization, so either library maps it.
 */
package app.goal.model

import app.date.StrictDateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

/**
 * Only targetDate uses StrictDateSerializer, which kotlinx.serialization applies but Gson ignores.
 * targetDate and rank are nullable, and every other field is non-null.
 */
@Serializable
class GoalItemResponse(
    @SerializedName("id") @SerialName("id") val id: Int,
    @SerializedName("subject_id") @SerialName("subject_id") val subjectId: Int,
    @SerializedName("icon") @SerialName("icon") val icon: String,
    @SerializedName("target") @SerialName("target") val target: Int,
    @SerializedName("target_date")
    @SerialName("target_date")
    @Serializable(StrictDateSerializer::class)
    val targetDate: Date?,
    @SerializedName("percentage") @SerialName("percentage") val percentage: Int,
    @SerializedName("title") @SerialName("title") val title: String,
    @SerializedName("type") @SerialName("type") val type: String,
    @SerializedName("rank") @SerialName("rank") val rank: String?,
    @SerializedName("reward") @SerialName("reward") val reward: String,
)
