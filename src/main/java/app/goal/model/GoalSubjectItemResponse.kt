/*
 * Models one subject entry, a required integer id paired with a required name, readable through
 * either Gson or kotlinx.serialization.
 */
package app.goal.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.goal.model.GoalSubjectItemResponse")
class GoalSubjectItemResponse(
    @field:SerializedName("id")
    @SerialName("id")
    val id: Int,
    @field:SerializedName("name")
    @SerialName("name")
    val name: String
)
