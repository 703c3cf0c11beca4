/*
 * Request body naming one goal to delete, keyed goal_id for Gson and kotlinx.serialization.
 */
package app.goal.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class GoalDeleteRequest(
    @SerializedName("goal_id")
    @SerialName("goal_id")
    val goalId: Int,
)
