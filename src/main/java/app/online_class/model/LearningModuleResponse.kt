/*
 * Describes one learning module of a class as read from JSON. It works with both Gson and
 * kotlinx.serialization because each property carries the same snake_case key for both.
 */
package app.online_class.model

import app.date.StrictDateSerializer
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.online_class.model.LearningModuleResponse")
data class LearningModuleResponse(
    @SerializedName("id") @SerialName("id") val id: Int,
    @SerializedName("class_id") @SerialName("class_id") val classId: Int,
    @SerializedName("name") @SerialName("name") val name: String,
    @Serializable(with = StrictDateSerializer::class)
    @SerializedName("start_date") @SerialName("start_date") val startDate: Date?,
    @Serializable(with = StrictDateSerializer::class)
    @SerializedName("end_date") @SerialName("end_date") val endDate: Date?,
    @SerializedName("visibility") @SerialName("visibility") val visibility: Int,
    @SerializedName("created_at") @SerialName("created_at") val createdAt: String,
    @SerializedName("updated_at") @SerialName("updated_at") val updatedAt: String,
    @SerializedName("completed") @SerialName("completed") val completed: Boolean,
)
