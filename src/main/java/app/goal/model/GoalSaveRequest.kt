/*
 * Carries the fields sent to save a goal, each bound to the same snake_case JSON key under both
 * Gson and kotlinx.serialization annotations.
 */
package app.goal.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subject id, rank and id may be null, while the other five fields must always be given. The
 * explicit serial name keeps the serialized type identity fixed even if the Kotlin class is
 * renamed.
 */
@Serializable
@SerialName("com.prirevel.app.goal.model.GoalSaveRequest")
class GoalSaveRequest(
    @field:SerializedName("type")
    @SerialName("type")
    val type: String,
    @field:SerializedName("subject_id")
    @SerialName("subject_id")
    val subjectId: Int?,
    @field:SerializedName("reward")
    @SerialName("reward")
    val reward: String,
    @field:SerializedName("rank")
    @SerialName("rank")
    val rank: String?,
    @field:SerializedName("target")
    @SerialName("target")
    val target: Int,
    @field:SerializedName("target_date")
    @SerialName("target_date")
    val targetDate: String,
    @field:SerializedName("icon")
    @SerialName("icon")
    val icon: String,
    @field:SerializedName("id")
    @SerialName("id")
    val id: Int?
)
