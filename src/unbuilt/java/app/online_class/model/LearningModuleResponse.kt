package app.online_class.model

import app.date.StrictDateSerializer
import b8.c_2
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field carries both c_2 and SerialName with the same JSON key, so both annotations must
 * change together.
 */
@Serializable
@SerialName("com.prirevel.app.online_class.model.LearningModuleResponse")
data class LearningModuleResponse(
    @c_2("id") @SerialName("id") val id: Int,
    @c_2("class_id") @SerialName("class_id") val classId: Int,
    @c_2("name") @SerialName("name") val name: String,
    @Serializable(with = StrictDateSerializer::class)
    @c_2("start_date") @SerialName("start_date") val startDate: Date?,
    @Serializable(with = StrictDateSerializer::class)
    @c_2("end_date") @SerialName("end_date") val endDate: Date?,
    @c_2("visibility") @SerialName("visibility") val visibility: Int,
    @c_2("created_at") @SerialName("created_at") val createdAt: String,
    @c_2("updated_at") @SerialName("updated_at") val updatedAt: String,
    @c_2("completed") @SerialName("completed") val completed: Boolean,
)
